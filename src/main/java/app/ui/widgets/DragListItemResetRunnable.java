/*
 * Returns a swipe item to its idle state. It makes the item clickable again and clears its
 * dragging and sliding flags.
 */
package app.ui.widgets;

import com.peltemex.city.baseview.SwipeLayout;

public class DragListItemResetRunnable implements Runnable {
    private final SwipeLayout item;

    public DragListItemResetRunnable(SwipeLayout item) {
        this.item = item;
    }

    @Override
    public void run() {
        item.setClickable(true);
        SwipeLayout.setDragging(item, false);
        SwipeLayout.setSliding(item, false);
    }
}
