/*
 * Static lookups that resolve chessboard colour attributes through ThemeManager on every call,
 * with no caching, so results follow the active theme. Several getters are aliases. Three select
 * getters share getBgSelectColor, two error getters resolve the same attribute, and three text
 * getters resolve chessboardFgTextColor01.
 */
package com.minovex.ui.view;

import app.res.AttributeIds;
import app.theme.ThemeManager;

public class ThemeColors {

    /**
     * getSelectMainColor, getSelectDefaultColor and getSelectColor all return getBgSelectColor. In
     * SudokuPaintHolder, highlightPaint, greenPaint and lightBluePaint therefore end up the same
     * colour. Changing one alias affects only the paints that call it.
     */
    public static int getSelectMainColor() {
        return getBgSelectColor();
    }

    public static int getBgStrongColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardBgStrongColor);
    }

    public static int getSelectDefaultColor() {
        return getBgSelectColor();
    }

    public static int getErrorFgColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgErrorColor);
    }

    public static int getSelectColor() {
        return getBgSelectColor();
    }

    public static int getFgPrimaryAltColor() {
        return getFgPrimaryColor();
    }

    public static int getDefaultTextColor() {
        return getFgTextColor00();
    }

    public static int getHintBgWeakColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardBgHintWeakColor);
    }

    public static int getNoteTextColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor01);
    }

    public static int getBgWeakColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardBgWeakColor);
    }

    public static int getFgPrimaryColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgPrimaryColor);
    }

    public static int getHintWeakColor() {
        return getHintBgWeakColor();
    }

    public static int getFgTextColor00() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor00);
    }

    public static int getErrorBgColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardBgErrorColor);
    }

    /**
     * Resolves the same attribute as getErrorBgColor, so redPaint and errorFillPaint share a
     * colour.
     */
    public static int getBgErrorColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardBgErrorColor);
    }

    /**
     * Resolves the same attribute as getNoteTextColor and getFgTextColor01. In SudokuPaintHolder,
     * the note, candidate and hint text paints therefore match.
     */
    public static int getHintTextColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor01);
    }

    public static int getSelectWeakColor() {
        return getBgSelectWeakColor();
    }

    public static int getBgSelectColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardBgSelectColor);
    }

    public static int getBgSelectWeakColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardBgSelectWeakColor);
    }

    public static int getCellMaskColor() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardCellMaskColor);
    }

    public static int getFgTextColor01() {
        return ThemeManager.getInstance().resolveColor(AttributeIds.chessboardFgTextColor01);
    }
}
