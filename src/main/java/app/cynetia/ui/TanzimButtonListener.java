package app.cynetia.ui;

import android.view.View;

import com.fenvirel.daroyab.TanzimSaat;

public class TanzimButtonListener implements View.OnClickListener {
    public final TanzimSaat owner;

    public TanzimButtonListener(TanzimSaat paramTanzimSaat) {
        owner = paramTanzimSaat;
    }

    @Override
    public void onClick(View paramView) {
        owner.showSelectDialog();
    }
}
