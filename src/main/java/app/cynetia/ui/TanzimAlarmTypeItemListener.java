/*
 * Handles a pick in the reminder screen's alarm-type list: it shows the picked text, stores the
 * row position as the owner's alarm type, hides or shows the ringtone layout with a 500 ms
 * animation, then closes the dialog.
 */
package app.cynetia.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.alarm.ExpandCollapseAnimation;
import com.fenvirel.daroyab.TanzimSaat;

public class TanzimAlarmTypeItemListener implements AdapterView.OnItemClickListener {
    public final TanzimSaat owner;
    public final ListView listView;
    public final Dialog dialog;

    public TanzimAlarmTypeItemListener(TanzimSaat paramTanzimSaat, ListView paramListView, Dialog paramDialog) {
        owner = paramTanzimSaat;
        listView = paramListView;
        dialog = paramDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        owner.noAlarmText.setText((String) listView.getItemAtPosition(paramInt));
        // The position itself becomes the type, so the list's row order decides its meaning; only
        // position 1 hides the ringtone layout.
        owner.alarmType = paramInt;

        if (owner.alarmType == 1) {
            // ringtoneHidden keeps the animation from running again when the layout is already in
            // the wanted state.
            if (!owner.ringtoneHidden) {
                ExpandCollapseAnimation localExpandCollapseAnimation = new ExpandCollapseAnimation(owner.ringtoneLayout, 500, true);
                owner.ringtoneLayout.startAnimation(localExpandCollapseAnimation);
                owner.ringtoneHidden = true;
            }
        } else if (owner.ringtoneHidden) {
            ExpandCollapseAnimation localExpandCollapseAnimation = new ExpandCollapseAnimation(owner.ringtoneLayout, 500, false);
            owner.ringtoneLayout.startAnimation(localExpandCollapseAnimation);
            owner.ringtoneHidden = false;
        }
        dialog.dismiss();
    }
}
