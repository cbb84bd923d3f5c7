package com.minovex.adsdk.inhouse.mediation;

/**
 * Banner heights the in-house networks are asked for: the phone banner, the tablet leaderboard and
 * the medium rectangle.
 */
public enum BannerSize {
    HEIGHT_SMALL,
    HEIGHT_MEDIUM,
    HEIGHT_LARGE;

    /**
     * Within this enum, HEIGHT_LARGE is never returned as a default.
     */
    public static BannerSize getDefault() {
        return HEIGHT_SMALL;
    }

    public static BannerSize getTabletDefault() {
        return HEIGHT_MEDIUM;
    }
}
