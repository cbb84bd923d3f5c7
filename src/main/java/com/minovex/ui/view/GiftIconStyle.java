/*
 * Holds the drawing settings for a gift icon. Four sizes and a stroke width are converted from
 * dimension resources to pixels once, in the constructor, and then stay fixed. Colours, icon
 * drawables and an enabled flag can be changed through setters. The colour fields start as
 * AttributeIds values, the same kind that ThemeManager.resolveColor takes in RingDrawable. A
 * reader must therefore resolve them before painting, unless a setter stored a different kind of
 * value.
 */
package com.minovex.ui.view;

import android.content.Context;

import app.res.AttributeIds;
import app.res.Dimens;
import app.res.DrawableRes;
import com.minovex.common.utils.ScreenUtils;

public class GiftIconStyle {
    private int fillColor = AttributeIds.primaryColor05;
    private int strokeColor = AttributeIds.primaryColor01;
    /**
     * Field initialisers run in textual order, so startColor copies fillColor's default and
     * endColor copies strokeColor's. Later calls to setFillColor or setStrokeColor leave these
     * copies unchanged.
     */
    private int startColor = fillColor;
    private int endColor = strokeColor;

    private int textColor = AttributeIds.textColor01;

    /**
     * Starts true, and only setEnabled changes it.
     */
    private boolean isEnabled = true;

    private final int innerSize;
    private final int outerSize;
    private final int largeSize;
    private final int extraLargeSize;

    private final int strokeWidth;

    private int openIcon = DrawableRes.ic_gift_open_icon;
    private int closeIcon = DrawableRes.ic_gift_close_icon;

    public GiftIconStyle(Context context) {
        // innerSize and outerSize come from the same dp_17 resource, so both hold the same pixel
        // value.
        innerSize = ScreenUtils.dimenToPx(context, Dimens.dp_17);
        outerSize = ScreenUtils.dimenToPx(context, Dimens.dp_17);
        largeSize = ScreenUtils.dimenToPx(context, Dimens.dp_27);
        extraLargeSize = ScreenUtils.dimenToPx(context, Dimens.dp_29);
        strokeWidth = ScreenUtils.dimenToPx(context, Dimens.dp_2);
    }

    public int getExtraLargeSize() {
        return extraLargeSize;
    }

    public int getLargeSize() {
        return largeSize;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getCloseIcon() {
        return closeIcon;
    }

    public int getOpenIcon() {
        return openIcon;
    }

    public int getInnerSize() {
        return innerSize;
    }

    public int getOuterSize() {
        return outerSize;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setCloseIcon(int closeIcon) {
        this.closeIcon = closeIcon;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setOpenIcon(int openIcon) {
        this.openIcon = openIcon;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }
}
