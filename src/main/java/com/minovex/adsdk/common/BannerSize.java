package com.minovex.adsdk.common;

/**
 * Banner heights in dp: the standard banner, the leaderboard and the medium rectangle (MREC).
 */
public enum BannerSize {
    /**
     * 50, 90 and 250 dp are the standard banner, the leaderboard and the MREC.
     */
    HEIGHT_SMALL(50),
    HEIGHT_MEDIUM(90),
    HEIGHT_LARGE(250);

    private final int heightDp;

    BannerSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public static BannerSize getDefault() {
        return HEIGHT_SMALL;
    }

    public int getHeightDp() {
        return heightDp;
    }
}
