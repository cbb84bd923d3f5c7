/*
 * Draws a horizontal gift progress track with milestone markers whose positions on the bar need
 * not be proportional to their thresholds. Progress and maximum are stored multiplied by 1000;
 * setMilestones precomputes, for each segment between consecutive milestones, how many position
 * units one threshold unit covers, and onDraw walks those segments to turn the current progress
 * into a fill width. Each milestone is a circle holding either the tinted completion bitmap or its
 * threshold number. Marker x coordinates go to a callback after each layout, and from
 * setMilestones when the view already has a width.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.minovex.common.utils.ScreenUtils;

import app.callback3.SingleParamCallback;
import app.crash.CrashReporter;
import app.res.AttributeIds;
import app.res.Dimens;
import app.res.DrawableRes2;
import app.res.ServiceLocator;
import app.theme.ThemeManager;

public class NormalGiftProgressBar extends View {
    private Paint progressPaint;
    private Paint backgroundPaint;

    private RectF progressRect;
    private Rect clipRect;
    private float cornerRadius;
    private float[] milestonePositions;
    private GiftItem[] milestones;
    /**
     * Position units per threshold unit for each segment; segment 0 runs from threshold 0 and
     * position 0 to the first milestone.
     */
    private float[] segmentRatios;

    private int progressMax;     // x1000
    private int curProgress;  // x1000

    private Bitmap completedBitmap;
    private Paint bitmapPaint;
    private Paint circlePaint;
    private Paint textPaint;
    private int barHeight;
    private int barTop;
    private float circleY;
    /**
     * View width minus half the height, so a marker circle of radius h/2 centred at barWidth ends
     * exactly at the right edge.
     */
    private float barWidth;
    private SingleParamCallback<float[]> positionsCallback;
    private int reachedColor;
    private int unreachedColor;
    private GradientDrawable progressDrawable;

    public NormalGiftProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalGiftProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Example: thresholds 3 and 10 at positions 5 and 10 give ratios 5/3 ≈ 1.67 and (10-5)/(10-3)
     * ≈ 0.71. Before the first measure the positions stay zeroed and the callback waits for
     * onLayout, because barWidth is not yet set.
     */
    public void setMilestones(GiftItem[] milestones, SingleParamCallback<float[]> positionsCallback) {
        this.milestones = milestones;
        segmentRatios = new float[milestones.length];
        for (int i = 0; i < milestones.length; ++i) {
            if (i == 0) {
                // 第一段从 0 开始
                segmentRatios[i] = 1.0f * milestones[i].getPosition() / milestones[i].getThreshold();
            } else {
                segmentRatios[i] = (milestones[i].getPosition() - milestones[i - 1].getPosition()) * 1.0f /
                    (milestones[i].getThreshold() - milestones[i - 1].getThreshold());
            }
        }
        milestonePositions = new float[milestones.length];
        this.positionsCallback = positionsCallback;
        if (getWidth() == 0) {
            return;
        }
        updateMilestonePositions();
        positionsCallback.accept(milestonePositions);
    }

    /**
     * Position p maps to barWidth * p * 1000 / progressMax, so setMax must come first; with
     * progressMax 10000 a position of 5 lands at half the bar.
     */
    private void updateMilestonePositions() {
        if (milestones == null || milestones.length == 0) {
            return;
        }
        for (int i = 0; i < milestones.length; i++) {
            milestonePositions[i] = barWidth * milestones[i].getPosition() * 1000.0f / progressMax;
        }
    }

    private void initPaints() {
        progressRect = new RectF();
        clipRect = new Rect();
        backgroundPaint = new Paint();
        progressPaint = new Paint();
        bitmapPaint = new Paint();
        textPaint = new Paint();
        circlePaint = new Paint();
        progressDrawable = new GradientDrawable();
        // In the layout editor preview the tint is opaque white instead of the themed colour;
        // SRC_IN keeps only the bitmap's alpha shape in that colour.
        int whiteColor = isInEditMode() ? 0xFFFFFFFF :
                ThemeManager.getInstance().resolveColor(AttributeIds.whiteColorAlpha1);
        bitmapPaint.setColorFilter(new PorterDuffColorFilter(whiteColor, PorterDuff.Mode.SRC_IN));
        BitmapFactory.Options options = new BitmapFactory.Options();
        int target = ScreenUtils.dimenToPx(getContext(), Dimens.dp_15);
        // 按图片宽度与图标宽度之比缩放
        options.inJustDecodeBounds = false;
        // 前景图
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), DrawableRes2.ic_finish_received, options);
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        // X and Y scale independently, so the bitmap becomes a 15dp square whatever its aspect
        // ratio.
        float bitmapScaleX = target * 1.0f / bitmapWidth;
        float bitmapScaleY = target * 1.0f / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setScale(bitmapScaleX, bitmapScaleY);
        try {
            completedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            ServiceLocator.getService(CrashReporter.class)
                    .recordException(new Throwable("get completedBitmap wrong: bitmapScaleX = "
                            + bitmapScaleX + " bitmapScaleY = " + bitmapScaleY
                            + " bitmapHeight = " + bitmapHeight
                            + " bitmapWidth = " + bitmapWidth, e));
            completedBitmap = BitmapFactory.decodeResource(getContext().getResources(), DrawableRes2.ic_finish_received);
        }

        int textSize = ScreenUtils.dimenToPx(getContext(), Dimens.dp_7);
        int radius = ScreenUtils.dimenToPx(getContext(), Dimens.dp_3);
        cornerRadius = radius;
        // Shadows the field; GradientDrawable radii run top-left, top-right, bottom-right,
        // bottom-left, so only the fill's left corners are rounded and its leading edge is square.
        float[] cornerRadius = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
        barHeight = ScreenUtils.dimenToPx(getContext(), Dimens.dp_4);
        // 提示文字
        textPaint.setTextSize(textSize);

        progressDrawable.setCornerRadii(cornerRadius);
        progressDrawable.setShape(GradientDrawable.RECTANGLE);

        // 文字居中
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 抗锯齿
        backgroundPaint.setAntiAlias(true);
        bitmapPaint.setAntiAlias(true);
        progressPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        circlePaint.setAntiAlias(true);
    }

    public void setColors(int backgroundColor, int progressColor, int unreachedColor,
                          int reachedColor, int progressTextColor) {
        this.reachedColor = reachedColor;
        this.unreachedColor = unreachedColor;
        backgroundPaint.setColor(backgroundColor);
        progressPaint.setColor(progressColor);
        textPaint.setColor(progressTextColor);
        progressDrawable.setColor(progressColor);
        invalidate();
    }

    public int getCurProgress() {
        return curProgress;
    }

    public int getProgressMax() {
        return progressMax;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, backgroundPaint);
        if (milestones == null) {
            return;
        }
        // Trace with the setMilestones example and progressMax 10000: curProgress 6000 gives 6;
        // segment 0 adds min(6, 3) * 1.67 = 5, segment 1 adds min(3, 7) * 0.71 ≈ 2.14, so the fill
        // covers 7.14 / 10 ≈ 71% of barWidth. The min caps progress past the last threshold, and
        // the break stops at the first segment not yet begun.
        float overflowRatio = curProgress / 1000.0f;
        float totalBarRatio = 0;
        for (int i = 0; i < milestones.length; ++i) {
            float startRatio = i == 0 ? 0 : milestones[i - 1].getThreshold();
            float startRatioOffset = overflowRatio - startRatio;
            if (startRatioOffset < 0) {
                break;
            }
            float increase = Math.min(startRatioOffset, milestones[i].getThreshold() - startRatio) * segmentRatios[i];
            totalBarRatio += increase;
        }
        float progressBarRatio = totalBarRatio / (progressMax / 1000.0f);
        clipRect.set(0, barTop, (int)(barWidth * progressBarRatio), barTop + barHeight);
        progressDrawable.setBounds(clipRect);
        progressDrawable.draw(canvas);
        for (int i = 0; i < milestones.length; i++) {
            GiftItem mile = milestones[i];
            // Thresholds are plain units, so they are scaled by 1000 before comparing with
            // curProgress; the circle radius equals half the view height.
            boolean reached = curProgress >= mile.getThreshold() * 1000;
            float x = barWidth * mile.getPosition() * 1000.0f / progressMax;
            float y = circleY;
            if (reached) {
                circlePaint.setColor(reachedColor);
                canvas.drawCircle(x, y, circleY, circlePaint);
                canvas.drawBitmap(completedBitmap, x - completedBitmap.getWidth() / 2.0f, (getHeight() - completedBitmap.getHeight()) / 2.0f, bitmapPaint);
            } else {
                circlePaint.setColor(unreachedColor);
                canvas.drawCircle(x, y, circleY, circlePaint);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float top = fontMetrics.top;
                float bottom = fontMetrics.bottom;
                // Top is negative and bottom positive, so subtracting their half-sum from
                // mid-height gives a baseline that centres the glyph box vertically.
                int baseLineY = (int) (getHeight() / 2 - top / 2 - bottom / 2);
                canvas.drawText("" + mile.getThreshold(), x, baseLineY, textPaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onSizeChanged runs before onLayout in a layout pass, so barWidth is current when
        // positions are recomputed and re-sent on every layout.
        if (positionsCallback != null) {
            updateMilestonePositions();
            positionsCallback.accept(milestonePositions);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centres the bar vertically: height 40 with barHeight 8 gives barTop 16.
        int barV = (h - barHeight) / 2;
        barTop = barV;
        circleY = h / 2.0f;
        barWidth = w - circleY;
        progressRect.set(0, barV, w - circleY, barV + barHeight);
    }

    public void setMax(int max) {
        progressMax = max;
    }

    /**
     * Expected in the same x1000 units as setMax and not clamped; onDraw caps the fill at the last
     * threshold's position.
     */
    public void setProgress(int progress) {
        curProgress = progress;
        invalidate();
    }
}
