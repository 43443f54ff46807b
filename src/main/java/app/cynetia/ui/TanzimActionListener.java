package app.cynetia.ui;

import android.view.View;

import com.fenvirel.daroyab.TanzimSaat;

public class TanzimActionListener implements View.OnClickListener {
    public final TanzimSaat owner;

    public TanzimActionListener(TanzimSaat paramTanzimSaat) {
        owner = paramTanzimSaat;
    }

    @Override
    public void onClick(View paramView) {
        owner.checkStoragePermission();
    }
}
