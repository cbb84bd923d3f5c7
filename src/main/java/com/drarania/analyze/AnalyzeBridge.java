/*
 * Declares the contract for configuring an analytics backend (account, channel, region, extras,
 * key-values, app credentials, sub id and event callback), reading its session id and starting it
 * with init.
 */
package com.drarania.analyze;

import androidx.annotation.NonNull;

import app.analytics.event.BaseEvent;

import java.util.Map;

public interface AnalyzeBridge {

    void setAccount(@NonNull String account);

    void setChannel(String channel);

    void setRegion(@NonNull String region);

    void setExtras(Map<String, String> extras);

    void setKeyValue(String key, String value);

    void setAppInfo(String appId, String appKey);

    void setSubId(String subId);

    @NonNull String getSessionId();

    void setCallback(@NonNull BaseEvent event);

    void init();

}
