/*
 * Base for the Fyber adapter. It tracks loaded objects per placement in loadedAds, gates banner
 * loads on SDK initialization, and leaves spot requests, readiness checks and display to subclass
 * hooks. A load ends in storeLoadedAd, which keeps the spot only while the placement is still
 * loading. handleShowBanner then removes it from the map, so each stored spot reaches one show
 * call.
 */
package com.minovex.adsdk.mediation.fyber;

import android.os.Bundle;
import android.view.ViewGroup;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.MediationAdapter;

import java.util.HashMap;
import java.util.Map;

import adcore.AdRequest2;

import adbase.AdError2;
import adbase.AdLogger;

public abstract class FyberMediationAdapter extends MediationAdapter {

    /**
     * Values are stored as Object. Only InneractiveAdSpot values can be shown through
     * handleShowBanner.
     */
    protected final Map<String, Object> loadedAds = new HashMap<>();

    @Override
    public boolean canLoad(String placementId) {
        AdLogger.log("ADSDK_FyberAdapter", "canLoad: " + placementId);
        // A placement can start a load only when it is neither mid-load nor holding a stored spot.
        return !loadingPlacements.contains(placementId)
            && !loadedAds.containsKey(placementId);
    }

    @Override
    public boolean isValid(String placementId) {
        if (loadedAds.containsKey(placementId)) {
            Object o = loadedAds.get(placementId);
            return isSpotReady(o);
        }
        return false;
    }

    @Override
    public void handleLoadBanner(AdRequest2 request, BannerSize bannerSize, Adapter.LoadCallback loadCallback) {
        String placementId = request.getPlacementId();
        String adId = request.getAdId();
        putLoadCallback(request, loadCallback);
        if (DEBUG) {
            requestBanner(placementId, adId, bannerSize, request.getExtras());
            return;
        }

        // If initialization fails, requestBanner is never called and the load fails with the init
        // error.
        runAfterInit(placementId, (success, error) -> {
            if (success) {
                requestBanner(placementId, adId, bannerSize, request.getExtras());
            } else {
                notifyLoadFailed(placementId, adId, error);
            }
        });
    }



    @Override
    public void handleShowBanner(String placementId, ViewGroup iContainer, Adapter.ShowCallback showCallback) {
        showCallbacks.put(placementId, showCallback);
        // instanceof is false for a missing key, so a missing entry and a non-spot entry both
        // report "ad is null". A non-spot entry stays in the map.
        if(loadedAds.get(placementId) instanceof InneractiveAdSpot) {
            showBannerSpot(placementId, (InneractiveAdSpot) loadedAds.remove(placementId), iContainer);
        }else {
            notifyShowError(placementId, AdError2.SHOW_ERROR.withMessage("ad is null"));
        }
    }

    public abstract boolean isSpotReady(Object o);

    public abstract void showBannerSpot(String placementId, InneractiveAdSpot spot,
                                          ViewGroup iContainer);

    public abstract void requestBanner(String placementId, String adId, BannerSize bannerSize, Map<String, Object> extraMap);

    public void storeLoadedAd(Object spot, String placementId, String adId, Bundle impressionExtra) {
        // A late result for a placement that is no longer loading is dropped without storing the
        // spot.
        if (!loadingPlacements.contains(placementId)) {
            return;
        }

        loadedAds.put(placementId, spot);
        super.notifyLoadSuccess(placementId, adId, impressionExtra);
    }
}
