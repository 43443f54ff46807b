/*
 * Opens a time picker for the TanzimSaat screen, filled with the time currently shown in
 * selectTimeText. It then wires the picker's OK and Cancel buttons to listeners that receive this
 * listener and the dialog.
 */
package app.cynetia.ui;

import android.view.View;
import android.widget.Button;

import app.alarm.TimePickerDialog;
import com.fenvirel.daroyab.R;
import com.fenvirel.daroyab.TanzimSaat;

public class TanzimTimePickerOpenListener implements View.OnClickListener {
    public final TanzimSaat owner;

    public TanzimTimePickerOpenListener(TanzimSaat paramTanzimSaat) {
        owner = paramTanzimSaat;
    }

    @Override
    public void onClick(View paramView) {
        TimePickerDialog localTimePickerDialog = new TimePickerDialog(owner);
        localTimePickerDialog.show();
        // With cancel and outside-touch disabled, the picker closes only through its own OK or
        // Cancel buttons.
        localTimePickerDialog.setCancelable(false);
        localTimePickerDialog.setCanceledOnTouchOutside(false);
        // The shown text is trimmed before parsing so surrounding spaces do not reach
        // parseAndSetTime.
        localTimePickerDialog.parseAndSetTime(owner.selectTimeText.getText().toString().trim());
        ((Button) localTimePickerDialog.findViewById(R.id.btnTimepickerOk)).setOnClickListener(new TanzimTimePickerOkListener(this, localTimePickerDialog));
        ((Button) localTimePickerDialog.findViewById(R.id.btnTimepickerCancel)).setOnClickListener(new TanzimTimePickerCancelListener(this, localTimePickerDialog));
    }
}
