package com.minovex.adsdk.inhouse.core;

/**
 * Kinds of ad unit, each keyed by the string used in config. fromValue needs an exact match, so
 * waterfall or S2S would not match, and it returns null rather than a fallback for unknown
 * strings.
 */
public enum AdUnitType {

    /**
     * 默认的单一网络竞价类型
     **/
    NETWORK_BIDDING("bidding"),

    /**
     * S2s 竞价类型
     **/
    S2S_BIDDING("s2s"),

    /**
     * 一口价广告类型
     **/
    FIX_PRICE("fixPrice"),

    /**
     * 瀑布流广告类型
     */
    WATERFALL("waterFall"),

    /**
     * 混合类型
     */
    MEDIATION("mediation");

    public String value;

    AdUnitType(String value) {
        this.value = value;
    }

    public static AdUnitType fromValue(String fromValue) {
        for (AdUnitType value : AdUnitType.values()) {
            if (value.value.equals(fromValue)) {
                return value;
            }
        }
        return null;
    }
}
