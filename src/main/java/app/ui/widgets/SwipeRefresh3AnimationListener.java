package app.ui.widgets;

import android.view.animation.Animation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout3;

/**
 * Handles the end of the header animation. It turns progress back on, then either starts the
 * refresh or puts the header back at rest.
 */
public class SwipeRefresh3AnimationListener implements Animation.AnimationListener {
    private final SuperSwipeRefreshLayout3 layout;

    public SwipeRefresh3AnimationListener(SuperSwipeRefreshLayout3 layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Progress stays off while the animation runs. onAnimationEnd turns it back on.
        SuperSwipeRefreshLayout3.setProgressEnabled(layout, false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SuperSwipeRefreshLayout3.setProgressEnabled(layout, true);
        // The refresh listener fires only when both isRefreshing and shouldNotify hold. Otherwise
        // the header is reset by scale or by offset.
        if (SuperSwipeRefreshLayout3.isRefreshing(layout)) {
            if (SuperSwipeRefreshLayout3.shouldNotify(layout)) {
                if (SuperSwipeRefreshLayout3.isDefaultHeaderEnabled(layout)) {
                    SuperSwipeRefreshLayout3.getDefaultProgressView(layout).setAlpha(1.0f);
                    SuperSwipeRefreshLayout3.getDefaultProgressView(layout).setOnDraw(true);
                    new Thread(SuperSwipeRefreshLayout3.getDefaultProgressView(layout)).start();
                }
                if (SuperSwipeRefreshLayout3.getRefreshListener(layout) != null) {
                    SuperSwipeRefreshLayout3.getRefreshListener(layout).onRefresh();
                }
            }
        } else if (SuperSwipeRefreshLayout3.isScaleMode(layout)) {
            SuperSwipeRefreshLayout3.setAnimationProgress(layout, 0.0f);
        } else {
            // Shifts by the difference, so the header lands exactly on originalOffsetTop.
            SuperSwipeRefreshLayout3.setTargetOffsetTopAndBottom(layout, layout.originalOffsetTop - SuperSwipeRefreshLayout3.getCurrentOffsetTop(layout), true);
        }
        int targetTop = SuperSwipeRefreshLayout3.getCurrentTargetOffsetTop(layout);
        int txTop = (int) SuperSwipeRefreshLayout3.getHeadViewContainer(layout).getScaleY();
        SuperSwipeRefreshLayout3.setCurrentTargetOffsetTop(layout, targetTop - (SuperSwipeRefreshLayout3.getCurrentTargetOffsetTop(layout) * txTop));
        SuperSwipeRefreshLayout3.updateListenerCallback(layout);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
