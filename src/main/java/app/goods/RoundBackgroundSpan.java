/*
 * Replaces a text range with a badge. getSize measures the range at 12 sp, adds the padding on
 * both sides and stores the result in textWidth. draw then stretches the bg_1_border_theme
 * drawable over that width and draws the text inset by the padding, so draw relies on getSize
 * having run first.
 */
package app.goods;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import com.peltemex.city.App;
import com.peltemex.city.R;

import oss.upload.DensityUtils;

public class RoundBackgroundSpan extends ReplacementSpan {

    /** 背景颜色 */
    public int backgroundColor;
    /** 背景的水平方向内边距  */
    public int horizontalPadding;
    public int textWidth;

    public RoundBackgroundSpan(int backgroundColor, int horizontalPadding) {
        super();

        this.backgroundColor = backgroundColor;
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();

        paint.setColor(backgroundColor);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Both methods force 12 sp, so the drawn text matches the measured width.
        paint.setTextSize(DensityUtils.sp2px(App.context, 12.0f));
        paint.setAntiAlias(true);

        Drawable drawable = App.context.getDrawable(R.drawable.bg_1_border_theme);
        // The badge spans x to x + textWidth, from 5 px above the ascent to 3 px below the descent
        // around baseline y.
        drawable.setBounds((int) x, (int) (y + paint.ascent() - 5.0f), (int) (x + textWidth), (int) (y + paint.descent() + 3.0f));
        drawable.draw(canvas);

        paint.setColor(oldColor);
        // The text starts after the left padding and sits 2 px above the baseline.
        canvas.drawText(text, start, end, x + horizontalPadding, y - 2, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.setTextSize(DensityUtils.sp2px(App.context, 12.0f));
        // For example, text measuring 40 px with padding 20 gives 40 + 2 × 20 = 80 px.
        textWidth = (int) (paint.measureText(text, start, end) + horizontalPadding * 2);
        return textWidth;
    }
}
