/*
 * Calls reset on the ShootRefreshView2 when the animator it listens to ends, which includes after
 * a cancel, since a cancelled Animator also reports its end.
 */
package app.ui.widgets.refresh.shoot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.peltemex.city.baseview.shootrefreshview.ShootRefreshView2;

public class PullAnimatorListener extends AnimatorListenerAdapter {
    private final ShootRefreshView2 view;

    public PullAnimatorListener(ShootRefreshView2 view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The finish animation is over: back to the idle arc.
        view.reset();
    }
}
