/*
 * A photo viewer listener for the order list. A tap on any image, whatever its URL or position,
 * opens the activity's long-click menu.
 */
package app.mine.ui;

import android.widget.ImageView;

import com.peltemex.city.mine.OrderListActivity;

import app.core.photo.viewer.PhotoViewer;

public class OrderImageClickListener implements PhotoViewer.ImageLoadListener {
    private final OrderListActivity activity;

    public OrderImageClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(ImageView view, String url, int position) {
        // The tapped URL and position are not passed on to the menu.
        activity.showLongClickMenu();
    }
}
