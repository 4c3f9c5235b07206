package app.ui.widgets.refresh.shoot;

import android.animation.ValueAnimator;

import com.peltemex.city.baseview.shootrefreshview.ShootRefreshView2;

public class PullUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ShootRefreshView2 view;

    public PullUpdateListener(ShootRefreshView2 view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator itself sets arcSweep and rotation through the two properties.
        view.invalidate();
    }
}
