/*
 * Leaves the welcome slider from whatever slide is showing by calling the activity helper that
 * starts the main screen, with no check of the position.
 */
package app.cynetia.intro;

import android.view.View;

import com.fenvirel.welcome.WelcomeActivity;

public class SkipClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public SkipClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WelcomeActivity.startMainActivityFrom(activity);
    }
}
