/*
 * Holds the app ID, platform and ad unit ID that tie an ad unit to one network; the fields are set
 * once in the constructor and only read afterwards.
 */
package ads.core;

import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.core.config.model.AttachNetwork;

public class NetworkAttachment {
    private Platform platform;
    private String appId;
    private String adUnitId;

    public NetworkAttachment(String appId, Platform platform, String adUnitId) {
        this.appId = appId;
        this.platform = platform;
        this.adUnitId = adUnitId;
    }

    /**
     * Builds an attachment from a config record, turning its network name string into a Platform
     * through Platform.fromStr.
     */
    public static NetworkAttachment fromNetwork(AttachNetwork attachNetwork) {
        return new NetworkAttachment(attachNetwork.getAppId(), Platform.fromStr(attachNetwork.getNetworkName()), attachNetwork.getAdUnitId());
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAppId() {
        return appId;
    }

    public Platform getPlatform() {
        return platform;
    }
}
