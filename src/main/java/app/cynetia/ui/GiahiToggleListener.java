/*
 * Mirrors a favorite toggle into ViewDrugGiahi: checked calls setFavorite(1) and unchecked calls
 * setFavorite(0). The setChecked calls restate the state the click already produced.
 */
package app.cynetia.ui;

import android.view.View;
import android.widget.ToggleButton;

import com.fenvirel.daroyab.ViewDrugGiahi;

public class GiahiToggleListener implements View.OnClickListener
{
    public final ViewDrugGiahi giahi;

    public GiahiToggleListener(ViewDrugGiahi giahi) {
        this.giahi = giahi;
    }

    @Override
    public void onClick(View view)
    {
        ToggleButton toggle = (ToggleButton) view;
        boolean isOn = toggle.isChecked();
        if(isOn) {
            toggle.setChecked(true);
            giahi.setFavorite(1);
        }
        else {
            giahi.setFavorite(0);
            toggle.setChecked(false);
        }
    }
}
