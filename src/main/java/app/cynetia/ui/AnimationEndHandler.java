/*
 * Animation listener that opens a menu item once a flip animation ends, using the clicked position
 * and the adapter owner held by its FlipClickListener; the start and repeat callbacks do nothing.
 */
package app.cynetia.ui;

import android.view.animation.Animation;

import com.fenvirel.daroyab.MainDaroYab;

public class AnimationEndHandler implements Animation.AnimationListener {
    public final FlipClickListener holder;

    public AnimationEndHandler(FlipClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        MainDaroYab.openMenuItem(holder.parent.owner, holder.position);
    }
}
