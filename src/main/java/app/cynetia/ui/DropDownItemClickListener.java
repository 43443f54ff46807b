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

    public DropDownItemClickListener(TanzimSaat paramTanzimSaat, ListView paramListView, Dialog paramDialog) {
        owner = paramTanzimSaat;
        listView = paramListView;
        dialog = paramDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        owner.noAlarmText.setText((String) listView.getItemAtPosition(paramInt));
        owner.repeatType = paramInt;

        if (owner.repeatType == 1) {
            if (!owner.flagEnabled) {
                ExpandCollapseAnimation localExpandCollapseAnimation = new ExpandCollapseAnimation(owner.ringtoneLayout, 500, Boolean.valueOf(true));
                owner.ringtoneLayout.startAnimation(localExpandCollapseAnimation);
                owner.flagEnabled = true;
            }
        } else if (owner.flagEnabled) {
            ExpandCollapseAnimation localExpandCollapseAnimation = new ExpandCollapseAnimation(owner.ringtoneLayout, 500, false);
            owner.ringtoneLayout.startAnimation(localExpandCollapseAnimation);
            owner.flagEnabled = false;
        }
        dialog.dismiss();
    }
}
