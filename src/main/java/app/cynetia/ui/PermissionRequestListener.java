/*
 * Dialog button handler that has the TanzimSaat activity request every permission in the list at
 * once. It uses request code 244, which the result callback receives back.
 */
package app.cynetia.ui;

import android.content.DialogInterface;

import com.fenvirel.daroyab.TanzimSaat;

import java.util.List;

public class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final TanzimSaat activity;
    public final List permissions;

    public PermissionRequestListener(TanzimSaat activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The raw List is copied into a String array, so every element must be a String, or
        // toArray throws.
        activity.requestPermissions(
                (String[]) permissions.toArray(new String[permissions.size()]), 244);
    }
}
