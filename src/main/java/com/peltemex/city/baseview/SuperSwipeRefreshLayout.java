/*
 * Places a header container above one content child and moves both by the same offset as the user
 * pulls down. While the content cannot scroll up, onInterceptTouchEvent takes a downward move past
 * the touch slop, and onTouchEvent turns half the finger travel into an offset, then on release
 * either refreshes or sends the header back. currentTargetOffsetTop, originalOffsetTop and
 * spinnerFinalOffset are shared with the animation and listener classes through the static
 * accessors, which move the views by deltas. refresh and finishRefresh both run a 200 ms header
 * animation reporting to animationListener.
 */
package com.peltemex.city.baseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import app.ui.widgets.SwipeRefresh4AnimationListener;
import app.ui.widgets.SwipeRefresh4ExpandAnimation;
import app.ui.widgets.SwipeRefresh4ProgressAnimation;
import app.ui.widgets.SwipeRefresh4ReverseAnimation;

/**
 * Pull-to-refresh layout around one content child. Pulling the content down past the header's
 * height and letting go refreshes; finishRefresh() puts the header back. The header is the view
 * given to setHeaderView, or a spinning circle.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * onPull receives the header's offset from its resting top; onRefreshStateChanged receives
     * whether the current pull is past the threshold.
     */
    public interface RefreshListener {
        void onRefresh();

        void onPull(int distance);

        default void onRefreshStateChanged(boolean enable) {
        }

        default void onCancel() {
        }
    }

    public interface PushListener {
        void onLoadMore();
    }

    /**
     * Resting top of the header, minus its measured height, so it sits just above the view;
     * fromOffset is where the running header animation started.
     */
    public int originalOffsetTop;
    public int fromOffset;
    private final FrameLayout headViewContainer;
    private final ProgressView defaultProgressView;
    private final Animation.AnimationListener animationListener = new SwipeRefresh4AnimationListener(this);
    private final int touchSlop;
    private View target;
    private RefreshListener listener;
    private PushListener pushListener;
    /**
     * spinnerFinalOffset starts at -1 so the first measure records the header height; pushDistance
     * is how far updateFooterViewPosition lifts the content.
     */
    private int currentTargetOffsetTop, spinnerFinalOffset = -1, pushDistance;
    private float initialY;
    private boolean refreshing, notify, progressEnabled = true, targetScrollWithLayout = true, loadingMore;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headViewContainer = new FrameLayout(context);
        defaultProgressView = new ProgressView(context);
        // The default header is a 50 dp square centred in the container, converted to pixels by
        // screen density.
        int size = (int) (50 * getResources().getDisplayMetrics().density);
        headViewContainer.addView(defaultProgressView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        addView(headViewContainer);
    }

    public void setHeaderView(View view) {
        // Removing all views also takes out the default progress view, which
        // isDefaultHeaderEnabled sees as a null parent.
        headViewContainer.removeAllViews();
        headViewContainer.addView(view);
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
    }

    public void setOnPullRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /** Starts refreshing as a long enough pull does: the header slides into view, then onRefresh. */
    public void refresh() {
        // With refreshing set, canPull is false, so touches are ignored until finishRefresh clears
        // it.
        refreshing = notify = true;
        animateHeader(new SwipeRefresh4ExpandAnimation(this));
    }

    public void finishRefresh() {
        refreshing = false;
        // Clearing the flag ends the default spinner's run loop before the header animates away.
        defaultProgressView.setOnDraw(false);
        animateHeader(new SwipeRefresh4ProgressAnimation(this));
    }

    public void resetTargetLayout() {
        setPushDistance(this, 0);
        updateFooterViewPosition(this);
    }

    private void animateHeader(Animation animation) {
        // The animation starts from wherever the header is now, for example mid-pull.
        fromOffset = currentTargetOffsetTop;
        headViewContainer.setVisibility(VISIBLE);
        animation.setDuration(200);
        animation.setAnimationListener(animationListener);
        headViewContainer.clearAnimation();
        headViewContainer.startAnimation(animation);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first child that is not the header becomes the target; once set it is kept on later
        // passes.
        for (int i = 0; target == null && i < getChildCount(); i++) {
            target = getChildAt(i) != headViewContainer ? getChildAt(i) : null;
        }
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        target.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        headViewContainer.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // When the header's height changes and no refresh is running, its resting top moves to
        // just above the view: height 120 gives -120. During a refresh the offsets are left as
        // they are.
        if (spinnerFinalOffset != headViewContainer.getMeasuredHeight() && !refreshing) {
            spinnerFinalOffset = headViewContainer.getMeasuredHeight();
            originalOffsetTop = currentTargetOffsetTop = -spinnerFinalOffset;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // Content is shifted down by how far the header has moved from rest, so a re-layout keeps
        // the pulled position; with targetScrollWithLayout off only the header moves.
        int top = getPaddingTop() + (targetScrollWithLayout ? currentTargetOffsetTop - originalOffsetTop : 0);
        target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        headViewContainer.layout(left, currentTargetOffsetTop, left + headViewContainer.getMeasuredWidth(), currentTargetOffsetTop + headViewContainer.getMeasuredHeight());
    }

    private boolean canPull() {
        return progressEnabled && !refreshing && !loadingMore && !canScrollUp(target);
    }

    /**
     * Counts as scrollable up if the view itself can scroll up, or any visible descendant can or
     * has its top above its parent's top.
     */
    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() == VISIBLE && (child.getTop() < 0 || canScrollUp(child))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            initialY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - initialY > touchSlop) {
            // Moving initialY by the slop makes the pull start from zero at the point of
            // interception instead of jumping by the slop.
            initialY += touchSlop;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        // The pull is half the finger travel and never negative: 300 px down gives 150.
        int distance = (int) Math.max(0, (ev.getY() - initialY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                headViewContainer.setVisibility(VISIBLE);
                // The delta brings the header from its current top to originalOffsetTop +
                // distance: rest -120, pull 150, current -60 gives a delta of 90, reaching 30.
                setTargetOffsetTopAndBottom(this, originalOffsetTop + distance - currentTargetOffsetTop, true);
                if (listener != null) {
                    listener.onRefreshStateChanged(distance > spinnerFinalOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past the header's height refreshes; otherwise the header goes back and
                // onCancel fires. Header 120: a pull of 150 refreshes, a pull of 100 cancels.
                if (distance > spinnerFinalOffset) {
                    refresh();
                } else {
                    finishRefresh();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
        }
        return false;
    }

    // Accessors used by the app.ui.widgets.SwipeRefresh3*/SwipeRefresh4* animations and listeners.

    public static void setProgressEnabled(SuperSwipeRefreshLayout layout, boolean enabled) {
        layout.progressEnabled = enabled;
    }

    public static boolean isRefreshing(SuperSwipeRefreshLayout layout) {
        return layout.refreshing;
    }

    public static boolean shouldNotify(SuperSwipeRefreshLayout layout) {
        return layout.notify;
    }

    public static boolean isDefaultHeaderEnabled(SuperSwipeRefreshLayout layout) {
        return layout.defaultProgressView.getParent() != null;
    }

    public static ProgressView getDefaultProgressView(SuperSwipeRefreshLayout layout) {
        return layout.defaultProgressView;
    }

    public static RefreshListener getRefreshListener(SuperSwipeRefreshLayout layout) {
        return layout.listener;
    }

    public static PushListener getPushListener(SuperSwipeRefreshLayout layout) {
        return layout.pushListener;
    }

    /** The header always slides; it is never scaled in instead. */
    public static boolean isScaleMode(SuperSwipeRefreshLayout layout) {
        return false;
    }

    public static boolean isUsingCustomStart(SuperSwipeRefreshLayout layout) {
        return false;
    }

    public static float getSpinnerFinalOffset(SuperSwipeRefreshLayout layout) {
        return layout.spinnerFinalOffset;
    }

    public static float getStartingScale(SuperSwipeRefreshLayout layout) {
        return layout.headViewContainer.getScaleY();
    }

    public static void setAnimationProgress(SuperSwipeRefreshLayout layout, float progress) {
        layout.headViewContainer.setScaleX(progress);
        layout.headViewContainer.setScaleY(progress);
    }

    public static void startScaleDownAnimation(SuperSwipeRefreshLayout layout, Animation.AnimationListener listener) {
        // Runs 150 ms and first cancels any animation already on the header.
        Animation animation = new SwipeRefresh4ReverseAnimation(layout);
        animation.setDuration(150);
        animation.setAnimationListener(listener);
        layout.headViewContainer.clearAnimation();
        layout.headViewContainer.startAnimation(animation);
    }

    public static void setTargetOffsetTopAndBottom(SuperSwipeRefreshLayout layout, int offset, boolean requiresUpdate) {
        // The header is brought to the front to draw over the content; offset is a delta, and
        // currentTargetOffsetTop is read back from the header's new top.
        layout.headViewContainer.bringToFront();
        layout.headViewContainer.offsetTopAndBottom(offset);
        if (layout.targetScrollWithLayout) {
            layout.target.offsetTopAndBottom(offset);
        }
        layout.currentTargetOffsetTop = layout.headViewContainer.getTop();
        if (requiresUpdate) {
            layout.invalidate();
        }
        updateListenerCallback(layout);
    }

    public static int getCurrentOffsetTop(SuperSwipeRefreshLayout layout) {
        return layout.headViewContainer.getTop();
    }

    public static int getCurrentTargetOffsetTop(SuperSwipeRefreshLayout layout) {
        return layout.currentTargetOffsetTop;
    }

    public static void setCurrentTargetOffsetTop(SuperSwipeRefreshLayout layout, int top) {
        layout.currentTargetOffsetTop = top;
    }

    public static View getHeadViewContainer(SuperSwipeRefreshLayout layout) {
        return layout.headViewContainer;
    }

    public static void updateListenerCallback(SuperSwipeRefreshLayout layout) {
        if (layout.listener != null) {
            layout.listener.onPull(layout.currentTargetOffsetTop - layout.originalOffsetTop);
        }
    }

    public static void moveToStart(SuperSwipeRefreshLayout layout, float interpolatedTime) {
        // Moves linearly from fromOffset back to originalOffsetTop, turned into a delta from the
        // header's current top: from 30 to -120 at time 0.5 gives -45.
        int targetTop = layout.fromOffset + (int) ((layout.originalOffsetTop - layout.fromOffset) * interpolatedTime);
        setTargetOffsetTopAndBottom(layout, targetTop - layout.headViewContainer.getTop(), false);
    }

    public static void setLoadingMore(SuperSwipeRefreshLayout layout, boolean loadingMore) {
        layout.loadingMore = loadingMore;
    }

    public static void setPushDistance(SuperSwipeRefreshLayout layout, int distance) {
        layout.pushDistance = distance;
    }

    /** The content is lifted by the push distance. */
    public static void updateFooterViewPosition(SuperSwipeRefreshLayout layout) {
        // A negative translation lifts the content without changing its layout; a push distance of
        // 0 puts it back, as resetTargetLayout does.
        layout.target.setTranslationY(-layout.pushDistance);
    }

    /** The default header: an arc that turns while its thread runs. */
    public static class ProgressView extends View implements Runnable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Read by the run loop and written by setOnDraw and onDetachedFromWindow, so volatile
         * keeps a write visible to a loop on another thread.
         */
        private volatile boolean onDraw;
        private int angle;

        public ProgressView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
            paint.setColor(0xFFFF7A00);
        }

        public void setOnDraw(boolean onDraw) {
            this.onDraw = onDraw;
        }

        @Override
        public void run() {
            while (onDraw) {
                // Ten degrees every 30 ms is a full turn every 36 steps, just over a second;
                // postInvalidate may be called off the UI thread.
                angle = (angle + 10) % 360;
                postInvalidate();
                SystemClock.sleep(30);
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            onDraw = false;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The radius is a third of the smaller side, and the arc covers 270 of 360 degrees
            // from angle, so the gap turns with it.
            float r = Math.min(getWidth(), getHeight()) / 3f;
            canvas.drawArc(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r, angle, 270, false, paint);
        }
    }
}
