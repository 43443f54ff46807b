/*
 * Click handler for one menu cell that flips its two images and, through AnimationEndHandler,
 * opens that cell's item when the flip ends. Both animations belong to the adapter's owning
 * activity and are shared by every cell.
 */
package app.cynetia.ui;

import android.view.View;
import android.widget.ImageView;

import com.fenvirel.daroyab.MainDaroYab;

public class FlipClickListener implements View.OnClickListener {
    public final MainDaroYab.MenuAdapter parent;
    public final int position;
    public final ImageView imageFirst;
    public final ImageView imageSecond;

    public FlipClickListener(MainDaroYab.MenuAdapter parent, int position, ImageView imageFirst, ImageView imageSecond) {
        this.parent = parent;
        this.position = position;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
    }

    @Override
    public void onClick(View view) {
        // The shared listener is replaced on every click, so the cell tapped most recently decides
        // which item opens.
        parent.owner.ridiAnimation.setAnimationListener(new AnimationEndHandler(this));

        // A flip starts only when the shared animation has never run or has finished, so taps
        // during a flip start nothing.
        if (parent.owner.ridiAnimation.hasEnded() || !parent.owner.ridiAnimation.hasStarted()) {
            imageFirst.startAnimation(parent.owner.ridiRevAnimation);
            imageSecond.startAnimation(parent.owner.ridiAnimation);
        }
    }
}
