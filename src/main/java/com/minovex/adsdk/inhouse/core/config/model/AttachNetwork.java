/*
 * Holds an attached network's ad unit id, app id and network name; the copy constructor copies all
 * three the same way whatever isDeepCopy says.
 */
package com.minovex.adsdk.inhouse.core.config.model;

public class AttachNetwork {

    private String adUnitId;
    private String appId;
    private String networkName;

    public AttachNetwork(AttachNetwork attachNetwork, boolean isDeepCopy) {
        this.adUnitId = attachNetwork.adUnitId;
        this.appId = attachNetwork.appId;
        this.networkName = attachNetwork.networkName;
    }
}
