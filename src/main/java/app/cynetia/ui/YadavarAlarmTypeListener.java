/*
 * Click handler that opens the EditYadavar selection dialog through its static
 * showSelectionDialog.
 */
package app.cynetia.ui;

import android.view.View;

import com.fenvirel.daroyab.EditYadavar;

public class YadavarAlarmTypeListener implements View.OnClickListener {
    public final EditYadavar owner;

    public YadavarAlarmTypeListener(EditYadavar paramEditYadavar) {
        owner = paramEditYadavar;
    }

    @Override
    public void onClick(View paramView) {
        EditYadavar.showSelectionDialog(owner);
    }
}
