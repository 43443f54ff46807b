/*
 * Handles the notification's STOP_ACTION by stopping AppService; any other action calls
 * stopService with a MainDaroYab intent instead.
 */
package com.fenvirel.wakeup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvirel.daroyab.MainDaroYab;

public class NotifReciver extends BroadcastReceiver {
    public Context context = null;

    @Override
    public void onReceive(Context context, Intent arg) {
        this.context = context;

        Intent intent;
        if ("STOP_ACTION".equals(arg.getAction())) {
            intent = new Intent(this.context, AppService.class);
        } else {
            intent = new Intent(this.context, MainDaroYab.class);
        }
        this.context.stopService(intent);

    }
}
