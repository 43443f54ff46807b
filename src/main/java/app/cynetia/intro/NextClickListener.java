/*
 * Advances the welcome slider using the index that WelcomeActivity.getItemAt returns for offset 1.
 * If that index is below the number of slide layouts, the pager moves there. Otherwise the main
 * screen starts.
 */
package app.cynetia.intro;

import android.view.View;

import com.fenvirel.welcome.WelcomeActivity;

/** Shows the next slide, or starts the main screen from the last one. */
public class NextClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public NextClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int next = WelcomeActivity.getItemAt(activity, 1);
        if (next < WelcomeActivity.getLayouts(activity).length) {
            WelcomeActivity.getViewPager(activity).setCurrentItem(next);
        } else {
            WelcomeActivity.startMainActivityFrom(activity);
        }
    }
}
