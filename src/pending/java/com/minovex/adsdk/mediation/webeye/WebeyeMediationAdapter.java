/*
 * Holds the shared state and request flow for the TaurusX adapter. Three maps are keyed by ad unit
 * id: readyAds holds ads ready to show, biddingAds holds bid results until they are claimed, and
 * loadingAds holds objects still loading. Load requests are registered first. They then start at
 * once when skipLoadCheck is set, or pass through checkCanLoad, whose answer either starts the
 * load or reports failure. A bid for unit u1 runs doLoadInterstitialBidding, then
 * onInterstitialBiddingLoaded stores biddingAds[u1]. Next, loadInterstitialCached moves it through
 * loadInterstitialFromCache into readyAds[u1], and showInterstitial removes and shows it.
 */
package com.minovex.adsdk.mediation.webeye;

import android.app.Application;
import android.os.Bundle;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.MediationAdapter;
import com.taurusx.tax.api.TaurusXAds;
import com.taurusx.tax.api.TaurusXInterstitialAds;
import com.taurusx.tax.api.TaurusXRewardedAds;

import java.util.HashMap;
import java.util.Map;

import adbase.AdError2;
import adbase.AdLogger;
import adcore.AdRequest2;
import adcore.InitCallback2;

public abstract class WebeyeMediationAdapter extends MediationAdapter {
    /**
     * Each map holds at most one object per unit. A readyAds entry leaves when shown or released,
     * and while it is present canLoad refuses the unit.
     */
    protected final Map<String, Object> readyAds = new HashMap<>();
    protected final Map<String, Object> biddingAds = new HashMap<>();
    protected final Map<String, Object> loadingAds = new HashMap<>();

    public abstract void destroyAd(Object ad);

    public abstract void doLoadInterstitial(String adUnitId);

    public abstract void loadInterstitialFromCache(String adUnitId, Object ad);

    public abstract void doLoadInterstitialBidding(String adUnitId);

    public abstract void doLoadReward(String adUnitId);

    public abstract void loadRewardFromCache(String adUnitId, Object ad);

    public abstract void doLoadRewardBidding(String adUnitId);

    public abstract void doShowInterstitial(String adUnitId, TaurusXInterstitialAds ad);

    public abstract void doShowReward(String adUnitId, TaurusXRewardedAds ad);

    public abstract boolean isAdReady(Object ad);

    // Results for ad units that are no longer being requested are ignored.
    public void onInterstitialBiddingLoaded(Object ad, String adUnitId, String price, Bundle extra) {
        if (!requestingAdUnits.contains(adUnitId)) {
            return;
        }
        // Bid results stay out of readyAds, so isReady and the show methods do not see them until
        // loadInterstitialCached or loadRewardCached claims them.
        biddingAds.put(adUnitId, ad);
        super.notifyBiddingLoaded(adUnitId, price, extra);
    }

    public void onInterstitialLoaded(Object ad, String adUnitId, String price, Bundle extra) {
        if (!requestingAdUnits.contains(adUnitId)) {
            return;
        }
        // A second success for the same unit overwrites the first stored object.
        readyAds.put(adUnitId, ad);
        super.notifyLoadSuccess(adUnitId, price, extra);
    }

    /**
     * The callback is stored before either branch runs. The object is removed from readyAds before
     * it is shown, so each loaded ad is handed to doShowInterstitial at most once.
     */
    @Override
    public void showInterstitial(String adUnitId, Adapter.ShowCallback showCallback) {
        showCallbacks.put(adUnitId, showCallback);
        if (readyAds.containsKey(adUnitId)) {
            doShowInterstitial(adUnitId, (TaurusXInterstitialAds) readyAds.remove(adUnitId));
        } else {
            notifyShowError(adUnitId, AdError2.SHOW_FAILED.withMessage("ad is null"));
        }
    }

    @Override
    public void showInterstitialDirect(String adUnitId, Adapter.ShowCallback showCallback) {
        showInterstitial(adUnitId, showCallback);
    }

    /**
     * Same flow as showInterstitial, for rewarded objects.
     */
    @Override
    public void showReward(String adUnitId, Adapter.ShowCallback showCallback) {
        showCallbacks.put(adUnitId, showCallback);
        if (readyAds.containsKey(adUnitId)) {
            doShowReward(adUnitId, (TaurusXRewardedAds) readyAds.remove(adUnitId));
        } else {
            notifyShowError(adUnitId, AdError2.SHOW_FAILED.withMessage("ad is null"));
        }
    }

    @Override
    public void showRewardDirect(String adUnitId, Adapter.ShowCallback showCallback) {
        showCallbacks.put(adUnitId, showCallback);
        showReward(adUnitId, showCallback);
    }

    /**
     * Sets the four privacy flags to 0 before TaurusXAds.init and reports success at once, without
     * waiting on any SDK result.
     */
    @Override
    public void initialize(Application context, String platformInfo,
                           Map<String, Object> initConfig, final InitCallback2 initListener) {
        TaurusXAds.setCCPADoNotSell(0);
        TaurusXAds.setCOPPAIsAgeRestrictedUser(0);
        TaurusXAds.setGDPRDataCollection(0);
        TaurusXAds.setLGPDConsent(0);
        TaurusXAds.init(context, platformInfo);
        initListener.onSuccess();
    }

    /**
     * A unit can load only when no request for it is outstanding and no ready ad waits. For
     * example, after onInterstitialLoaded stores an ad for u1, canLoad(u1) stays false while
     * readyAds holds it.
     */
    @Override
    public boolean canLoad(String adUnitId) {
        AdLogger.debug("ADSDK_BigoAdapter", "canLoad: " + adUnitId);
        return !requestingAdUnits.contains(adUnitId) && !readyAds.containsKey(adUnitId);
    }

    /**
     * Base state is cleared first, then this adapter's maps. destroyAd receives null when no ready
     * ad exists and then returns without acting.
     */
    @Override
    public void release(String adUnitId) {
        super.release(adUnitId);
        requestingAdUnits.remove(adUnitId);
        biddingAds.remove(adUnitId);
        loadingAds.remove(adUnitId);
        destroyAd(readyAds.remove(adUnitId));
    }

    /**
     * A unit with no stored object is not ready. Otherwise the answer comes from isAdReady.
     */
    @Override
    public boolean isReady(String adUnitId) {
        if (readyAds.containsKey(adUnitId)) {
            return isAdReady(readyAds.get(adUnitId));
        }
        return false;
    }

    /**
     * Removing the bid result hands it to loadInterstitialFromCache exactly once. If no bid was
     * stored, the null leads to a load failure.
     */
    @Override
    public void loadInterstitialCached(String adUnitId, Adapter.LoadCallback callback) {
        loadCallbacks.put(adUnitId, callback);
        loadInterstitialFromCache(adUnitId, biddingAds.remove(adUnitId));
    }

    private void handleInterstitialBiddingRequest(String adUnit, boolean availableBiddingRequest, AdError2 error) {
        if (availableBiddingRequest) {
            doLoadInterstitialBidding(adUnit);
        } else {
            // An interstitial bidding request that is refused is reported as a bidding failure, as
            // in the rewarded version.
            notifyBiddingFailed(adUnit, getRequestId(adUnit), error);
        }
    }

    private void handleInterstitialLoad(String adUnitId, boolean availableBiddingRequest, AdError2 error) {
        if (availableBiddingRequest) {
            doLoadInterstitial(adUnitId);
        } else {
            notifyLoadFailed(adUnitId, getRequestId(adUnitId), error);
        }
    }

    private void handleRewardBiddingRequest(String adUnit, boolean availableBiddingRequest, AdError2 error) {
        if (availableBiddingRequest) {
            doLoadRewardBidding(adUnit);
        } else {
            notifyBiddingFailed(adUnit, getRequestId(adUnit), error);
        }
    }

    private void handleRewardLoad(String adUnitId, boolean availableBiddingRequest, AdError2 error) {
        if (availableBiddingRequest) {
            doLoadReward(adUnitId);
        } else {
            notifyLoadFailed(adUnitId, getRequestId(adUnitId), error);
        }
    }

    /**
     * The request is registered before loading starts. With skipLoadCheck the bid starts at once.
     * Otherwise checkCanLoad's answer chooses between starting the bid and reporting a bidding
     * failure.
     */
    @Override
    public void loadInterstitialBidding(AdRequest2 adRequest, Adapter.BiddingCallback callback) {
        String adUnitId = adRequest.getAdUnitId();
        addBiddingRequest(adRequest, callback);
        if (skipLoadCheck) {
            doLoadInterstitialBidding(adUnitId);
            return;
        }
        checkCanLoad(adRequest.getAdUnitId(), (availableBiddingRequest, error) -> {
            handleInterstitialBiddingRequest(adUnitId, availableBiddingRequest, error);
        });
    }

    /**
     * Same pattern as loadInterstitialBidding, except that a refused check is reported as a load
     * failure.
     */
    @Override
    public void loadInterstitial(AdRequest2 adRequest, Adapter.LoadCallback callback) {
        String adUnitId = adRequest.getAdUnitId();
        addLoadRequest(adRequest, callback);
        if (skipLoadCheck) {
            doLoadInterstitial(adUnitId);
            return;
        }
        checkCanLoad(adUnitId, (canLoadFromServer, error) -> {
            handleInterstitialLoad(adUnitId, canLoadFromServer, error);
        });
    }

    /**
     * Rewarded counterpart of loadInterstitialCached. A missing bid result becomes null and then a
     * load failure.
     */
    @Override
    public void loadRewardCached(String adUnitId, Adapter.LoadCallback callback) {
        loadCallbacks.put(adUnitId, callback);
        loadRewardFromCache(adUnitId, biddingAds.remove(adUnitId));
    }

    /**
     * Rewarded counterpart of loadInterstitialBidding. A refused check becomes a bidding failure.
     */
    @Override
    public void loadRewardBidding(AdRequest2 adRequest, Adapter.BiddingCallback callback) {
        String adUnitId = adRequest.getAdUnitId();
        addBiddingRequest(adRequest, callback);
        if (skipLoadCheck) {
            doLoadRewardBidding(adRequest.getAdUnitId());
            return;
        }
        checkCanLoad(adUnitId, (mediationLoadAllowed, error) -> {
            handleRewardBiddingRequest(adUnitId, mediationLoadAllowed, error);
        });
    }

    /**
     * Rewarded counterpart of loadInterstitial. A refused check becomes a load failure.
     */
    @Override
    public void loadReward(AdRequest2 adRequest, Adapter.LoadCallback callback) {
        String adUnitId = adRequest.getAdUnitId();
        addLoadRequest(adRequest, callback);
        if (skipLoadCheck) {
            doLoadReward(adUnitId);
            return;
        }

        checkCanLoad(adUnitId, (canLoadFromServer, error) -> {
            handleRewardLoad(adUnitId, canLoadFromServer, error);
        });
    }
}
