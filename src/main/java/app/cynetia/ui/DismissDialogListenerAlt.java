package app.cynetia.ui;

import android.content.DialogInterface;

import com.fenvirel.daroyab.MainDaroYab;

public class DismissDialogListenerAlt implements DialogInterface.OnClickListener {
    public DismissDialogListenerAlt(MainDaroYab activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
