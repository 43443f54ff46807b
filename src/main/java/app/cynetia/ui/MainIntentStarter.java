/*
 * Animation listener that starts an activity only after an animation ends, launching the stored
 * intent with the stored ActivityOptions converted to a bundle.
 */
package app.cynetia.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.animation.Animation;

import com.fenvirel.daroyab.MainDaroYab;

public class MainIntentStarter implements Animation.AnimationListener {
    public final MainDaroYab activity;
    public final Intent intent;
    public final ActivityOptions options;

    public MainIntentStarter(MainDaroYab activity, Intent intent, ActivityOptions options) {
        this.activity = activity;
        this.intent = intent;
        this.options = options;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // The conversion happens only here, so options must be non-null by the time the animation
        // ends.
        activity.startActivity(intent, options.toBundle());
    }
}
