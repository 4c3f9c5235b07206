/*
 * Keeps the thumbnail's size and screen position from setOriginalInfo. It animates between that
 * rectangle and the view's own bounds by scaling and translating around a top-left pivot.
 * setOriginalInfo must be called before either animation.
 */
package com.peltemex.city.messageui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Full-screen image that grows out of the tapped thumbnail's on-screen rectangle and shrinks back
 * into it.
 */
public class SmoothImageView extends ImageView {

    private int originalWidth, originalHeight, originalLocationX, originalLocationY;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        originalWidth = width;
        originalHeight = height;
        originalLocationX = locationX;
        originalLocationY = locationY;
    }

    /**
     * Runs once the view has its size.
     */
    public void startEnterAnimation() {
        post(() -> {
            // A top-left pivot keeps that corner fixed while scaling, so the translation alone
            // places it on the thumbnail.
            setPivotX(0);
            setPivotY(0);
            // For example, a 200 px wide thumbnail in a 1080 px wide view starts at scale
            // 200/1080, about 0.185.
            setScaleX((float) originalWidth / getWidth());
            setScaleY((float) originalHeight / getHeight());
            setTranslationX(originalLocationX);
            setTranslationY(originalLocationY);
            animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(300);
        });
    }

    public void startExitAnimation() {
        // Relies on the pivot set in startEnterAnimation; if entry never ran, the pivot is still
        // the centre and the shrink does not land on the thumbnail.
        animate().scaleX((float) originalWidth / getWidth()).scaleY((float) originalHeight / getHeight())
                .translationX(originalLocationX).translationY(originalLocationY).setDuration(300);
    }
}
