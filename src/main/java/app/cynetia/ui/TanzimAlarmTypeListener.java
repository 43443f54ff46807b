/*
 * Click handler that opens the TanzimSaat screen's selection dialog through showSelectDialog.
 */
package app.cynetia.ui;

import android.view.View;

import com.fenvirel.daroyab.TanzimSaat;

public class TanzimAlarmTypeListener implements View.OnClickListener {
    public final TanzimSaat owner;

    public TanzimAlarmTypeListener(TanzimSaat paramTanzimSaat) {
        owner = paramTanzimSaat;
    }

    @Override
    public void onClick(View paramView) {
        owner.showSelectDialog();
    }
}
