/*
 * Listener for a header animation. Progress is switched off while the animation runs and back on
 * at its end. If the layout is refreshing and notification is wanted, the default progress header
 * is started and the refresh listener is called. Otherwise the header is returned to its resting
 * position, by scale or by offset.
 */
package app.ui.widgets;

import android.view.animation.Animation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

public class SwipeRefresh3AnimationListener implements Animation.AnimationListener {
    private final SuperSwipeRefreshLayout layout;

    public SwipeRefresh3AnimationListener(SuperSwipeRefreshLayout layout) {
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
            if (SuperSwipeRefreshLayout.shouldNotify(layout)) {
                if (SuperSwipeRefreshLayout.isDefaultHeaderEnabled(layout)) {
                    SuperSwipeRefreshLayout.getDefaultProgressView(layout).setAlpha(1.0f);
                    SuperSwipeRefreshLayout.getDefaultProgressView(layout).setOnDraw(true);
                    // The progress view is run on a new Thread each time a notified refresh
                    // reaches this point.
                    new Thread(SuperSwipeRefreshLayout.getDefaultProgressView(layout)).start();
                }
                if (SuperSwipeRefreshLayout.getRefreshListener(layout) != null) {
                    SuperSwipeRefreshLayout.getRefreshListener(layout).onRefresh();
                }
            }
        } else if (SuperSwipeRefreshLayout.isScaleMode(layout)) {
            // In scale mode the header is reset by dropping its progress to 0 instead of moving
            // it.
            SuperSwipeRefreshLayout.setAnimationProgress(layout, 0.0f);
        } else {
            // The shift is the difference between rest and current positions. For example, with
            // originalOffsetTop -40 and a current offset of 60, the shift is -100, landing the
            // header at -40.
            SuperSwipeRefreshLayout.setTargetOffsetTopAndBottom(layout, layout.originalOffsetTop - SuperSwipeRefreshLayout.getCurrentOffsetTop(layout), true);
        }
        // Whatever branch ran, the stored offset is resynced to the header container's actual top
        // before listeners are updated.
        SuperSwipeRefreshLayout.setCurrentTargetOffsetTop(layout, SuperSwipeRefreshLayout.getHeadViewContainer(layout).getTop());
        SuperSwipeRefreshLayout.updateListenerCallback(layout);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
