/*
 * On any click, re-reads all seven day check boxes and the repeat box of an EditYadavar screen,
 * and writes 1 for checked or 0 for unchecked into the matching owner fields. Because every flag
 * is recomputed each time, one instance can serve all eight boxes, and after any click the fields
 * match the boxes.
 */
package app.cynetia.ui;

import android.view.View;

import com.fenvirel.daroyab.EditYadavar;

public class DayCheckListener implements View.OnClickListener {
    public final EditYadavar owner;

    public DayCheckListener(EditYadavar paramEditYadavar) {
        owner = paramEditYadavar;
    }

    @Override
    public void onClick(View paramView) {
        if (owner.shanbeCheckBox.isChecked()) {
            owner.shanbeFlag = 1;
        } else {
            owner.shanbeFlag = 0;
        }
        if (owner.yekshanbeCheckBox.isChecked()) {
            owner.yekshanbeFlag = 1;
        } else {
            owner.yekshanbeFlag = 0;
        }
        if (owner.doshanbeCheckBox.isChecked()) {
            owner.doshanbeFlag = 1;
        } else {
            owner.doshanbeFlag = 0;
        }
        if (owner.seshanbeCheckBox.isChecked()) {
            owner.seshanbeFlag = 1;
        } else {
            owner.seshanbeFlag = 0;
        }
        if (owner.charshanbeCheckBox.isChecked()) {
            owner.charshanbeFlag = 1;
        } else {
            owner.charshanbeFlag = 0;
        }
        if (owner.panjshanbeCheckBox.isChecked()) {
            owner.panjshanbeFlag = 1;
        } else {
            owner.panjshanbeFlag = 0;
        }
        if (owner.jomeCheckBox.isChecked()) {
            owner.jomeFlag = 1;
        } else {
            owner.jomeFlag = 0;
        }
        // The repeat box uses the same 1/0 encoding, stored in alarmRepeat.
        if (owner.repeatCheckBox.isChecked()) {
            owner.alarmRepeat = 1;
        } else {
            owner.alarmRepeat = 0;
        }
    }
}
