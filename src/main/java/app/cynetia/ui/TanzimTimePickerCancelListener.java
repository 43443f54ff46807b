/*
 * Cancel button handler for the time picker. It dismisses the dialog and leaves the stored hour
 * and minute unchanged; the owner argument is not kept.
 */
package app.cynetia.ui;

import android.view.View;

import app.alarm.TimePickerDialog;

public class TanzimTimePickerCancelListener implements View.OnClickListener {
    public final TimePickerDialog dialog;

    public TanzimTimePickerCancelListener(TanzimTimePickerOpenListener owner, TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
