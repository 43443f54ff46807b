/*
 * Cancel handler for the EditYadavar time picker that only dismisses it, leaving the screen's time
 * unchanged.
 */
package app.cynetia.ui;

import android.view.View;

import app.alarm.TimePickerDialog;

public class YadavarTimePickerCancelListener implements View.OnClickListener {
    public final TimePickerDialog dialog;

    /**
     * The opening listener argument is not kept.
     */
    public YadavarTimePickerCancelListener(YadavarTimePickerOpenListener paramYadavarTimePickerOpenListener, TimePickerDialog paramTimePickerDialog) {
        dialog = paramTimePickerDialog;
    }

    @Override
    public void onClick(View paramView) {
        dialog.dismiss();
    }
}
