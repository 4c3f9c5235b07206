package app.ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout4;

public class SwipeRefresh4OffsetAnimation extends Animation {
    private final SuperSwipeRefreshLayout4 layout;


    public SwipeRefresh4OffsetAnimation(SuperSwipeRefreshLayout4 layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Scale falls linearly from the starting scale to 0. For example, a starting scale of 0.8
        // at time 0.25 gives 0.6.
        float alpha = SuperSwipeRefreshLayout4.getStartingScale(layout) - SuperSwipeRefreshLayout4.getStartingScale(layout) * interpolatedTime;
        SuperSwipeRefreshLayout4.setAnimationProgress(layout, alpha);
        // The move toward the start happens in the same frame as the scale change.
        SuperSwipeRefreshLayout4.moveToStart(layout, interpolatedTime);
    }
}
