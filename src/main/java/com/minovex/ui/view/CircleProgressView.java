/*
 * Draws a stroked arc that sweeps clockwise from the bottom of the view, as a countdown ring.
 * startAnimation moves the sweep from 360 degrees down to 0 over eight seconds, and each frame
 * stores the angle and redraws. Colour and stroke width are copied into the paint at every draw,
 * so setter changes show on the next redraw.
 */
package com.minovex.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.minovex.common.utils.ScreenUtils;

import app.res.Dimens;

public class CircleProgressView extends View {
    private int borderWidth;
    private int circleColor;
    private Paint paint;
    private float progress;
    private RectF bounds;
    private ValueAnimator animator;

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void drawCircle(Canvas canvas) {
        if (bounds == null) {
            this.bounds = new RectF();
            // The oval is inset by the stroke width so the stroke stays inside the view. It is
            // built from the view size at the first draw and kept after that.
            this.bounds.set(borderWidth, borderWidth, getWidth() - borderWidth,
                            getHeight() - borderWidth);
        }
        // The start angle of 90 degrees points straight down, and progress is the sweep angle in
        // degrees.
        canvas.drawArc(this.bounds, 90f, progress, false, paint);
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }

    private void updatePaint() {
        paint.setColor(circleColor);
        paint.setStrokeWidth(borderWidth);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = ScreenUtils.dimenToPx(getContext(), Dimens.dp_2);
        // -1 is opaque white as an ARGB int.
        circleColor = -1;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(this.circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.borderWidth);
    }

    public void startAnimation() {
        // Each call builds and starts a new animator. Only the most recent one is kept for stop.
        animator = ValueAnimator.ofFloat(360f, 0f);
        animator.addUpdateListener((val) -> onAnimationUpdate(val));
        animator.setDuration(8000L);
        animator.start();
    }

    /**
     * Halts the countdown sweep where it stands.
     */
    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public int getCircleColor() {
        return circleColor;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Copies the current colour and stroke width into the paint before every draw.
        updatePaint();
        drawCircle(canvas);
    }

    public void setCircleBorderWidth(int circleBorderWidth) {
        this.borderWidth = circleBorderWidth;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setColorFilter(int color) {
        // SRC_IN tints the stroke with the given colour, overriding the paint colour wherever the
        // arc is drawn.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    public void setProgress(float progress) {
        // Sets the sweep angle but does not call invalidate.
        this.progress = progress;
    }
}
