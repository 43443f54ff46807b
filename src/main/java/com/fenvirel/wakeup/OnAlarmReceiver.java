/*
 * Started by the broadcast that rescheduleAlarm registers with AlarmManager; it starts AppService,
 * whose start runs fireDueAlarms again.
 */
package com.fenvirel.wakeup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnAlarmReceiver extends BroadcastReceiver {
	public Context context = null;

	@Override
	public void onReceive(Context context, Intent arg) {
		this.context = context;
		Intent intent = new Intent(this.context, AppService.class);
		this.context.startService(intent);
	}
}
