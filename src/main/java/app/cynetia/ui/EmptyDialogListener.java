/*
 * Dialog button handler whose click does nothing; the TanzimSaat passed in is not stored.
 */
package app.cynetia.ui;

import android.content.DialogInterface;

import com.fenvirel.daroyab.TanzimSaat;

public class EmptyDialogListener implements DialogInterface.OnClickListener {
    public EmptyDialogListener(TanzimSaat activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
