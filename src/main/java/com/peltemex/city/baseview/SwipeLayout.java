/*
 * Sorts its children by horizontal gravity into left menu, right menu and content, then after each
 * layout moves the menus to sit beside the content at contentLeft. Touches feed a ViewDragHelper
 * and a GestureDetector whose callbacks read and set this state through the static accessors:
 * clamp methods limit how far the content moves and settle methods pick where it comes to rest.
 * setDragState makes the row unclickable while it moves, and dispatchSwipeState posts the reset
 * once it is idle.
 */
package com.peltemex.city.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.ui.widgets.DragListItemResetRunnable;
import app.ui.widgets.SwipeDragCallback;
import app.ui.widgets.SwipeGestureListener;

/**
 * List row whose content is dragged sideways to show the menus beside it: the child with
 * layout_gravity start is the left menu, the one with end the right menu, the other the content.
 * While the row moves it is not clickable; once it rests DragListItemResetRunnable makes it so again.
 */
public class SwipeLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private final GestureDetector gestureDetector;
    private View contentView, leftMenu, rightMenu;
    private int contentLeft, dragState;
    private boolean dragging, sliding;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Gravity is resolved to absolute, so start and end follow the layout direction; a child
        // with neither left nor right gravity is the content, and with repeats the last child of a
        // kind is used.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (gravity == Gravity.LEFT) {
                leftMenu = child;
            } else if (gravity == Gravity.RIGHT) {
                rightMenu = child;
            } else {
                contentView = child;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The FrameLayout puts each child at its resting spot; these offsets re-apply the drag so
        // the left menu ends where the content starts and the right menu starts where it ends.
        // Example: contentLeft 80, left menu 80 wide: content at 80, menu at 0.
        contentView.offsetLeftAndRight(contentLeft);
        if (leftMenu != null) {
            leftMenu.offsetLeftAndRight(contentLeft - leftMenu.getWidth());
        }
        if (rightMenu != null) {
            rightMenu.offsetLeftAndRight(contentLeft + rightMenu.getWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging or settling, every event is taken from the children; otherwise the drag
        // helper decides.
        return dragging || sliding || dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps drawing frames while the helper is still settling a view.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private static int width(View menu) {
        return menu == null ? 0 : menu.getWidth();
    }

    private static int settle(SwipeLayout layout, float velocity, int position, int menuWidth) {
        float min = layout.dragHelper.getMinVelocity();
        // A fling toward opening above the minimum velocity opens to menuWidth, a fling the other
        // way closes, and otherwise it opens only past half the menu. Menu 200, no fling: position
        // 120 gives 200, position 80 gives 0.
        return velocity > min || velocity > -min && position > menuWidth / 2 ? menuWidth : 0;
    }

    // Accessors used by app.ui.widgets.SwipeDragCallback, SwipeGestureListener and DragListItemResetRunnable.

    public static View getContentView(SwipeLayout layout) {
        return layout.contentView;
    }

    public static View getLeftMenu(SwipeLayout layout) {
        return layout.leftMenu;
    }

    public static View getRightMenu(SwipeLayout layout) {
        return layout.rightMenu;
    }

    public static int getHorizontalDragRange(SwipeLayout layout) {
        return width(layout.leftMenu) + width(layout.rightMenu);
    }

    public static boolean isSwipeEnabled(SwipeLayout layout) {
        return layout.isEnabled();
    }

    /** 1: left menu only, 2: right menu only, 3: both. */
    public static int getSwipeMode(SwipeLayout layout) {
        return (layout.leftMenu != null ? 1 : 0) | (layout.rightMenu != null ? 2 : 0);
    }

    /** The menus always move with the content. */
    public static boolean isMenuFollowing(SwipeLayout layout) {
        return true;
    }

    public static int clampLeftMode(SwipeLayout layout, int left) {
        // Left-only mode keeps contentLeft within [0, left menu width], right-only within [-right
        // menu width, 0], and both modes within the outer limits of the two.
        return Math.max(0, Math.min(left, width(layout.leftMenu)));
    }

    public static int clampRightMode(SwipeLayout layout, int left) {
        return Math.max(-width(layout.rightMenu), Math.min(left, 0));
    }

    public static int clampBothMode(SwipeLayout layout, int left, int dx) {
        return Math.max(-width(layout.rightMenu), Math.min(left, width(layout.leftMenu)));
    }

    public static int settleLeftMode(SwipeLayout layout, float velocityX) {
        return settle(layout, velocityX, layout.contentLeft, width(layout.leftMenu));
    }

    public static int settleRightMode(SwipeLayout layout, float velocityX) {
        // Mirrors the left case by negating velocity and position, then negating the result: right
        // menu 200, contentLeft -150 gives -200.
        return -settle(layout, -velocityX, -layout.contentLeft, width(layout.rightMenu));
    }

    /** -1 when the content rests in the middle. */
    public static int settleBothMode(SwipeLayout layout, float velocityX) {
        return layout.contentLeft > 0 ? settleLeftMode(layout, velocityX) : layout.contentLeft < 0 ? settleRightMode(layout, velocityX) : -1;
    }

    public static int getDefaultSettleLeft(SwipeLayout layout) {
        return 0;
    }

    public static ViewDragHelper getDragHelper(SwipeLayout layout) {
        return layout.dragHelper;
    }

    public static int getDragState(SwipeLayout layout) {
        return layout.dragState;
    }

    public static void setDragState(SwipeLayout layout, int state) {
        // Any non-idle state makes the row unclickable and sets dragging and sliding from the
        // state; going idle leaves both flags and clickability as they are.
        layout.dragState = state;
        if (state != ViewDragHelper.STATE_IDLE) {
            layout.setClickable(false);
            setDragging(layout, state == ViewDragHelper.STATE_DRAGGING);
            setSliding(layout, state == ViewDragHelper.STATE_SETTLING);
        }
    }

    public static boolean shouldDispatchState(SwipeLayout layout, int state) {
        return state == ViewDragHelper.STATE_IDLE;
    }

    public static void dispatchSwipeState(SwipeLayout layout) {
        // Posted, so the reset runs after the drag helper's current callback returns.
        layout.post(new DragListItemResetRunnable(layout));
    }

    public static void setContentLeft(SwipeLayout layout, int left) {
        layout.contentLeft = left;
    }

    public static void setDragging(SwipeLayout layout, boolean dragging) {
        layout.dragging = dragging;
    }

    public static void setSliding(SwipeLayout layout, boolean sliding) {
        layout.sliding = sliding;
    }
}
