/*
 * Click handler that saves the alarm being edited on the TanzimSaat screen.
 */
package app.cynetia.ui;

import android.view.View;

import com.fenvirel.daroyab.TanzimSaat;

public class TanzimSaveListener implements View.OnClickListener {
    public final TanzimSaat owner;

    public TanzimSaveListener(TanzimSaat paramTanzimSaat) {
        owner = paramTanzimSaat;
    }

    @Override
    public void onClick(View paramView) {
        owner.saveAlarm();
    }
}
