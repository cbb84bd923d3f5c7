/*
 * Loads the app's Roboto typefaces from assets once and exposes them through static getters, which
 * return null until initFonts has run. On the first initialization, tracked by the stored flag
 * "user_font_info", it also reports the system font scale through SudokuAnalyze, so the report is
 * sent once while that flag persists.
 */
package com.minovex.common.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.minovex.common.event.SudokuAnalyze;

public class FontUtils {
    @Nullable
    private static Typeface displayTypeface;
    @Nullable
    private static Typeface mediumTypeface;
    @Nullable
    private static Typeface regularTypeface;

    private static boolean fontInitialized = false;
    @Nullable
    public static Typeface getMediumTypeface() {
        return mediumTypeface;
    }
    @Nullable
    public static Typeface getRegularTypeface() {
        return regularTypeface;
    }

    public static Typeface getDisplayTypeface() {
        return displayTypeface;
    }

    /**
     * System font size multiplier, e.g. 1.0 at the default setting and larger when the user
     * enlarges text.
     */
    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    /**
     * Returns at once after the first call. The display typeface is loaded from the same regular
     * font file as the regular one.
     */
    public static void initFonts(Context context) {
        if(fontInitialized)return;
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        displayTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        fontInitialized = true;

        if (!MmkvPrefs.getBoolean("user_font_info", false)) {
            SudokuAnalyze.getInstance().sendAmountEvent(getFontScale(context));
            MmkvPrefs.putBoolean("user_font_info", true);
        }
    }

}
