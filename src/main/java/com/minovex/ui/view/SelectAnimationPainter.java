/*
 * Paints a selection highlight over a tinted shadow, both taken from a SudokuSelectAnimationView.
 * Callers set the centre and base size, then call updateBounds with a scale value to place both
 * drawables, and drawAnimation paints them. Alpha applies to both drawables; the colour filter
 * applies only to the highlight. Until the setters run, the int fields are 0 and updateBounds
 * produces zero-width bounds.
 */
package com.minovex.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.minovex.common.utils.DrawableUtils;

public class SelectAnimationPainter {
    private final SudokuSelectAnimationView view;
    private final Drawable highlightDrawable;
    private Drawable shadowDrawable;
    private int centerX;
    private int centerY;
    private int baseWidth;
    private int baseHeight;

    public SelectAnimationPainter(SudokuSelectAnimationView view) {
        this.view = view;
        highlightDrawable = view.getHighlightDrawable();

        shadowDrawable = view.getShadowDrawable();
        // The view's shadow drawable is replaced by the result of tintDrawable with a fixed
        // colour.
        shadowDrawable = DrawableUtils.tintDrawable(shadowDrawable, Color.parseColor("#36000000"));
    }

    public void drawAnimation(Canvas canvas) {
        // The shadow is drawn first, so the highlight covers it.
        shadowDrawable.draw(canvas);
        highlightDrawable.draw(canvas);
    }

    public void setDrawableAlpha(int alpha) {
        highlightDrawable.setAlpha(alpha);
        shadowDrawable.setAlpha(alpha);
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public void setHighlightColorFilter(int color, PorterDuff.Mode mode) {
        highlightDrawable.setColorFilter(color, mode);
    }

    public void setBaseHeight(int baseHeight) {
        this.baseHeight = baseHeight;
    }

    /**
     * Scales the base size by value and centres the box. For base 100×80, value 0.5 and centre
     * (200, 300), the box runs from 175,280 to 225,320. With shadow margin 4 and padding 6, the
     * highlight's top rises to 276. The shadow becomes 169,278 to 231,326: grown by the padding on
     * every side, then shifted down by the margin.
     */
    public void updateBounds(float value) {
        int highlightWidth = (int) (baseWidth * value);
        int highlightMaxHeight = (int) (baseHeight * value);

        int left = centerX - highlightWidth / 2;
        int top = centerY - highlightMaxHeight / 2;
        int right = left + highlightWidth;
        int bottom = top + highlightMaxHeight;

        int paddingShadow = view.getAnimCellPadding();
        int shadowMarginTop = view.getShadowMarginTop();
        int paddingHighlightTop = shadowMarginTop;
        highlightDrawable.setBounds(left, top - paddingHighlightTop, right, bottom);
        shadowDrawable.setBounds(left - paddingShadow, top - paddingShadow + paddingHighlightTop,
                right + paddingShadow, bottom + paddingShadow);
    }

    public void setBaseWidth(int baseWidth) {
        this.baseWidth = baseWidth;
    }
}
