/*
 * Positive-button handler for the confirmation dialog. It unchecks the toggle, writes done and
 * finishDate for the alarm in adapter.selectedId, then removes the row at the toggle listener's
 * captured position and notifies the adapter.
 */
package app.cynetia.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ToggleButton;

/**
 * Marks the alarm as done in the database and removes it from the list.
 */
public class AlarmDoneConfirmListener implements DialogInterface.OnClickListener
{
    public final AlarmToggleListener item;
    public final View view;

    public AlarmDoneConfirmListener(AlarmToggleListener item, View view) {
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ((ToggleButton) view).setChecked(false);
        // The id and date are concatenated straight into the SQL text. selectedId must already
        // have been set by AlarmToggleListener before this dialog was shown.
        String updateSql = "UPDATE Alarm SET done = 1 " +
                ", finishDate = '" + item.adapter.currentDate()+ "'" +
                "WHERE AlarmID = " + item.adapter.selectedId;
        // A helper is opened for this single statement and closed right after it.
        DatabaseHelper my_database_helper = new DatabaseHelper(item.adapter.context);
        my_database_helper.executeStatement(updateSql);
        my_database_helper.close();
        item.adapter.items.remove(item.position);
        item.adapter.notifyItemRangeRemoved(item.position, 1);
        // Rows from the removed position to the end are rebound. That rebinds their toggles with
        // shifted positions, so a later removal targets the right index.
        item.adapter.notifyItemRangeChanged(item.position, item.adapter.getItemCount() - item.position);
    }
}
