/*
 * Each frame passes the interpolated time straight to moveToStart. The layout works out how far
 * the header travels back toward its start.
 */
package app.ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

public class SwipeRefresh3MoveAnimation extends Animation {
    private final SuperSwipeRefreshLayout layout;

    public SwipeRefresh3MoveAnimation(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        SuperSwipeRefreshLayout.moveToStart(layout, interpolatedTime);
    }
}
