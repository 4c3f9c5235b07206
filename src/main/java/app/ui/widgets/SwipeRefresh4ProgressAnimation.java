/*
 * Each frame hands the interpolated time to moveToStart. Unlike the offset animation, it leaves
 * the progress value untouched.
 */
package app.ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

public class SwipeRefresh4ProgressAnimation extends Animation {
    private final SuperSwipeRefreshLayout layout;

    public SwipeRefresh4ProgressAnimation(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        SuperSwipeRefreshLayout.moveToStart(layout, interpolatedTime);
    }
}
