/*
 * Turns a remote ad configuration, given as JSON text or an already parsed JSONObject, into one
 * object holding placement results, plans, network settings and mapping, retry, timeout, cache
 * reservation and config source data. getFromJson parses the text and calls getFromJsonObj with
 * CONFIG_TYPE_ALL. getFromJsonObj reads each top-level key, hands most sections to AdConfigParser,
 * parses placementCalcResult itself and stores each result through the setters. It also feeds
 * controlConfig into the shared AdFrequencyControl instance, so parsing changes global frequency
 * state as well as building the returned object.
 */
package com.minovex.adsdk.core.config.model;

import android.text.TextUtils;

import com.minovex.adsdk.core.config.remote.AdConfigLoader;
import com.minovex.adsdk.core.config.remote.AdFrequencyControl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.adconfig.JsonStringUtils;

import org.json.JSONObject;

public final class RemoteAdConfig {

    /**
     * Read from the "configSource" object; one of only two fields with a public setter, so it can
     * be replaced after parsing.
     */
    private Map<String, String> configSourceMap;

    /**
     * Two-level map read from "adCacheReservationConfig", with string keys and integer values in
     * the inner map.
     */
    private Map<String, Map<String, Integer>> adCacheReservationConfig;

    private Map<String, NetworkConfig> networkConfigMap;

    //map key :广告位id
    private Map<String, PlacementCalcResult> placementCalcResultMap;
    /**
     * Read from the "planList" array rather than from an object, unlike the other sections.
     */
    private List<Plan> planList;
    private Map<String, RetryConfig> retryConfigMap;
    private Map<String, TimeOutConfig> timeoutConfig;
    /**
     * Read from the "networkMapping" key, not from "networkConfigMap"; it can also be set
     * publicly.
     */
    private Map<String, String> netWorkMapping;

    /**
     * Returns null for null or empty text, for text that is not a JSON object, and for any
     * Throwable raised while parsing, including one from the frequency-control update, so callers
     * cannot tell these cases apart. For example "{}" parses and yields an object whose
     * placementCalcResultMap is null.
     */
    public static RemoteAdConfig getFromJson(String jsonText) {
        try {
            if (TextUtils.isEmpty(jsonText)) {
                return null;
            }
            return getFromJsonObj(new JSONObject(jsonText), AdConfigLoader.ConfigType.CONFIG_TYPE_ALL);
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Has no catch of its own, so anything a section parser throws reaches the caller. configType
     * is used only for the frequency-control update, and null is returned only for a null object.
     */
    public static RemoteAdConfig getFromJsonObj(JSONObject jsonObject, AdConfigLoader.ConfigType configType) {
        if (jsonObject == null) {
            return null;
        }
        RemoteAdConfig remoteAdConfig = new RemoteAdConfig();
        // optJSONObject gives null when the key is missing or holds a non-object, which makes the
        // placement map null rather than empty.
        JSONObject j = jsonObject.optJSONObject("placementCalcResult");
        Map<String, PlacementCalcResult> placementCalcResultMap = getPlacementCalcResultMapFromJson(j);
        remoteAdConfig.setPlacementCalcResultMap(placementCalcResultMap);

        List<Plan> planList = AdConfigParser.getPlanListFromJson(jsonObject.optJSONArray("planList"));
        remoteAdConfig.setPlanList(planList);

        Map<String, NetworkConfig> networkConfigMap = AdConfigParser
                .getNetworkConfigMapFromJson(jsonObject.optJSONObject("networkConfigMap"));
        remoteAdConfig.setNetworkConfigMap(networkConfigMap);

        Map<String, String> networkConfigMapping = AdConfigParser
                .getNetworkConfigMappingFromJson(jsonObject.optJSONObject("networkMapping"));
        remoteAdConfig.setNetWorkMapping(networkConfigMapping);

        Map<String, RetryConfig> retryConfigMap = AdConfigParser
                .getRetryConfigMapFromJson(jsonObject.optJSONObject("retryConfig"));
        remoteAdConfig.setRetryConfigMap(retryConfigMap);

        remoteAdConfig.setAdCacheReservationConfig(
                AdConfigParser.getAdCacheReservationConfig(jsonObject.optJSONObject("adCacheReservationConfig"))
        );

        remoteAdConfig.setTimeoutConfig(AdConfigParser.getTimeOutConfigMap(
                jsonObject.optJSONObject("timeoutConfig")
        ));
        remoteAdConfig.setConfigSourceMap(
                AdConfigParser.getConfigSourceInfoFromJson(jsonObject.optJSONObject("configSource"))
        );
        // Runs only after every section has been parsed without throwing, and is still called,
        // with null, when "controlConfig" is absent.
        AdFrequencyControl.getInstance().updateControls(jsonObject.optJSONObject("controlConfig"), configType);
        return remoteAdConfig;
    }

    /**
     * The result is keyed by the placement ids in the JSON object, stored in a HashMap, so their
     * order is not kept. A key whose value is not an object still gets an entry mapped to null.
     * For example {"p1":{"planId":"a"},"p2":5} maps p1 to a filled result and p2 to null, so
     * containsKey is true while get returns null. An empty object yields an empty map, while a
     * null argument yields null.
     */
    private static Map<String, PlacementCalcResult> getPlacementCalcResultMapFromJson(
            JSONObject placementCalcResultJsonObj) {
        if (placementCalcResultJsonObj == null) {
            return null;
        }
        Map<String, PlacementCalcResult> map = new HashMap<>();

        Iterator<String> keys = placementCalcResultJsonObj.keys();
        while (keys.hasNext()) {
            String placementId = keys.next();
            JSONObject jsonObject = placementCalcResultJsonObj.optJSONObject(placementId);
            if (jsonObject == null) {
                map.put(placementId, null);
            } else {
                PlacementCalcResult placementCalcResult = new PlacementCalcResult();
                // Each id is read through JsonStringUtils.optTrimmedString, so what a missing
                // field becomes depends on that helper.
                placementCalcResult.setPlanId(JsonStringUtils.optTrimmedString(jsonObject, "planId"));
                placementCalcResult.setAdStrategyId(JsonStringUtils.optTrimmedString(jsonObject, "adStrategyId"));
                placementCalcResult.setDomainId(JsonStringUtils.optTrimmedString(jsonObject, "domainId"));
                placementCalcResult.setPlanGroupId(JsonStringUtils.optTrimmedString(jsonObject, "planGroupId"));
                placementCalcResult
                        .setPlanGroupConditionId(JsonStringUtils.optTrimmedString(jsonObject, "planGroupConditionId"));
                map.put(placementId, placementCalcResult);
            }
        }

        return map;
    }

    /**
     * The getters return the stored collections themselves, so a caller's changes are seen by
     * every other holder of this config.
     */
    public Map<String, Map<String, Integer>> getAdCacheReservationConfig() {
        return adCacheReservationConfig;
    }

    public Map<String, String> getConfigSourceMap() {
        return configSourceMap;
    }

    public Map<String, String> getNetWorkMapping() {
        return netWorkMapping;
    }

    public Map<String, NetworkConfig> getNetworkConfigMap() {
        return networkConfigMap;
    }

    public Map<String, PlacementCalcResult> getPlacementCalcResultMap() {
        return placementCalcResultMap;
    }

    public List<Plan> getPlanList() {
        return planList;
    }

    public Map<String, RetryConfig> getRetryConfigMap() {
        return retryConfigMap;
    }

    public Map<String, TimeOutConfig> getTimeoutConfig() {
        return timeoutConfig;
    }

    private void setAdCacheReservationConfig(Map<String, Map<String, Integer>> adCacheReservationConfig) {
        this.adCacheReservationConfig = adCacheReservationConfig;
    }

    public void setConfigSourceMap(Map<String, String> configSourceMap) {
        this.configSourceMap = configSourceMap;
    }

    private void setNetworkConfigMap(Map<String, NetworkConfig> networkConfigMap) {
        this.networkConfigMap = networkConfigMap;
    }

    public void setNetWorkMapping(Map<String, String> netWorkMapping) {
        this.netWorkMapping = netWorkMapping;
    }

    private void setPlacementCalcResultMap(Map<String, PlacementCalcResult> placementCalcResultMap) {
        this.placementCalcResultMap = placementCalcResultMap;
    }

    private void setPlanList(List<Plan> planList) {
        this.planList = planList;
    }

    private void setRetryConfigMap(Map<String, RetryConfig> retryConfigMap) {
        this.retryConfigMap = retryConfigMap;
    }

    private void setTimeoutConfig(Map<String, TimeOutConfig> timeoutConfig) {
        this.timeoutConfig = timeoutConfig;
    }

    /**
     * Per-placement record of five ids taken from one entry of "placementCalcResult"; each field
     * stays null until its setter runs.
     */
    public static class PlacementCalcResult {
        private String adStrategyId;
        private String domainId;
        private String planGroupConditionId;
        private String planGroupId;
        private String planId;

        public PlacementCalcResult() {
        }

        public String getAdStrategyId() {
            return adStrategyId;
        }

        public String getDomainId() {
            return domainId;
        }

        public String getPlanGroupConditionId() {
            return planGroupConditionId;
        }

        public String getPlanGroupId() {
            return planGroupId;
        }

        public String getPlanId() {
            return planId;
        }

        public void setAdStrategyId(String adStrategyId) {
            this.adStrategyId = adStrategyId;
        }

        public void setDomainId(String domainId) {
            this.domainId = domainId;
        }

        public void setPlanGroupConditionId(String planGroupConditionId) {
            this.planGroupConditionId = planGroupConditionId;
        }

        public void setPlanGroupId(String planGroupId) {
            this.planGroupId = planGroupId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }
    }
}
