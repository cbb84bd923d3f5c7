package com.minovex.adsdk.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad formats of a placement or a mediation unit, keyed by the lowercase names the ad config
 * uses ("reward", "interstitial", "banner" ...).
 */
public enum AdType {
    BANNER("banner"),
    NATIVE("native"),
    INTERSTITIAL("interstitial"),
    REWARDED("reward"),
    SPLASH("splash"),
    APPOPEN("appopen"),
    UNKNOWN("unknown");

    /**
     * Declared after the constants and filled in the static block below, because an enum
     * constructor cannot reach a static field that is not yet set.
     */
    private static final Map<String, AdType> typesByName = new HashMap<>();

    static {
        for (AdType adType : values()) {
            // The keys are the config names, not name(): REMOTE is "reward".
            typesByName.put(adType.name, adType);
        }
    }

    public final String name;

    AdType(String name) {
        this.name = name;
    }

    /**
     * Exact, case-sensitive match; null or an unlisted name gives UNKNOWN.
     */
    public static AdType fromStr(String str) {
        AdType adType = str == null ? null : typesByName.get(str);
        return adType == null ? UNKNOWN : adType;
    }

    public String getName() {
        return name;
    }

    public boolean valid() {
        return this != UNKNOWN;
    }
}
