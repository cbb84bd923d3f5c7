/*
 * Classifies an ad configuration into one of five group kinds, each carrying a lowercase string
 * key. getAdGroupType checks the platform first, and any other platform falls through to a bidding
 * test.
 */
package com.minovex.adsdk.core;

import com.minovex.adsdk.common.Platform;

import bidding.BiddingUtils;

import java.util.HashMap;
import java.util.Map;

import config.AdConfig2;

public enum AdGroupType {
    WATERFALL("waterfall"),
    BIDDING("bidding"),
    MAX("max"),
    MSP("msp"),
    LEARNINGS("learnings");

    /**
     * Filled once by the static block below, keyed by each constant's string, e.g. "max" maps to
     * MAX.
     */
    private static Map<String, AdGroupType> typeByName = new HashMap();
    public String name;

    static {
        AdGroupType[] t = values();
        for (AdGroupType adType : t) {
            typeByName.put(adType.name, adType);
        }
    }

    private AdGroupType(String name) {
        this.name = name;
    }

    /**
     * 获取 AdGroup 类型
     *
     * @param config 广告配置
     * @return AdGroup 类型
     */
    public static AdGroupType getAdGroupType(AdConfig2 config) {
        Platform p = config.getPlatform();
        if (p == Platform.APPLOVINMAX) {
            return MAX;
        }
        if (p == Platform.MSP) {
            return MSP;
        }
        if (p == Platform.LEARNINGS) {
            return LEARNINGS;
        }
        // Reached by any platform other than the three above. A config that BiddingUtils reports
        // as bidding gives BIDDING, and every other config gives WATERFALL.
        return BiddingUtils.isBidding(config) ? BIDDING : WATERFALL;
    }

    public String getName() {
        return name;
    }
}
