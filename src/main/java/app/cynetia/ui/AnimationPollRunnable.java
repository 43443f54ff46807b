/*
 * Polls the day flags of a TanzimSaat screen and animates its time-edit layout whenever the
 * all-days state and the layout's visibility disagree. Each run checks once and then posts itself
 * back to the same handler 600 ms later, so the loop keeps going until it is removed from that
 * handler.
 */
package app.cynetia.ui;

import android.os.Handler;
import android.view.View;

import app.alarm.ExpandCollapseAnimation;
import com.fenvirel.daroyab.TanzimSaat;

public class AnimationPollRunnable implements Runnable {
    public final TanzimSaat owner;
    public final Handler handler;

    public AnimationPollRunnable(TanzimSaat paramTanzimSaat, Handler paramHandler) {
        owner = paramTanzimSaat;
        handler = paramHandler;
    }

    @Override
    public void run() {
        // Joins the seven flags, Saturday to Friday, into one string, where "1111111" means every
        // day is set; for example, flags 1,1,1,1,1,1,0 give "1111110".
        String str = Integer.toString(owner.saturdayFlag) + Integer.toString(owner.sundayFlag) + Integer.toString(owner.mondayFlag) + Integer.toString(owner.tuesdayFlag)
                + Integer.toString(owner.wednesdayFlag) + Integer.toString(owner.thursdayFlag) + Integer.toString(owner.fridayFlag);
        ExpandCollapseAnimation localExpandCollapseAnimation;
        // If not every day is set while the layout is showing, the animation built with true runs
        // for 500 ms. A layout that is INVISIBLE matches neither branch.
        if (!str.equals("1111111") && owner.timeEditLayout.getVisibility() == View.VISIBLE) {
            localExpandCollapseAnimation = new ExpandCollapseAnimation(owner.timeEditLayout, 500, true);
            owner.timeEditLayout.startAnimation(localExpandCollapseAnimation);
        } else if (str.equals("1111111") && owner.timeEditLayout.getVisibility() == View.GONE) {
            localExpandCollapseAnimation = new ExpandCollapseAnimation(owner.timeEditLayout, 500, false);
            owner.timeEditLayout.startAnimation(localExpandCollapseAnimation);
        }
        // keeps polling the day flags
        handler.postDelayed(this, 600L);
    }
}
