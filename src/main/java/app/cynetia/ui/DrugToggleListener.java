/*
 * Mirrors a ToggleButton's state into a ViewDrug's favorite flag: 1 when checked and 0 when not.
 * The click has already flipped the button, so isChecked gives the new state.
 */
package app.cynetia.ui;

import android.view.View;
import android.widget.ToggleButton;

import com.fenvirel.daroyab.ViewDrug;

public class DrugToggleListener implements View.OnClickListener {
    public final ViewDrug drug;

    public DrugToggleListener(ViewDrug paramViewDrug) {
        drug = paramViewDrug;
    }

    @Override
    public void onClick(View paramView) {
        ToggleButton localToggleButton = (ToggleButton) paramView;
        if (localToggleButton.isChecked()) {
            localToggleButton.setChecked(true);
            drug.setFavorite(1);
        } else {
            drug.setFavorite(0);
            localToggleButton.setChecked(false);
        }
    }
}
