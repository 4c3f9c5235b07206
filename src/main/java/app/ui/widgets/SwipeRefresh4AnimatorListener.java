/*
 * Ends a footer animator. A positive index with a push listener present enters loading-more and
 * calls onLoadMore. Any other case, for example index 0 or no listener, resets the target layout
 * and clears loading-more.
 */
package app.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

public class SwipeRefresh4AnimatorListener extends AnimatorListenerAdapter {
    private final SuperSwipeRefreshLayout layout;
    private final int index;

    public SwipeRefresh4AnimatorListener(SuperSwipeRefreshLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (index > 0 && SuperSwipeRefreshLayout.getPushListener(layout) != null) {
            SuperSwipeRefreshLayout.setLoadingMore(layout, true);
            SuperSwipeRefreshLayout.getPushListener(layout).onLoadMore();
        } else {
            layout.resetTargetLayout();
            SuperSwipeRefreshLayout.setLoadingMore(layout, false);
        }
    }
}
