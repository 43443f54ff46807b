/*
 * Responds to slide changes in the welcome pager by redrawing the dot indicator for the new
 * position. It also switches the next button's label and the skip button's visibility depending on
 * whether the last slide is selected. The scroll callbacks are left empty.
 */
package app.cynetia.intro;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fenvirel.welcome.WelcomeActivity;

/** Moves the dots with the slide; the last slide's button starts the app and has no skip beside it. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final WelcomeActivity activity;

    public PageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        WelcomeActivity.addDotsFor(activity, position);
        // The last index is the layout count minus one, so with four layouts, position 3 hides
        // skip. Any other position restores the other label and shows skip again, which undoes the
        // change when the user swipes back.
        if (position == WelcomeActivity.getLayouts(activity).length - 1) {
            WelcomeActivity.getNextButton(activity).setText("\u0634\u0631\u0648\u0639");
            WelcomeActivity.getSkipButton(activity).setVisibility(View.GONE);
        } else {
            WelcomeActivity.getNextButton(activity).setText("\u0628\u0639\u062f\u06cc");
            WelcomeActivity.getSkipButton(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
