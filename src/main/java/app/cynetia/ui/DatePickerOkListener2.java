package app.cynetia.ui;

import android.view.View;

import app.alarm.DatePickerDialog;

public class DatePickerOkListener2 implements View.OnClickListener {
    public final DatePickerOpenListener openListener;
    public final DatePickerDialog dialog;

    @Override
    public void onClick(View paramView) {
        openListener.owner.dateText = dialog.dayView.getText().toString();
        openListener.owner.timeText = dialog.nextMonthText();
        openListener.owner.weekDaysText = dialog.yearView.getText().toString();
        dialog.dismiss();
        openListener.owner.dateView.setText(openListener.owner.weekDaysText + "/" + openListener.owner.timeText + "/" + openListener.owner.dateText);
    }

    public DatePickerOkListener2(DatePickerOpenListener paramDatePickerOpenListener, DatePickerDialog paramDatePickerDialog) {
        openListener = paramDatePickerOpenListener;
        dialog = paramDatePickerDialog;
    }
}
