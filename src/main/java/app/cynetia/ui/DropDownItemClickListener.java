package app.cynetia.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.alarm.ExpandCollapseAnimation;
import com.fenvirel.daroyab.TanzimSaat;

public class DropDownItemClickListener implements AdapterView.OnItemClickListener {
    public final TanzimSaat owner;
    public final ListView listView;
    public final Dialog dialog;

    public DropDownItemClickListener(TanzimSaat activity, ListView listView, Dialog dialog) {
        this.owner = activity;
        this.listView = listView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.noAlarmText.setText((String) listView.getItemAtPosition(position));
        owner.alarmType = position;

        if (owner.alarmType == 1) {
            if (!owner.ringtoneHidden) {
                ExpandCollapseAnimation animation = new ExpandCollapseAnimation(owner.ringtoneLayout, 500, true);
                owner.ringtoneLayout.startAnimation(animation);
                owner.ringtoneHidden = true;
            }
        } else if (owner.ringtoneHidden) {
            ExpandCollapseAnimation animation = new ExpandCollapseAnimation(owner.ringtoneLayout, 500, false);
            owner.ringtoneLayout.startAnimation(animation);
            owner.ringtoneHidden = false;
        }
        dialog.dismiss();
    }
}
