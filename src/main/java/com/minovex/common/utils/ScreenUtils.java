/*
 * Converts dimension resources to pixels and reads the screen size from display metrics. It also
 * finds the top display-cutout inset, which is 0 below Android R (API 30), when there are no root
 * insets, or when there is no cutout.
 */
package com.minovex.common.utils;

import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

public class ScreenUtils {

    /**
     * Takes a dimension resource id and rounds its pixel value to the nearest int by adding 0.5
     * before truncating. For example, 10.6 px becomes 11 and 10.4 px becomes 10.
     */
    public static int dpToPx(Context context, int dpVal) {
        return (int) (context.getResources().getDimension(dpVal) + 0.5f);
    }

    public static int dimenToPx(Context context, int dimenResId) {
        return dpToPx(context, dimenResId);
    }

    public static float getDimen(Context context, int dimenResId) {
        return context.getResources().getDimension(dimenResId);
    }

    public static int getDimensionPixelSize(Context context, int dimenResId) {
        return context.getResources().getDimensionPixelSize(dimenResId);
    }

    public static int getSafeTopInset(View view) {
        return getTopInset(view);
    }

    public static int getTopInset(View view){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return 0;
        }
        // getRootWindowInsets is null while the view is detached, and getCutoutTopInset turns that
        // into 0.
        return getCutoutTopInset(view.getRootWindowInsets());
    }

    private static int getCutoutTopInset(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return 0;
        }
        if (windowInsets == null) {
            return 0;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout == null) {
            return 0;
        }
        return displayCutout.getSafeInsetTop();
    }

    /**
     * Height in pixels, from the current resources' display metrics.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
