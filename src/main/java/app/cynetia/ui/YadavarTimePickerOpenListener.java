/*
 * Opens a time picker for the EditYadavar screen, filled with the time currently shown in
 * timeView. It then wires the picker's OK and Cancel buttons to listeners that receive this
 * listener and the dialog.
 */
package app.cynetia.ui;

import android.view.View;
import android.widget.Button;

import app.alarm.TimePickerDialog;
import com.fenvirel.daroyab.EditYadavar;
import com.fenvirel.daroyab.R;

public class YadavarTimePickerOpenListener implements View.OnClickListener {
    public final EditYadavar owner;

    public YadavarTimePickerOpenListener(EditYadavar paramEditYadavar) {
        owner = paramEditYadavar;
    }

    @Override
    public void onClick(View paramView) {
        TimePickerDialog localTimePickerDialog = new TimePickerDialog(owner);
        localTimePickerDialog.show();
        // With cancel and outside-touch disabled, the picker closes only through its own OK or
        // Cancel buttons.
        localTimePickerDialog.setCancelable(false);
        localTimePickerDialog.setCanceledOnTouchOutside(false);
        // The trimmed current label seeds the picker, so reopening starts from the last chosen
        // time.
        localTimePickerDialog.parseAndSetTime(owner.timeView.getText().toString().trim());
        ((Button) localTimePickerDialog.findViewById(R.id.btnTimepickerOk)).setOnClickListener(new YadavarTimePickerOkListener(this, localTimePickerDialog));
        ((Button) localTimePickerDialog.findViewById(R.id.btnTimepickerCancel)).setOnClickListener(new YadavarTimePickerCancelListener(this, localTimePickerDialog));
    }
}
