/*
 * Holds one ad configuration: a list of placement entries, two raw JSON objects for timeout and
 * network settings, and extra info, all read through getters. copy() builds an independent copy by
 * walking down the tree. Each placement is rebuilt with its own deep-copy constructor, which
 * rebuilds its ad units, which in turn rebuild their attached networks. The JSON objects go
 * through JsonUtils.copyObject.
 */
package com.minovex.adsdk.inhouse.core.config.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ads.util2.JsonUtils;

public class AdConfig {

    private List<AdPlacementAdUnit> adInfo;
    private JsonObject timeoutConfig;
    private JsonObject networkConfigMap;
    private ExtraInfo extra;

    /**
     * When isDeepCopy is false, the new object shares the same list, JSON objects and ExtraInfo as
     * the source, so a change made through either object is seen by both.
     */
    private AdConfig(AdConfig adConfig, boolean isDeepCopy) {
        if (isDeepCopy) {
            if (adConfig.adInfo != null) {
                this.adInfo = new ArrayList<>();
                for (AdPlacementAdUnit adPlacementAdUnit : adConfig.adInfo) {
                    this.adInfo.add(new AdPlacementAdUnit(adPlacementAdUnit, true));
                }
            } else {
                this.adInfo = null;
            }

            this.timeoutConfig = adConfig.timeoutConfig == null ? null : JsonUtils.copyObject(adConfig.timeoutConfig);
            this.networkConfigMap = adConfig.networkConfigMap == null ? null : JsonUtils.copyObject(adConfig.networkConfigMap);
            this.extra = adConfig.extra == null ? null : new ExtraInfo(adConfig.extra, true);
        } else {
            this.adInfo = adConfig.adInfo;
            this.timeoutConfig = adConfig.timeoutConfig;
            this.networkConfigMap = adConfig.networkConfigMap;
            this.extra = adConfig.extra;
        }
    }

    /**
     * Returns null for null input; otherwise it always takes the deep-copy path.
     */
    public static AdConfig copy(AdConfig adConfig) {
        return adConfig == null ? null : new AdConfig(adConfig, true);
    }

    public List<AdPlacementAdUnit> getAdInfo() {
        return adInfo;
    }

    public ExtraInfo getExtra() {
        return extra;
    }

    public JsonObject getNetworkConfigMap() {
        return networkConfigMap;
    }

    public JsonObject getTimeoutConfig() {
        return timeoutConfig;
    }
}
