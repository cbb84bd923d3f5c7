package com.minovex.adsdk.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad networks a mediation unit can attach (APS beside MAX) or name, keyed by their lowercase
 * config names.
 */
public enum Platform {
    APS("aps"),
    APPLOVINMAX("applovinmax"),
    MSP("msp"),
    LEARNINGS("learnings"),
    ADMOB("admob"),
    BIDMACHINE("bidmachine"),
    BIGO("bigo"),
    FYBER("fyber"),
    INMOBI("inmobi"),
    LEVELPLAY("levelplay"),
    MATICOO("maticoo"),
    MINTEGRAL("mintegral"),
    PANGLE("pangle"),
    PUBMATIC("pubmatic"),
    WEBEYE("webeye"),
    XIAOMI("xiaomi"),
    UNKNOWN("unknown");

    /**
     * Declared after the constants and filled in the static block, because an enum constructor
     * cannot use a static field that is not yet set.
     */
    private static final Map<String, Platform> platformsByName = new HashMap<>();

    static {
        for (Platform platform : values()) {
            platformsByName.put(platform.name, platform);
        }
    }

    /**
     * The config key. name() and toString() give the uppercase constant instead, so compare
     * against this field.
     */
    public final String name;

    Platform(String name) {
        this.name = name;
    }

    /**
     * Exact, case-sensitive match; null or an unlisted name gives UNKNOWN.
     */
    public static Platform fromStr(String str) {
        Platform platform = str == null ? null : platformsByName.get(str);
        return platform == null ? UNKNOWN : platform;
    }

    public String getName() {
        return name;
    }
}
