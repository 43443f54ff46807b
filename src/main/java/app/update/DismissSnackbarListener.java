/*
 * Click listener for a snackbar action that only dismisses the snackbar it was built with; the
 * indefinite snackbar uses it.
 */
package app.update;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class DismissSnackbarListener implements View.OnClickListener {
    public final Snackbar snackbar;

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }

    public DismissSnackbarListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }
}
