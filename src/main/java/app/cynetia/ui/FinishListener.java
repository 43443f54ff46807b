/*
 * Dialog button handler that cancels the dialog and then finishes the NotifyStopReceived activity;
 * unlike StopServiceListener, it stops no service.
 */
package app.cynetia.ui;

import android.content.DialogInterface;

import com.fenvirel.daroyab.NotifyStopReceived;

public class FinishListener implements DialogInterface.OnClickListener {
    public final NotifyStopReceived activity;

    public FinishListener(NotifyStopReceived activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
