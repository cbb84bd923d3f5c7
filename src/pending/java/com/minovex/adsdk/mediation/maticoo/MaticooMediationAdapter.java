/*
 * Holds the shared banner bookkeeping for the Maticoo adapter. loadBanner saves the caller's
 * callback and has the subclass create a banner, starting the SDK first if needed. Finished
 * banners stay in the static loadedAds map, shared by all instances, until showBanner takes them
 * out or destroyAd destroys them. Each placement holds at most one loaded banner.
 */
package com.minovex.adsdk.mediation.maticoo;

import android.os.Bundle;
import android.view.ViewGroup;

import com.maticoo.sdk.ad.banner.BannerAd;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.MediationAdapter;

import java.util.HashMap;
import java.util.Map;

import adcore.AdRequest2;

import adcommon.AdError2;
import adcommon.AdLogger;

public abstract class MaticooMediationAdapter extends MediationAdapter {

    // Banners that finished loading, keyed by placement id
    public static Map<String, Object> loadedAds = new HashMap<>();

    /**
     * Refuses a new load while one is running or a loaded banner is waiting. For example, after
     * placement p1 loads, canLoad(p1) stays false until p1 is shown or destroyed.
     */
    @Override
    public boolean canLoad(String placementId) {
        AdLogger.log("ADSDK_MaticooAdapter", "canLoad: " + placementId);
        return !loadingPlacements.contains(placementId) && !loadedAds.containsKey(placementId);
    }

    @Override
    public void destroyAd(String placementId) {
        super.destroyAd(placementId);
        Object object = loadedAds.remove(placementId);
        destroyBannerAd(object);
    }

    @Override
    public boolean hasLoadedAd(String placementId) {
        return loadedAds.containsKey(placementId);
    }

    @Override
    public void loadBanner(AdRequest2 request, BannerSize size, Adapter.LoadCallback callback) {
        String placementId = request.getPlacementId();
        String unitId = request.getUnitId();
        saveLoadCallback(request, callback);
        // Once the SDK is marked initialized, initIfNeeded is skipped; otherwise creation waits
        // for it, and a failed init is reported as a load failure for this placement.
        if (initialized) {
            createBannerAd(placementId, unitId, size, request.getExtras());
            return;
        }

        initIfNeeded(placementId, (success, fail) -> {
            if (success) {
                createBannerAd(placementId, unitId, size, request.getExtras());
            } else {
                notifyLoadFailed(placementId, unitId, fail);
            }
        });
    }

    // Results for placements that are no longer loading are ignored
    public void storeLoadedAd(Object ad, String placementId, String unitId, Bundle bundle) {
        if (!loadingPlacements.contains(placementId)) {
            return;
        }

        loadedAds.put(placementId, ad);
        notifyLoadSuccess(placementId, unitId, bundle);

    }

    public abstract void destroyBannerAd(Object o);

    public abstract BannerAd createBannerAd(String placementId, String unitId, BannerSize size, Map<String, Object> map);

    @Override
    public void showBanner(String placementId, ViewGroup adContainer, Adapter.ShowCallback showCallback) {
        // The callback is stored before the check, so it is in place when the ad-is-null error is
        // reported.
        showCallbacks.put(placementId, showCallback);
        if (!loadedAds.containsKey(placementId)) {
            notifyShowError(placementId, AdError2.SHOW_FAILED.withMessage("ad is null"));
            return;
        }
        // remove gives the banner to the view, so afterwards hasLoadedAd is false and a new load
        // can be accepted for this placement.
        attachBannerView(placementId, (BannerAd) loadedAds.remove(placementId), adContainer);
    }

    public abstract void attachBannerView(String placementId, BannerAd bannerAd, ViewGroup bannerContainer);
}
