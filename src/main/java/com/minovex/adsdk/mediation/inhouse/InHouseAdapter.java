/*
 * Connects the in-house ad SDK to the mediation layer. It configures and starts the SDK, creates a
 * banner, interstitial or rewarded ad object for each load request, and turns each SDK callback
 * into the matching notify call of the base class. Each load method attaches its listeners,
 * reports load start, and then starts the SDK load. A successful load goes through storeLoadedAd,
 * which caches the ad holder in loadedAds by placement. Show methods get an ad that the base class
 * has already taken out of that cache, attach show listeners where needed, and then display it.
 */
package com.minovex.adsdk.mediation.inhouse;

import ad.AdBundles;
import ad.AdHolder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;
import android.view.ViewGroup;

import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.LiteAdSDK;
import com.minovex.adsdk.inhouse.OnInitListener;
import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.ads.AdRevenue;
import com.minovex.adsdk.inhouse.ads.BannerAd;
import com.minovex.adsdk.inhouse.ads.InterstitialAd;
import com.minovex.adsdk.inhouse.ads.LiteAd;
import com.minovex.adsdk.inhouse.ads.RewardItem;
import com.minovex.adsdk.inhouse.ads.RewardedAd;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.ads.listener.OnAdShowListener;
import com.minovex.adsdk.inhouse.ads.listener.OnRewardedAdShowListener;

import core.ConsentInfo;
import core.InitCallback2;

import ads.util.AdError2;
import ads.util.CosmosExecutor;
import ads.util.CosmosLog;
import ads.util.ReadyFlag;

import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

/**
 * Implements the SDK-specific hooks declared by InHouseMediationAdapter; caching, readiness and
 * listener bookkeeping stay in the base class.
 */
public class InHouseAdapter extends InHouseMediationAdapter {


    /**
     * Puts the ad details and the paid value into one bundle, so the revenue event carries both.
     */
    private void reportBannerRevenue(String placementId, String unitId, BannerAd bannerAd, AdRevenue adRevenue) {
        Bundle bundle = AdBundles.buildBundleWithRevenue(bannerAd, adRevenue);
        notifyAdRevenuePaid(placementId, unitId, bundle);
    }

    private void reportBannerExpired(String placementId, String unitId, LiteAd ad) {
        // The age is measured against SystemClock.elapsedRealtime(), so the cached time must come
        // from the same clock to give a duration; e.g. cached at 10,000 ms and expiring at
        // 3,610,000 ms reports 3,600,000 ms.
        long aliveTime = SystemClock.elapsedRealtime() - ad.getCachedSystemClockTime();
        notifyAdExpired(placementId, unitId, aliveTime);
    }

    /**
     * Same revenue path as the banner helper, plus an info log of the value and precision.
     */
    private void reportInterstitialRevenue(String placementId, String unitId, InterstitialAd ad, AdRevenue adRevenue) {
        CosmosLog.logInfo("ADSDK_InHouseAdapter", "InterstitialAd onAdRevenuePaid " + placementId + " adValue：" + adRevenue.getValue() + " Precision：" + adRevenue.getPrecisionType());
        Bundle bundle = AdBundles.buildBundleWithRevenue(ad, adRevenue);
        notifyAdRevenuePaid(placementId, unitId, bundle);
    }

    /**
     * Same age computation as the banner helper, kept separate so each ad type's expiry listener
     * has its own entry point.
     */
    private void reportInterstitialExpired(String placementId, String unitId, LiteAd ad) {
        long aliveTime = SystemClock.elapsedRealtime() - ad.getCachedSystemClockTime();
        notifyAdExpired(placementId, unitId, aliveTime);
    }

    private void reportRewardedRevenue(String placementId, String unitId, RewardedAd ad, AdRevenue adRevenue) {
        // The log string is only built when logging is on, so the revenue values are not
        // concatenated otherwise.
        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo("ADSDK_InHouseAdapter", "InterstitialAd onAdRevenuePaid " + placementId + " adValue：" + adRevenue.getValue() + " Precision：" + adRevenue.getPrecisionType());
        }

        Bundle bundle = AdBundles.buildBundleWithRevenue(ad, adRevenue);
        notifyAdRevenuePaid(placementId, unitId, bundle);
    }

    /**
     * Same age computation as the other expiry helpers, for rewarded ads.
     */
    private void reportRewardedExpired(String placementId, String unitId, LiteAd ad) {
        long aliveTime = SystemClock.elapsedRealtime() - ad.getCachedSystemClockTime();
        notifyAdExpired(placementId, unitId, aliveTime);
    }

    /**
     * Creates a new BannerAd for each request. The listeners capture placementId and unitId, so
     * every later callback is reported against the request that created the ad.
     */
    @Override
    public void loadBannerAd(String placementId, String unitId, BannerSize size, Map<String, Object> extras) {
        final BannerAd ad = new BannerAd(placementId, AdBundles.toBannerSize(size));

        ad.setAdLoadListener(new OnAdLoadListener() {
            @Override
            public void onAdLoaded(LiteAd liteAd) {
                // buildCacheStatus compares the holder already cached for this placement (null if
                // none) with the new ad. Its boolean becomes the isUse flag and its bundle becomes
                // the load-success payload.
                Pair<Boolean, Bundle> pair = AdBundles.buildCacheStatus(loadedAds.get(placementId), liteAd);
                // Pairs the unit id with the ad object so that showBanner can later recover the
                // unit name from the holder.
                AdHolder holder = new AdHolder(unitId, ad);
                storeLoadedAd(holder, placementId, unitId, pair.second, pair.first);
                CosmosLog.logInfo("ADSDK_InHouseAdapter", "Banner onLoad " + placementId);
            }

            @Override
            public void onAdLoadFailed(int error, String s) {
                CosmosLog.logInfo("ADSDK_InHouseAdapter", "Banner onAdLoadFailed " + s);
                // Banner load failures keep the SDK error code through buildNetworkError, while
                // interstitial and rewarded failures wrap only the message.
                AdError2 error2 = AdBundles.buildNetworkError(error, s);
                notifyLoadFailed(placementId, unitId, error2);
            }
        });

        // The banner show listener is set at load time, and showBannerAd sets none. Impression and
        // close callbacks are ignored, because showBannerAd reports the show itself.
        ad.setAdShowListener(new OnAdShowListener() {
            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdClicked() {
                CosmosLog.logInfo("ADSDK_InHouseAdapter", "Banner onAdClicked " + placementId);
                Bundle bundle = AdBundles.buildAdBundle(ad);
                notifyAdClicked(placementId, unitId, bundle);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdShowError(SDKError sdkError) {
                CosmosLog.logInfo("ADSDK_InHouseAdapter", "Banner onAdDisplayFailed " + placementId);
                AdError2 mediationError = AdBundles.buildMediationError(sdkError);
                // The error goes out in two forms: a mediation error for the caller and a bundle
                // that holds both the ad and the SDK error.
                Bundle bundle = AdBundles.buildErrorBundle(ad, sdkError);
                notifyShowError(placementId, unitId, mediationError, bundle);
            }
        });

        // Both listeners are set before loadAd starts, so they are in place for any callback that
        // the load triggers.
        ad.setAdRevenueListener(adRevenue -> reportBannerRevenue(placementId, unitId, ad, adRevenue));
        ad.setAdExpiredListener(liteAd -> reportBannerExpired(placementId, unitId, liteAd));

        // Load start is reported before loadAd is called, so listeners see the start before any
        // success or failure the SDK raises.
        notifyLoadStart(placementId, unitId);
        ad.loadAd(unitId);
    }

    @Override
    public void loadInterstitialAd(String placementId, String unitId) {
        CosmosLog.logInfo("ADSDK_InHouseAdapter", "loadInterstitialAd：" + placementId);

        // A new interstitial object is created per request. Its revenue, load and expiry listeners
        // capture this request's placement and unit; show listeners are set later in
        // showInterstitialAd.
        final InterstitialAd interstitialAd = new InterstitialAd(placementId);
        interstitialAd.setAdRevenueListener(adRevenue -> reportInterstitialRevenue(placementId, unitId, interstitialAd, adRevenue));
        interstitialAd.setAdLoadListener(new OnAdLoadListener() {
            @Override
            public void onAdLoaded(LiteAd liteAd) {
                CosmosLog.logInfo("ADSDK_InHouseAdapter", "InterstitialAd onAdLoaded " + placementId + " adValue：" + liteAd.getAdRevenue().getValue() + " precision：");
                // Same cache-status comparison as the banner path. The holder is stored only if
                // the placement is still marked as loading in the base class.
                Pair<Boolean, Bundle> pair = AdBundles.buildCacheStatus(loadedAds.get(placementId), liteAd);
                AdHolder holder = new AdHolder(unitId, interstitialAd);
                storeLoadedAd(holder, placementId, unitId, pair.second, pair.first);
            }

            @Override
            public void onAdLoadFailed(int error, String errorMsg) {
                CosmosLog.logInfo("ADSDK_InHouseAdapter", "InterstitialAd onError: " + errorMsg);
                // Only the SDK message goes into LOAD_FAILED; the integer error code is not passed
                // on.
                AdError2 error2 = AdError2.LOAD_FAILED.create(errorMsg);
                notifyLoadFailed(placementId, unitId, error2);
            }
        });
        interstitialAd.setAdExpiredListener(liteAd -> reportInterstitialExpired(placementId, unitId, liteAd));

        // Start is reported before the SDK load begins, as in the banner path.
        notifyLoadStart(placementId, unitId);
        interstitialAd.loadAd(unitId);
    }

    @Override
    public void loadRewardedAd(String placementId, String unitId) {
        CosmosLog.logInfo("ADSDK_InHouseAdapter", "loadRewardedVideoAd：" + placementId);
        // Built the same way as the interstitial load, with a RewardedAd object and the rewarded
        // revenue and expiry helpers.
        final RewardedAd ad = new RewardedAd(placementId);
        ad.setAdRevenueListener(adRevenue -> reportRewardedRevenue(placementId, unitId, ad, adRevenue));
        ad.setAdLoadListener(new OnAdLoadListener() {
            @Override
            public void onAdLoaded(LiteAd liteAd) {
                CosmosLog.logInfo("ADSDK_InHouseAdapter", "InterstitialAd onAdLoaded " + placementId + " adValue：" + liteAd.getAdRevenue() + " precision：");
                // The cached holder for the placement, if any, is compared with the new ad to
                // derive the isUse flag and the success bundle.
                Pair<Boolean, Bundle> pair = AdBundles.buildCacheStatus(loadedAds.get(placementId), liteAd);
                AdHolder holder = new AdHolder(unitId, ad);
                storeLoadedAd(holder, placementId, unitId, pair.second, pair.first);
            }

            @Override
            public void onAdLoadFailed(int error, String errorMsg) {
                CosmosLog.logInfo("ADSDK_InHouseAdapter", "InterstitialAd onError: " + errorMsg);
                // Rewarded load failures are also reduced to LOAD_FAILED carrying only the
                // message.
                AdError2 error2 = AdError2.LOAD_FAILED.create(errorMsg);
                notifyLoadFailed(placementId, unitId, error2);
            }
        });
        ad.setAdExpiredListener(liteAd -> reportRewardedExpired(placementId, unitId, liteAd));

        notifyLoadStart(placementId, unitId);
        ad.loadAd(unitId);
    }

    /**
     * Show is reported before showAd runs, so a failure inside it reaches listeners as a show
     * error after the show event.
     */
    @Override
    public void showBannerAd(String placementId, String unitId, ViewGroup container, BannerAd ad) {
        notifyAdShow(placementId, unitId, false, AdBundles.buildLiteAdBundle(ad));

        try {
            ad.showAd(container, -100);
        } catch (Throwable t) {
            AdError2 error2 = AdError2.SHOW_FAILED.create("banner show error");
            Bundle bundle = new Bundle();
            notifyShowError(placementId, unitId, error2, bundle);
        }
    }

    /**
     * The show listener is replaced on every call, so clicks, closes and display errors are
     * reported for the placement and unit of this show.
     */
    @Override
    public void showInterstitialAd(String placementId, String unitId, final InterstitialAd ad) {

        ad.setAdShowListener(new OnAdShowListener() {
            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClicked() {
                CosmosLog.logInfo("ADSDK_InHouseAdapter", "InterstitialAd onAdClicked " + placementId);
                Bundle bundle = AdBundles.buildAdBundle(ad);
                notifyAdClicked(placementId, unitId, bundle);
            }

            @Override
            public void onAdClosed() {
                CosmosLog.logInfo("ADSDK_InHouseAdapter", "InterstitialAd onAdHidden " + placementId);
                Bundle bundle = AdBundles.buildAdBundle(ad);
                // The close is reported through notifyAdClosed with the ad's bundle; the ad object
                // itself is not destroyed here.
                notifyAdClosed(placementId, unitId, bundle);
            }

            @Override
            public void onAdShowError(SDKError error) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo("ADSDK_InHouseAdapter", "InterstitialAd onAdDisplayFailed " + placementId);
                }
                AdError2 mediationError = AdBundles.buildMediationError(error);
                Bundle bundle = AdBundles.buildErrorBundle(ad, error);
                notifyShowError(placementId, unitId, mediationError, bundle);
            }
        });

        CosmosLog.logInfo("ADSDK_InHouseAdapter", "showInterstitialAd: " + placementId);
        // Full-screen ads need an activity. Without the home activity the show fails through
        // notifyShowFailed, which takes no unit id, and notifyAdShow is never sent.
        Activity activity = this.getHomeActivity();
        if (activity == null) {
            AdError2 error = AdError2.SHOW_FAILED.create("home activity is null");
            notifyShowFailed(placementId, error);
            return;
        }

        // The show is announced only after the activity check passes, right before the SDK is
        // asked to display the ad.
        notifyAdShow(placementId, unitId, false, AdBundles.buildLiteAdBundle(ad));
        ad.showAd(activity);
    }

    /**
     * Mirrors showInterstitialAd, but uses the rewarded listener, which adds a reward callback.
     */
    @Override
    public void showRewardedAd(String placementId, String unitId, final RewardedAd ad) {
        ad.setRewardedAdShowListener(new OnRewardedAdShowListener() {
            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdClicked() {
                CosmosLog.logInfo("ADSDK_InHouseAdapter", "Rewarded onAdClicked " + placementId);
                Bundle bundle = AdBundles.buildAdBundle(ad);
                notifyAdClicked(placementId, unitId, bundle);
            }

            @Override
            public void onAdClosed() {
                CosmosLog.logInfo("ADSDK_InHouseAdapter", "Rewarded onAdHidden " + placementId);
                Bundle bundle = AdBundles.buildAdBundle(ad);
                notifyAdClosed(placementId, unitId, bundle);
            }

            @Override
            public void onUserRewarded(RewardItem rewardItem) {
                Bundle bundle = AdBundles.buildAdBundle(ad);
                notifyRewarded(placementId, unitId, bundle);
            }

            @Override
            public void onAdShowError(SDKError error) {
                CosmosLog.logInfo("ADSDK_InHouseAdapter", "InterstitialAd onAdDisplayFailed " + placementId);
                AdError2 mediationError = AdBundles.buildMediationError(error);
                Bundle bundle = AdBundles.buildErrorBundle(ad, error);
                notifyShowError(placementId, unitId, mediationError, bundle);
            }
        });

        CosmosLog.logInfo("ADSDK_InHouseAdapter", "doShowRewardedAd: " + placementId);
        // Same activity precondition as the interstitial show: a null home activity ends the call
        // before anything is displayed.
        Activity activity = this.getHomeActivity();
        if (activity == null) {
            AdError2 error = AdError2.SHOW_FAILED.create("home activity is null");
            notifyShowFailed(placementId, error);
            return;
        }
        notifyAdShow(placementId, unitId, false, AdBundles.buildLiteAdBundle(ad));
        ad.showAd(activity);
    }

    @Override
    public String getName() {
        return Mediation.IN_HOUSE.name;
    }

    /**
     * Returns with a debug log when the map is null, empty or has no non-null "config" value.
     * Otherwise the value's toString() is handed to the SDK, so any object whose string form is
     * the config will work.
     */
    @Override
    public void updateConfig(Map<String, Object> configs) {
        if (configs == null || configs.isEmpty() || configs.get("config") == null) {
            CosmosLog.logDebug("ADSDK_InHouseAdapter", "config error");
            return;
        }
        String config = configs.get("config").toString();
        LiteAdSDK.updateConfig(config);
    }

    /**
     * Builds a new set on each call from a fixed list of fully qualified activity class names, so
     * each caller gets its own mutable set.
     */
    @Override
    public HashSet<String> getPrivacyKeys() {
        HashSet<String> set = new HashSet<>();
        set.add("com.five_corp.ad.AdActivity");
        set.add("com.five_corp.ad.AdReportDialogActivity");
        set.add("com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity");
        set.add("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity");
        set.add("com.pubmatic.sdk.common.browser.POBInternalBrowserActivity");
        set.add("com.chartboost.sdk.view.CBImpressionActivity");
        set.add("com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity");
        set.add("com.chartboost.sdk.view.FullscreenAdActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTCeilingLandingPageActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTDelegateActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdTransActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTAdActivity");
        set.add("com.inmobi.ads.rendering.InMobiAdActivity");
        set.add("io.bidmachine.nativead.view.VideoPlayerActivity");
        set.add("io.bidmachine.rendering.ad.fullscreen.FullScreenActivity");
        set.add("io.bidmachine.rendering.ad.view.ExpandActivity");
        set.add("io.bidmachine.iab.mraid.MraidActivity");
        set.add("io.bidmachine.iab.vast.activity.VastActivity");
        set.add("com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        set.add("com.google.android.gms.common.api.GoogleApiActivity");
        set.add("com.google.android.gms.ads.AdActivity");
        set.add("com.google.android.gms.ads.OutOfContextTestingActivity");
        set.add("com.google.android.gms.ads.NotificationHandlerActivity");
        set.add("sg.bigo.ads.ad.splash.AdSplashActivity");
        set.add("sg.bigo.ads.ad.splash.LandscapeAdSplashActivity");
        set.add("sg.bigo.ads.controller.form.AdFormActivity");
        set.add("sg.bigo.ads.api.AdActivity");
        set.add("sg.bigo.ads.api.PopupAdActivity");
        set.add("sg.bigo.ads.api.LandingStyleableActivity");
        set.add("sg.bigo.ads.api.LandscapeAdActivity");
        set.add("sg.bigo.ads.api.CompanionAdActivity");
        set.add("sg.bigo.ads.api.LandscapeCompanionAdActivity");
        set.add("sg.bigo.ads.core.mraid.MraidVideoActivity");
        set.add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
        set.add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
        set.add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");
        set.add("com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity");
        set.add("com.fyber.inneractive.sdk.activities.FyberReportAdActivity");
        set.add("com.vallania.sdk.flow.components.AdActivity");
        set.add("com.mbridge.msdk.activity.MBCommonActivity");
        set.add("com.mbridge.msdk.out.LoadingActivity");
        set.add("com.mbridge.msdk.reward.player.MBRewardVideoActivity");
        return set;
    }

    @Override
    public void initialize(Application application, String appId, Map<String, Object> extras, final InitCallback2 initCallback) {
        AdOptions options = new AdOptions.Builder(application)
                .setDebug(CosmosLog.isLoggable())
                .setTestMode(AdBundles.asBoolean(extras.get("isTestMode")))
                .setAdMute(AdBundles.asBoolean(extras.get("isAdMute")))
                .setPrintFullLog(CosmosLog.isLoggable())
                .setUSPrivacyAgreed(ConsentInfo.isUSPrivacyAgreed())
                .build();
        LiteAdSDK.setOptions(options);
        // Without a "config" key, init fails with CONFIG_ERROR and the SDK init call is never
        // made.
        if (!extras.containsKey("config")) {
            AdError2 i = AdError2.CONFIG_ERROR.create("config is null");
            initCallback.onFailed(i);
            return;
        }

        // Adaptive banners are turned off only if ReadyFlag reports ready at the moment initialize
        // runs.
        if (ReadyFlag.isReady()) {
            LiteAdSDK.disableAdaptiveBanner();
        }
        // The config is applied before init, so the SDK starts with it.
        String config = extras.get("config").toString();
        LiteAdSDK.updateConfig(config);

        // A new random UUID string is passed on each initialize call.
        LiteAdSDK.init(UUID.randomUUID().toString(), new OnInitListener() {
            @Override
            public void onInitSuccess() {
                CosmosLog.logDebug("ADSDK_InHouseAdapter", "init sdk success");
                // Both outcomes are posted to the main thread, so the callback runs there whatever
                // thread the SDK reports on.
                CosmosExecutor.runOnMain(() -> initCallback.onSuccess());
            }

            @Override
            public void onInitFailed(final SDKError error) {
                // An SDK init failure is reported as CONFIG_ERROR carrying the SDK's message.
                CosmosExecutor.runOnMain(() -> initCallback.onFailed(AdError2.CONFIG_ERROR.create(error.getMessage())));
                CosmosLog.logDebug("ADSDK_InHouseAdapter", "init sdk failed error:" + error.getMessage());
            }
        });
    }


}
