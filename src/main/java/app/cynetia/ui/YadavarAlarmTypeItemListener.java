/*
 * Handles a choice in the alarm-type dialog list. It shows the chosen text in noAlarmView, stores
 * the position as alarmType and collapses or expands ringtoneLayout, then closes the dialog. The
 * ringtoneHidden flag tracks the layout's state, so the animation runs only when the state
 * actually changes.
 */
package app.cynetia.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.alarm.ExpandCollapseAnimation;

import com.fenvirel.daroyab.EditYadavar;

public class YadavarAlarmTypeItemListener implements ListView.OnItemClickListener{
    public final EditYadavar yadavar;
   public final  ListView list;
   public final Dialog dialog;

    public YadavarAlarmTypeItemListener(EditYadavar yadavar,ListView list,Dialog dialog ) {
        this.yadavar = yadavar;
        this.list=list;
        this.dialog=dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast requires the list's adapter to return String items.
        yadavar.noAlarmView.setText((String) list.getItemAtPosition(position));
        yadavar.alarmType = position;
        // Type 1 hides the ringtone layout (animation flag true). Every other position shows it
        // again (flag false).
        if(yadavar.alarmType == 1) {
            if(!yadavar.ringtoneHidden){
                ExpandCollapseAnimation animation = new ExpandCollapseAnimation(yadavar.ringtoneLayout, 500, true);
                yadavar.ringtoneLayout.startAnimation(animation);
                // The flag is updated together with the animation. If it drifted from the real
                // layout state, later choices would skip or repeat animations.
                yadavar.ringtoneHidden = true;
            }
        }

        else {
            if(yadavar.ringtoneHidden){
                ExpandCollapseAnimation animation = new ExpandCollapseAnimation(yadavar.ringtoneLayout, 500, false);
                yadavar.ringtoneLayout.startAnimation(animation);
                yadavar.ringtoneHidden = false;
            }
        }
        // The dialog closes after every choice, including one that leaves the ringtone layout
        // unchanged.
        dialog.dismiss();
    }
}
