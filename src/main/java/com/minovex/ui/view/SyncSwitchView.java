/*
 * Draws a toggle switch: a rounded track tinted with the fgPrimaryColor attribute when checked and
 * the fgTextColor attribute otherwise, with a circular thumb at the right or left end. Clicking
 * flips the state through setCheck and then reports the new value to the callback. The color
 * fields hold theme attribute ids that ThemeManager resolves each time the colors are updated, so
 * updateColors must be called again for a theme change to show.
 */
package com.minovex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.minovex.common.utils.ScreenUtils;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.ResourceIds;

import app.callback3.SingleParamCallback;

import app.theme.ThemeManager;

public class SyncSwitchView extends View {
    private Paint trackPaint;
    private Paint thumbPaint;
    /**
     * Radius of the thumb in pixels.
     */
    private int roundRadius;
    /**
     * Corner radius of the track, used for both the x and y radius.
     */
    private int corners;

    /**
     * The whole view area, filled by the track; set in onLayout.
     */
    private RectF bounds;
    private RectF thumbRect;

    private int bgColor;
    private int fgTextColor;
    private int fgPrimaryColor;

    private boolean checked;

    private SingleParamCallback<Boolean> checkCallback;

    public SyncSwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyncSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        bounds = new RectF();
        thumbRect = new RectF();

        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.FILL);

        thumbPaint = new Paint();
        thumbPaint.setStyle(Paint.Style.FILL);

        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.SyncSwitchView);

        // A missing attribute gives 0, which the defaults below replace, so a radius of 0 can't be
        // chosen from XML.
        roundRadius = (int) a.getDimension(ResourceIds.SyncSwitchView_roundRadius, 0);
        corners = (int) a.getDimension(ResourceIds.SyncSwitchView_corners, 0);

        bgColor = AttributeIds.chessboardBgStrongColor;
        fgTextColor = AttributeIds.chessboardFgTextColor03;
        fgPrimaryColor = AttributeIds.chessboardFgPrimaryColor;

        if (roundRadius == 0) {
            roundRadius = ScreenUtils.dimenToPx(context, Dimens.dp_10);
        }

        if (corners == 0) {
            corners = ScreenUtils.dimenToPx(context, Dimens.dp_14);
        }

        a.recycle();

        setOnClickListener(this::onSwitchClick);

        updateColors();
    }

    /**
     * setCheck runs first, so the callback receives the new state.
     */
    private void onSwitchClick(View v) {
        setCheck(!checked);
        if (checkCallback != null) {
            checkCallback.accept(checked);
        }
    }

    private void updateTrackColor() {
        if (checked) {
            trackPaint.setColor(ThemeManager.getInstance().resolveColor(fgPrimaryColor));
        } else {
            trackPaint.setColor(ThemeManager.getInstance().resolveColor(fgTextColor));
        }
    }

    /**
     * The thumb center sits cy from the left or right edge. For a 100x40 view with radius 15, cy
     * is 20, so the thumb spans 5 to 35 unchecked and 65 to 95 checked. Before layout the size is
     * 0, and onLayout recomputes the rect.
     */
    private void updateThumbRect() {
        int cy = getHeight() / 2;
        int cx;

        if (checked) {
            cx = getWidth() - cy;
        } else {
            cx = cy;
        }

        thumbRect.set(cx - roundRadius, cy - roundRadius, cx + roundRadius, cy + roundRadius);
    }

    /**
     * Resolves the attribute ids into colors now; call it again after a theme change.
     */
    public void updateColors() {
        int themeColor = ThemeManager.getInstance().resolveColor(bgColor);
        thumbPaint.setColor(themeColor);
        updateTrackColor();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRoundRect(bounds, corners, corners, trackPaint);
        canvas.drawOval(thumbRect, thumbPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        bounds.set(0, 0, getWidth(), getHeight());
        updateThumbRect();
    }

    /**
     * Does not call checkCallback, so only clicks notify it.
     */
    public void setCheck(boolean show) {
        this.checked = show;
        updateThumbRect();
        updateTrackColor();
        invalidate();
    }

    public void setCheckCallback(SingleParamCallback<Boolean> checkCallback) {
        this.checkCallback = checkCallback;
    }
}
