/*
 * Snackbar action handler that dismisses the snackbar and opens the system app details settings
 * screen for the package named in the URI, started from the stored context.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class OpenSettingsListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final Context context;

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
        // The app details settings action reads the "package:" URI to know which app to show.
        Uri pkg = Uri.parse("package:com.fenvirel.daroyab");
        Intent appIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", pkg);
        context.startActivity(appIntent);
    }

    public OpenSettingsListener(Snackbar snackbar, Context context) {
        this.snackbar = snackbar;
        this.context = context;
    }
}
