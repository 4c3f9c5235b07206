package app.ui.widgets;

import android.animation.ValueAnimator;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout4;

public class SwipeRefresh4UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final SuperSwipeRefreshLayout4 layout;

    public SwipeRefresh4UpdateListener(SuperSwipeRefreshLayout4 layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast throws. Each frame sets the push
        // distance before repositioning the footer.
        SuperSwipeRefreshLayout4.setPushDistance(layout, (Integer) animation.getAnimatedValue());
        SuperSwipeRefreshLayout4.updateFooterViewPosition(layout);
    }

}
