package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;
import com.pubmatic.sdk.common.models.POBExternalUserId;

/**
 * Stand-in for PubMatic OpenWrap's settings (an outside ad service, not rebuilt). PubMatic bids on
 * no ads here, so the app's settings change nothing.
 */
public class OpenWrapSDK {
    public enum LogLevel {
        All, Off
    }

    private OpenWrapSDK() {
    }

    public static void setApplicationInfo(POBApplicationInfo applicationInfo) {
    }

    public static void addExternalUserId(POBExternalUserId userId) {
    }

    public static void setLogLevel(LogLevel level) {
    }

    public static void allowLocationAccess(boolean allow) {
    }
}
