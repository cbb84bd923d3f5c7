package com.minovex.adsdk.inhouse.core.cache;

import android.os.SystemClock;

import com.minovex.adsdk.inhouse.core.config.model.AdUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.adapter.AdExecutorProvider;
import ads.adapter.AdOperations;
import ads.config.PlacementConfig;
import ads.mediation.AdapterManager;

/**
 * The loaded ads, at most one per placement (mediation id): a newly loaded ad replaces the cached
 * one only when its price is higher, and the placement's config is kept beside it.
 */
public class AdCachePool {

    private final Map<String, AdUnit> ads = new HashMap<>();
    private final Map<String, PlacementConfig> placementData = new HashMap<>();

    /**
     * Class-loading holder: the pool is built once, on the first getInstance, without locking.
     */
    private static class Holder {
        private static final AdCachePool INSTANCE = new AdCachePool();
    }

    public static AdCachePool getInstance() {
        return Holder.INSTANCE;
    }

    private AdCachePool() {
    }

    public synchronized AdUnit getAd(String placementId) {
        return ads.get(placementId);
    }

    public synchronized boolean hasAd(String placementId) {
        return ads.containsKey(placementId);
    }

    public synchronized PlacementConfig getPlacementData(String placementId) {
        return placementData.get(placementId);
    }

    /**
     * @return the ad now cached for the placement: adUnit, or the cached one when that is the
     * same unit or priced at least as high
     */
    public synchronized AdUnit pushAd(String placementId, AdUnit adUnit, PlacementConfig config) {
        AdUnit cached = ads.get(placementId);
        // The same unit id keeps the cached ad even at a higher price, and so does a tie. The
        // rejected adUnit is neither cached nor destroyed, so the caller still owns it. Example:
        // with 1.2 cached, a new 1.5 replaces it and a new 1.2 does not.
        if (cached != null && (cached.getAdUnitId().equals(adUnit.getAdUnitId())
                || cached.getPrice() >= adUnit.getPrice())) {
            return cached;
        }
        // Expiry is measured from here, on the same clock ExpiredMonitor reads.
        adUnit.setCachedTime(SystemClock.elapsedRealtime());
        ads.put(placementId, adUnit);
        placementData.put(placementId, config);
        // The replaced ad is destroyed only after the new one is in place.
        if (cached != null) {
            destroy(cached);
        }
        return adUnit;
    }

    /**
     * Takes the placement's ad out of the pool, to be shown.
     */
    public synchronized AdUnit popAd(String placementId) {
        // The popped ad belongs to the caller. The pool will neither expiry-check nor destroy it.
        placementData.remove(placementId);
        return ads.remove(placementId);
    }

    /**
     * Removes the placement's ad if it is adUnitId; with destroy, the network drops it too.
     */
    public synchronized void removeAd(String placementId, String adUnitId, boolean destroy) {
        AdUnit cached = ads.get(placementId);
        // The id check keeps a late remove from dropping a newer ad that replaced this one.
        if (cached == null || !cached.getAdUnitId().equals(adUnitId)) {
            return;
        }
        ads.remove(placementId);
        placementData.remove(placementId);
        if (destroy) {
            destroy(cached);
        }
    }

    synchronized List<AdUnit> getCachedAds() {
        // A copy, so callers iterate outside the lock.
        return new ArrayList<>(ads.values());
    }

    private static void destroy(AdUnit adUnit) {
        AdOperations operations = AdExecutorProvider.resolveApi(adUnit);
        // Without operations or an adapter, the ad is only dropped from the pool, not destroyed on
        // the network.
        if (operations != null && AdapterManager.getInstance().getAdapter(adUnit.getPlatform()) != null) {
            operations.destroyAd(AdapterManager.getInstance().getAdapter(adUnit.getPlatform()), adUnit, false);
        }
    }
}
