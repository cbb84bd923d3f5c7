/*
 * Loads ads for one placement in two stages. The enabled units from the placement config go to a
 * BiddingEngine first, and the units it hands back go to a WaterfallOptimizer, which reports the
 * result to the caller's OnAdLoadListener. setConfig must run before loadAd, because loadAd reads
 * the placement from config and setConfig also passes the config to both stages. release drops
 * both stages and all references.
 */
package com.minovex.adsdk.inhouse.core;

import android.text.TextUtils;

import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.core.config.model.AdPlacementAdUnit;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.mediation.BannerSize;

import java.util.List;

import app.bidding.BiddingEngine;
import app.waterfall.WaterfallOptimizer;
import ads.config.PlacementConfig;
import app.analytics.AdLogger;

/**
 * 广告加载器
 *
 */
public class AdLoader2 {

    private final AdType adType;
    private BannerSize bannerSize;
    private BiddingEngine adUnitLoader;
    private WaterfallOptimizer placementLoader;
    private OnAdLoadListener adLoadListener;
    private String placementId;
    private PlacementConfig config;
    /**
     * loadAd sets this once a request starts. While it is true, further loadAd calls return
     * without any callback.
     */
    private boolean loading = false;
    private RequestAd requestAd;

    public AdLoader2(AdType adType) {
        this.adType = adType;
        adUnitLoader = new BiddingEngine();
        placementLoader = new WaterfallOptimizer();
    }

    private boolean isSameType(String type, String type2) {
        return type.equals(type2);
    }

    /**
     * The listener is attached here, when bidding finishes, so whichever listener was set last
     * before that moment receives the result.
     */
    private void onAdUnitsLoaded(List<AdUnit> adUnits) {
        placementLoader.setAdLoadListener(adLoadListener);
        placementLoader.loadAd(placementId, adUnits, requestAd);
    }

    private void loadAdUnits(List<AdUnit> units) {
        adUnitLoader.requestBid(placementId, units, requestAd, this::onAdUnitsLoaded);
    }

    public void release() {
        if (adUnitLoader != null) {
            adUnitLoader.release();
        }
        if (placementLoader != null) {
            placementLoader.release();
        }
        adUnitLoader = null;
        placementLoader = null;
        adLoadListener = null;
        config = null;
        requestAd = null;
    }

    /**
     * 加载广告
     */
    public void loadAd(String adRequestId) {
        final String loadTag = placementId;
        AdLogger.debug("AdLoader", "loadAd for placementId : " + loadTag);
        AdPlacementAdUnit placementInfo = config.getPlacement();
        // Error code 20004 means the config has no placement, and 20003 means its type differs
        // from this loader's. Both are reported before the loading flag is checked, so they still
        // reach the listener while a load is running.
        if (placementInfo == null) {
            //配置中的广告位信息找不到
            if (adLoadListener != null) {
                adLoadListener.onAdLoadFailed(20004, "placement info not found.");
            }
        } else {
            String placementAdType = placementInfo.getPlacementType();
            //配置中的广告位信息类型需与加载的广告类型一致
            if (isSameType(adType.getValue(), placementAdType)) {
                if (loading) {
                    AdLogger.debug("AdLoader", "ad is loading, return.");
                    return;
                }
                loading = true;
                String reqId = adRequestId;
                // A null or empty request id is replaced with the literal void, so the RequestAd
                // always carries an id.
                if (TextUtils.isEmpty(reqId)) {
                    reqId = "void";
                }
                // A new RequestAd is built for each load and carries the placement, request id,
                // type and banner size into both stages. The position is fixed to void.
                requestAd = new RequestAd(placementId, reqId, adType);
                requestAd.setBannerSize(bannerSize);
                requestAd.setPosition("void");
                List<AdUnit> allAdUnits = config.getEnabledUnits();
                loadAdUnits(allAdUnits);
            } else {
                if (adLoadListener != null) {
                    adLoadListener.onAdLoadFailed(20003, "config ad type not match! current is " + adType.getValue() + ",config is " + config.getPlacement().getPlacementType());
                }
            }
        }
    }

    public void setAdLoadListener(OnAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setConfig(PlacementConfig config) {
        this.config = config;
        adUnitLoader.setBiddingConfig(config);
        placementLoader.setAdConfig(config);
    }
}
