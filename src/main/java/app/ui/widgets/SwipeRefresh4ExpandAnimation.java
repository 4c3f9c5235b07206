/*
 * Moves the header from fromOffset toward the spinner's final position. With a custom start that
 * position is spinnerFinalOffset itself; otherwise it is pulled back by the absolute
 * originalOffsetTop.
 */
package app.ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

public class SwipeRefresh4ExpandAnimation extends Animation {
    private final SuperSwipeRefreshLayout layout;

    public SwipeRefresh4ExpandAnimation(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: spinnerFinalOffset 64 with originalOffsetTop -40 gives 24. The cast truncates
        // any fraction.
        int targetTop = (int) (SuperSwipeRefreshLayout.isUsingCustomStart(layout) ? SuperSwipeRefreshLayout.getSpinnerFinalOffset(layout) : SuperSwipeRefreshLayout.getSpinnerFinalOffset(layout) - Math.abs(layout.originalOffsetTop));
        // Example: from -40 at t 0.5, this gives -40 + (int)(64 * 0.5) = -8. It is then turned
        // into a shift from the header's current top.
        int endTarget = layout.fromOffset + (int) ((targetTop - layout.fromOffset) * interpolatedTime);
        int offset = endTarget - SuperSwipeRefreshLayout.getHeadViewContainer(layout).getTop();
        SuperSwipeRefreshLayout.setTargetOffsetTopAndBottom(layout, offset, false);
    }

    @Override
    public void setAnimationListener(Animation.AnimationListener listener) {
        super.setAnimationListener(listener);
    }
}
