/*
 * Lets a view inside a LinearLayout be dragged by shifting its top and left margins by the
 * finger's raw screen movement. The press records a start point, each move adds the change since
 * the last event, and the release adds the remaining change. The view's layout params must be
 * LinearLayout.LayoutParams.
 */
package app.cynetia.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvirel.daroyab.TestDrag;

public class DragTouchListener implements View.OnTouchListener {
    public int lastRawX;
    public int lastRawY;

    /**
     * The screen argument is not kept.
     */
    public DragTouchListener(TestDrag paramTestDrag) {}

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) paramView.getLayoutParams();

        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastRawX = (int) paramMotionEvent.getRawX();
                this.lastRawY = (int) paramMotionEvent.getRawY();
                // On press, the bottom and right margins are set to minus twice the view's height
                // and width.
                localLayoutParams.bottomMargin = -2 * paramView.getHeight();
                localLayoutParams.rightMargin = -2 * paramView.getWidth();
                break;
            case MotionEvent.ACTION_UP:
                // On release, the delta since the last recorded point is added without updating
                // that point.
                localLayoutParams.topMargin += (int) paramMotionEvent.getRawY() - this.lastRawY;
                localLayoutParams.leftMargin += (int) paramMotionEvent.getRawX() - this.lastRawX;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds the delta since the previous event, then saves the new position.
                // For example, a press at (100,200) followed by a move to (110,215) adds 15 to
                // topMargin and 10 to leftMargin.
                localLayoutParams.topMargin += (int) paramMotionEvent.getRawY() - this.lastRawY;
                this.lastRawY = (int) paramMotionEvent.getRawY();
                localLayoutParams.leftMargin += (int) paramMotionEvent.getRawX() - this.lastRawX;
                this.lastRawX = (int) paramMotionEvent.getRawX();
                break;
            // Other actions are not consumed, and the params are not reapplied.
            default:
                return false;
        }
        paramView.setLayoutParams(localLayoutParams);
        return true;
    }
}
