/*
 * Click handler that opens a date picker preset to the date currently shown. It stops the picker
 * from being dismissed by back press or an outside touch, and wires its OK and Cancel buttons to
 * the listeners that copy or discard the choice.
 */
package app.cynetia.ui;

import android.view.View;
import android.widget.Button;

import app.alarm.DatePickerDialog;

import com.fenvirel.daroyab.R;
import com.fenvirel.daroyab.TanzimSaat;

public class TanzimDatePickerOpenListener implements View.OnClickListener {
    public final TanzimSaat activity;

    public TanzimDatePickerOpenListener(TanzimSaat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DatePickerDialog dialog = new DatePickerDialog(activity);
        dialog.show();
        // With both cancel paths blocked, the dialog closes only through the OK or Cancel
        // listener, since each calls dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The shown text is trimmed before applyDate parses it back into the picker.
        dialog.applyDate(activity.selectDateText.getText().toString().trim());

        ((Button) dialog.findViewById(R.id.btnDatepickerOk))
                .setOnClickListener(new TanzimDatePickerOkListener(this, dialog));

        ((Button) dialog.findViewById(R.id.btnDatepickerCancel))
                .setOnClickListener(new TanzimDatePickerCancelListener(this, dialog));
    }
}
