/*
 * Exit confirmation handler: it cancels the dialog, sets the first-launch flag to true through
 * AppUtils, then finishes this activity and every activity below it with the same affinity.
 */
package app.cynetia.ui;

import android.content.DialogInterface;

import app.update.AppUtils;

import com.fenvirel.daroyab.MainDaroYab;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final MainDaroYab activity;

    public ExitConfirmListener(MainDaroYab activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        AppUtils.setFirstLaunch(activity, true);
        activity.finishAffinity();
    }
}
