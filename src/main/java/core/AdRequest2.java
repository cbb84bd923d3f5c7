/*
 * Holds a fixed request identity (mediation id, request id, ad type) and a changeable map of
 * extras filled by chained put calls. Several getters return the same field: getPlacementId and
 * getPlacement give the mediation id, and getRequestId, getUnitId and getMediaExtra give the
 * request id.
 */
package core;

import com.minovex.adsdk.common.AdType;

import java.util.HashMap;
import java.util.Map;

/**
 * One load request to a mediation: the mediation unit id (the adapter's placement id), the
 * request id the results are reported under, the ad type, and the extra parameters.
 */
public class AdRequest2 {
    private final String mediationId;
    private final String requestId;
    private final AdType adType;
    /**
     * A repeated key replaces its earlier value, and HashMap accepts null keys and values.
     */
    private final Map<String, Object> extras = new HashMap<>();

    public AdRequest2(String mediationId, String requestId, AdType adType) {
        this.mediationId = mediationId;
        this.requestId = requestId;
        this.adType = adType;
    }

    public AdRequest2 put(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    public AdRequest2 putExtra(String key, Object value) {
        return put(key, value);
    }

    public AdRequest2 putParam(String key, Object value) {
        return put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public Map<String, Object> getExtras() {
        // Returns the live map, not a copy, so a caller's changes show in this request;
        // getRequestParams returns the same map.
        return extras;
    }

    public Map<String, Object> getRequestParams() {
        return extras;
    }

    public String getPlacementId() {
        return mediationId;
    }

    public String getPlacement() {
        return mediationId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUnitId() {
        return requestId;
    }

    public String getMediaExtra() {
        return requestId;
    }

    public AdType getAdType() {
        return adType;
    }
}
