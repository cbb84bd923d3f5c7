/*
 * Carries the SDK version and the ad session id. Deep and shallow copies both take the two
 * immutable strings as they are.
 */
package com.minovex.adsdk.inhouse.core.config.model;

public class ExtraInfo {

    private String sdkVersion;
    private String adSessionId;

    public ExtraInfo(ExtraInfo extra, boolean isDeepCopy) {
        this.sdkVersion = extra.sdkVersion;
        this.adSessionId = extra.adSessionId;
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }
}
