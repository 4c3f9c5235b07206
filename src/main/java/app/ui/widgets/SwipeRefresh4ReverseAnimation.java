/*
 * Runs progress backwards: each frame sets it to 1 - t, so it goes from 1 down to 0; at t 0.3 it
 * is 0.7.
 */
package app.ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

public class SwipeRefresh4ReverseAnimation extends Animation {
    private final SuperSwipeRefreshLayout layout;

    public SwipeRefresh4ReverseAnimation(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        SuperSwipeRefreshLayout.setAnimationProgress(layout, 1 - interpolatedTime);
    }
}
