package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for Google Mobile Ads' AdSize (an ad SDK, not rebuilt): a banner size in dp, and the
 * anchored adaptive banner size for a width, 50 dp high per 320 dp of width, between 50 and 90 dp
 * and at most 15% of the screen's height.
 */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int height = Math.min(Math.round(width * 50f / 320f), Math.min(90, screenHeight * 15 / 100));
        return new AdSize(width, Math.max(50, height));
    }
}
