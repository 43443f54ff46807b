/*
 * OK handler for the EditYadavar date picker. It copies the chosen day, month and year into the
 * owner's fields, closes the dialog and shows the date as year/month/day.
 */
package app.cynetia.ui;

import android.view.View;

import app.alarm.DatePickerDialog;

public class YadavarDatePickerOkListener implements View.OnClickListener {
    public final YadavarDatePickerOpenListener openListener;
    public final DatePickerDialog dialog;

    @Override
    public void onClick(View paramView) {
        // The values are read from the dialog's views before dismiss, and the month comes from
        // monthText().
        openListener.owner.day = dialog.dayView.getText().toString();
        openListener.owner.month = dialog.monthText();
        openListener.owner.year = dialog.yearView.getText().toString();
        // The label is built from the fields just stored, so it and the fields stay equal.
        dialog.dismiss();
        openListener.owner.dateView.setText(openListener.owner.year + "/" + openListener.owner.month + "/" + openListener.owner.day);
    }

    public YadavarDatePickerOkListener(YadavarDatePickerOpenListener paramDatePickerOpenListener, DatePickerDialog paramDatePickerDialog) {
        openListener = paramDatePickerOpenListener;
        dialog = paramDatePickerDialog;
    }
}
