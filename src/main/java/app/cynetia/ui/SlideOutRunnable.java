/*
 * Runnable that slides the activity's close button out to the right. When the slide ends,
 * ToastAfterSlideOutListener hides the button and shows a message.
 */
package app.cynetia.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenvirel.daroyab.MainDaroYab;

public class SlideOutRunnable implements Runnable {
    public final MainDaroYab activity;

    public SlideOutRunnable(MainDaroYab activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.slide_out_right);
        // This overrides the duration defined by the platform animation, fixing it at 500 ms.
        animation.setDuration(500);
        animation.setAnimationListener(new ToastAfterSlideOutListener(this));
        activity.closeButton.startAnimation(animation);
    }
}
