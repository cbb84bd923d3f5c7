package com.minovex.adsdk.core.config.model;

import java.util.HashMap;
import java.util.Map;

import app.adconfig.JsonStringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One mediation's account in the ad config ("networkConfigMap"): its app id and app key.
 */
public class NetworkConfig {
    private String appId;
    private String appKey;

    /**
     * Null for a null object; missing keys read as "".
     */
    public static NetworkConfig getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        // Reads the same keys that toJSON and toMap write.
        NetworkConfig networkConfig = new NetworkConfig();
        networkConfig.appId = JsonStringUtils.optTrimmedString(jsonObject, "appId");
        networkConfig.appKey = JsonStringUtils.optTrimmedString(jsonObject, "appKey");
        return networkConfig;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * A new mutable map with "appId" and "appKey", which callers extend with their own keys.
     */
    public Map<String, Object> toMap() {
        // A new map on every call, so keys one caller adds never reach this object or another
        // caller's map.
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public JSONObject toJSON() throws JSONException {
        // put with a null value removes the key, so a null field is absent from the output.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appId", appId);
        jsonObject.put("appKey", appKey);
        return jsonObject;
    }
}
