package app.ui.widgets.refresh.shoot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.peltemex.city.baseview.shootrefreshview.ShootRefreshView2;

public class ReleaseAnimatorListener extends AnimatorListenerAdapter {
    private final ShootRefreshView2 view;

    public ReleaseAnimatorListener(ShootRefreshView2 view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The spokes, grown to the circle, now fold in and turn.
        ShootRefreshView2.getPullAnimator(view).start();
    }
}
