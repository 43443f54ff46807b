package app.cynetia.ui;

import android.view.View;

import app.alarm.TimePickerDialog;

public class TimeOkListener implements View.OnClickListener {
    public final TanzimTimePickerOpenListener owner;
    public final TimePickerDialog dialog;

    public TimeOkListener(TanzimTimePickerOpenListener owner, TimePickerDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.activity.hour = dialog.hourText.getText().toString();
        owner.activity.minute = dialog.minuteText.getText().toString();
        dialog.dismiss();
        owner.activity.selectTimeText.setText(owner.activity.hour + ":" + owner.activity.minute);
    }
}
