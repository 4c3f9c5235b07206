/*
 * A Runnable whose run calls refresh on the given layout, so that call can be posted wherever a
 * Runnable is expected.
 */
package app.ui.widgets;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout;

public class SwipeRefresh3RefreshRunnable implements Runnable {
    private final SuperSwipeRefreshLayout layout;

    public SwipeRefresh3RefreshRunnable(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.refresh();
    }
}
