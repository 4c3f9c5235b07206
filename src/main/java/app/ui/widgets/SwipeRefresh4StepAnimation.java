package app.ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout4;

public class SwipeRefresh4StepAnimation extends Animation {
    private final SuperSwipeRefreshLayout4 layout;

    public SwipeRefresh4StepAnimation(SuperSwipeRefreshLayout4 layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        SuperSwipeRefreshLayout4.setAnimationProgress(layout, interpolatedTime);
    }
}
