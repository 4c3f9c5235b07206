package app.ui.widgets;

import android.view.View;
import android.view.animation.Animation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout4;

/**
 * Works like the SuperSwipeRefreshLayout3 listener, but hides the header when not refreshing and
 * takes the stored offset from the header's real top.
 */
public class SwipeRefresh4AnimationListener implements Animation.AnimationListener {
    private final SuperSwipeRefreshLayout4 layout;

    public SwipeRefresh4AnimationListener(SuperSwipeRefreshLayout4 layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        SuperSwipeRefreshLayout4.setProgressEnabled(layout, false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SuperSwipeRefreshLayout4.setProgressEnabled(layout, true);
        if (SuperSwipeRefreshLayout4.isRefreshing(layout)) {
            if (SuperSwipeRefreshLayout4.shouldNotify(layout)) {
                if (SuperSwipeRefreshLayout4.isDefaultHeaderEnabled(layout)) {
                    SuperSwipeRefreshLayout4.getDefaultProgressView(layout).setAlpha(1.0f);
                    SuperSwipeRefreshLayout4.getDefaultProgressView(layout).setOnDraw(true);
                    new Thread(SuperSwipeRefreshLayout4.getDefaultProgressView(layout)).start();
                }
                if (SuperSwipeRefreshLayout4.getRefreshListener(layout) != null) {
                    SuperSwipeRefreshLayout4.getRefreshListener(layout).onRefresh();
                }
            }
        } else {
            // The header is hidden only on the path that is not refreshing, and before it is
            // reset.
            SuperSwipeRefreshLayout4.getHeadViewContainer(layout).setVisibility(View.GONE);
            if (SuperSwipeRefreshLayout4.isScaleMode(layout)) {
                SuperSwipeRefreshLayout4.setAnimationProgress(layout, 0.0f);
            } else {
                SuperSwipeRefreshLayout4.setTargetOffsetTopAndBottom(layout, layout.originalOffsetTop - SuperSwipeRefreshLayout4.getCurrentOffsetTop(layout), true);
            }
        }
        // Reads the header's actual top after any reset above, so the stored offset matches the
        // view.
        SuperSwipeRefreshLayout4.setCurrentTargetOffsetTop(layout, SuperSwipeRefreshLayout4.getHeadViewContainer(layout).getTop());
        SuperSwipeRefreshLayout4.updateListenerCallback(layout);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
