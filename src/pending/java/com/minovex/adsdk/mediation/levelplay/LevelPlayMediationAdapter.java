/*
 * Abstract base for a mediation adapter that turns the host SDK's load and show requests into
 * calls to subclass-implemented network methods. Each load stores its listener under the request's
 * ad unit id. It then starts the network load at once if init has finished, or queues a callback
 * that init completion replays. The first unit started for each ad type is recorded and reused by
 * later loads and by every show of that type. Subclasses report network events through the
 * dispatch methods, which find the stored listener by ad unit id. init must run before queued
 * loads can ever proceed.
 */
package com.minovex.adsdk.mediation.levelplay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.PendingCallback;
import com.minovex.adsdk.common.AdSdkManager;
import com.minovex.adsdk.common.AdCallback;
import com.minovex.adsdk.common.AdRequest;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.AdLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class LevelPlayMediationAdapter extends Adapter {

    /**
     * Keyed by ad unit id; a later load for the same id replaces the earlier listener, so only the
     * newest one hears events.
     */
    private final Map<String, Adapter.LoadListener> loadListeners = new HashMap<>();
    private final Map<String, Adapter.ShowListener> showListeners = new HashMap<>();
    /**
     * Filled only by interstitial and rewarded loads; banner loads never store a value here.
     */
    private final Map<String, String> adUnitValues = new HashMap<>();
    /**
     * Holds at most one unit id per ad type, written when a load is actually started, never when
     * it is only queued.
     */
    private final Map<AdType, String> adUnitIdByType = new HashMap<>();
    /**
     * Created lazily on the first queued request, so it stays null if every load arrives after
     * init.
     */
    private List<PendingCallback> pendingRequests;
    /**
     * Set by flushPendingRequests after init succeeds or fails, so a failed init still lets later
     * loads go straight to the network.
     */
    public boolean initialized;

    public abstract void loadBanner(String adUnitId, Map<String, Object> loadExtras);

    public abstract void loadInterstitial(String adUnitId, Map<String, Object> loadExtras);

    public abstract void loadRewarded(String adUnitId, Map<String, Object> loadExtras);

    public abstract HashSet<String> getAdUnitIds();

    public abstract void initSdk(Application application, String appId, Map<String, Object> initExtras, AdCallback initListener);

    public abstract void showBanner(String adUnit, ViewGroup bannerWrapper);

    public abstract void showInterstitial(String adUnit);

    public abstract void showRewarded(String adUnit);

    /**
     * Falls back to "1" only when the id was never stored; a stored null value is returned as
     * null.
     */
    public String getAdUnitValue(String adUnitId) {
        if (adUnitValues.containsKey(adUnitId)) {
            return adUnitValues.get(adUnitId);
        } else {
            return "1";
        }
    }

    /**
     * Linear scan over the registered types. If one id were mapped to several types, the last
     * match in HashMap iteration order wins, and that order is unspecified.
     */
    public AdType getAdTypeForUnit(String adUnit) {
        AdType adType = AdType.UNKNOWN;
        Iterator<AdType> iterator = adUnitIdByType.keySet().iterator();
        while (iterator.hasNext()) {
            AdType type = iterator.next();
            if (TextUtils.equals(adUnit, adUnitIdByType.get(type))) {
                adType = type;
            }
        }
        return adType;
    }

    /**
     * "void" is returned when no load has started for this type, instead of null.
     */
    public String getAdUnitIdForType(AdType adType) {
        if (adUnitIdByType.containsKey(adType)) {
            return adUnitIdByType.get(adType);
        } else {
            return "void";
        }
    }

    public Activity getCurrentActivity() {
        return AdSdkManager.getInstance().getCurrentActivity();
    }

    @Override
    public boolean isAdUnitUnknown(String adUnit) {
        // A unit counts as known only after a start*Load call has recorded it; queued or
        // banner-skipped requests stay unknown.
        return getAdTypeForUnit(adUnit) == AdType.UNKNOWN;
    }

    @Override
    public void init(Application application, String appId, Map<String, Object> initExtras, AdCallback initListener) {
        // Registers the application, this adapter and the subclass's unit ids with the shared
        // manager before the network init begins.
        super.init(application, appId, initExtras, initListener);
        AdSdkManager.getInstance().setApplication(application);
        AdSdkManager.getInstance().registerAdapter(this);
        AdSdkManager.getInstance().addAdUnitIds(getAdUnitIds());
        // On both outcomes the caller's listener is told first, then the queued loads are replayed
        // with the same result.
        initSdk(application, appId, initExtras, new AdCallback() {
            @Override
            public void onSuccess() {
                initListener.onSuccess();
                flushPendingRequests(true, null);
            }

            @Override
            public void onError(AdError error) {
                initListener.onError(error);
                flushPendingRequests(false, error);
            }
        });
    }

    @Override
    public void loadBannerAd(AdRequest request, BannerSize bannerSize, Adapter.LoadListener listener) {
        super.loadBannerAd(request, bannerSize, listener);
        final String adUnitId = request.getAdUnitId();
        // The listener is stored before the early return, so a repeat banner load still replaces
        // the listener for its id.
        loadListeners.put(adUnitId, listener);
        // Once any banner unit is registered, later banner loads start nothing; the existing
        // banner is expected to keep reporting.
        if (adUnitIdByType.containsKey(AdType.BANNER)) {
            return;
        }
        if (initialized) {
            startBannerLoad(adUnitId, request.getExtras());
        } else {
            // The lambda captures the request, so its extras are read only when the queue is
            // replayed after init.
            addPendingRequest(adUnitId, (initSuccess, initError) -> handleBannerInit(adUnitId, request, initSuccess, initError));
        }
    }

    private void handleBannerInit(String adUnitId, AdRequest request, boolean success, AdError error) {
        if (success) {
            startBannerLoad(adUnitId, request.getExtras());
        } else {
            // Banner units have no stored value, so this normally reports "1".
            dispatchLoadFailure(adUnitId, getAdUnitValue(adUnitId), error);
        }
    }

    @Override
    public void loadInterstitialAd(AdRequest request, Adapter.LoadListener listener) {
        super.loadInterstitialAd(request, listener);
        final String adUnitId = request.getAdUnitId();
        // Stored before the early return or queueing, so a failure reported after a failed init
        // carries the request's value.
        storeAdUnitValue(adUnitId, resolveAdUnitValue(request));
        loadListeners.put(adUnitId, listener);
        // Once an interstitial unit is registered, further loads reuse it
        if (adUnitIdByType.containsKey(AdType.INTERSTITIAL)) {
            // This loads the registered id, not the request's. With "A" registered and a request
            // for "B", the network loads "A" while the listener sits under "B". Events dispatched
            // for "A" then reach only a listener stored under "A".
            loadInterstitial(adUnitIdByType.get(AdType.INTERSTITIAL), request.getExtras());
            return;
        }
        if (initialized) {
            startInterstitialLoad(adUnitId, request.getExtras());
        } else {
            addPendingRequest(adUnitId, (initSuccess, initError) -> handleInterstitialInit(adUnitId, request, initSuccess, initError));
        }
    }

    private void handleInterstitialInit(String adUnitId, AdRequest request, boolean success, AdError error) {
        if (success) {
            startInterstitialLoad(adUnitId, request.getExtras());
        } else {
            dispatchLoadFailure(adUnitId, getAdUnitValue(adUnitId), error);
        }
    }

    @Override
    public void loadRewardedAd(AdRequest request, Adapter.LoadListener listener) {
        super.loadRewardedAd(request, listener);
        final String adUnitId = request.getAdUnitId();
        storeAdUnitValue(adUnitId, resolveAdUnitValue(request));
        loadListeners.put(adUnitId, listener);
        // Once a rewarded unit is registered, further loads reuse it
        if (adUnitIdByType.containsKey(AdType.REWARDED)) {
            // Same reuse rule as interstitials: the registered rewarded id is reloaded, whatever
            // id the request names.
            loadRewarded(adUnitIdByType.get(AdType.REWARDED), request.getExtras());
            return;
        }
        if (initialized) {
            startRewardedLoad(adUnitId, request.getExtras());
        } else {
            addPendingRequest(adUnitId, (initSuccess, initError) -> handleRewardedInit(adUnitId, request, initSuccess, initError));
        }
    }

    private void handleRewardedInit(String adUnitId, AdRequest request, boolean success, AdError error) {
        if (success) {
            startRewardedLoad(adUnitId, request.getExtras());
        } else {
            dispatchLoadFailure(adUnitId, getAdUnitValue(adUnitId), error);
        }
    }

    @Override
    public void showBannerAd(String adUnitId, ViewGroup bannerWrapper, Adapter.ShowListener listener) {
        super.showBannerAd(adUnitId, bannerWrapper, listener);
        // The listener is keyed by the caller's id, while the show itself uses the unit registered
        // for the type.
        showListeners.put(adUnitId, listener);
        AdType adType = AdType.BANNER;
        String adUnit = adUnitIdByType.get(adType);
        // Null from the map means no load of this type has started yet, so the caller gets a show
        // failure instead.
        if (TextUtils.isEmpty(adUnit)) {
            reportNoAdUnit(adUnitId, AdError.SHOW_ERROR.withMessage("ad is null"));
        } else {
            showBanner(adUnit, bannerWrapper);
        }
    }

    @Override
    public void showInterstitialAd(String adUnitId, Adapter.ShowListener listener) {
        super.showInterstitialAd(adUnitId, listener);
        showListeners.put(adUnitId, listener);
        AdType adType = AdType.INTERSTITIAL;
        String adUnit = adUnitIdByType.get(adType);
        if (TextUtils.isEmpty(adUnit)) {
            reportNoAdUnit(adUnitId, AdError.SHOW_ERROR.withMessage("ad is null"));
        } else {
            showInterstitial(adUnit);
        }
    }

    @Override
    public void showRewardedAd(String adUnitId, Adapter.ShowListener listener) {
        super.showRewardedAd(adUnitId, listener);
        showListeners.put(adUnitId, listener);
        AdType adType = AdType.REWARDED;
        String adUnit = adUnitIdByType.get(adType);
        if (TextUtils.isEmpty(adUnit)) {
            reportNoAdUnit(adUnitId, AdError.SHOW_ERROR.withMessage("ad is null"));
        } else {
            showRewarded(adUnit);
        }
    }

    /**
     * Each dispatch helper is a no-op when no listener is stored for the id, so events for
     * unregistered ids are dropped.
     */
    public void dispatchErrorEvent(int error, String adUnitId, String adValue, Bundle extras) {
        if (showListeners.containsKey(adUnitId)) {
            showListeners.get(adUnitId).onErrorEvent(error, adUnitId, adValue, extras);
        }
    }

    public void dispatchOpenedEvent(String adUnitId, String adValue, Bundle extras) {
        if (showListeners.containsKey(adUnitId)) {
            showListeners.get(adUnitId).onOpened(adUnitId, adValue, extras);
        }
    }

    public void dispatchClosedEvent(String adUnitId, String adValue, Bundle extras) {
        if (showListeners.containsKey(adUnitId)) {
            showListeners.get(adUnitId).onClosed(adUnitId, adValue, extras);
        }
    }

    public void dispatchRewardEvent(String adUnitId, String adValue, boolean rewarded) {
        if (showListeners.containsKey(adUnitId)) {
            showListeners.get(adUnitId).onReward(adUnitId, adValue, rewarded);
        }
    }

    /**
     * Also used by the queued-load handlers when init fails, so every queued request hears the
     * init error.
     */
    public void dispatchLoadFailure(String adUnitId, String adValue, AdError error) {
        if (loadListeners.containsKey(adUnitId)) {
            loadListeners.get(adUnitId).onLoadFailure(adUnitId, adValue, error);
        }
    }

    public void dispatchLoadEvent(String adUnitId, String adValue, Bundle extras) {
        if (loadListeners.containsKey(adUnitId)) {
            loadListeners.get(adUnitId).onLoadEvent(adUnitId, adValue, extras);
        }
    }

    public void dispatchAdEvent(String adUnitId, String adValue) {
        if (loadListeners.containsKey(adUnitId)) {
            loadListeners.get(adUnitId).onAdEvent(adUnitId, adValue);
        }
    }

    public void dispatchShowEvent(String adUnitId, String adValue, Bundle extra) {
        if (showListeners.containsKey(adUnitId)) {
            showListeners.get(adUnitId).onShowEvent(adUnitId, adValue, extra);
        }
    }

    public void reportNoAdUnit(String adUnitId, AdError error) {
        // No value or extras are known at this point, so both are passed as null.
        dispatchShowFailure(adUnitId, null, error, null);
    }

    public void dispatchShowFailure(String adUnitId, String adValue, AdError error, Bundle extras) {
        if (showListeners.containsKey(adUnitId)) {
            showListeners.get(adUnitId).onShowFailure(adUnitId, adValue, error, extras);
        }
    }

    private void storeAdUnitValue(String adUnitId, String adValue) {
        adUnitValues.put(adUnitId, adValue);
    }

    private String resolveAdUnitValue(AdRequest request) {
        // A null request maps to "1", the same default getAdUnitValue uses.
        return request == null ? "1" : request.getAdUnitValue();
    }

    private void addPendingRequest(String adUnitId, PendingCallback callback) {
        if (pendingRequests == null) {
            pendingRequests = new ArrayList<>();
        }
        AdLogger.log("ADSDK_LevelPlayMediationAdapter", "sdk not init,add to cache，adUnitId = " + adUnitId);
        pendingRequests.add(callback);
    }

    /**
     * The banner id is recorded only after loadBanner returns, so a callback fired inside
     * loadBanner finds the unit unknown.
     */
    private void startBannerLoad(String adUnitId, Map<String, Object> loadExtras) {
        loadBanner(adUnitId, loadExtras);
        adUnitIdByType.put(AdType.BANNER, adUnitId);
    }

    private void startInterstitialLoad(String adUnitId, Map<String, Object> loadExtras) {
        // Interstitial and rewarded ids are recorded before the network call, so their callbacks
        // can already resolve the type.
        adUnitIdByType.put(AdType.INTERSTITIAL, adUnitId);
        loadInterstitial(adUnitId, loadExtras);
    }

    private void startRewardedLoad(String adUnitId, Map<String, Object> loadExtras) {
        adUnitIdByType.put(AdType.REWARDED, adUnitId);
        loadRewarded(adUnitId, loadExtras);
    }

    // Marks the SDK as initialized and replays the requests queued before init finished
    private void flushPendingRequests(boolean success, AdError error) {
        // Set before replay, so a load requested from inside a replayed callback starts directly
        // instead of queuing.
        initialized = true;
        while (pendingRequests != null && !pendingRequests.isEmpty()) {
            // Drains from the head in arrival order; the loop re-checks the list, so entries added
            // while it runs are also replayed.
            PendingCallback pending = pendingRequests.remove(0);
            pending.onInitFinished(success, error);
        }
    }
}
