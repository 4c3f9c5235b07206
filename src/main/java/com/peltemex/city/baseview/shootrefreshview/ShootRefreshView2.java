/*
 * Draws a pull-to-refresh indicator and runs its animations. setPullProgress turns pull progress
 * into an arc drawn from the top. startRefresh switches to a full circle with a sweep gradient
 * that spinAnimator turns, and stopRefresh cancels the spin and starts releaseAnimator. Six
 * spokes, spaced 60 degrees apart, are drawn whenever state is not MODE_IDLE; arcSweep sets their
 * shape and rotation turns the whole fan. onSizeChanged fills in the bounds, radius and center
 * that both draw passes read, and one shared Paint serves every stroke, so each pass sets its own
 * shader first.
 */
package com.peltemex.city.baseview.shootrefreshview;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.peltemex.city.R;

import app.ui.widgets.refresh.shoot.ArcSweepProperty;
import app.ui.widgets.refresh.shoot.PullAnimatorListener;
import app.ui.widgets.refresh.shoot.PullUpdateListener;
import app.ui.widgets.refresh.shoot.RefreshHeader;
import app.ui.widgets.refresh.shoot.ReleaseAnimatorListener;
import app.ui.widgets.refresh.shoot.ReleaseUpdateListener;
import app.ui.widgets.refresh.shoot.RotationProperty;
import app.ui.widgets.refresh.shoot.SpinUpdateListener;
import app.ui.widgets.refresh.shoot.StartUpdateListener;
import oss.upload.DensityUtils;

public class ShootRefreshView2 extends View implements RefreshHeader {

    /**
     * MODE_IDLE hides the spokes; startRefresh and stopRefresh each set a value other than
     * MODE_IDLE, so the spokes are drawn.
     */
    public int state = MODE_IDLE;
    /**
     * The sweep gradient is centered at (0,0), so the canvas must be translated to the view center
     * before this shader is used; it is built once in readStyledAttributes.
     */
    public Shader gradientShader;

    /**
     * Arc length in degrees, from 0 to 360, set only by setPullProgress.
     */
    public float sweepAngle;
    /**
     * arcSweep is in radians and shapes each spoke; rotation is in degrees and turns the whole fan
     * of spokes; spinAngle is in degrees and turns the gradient circle.
     */
    public float arcSweep, rotation, spinAngle;
    public int foregroundColor, trackColor, gradientColor;
    /**
     * radius and the center are set in onSizeChanged and stay zero until the first size change.
     */
    public int radius, strokeWidth, centerX, centerY;

    /**
     * The arc, the gradient circle and the spokes all use this one paint, so each draw pass sets
     * or clears the shader before it strokes.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public ValueAnimator startAnimator, pullAnimator, releaseAnimator, spinAnimator;

    public static final int FULL_CIRCLE = 360;
    public static final int SPOKE_ANGLE = 60; // FULL_CIRCLE / SPOKE_NUM
    public static final int START_ANGLE = -90;
    /**
     * (int)(2 * 360 * 2 / 3f) = (int)480.0 = 480.
     */
    public static final int DEFAULT_OFFSET = (int)(2 * FULL_CIRCLE * 2 / 3f);
    public static final int DURATION_TINY = 80;
    public static final int DURATION_SHORT = 100;
    public static final int DURATION_MEDIUM = 300;
    public static final int DURATION_LOOP = 500;
    // 30 degrees, computed from the float value of PI / 6
    public static final float ANGLE_30_DEG = (float)Math.toDegrees(0.5235987901687622);
    public static final float SQRT_3 = (float)Math.sqrt(3);
    public static final float ANGLE_72_RAD = (float)Math.PI * 2 / 5f;
    public static final float ANGLE_30_RAD = (float)Math.PI / 6f;
    public static final float ANGLE_60_RAD = (float)Math.PI / 3f;

    public static final int MODE_IDLE = 1;
    public static final int MODE_RUNNING = 2;
    public static final int MODE_REFRESHING = 2;

    public static final int DEFAULT_FOREGROUND_COLOR = Color.parseColor("#ffffffff");
    public static final int DEFAULT_TRACK_COLOR = Color.parseColor("#ffdadada");
    public static final int DEFAULT_GRADIENT_COLOR = Color.parseColor("#0ddadada");

    /**
     * Property objects through which pullAnimator writes arcSweep and rotation on this view.
     */
    public static final Property<ShootRefreshView2, Float> PROPERTY_ARC_SWEEP = new ArcSweepProperty(Float.class, null);
    public static final Property<ShootRefreshView2, Float> PROPERTY_ROTATION = new RotationProperty(Float.class, null);

    public ShootRefreshView2(Context context) {
        this(context, null);
    }

    public ShootRefreshView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initPaint reads the stroke width and color loaded from attributes, and reset
     * cancels spinAnimator, so the animators must exist before reset runs.
     */
    public ShootRefreshView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readStyledAttributes(context, attrs);
        initPaint();
        initAnimators();
        reset();
    }

    /**
     * These static accessors take the view as an argument. None of the setters invalidates the
     * view, so a redraw needs its own invalidate call; each setter returns the value it stored.
     */
    public static float getArcSweep(ShootRefreshView2 view) {
        return view.arcSweep;
    }

    public static float getRotationAngle(ShootRefreshView2 view) {
        return view.rotation;
    }

    public static ValueAnimator getPullAnimator(ShootRefreshView2 view) {
        return view.pullAnimator;
    }

    public static float setArcSweep(ShootRefreshView2 view, float value) {
        view.arcSweep = value;
        return value;
    }

    public static float setRotationAngle(ShootRefreshView2 view, float value) {
        view.rotation = value;
        return value;
    }

    public static float setSpinAngle(ShootRefreshView2 view, float value) {
        view.spinAngle = value;
        return value;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The content area minus padding, shrunk by strokeWidth on every side so the stroke, which
        // straddles the path, stays inside the view.
        bounds.set(
                getPaddingLeft(),
                getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom()
        );
        bounds.inset(strokeWidth, strokeWidth);
        // Example: a 100×80 view with no padding and strokeWidth 2 gives bounds (2,2,98,78), which
        // is 96×76, so radius is 38 and the center is (50,40).
        radius = (int)(Math.min(bounds.width(), bounds.height()) / 2.0f);
        centerX = (int)bounds.centerX();
        centerY = (int)bounds.centerY();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The progress ring is drawn first, so the spokes are painted over it.
        drawProgress(canvas);
        drawSpokes(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        // reset runs before super, which cancels the endlessly repeating spinAnimator once the
        // view leaves the window.
        reset();
        super.onDetachedFromWindow();
    }

    private void readStyledAttributes(Context context, AttributeSet attrs) {
        // Values are read by index within the ShootRefreshView styleable: 2 is the foreground
        // color, 1 the track, 0 the gradient and 3 the stroke width, which defaults to 1 dp in
        // pixels. The TypedArray must not be read after recycle.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShootRefreshView);
        foregroundColor = ta.getColor(2, DEFAULT_FOREGROUND_COLOR);
        trackColor = ta.getColor(1, DEFAULT_TRACK_COLOR);
        gradientColor = ta.getColor(0, DEFAULT_GRADIENT_COLOR);
        strokeWidth = ta.getDimensionPixelSize(3, (int)DensityUtils.dpToPx(getContext(), 1));
        ta.recycle();

        // The color runs from trackColor at angle 0 to gradientColor after a full turn around the
        // origin.
        gradientShader = new SweepGradient(
                0, 0, new int[]{trackColor, gradientColor}, new float[]{0, 1.0f});
    }

    private void initAnimators() {
        // With ANGLE_30_DEG = 30, the value runs from -255 to -235 degrees in 100 ms; -255 is the
        // rotation that reset sets.
        startAnimator = ValueAnimator.ofFloat(-(ANGLE_30_DEG / 2.0f) - 240.0f, -(ANGLE_30_DEG / 2.0f) - 220.0f);
        startAnimator.setInterpolator(new LinearInterpolator());
        startAnimator.setDuration(DURATION_SHORT);
        startAnimator.addUpdateListener(new StartUpdateListener(this));

        // Together over 300 ms, arcSweep goes from π/6 to 2π/5 radians and rotation from -135 to
        // -15 degrees, both at a linear rate.
        PropertyValuesHolder arcAnimator = PropertyValuesHolder.ofFloat(PROPERTY_ARC_SWEEP, ANGLE_30_RAD, ANGLE_72_RAD);
        PropertyValuesHolder rotationAnimator = PropertyValuesHolder.ofFloat(PROPERTY_ROTATION, -(ANGLE_30_DEG / 2.0f) - 120.0f, -(ANGLE_30_DEG / 2.0f));
        pullAnimator = ObjectAnimator.ofPropertyValuesHolder(this, arcAnimator, rotationAnimator);
        pullAnimator.setInterpolator(new LinearInterpolator());
        pullAnimator.setDuration(DURATION_MEDIUM);
        pullAnimator.addUpdateListener(new PullUpdateListener(this));
        pullAnimator.addListener(new PullAnimatorListener(this));

        // Goes from 0 to π/6 in 80 ms; its values reach the view only through the attached
        // listeners.
        releaseAnimator = ValueAnimator.ofFloat(0.0f, ANGLE_30_RAD);
        releaseAnimator.setInterpolator(new LinearInterpolator());
        releaseAnimator.setDuration(DURATION_TINY);
        releaseAnimator.addUpdateListener(new ReleaseUpdateListener(this));
        releaseAnimator.addListener(new ReleaseAnimatorListener(this));

        // One linear turn from 0 to 360 every 500 ms, repeated without end, so the spin speed
        // stays constant across repeats.
        spinAnimator = ValueAnimator.ofFloat(0.0f, FULL_CIRCLE);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setDuration(DURATION_LOOP);
        spinAnimator.addUpdateListener(new SpinUpdateListener(this));
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(foregroundColor);
    }

    private void drawProgress(Canvas canvas) {
        canvas.save();

        // Whether spinAnimator is running, not state, picks the branch. Rotating by spinAngle - 90
        // moves the gradient's start from the positive x axis to the top; for example, a spinAngle
        // of 90 gives a rotation of 0.
        if(spinAnimator.isRunning()) {
            canvas.translate(centerX, centerY);
            canvas.rotate(spinAngle + START_ANGLE);

            // The shader is assigned only when a different one is set, so frames after the first
            // skip the call.
            if(paint.getShader() != gradientShader)
                paint.setShader(gradientShader);

            canvas.drawCircle(0, 0, radius, paint);
        } else {
            // Clearing the shader makes the arc use the plain foreground color; the arc starts at
            // the top (-90) and runs clockwise by sweepAngle.
            paint.setShader(null);
            canvas.drawArc(bounds, START_ANGLE, sweepAngle, false, paint);
        }

        canvas.restore();
    }

    private void drawSpokes(Canvas canvas) {
        if(state == MODE_IDLE)
            return;

        // drawProgress may have left the gradient on the shared paint, so it is cleared before the
        // spokes are stroked.
        paint.setShader(null);
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate(rotation);

        // Each spoke starts at the top of the circle, (0,-radius), in a frame rotated by -60·i, so
        // the six spokes fill a full turn.
        for(int i = 0; i < 6; ++i) {
            canvas.save();
            canvas.rotate(i * -SPOKE_ANGLE);

            // The strict test sends exactly π/6 to the circle branch, so tan(arcSweep + π/3) is
            // only taken once that angle is past 90 degrees.
            if(arcSweep > ANGLE_30_RAD) {
                double tan0 = Math.tan(arcSweep);
                double tan60 = Math.tan(arcSweep + ANGLE_60_RAD);

                // Just above π/6, x tends to √3/2 and y to -1/2, the same end point the circle
                // branch gives at π/6, so the spoke does not jump at the boundary. At 2π/5, tan is
                // about 3.078 and tan(132°) about -1.111, which gives an end point near (0.349r,
                // 0.074r), inside the circle.
                float x = (float)((1.0 - SQRT_3 * tan60) / (2 * (tan0 - tan60)));
                float y = (float)((2 * tan60 - tan0 - SQRT_3 * tan0 * tan60) / (2 * (tan0 - tan60)));
                canvas.drawLine(
                        0,
                        -radius,
                        radius * x,
                        radius * y,
                        paint
                );
            } else {
                // end point lies on the circle
                double tan0 = Math.tan(arcSweep);
                // With t = tan(arcSweep), these equal r·sin(2·arcSweep) and -r·cos(2·arcSweep),
                // the point 2·arcSweep clockwise from the top. arcSweep 0 gives (0,-r), a
                // zero-length line; π/6 gives about (0.866r, -0.5r).
                float arcCenterX = (float)(2 * tan0 * radius / (Math.pow(tan0, 2) + 1));
                float arcCenterY = (float)((Math.pow(tan0, 2) - 1) * radius / (Math.pow(tan0, 2) + 1));
                canvas.drawLine(
                        0,
                        -radius,
                        arcCenterX,
                        arcCenterY,
                        paint
                );
            }

            canvas.restore();
        }

        canvas.restore();
    }

    @Override
    public void reset() {
        // Hides the spokes, stops the spin, sets arcSweep to its 2π/5 maximum and rotation to
        // -255, the start value of startAnimator, then redraws.
        state = MODE_IDLE;
        spinAnimator.cancel();
        arcSweep = ANGLE_72_RAD;

        rotation = -(ANGLE_30_DEG / 2.0f) - 240.0f;
        spinAngle = 0.0f;

        invalidate();
    }

    /**
     * Empty; the drawing while pulling comes from setPullProgress.
     */
    @Override
    public void pullToRefresh() {
    }

    @Override
    public void releaseToRefresh() {
    }

    @Override
    public void setPullProgress(float drawHeight, float offsetDegree) {
        // offsetDegree is clamped to [0,1] and then scaled to degrees: 0.25 gives 90, 1.5 gives
        // 360, and -0.2 gives 0.
        sweepAngle = FULL_CIRCLE * (Math.min(1.0f, Math.max(0.0f, offsetDegree)));
        invalidate();
    }

    @Override
    public void startRefresh() {
        state = MODE_REFRESHING;
        // All three angles start from zero. Canceling before start makes the spin restart from 0
        // even if it was already running.
        spinAngle = rotation = arcSweep = 0.0f;

        if(spinAnimator.isRunning())
            spinAnimator.cancel();
        spinAnimator.start();
    }

    @Override
    public void stopRefresh() {
        // A state other than MODE_IDLE keeps the spokes drawn. Canceling the spin makes
        // drawProgress fall back to the plain arc while releaseAnimator runs.
        state = MODE_RUNNING;
        if(spinAnimator.isRunning())
            spinAnimator.cancel();
        releaseAnimator.start();
    }
}
