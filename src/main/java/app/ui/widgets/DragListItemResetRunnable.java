package app.ui.widgets;

import com.peltemex.city.baseview.DragListItem;

/**
 * Makes the item clickable again and clears both its dragging and sliding flags.
 */
public class DragListItemResetRunnable implements Runnable {
    private final DragListItem item;

    public DragListItemResetRunnable(DragListItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        item.setClickable(true);
        DragListItem.setDragging(item, false);
        DragListItem.setSliding(item, false);
    }
}
