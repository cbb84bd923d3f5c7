/*
 * Carries the parameters of one ad load request: the type, placement, request id, banner size,
 * position and chosen unit, plus a free-form extras map.
 */
package com.minovex.adsdk.inhouse.core;

import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.mediation.BannerSize;

import java.util.HashMap;
import java.util.Map;

public class RequestAd {

    AdType adType;
    BannerSize bannerSize;
    AdUnit adUnit;
    String placementId;
    String adRequestId;
    String position;
    String unitId;

    public RequestAd(String placementId, String adRequestId, AdType adType) {
        this.adType = adType;
        this.placementId = placementId;
        this.adRequestId = adRequestId;
    }

    /**
     * Starts empty for each new request. The copy constructor shares this map rather than copying
     * it.
     */
    private Map<String, Object> extras = new HashMap<>();


    public String getAdRequestId() {
        return adRequestId;
    }

    public AdType getAdType() {
        return adType;
    }

    public AdUnit getAdUnit() {
        return adUnit;
    }

    public BannerSize getBannerSize() {
        return bannerSize;
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPosition() {
        return position;
    }

    public String getUnitId() {
        return unitId;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    /**
     * unitId is derived from the unit here, so adUnit must not be null. The two fields stay in
     * step only when callers go through this setter.
     */
    public void setAdUnit(AdUnit adUnit) {
        this.adUnit = adUnit;
        this.unitId = adUnit.getAdUnitId();
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Copies each field. The adUnit, bannerSize and extras references are shared, so a putExtra on
     * the copy is also visible in the original, and the other way round.
     */
    public RequestAd(RequestAd requestAd) {
        this.adType = requestAd.adType;
        this.placementId = requestAd.placementId;
        this.adRequestId = requestAd.adRequestId;
        this.position = requestAd.position;
        this.adUnit = requestAd.adUnit;
        this.unitId = requestAd.unitId;
        this.bannerSize = requestAd.bannerSize;
        this.extras = requestAd.extras;
    }
}
