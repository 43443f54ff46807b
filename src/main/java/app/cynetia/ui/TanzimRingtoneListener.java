/*
 * Click handler that hands off to the TanzimSaat screen's storage permission check.
 */
package app.cynetia.ui;

import android.view.View;

import com.fenvirel.daroyab.TanzimSaat;

public class TanzimRingtoneListener implements View.OnClickListener {
    public final TanzimSaat owner;

    public TanzimRingtoneListener(TanzimSaat paramTanzimSaat) {
        owner = paramTanzimSaat;
    }

    @Override
    public void onClick(View paramView) {
        owner.checkStoragePermission();
    }
}
