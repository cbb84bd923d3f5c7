/*
 * Draws a ring centred in the drawable's bounds: a full circle with the track paint and, on top of
 * it, a half-circle arc with the progress paint. The constructor builds both paints through
 * initPaints, whose last step calls setRingColor to colour them from the theme. setAlpha and
 * setColorFilter forward to both paints.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.AttributeIds;
import app.res.Dimens;
import app.theme.ThemeManager;
import com.minovex.common.utils.ScreenUtils;

public class RingDrawable extends Drawable {
    /**
     * Holds the colour resolved at construction. setRingColor changes only the paint and never
     * updates this field.
     */
    private int ringColor;
    private int ringWidth;

    private Paint trackPaint;
    private Paint progressPaint;

    private RectF arcBounds;

    private Context context;

    public RingDrawable(Context context) {
        this.context = context;
        initPaints();
    }

    /**
     * Both paints stroke a 2dp antialiased line. Stroke style makes drawArc outline the circle
     * instead of filling it.
     */
    private void initPaints() {
        ringWidth = ScreenUtils.dimenToPx(context, Dimens.dp_2);
        ringColor = ThemeManager.getInstance().resolveColor(AttributeIds.primaryColor01);

        // Progress paint
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(ScreenUtils.dimenToPx(context, Dimens.dp_2));
        progressPaint.setStyle(Paint.Style.STROKE);

        // Track paint
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(ScreenUtils.dimenToPx(context, Dimens.dp_2));
        trackPaint.setStyle(Paint.Style.STROKE);

        arcBounds = new RectF();
        setRingColor(ringColor);
    }

    /**
     * Sets the progress colour from the argument but re-resolves the track colour from bgColor03
     * on every call. invalidateSelf then requests a redraw.
     */
    public void setRingColor(int color) {
        if (progressPaint == null) {
            return;
        }
        int colorTrack = ThemeManager.getInstance().resolveColor(AttributeIds.bgColor03);
        progressPaint.setColor(color);
        trackPaint.setColor(colorTrack);
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // The radius comes from the shorter side. For example, 100×60 bounds at the origin give radius 30, left
        // 20, top 0, and a box from 20,0 to 80,60.
        int radius = Math.min(bounds.width(), bounds.height()) / 2;
        int left = bounds.left + (bounds.width() - radius * 2) / 2;
        int top = bounds.top + (bounds.height() - radius * 2) / 2;
        int right = left + radius * 2;
        int bottom = top + radius * 2;
        arcBounds.set(left, top, right, bottom);

        // The track is drawn first so that the progress arc is painted on top of it.
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // Canvas angles start at three o'clock and grow clockwise. Starting at 270 and sweeping
        // 180 therefore draws the right half, from twelve o'clock down to six.
        canvas.drawArc(arcBounds, 270, 180, false, progressPaint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void setAlpha(int alpha) {
        progressPaint.setAlpha(alpha);
        trackPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        progressPaint.setColorFilter(colorFilter);
        trackPaint.setColorFilter(colorFilter);
    }
}
