package com.minovex.adsdk.cache;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovex.adsdk.common.CosmosAdapter;

import adapter.AdapterRepository;
import ads.core.AdConfigRepository;
import ads.core.AdSlot;
import ads.core.MediationUnit;

import util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages the in-memory ad availability cache and generates JSON data
 * about cached ads for reporting.
 * <p>
 * Each ad unit's cache state is tracked individually, keyed by
 * {@link MediationUnit#getMediationId()}.
 */
public class AdCacheManager {

    /**
     * Placeholder written into reports in place of an absent value.
     */
    private static final String NULL_VALUE = "void";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile AdCacheManager instance;

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }

        return instance;
    }

    /**
     * Represents the observable state of a single ad unit in the cache.
     */
    public enum AdState {
        /** No ad is available. */
        NO_FILLED(0),
        /** An ad request is in progress. */
        REQUESTING(1),
        /** An ad is loaded and ready for display. */
        FILLED(2),
        /** An ad is loaded but shielded. */
        SHIELD(3);

        private final int value;

        AdState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns a human-readable reason string for reporting purposes.
         */
        public String notReadyReason() {
            switch (this) {
                case REQUESTING:
                    return "requesting";
                case FILLED:
                    return "void"; // ready ads carry no "not_ready" reason
                case SHIELD:
                    return "shield";
                default:
                    return "no_fill";
            }
        }
    }

    /**
     * Snapshot of a single ad unit's cache entry.
     */
    public static class CachedAd {
        public String strategyId;
        @NonNull
        public String adUnitKey;
        public String domainId;
        public String planId;
        @NonNull
        public String mediation;
        public String segment;
        public String network;
        public String adUnitId;
        @Nullable
        public String adRequestId;
        public String adSource;
        public AdState state;
        public double price;
        public String planGroupId;
        public String planGroupConditionId;

        private CachedAd() {
        }

        /**
         * Resets the entry to its no-fill state.
         */
        static void reset(CachedAd ad) {
            ad.resetFields();
        }


        /**
         * Updates the ad unit id exposed by this cache entry.
         */
        static void setAdUnitId(CachedAd ad, String adUnitId) {
            ad.assignAdUnitId(adUnitId);
        }

        /**
         * Updates the price exposed by this cache entry.
         */
        static void setPrice(CachedAd ad, double price) {
            ad.assignPrice(price);
        }

        /**
         * Updates the network exposed by this cache entry.
         */
        static void setNetwork(CachedAd ad, String network) {
            ad.assignNetwork(network);
        }

        /**
         * Updates the lifecycle state exposed by this cache entry.
         */
        static void setState(CachedAd ad, AdState state) {
            ad.assignState(state);
        }

        /**
         * Creates a new cache entry derived from the given mediation unit.
         */
        public static CachedAd create(MediationUnit unit, double price, String requestId, AdState state) {
            CachedAd ad = new CachedAd();
            ad.adUnitKey = unit.getMediationId();
            ad.strategyId = unit.getStrategyId();
            ad.planId = unit.getPlanId();
            ad.domainId = unit.getDomainId();
            ad.mediation = unit.getMediation().name;
            ad.adUnitKey = unit.getMediationId();
            ad.segment = unit.getSegmentMessage();
            // Network and ad unit id are only exposed once the ad is actually usable.
            if (state == AdState.FILLED || state == AdState.SHIELD) {
                ad.network = unit.getNetwork();
                ad.adUnitId = unit.getAdUnitId();
            } else {
                ad.network = "void";
                ad.adUnitId = "void";
            }
            ad.adSource = unit.getPlacementName();
            ad.adRequestId = requestId;
            ad.price = price;
            ad.planGroupId = unit.getPlanGroupId();
            ad.planGroupConditionId = unit.getPlanGroupConditionId();
            ad.assignState(state);
            return ad;
        }

        /**
         * Restores externally readable fields to their empty cache state.
         */
        private void resetFields() {
            // Identity fields, request id and source are kept, so a reset entry still appears in
            // placement reports with reason "no_fill".
            this.state = AdState.NO_FILLED;
            this.price = 0.0;
            this.network = "void";
            this.adUnitId = "void";
        }

        /**
         * Updates the ad unit id.
         */
        private void assignAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * Updates the price.
         */
        private void assignPrice(double price) {
            this.price = price;
        }

        /**
         * Updates the network.
         */
        private void assignNetwork(String network) {
            this.network = network;
        }

        /**
         * Updates the lifecycle state.
         */
        private void assignState(AdState state) {
            this.state = state;
        }

        /**
         * Returns a copy of this entry.
         */
        public CachedAd copy() {
            // A separate object, so later setter calls on the live entry do not change the copy.
            CachedAd ad = new CachedAd();
            ad.adUnitKey = this.adUnitKey;
            ad.strategyId = this.strategyId;
            ad.domainId = this.domainId;
            ad.planId = this.planId;
            ad.mediation = this.mediation;
            ad.segment = this.segment;
            ad.adUnitKey = this.adUnitKey;
            ad.network = this.network;
            ad.adUnitId = this.adUnitId;
            ad.adRequestId = this.adRequestId;
            ad.adSource = this.adSource;
            ad.planGroupId = this.planGroupId;
            ad.planGroupConditionId = this.planGroupConditionId;
            ad.assignPrice(this.price);
            ad.assignState(this.state);
            return ad;
        }

        public boolean isFilled() {
            // SHIELD counts as filled, so it reports is_fill true together with not_ready_reason
            // "shield".
            return state == AdState.FILLED || state == AdState.SHIELD;
        }
    }

    /** Per-ad-unit cache entries, keyed by mediationId. */
    private final Map<String, CachedAd> adCache = new ConcurrentHashMap<>();

    /** Filled entries that were replaced by a newer fill, keyed by mediationId. */
    private final Map<String, CachedAd> pendingCache = new ConcurrentHashMap<>();

    /** Last request id per placement. */
    private final Map<String, String> lastRequestIds = new HashMap<>();

    private AdCacheManager() {
    }

    /**
     * Builds a JSONArray of {@link MediationUnit}s for the "kept" / "cleared" reporting
     * bundles.
     */
    private JSONArray buildMediationJsonArray(List<MediationUnit> units) {
        // An exception stops the loop; the units added before it are still returned.
        JSONArray arr = new JSONArray();
        try {
            for (MediationUnit unit : units) {
                JSONObject json = new JSONObject();
                json.put("mediation", unit.getMediation().name);
                json.put("network", unit.getNetwork());
                json.put("ad_unit_id", unit.getAdUnitId());
                json.put("ad_value", unit.getAdValue());
                arr.put(json);
            }
        } catch (Throwable ignored) {
        }
        return arr;
    }

    /**
     * Builds a JSONArray for the "expire_duration" section of the cache bundle,
     * holding the given duration for each cleared unit.
     */
    private JSONArray buildExpireJsonArray(List<MediationUnit> clearedUnits,
                                           long durationMs) {
        // Every unit gets the same duration, as a string. A null list throws inside the try and
        // leaves the array empty, which buildCacheBundle reports as "void".
        JSONArray arr = new JSONArray();
        try {
            for (MediationUnit unit : clearedUnits) {
                JSONObject json = new JSONObject();
                json.put("mediation", unit.getMediation().name);
                json.put("network", unit.getNetwork());
                json.put("ad_unit_id", unit.getAdUnitId());
                json.put("duration", String.valueOf(durationMs));
                arr.put(json);
            }
        } catch (Throwable ignored) {
        }
        return arr;
    }

    // ====================================================================
    //  JSON builders (for reporting)
    // ====================================================================

    @NonNull
    private static JSONObject toJson(CachedAd cachedAd) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("strategy_id", cachedAd.strategyId);
        result.put("domain_id", cachedAd.domainId);
        result.put("plan_id", cachedAd.planId);
        result.put("mediation_id", cachedAd.adUnitKey);
        result.put("mediation", cachedAd.mediation);
        result.put("segment", cachedAd.segment);
        result.put("is_fill", cachedAd.isFilled());
        result.put("price", cachedAd.price);
        result.put("ad_request_id", cachedAd.adRequestId);
        result.put("not_ready_reason", cachedAd.state.notReadyReason());
        result.put("plan_group_id", StringUtils.nonEmptyOrVoid(cachedAd.planGroupId));
        result.put("plan_group_condition_id",
                StringUtils.nonEmptyOrVoid(cachedAd.planGroupConditionId));
        result.put("network", cachedAd.network);
        result.put("ad_unit_id", cachedAd.adUnitId);
        return result;
    }

    /**
     * Removes the replaced entry of the given mediation unit from
     * {@code pendingCache}.
     *
     * @param mediationId the mediation unit id whose entry should be removed
     * @return JSONArray containing information about the removed entry
     */
    private JSONArray removeClearedAds(String mediationId) {
        // One-shot: the pending entry is removed, so a second call for the same id returns an
        // empty array.
        JSONArray cleared = new JSONArray();
        try {
            CachedAd removedPending = pendingCache.remove(mediationId);
            if (removedPending != null) {
                JSONObject entry = new JSONObject();
                entry.put("mediation", removedPending.mediation);
                entry.put("network", removedPending.network);
                entry.put("ad_unit_id", removedPending.adUnitId);
                // The replaced entry's price is reported as ad_value.
                entry.put("ad_value", removedPending.price);
                cleared.put(entry);
            }
        } catch (Throwable ignored) {
        }
        return cleared;
    }

    /**
     * Creates a filled entry; a previously filled or shielded entry is kept
     * in {@code pendingCache} so it can be reported as cleared.
     */
    private CachedAd createFilledAd(MediationUnit unit, double price, String requestId,
                                    String key, CachedAd previous) {
        // Only a FILLED or SHIELD predecessor is parked. A later replacement overwrites the
        // pending one, so just the last replaced fill is kept per key.
        AdState filledState = AdState.FILLED;
        CachedAd created = CachedAd.create(unit, price, requestId, filledState);
        if (previous != null) {
            AdState previousState = previous.state;
            if (previousState == filledState || previousState == AdState.SHIELD) {
                // This runs inside adCache.compute, so parking the old entry and installing the
                // new one happen in the same per-key update.
                pendingCache.put(key, previous.copy());
                return created;
            }
        }
        return created;
    }

    /**
     * Builds a bundle with the kept units and the entry they replaced.
     */
    public Bundle buildClearedBundle(String clearTiming,
                                     List<MediationUnit> keptUnits) {
        Bundle bundle = new Bundle();
        bundle.putString("clear_timing", clearTiming);

        if (keptUnits == null || keptUnits.isEmpty()) {
            bundle.putString("kept_cache", NULL_VALUE);
        } else {
            bundle.putString("kept_cache",
                    buildMediationJsonArray(keptUnits).toString());
        }

        // Clear the specified ad from the pending cache
        JSONArray removedAds = (keptUnits == null || keptUnits.isEmpty()) ? new JSONArray()
                : removeClearedAds(keptUnits.get(0).getMediationId());

        // Only the first kept unit's replaced entry is looked up. The array is never null, so only
        // the length check decides.
        if (removedAds == null || removedAds.length() == 0) {
            bundle.putString("cleared_cache", NULL_VALUE);
        } else {
            bundle.putString("cleared_cache", removedAds.toString());
        }

        // No expire duration for this bundle
        bundle.putString("expire_duration", NULL_VALUE);
        return bundle;
    }

    /**
     * Resolves the unit's state from its adapter, or {@code null} when the
     * mediation has no adapter.
     */
    @Nullable
    private AdState resolveAdState(MediationUnit unit,
                                   @Nullable String notReadyReason) {
        String mediationId = unit.getMediationId();
        CosmosAdapter adapter = AdapterRepository.getInstance()
                .getAdapter(unit.getMediation());
        // Without an adapter the caller leaves the cached entry untouched.
        if (adapter == null) {
            return null;
        }

        // Readiness is checked first, so "shield" applies only to a ready unit. A unit that is not
        // ready but still loading reports REQUESTING.
        if (!adapter.isReady(mediationId)) {
            // Ad is not ready
            if (adapter.isLoading(mediationId)) {
                return AdState.REQUESTING;
            }
            return AdState.NO_FILLED;
        }

        // Strategy shielding takes priority over normal ready state
        if ("shield".equals(notReadyReason)) {
            return AdState.SHIELD;
        }

        return AdState.FILLED;
    }

    /**
     * Updates the cache state for a single ad unit based on its current
     * adapter readiness, preserving priority rules:
     * <ol>
     *   <li>Shielding (priority)</li>
     *   <li>Filled / ready</li>
     *   <li>Requesting</li>
     *   <li>No fill</li>
     * </ol>
     */
    private void updateAdState(MediationUnit unit,
                               @Nullable String notReadyReason) {
        if (unit == null || unit.getMediationId() == null) {
            return;
        }

        AdState state = resolveAdState(unit, notReadyReason);
        if (state == null) {
            return;
        }

        // compute makes each key's read-modify-write atomic with respect to the other cache
        // writers.
        adCache.compute(unit.getMediationId(), (key, cachedAd) -> {
            if (cachedAd == null) {
                // hasPrice is true for the non-usable states, which get price 0.0; FILLED and
                // SHIELD take the unit's ad value. The request id starts as the placeholder.
                boolean hasPrice = !(state == AdState.FILLED
                        || state == AdState.SHIELD);
                return CachedAd.create(unit,
                        hasPrice ? 0.0 : unit.getAdValue(),
                        NULL_VALUE, state);
            }
            // REQUESTING changes only the state and keeps the previous price, network and ad unit
            // id.
            CachedAd.setState(cachedAd, state);

            if (state == AdState.FILLED || state == AdState.SHIELD) {
                CachedAd.setPrice(cachedAd, unit.getAdValue());
                CachedAd.setNetwork(cachedAd, unit.getNetwork());
                CachedAd.setAdUnitId(cachedAd, unit.getAdUnitId());
            } else if (state == AdState.NO_FILLED) {
                // The reset sets state NO_FILLED and price 0.0, and puts "void" in network and ad
                // unit id.
                CachedAd.reset(cachedAd);
            }

            return cachedAd;
        });
    }

    public JSONArray getAdsJson(String placementId) {
        // The empty exclusion can only skip an entry whose key is itself empty.
        return getAdsJsonExcluding(placementId, "");
    }

    public JSONArray getAdsJsonExcluding(String placementId,
                                         @Nullable String excludedMediationId) {
        JSONArray arr = new JSONArray();
        // A null or empty placement yields an empty array.
        if (TextUtils.isEmpty(placementId)) {
            return arr;
        }
        try {
            // Iteration over the concurrent map sees some state during the loop. A JSONException
            // ends it and returns what was collected so far.
            for (CachedAd ad : adCache.values()) {
                if (placementId.equals(ad.adSource)
                        && !ad.adUnitKey.equals(excludedMediationId)) {
                    arr.put(toJson(ad));
                }
            }
        } catch (JSONException ignored) {
        }
        return arr;
    }

    public void markNoFill(@NonNull String mediationId) {
        if (TextUtils.isEmpty(mediationId)) {
            return;
        }
        // Unlike reset, this keeps network and ad unit id. Unknown ids are ignored and no entry is
        // created.
        adCache.computeIfPresent(mediationId, (key, cachedAd) -> {
            CachedAd.setState(cachedAd, AdState.NO_FILLED);
            CachedAd.setPrice(cachedAd, 0.0);
            return cachedAd;
        });
    }

    public Bundle buildCacheBundle(String clearTiming,
                                   List<MediationUnit> keptUnits,
                                   List<MediationUnit> clearedUnits,
                                   long durationMs) {
        Bundle bundle = new Bundle();
        bundle.putString("clear_timing", clearTiming);

        // "kept_cache"
        if (keptUnits == null || keptUnits.isEmpty()) {
            bundle.putString("kept_cache", NULL_VALUE);
        } else {
            bundle.putString("kept_cache",
                    buildMediationJsonArray(keptUnits).toString());
        }

        // "cleared_cache"
        if (clearedUnits == null || clearedUnits.isEmpty()) {
            bundle.putString("cleared_cache", NULL_VALUE);
        } else {
            bundle.putString("cleared_cache",
                    buildMediationJsonArray(clearedUnits).toString());
        }

        // "expire_duration" (only when the duration is positive)
        JSONArray expireArr = buildExpireJsonArray(clearedUnits, durationMs);
        // A non-positive duration gives "void" even when units were cleared; for example, 0 ms
        // with two cleared units.
        if (durationMs <= 0 || expireArr.length() == 0) {
            bundle.putString("expire_duration", NULL_VALUE);
        } else {
            bundle.putString("expire_duration", expireArr.toString());
        }
        return bundle;
    }

    /**
     * Returns the last request's id for the given placement, or {@code null}.
     */
    public String getAdUnitIdForRequest(String placementName) {
        // Returns the request id stored by refreshAdCache under this placement's slot key, or null
        // if none was stored.
        return lastRequestIds.get(placementName);
    }

    /**
     * Updates the state of every unit of the placement and returns the
     * cached ads of the placement.
     */
    public JSONArray refreshAdsByStatus(AdSlot placement, String notReadyReason) {
        if (placement == null || placement.getUnits() == null) {
            return new JSONArray();
        }

        List<MediationUnit> units = placement.getUnits();
        // The same reason is applied to every unit, and "shield" turns only ready units into
        // SHIELD.
        for (MediationUnit unit : units) {
            updateAdState(unit, notReadyReason);
        }
        return getAdsJson(placement.getSlotKey());
    }

    /**
     * Resets cached state for a single ad unit.
     */
    public void invalidateAd(String mediationId) {
        if (TextUtils.isEmpty(mediationId)) {
            return;
        }
        // Absent ids are ignored; no entry is created.
        adCache.computeIfPresent(mediationId, (key, cachedAd) -> {
            CachedAd.reset(cachedAd);
            return cachedAd;
        });
    }

    /**
     * Records that an ad has been filled.
     */
    public void putAd(MediationUnit unit, String requestId, double price) {
        if (unit == null || TextUtils.isEmpty(unit.getMediationId())) {
            return;
        }
        // A previous FILLED or SHIELD entry is copied into pendingCache within this same compute.
        adCache.compute(unit.getMediationId(), (key, cachedAd) ->
                createFilledAd(unit, price, requestId, key, cachedAd));
    }

    /**
     * Refreshes the ad cache for a placement after resetting the given unit,
     * and returns the cached ads of the placement except that unit.
     */
    public JSONArray refreshAdCache(AdSlot placement,
                                    String showAdKey,
                                    String requestId) {
        if (placement == null) {
            return new JSONArray();
        }

        // A null slot key skips recording the request id, and the final lookup then returns an
        // empty array.
        String adSource = placement.getSlotKey();
        if (adSource != null) {
            lastRequestIds.put(adSource, requestId);
        }

        // Reset the given unit
        if (!TextUtils.isEmpty(showAdKey)) {
            // The reset comes before the adapter pass, so the shown unit ends up in whatever state
            // its adapter now reports. It is left out of the result either way.
            adCache.computeIfPresent(showAdKey, (key, cachedAd) -> {
                CachedAd.reset(cachedAd);
                return cachedAd;
            });
        }

        List<MediationUnit> units = placement.getUnits();
        if (units != null) {
            for (MediationUnit unit : units) {
                updateAdState(unit, null);
            }
        }

        return getAdsJsonExcluding(adSource, showAdKey);
    }

    /**
     * Convenience overload that looks up the placement by name.
     */
    public JSONArray refreshAdCacheByKey(String placementName,
                                         String showAdKey,
                                         String requestId) {
        AdSlot placement = AdConfigRepository.getInstance()
                .getPlacement(placementName);
        return refreshAdCache(placement, showAdKey, requestId);
    }

    /**
     * Resets cached state for a single ad.
     */
    public void discardAd(String mediationId) {
        if (TextUtils.isEmpty(mediationId)) {
            return;
        }
        // Same effect as invalidateAd.
        adCache.computeIfPresent(mediationId, (key, cachedAd) -> {
            CachedAd.reset(cachedAd);
            return cachedAd;
        });
    }

    /**
     * Marks an ad unit as currently being requested from the network.
     */
    public void requestAd(MediationUnit unit,
                          @NonNull String requestId,
                          double price) {
        if (unit == null || TextUtils.isEmpty(unit.getMediationId())) {
            return;
        }
        // A FILLED or SHIELD entry is kept as it is. Anything else, including a missing entry, is
        // replaced by a new REQUESTING entry priced 0.0 that carries the new request id.
        adCache.compute(unit.getMediationId(), (key, cachedAd) -> {
            if (cachedAd != null && cachedAd.isFilled()) {
                // Already filled; don't downgrade
                return cachedAd;
            }
            return CachedAd.create(unit, 0.0, requestId, AdState.REQUESTING);
        });
    }
}
