/*
 * OK button handler for the date picker. It copies day, month and year into the owner's TanzimSaat
 * activity, dismisses the dialog, and shows the date as year/month/day.
 */
package app.cynetia.ui;

import android.view.View;

import app.alarm.DatePickerDialog;

import com.fenvirel.daroyab.TanzimSaat;

public class TanzimDatePickerOkListener implements View.OnClickListener {
    public final TanzimDatePickerOpenListener owner;
    public final DatePickerDialog dialog;

    public TanzimDatePickerOkListener(TanzimDatePickerOpenListener owner, DatePickerDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TanzimSaat activity = owner.activity;
        activity.day = dialog.dayView.getText().toString();
        // Month comes from monthText(), not a view, unlike the day and the year.
        activity.month = dialog.monthText();
        activity.year = dialog.yearView.getText().toString();
        dialog.dismiss();
        // The label is built from the fields just assigned, so it always matches what was stored.
        activity.selectDateText.setText(activity.year + "/" + activity.month + "/" + activity.day);
    }
}
