/*
 * Cancel button handler for the date picker. It dismisses the dialog and leaves the activity's
 * day, month and year unchanged; the owner argument is not stored.
 */
package app.cynetia.ui;

import android.view.View;

import app.alarm.DatePickerDialog;

public class TanzimDatePickerCancelListener implements View.OnClickListener {
    public final DatePickerDialog dialog;

    public TanzimDatePickerCancelListener(TanzimDatePickerOpenListener owner, DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
