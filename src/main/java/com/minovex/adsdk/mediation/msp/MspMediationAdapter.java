/*
 * Holds loaded MSP ads per placement between load and show, for subclasses that do the actual
 * loading and rendering. Subclasses call cacheAndNotifyLoaded when a load finishes. loadNative and
 * loadInterstitial gate the subclass loads with checkCanLoad unless skipLoadCheck is set. Showing
 * takes the ad out of cachedAds, passes it to the subclass and keeps it in previousAds until the
 * next show for that placement, which destroys it.
 */
package com.minovex.adsdk.mediation.msp;

import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.CosmosMediationAdapter;
import com.almevia.msp.api.InterstitialAd;
import com.almevia.msp.api.MSPAd;

import ads.util.AdError2;
import ads.util.CosmosLog;

import core.AdRequest2;

import java.util.HashMap;
import java.util.Map;

public abstract class MspMediationAdapter extends CosmosMediationAdapter {

    private static final String TAG = "ADSDK_MspMediationAdapter";

    /**
     * Ads loaded but not yet shown, at most one per placement id.
     */
    public final Map<String, MSPAd> cachedAds = new HashMap();
    /**
     * The last shown ad per placement, kept alive until the next show for that placement replaces
     * and destroys it.
     */
    public final Map<String, MSPAd> previousAds = new HashMap();

    private static void destroyAd(MSPAd ad) {
        if (ad == null) {
            return;
        }
        CosmosLog.logInfo(TAG, "destroyAd : " + ad.getClass().getName());
        ad.destroy();
    }

    public void cacheAndNotifyLoaded(MSPAd ad, String placementId, String requestId, Bundle bundle) {

        // A result that arrives for a placement no longer in loadingPlacements is destroyed and
        // never reported.
        if (!loadingPlacements.contains(placementId)) {
            destroyAd(ad);
            return;
        }

        // Stored before the success notice, so the ad is already in cachedAds when listeners hear
        // of the load.
        cachedAds.put(placementId, ad);

        super.notifyLoadSuccess(placementId, requestId, bundle, false);
    }

    @Override
    public void removeLoadedAd(String placementId) {
        MSPAd cachedAd = cachedAds.remove(placementId);

        destroyAd(cachedAd);
    }

    @Override
    public boolean isAdReady(String placementId) {
        MSPAd ad = cachedAds.get(placementId);
        // Drops a missing or invalid entry without destroying it, so a later canLoad for the
        // placement can return true.
        if (ad == null || ad.isInvalid()) {
            cachedAds.remove(placementId);
            return false;
        }
        return true;
    }

    @Override
    public boolean canLoad(String placementId) {
        // Loading is allowed only while the placement is neither loading nor holding a cached ad,
        // even an invalid one that isAdReady has not yet removed.
        return !loadingPlacements.contains(placementId)
                && !cachedAds.containsKey(placementId);
    }

    @Override
    public void showInterstitial(String placementId, CosmosAdapter.ShowListener listener) {
        super.showInterstitial(placementId, listener);
        // Registers the listener under the placement id before any show result is reported.
        showCallbacks.put(placementId, listener);

        MSPAd ad = cachedAds.remove(placementId);

        if (ad == null) {
            notifyShowFailed(placementId, AdError2.SHOW_FAILED.withMessage("ad is null"));
            return;
        }

        // Expects the cached ad to be an InterstitialAd; any other type makes the cast throw.
        showInterstitialAd(placementId, (InterstitialAd) ad);

        // The ad just shown takes the previous shown ad's place in previousAds. The previous one
        // is destroyed only now, so the ad on screen stays alive.
        MSPAd previous = previousAds.remove(placementId);
        previousAds.put(placementId, ad);
        destroyAd(previous);
    }

    @Override
    public void showNative(String s, ViewGroup vg, int layoutId, CosmosAdapter.ShowListener listener) {
        super.showNative(s, vg, layoutId, listener);
        showCallbacks.put(s, listener);

        MSPAd ad = cachedAds.remove(s);

        if (ad == null) {
            notifyShowFailed(s, AdError2.SHOW_FAILED.withMessage("ad is null"));
            return;
        }

        showNativeAd(s, ad, vg, layoutId);

        MSPAd previous = previousAds.remove(s);
        previousAds.put(s, ad);
        destroyAd(previous);
    }

    @Override
    public void loadNative(AdRequest2 adRequest2, CosmosAdapter.LoadListener callbakc) {
        saveLoadCallback(adRequest2, callbakc);
        String placementId = adRequest2.getPlacementId();
        // With skipLoadCheck the load starts at once; otherwise checkCanLoad decides, and a
        // refusal is reported as a load failure with its error.
        if (skipLoadCheck) {
            loadNativeAd(placementId, adRequest2.getRequestId(), adRequest2.getExtras());
            return;
        }

        checkCanLoad(placementId, (has_auth, error) -> {
            if (has_auth) {
                loadNativeAd(placementId, adRequest2.getRequestId(), adRequest2.getExtras());
            } else {
                notifyLoadFailed(placementId, adRequest2.getRequestId(), error);
            }
        });
    }

    @Override
    public void loadInterstitial(AdRequest2 adRequest2, CosmosAdapter.LoadListener callbakc) {
        saveLoadCallback(adRequest2, callbakc);
        String placementId = adRequest2.getPlacementId();
        if (skipLoadCheck) {
            loadInterstitialAd(placementId);
            return;
        }

        checkCanLoad(placementId, (has_auth, error) -> {
            if (has_auth) {
                loadInterstitialAd(placementId);
            } else {
                // loadInterstitialAd takes no request id, so the failure looks it up by placement.
                notifyLoadFailed(placementId, getRequestId(placementId), error);
            }
        });
    }

    public abstract void loadInterstitialAd(String placementId);

    public abstract void loadNativeAd(String placementId, String requestId, Map<String, Object> mediaExtras);

    public abstract void showInterstitialAd(String placementId, InterstitialAd ad);

    public abstract void showNativeAd(String s, MSPAd ad, ViewGroup vg, int layoutId);


}
