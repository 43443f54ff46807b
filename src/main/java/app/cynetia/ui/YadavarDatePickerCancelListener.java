/*
 * Cancel handler for the EditYadavar date picker that only dismisses it, leaving the screen's date
 * unchanged.
 */
package app.cynetia.ui;

import android.view.View;

import app.alarm.DatePickerDialog;

public class YadavarDatePickerCancelListener implements View.OnClickListener {
    public final DatePickerDialog dialog;

    /**
     * The opening listener argument is not kept.
     */
    public YadavarDatePickerCancelListener(YadavarDatePickerOpenListener paramDatePickerOpenListener, DatePickerDialog paramDatePickerDialog) {
        dialog = paramDatePickerDialog;
    }

    @Override
    public void onClick(View paramView) {
        dialog.dismiss();
    }
}
