package app.cynetia.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.fenvirel.daroyab.EditYadavar;

import java.util.List;

public class PermissionDialogOkListener implements DialogInterface.OnClickListener {
    public final EditYadavar owner;
    public final List permissions;

    public PermissionDialogOkListener(EditYadavar paramEditYadavar, List paramList) {
        owner = paramEditYadavar;
        permissions = paramList;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        Activity activity = owner;
        activity.requestPermissions((String[]) permissions.toArray(new String[permissions.size()]), 244);
    }
}
