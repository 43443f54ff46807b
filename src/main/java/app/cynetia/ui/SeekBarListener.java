/*
 * Copies seek bar progress into EditYadavar.alarmVolume on every change. The start- and
 * stop-tracking callbacks do nothing.
 */
package app.cynetia.ui;

import android.widget.SeekBar;

import com.fenvirel.daroyab.EditYadavar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final EditYadavar yadavar;

    public SeekBarListener(EditYadavar yadavar) {
        this.yadavar = yadavar;
    }

    @Override
    public void onProgressChanged(SeekBar arg0, int progress, boolean arg2)
    {
        // Integer division: progress 50 gives 0, any progress below 100 gives 0, and 100 gives 1.
        yadavar.alarmVolume = progress / 100;
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
