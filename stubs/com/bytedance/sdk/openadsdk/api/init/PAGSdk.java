package com.bytedance.sdk.openadsdk.api.init;

import org.json.JSONObject;

/**
 * Stand-in for Pangle's SDK entry (an outside ad service, not rebuilt): the ad revenue the app
 * shares with Pangle goes nowhere.
 */
public class PAGSdk {
    private PAGSdk() {
    }

    public static void setAdRevenue(JSONObject revenue) {
    }
}
