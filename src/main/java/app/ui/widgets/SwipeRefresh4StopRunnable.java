package app.ui.widgets;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout4;

/**
 * Resets the layout's target view each time it is run.
 */
public class SwipeRefresh4StopRunnable implements Runnable {
    private final SuperSwipeRefreshLayout4 layout;

    public SwipeRefresh4StopRunnable(SuperSwipeRefreshLayout4 layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.resetTargetLayout();
    }
}
