package com.drarania.abcenter.model;

import org.json.JSONObject;

/**
 * A whole A/B config as the assets file or the server holds it: {"v5": {...}, "v6": {...}}.
 * Either part may be missing.
 */
public class AbTotalConfig {
    private String configJsonV5;
    private String configJsonV6;

    public AbTotalConfig(String json) {
        try {
            // Null or malformed JSON throws here and leaves both parts null. A part that is not a
            // JSON object also reads as null.
            JSONObject jsonObject = new JSONObject(json);
            JSONObject v5 = jsonObject.optJSONObject("v5");
            JSONObject v6 = jsonObject.optJSONObject("v6");
            configJsonV5 = v5 == null ? null : v5.toString();
            configJsonV6 = v6 == null ? null : v6.toString();
        } catch (Throwable e) {
            // an unreadable config holds neither part
        }
    }

    /**
     * The assets form; the source number (2 for the assets) does not change how it is read.
     */
    public AbTotalConfig(String json, int source) {
        // The source number is ignored.
        this(json);
    }

    public String getConfigJsonV5() {
        return configJsonV5;
    }

    public String getConfigJsonV6() {
        return configJsonV6;
    }
}
