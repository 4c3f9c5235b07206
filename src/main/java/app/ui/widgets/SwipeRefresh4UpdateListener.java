/*
 * On each animator frame, stores the animated value as the push distance, then repositions the
 * footer.
 */
package app.ui.widgets;

import android.animation.ValueAnimator;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

public class SwipeRefresh4UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final SuperSwipeRefreshLayout layout;

    public SwipeRefresh4UpdateListener(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces Integer values. The distance is set first, so
        // the footer update reads the new value.
        SuperSwipeRefreshLayout.setPushDistance(layout, (Integer) animation.getAnimatedValue());
        SuperSwipeRefreshLayout.updateFooterViewPosition(layout);
    }

}
