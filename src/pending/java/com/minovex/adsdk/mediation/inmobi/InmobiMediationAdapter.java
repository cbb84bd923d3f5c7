/*
 * Holds the per-ad-unit state for the InMobi adapter and routes the mediation framework's calls to
 * the abstract InMobi methods. An ad moves through three maps: loadingAds while an SDK request
 * runs, cachedAds after notifyLoaded, and loadedAds after notifyReady. Each show call removes the
 * ad from loadedAds, so it is shown once. Load entry points wait for SDK init when sdkInitialized
 * is false. Results for ids no longer in pendingAdUnitIds are dropped, and release clears every
 * map and the banner impression tracker for an id.
 */
package com.minovex.adsdk.mediation.inmobi;

import android.os.Bundle;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.MediationAdapter;

import java.util.HashMap;
import java.util.Map;

import adcore.AdRequest;

import adcommon.AdError;

public abstract class InmobiMediationAdapter extends MediationAdapter {

  /**
   * Ads that passed the bidding phase and can be shown, keyed by ad unit id.
   */
  protected final Map<String, Object> loadedAds = new HashMap<>();
  /**
   * Ads whose SDK load succeeded, waiting for a bidding call to take them.
   */
  protected final Map<String, Object> cachedAds = new HashMap<>();
  /**
   * InMobi objects whose SDK request is in flight.
   */
  protected final Map<String, Object> loadingAds = new HashMap<>();

  public abstract void loadCachedBanner(AdRequest adRequest, Object ad);

  public abstract void loadBannerBidding(AdRequest bannerRequest,BannerSize bannerSize);

  public abstract void loadInterstitialBidding(String adUnitId, Object ad);

  public abstract void loadRewardBidding(String adUnitId, Object ad);

  public abstract void loadInterstitialRequest(String adUnitId);

  public abstract void loadRewardRequest(String adUnitId);

  public abstract void destroyAd(Object loadedAd);

  @Override
  public void showBanner(String adUnitId, ViewGroup container, Adapter.ShowCallback callback) {
    showCallbacks.put(adUnitId, callback);
    // The ad is removed as it is shown, so a second showBanner for the same id fails with
    // SHOW_FAILED until a new load and bidding pass completes.
    if (loadedAds.containsKey(adUnitId)) {
      showBannerBidding(adUnitId, (InMobiBanner) loadedAds.remove(adUnitId), container);
    } else {
      reportShowFailed(adUnitId, AdError.SHOW_FAILED.withMessage("ad is null"));
    }
  }

  @Override
  public void showInterstitial(String adUnitId, Adapter.ShowCallback callback) {
    showCallbacks.put(adUnitId, callback);
    if (loadedAds.containsKey(adUnitId)) {
      showInterstitialBidding(adUnitId, (InMobiInterstitial) loadedAds.remove(adUnitId));
    } else {
      reportShowFailed(adUnitId, AdError.SHOW_FAILED.withMessage("ad is null"));
    }
  }

  public abstract void showBannerBidding(String adUnitId, InMobiBanner ad,
      ViewGroup container);

  public abstract void showInterstitialBidding(String adUnitId, InMobiInterstitial ad);

  public abstract void showRewardBidding(String adUnitId, InMobiInterstitial ad);

  @Override
  public void showRewarded(String adUnitId, Adapter.ShowCallback callback) {
    showCallbacks.put(adUnitId, callback);
    if (loadedAds.containsKey(adUnitId)) {
      showRewardBidding(adUnitId, (InMobiInterstitial) loadedAds.remove(adUnitId));
    } else {
      reportShowFailed(adUnitId, AdError.SHOW_FAILED.withMessage("ad is null"));
    }
  }

  @Override
  public boolean isNotLoaded(String adUnitId) {
    // True only when the id is neither awaiting a result nor holding a ready ad. An ad sitting
    // only in cachedAds counts as not loaded unless its id is still pending.
    return !pendingAdUnitIds.contains(adUnitId) && !loadedAds.containsKey(adUnitId);
  }

  @Override
  public void release(String adUnitId) {
    pendingAdUnitIds.remove(adUnitId);
    cachedAds.remove(adUnitId);
    loadingAds.remove(adUnitId);
    BannerImpressionTracker.clear(adUnitId);
    // The loaded ad is handed to destroyAd, which releases it only when it is a banner.
    Object loadedAd = loadedAds.remove(adUnitId);
    destroyAd(loadedAd);
  }

  @Override
  public boolean isAdReady(String adUnitId) {
    if (loadedAds.containsKey(adUnitId)) {
      // Readiness needs a loaded entry; isBiddingAdReady then asks InMobi for interstitials and
      // treats banners as ready.
      return isBiddingAdReady(loadedAds.get(adUnitId));
    } else {
      return false;
    }
  }

  public abstract boolean isBiddingAdReady(Object ad);

  @Override
  public void loadBiddingAd(AdRequest adRequest, Adapter.LoadCallback loadCallback) {
    // Registers the callback and the bidding request, then hands over whatever cachedAds held.
    // That may be null, which loadCachedBanner turns into AD_NOT_FOUND.
    loadCallbacks.put(adRequest.getAdUnitId(), loadCallback);
    recordBiddingRequest(adRequest.getAdUnitId(), adRequest.getPlacementId());
    loadCachedBanner(adRequest, cachedAds.remove(adRequest.getAdUnitId()));
  }

  @Override
  public void loadBanner(AdRequest adRequest, BannerSize size, Adapter.LoadListener loadListener) {
    registerLoadListener(adRequest, loadListener);
    // Before init completes, the load is queued with waitForInit. loadBannerOrFail then loads on
    // success or reports the init error as a load failure.
    if (sdkInitialized) {

      loadBannerBidding(adRequest, size);
    } else {
      waitForInit(adRequest.getAdUnitId(),
          (success, error) -> {
            loadBannerOrFail(adRequest, size, success, error);
          });
    }
  }

  private void loadBannerOrFail(AdRequest adRequest, BannerSize size, boolean success,
      AdError error) {
    if (success) {
      loadBannerBidding(adRequest, size);
    } else {
      reportLoadFailed(adRequest.getAdUnitId(), adRequest.getPlacementId(), error);
    }
  }

  @Override
  public void loadInterstitialBiddingAd(String adUnitId, Adapter.LoadCallback callback) {
    loadCallbacks.put(adUnitId, callback);
    // The cachedAds entry is removed whatever its type; loadInterstitialBidding fails anything
    // that is not an InMobiInterstitial.
    loadInterstitialBidding(adUnitId, cachedAds.remove(adUnitId));
  }

  @Override
  public void loadInterstitial(AdRequest adRequest, Adapter.LoadListener loadListener) {
    final String adUnitId = adRequest.getAdUnitId();
    registerLoadListener(adRequest, loadListener);
    if (sdkInitialized) {
      loadInterstitialRequest(adUnitId);
    } else {
      waitForInit(adRequest.getAdUnitId(),
          (success, error) -> {
            loadInterstitialOrFail(adUnitId, success, error);
          });
    }
  }

  private void loadInterstitialOrFail(String adUnitId, boolean success, AdError error) {
    if (success) {
      loadInterstitialRequest(adUnitId);
    } else {
      reportLoadFailed(adUnitId, getPlacementId(adUnitId), error);
    }
  }

  @Override
  public void loadRewardBiddingAd(String adUnitId, Adapter.LoadCallback callback) {
    loadCallbacks.put(adUnitId, callback);
    loadRewardBidding(adUnitId, cachedAds.remove(adUnitId));
  }

  @Override
  public void loadReward(AdRequest adRequest, Adapter.LoadListener loadListener) {
    final String adUnitId = adRequest.getAdUnitId();
    registerLoadListener(adRequest, loadListener);
    if (sdkInitialized) {
      loadRewardRequest(adRequest.getAdUnitId());
    } else {
      waitForInit(adUnitId,
          (success, error) -> {
            loadRewardOrFail(adUnitId, success, error);
          });
    }
  }

  private void loadRewardOrFail(String adUnitId, boolean success, AdError error) {
    if (success) {
      loadRewardRequest(adUnitId);
    } else {
      reportLoadFailed(adUnitId, getPlacementId(adUnitId), error);
    }
  }

  public void notifyClicked(String adUnitId, String placement) {
    super.reportClicked(adUnitId, placement, new Bundle());
  }

  public void notifyLoaded(Object ad, String adUnitId, String placement,
      Bundle bundle) {
    // Results for ids that are no longer pending, such as after release, are dropped without
    // touching cachedAds.
    if (!pendingAdUnitIds.contains(adUnitId)) {
      return;
    }
    cachedAds.put(adUnitId, ad);
    super.reportLoaded(adUnitId, placement, bundle);
  }

  public void notifyReady(Object ad, String adUnitId, String placement,
      Bundle bundle) {
    if (!pendingAdUnitIds.contains(adUnitId)) {
      return;
    }
    // Moves the ad into loadedAds, where the show methods and isAdReady look for it.
    loadedAds.put(adUnitId, ad);
    super.reportBiddingLoaded(adUnitId, placement, bundle);
  }
}
