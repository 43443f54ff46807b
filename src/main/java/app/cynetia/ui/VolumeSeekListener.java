/*
 * Converts a seek bar's progress into the TanzimSaat screen's alarmVolume. The other two callbacks
 * do nothing.
 */
package app.cynetia.ui;

import android.widget.SeekBar;

import com.fenvirel.daroyab.TanzimSaat;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TanzimSaat owner;

    public VolumeSeekListener(TanzimSaat paramTanzimSaat) {
        owner = paramTanzimSaat;
    }

    @Override
    public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {
        // This is integer division, so progress 50 gives 0, 150 gives 1 and 250 gives 2.
        owner.alarmVolume = paramInt / 100;
    }

    @Override
    public void onStartTrackingTouch(SeekBar paramSeekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar paramSeekBar) {}
}
