package app.ui.widgets;

import com.peltemex.city.baseview.SuperSwipeRefreshLayout3;

/**
 * Calls refresh() on the layout each time it is run.
 */
public class SwipeRefresh3RefreshRunnable implements Runnable {
    private final SuperSwipeRefreshLayout3 layout;

    public SwipeRefresh3RefreshRunnable(SuperSwipeRefreshLayout3 layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.refresh();
    }
}
