/*
 * Moves the header linearly from fromOffset back to originalOffsetTop. The change is applied as a
 * shift relative to where the header sits now.
 */
package app.ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

public class SwipeRefresh3ScrollAnimation extends Animation {
    private final SuperSwipeRefreshLayout layout;

    public SwipeRefresh3ScrollAnimation(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int targetTop = layout.originalOffsetTop;
        // Example: with fromOffset 100, originalOffsetTop -40 and t 0.5, the result is 100 +
        // (int)(-140 * 0.5) = 30.
        int endTarget = layout.fromOffset + (int) ((targetTop - layout.fromOffset) * interpolatedTime);
        // A delta, not an absolute top, because setTargetOffsetTopAndBottom moves by an offset. A
        // header at 60 heading for 30 gets -30.
        int offset = endTarget - SuperSwipeRefreshLayout.getHeadViewContainer(layout).getTop();
        SuperSwipeRefreshLayout.setTargetOffsetTopAndBottom(layout, offset, false);
    }

    @Override
    public void setAnimationListener(Animation.AnimationListener listener) {
        super.setAnimationListener(listener);
    }
}
