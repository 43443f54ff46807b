/*
 * Handles declining the "mark done" confirmation by re-checking the toggle, so the row shows as
 * active again, and then dismisses the dialog.
 */
package app.cynetia.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ToggleButton;

public class CancelDialogListener implements DialogInterface.OnClickListener
{
    public final View view;

    public CancelDialogListener(AlarmToggleListener alarmToggleListener, View view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ((ToggleButton) view).setChecked(true);
        dialog.dismiss();
    }
}
