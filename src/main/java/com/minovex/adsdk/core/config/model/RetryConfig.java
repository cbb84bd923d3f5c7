/*
 * Holds one retry policy, made up of a type string, an interval and a maximum retry count, built
 * from a JSON object by getFromJson.
 */
package com.minovex.adsdk.core.config.model;

import app.adconfig.JsonStringUtils;

import org.json.JSONObject;

public class RetryConfig {
    //重试时间间隔
    private int interval;
    //最大重试次数
    private int maxRetryCount;
    //重试配置类型
    private String type;

    /**
     * Returns null for a null object or if reading throws. optInt turns a missing or non-numeric
     * "interval" or "maxRetryCount" into 0, so {"type":"x"} yields 0 for both numbers.
     */
    public static RetryConfig getFromJson(JSONObject jsonObject) {

        if (jsonObject == null) {
            return null;
        }
        try {
            RetryConfig retryConfig = new RetryConfig();
            retryConfig.setType(JsonStringUtils.optTrimmedString(jsonObject, "type"));
            retryConfig.setInterval(jsonObject.optInt("interval"));
            retryConfig.setMaxRetryCount(jsonObject.optInt("maxRetryCount"));
            return retryConfig;
        } catch (Throwable throwable) {
            return null;
        }
    }

    public int getInterval() {
        return interval;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public String getType() {
        return type;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
