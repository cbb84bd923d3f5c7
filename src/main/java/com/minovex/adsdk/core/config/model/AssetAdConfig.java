/*
 * Holds an ad configuration bundled with the app and parses it from a JSON string. getFromJson
 * fills each field from a top-level key, handing most sub-objects to AdConfigParser, and returns
 * null for an empty string or when any step throws. The placementDefaultConf object is read twice:
 * once for its trimmed values, and once to mark each of its placements as coming from the package.
 * AdConfigResult.generate later reads these fields through the getters.
 */
package com.minovex.adsdk.core.config.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.util.AbCenterUtil;

import app.adconfig.JsonStringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class AssetAdConfig {

    /**
     * 实验数据配置
     */
    private AbConfigV6 abTestParams;

    /**
     * 广告缓存预留配置
     */
    private Map<String, Map<String, Integer>> adCacheReservationConfig;

    /**
     * Maps placement id to config source; after getFromJson, each key of placementDefaultConf maps
     * to "package".
     */
    private Map<String, String> configSourceMap;

    /**
     * 网络配置
     */
    private Map<String, NetworkConfig> networkConfigMap;

    /**
     * 网络映射
     */
    private Map<String, String> networkMapping;

    /**
     * 广告位默认配置
     */
    private Map<String, String> placementDefaultConf;

    /**
     * 方案配置列表
     */
    private List<Plan> planList;

    /**
     * 重试配置
     */
    private Map<String, RetryConfig> retryConfigMap;

    /**
     * Exposed through getTimeoutConfig and setTimeoutConfig, without the Map suffix in the
     * accessor names.
     */
    private Map<String, TimeOutConfig> timeoutConfigMap;

    /**
     * Returns null for a missing object, leaving the source map null. Keys are taken as they
     * appear, untrimmed, unlike getPlacementDefaultConfFromJson, which trims them.
     */
    private static Map<String, String> getConfigSourceFromPlacementDef(JSONObject placementDef) {
        if (placementDef == null) {
            return null;
        }
        Map<String, String> result = new HashMap<>();
        Iterator<String> keys = placementDef.keys();
        while (keys.hasNext()) {
            String placementId = keys.next();
            result.put(placementId, "package");
        }
        return result;
    }

    /**
     * Any Throwable from parsing or from a sub-parser discards the whole config instead of
     * returning a partial one. The opt lookups mean an absent key passes null to its parser rather
     * than failing here.
     */
    @Nullable
    public static AssetAdConfig getFromJson(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(json);
            AssetAdConfig config = new AssetAdConfig();
            config.setAbTestParams(AbConfigV6.getFromJson(jsonObject.optJSONObject("abTestParams")));
            config.setPlanList(AdConfigParser.getPlanListFromJson(jsonObject.optJSONArray("planList")));
            config.setNetworkConfigMap(AdConfigParser.getNetworkConfigMapFromJson(jsonObject.optJSONObject("networkConfigMap")));
            config.setNetworkMapping(AdConfigParser.getNetworkConfigMappingFromJson(jsonObject.optJSONObject("networkMapping")));
            config.setPlacementDefaultConf(AssetAdConfig.getPlacementDefaultConfFromJson(jsonObject.optJSONObject("placementDefaultConf")));
            config.setRetryConfigMap(AdConfigParser.getRetryConfigMapFromJson(jsonObject.optJSONObject("retryConfig")));
            config.setAdCacheReservationConfig(AdConfigParser.getAdCacheReservationConfig(jsonObject.optJSONObject("adCacheReservationConfig")));
            config.setTimeoutConfig(AdConfigParser.getTimeOutConfigMap(jsonObject.optJSONObject("timeoutConfig")));

            // Built from the same placementDefaultConf object as the default conf above, so both
            // maps carry the same placements, although only the default conf trims its keys.
            config.setConfigSourceMap(getConfigSourceFromPlacementDef(jsonObject.optJSONObject("placementDefaultConf")));
            return config;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Trims both keys and values, and optString turns non-string values into their string form.
     * Two keys that differ only by surrounding spaces collapse into one entry, with the one the
     * iterator reaches last winning.
     */
    @Nullable
    public static Map<String, String> getPlacementDefaultConfFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Map<String, String> result = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String placementKey = keys.next();
            String placement = json.optString(placementKey);
            result.put(JsonStringUtils.trimOrEmpty(placementKey), JsonStringUtils.trimOrEmpty(placement));
        }
        return result;
    }

    public AbConfigV6 getAbTestParams() {
        return abTestParams;
    }

    public Map<String, Map<String, Integer>> getAdCacheReservationConfig() {
        return adCacheReservationConfig;
    }

    public Map<String, String> getConfigSourceMap() {
        return configSourceMap;
    }

    public Map<String, NetworkConfig> getNetworkConfigMap() {
        return networkConfigMap;
    }

    public Map<String, String> getNetworkMapping() {
        return networkMapping;
    }

    public Map<String, String> getPlacementDefaultConf() {
        return placementDefaultConf;
    }

    public List<Plan> getPlanList() {
        return planList;
    }

    public Map<String, RetryConfig> getRetryConfigMap() {
        return retryConfigMap;
    }

    public Map<String, TimeOutConfig> getTimeoutConfig() {
        return timeoutConfigMap;
    }

    public void setAbTestParams(AbConfigV6 abTestParams) {
        this.abTestParams = abTestParams;
    }

    public void setAdCacheReservationConfig(Map<String, Map<String, Integer>> adCacheReservationConfig) {
        this.adCacheReservationConfig = adCacheReservationConfig;
    }

    public void setConfigSourceMap(Map<String, String> configSourceMap) {
        this.configSourceMap = configSourceMap;
    }

    public void setNetworkConfigMap(Map<String, NetworkConfig> networkConfigMap) {
        this.networkConfigMap = networkConfigMap;
    }

    public void setNetworkMapping(Map<String, String> networkMapping) {
        this.networkMapping = networkMapping;
    }

    public void setPlacementDefaultConf(Map<String, String> placementDefaultConf) {
        this.placementDefaultConf = placementDefaultConf;
    }

    public void setPlanList(List<Plan> planList) {
        this.planList = planList;
    }

    public void setRetryConfigMap(Map<String, RetryConfig> retryConfigMap) {
        this.retryConfigMap = retryConfigMap;
    }

    public void setTimeoutConfig(Map<String, TimeOutConfig> timeoutConfig) {
        this.timeoutConfigMap = timeoutConfig;
    }

    /**
     * Serializes this object's fields with the Gson instance from AbCenterUtil.
     */
    public String toJson() {
        return AbCenterUtil.getGson().toJson(this);
    }
}
