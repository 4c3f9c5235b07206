/*
 * Sets the layout's animation progress to the interpolated time on every frame. Progress follows
 * the interpolator, normally from 0 at the start to 1 at the end.
 */
package app.ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

public class SwipeRefresh3StepAnimation extends Animation {
    private final SuperSwipeRefreshLayout layout;

    public SwipeRefresh3StepAnimation(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        SuperSwipeRefreshLayout.setAnimationProgress(layout, interpolatedTime);
    }
}
