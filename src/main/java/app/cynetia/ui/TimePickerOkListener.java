package app.cynetia.ui;

import android.view.View;

import app.alarm.TimePickerDialog;

public class TimePickerOkListener implements View.OnClickListener {
    public final YadavarTimePickerOpenListener openListener;
    public final TimePickerDialog dialog;

    @Override
    public void onClick(View paramView) {
        openListener.owner.elatText = dialog.hourText.getText().toString();
        openListener.owner.repeatText = dialog.minuteText.getText().toString();
        dialog.dismiss();
        openListener.owner.timeView.setText(openListener.owner.elatText + ":" + openListener.owner.repeatText);
    }

    public TimePickerOkListener(YadavarTimePickerOpenListener paramYadavarTimePickerOpenListener, TimePickerDialog paramTimePickerDialog) {
        openListener = paramYadavarTimePickerOpenListener;
        dialog = paramTimePickerDialog;
    }
}
