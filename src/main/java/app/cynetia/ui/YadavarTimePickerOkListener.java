/*
 * OK handler for the EditYadavar time picker. It copies the hour and minute text into the owner's
 * fields, closes the dialog and shows the time as hour:minute.
 */
package app.cynetia.ui;

import android.view.View;

import app.alarm.TimePickerDialog;

public class YadavarTimePickerOkListener implements View.OnClickListener {
    public final YadavarTimePickerOpenListener openListener;
    public final TimePickerDialog dialog;

    @Override
    public void onClick(View paramView) {
        // Both values are taken as the text the picker shows, so any padding it uses carries into
        // the label.
        openListener.owner.hour = dialog.hourText.getText().toString();
        openListener.owner.minute = dialog.minuteText.getText().toString();
        dialog.dismiss();
        openListener.owner.timeView.setText(openListener.owner.hour + ":" + openListener.owner.minute);
    }

    public YadavarTimePickerOkListener(YadavarTimePickerOpenListener paramYadavarTimePickerOpenListener, TimePickerDialog paramTimePickerDialog) {
        openListener = paramYadavarTimePickerOpenListener;
        dialog = paramTimePickerDialog;
    }
}
