/*
 * Dialog button handler that only cancels the dialog; the activity passed to the constructor is
 * not kept.
 */
package app.cynetia.ui;

import android.content.DialogInterface;

import com.fenvirel.daroyab.MainDaroYab;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(MainDaroYab activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
