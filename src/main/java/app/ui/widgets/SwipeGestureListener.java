/*
 * A gesture listener that, once a scroll starts, asks the parent to stop intercepting touches so
 * the swipe stays with this layout.
 */
package app.ui.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.peltemex.city.baseview.SwipeLayout;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final SwipeLayout swipeLayout;

    public SwipeGestureListener(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A detached layout has no parent.
        if (swipeLayout.getParent() != null) {
            swipeLayout.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the scroll unconsumed.
        return false;
    }
}
