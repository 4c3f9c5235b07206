/*
 * Keeps a rectangle for its children and moves it along one axis as a finger drags. layoutImage
 * stores the rectangle, clamp span and axis and requests layout; onMeasure sizes each child
 * exactly to the rectangle and onLayout places it there. Each ACTION_MOVE shifts the rectangle and
 * requests layout again, so the drag is seen through the normal layout pass. Until layoutImage is
 * called, children are sized to the group and placed at its top-left.
 */
package com.peltemex.city.baseview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one image view at a given rectangle and lets the user drag it along one axis, never so far
 * that the image stops covering the span [clampStart, clampStart + clampLength] of that axis. A tap
 * is a click.
 */
public class CustomViewGroup extends ViewGroup {

    private Rect position;
    private int clampStart, clampLength;
    private boolean vertical;
    private float downPos, lastPos;

    public CustomViewGroup(Context context) {
        super(context);
    }

    public CustomViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void layoutImage(int left, int top, int width, int height, int clampStart, int clampLength, boolean vertical) {
        position = new Rect(left, top, left + width, top + height);
        this.clampStart = clampStart;
        this.clampLength = clampLength;
        this.vertical = vertical;
        requestLayout();
    }

    /**
     * Where the image is now shown, in this group's coordinates.
     */
    public Rect getCurrentPosition() {
        // Returns a copy, so callers cannot move the image by editing the result.
        return new Rect(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The group takes the size its parent offers, or 0 when the spec is unspecified.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = position == null ? getMeasuredWidth() : position.width();
        int height = position == null ? getMeasuredHeight() : position.height();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (position == null) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            } else {
                child.layout(position.left, position.top, position.right, position.bottom);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pos = vertical ? event.getY() : event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPos = lastPos = pos;
                break;
            case MotionEvent.ACTION_MOVE:
                if (position != null) {
                    int start = vertical ? position.top : position.left;
                    int length = vertical ? position.height() : position.width();
                    // The new start is the old start plus the finger's movement, held at or below
                    // clampStart and at or above clampStart + clampLength - length, so the image's
                    // far edge stays past the span's end. Example: clampStart 100, clampLength
                    // 300, length 500 keeps the start within [-100, 100].
                    int moved = (int) Math.max(clampStart + clampLength - length, Math.min(clampStart, start + pos - lastPos));
                    if (vertical) {
                        position.offsetTo(position.left, moved);
                    } else {
                        position.offsetTo(moved, position.top);
                    }
                    requestLayout();
                }
                // lastPos moves on every ACTION_MOVE, so each move applies only the change since
                // the previous event.
                lastPos = pos;
                break;
            case MotionEvent.ACTION_UP:
                // A click only when the finger ends within the touch slop of where it went down,
                // measured along the drag axis alone.
                if (Math.abs(pos - downPos) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    performClick();
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this group after
        // ACTION_DOWN.
        return true;
    }
}
