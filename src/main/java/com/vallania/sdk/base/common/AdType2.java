/*
 * Pairs each ad format with a numeric type id. fromId maps an id back to its format by comparing
 * ids, because the ids skip 5 and do not follow declaration order.
 */
package com.vallania.sdk.base.common;

public enum AdType2 {
    BANNER(1),
    INTERSTITIAL(2),
    NATIVE(4),
    REWARDED_VIDEO(3),
    SPLASH(6);

    public final int typeId;

    AdType2(int typeId) {
        this.typeId = typeId;
    }

    public static AdType2 fromId(int typeId) {
        if (typeId == BANNER.typeId) return BANNER;
        if (typeId == INTERSTITIAL.typeId) return INTERSTITIAL;
        if (typeId == NATIVE.typeId) return NATIVE;
        if (typeId == REWARDED_VIDEO.typeId) return REWARDED_VIDEO;
        if (typeId == SPLASH.typeId) return SPLASH;
        // Any id that matches no format, such as 5 or 0, yields INTERSTITIAL.
        return INTERSTITIAL;
    }
}
