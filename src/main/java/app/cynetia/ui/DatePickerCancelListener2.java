package app.cynetia.ui;

import android.view.View;

import app.alarm.DatePickerDialog;

public class DatePickerCancelListener2 implements View.OnClickListener {
    public final DatePickerDialog dialog;

    public DatePickerCancelListener2(DatePickerOpenListener paramDatePickerOpenListener, DatePickerDialog paramDatePickerDialog) {
        dialog = paramDatePickerDialog;
    }

    @Override
    public void onClick(View paramView) {
        dialog.dismiss();
    }
}
