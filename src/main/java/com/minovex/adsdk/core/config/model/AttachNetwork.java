/*
 * Holds one attached network entry (ad unit id, app id and network name) read from a JSON object.
 */
package com.minovex.adsdk.core.config.model;

import androidx.annotation.Nullable;

import com.drarania.abcenter.util.AbCenterUtil;

import org.json.JSONObject;

public class AttachNetwork {
    private String adUnitId;
    private String appId;
    private String networkName;

    /**
     * Returns null for a null object or when reading any field throws, so lists built from these
     * can contain null entries.
     */
    public static AttachNetwork getFromJson(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            AttachNetwork attachNetwork = new AttachNetwork();
            attachNetwork.setAdUnitId(AbCenterUtil.optString(jsonObject, "adUnitId"));
            attachNetwork.setAppId(AbCenterUtil.optString(jsonObject, "appId"));
            attachNetwork.setNetworkName(AbCenterUtil.optString(jsonObject, "networkName"));
            return attachNetwork;
        } catch (Throwable e) {
            return null;
        }
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAppId() {
        return appId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }
}
