/*
 * Settings are only stored here, while AppLovin MAX acts on them, such as by muting ads.
 */
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AppLovin MAX's SDK settings: holds what the app sets.
 */
public class AppLovinSdkSettings {
    private final Map<String, String> extraParameters = new HashMap<>();
    private boolean muted;
    private boolean verboseLogging;
    private String userIdentifier;

    AppLovinSdkSettings() {
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    @Override
    public String toString() {
        return "AppLovinSdkSettings{muted=" + muted + ", verboseLogging=" + verboseLogging
                + ", extraParameters=" + extraParameters + "}";
    }
}
