/*
 * Pairs an app id with an app key and can turn them into a map keyed "appId" and "appKey".
 */
package com.minovex.adsdk.inhouse.core.config.model;

import java.util.HashMap;
import java.util.Map;

public class NetworkConfig {
    private String appId;
    private String appKey;

    public NetworkConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Builds a new HashMap on each call, so callers may change it without affecting this object; a
     * null id or key is stored as a null value.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>(4);
        map.put("appId", getAppId());
        map.put("appKey", getAppKey());
        return map;
    }
}
