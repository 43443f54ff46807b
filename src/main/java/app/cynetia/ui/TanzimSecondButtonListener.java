package app.cynetia.ui;

import android.view.View;

import com.fenvirel.daroyab.TanzimSaat;

public class TanzimSecondButtonListener implements View.OnClickListener {
    public final TanzimSaat owner;

    public TanzimSecondButtonListener(TanzimSaat paramTanzimSaat) {
        owner = paramTanzimSaat;
    }

    @Override
    public void onClick(View paramView) {
        owner.saveAlarm();
    }
}
