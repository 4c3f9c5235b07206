/*
 * A ViewDragHelper callback that makes a SwipeLayout's content view slide horizontally. Only the
 * content view can be captured. Its position is clamped by the helper for the current swipe mode:
 * modes 1, 2 and 3 go to the left, right and both helpers. On release the content settles to a
 * mode-specific left. Drag-state changes are forwarded once each, and the menus are offset by the
 * same dx when menu following is on.
 */
package app.ui.widgets;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import android.view.View;

import com.peltemex.city.baseview.SwipeLayout;

public class SwipeDragCallback extends ViewDragHelper.Callback {
    private final SwipeLayout swipeLayout;

    public SwipeDragCallback(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public boolean tryCaptureView(@NonNull View child, int pointerId) {
        // Matches by view id, so children other than the content view, such as the menus, are
        // never dragged directly.
        return child.getId() == SwipeLayout.getContentView(swipeLayout).getId();
    }

    @Override
    public int getViewHorizontalDragRange(@NonNull View child) {
        // A range above zero is what lets ViewDragHelper treat a horizontal move past touch slop
        // as a drag of this child.
        return SwipeLayout.getHorizontalDragRange(swipeLayout);
    }

    @Override
    public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
        // With swiping disabled, or in a mode other than 1 to 3, the content is pinned at left 0.
        if (!SwipeLayout.isSwipeEnabled(swipeLayout)) {
            return 0;
        }
        switch (SwipeLayout.getSwipeMode(swipeLayout)) {
            case 1:
                return SwipeLayout.clampLeftMode(swipeLayout, left);
            case 2:
                return SwipeLayout.clampRightMode(swipeLayout, left);
            case 3:
                return SwipeLayout.clampBothMode(swipeLayout, left, dx);
        }
        return 0;
    }

    @Override
    public void onViewReleased(@NonNull View releasedChild, float velocityX, float velocityY) {
        int settleLeft = 0;
        if (SwipeLayout.getSwipeMode(swipeLayout) == 1) {
            settleLeft = SwipeLayout.settleLeftMode(swipeLayout, velocityX);
        } else if (SwipeLayout.getSwipeMode(swipeLayout) == 2) {
            settleLeft = SwipeLayout.settleRightMode(swipeLayout, velocityX);
        } else if (SwipeLayout.getSwipeMode(swipeLayout) == 3) {
            settleLeft = SwipeLayout.settleBothMode(swipeLayout, velocityX);
            // A result of -1 from the both-mode settle falls back to the layout's default settle
            // position.
            if (settleLeft == -1) {
                settleLeft = SwipeLayout.getDefaultSettleLeft(swipeLayout);
            }
        }
        // The top is left unchanged, so the settle moves horizontally only. A true result means
        // the settle is still running, so another animation frame is requested.
        if (SwipeLayout.getDragHelper(swipeLayout).settleCapturedViewAt(settleLeft, SwipeLayout.getContentView(swipeLayout).getTop())) {
            ViewCompat.postInvalidateOnAnimation(swipeLayout);
        }
    }

    @Override
    public void onViewDragStateChanged(int state) {
        // Repeated reports of the same state are dropped, so listeners hear only real changes.
        if (state == SwipeLayout.getDragState(swipeLayout)) {
            return;
        }

        if (SwipeLayout.shouldDispatchState(swipeLayout, state)) {
            SwipeLayout.dispatchSwipeState(swipeLayout);
        }

        // The state is stored last, so shouldDispatchState and dispatchSwipeState both still see
        // the previous state.
        SwipeLayout.setDragState(swipeLayout, state);
    }

    @Override
    public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
        SwipeLayout.setContentLeft(swipeLayout, left);
        // The menus move by the same dx as the content. In mode 3 both menus shift.
        if (SwipeLayout.isMenuFollowing(swipeLayout)) {
            if (SwipeLayout.getSwipeMode(swipeLayout) == 1) {
                SwipeLayout.getLeftMenu(swipeLayout).offsetLeftAndRight(dx);
            } else if (SwipeLayout.getSwipeMode(swipeLayout) == 2) {
                SwipeLayout.getRightMenu(swipeLayout).offsetLeftAndRight(dx);
            } else if (SwipeLayout.getSwipeMode(swipeLayout) == 3) {
                SwipeLayout.getRightMenu(swipeLayout).offsetLeftAndRight(dx);
                SwipeLayout.getLeftMenu(swipeLayout).offsetLeftAndRight(dx);
            }
        }
    }
}
