/*
 * Draws the crop overlay in two passes: four bands filled with translucent black around cropRect,
 * then a white outline on the same rectangle; setCropRect replaces the rectangle and asks for a
 * redraw.
 */
package com.peltemex.city.baseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay of the image cut screen: dims everything outside the crop frame and outlines the frame.
 */
public class CropImageView extends View {

    /**
     * Starts at all zeros, so before setCropRect the bottom band covers the whole view.
     */
    private final RectF cropRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropRect(RectF rect) {
        // RectF.set copies the four values, so later edits to the caller's rectangle do not move
        // the frame.
        cropRect.set(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // Top and bottom bands span the full width, while left and right bands fill only between
        // top and bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, paint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, paint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(cropRect, paint);
    }
}
