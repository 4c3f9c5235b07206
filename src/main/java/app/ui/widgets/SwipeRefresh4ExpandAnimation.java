package app.ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout4;

public class SwipeRefresh4ExpandAnimation extends Animation {
    private final SuperSwipeRefreshLayout4 layout;

    public SwipeRefresh4ExpandAnimation(SuperSwipeRefreshLayout4 layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // With a custom start, the target is the spinner's final offset. Otherwise it is reduced
        // by |originalOffsetTop|, for example 160 - |-40| = 120.
        int targetTop = (int) (SuperSwipeRefreshLayout4.isUsingCustomStart(layout) ? SuperSwipeRefreshLayout4.getSpinnerFinalOffset(layout) : SuperSwipeRefreshLayout4.getSpinnerFinalOffset(layout) - Math.abs(layout.originalOffsetTop));
        int endTarget = layout.fromOffset + (int) ((targetTop - layout.fromOffset) * interpolatedTime);
        // The offset is applied relative to the header's current top, so that top is subtracted
        // first.
        int offset = endTarget - SuperSwipeRefreshLayout4.getHeadViewContainer(layout).getTop();
        SuperSwipeRefreshLayout4.setTargetOffsetTopAndBottom(layout, offset, false);
    }

    @Override
    public void setAnimationListener(Animation.AnimationListener listener) {
        super.setAnimationListener(listener);
    }
}
