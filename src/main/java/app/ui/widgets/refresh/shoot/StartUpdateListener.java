/*
 * On each animation frame, stores the animator's current value as the view's rotation angle and
 * redraws. This is the same value RotationProperty writes, and the animator must produce Floats.
 */
package app.ui.widgets.refresh.shoot;

import android.animation.ValueAnimator;

import com.peltemex.city.baseview.shootrefreshview.ShootRefreshView2;

public class StartUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ShootRefreshView2 view;

    public StartUpdateListener(ShootRefreshView2 view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ShootRefreshView2.setRotationAngle(view, (Float) animation.getAnimatedValue());
        view.invalidate();
    }
}
