/*
 * Sets progress to the interpolated time on every frame, rising from 0 toward 1. For example, t
 * 0.4 sets 0.4.
 */
package app.ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

public class SwipeRefresh4StepAnimation extends Animation {
    private final SuperSwipeRefreshLayout layout;

    public SwipeRefresh4StepAnimation(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        SuperSwipeRefreshLayout.setAnimationProgress(layout, interpolatedTime);
    }
}
