package com.minovex.library.base;

import android.content.Context;

/**
 * Stand-in for the maker's base library: dp to pixels.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
