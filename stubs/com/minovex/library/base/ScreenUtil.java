package com.minovex.library.base;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the maker's base library: the screen's size in pixels.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
