/*
 * Dialog button handler that cancels the dialog, stops AppService through the activity's base
 * context, then finishes the activity. The intent names the service class explicitly, so it stops
 * only that service.
 */
package app.cynetia.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvirel.daroyab.NotifyStopReceived;
import com.fenvirel.wakeup.AppService;

public class StopServiceListener implements DialogInterface.OnClickListener {
    public final NotifyStopReceived activity;

    public StopServiceListener(NotifyStopReceived activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent svc = new Intent(activity, AppService.class);
        activity.getBaseContext().stopService(svc);
        activity.finish();
    }
}
