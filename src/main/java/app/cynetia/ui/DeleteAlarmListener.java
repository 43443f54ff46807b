/*
 * Dialog click handler that deletes the Alarm row whose AlarmID equals the activity's alarmId,
 * closes the helper, then sends the activity back to its list.
 */
package app.cynetia.ui;

import android.content.DialogInterface;

import com.fenvirel.daroyab.NamayeshTarikhche;

public class DeleteAlarmListener implements DialogInterface.OnClickListener {
    public final NamayeshTarikhche activity;

    public DeleteAlarmListener(NamayeshTarikhche activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DatabaseHelper helper = new DatabaseHelper(activity);
        helper.executeStatement("Delete FROM Alarm where AlarmID =" + activity.alarmId + "");
        // Closing happens before navigation, so the helper does not outlive the click.
        helper.close();
        activity.goToList();
    }
}
