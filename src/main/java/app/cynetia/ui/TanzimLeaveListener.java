/*
 * Dialog button handler that only calls goToAlarmList on the TanzimSaat activity; it does not
 * cancel the dialog itself.
 */
package app.cynetia.ui;

import android.content.DialogInterface;

import com.fenvirel.daroyab.TanzimSaat;

public class TanzimLeaveListener implements DialogInterface.OnClickListener {
    public final TanzimSaat activity;

    public TanzimLeaveListener(TanzimSaat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.goToAlarmList();
    }
}
