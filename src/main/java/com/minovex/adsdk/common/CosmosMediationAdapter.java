/*
 * A subclass supplies the name, initialize, canLoad, isAdReady and removeLoadedAd, and overrides
 * the load and show methods of the formats its mediation serves; the CosmosAdapter methods here
 * only forward to these. A load registers its listener under the unit id, waits in ensureInit
 * until initialize answers, and ends in notifyLoadSuccess or notifyLoadFailed. A show stores its
 * listener, and the track methods later look it up by unit id. The init state, the waiting loads
 * and both listener maps are shared by all units of the adapter.
 */
package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import ads.util.AdError2;
import core.AdRequest2;
import core.InitCallback2;

/**
 * Base of the mediation adapters. It keeps, per mediation unit (the adapter's placement id), the
 * load listener and request id of the running load, the show listener, and whether a load runs;
 * loads asked for before the mediation's init wait for it. Subclasses load and show per format
 * and report through the notify and track methods, which reach the controllers' listeners.
 */
public abstract class CosmosMediationAdapter implements CosmosAdapter {
    /**
     * Show style that asks showNative for the native banner layout.
     */
    public static final int NATIVE_BANNER_STYLE = -100;

    /**
     * Volatile so a check on another thread sees the success set in init's callback.
     */
    protected volatile boolean initialized;
    /**
     * Unit ids with a load between registerLoadListener and its success or failure; expiry does
     * not change it.
     */
    protected final Set<String> loadingPlacements = new HashSet<>();
    /**
     * Units whose full-screen ad was asked to show and is not hidden yet.
     */
    protected final Set<String> activeAds = new HashSet<>();
    protected final Map<String, ShowListener> showListeners = new HashMap<>();
    /**
     * The same map object as showListeners, so a put through either name is seen by both.
     */
    protected final Map<String, ShowListener> showCallbacks = showListeners;
    /**
     * Loads go on without waiting for the mediation's init.
     */
    protected boolean skipLoadCheck;
    /**
     * One listener per unit: a second load on the same unit replaces the first load's listener, so
     * later results of either load reach the newer one.
     */
    private final Map<String, LoadListener> loadListeners = new HashMap<>();
    /**
     * Request id of each unit's latest load, read back by findMediaExtra and by the show failure
     * path.
     */
    private final Map<String, String> requestIds = new HashMap<>();
    /**
     * Loads waiting for initialize to answer; emptied by finishPendingInits.
     */
    private final List<InitListener> pendingInits = new ArrayList<>();
    /**
     * Kept after a failed init so later ensureInit calls fail at once instead of waiting; a later
     * success still wins, because initialized is checked first.
     */
    private AdError2 initError;

    /**
     * Answer to ensureInit: whether loads may go on, and else the init error.
     */
    public interface InitListener {
        void onInitResult(boolean allowed, AdError2 error);
    }

    public abstract String getName();

    public abstract void initialize(Application application, String appId, Map<String, Object> extras, InitCallback2 callback);

    /**
     * Backs isAvailable; the subclass decides when a unit may start a load.
     */
    public abstract boolean canLoad(String placementId);

    /**
     * Backs both hasAd and isReady.
     */
    public abstract boolean isAdReady(String placementId);

    public abstract void removeLoadedAd(String placementId);

    /**
     * Ad activity class names of the mediation's networks.
     */
    public HashSet<String> getPrivacyKeys() {
        // A new empty set on each call unless a subclass overrides it.
        return new HashSet<>();
    }

    public boolean isAgeRestrictedUser() {
        return false;
    }

    public boolean isConsentRequired() {
        return false;
    }

    @Override
    public String getPlatformName() {
        return getName();
    }

    /**
     * Runs the subclass's initialize; on its answer the loads waiting in ensureInit go on or fail.
     */
    @Override
    public void init(Context context, String appId, Map<String, Object> config, InitCallback2 callback) {
        // The application context is cast to Application, so the context passed must return one.
        initialize((Application) context.getApplicationContext(), appId, config, new InitCallback2() {
            @Override
            public void onSuccess() {
                // Set before the caller's callback runs, so a load started inside onSuccess passes
                // ensureInit at once; the waiting loads go on only after that callback returns.
                initialized = true;
                callback.onSuccess();
                finishPendingInits(true, null);
            }

            @Override
            public void onError(AdError2 error) {
                // Stored before the waiting loads fail, so any of them that calls ensureInit again
                // gets the error at once rather than queueing.
                initError = error;
                callback.onError(error);
                finishPendingInits(false, error);
            }
        });
    }

    private void finishPendingInits(boolean allowed, AdError2 error) {
        // Copied and cleared before the loop, so a listener that queues again during the loop is
        // neither lost nor answered twice, and the list is never changed while it is iterated.
        List<InitListener> waiting = new ArrayList<>(pendingInits);
        pendingInits.clear();
        for (InitListener listener : waiting) {
            listener.onInitResult(allowed, error);
        }
    }

    /**
     * Answers at once when the init is over or loads skip the check, else when it ends.
     */
    protected void ensureInit(String placementId, InitListener listener) {
        // Example: before initialize answers, a load is queued; after onSuccess it gets true at
        // once; after onError it gets false with the stored error.
        if (initialized || skipLoadCheck) {
            listener.onInitResult(true, null);
        } else if (initError != null) {
            listener.onInitResult(false, initError);
        } else {
            pendingInits.add(listener);
        }
    }

    /**
     * Same as ensureInit, and so is checkCanLoad below.
     */
    protected void requestConfig(String placementId, InitListener listener) {
        ensureInit(placementId, listener);
    }

    protected void checkCanLoad(String placementId, InitListener listener) {
        ensureInit(placementId, listener);
    }

    /**
     * The mediation takes its settings at init only.
     */
    @Override
    public void updateConfig(Map<String, Object> config) {
    }

    @Override
    public boolean isInitOnMainThread() {
        return true;
    }

    /**
     * Ads build views and listeners, so loads run on the main thread.
     */
    @Override
    public boolean isMainThreadRequired() {
        return true;
    }

    @Override
    public boolean isAvailable(String mediationId) {
        // Delegates to the subclass's canLoad; the base keeps no availability state of its own.
        return canLoad(mediationId);
    }

    @Override
    public boolean hasAd(String mediationId) {
        return isAdReady(mediationId);
    }

    @Override
    public boolean isReady(String mediationId) {
        return isAdReady(mediationId);
    }

    @Override
    public boolean isLoading(String mediationId) {
        // Read from the base's own set, which only registerLoadListener and the success and
        // failure notices change.
        return loadingPlacements.contains(mediationId);
    }

    @Override
    public void destroyAd(String mediationId) {
        // Only the subclass's removeLoadedAd runs; the stored listeners and request id stay.
        removeLoadedAd(mediationId);
    }

    @Override
    public void loadInterstitialAd(AdRequest2 request, LoadListener listener) {
        loadInterstitial(request, listener);
    }

    @Override
    public void loadRewardedAd(AdRequest2 request, LoadListener listener) {
        loadRewarded(request, listener);
    }

    @Override
    public void loadAppOpenAd(AdRequest2 request, LoadListener listener) {
        loadAppOpen(request, listener);
    }

    @Override
    public void loadBannerAd(AdRequest2 request, BannerSize bannerSize, LoadListener listener) {
        loadBanner(request, bannerSize, listener);
    }

    @Override
    public void loadNativeAd(AdRequest2 request, LoadListener listener) {
        loadNative(request, listener);
    }

    /**
     * The generic load of the native views.
     */
    @Override
    public void loadAd(AdRequest2 request, LoadListener listener) {
        loadNative(request, listener);
    }

    @Override
    public void showInterstitialAd(String mediationId, ShowListener listener) {
        showInterstitial(mediationId, listener);
    }

    @Override
    public void showRewardedAd(String mediationId, ShowListener listener) {
        showRewarded(mediationId, listener);
    }

    @Override
    public void showAppOpenAd(String mediationId, ShowListener listener) {
        showAppOpen(mediationId, listener);
    }

    @Override
    public void showBannerAd(String mediationId, ViewGroup container, ShowListener listener) {
        showBanner(mediationId, container, listener);
    }

    @Override
    public void showNativeAd(String mediationId, ViewGroup container, int heightDp, ShowListener listener) {
        showNative(mediationId, container, heightDp, listener);
    }

    @Override
    public void showAd(String mediationId, ViewGroup container, int platformCap, ShowListener listener) {
        showNative(mediationId, container, NATIVE_BANNER_STYLE, listener);
    }

    // A format the mediation does not serve fails its load; its show is never asked for, as
    // no ad of it is ever ready.

    public void loadInterstitial(AdRequest2 request, LoadListener listener) {
        failUnsupported(request, listener);
    }

    public void loadRewarded(AdRequest2 request, LoadListener listener) {
        failUnsupported(request, listener);
    }

    public void loadAppOpen(AdRequest2 request, LoadListener listener) {
        failUnsupported(request, listener);
    }

    public void loadBanner(AdRequest2 request, BannerSize size, LoadListener listener) {
        failUnsupported(request, listener);
    }

    public void loadNative(AdRequest2 request, LoadListener listener) {
        failUnsupported(request, listener);
    }

    private void failUnsupported(AdRequest2 request, LoadListener listener) {
        // The listener is registered first so notifyLoadFailed finds it; otherwise the failure
        // would go to an earlier load's listener or to none. The unit is marked as loading and
        // unmarked at once.
        registerLoadListener(request, listener);
        notifyLoadFailed(request.getPlacementId(), request.getRequestId(),
                AdError2.LOAD_FAILED.withMessage(getName() + " does not serve " + request.getAdType()));
    }

    public void showInterstitial(String placementId, ShowListener listener) {
        showFullScreen(placementId, listener);
    }

    public void showRewarded(String placementId, ShowListener listener) {
        showFullScreen(placementId, listener);
    }

    public void showAppOpen(String placementId, ShowListener listener) {
        showFullScreen(placementId, listener);
    }

    public void showBanner(String placementId, ViewGroup container, ShowListener listener) {
        // Stores the listener only, so later track calls for the unit reach it; nothing is drawn
        // into the container here.
        showListeners.put(placementId, listener);
    }

    public void showNative(String placementId, ViewGroup container, int showStyle, ShowListener listener) {
        showListeners.put(placementId, listener);
    }

    /**
     * The unit stays in activeAds until trackHidden or a failed show removes it.
     */
    private void showFullScreen(String placementId, ShowListener listener) {
        showListeners.put(placementId, listener);
        activeAds.add(placementId);
    }

    /**
     * Keeps the listener and request id of the load that starts, and marks the unit as loading.
     */
    protected void registerLoadListener(AdRequest2 request, LoadListener listener) {
        // Keyed by unit id, so only the latest load of each unit is tracked.
        String placementId = request.getPlacementId();
        loadListeners.put(placementId, listener);
        requestIds.put(placementId, request.getRequestId());
        loadingPlacements.add(placementId);
    }

    protected void saveLoadCallback(AdRequest2 request, LoadListener listener) {
        registerLoadListener(request, listener);
    }

    /**
     * The request id of the unit's last load.
     */
    protected String findMediaExtra(String placementId) {
        // Null when no load was registered for the unit; getPlacement, getUnitId and getRequestId
        // below all return this same request id.
        return requestIds.get(placementId);
    }

    protected String getPlacement(String placementId) {
        return findMediaExtra(placementId);
    }

    protected String getUnitId(String placementId) {
        return findMediaExtra(placementId);
    }

    protected String getRequestId(String placementId) {
        return findMediaExtra(placementId);
    }

    protected Context getContext() {
        // Null until AppContextHolder.init has run.
        return AppContextHolder.getInstance().getAppContext();
    }

    protected Context getAppContext() {
        return getContext();
    }

    /**
     * The context the ads' settings are read with.
     */
    protected Context getExtraConfig() {
        return getContext();
    }

    /**
     * The activity in front, which full-screen ads show over; null when none is.
     */
    protected Activity getActivity() {
        // Null before any activity was created, or after the current one is destroyed.
        return AppContextHolder.getInstance().getCurrentActivity();
    }

    protected Activity getHomeActivity() {
        return getActivity();
    }

    protected void notifyLoadStarted(String placementId, String requestId) {
        tellLoadListener(placementId, listener -> listener.onNetworkRequest(placementId, requestId));
    }

    protected void trackLoadStarted(String placementId, String requestId) {
        notifyLoadStarted(placementId, requestId);
    }

    protected void notifyLoadStart(String placementId, String requestId) {
        notifyLoadStarted(placementId, requestId);
    }

    protected void notifyLoadSuccess(String placementId, String requestId, Bundle bundle, boolean isLossLoad) {
        // The loading mark is cleared before the listener hears, so a listener that starts the
        // next load sees isLoading as false.
        loadingPlacements.remove(placementId);
        tellLoadListener(placementId, listener -> listener.onAdLoaded(placementId, requestId, bundle, isLossLoad));
    }

    protected void notifyLoadFailed(String placementId, String requestId, AdError2 error) {
        // Same order as on success: the mark is cleared first, then the listener is told.
        loadingPlacements.remove(placementId);
        tellLoadListener(placementId, listener -> listener.onAdLoadFailed(placementId, requestId, error));
    }

    /**
     * The unit's loaded ad expired after aliveTime milliseconds in the cache.
     */
    protected void notifyAdExpired(String placementId, String requestId, long aliveTime) {
        // The loading mark and the stored listener stay as they are; only the listener is told.
        tellLoadListener(placementId, listener -> listener.onAdExpired(placementId, requestId, aliveTime));
    }

    protected void trackLoadFailed(String placementId, String requestId, AdError2 error) {
        notifyLoadFailed(placementId, requestId, error);
    }

    /**
     * A show that could not start: the listener hears it without details.
     */
    protected void notifyShowFailed(String placementId, AdError2 error) {
        // Uses the request id of the unit's last load and a null bundle.
        trackDisplayFailed(placementId, findMediaExtra(placementId), error, null);
    }

    protected void trackShowFailed(String placementId, AdError2 error) {
        notifyShowFailed(placementId, error);
    }

    protected void trackDisplayFailed(String placementId, String requestId, AdError2 error, Bundle bundle) {
        // The unit leaves activeAds before the listener hears, so a retry from inside the callback
        // sees it as not showing.
        activeAds.remove(placementId);
        tellShowListener(placementId, listener -> listener.onAdFailed(placementId, requestId, error, bundle));
    }

    protected void trackShown(String placementId, String requestId, boolean status, Bundle bundle) {
        // Reported as onAdFinished; activeAds is not changed.
        tellShowListener(placementId, listener -> listener.onAdFinished(placementId, requestId, status, bundle));
    }

    /**
     * The paid impression, with the ad's revenue.
     */
    protected void trackRevenue(String placementId, String requestId, Bundle bundle) {
        tellShowListener(placementId, listener -> listener.onAdShown(placementId, requestId, bundle));
    }

    protected void trackClicked(String placementId, String requestId, Bundle bundle) {
        tellShowListener(placementId, listener -> listener.onADClick(placementId, requestId, bundle));
    }

    protected void trackHidden(String placementId, String requestId, Bundle bundle) {
        // Closing ends the show in activeAds; the show listener stays stored.
        activeAds.remove(placementId);
        tellShowListener(placementId, listener -> listener.onADClose(placementId, requestId, bundle));
    }

    protected void trackRewarded(String placementId, String requestId, Bundle bundle) {
        tellShowListener(placementId, listener -> listener.onRewardedVideoCompleted(placementId, requestId, bundle));
    }

    /**
     * This and the notify methods below are other names that forward to the track methods.
     */
    protected void notifyShowError(String placementId, String requestId, AdError2 error, Bundle bundle) {
        trackDisplayFailed(placementId, requestId, error, bundle);
    }

    protected void notifyAdShow(String placementId, String requestId, boolean status, Bundle bundle) {
        trackShown(placementId, requestId, status, bundle);
    }

    protected void notifyAdShown(String placementId, String requestId, boolean status, Bundle bundle) {
        trackShown(placementId, requestId, status, bundle);
    }

    protected void notifyAdImpression(String placementId, String requestId, Bundle bundle) {
        trackRevenue(placementId, requestId, bundle);
    }

    protected void notifyAdRevenuePaid(String placementId, String requestId, Bundle bundle) {
        trackRevenue(placementId, requestId, bundle);
    }

    protected void notifyAdClicked(String placementId, String requestId, Bundle bundle) {
        trackClicked(placementId, requestId, bundle);
    }

    protected void notifyAdClosed(String placementId, String requestId, Bundle bundle) {
        trackHidden(placementId, requestId, bundle);
    }

    protected void notifyRewarded(String placementId, String requestId, Bundle bundle) {
        trackRewarded(placementId, requestId, bundle);
    }

    private void tellLoadListener(String placementId, Consumer<LoadListener> event) {
        // Events for a unit with no stored listener are dropped without notice; listeners are
        // never removed, so later events for a unit reach the last one stored.
        LoadListener listener = loadListeners.get(placementId);
        if (listener != null) {
            event.accept(listener);
        }
    }

    private void tellShowListener(String placementId, Consumer<ShowListener> event) {
        // As for loads: no stored listener means the event is dropped, and the last listener
        // stored for the unit hears every later show event.
        ShowListener listener = showListeners.get(placementId);
        if (listener != null) {
            event.accept(listener);
        }
    }
}
