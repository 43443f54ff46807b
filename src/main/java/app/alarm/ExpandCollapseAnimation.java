/*
 * Animates a view's height between zero and its measured content height, and puts back its
 * original layout height at the end. The constructor measures the view at its parent's width. When
 * expanding, it first sets the height to 0 and makes the view visible. After that, each frame
 * writes a new height and requests layout.
 */
package app.alarm;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Folds a view's height to nothing and hides it, or shows it and unfolds it to its full height. */
public class ExpandCollapseAnimation extends Animation {
  public final View view;
  public final boolean collapse;
  public final int height;
  public final int layoutHeight;

  public ExpandCollapseAnimation(View view, int durationMs, boolean collapse) {
    this.view = view;
    this.collapse = collapse;
    setDuration(durationMs);
    // The view is measured at the parent's exact width with unbounded height, which gives the
    // height its content needs at that width.
    view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    height = view.getMeasuredHeight();
    layoutHeight = view.getLayoutParams().height;
    if (!collapse) {
      view.getLayoutParams().height = 0;
      view.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    if (interpolatedTime < 1f) {
      // With a measured height of 200 at time 0.25, a collapse sets 150 and an expand sets 50.
      view.getLayoutParams().height = (int) (height * (collapse ? 1f - interpolatedTime : interpolatedTime));
    } else {
      // The saved layout height comes back so the view sizes as it did before. Only a collapse
      // then removes the view with GONE.
      view.getLayoutParams().height = layoutHeight;
      if (collapse) {
        view.setVisibility(View.GONE);
      }
    }
    view.requestLayout();
  }
}
