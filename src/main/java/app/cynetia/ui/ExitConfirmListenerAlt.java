package app.cynetia.ui;

import android.content.DialogInterface;

import app.update.AppUtils;

import com.fenvirel.daroyab.MainDaroYab;

public class ExitConfirmListenerAlt implements DialogInterface.OnClickListener {
    public final MainDaroYab activity;

    public ExitConfirmListenerAlt(MainDaroYab activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        AppUtils.setFirstLaunch(activity, true);
        activity.finishAffinity();
    }
}
