package app.cynetia.ui;

import android.view.View;

import com.fenvirel.daroyab.EditYadavar;

public class SaveYadavarListener implements View.OnClickListener {
    public final EditYadavar owner;

    public SaveYadavarListener(EditYadavar paramEditYadavar) {
        owner = paramEditYadavar;
    }

    @Override
    public void onClick(View paramView) {
        EditYadavar.showSelectionDialog(owner);
    }
}
