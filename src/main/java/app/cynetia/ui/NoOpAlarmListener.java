/*
 * Dialog button handler that does nothing when clicked; the NamayeshTarikhche passed in is not
 * stored.
 */
package app.cynetia.ui;

import android.content.DialogInterface;

import com.fenvirel.daroyab.NamayeshTarikhche;

public class NoOpAlarmListener implements DialogInterface.OnClickListener {
    public NoOpAlarmListener(NamayeshTarikhche activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
