/*
 * Draws progress either as a stroked arc (progressType 0) or as a horizontal rounded bar
 * (progressType 1), using angles, colours and width read from XML; any other progressType draws
 * nothing. Setters only store values. onDraw paints the full track first, then the filled share,
 * which is progress over progressMax clamped to at most 1. onSizeChanged derives the bar's corner
 * radius from the height.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.res.ResourceIds;

import java.util.Locale;

public class MinovexProgressView extends View {
    private Paint progressArcPaint;
    private Paint bgArcPaint;
    private Paint bgPaint;
    private RectF arcRect;
    private Path clipPath;
    private float progressWidth;
    private float progressMax;
    private float progress;
    private float cornerRadius;
    private float startAngle;
    private float sweepAngle;
    private int progressColor;
    private int progressBgColor;
    private int progressType;
    private float[] radii;
    private PorterDuffXfermode xfermode;
    private boolean isRtl;
    private boolean supportRtl;

    public MinovexProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinovexProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        // Software rendering gives the view its own bitmap, so the SRC_IN paint used by the bar
        // blends only with this view's pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds.MinovexProgressView);
        progressBgColor = ta.getColor(ResourceIds.MinovexProgressView_progressBgColor, 0);
        progressColor = ta.getColor(ResourceIds.MinovexProgressView_progressColor, 0);
        startAngle = ta.getFloat(ResourceIds.MinovexProgressView_startArc, 0);
        sweepAngle = ta.getFloat(ResourceIds.MinovexProgressView_sweepAngle, 0);
        progressWidth = ta.getDimension(ResourceIds.MinovexProgressView_progressWidth, 0);
        progressType = ta.getInt(ResourceIds.MinovexProgressView_progressType, 0);
        supportRtl = ta.getBoolean(ResourceIds.MinovexProgressView_isNeedSupportRtl, false);
        ta.recycle();
        radii = new float[8];
        bgArcPaint = new Paint();
        progressArcPaint = new Paint();
        bgPaint = new Paint();
        clipPath = new Path();
        arcRect = new RectF();
        bgArcPaint.setAntiAlias(true);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
        progressArcPaint.setAntiAlias(true);
        progressArcPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(progressWidth);
        // Only arc mode strokes; in bar mode both arc paints keep the default fill style, and
        // bgPaint fills either way.
        if (progressType == 0) {
            bgArcPaint.setStyle(Paint.Style.STROKE);
            progressArcPaint.setStyle(Paint.Style.STROKE);
        }
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // The direction comes from the default locale once, at construction, not from the view's
        // own layout direction.
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public float getProgress() {
        return progress;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width and colours are pushed into the paints on every draw, so setProgressWidth takes
        // effect at the next draw.
        bgArcPaint.setStrokeWidth(progressWidth);
        bgArcPaint.setColor(progressBgColor);
        progressArcPaint.setStrokeWidth(progressWidth);
        progressArcPaint.setColor(progressColor);
        if (progressType == 0) {
            // Insetting by half the stroke, rounded up, keeps the stroke inside the view: with a
            // 10px width on a 100 by 100 view, the arc rect is 5,5 to 95,95.
            arcRect.set((int) Math.ceil(progressWidth / 2), (int) Math.ceil(progressWidth / 2),
                    getWidth() - (int) Math.ceil(progressWidth / 2), getHeight() - (int) Math.ceil(progressWidth / 2));
            drawArcs(canvas);
        } else if (1 == progressType) {
            drawRoundProgress(canvas);
        }
    }

    private void drawArcs(Canvas canvas) {
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, bgArcPaint);
        // A max of 0 shows only the track and avoids dividing by zero.
        if (progressMax == 0) {
            return;
        }
        // For example, progress 30 of 60 with a 270 degree sweep draws 135 degrees; progress above
        // the max clamps to the full sweep.
        float percent = Math.min(progress / progressMax, 1);
        canvas.drawArc(arcRect, startAngle, sweepAngle * percent, false, progressArcPaint);
    }

    private void drawRoundProgress(Canvas canvas) {
        bgPaint.setColor(progressBgColor);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, bgPaint);
        if (progressMax == 0) {
            return;
        }
        // This is the fill width in pixels: 25 of 100 on a 200px-wide view gives 50px.
        float percent = Math.min(progress / progressMax, 1) * getWidth();
        // SRC_IN keeps the fill only where the track has already painted, so the fill takes on the
        // track's rounded outline.
        bgPaint.setXfermode(xfermode);
        bgPaint.setColor(progressColor);
        clipPath.reset();
        // Both the locale and the supportRtl attribute must indicate RTL for the fill to grow from
        // the right edge.
        if (isRtl && supportRtl) {
            clipPath.addRoundRect(getWidth() - percent, 0, getWidth(), getHeight(), radii, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(0, 0, percent, getHeight(), radii, Path.Direction.CW);
        }
        canvas.drawPath(clipPath, bgPaint);
        bgPaint.setXfermode(null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height makes the ends fully round; radii rounds only the top-right and
        // bottom-right corners of the fill path, leaving the left ones square.
        cornerRadius = h / 2f;
        clipPath.reset();
        radii[0] = 0;
        radii[1] = 0;
        radii[2] = cornerRadius;
        radii[3] = cornerRadius;
        radii[4] = cornerRadius;
        radii[5] = cornerRadius;
        radii[6] = 0;
        radii[7] = 0;
    }


    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setProgressMax(float progressMax) {
        this.progressMax = progressMax;
    }

    public void setProgressWidth(float progressWidth) {
        this.progressWidth = progressWidth;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }
}
