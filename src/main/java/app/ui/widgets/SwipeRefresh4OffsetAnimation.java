/*
 * Shrinks the progress value while the header moves back to its start, using the same interpolated
 * time for both.
 */
package app.ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

public class SwipeRefresh4OffsetAnimation extends Animation {
    private final SuperSwipeRefreshLayout layout;


    public SwipeRefresh4OffsetAnimation(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // The value is startingScale * (1 - t). For example, 0.8 at t 0.25 gives 0.6, and it
        // reaches 0 at t 1.
        float alpha = SuperSwipeRefreshLayout.getStartingScale(layout) - SuperSwipeRefreshLayout.getStartingScale(layout) * interpolatedTime;
        SuperSwipeRefreshLayout.setAnimationProgress(layout, alpha);
        SuperSwipeRefreshLayout.moveToStart(layout, interpolatedTime);
    }
}
