/*
 * Connects the InMobi SDK to the mediation base class for banner, interstitial and rewarded ads,
 * each loaded in two phases. A load method parses the numeric ad unit id, creates the InMobi
 * object, tracks it in loadingAds and calls load. The SDK callback stores the AdMetaInfo in
 * metaInfoCache and hands the ad to notifyLoaded, which parks it in cachedAds. A later bidding
 * call takes the ad back out of cachedAds and passes it to notifyReady with a bundle rebuilt from
 * the cached meta info. The base show methods then call the show methods here, and impressions
 * remove the cached meta info.
 */
package com.minovex.adsdk.mediation.inmobi;

import adutils.InmobiUtils;

import android.app.Application;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import adcore.AdRequest;
import adcore.DebugFlags;
import adcore.InitCallback;

import adcommon.AdError;
import adcommon.AdLogger;

import org.json.JSONObject;

public class InmobiAdapter extends InmobiMediationAdapter {

  /**
   * Log tag shared with InmobiBannerListener and ImpressionCallback.
   */
  static final String TAG = "ADSDK_InmobiAdapter";

  /**
   * AdMetaInfo from the latest successful load per ad unit id. The bidding load methods read it to
   * build the ready bundle, and it is removed when an impression is reported, so a bidding pass
   * after an impression finds no entry.
   */
  final Map<String, AdMetaInfo> metaInfoCache = new HashMap<>();

  /**
   * Converts the ad unit id to the numeric id the InMobi constructors take, returning -1 when
   * parsing throws, as for null or "abc". Callers reject any negative result, so "-5" fails the
   * same way as "abc", while "12345" yields 12345.
   */
  private long parseAdUnitId(String adUnitId) {
    long id = -1;
    try {
      id = Long.parseLong(adUnitId);
    } catch (Throwable ignored) {
    }
    return id;
  }

  @Override
  public HashSet<String> getRequiredActivities() {
    // A new set is built on each call, holding the InMobi ad activity and the Google Play services
    // API activity class names.
    HashSet<String> set = new HashSet<>();
    set.add("com.inmobi.ads.rendering.InMobiAdActivity");
    set.add("com.google.android.gms.common.api.GoogleApiActivity");
    return set;
  }

  @Override
  public void initSdk(Application app, String id, Map<String, Object> adSize, InitCallback callback) {
    AdLogger.log(TAG, "initSdk, appId = " + id);
    // The consent object carries only gdpr_consent_available set to true. If adding it throws, the
    // error is swallowed and init still runs with the empty object.
    JSONObject consentObject = new JSONObject();
    try {
      consentObject.put("gdpr_consent_available", true);
    } catch (Throwable ignored) {
    }
    InMobiSdk.setLogLevel(
        DebugFlags.isDebug() ? InMobiSdk.LogLevel.DEBUG : InMobiSdk.LogLevel.NONE);
    // The init result arrives later through the lambda, and notifyInitResult maps it onto the
    // InitCallback.
    InMobiSdk.init(
        app,
        id,
        consentObject,
        error -> notifyInitResult(callback, error));
  }

  @Override
  public String getPlatformName() {
    return Platform.INMOBI.getName();
  }

  /**
   * A null error means success. Otherwise the callback receives INIT_FAILED carrying the SDK
   * message, and the failure is logged afterwards, only when logging is enabled; success is logged
   * unconditionally.
   */
  private static void notifyInitResult(InitCallback callback, Error error) {
    if (error != null) {
      callback.onFailure(AdError.INIT_FAILED.withMessage(error.getMessage()));
      if (AdLogger.isLoggable()) {
        AdLogger.log(TAG, "InMobi Init failed -" + error.getMessage());
      }
    } else {
      AdLogger.log(TAG, "InMobi Init Successful");
      callback.onSuccess();
    }
  }

  @Override
  public void destroyAd(Object loadedAd) {
    if (loadedAd instanceof InMobiBanner) {
      ((InMobiBanner) loadedAd).destroy();
    }
  }

  @Override
  public void loadCachedBanner(AdRequest adRequest, Object ad) {
    final String adUnitId = adRequest.getAdUnitId();
    final String placementId = adRequest.getPlacementId();
    reportBiddingLoadStarted(adUnitId, placementId);
    if (ad instanceof InMobiBanner) {
      notifyReady(ad, adUnitId, placementId, InmobiUtils.toBundle(metaInfoCache.get(adUnitId)));
    } else {
      reportBiddingLoadFailed(adUnitId, placementId, AdError.AD_NOT_FOUND.withMessage("ad is null"));
    }
  }

  @Override
  public void loadBannerBidding(AdRequest adRequest, BannerSize bannerSize) {
    String adUnitId = adRequest.getAdUnitId();
    final String placementId = adRequest.getPlacementId();
    AdLogger.log(TAG, "doLoadBannerBiddingRequest: " + adUnitId);
    long id = parseAdUnitId(adUnitId);
    if (id < 0) {
      reportLoadFailed(adUnitId, placementId, AdError.PARAMS_ERROR.withMessage("adUnitId not long"));
      return;
    }
    // A banner still in flight for this id is removed and destroyed before the new one is made, so
    // at most one banner per ad unit id is tracked as loading.
    Object oldAd = loadingAds.remove(adRequest.getAdUnitId());
    destroyAd(oldAd);
    // The banner is built from getContext and the numeric id; its width and height come from
    // InmobiUtils.toSizePair.
    InMobiBanner inMobiBanner = new InMobiBanner(getContext(), id);
    Pair<Integer, Integer> sizePair = InmobiUtils.toSizePair(bannerSize);
    inMobiBanner.setBannerSize(sizePair.first, sizePair.second);
    inMobiBanner
        .setListener(new InmobiBannerListener(this, adUnitId, inMobiBanner, placementId));
    loadingAds.put(adUnitId, inMobiBanner);
    // Auto refresh is switched off before load, so replacing the banner is left to further
    // loadBannerBidding calls.
    inMobiBanner.setEnableAutoRefresh(false);
    inMobiBanner.load();
    reportLoadStarted(adUnitId, placementId);
  }

  @Override
  public void loadInterstitialBidding(String adUnitId, Object ad) {
    AdLogger.log(TAG, "loadInterBiddingAd: " + adUnitId);
    reportBiddingLoadStarted(adUnitId, getPlacementId(adUnitId));
    if (ad instanceof InMobiInterstitial) {
      notifyReady(ad, adUnitId, getPlacementId(adUnitId), InmobiUtils.toBundle(metaInfoCache.get(adUnitId)));
    } else {
      reportBiddingLoadFailed(adUnitId, getPlacementId(adUnitId), AdError.AD_NOT_FOUND.withMessage("ad is null"));
    }
  }

  @Override
  public void loadInterstitialRequest(final String adUnitId) {
    AdLogger.log(TAG, "doLoadInterstitialAd: " + adUnitId);
    long id = parseAdUnitId(adUnitId);
    if (id < 0) {
      reportLoadFailed(adUnitId, getPlacementId(adUnitId), AdError.PARAMS_ERROR.withMessage("adUnitId not long"));
      return;
    }
    // The previous in-flight interstitial is only dropped from loadingAds; destroyAd would ignore
    // it anyway.
    loadingAds.remove(adUnitId);
    InMobiInterstitial interstitial =
        new InMobiInterstitial(
            getContext(), id, new InterstitialAdEventListener() {

          // One extras bundle per load request. It is filled from AdMetaInfo on load success and
          // then passed to the loaded, display-failure and impression reports, so they share the
          // same meta info.
          private final Bundle extras = new Bundle();

          @Override
          public void onAdDismissed(
              @NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdDismissed(inMobiInterstitial);
            AdLogger.log(TAG, "InterstitialAd onAdDismissed: " + adUnitId);
            // The close report gets a fresh empty bundle rather than the load extras.
            reportClosed(adUnitId, getPlacementId(adUnitId), new Bundle());
          }

          @Override
          public void onAdDisplayFailed(
              @NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdDisplayFailed(inMobiInterstitial);
            if (AdLogger.isLoggable()) {
              AdLogger.log(TAG, "InterstitialAd onAdDisplayFailed: " + adUnitId);
            }
            reportDisplayFailed(adUnitId, getPlacementId(adUnitId), AdError.SHOW_FAILED, extras);
          }

          @Override
          public void onAdClicked(@NonNull InMobiInterstitial ad,
              Map<Object, Object> map) {
            super.onAdClicked(ad, map);
            AdLogger.log(TAG, "InterstitialAd onAdClicked: " + adUnitId);
            notifyClicked(adUnitId, getPlacementId(adUnitId));
          }

          @Override
          public void onAdImpression(
              @NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdImpression(inMobiInterstitial);
            AdLogger.log(TAG, "InterstitialAd onAdImpression: " + adUnitId);
            reportImpression(adUnitId, getPlacementId(adUnitId), true, extras);
            // The cached meta info is dropped once an impression is counted, while the extras
            // bundle keeps its own copy for this listener.
            metaInfoCache.remove(adUnitId);
          }

          @Override
          public void onAdLoadFailed(@NonNull InMobiInterstitial ad,
              @NonNull InMobiAdRequestStatus status) {
            super.onAdLoadFailed(ad, status);
            AdLogger.log(TAG, "InterstitialAd onAdLoadFailed: " + adUnitId + "  :" + status.getMessage());
            reportLoadFailed(adUnitId, getPlacementId(adUnitId), InmobiUtils.toAdError(status));
          }

          @Override
          public void onAdLoadSucceeded(@NonNull InMobiInterstitial ad,
              @NonNull AdMetaInfo adMetaInfo) {
            super.onAdLoadSucceeded(ad, adMetaInfo);
            AdLogger.log(TAG, "InterstitialAd onAdLoadSucceeded: " + adUnitId);
            // Meta info is copied into extras before notifyLoaded. It is also cached by ad unit
            // id, so the later bidding call can rebuild the same bundle.
            extras.putAll(InmobiUtils.toBundle(adMetaInfo));
            metaInfoCache.put(adUnitId, adMetaInfo);
            notifyLoaded(ad, adUnitId, getPlacementId(adUnitId), extras);
          }
        });
    // The interstitial is tracked in loadingAds before load(), so a later request for the same id
    // can remove it.
    loadingAds.put(adUnitId, interstitial);
    interstitial.load();
    reportLoadStarted(adUnitId, getPlacementId(adUnitId));
  }

  @Override
  public void loadRewardBidding(String adUnitId, Object ad) {
    AdLogger.log(TAG, "doLoadRewardBiddingAd: " + adUnitId);
    reportBiddingLoadStarted(adUnitId, getPlacementId(adUnitId));
    if (ad instanceof InMobiInterstitial) {
      notifyReady(ad, adUnitId, getPlacementId(adUnitId), InmobiUtils.toBundle(metaInfoCache.get(adUnitId)));
    } else {
      reportBiddingLoadFailed(adUnitId, getPlacementId(adUnitId), AdError.AD_NOT_FOUND.withMessage("ad is null"));
    }
  }

  @Override
  public void loadRewardRequest(final String adUnitId) {
    AdLogger.log(TAG, "doLoadRewardBiddingRequest: " + adUnitId);
    long id = parseAdUnitId(adUnitId);
    if (id < 0) {
      reportLoadFailed(adUnitId, getPlacementId(adUnitId), AdError.PARAMS_ERROR.withMessage("adUnitId not long"));
      return;
    }
    loadingAds.remove(adUnitId);
    InMobiInterstitial interstitial =
        new InMobiInterstitial(
            getContext(), id, new InterstitialAdEventListener() {
          // Filled on load success and passed to the reward and impression reports; the loaded and
          // display-failed reports here get separate bundles.
          private final Bundle extras = new Bundle();

          @Override
          public void onAdDismissed(
              @NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdDismissed(inMobiInterstitial);
            AdLogger.log(TAG, "Reward onAdDismissed: " + adUnitId);
            reportClosed(adUnitId, getPlacementId(adUnitId), new Bundle());
          }

          @Override
          public void onAdDisplayFailed(
              @NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdDisplayFailed(inMobiInterstitial);
            if (AdLogger.isLoggable()) {
              AdLogger.log(TAG, "Reward onAdDisplayFailed: " + adUnitId);
            }
            reportDisplayFailed(adUnitId, getPlacementId(adUnitId), AdError.SHOW_FAILED, new Bundle());
          }

          // The reward is reported when InMobi unlocks rewards, separately from onAdImpression,
          // and carries the load extras; the map from the SDK is not forwarded.
          @Override
          public void onRewardsUnlocked(
              @NonNull InMobiInterstitial inMobiInterstitial,
              Map<Object, Object> map) {
            AdLogger.log(TAG, "Reward onAdImpression: " + adUnitId);
            reportRewarded(adUnitId, getPlacementId(adUnitId), extras);
          }

          @Override
          public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial,
              Map<Object, Object> map) {
            super.onAdClicked(inMobiInterstitial, map);
            if (AdLogger.isLoggable()) {
              AdLogger.log(TAG, "Reward onAdClicked: " + adUnitId);
            }
            notifyClicked(adUnitId, getPlacementId(adUnitId));
          }

          @Override
          public void onAdImpression(
              @NonNull InMobiInterstitial inMobiInterstitial) {
            super.onAdImpression(inMobiInterstitial);
            if (AdLogger.isLoggable()) {
              AdLogger.log(TAG, "Reward onAdImpression: " + adUnitId);
            }
            reportImpression(adUnitId, getPlacementId(adUnitId), true, extras);
            metaInfoCache.remove(adUnitId);
          }

          @Override
          public void onAdLoadFailed(@NonNull InMobiInterstitial ad,
              @NonNull InMobiAdRequestStatus status) {
            super.onAdLoadFailed(ad, status);
            if (AdLogger.isLoggable()) {
              AdLogger.log(TAG, "Reward onAdLoadFailed: " + adUnitId);
            }
            reportLoadFailed(adUnitId, getPlacementId(adUnitId), InmobiUtils.toAdError(status));
          }

          @Override
          public void onAdLoadSucceeded(@NonNull InMobiInterstitial ad,
              @NonNull AdMetaInfo adMetaInfo) {
            super.onAdLoadSucceeded(ad, adMetaInfo);
            AdLogger.log(TAG, "Reward onAdLoadSucceeded: " + adUnitId);
            extras.putAll(InmobiUtils.toBundle(adMetaInfo));
            metaInfoCache.put(adUnitId, adMetaInfo);
            // notifyLoaded here receives a new bundle converted from adMetaInfo, not the extras
            // instance kept for the later reports.
            notifyLoaded(ad, adUnitId, getPlacementId(adUnitId), InmobiUtils.toBundle(adMetaInfo));
          }
        });
    loadingAds.put(adUnitId, interstitial);
    interstitial.load();
    reportLoadStarted(adUnitId, getPlacementId(adUnitId));
  }

  @Override
  public void showBannerBidding(String adUnitId, InMobiBanner ad,
      ViewGroup container) {
    AdLogger.log(TAG, "doShowBannerBiddingAd: " + adUnitId);
    ad.setVisibility(View.VISIBLE);
    if (container.getVisibility() != View.VISIBLE) {
      container.setVisibility(View.VISIBLE);
    }
    container.removeAllViews();
    // Full width, wrapped height, centered in the container.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.CENTER);
    if (ad.getParent() instanceof ViewGroup) {
      ((ViewGroup) (ad.getParent())).removeAllViews();
    }
    container.addView(ad, params);
    reportShown(adUnitId, getPlacementId(adUnitId), false);
    BannerImpressionTracker.markShown(adUnitId);
  }

  @Override
  public void showInterstitialBidding(String adUnitId, InMobiInterstitial ad) {
    AdLogger.log(TAG, "doShowInterstitialBiddingAd: " + adUnitId);
    // Shown is reported as soon as show() returns; display failures and impressions come later
    // through the listener set in loadInterstitialRequest.
    ad.show();
    reportShown(adUnitId, getPlacementId(adUnitId), false);
  }

  @Override
  public void showRewardBidding(String adUnitId, InMobiInterstitial ad) {
    AdLogger.log(TAG, "doShowRewardBiddingAd: " + adUnitId);
    ad.show();
    reportShown(adUnitId, getPlacementId(adUnitId), false);
  }

  @Override
  public boolean isBiddingAdReady(Object ad) {
    if (ad instanceof InMobiInterstitial) {
      return ((InMobiInterstitial) ad).isReady();
    }
    return true;
  }
}
