/*
 * Animation listener that completes the close-button slide-out started by SlideOutRunnable. When
 * the animation ends, it sets the button to GONE, which frees its layout space, then shows an
 * indefinite snackbar on the activity's alternate view group.
 */
package app.cynetia.ui;

import android.view.View;
import android.view.animation.Animation;

import app.update.AppUtils;

public class ToastAfterSlideOutListener implements Animation.AnimationListener {
    public final SlideOutRunnable slideTask;

    public ToastAfterSlideOutListener(SlideOutRunnable slideTask) {
        this.slideTask = slideTask;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        slideTask.activity.closeButton.setVisibility(View.GONE);

        // The message and the colour argument are fixed strings, so the snackbar looks the same
        // each time.
        AppUtils.showIndefiniteSnackbar(
                slideTask.activity.alternateViewGroup,
                "\u062a\u0628\u0631\u064a\u06a9 \u0634\u0645\u0627 \u06a9\u0627\u0631\u0628\u0631 \u0648\u064a\u0698\u0647 \u0634\u062f\u064a\u062f!",
                "#39ED6F");
    }
}
