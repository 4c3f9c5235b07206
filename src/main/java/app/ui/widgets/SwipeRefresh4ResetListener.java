/*
 * Animation listener that acts only when its animation ends.
 */
package app.ui.widgets;

import android.view.animation.Animation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

public class SwipeRefresh4ResetListener implements Animation.AnimationListener {
    private final SuperSwipeRefreshLayout layout;

    public SwipeRefresh4ResetListener(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Outside scale mode, a scale-down animation follows with no listener. In scale mode
        // nothing further happens here.
        if (!SuperSwipeRefreshLayout.isScaleMode(layout)) {
            SuperSwipeRefreshLayout.startScaleDownAnimation(layout, null);
        }
    }
}
