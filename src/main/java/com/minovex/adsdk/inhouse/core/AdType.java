package com.minovex.adsdk.inhouse.core;

/**
 * The type of ad.
 */

public enum AdType {
    /**
     * Banner ad
     */
    BANNER("banner"),
    /**
     * Interstitial ad
     */
    INTERSTITIAL("interstitial"),
    /**
     * Reward video ad
     */
    REWARDED("reward"),
    /**
     * Native ad
     */
    NATIVE("native"),
    /**
     * AppOpen ad
     */
    APP_OPEN("appopen"),

    /**
     * unknown ad
     */
    UNKNOWN("unknown");

    /**
     * @param fromValue 从广告平台获取的字符串转换
     * @return 对应的广告类型，找不到时返回 UNKNOWN
     */
    public static AdType fromValue(String fromValue) {
        // Matching is exact and case-sensitive. A null or unrecognised string never matches any
        // constant.
        for (AdType value : AdType.values()) {
            if (value.value.equals(fromValue)) {
                return value;
            }
        }
        // This is a fallback, not an error, so callers never get null from this method.
        return UNKNOWN;
    }

    /**
     * This string must equal the placement type in the config. AdLoader2 compares the two before
     * loading.
     */
    private String value;

    AdType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
