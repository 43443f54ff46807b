/*
 * Click handler that mirrors the seven weekday check boxes and the repeat box into integer flags
 * on the TanzimSaat activity, 1 for checked and 0 otherwise. Each click rereads all eight boxes,
 * so whichever box fired it, every flag ends up matching the screen.
 */
package app.cynetia.ui;

import android.view.View;

import com.fenvirel.daroyab.TanzimSaat;

public class WeekdayCheckListener implements View.OnClickListener {
    public final TanzimSaat activity;

    public WeekdayCheckListener(TanzimSaat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, with only Saturday and Friday checked, saturdayFlag and fridayFlag become
        // 1, the other five day flags become 0, and each unchecked box also resets any value set
        // earlier.
        if (activity.checkSaturday.isChecked()) {
            activity.saturdayFlag = 1;
        } else {
            activity.saturdayFlag = 0;
        }
        if (activity.checkSunday.isChecked()) {
            activity.sundayFlag = 1;
        } else {
            activity.sundayFlag = 0;
        }
        if (activity.checkMonday.isChecked()) {
            activity.mondayFlag = 1;
        } else {
            activity.mondayFlag = 0;
        }
        if (activity.checkTuesday.isChecked()) {
            activity.tuesdayFlag = 1;
        } else {
            activity.tuesdayFlag = 0;
        }
        if (activity.checkWednesday.isChecked()) {
            activity.wednesdayFlag = 1;
        } else {
            activity.wednesdayFlag = 0;
        }
        if (activity.checkThursday.isChecked()) {
            activity.thursdayFlag = 1;
        } else {
            activity.thursdayFlag = 0;
        }
        if (activity.checkFriday.isChecked()) {
            activity.fridayFlag = 1;
        } else {
            activity.fridayFlag = 0;
        }
        // The repeat box follows the same 1 or 0 rule, writing to alarmRepeate.
        if (activity.checkRepeat.isChecked()) {
            activity.alarmRepeate = 1;
        } else {
            activity.alarmRepeate = 0;
        }
    }
}
