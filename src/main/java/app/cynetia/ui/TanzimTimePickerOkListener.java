/*
 * OK button handler for the time picker. It copies the hour and minute text into the open
 * listener's owner, dismisses the dialog, then shows hour:minute; for example, "8" and "05" give
 * "8:05".
 */
package app.cynetia.ui;

import android.view.View;

import app.alarm.TimePickerDialog;

public class TanzimTimePickerOkListener implements View.OnClickListener {
    public final TanzimTimePickerOpenListener owner;
    public final TimePickerDialog dialog;

    public TanzimTimePickerOkListener(TanzimTimePickerOpenListener owner, TimePickerDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.owner.hour = dialog.hourText.getText().toString();
        owner.owner.minute = dialog.minuteText.getText().toString();
        dialog.dismiss();
        owner.owner.selectTimeText.setText(owner.owner.hour + ":" + owner.owner.minute);
    }
}
