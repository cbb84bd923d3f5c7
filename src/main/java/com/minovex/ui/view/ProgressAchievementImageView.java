/*
 * Draws a circular progress ring behind an image: an optional background ring, a gradient arc
 * clockwise from 12 o'clock covering progressAngle degrees, a shadowed disc, and then the image on
 * top. Gradient colors come from four pairs of theme attributes, one pair per position 1 to 4.
 * Built SweepGradients are cached by position. Detaching sets needsLoad, so the next attach
 * re-reads the theme colors, clears the cache and redraws.
 */
package com.minovex.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.res.AttributeIds;
import app.res.ColorRes;
import app.res.Dimens;
import app.res.ResourceIds;

import java.util.HashMap;

import app.theme.ThemeManager;
import com.minovex.common.utils.ScreenUtils;

public class ProgressAchievementImageView extends AppCompatImageView {
    private Paint strokePaint, shadowPaint, backgroundPaint;
    private RectF arcRect;
    /**
     * Sweep in degrees: 0 is empty and 360 is a full ring.
     */
    private float progressAngle;
    private float strokeWidth;
    private Matrix rotateMatrix;
    /**
     * Keys 0 to 3 hold the top and bottom color pairs for positions 1 to 4.
     */
    private SparseArray<int[]> gradientColors;
    private int position;
    private HashMap<Integer, SweepGradient> gradientCache;
    private int circleInset;
    private float arcInset;
    private boolean needsLoad = true;

    public ProgressAchievementImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressAchievementImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("UseSparseArrays")
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.ProgressAchievementImageView);
            // Ring thickness comes from progressSize and defaults to 4dp when the attribute or the
            // attrs are missing.
            strokeWidth = ta.getDimension(ResourceIds.ProgressAchievementImageView_progressSize, ScreenUtils.dimenToPx(context, Dimens.dp_4));
            ta.recycle();
        } else {
            strokeWidth = ScreenUtils.dimenToPx(context, Dimens.dp_4);
        }

        strokePaint = new Paint();
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // Blur radius 6dp, offset 3dp downward. The colors are set later in loadGradients.
        shadowPaint.setShadowLayer(ScreenUtils.dimenToPx(getContext(), Dimens.dp_6), 0, ScreenUtils.dimenToPx(getContext(), Dimens.dp_3), getResources().getColor(ColorRes.achievement_shadow_color));

        rotateMatrix = new Matrix();
        // The view is not measured yet, so this pivot is at the origin; onDraw resets the rotation
        // about the real centre.
        rotateMatrix.setRotate(90, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);
        arcRect = new RectF();

        circleInset = ScreenUtils.dimenToPx(getContext(), Dimens.dp_5);
        arcInset = ScreenUtils.dimenToPx(getContext(), Dimens.dp_3);

        loadGradients();

    }

    /**
     * Fraction times 360. For example, 3 of 12 gives 90 degrees. With total 0, float division
     * gives Infinity, or NaN when progress is also 0.
     */
    public void setProgressValue(int progress, int total) {
        progressAngle = (float) progress / total * 360F;
        invalidate();
    }

    /**
     * Creates the containers lazily and returns true only when it actually reloaded. Clearing the
     * cache makes onDraw rebuild every gradient with the fresh colors.
     */
    public boolean loadGradients() {
        if (gradientColors == null) {
            gradientColors = new SparseArray<>();
        }

        if (gradientCache == null) {
            gradientCache = new HashMap<>();
        }

        if (!needsLoad) {
            return false;
        }

        needsLoad = false;

        gradientCache.clear();
        ThemeManager tm = ThemeManager.getInstance();
        gradientColors.put(0, tm.resolveColors(getContext(), new int[]{AttributeIds.achievementProgressFirstTop, AttributeIds.achievementProgressFirstBottom}));
        gradientColors.put(1, tm.resolveColors(getContext(), new int[]{AttributeIds.achievementProgressSecondTop, AttributeIds.achievementProgressSecondBottom}));
        gradientColors.put(2, tm.resolveColors(getContext(), new int[]{AttributeIds.achievementProgressThirdTop, AttributeIds.achievementProgressThirdBottom}));
        gradientColors.put(3, tm.resolveColors(getContext(), new int[]{AttributeIds.achievementProgressForthTop, AttributeIds.achievementProgressForthBottom}));

        if (shadowPaint != null) {
            shadowPaint.setColor(tm.resolveColorInContext(getContext(), AttributeIds.achievementIconBackground));
        }
        return true;

    }

    /**
     * Converts the sweep back to a 0 to 1 fraction.
     */
    public float getProgress() {
        return progressAngle / 360f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Redraws only when colors were reloaded, which happens after a detach or at first load.
        if (loadGradients()) {
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        needsLoad = true;
    }

    @Override
    protected void onDraw(Canvas c) {
        // Gradients are built lazily per position from the colors at position - 1. Position 0, the
        // default, finds none, so the arc uses the paint's plain color. The sweep runs bottom,
        // top, bottom, and the 90-degree rotation moves its start from 3 o'clock to 6 o'clock, so
        // the top color sits at 12 o'clock, where the arc begins.
        SweepGradient gradient = gradientCache.get(position);
        if (gradient == null) {
            if (gradientColors != null && gradientColors.size() != 0 && gradientColors.get(position - 1) != null) {
                int[] cs = gradientColors.get(position - 1);
                int[] color = new int[3];
                color[0] = color[2] = cs[1];
                color[1] = cs[0];
                float px = getMeasuredWidth() / 2f;
                float py = getMeasuredHeight() / 2f;
                gradient = new SweepGradient(px, py, color, null);
                rotateMatrix.setRotate(90, px, py);
                gradient.setLocalMatrix(rotateMatrix);
                gradientCache.put(position, gradient);
            }
        }
        strokePaint.setShader(gradient);

        // Inset by 3dp so the stroke is not clipped at the view bounds.
        arcRect.set(arcInset, arcInset, getWidth() - arcInset, getHeight() - arcInset);

        if (backgroundPaint != null) {
            c.drawArc(arcRect, 0, 360, false, backgroundPaint);
        }
        c.drawArc(arcRect, -90, progressAngle, false, strokePaint);

        // The disc radius comes from the width only, minus a 5dp inset, and it covers the inside
        // of the ring.
        c.drawCircle(getWidth() / 2f, getHeight() / 2f, (getWidth() / 2f - circleInset), shadowPaint);

        // The image itself is drawn last, on top of the ring and disc.
        super.onDraw(c);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Values up to 4 are kept as is, and larger ones wrap modulo 4. For example, 5 becomes 1 and 8
     * becomes 0, which has no gradient colors.
     */
    public void setPosition(int position) {
        if (position <= 4) {
            this.position = position;
        } else {
            this.position = position % 4;
        }
        invalidate();
    }
}
