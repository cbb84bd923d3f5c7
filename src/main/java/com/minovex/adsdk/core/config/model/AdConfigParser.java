/*
 * Reads sections of the ad config JSON into Java lists and maps. Each public method walks an array
 * or an object's keys. It hands each entry to the matching model's getFromJson (Plan,
 * NetworkConfig, RetryConfig, TimeOutConfig), or reads it as a number or string. It returns a
 * fresh collection. The class keeps no state, so the parsers can be called in any order and from
 * any thread.
 */
package com.minovex.adsdk.core.config.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.adconfig.JsonStringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parsers of the ad config sections that the remote and the packaged configs share. Each returns
 * null for an absent section; entries that do not parse are left out.
 */
public final class AdConfigParser {
    private AdConfigParser() {
    }

    /**
     * Keeps the array's order among the plans that parse. An element that is not an object reaches
     * Plan.getFromJson as null and is dropped, so [planA, 5, planB] gives a list of two plans.
     */
    public static List<Plan> getPlanListFromJson(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<Plan> plans = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Plan plan = Plan.getFromJson(jsonArray.optJSONObject(i));
            if (plan != null) {
                plans.add(plan);
            }
        }
        return plans;
    }

    /**
     * Keys are mediation names ("max", "msp", "inhouse").
     */
    public static Map<String, NetworkConfig> getNetworkConfigMapFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Map<String, NetworkConfig> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            NetworkConfig networkConfig = NetworkConfig.getFromJson(jsonObject.optJSONObject(name));
            if (networkConfig != null) {
                // Unlike the retry and timeout maps, the key passes through
                // JsonStringUtils.trimOrEmpty. Two keys that come out equal share one entry, and
                // the one iterated later wins.
                map.put(JsonStringUtils.trimOrEmpty(name), networkConfig);
            }
        }
        return map;
    }

    /**
     * Network name, as an ad reports it, to the adapter name the config uses.
     */
    public static Map<String, String> getNetworkConfigMappingFromJson(JSONObject jsonObject) {
        return getStringMap(jsonObject);
    }

    /**
     * Keys are mediation names.
     */
    public static Map<String, RetryConfig> getRetryConfigMapFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Map<String, RetryConfig> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            RetryConfig retryConfig = RetryConfig.getFromJson(jsonObject.optJSONObject(name));
            if (retryConfig != null) {
                // The raw key is kept, so a lookup must use exactly the spelling in the JSON.
                map.put(name, retryConfig);
            }
        }
        return map;
    }

    /**
     * Placement to {country or "default": count}.
     */
    public static Map<String, Map<String, Integer>> getAdCacheReservationConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Map<String, Map<String, Integer>> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String placement = keys.next();
            // A placement whose value is not an object is skipped instead of being stored as null.
            JSONObject counts = jsonObject.optJSONObject(placement);
            if (counts == null) {
                continue;
            }
            Map<String, Integer> countMap = new HashMap<>();
            Iterator<String> countries = counts.keys();
            while (countries.hasNext()) {
                String country = countries.next();
                // optInt gives 0 when a value cannot be read as a number, so {"default": "x"}
                // stores default=0 and does not drop the key.
                countMap.put(country, counts.optInt(country));
            }
            // An empty counts object still stores an empty inner map for the placement.
            map.put(placement, countMap);
        }
        return map;
    }

    /**
     * Keys are mediation names.
     */
    public static Map<String, TimeOutConfig> getTimeOutConfigMap(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Map<String, TimeOutConfig> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            TimeOutConfig timeOutConfig = TimeOutConfig.getFromJson(jsonObject.optJSONObject(name));
            if (timeOutConfig != null) {
                map.put(name, timeOutConfig);
            }
        }
        return map;
    }

    /**
     * Placement to where its plan came from.
     */
    public static Map<String, String> getConfigSourceInfoFromJson(JSONObject jsonObject) {
        return getStringMap(jsonObject);
    }

    /**
     * Unlike the model maps, no key is dropped here: every key of the object gets an entry,
     * whatever its value.
     */
    private static Map<String, String> getStringMap(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, JsonStringUtils.optTrimmedString(jsonObject, key));
        }
        return map;
    }
}
