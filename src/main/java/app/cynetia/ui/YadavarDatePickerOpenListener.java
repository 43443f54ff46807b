/*
 * Opens a date picker for the EditYadavar screen, filled with the date currently shown in
 * dateView. It then wires the picker's OK and Cancel buttons to listeners that receive this
 * listener and the dialog.
 */
package app.cynetia.ui;

import android.view.View;
import android.widget.Button;

import app.alarm.DatePickerDialog;
import com.fenvirel.daroyab.EditYadavar;
import com.fenvirel.daroyab.R;

public class YadavarDatePickerOpenListener implements View.OnClickListener {
    public final EditYadavar owner;

    public YadavarDatePickerOpenListener(EditYadavar paramEditYadavar) {
        owner = paramEditYadavar;
    }

    @Override
    public void onClick(View paramView) {
        DatePickerDialog localDatePickerDialog = new DatePickerDialog(owner);
        localDatePickerDialog.show();
        // With cancel and outside-touch disabled, the picker closes only through its own OK or
        // Cancel buttons.
        localDatePickerDialog.setCancelable(false);
        localDatePickerDialog.setCanceledOnTouchOutside(false);
        // The trimmed current label seeds the picker, so reopening starts from the last chosen
        // date.
        localDatePickerDialog.applyDate(owner.dateView.getText().toString().trim());
        ((Button) localDatePickerDialog.findViewById(R.id.btnDatepickerOk)).setOnClickListener(new YadavarDatePickerOkListener(this, localDatePickerDialog));
        ((Button) localDatePickerDialog.findViewById(R.id.btnDatepickerCancel)).setOnClickListener(new YadavarDatePickerCancelListener(this, localDatePickerDialog));
    }
}
