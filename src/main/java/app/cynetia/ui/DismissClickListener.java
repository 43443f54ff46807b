package app.cynetia.ui;

import android.view.View;

import app.alarm.TimePickerDialog;

public class DismissClickListener implements View.OnClickListener {
    public final TimePickerDialog dialog;

    public DismissClickListener(TanzimTimePickerOpenListener owner, TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
