/*
 * A Runnable whose run calls resetTargetLayout on the given layout, so the reset can be posted or
 * delayed.
 */
package app.ui.widgets;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

public class SwipeRefresh4StopRunnable implements Runnable {
    private final SuperSwipeRefreshLayout layout;

    public SwipeRefresh4StopRunnable(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.resetTargetLayout();
    }
}
