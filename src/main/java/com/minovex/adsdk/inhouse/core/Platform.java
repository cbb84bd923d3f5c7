package com.minovex.adsdk.inhouse.core;

/**
 * The ad networks an in-house ad unit can name as its requestNetwork. getName is that config name
 * and the package of the network's adapter; getClassPrefix starts the adapter's class name, so
 * ADMOB's adapter is com.minovex.adsdk.inhouse.mediation.admob.AdMobAdapter.
 */
public enum Platform {
    /**
     * By this pattern, BIGO's adapter is com.minovex.adsdk.inhouse.mediation.bigo.BigoAdapter and
     * MATICOO's is com.minovex.adsdk.inhouse.mediation.vallania.MaticooAdapter.
     */
    ADMOB("admob", "AdMob"),
    APPLOVINMAX("applovinmax", "ApplovinMax"),
    BIDMACHINE("bidmachine", "BidMachine"),
    BIGO("bigo", "Bigo"),
    CHARTBOOST("chartboost", "Chartboost"),
    FYBER("fyber", "Fyber"),
    INMOBI("inmobi", "Inmobi"),
    LINE("line", "Line"),
    // Its adapter lives in the package "vallania".
    MATICOO("vallania", "Maticoo"),
    MINTEGRAL("mintegral", "Mintegral"),
    PANGLE("pangle", "Pangle"),
    PUBMATIC("pubmatic", "Pubmatic"),
    UNKNOWN("unknown", "Unknown");

    private final String name;
    private final String classPrefix;

    Platform(String name, String classPrefix) {
        this.name = name;
        this.classPrefix = classPrefix;
    }

    /**
     * Exact match on the config name; null or an unlisted name gives UNKNOWN, which has no adapter.
     */
    public static Platform fromValue(String value) {
        for (Platform platform : values()) {
            // Case-sensitive: "AdMob" or " admob" give UNKNOWN.
            if (platform.name.equals(value)) {
                return platform;
            }
        }
        return UNKNOWN;
    }

    public String getName() {
        return name;
    }

    public String getClassPrefix() {
        return classPrefix;
    }
}
