/*
 * Holds an auction timeout and a load timeout read from the "auction" and "load" keys; toJSON
 * writes them back under the same keys.
 */
package com.minovex.adsdk.core.config.model;

import org.json.JSONObject;

/**
 * 超时配置类
 */
public class TimeOutConfig {

    /**
     * Returns null only for a null object; optInt makes a missing or non-numeric key 0.
     */
    public static TimeOutConfig getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        TimeOutConfig timeOutConfig = new TimeOutConfig();
        timeOutConfig.setAuctionTime(jsonObject.optInt("auction"));
        timeOutConfig.setLoadTime(jsonObject.optInt("load"));
        return timeOutConfig;
    }

    // 竞价超时时间
    private int auctionTime;
    // 加载广告超时时间
    private int loadTime;

    private void setAuctionTime(int auctionTime) {
        this.auctionTime = auctionTime;
    }

    private void setLoadTime(int loadTime) {
        this.loadTime = loadTime;
    }

    public int getAuctionTime() {
        return auctionTime;
    }

    public int getLoadTime() {
        return loadTime;
    }

    /**
     * A failing put is ignored, so the returned object can lack keys instead of the call throwing.
     */
    public JSONObject toJSON() {
        JSONObject result = new JSONObject();
        try {
            result.put("auction", auctionTime);
            result.put("load", loadTime);
        } catch (Exception ignored) {
        }
        return result;
    }
}
