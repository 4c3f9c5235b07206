/*
 * Runs when a header animation starts and ends. At the start it blocks progress updates; at the
 * end it re-enables them. A refreshing layout with notification wanted starts the default progress
 * header and calls the refresh listener. Otherwise the header container is set to GONE, then reset
 * by progress 0 in scale mode or moved back to originalOffsetTop. Both paths finish by storing the
 * container's top as the current offset and updating listeners.
 */
package app.ui.widgets;

import android.view.View;
import android.view.animation.Animation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

/**
 * Works like SwipeRefresh3AnimationListener, but hides the header when not refreshing.
 */
public class SwipeRefresh4AnimationListener implements Animation.AnimationListener {
    private final SuperSwipeRefreshLayout layout;

    public SwipeRefresh4AnimationListener(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        SuperSwipeRefreshLayout.setProgressEnabled(layout, false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SuperSwipeRefreshLayout.setProgressEnabled(layout, true);
        if (SuperSwipeRefreshLayout.isRefreshing(layout)) {
            // A refresh without notification skips both the progress start and the listener call.
            if (SuperSwipeRefreshLayout.shouldNotify(layout)) {
                if (SuperSwipeRefreshLayout.isDefaultHeaderEnabled(layout)) {
                    SuperSwipeRefreshLayout.getDefaultProgressView(layout).setAlpha(1.0f);
                    SuperSwipeRefreshLayout.getDefaultProgressView(layout).setOnDraw(true);
                    // A new Thread runs the progress view on each notified refresh.
                    new Thread(SuperSwipeRefreshLayout.getDefaultProgressView(layout)).start();
                }
                if (SuperSwipeRefreshLayout.getRefreshListener(layout) != null) {
                    SuperSwipeRefreshLayout.getRefreshListener(layout).onRefresh();
                }
            }
        } else {
            // The container is hidden before it is repositioned.
            SuperSwipeRefreshLayout.getHeadViewContainer(layout).setVisibility(View.GONE);
            if (SuperSwipeRefreshLayout.isScaleMode(layout)) {
                SuperSwipeRefreshLayout.setAnimationProgress(layout, 0.0f);
            } else {
                // Example: with originalOffsetTop -40 and a current offset of 25, the header is
                // shifted by -65.
                SuperSwipeRefreshLayout.setTargetOffsetTopAndBottom(layout, layout.originalOffsetTop - SuperSwipeRefreshLayout.getCurrentOffsetTop(layout), true);
            }
        }
        SuperSwipeRefreshLayout.setCurrentTargetOffsetTop(layout, SuperSwipeRefreshLayout.getHeadViewContainer(layout).getTop());
        SuperSwipeRefreshLayout.updateListenerCallback(layout);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
