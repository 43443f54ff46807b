package app.cynetia.ui;

import android.content.DialogInterface;

import com.fenvirel.daroyab.TanzimSaat;

public class RefreshDialogListener implements DialogInterface.OnClickListener {
    public final TanzimSaat activity;

    public RefreshDialogListener(TanzimSaat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.goToAlarmList();
    }
}
