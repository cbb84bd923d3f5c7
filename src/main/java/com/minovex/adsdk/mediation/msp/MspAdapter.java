/*
 * Connects the MSP ad SDK to the mediation layer. initialize checks the app id and key from the
 * mediation config and starts MSP. loadInterstitialAd and loadNativeAd each build an AdRequest and
 * give a new AdLoader an AdListener, and the show methods render a cached ad and report it. Load
 * outcomes reach the base class on the main thread through cacheAndNotifyLoaded or
 * notifyLoadFailed, and impressions, clicks and dismissals are forwarded as notify calls. Loaded
 * ads can get a one-hour expiry timer keyed by placement id in TimeoutScheduler, which showing the
 * ad cancels.
 */
package com.minovex.adsdk.mediation.msp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import msp.AdBundles;
import msp.AdPayload;
import msp.LayoutIds;
import msp.TrackingClient;
import msp.ViewIds;

import ads.util.AdError2;
import ads.util.CosmosExecutor;
import ads.util.CosmosLog;
import ads.util.DeviceHelper;

import core.DebugFlags;
import core.InitCallback2;

import com.google.android.gms.ads.AdSize;
import com.minovex.adsdk.common.Mediation;
import com.almevia.msp.api.AdFormat;
import com.almevia.msp.api.AdListener;
import com.almevia.msp.api.AdLoader;
import com.almevia.msp.api.AdRequest;
import com.almevia.msp.api.BannerAdView;
import com.almevia.msp.api.InterstitialAd;
import com.almevia.msp.api.MSPAd;
import com.almevia.msp.api.MSPInitStatus;
import com.almevia.msp.api.MSPInitializationParameters;
import com.almevia.msp.api.NativeAd;
import com.almevia.msp.api.NativeAdView;
import com.almevia.msp.api.NativeAdViewBinder;
import com.almevia.msp.util.Logger;
import com.almevia.prebidadapter.MSP;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MspAdapter extends MspMediationAdapter {

    private static final String TAG = "ADSDK_MspAdapter";

    /**
     * Numeric app id parsed in initialize; -1 means not set, and any negative value makes
     * initialize fail.
     */
    private int appId = -1;
    /**
     * Read from mediaExtras under "appKey"; MSP later reads it back as the prebid API key.
     */
    private String appKey;

    @Override
    public String getName() {
        return Mediation.MSP.name;
    }

    @Override
    public void initialize(Application app, String appId, Map<String, Object> mediaExtras, InitCallback2 listener) {
        // Any exception here is swallowed, such as a null mediaExtras, a non-String appKey or a
        // non-numeric appId, and the fields keep what they held. With the defaults (null key, -1
        // id) the check below then fails. appKey is assigned before the id is parsed, so it can
        // change even when the id is bad.
        try {
            appKey = mediaExtras.containsKey("appKey") ? (String) mediaExtras.get("appKey") : "";
            this.appId = Integer.parseInt(appId);
        } catch (Throwable ignore) {
        }

        // Rejects an empty or null key or a negative id; an id of 0 passes. The failure is posted
        // to the main thread and MSP is never initialized.
        if (TextUtils.isEmpty(appKey) || this.appId < 0) {
            CosmosExecutor.runOnMain(() -> listener.onFailed(AdError2.INIT_FAILED.withMessage("appKey or appId error")));
            return;
        }

        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "init msp appId = " + this.appId);
        }

        // Every value here is fixed except the app id and key, which the getters read from the
        // fields when MSP calls them: no age restriction, no do-not-sell, empty consent string,
        // consent granted, and not in test mode.
        MSPInitializationParameters mspInitializationParameters = new MSPInitializationParameters() {
            @Override
            public int getOrgId() {
                return 1060;
            }

            @Override
            public int getAppId() {
                return MspAdapter.this.appId;
            }

            @Override
            public boolean isAgeRestrictedUser() {
                return false;
            }

            @Override
            public boolean isDoNotSell() {
                return false;
            }

            @NonNull
            @Override
            public String getConsentString() {
                return "";
            }

            @Override
            public boolean hasUserConsent() {
                return true;
            }

            @Override
            public boolean isInTestMode() {
                return false;
            }

            @NonNull
            @Override
            public String getPrebidHostUrl() {
                return "https://msp.newsbreak.com/openrtb2/auction";
            }

            @NonNull
            @Override
            public String getPrebidAPIKey() {
                return appKey;
            }

            @NonNull
            @Override
            public Map<String, Object> getParameters() {
                return new HashMap<>();
            }

            // Host URLs not set here fall back to the values from the interface's DefaultImpls.
            @NonNull
            @Override
            public String getMesHostUrl() {
                return MSPInitializationParameters.DefaultImpls.getMesHostUrl(this);
            }

            @NonNull
            @Override
            public String getNovaServerApiHost() {
                return MSPInitializationParameters.DefaultImpls.getNovaServerApiHost(this);
            }
        };
        // Debug builds log at level 2; all other builds set the level to Integer.MAX_VALUE.
        Logger.INSTANCE.setLogLevel(DebugFlags.isDebug() ? 2 : Integer.MAX_VALUE);
        // Both outcomes are re-posted through CosmosExecutor.runOnMain before reaching the
        // listener, and on failure MSP's message s becomes the error text.
        MSP.INSTANCE.init(app, mspInitializationParameters, (mspinitStatus, s) -> {
            if (mspinitStatus == MSPInitStatus.SUCCESS) {
                CosmosLog.logInfo(TAG, "init msp success: ");
                CosmosExecutor.runOnMain(listener::onSuccess);
            } else {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "init msp fail: " + s);
                }
                CosmosExecutor.runOnMain(() -> listener.onFailed(AdError2.INIT_FAILED.withMessage(s)));
            }
        }, false);
    }

    @Override
    public void loadInterstitialAd(String placementId) {
        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "loadInterstitialAd：" + placementId);
        }
        // The placement id serves both as the request's placement and as the key passed to the
        // loader.
        AdRequest.Builder builder = new AdRequest.Builder(AdFormat.INTERSTITIAL)
                .setContext(getAppContext())
                .setPlacement(placementId);

        // Test parameters are applied before build() so that they become part of the request.
        AdPayload.applyTestParams(builder);

        AdRequest adRequest = builder.build();

        // A new loader is created for each load, and the listener captures it so the loaded ad is
        // fetched from this same loader.
        AdLoader adLoader = new AdLoader();

        adLoader.loadAd(placementId, new AdListener() {
            @Override
            public void onAdLoaded(@NonNull String loadedPlacementId, @NonNull Map<String, ?> mspAdInfo) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "InterstitialAd onAdLoaded: " + placementId);
                }

                // The callback gives only a placement id, so the ad is fetched by that id. A null
                // result is reported as a load failure with the message "no cache ad".
                MSPAd ad = adLoader.getAd(loadedPlacementId);
                if (ad == null) {
                    CosmosExecutor.runOnMain(() -> no_cache_ad(placementId));
                    return;
                }

                // On this path only ads for which AdPayload.isAdmobOrFacebook is true get the
                // expiry timer; the native path arms it for every loaded ad.
                if (AdPayload.isAdmobOrFacebook(ad)) {
                    armTimeout(placementId, getRequestId(placementId));
                }

                // Caching and the success notice run on the main thread, and cacheAndNotifyLoaded
                // destroys the ad instead if the placement is no longer loading.
                CosmosExecutor.runOnMain(() -> handle_ad_loaded(ad, placementId));
            }

            private void no_cache_ad(String placementId) {
                notifyLoadFailed(placementId, getRequestId(placementId), AdError2.LOAD_FAILED.withMessage("no cache ad"));
            }

            private void handle_ad_loaded(MSPAd ad, String placementId) {
                cacheAndNotifyLoaded(ad, placementId, getRequestId(placementId), AdBundles.fromAd(ad));
            }

            // The single-argument onAdLoaded and onError overloads are left empty; only the
            // overloads that carry the info map are handled.
            @Override
            public void onAdLoaded(@NonNull String s) {

            }

            @Override
            public void onError(@NonNull String errorMessage, @NonNull Map<String, ?> error) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "InterstitialAd onError: " + errorMessage);
                }
                CosmosExecutor.runOnMain(() -> handle_error(placementId, errorMessage));
            }

            @Override
            public void onError(@NonNull String s) {

            }

            private void handle_error(String placementId, String errorMessage) {
                notifyLoadFailed(placementId, getRequestId(placementId), AdError2.LOAD_FAILED.withMessage(errorMessage));
            }

            @Override
            public void onAdImpression(@NonNull MSPAd ad) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "InterstitialAd onAdImpression " + placementId);
                }
                // Fires the ad's nurl, then its burl, through TrackingClient, then reports the
                // impression with the ad's value bundle.
                TrackingClient.getInstance().fireNurl(ad);
                TrackingClient.getInstance().fireBurl(ad);
                notifyAdImpression(placementId, getRequestId(placementId), AdPayload.buildAdValueBundle(ad));
            }

            @Override
            public void onAdClicked(@NonNull MSPAd ad) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "InterstitialAd onAdClicked " + placementId);
                }
                notifyAdClicked(placementId, getRequestId(placementId), AdPayload.buildAdInfoBundle(ad));
            }

            @Override
            public void onAdDismissed(@NonNull MSPAd ad) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "InterstitialAd onAdDismissed " + placementId);
                }
                // Reported as a close; the native listener ignores dismissals.
                notifyAdClosed(placementId, getRequestId(placementId), AdPayload.buildAdInfoBundle(ad));
            }

        }, adRequest);

        // Called after loadAd has been handed the request, with the request id looked up by
        // placement.
        notifyLoadStarted(placementId, getRequestId(placementId));
    }

    @Override
    public void loadNativeAd(String placementId, String requestId, Map<String, Object> mediaExtras) {
        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "loadNativeAd：" + placementId);
        }
        Context context = getAppContext();
        // Gets an anchored adaptive banner size from Google Mobile Ads for the current orientation
        // and the screen width in dp. Its width and height are passed on as MSP's adaptive banner
        // size.
        AdSize scr_adize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, DeviceHelper.getScreenWidthDp(context));
        // MULTI_FORMAT lets the result be either a banner or a native ad, and showNativeAd renders
        // both.
        AdRequest.Builder builder = new AdRequest.Builder(AdFormat.MULTI_FORMAT)
                .setContext(getAppContext())
                .setPlacement(placementId)
                .setAdaptiveBannerSize(new com.almevia.msp.api.AdSize(scr_adize.getWidth(), scr_adize.getHeight(), false, true));

        // AdPayload.isBannerPlacement reads mediaExtras to choose the fixed size: 320x50 for
        // banner placements, 300x250 otherwise.
        if (AdPayload.isBannerPlacement(mediaExtras)) {
            builder.setAdSize(new com.almevia.msp.api.AdSize(320, 50, false, false));
        } else {
            builder.setAdSize(new com.almevia.msp.api.AdSize(300, 250, false, false));
        }

        AdPayload.applyTestParams(builder);

        AdRequest adRequest = builder.build();

        AdLoader adLoader = new AdLoader();

        adLoader.loadAd(placementId, new AdListener() {
            @Override
            public void onAdLoaded(@NonNull String loadedPlacementId, @NonNull Map<String, ?> mspAdInfo) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "NativeAd onAdLoaded: " + placementId);
                }

                MSPAd ad = adLoader.getAd(loadedPlacementId);

                if (ad == null) {
                    // Unlike the interstitial path, native notifications use the requestId passed
                    // in instead of looking it up by placement.
                    CosmosExecutor.runOnMain(() -> no_cache_ad(placementId, requestId));
                    return;
                }

                // Every loaded native ad is armed, though the timer's request id comes from
                // getRequestId rather than the passed requestId.
                armTimeout(placementId, getRequestId(placementId));

                CosmosExecutor.runOnMain(() -> handle_ad_loaded(ad, placementId, requestId));
            }

            private void no_cache_ad(String placementId, String requestId) {
                notifyLoadFailed(placementId, requestId, AdError2.LOAD_FAILED.withMessage("no cache ad"));
            }

            private void handle_ad_loaded(MSPAd ad, String placementId, String requestId) {
                cacheAndNotifyLoaded(ad, placementId, requestId, AdBundles.fromAd(ad));
            }

            @Override
            public void onAdLoaded(@NonNull String s) {
            }

            @Override
            public void onError(@NonNull String errorMessage, @NonNull Map<String, ?> error) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "NativeAd onError: " + errorMessage);
                }
                CosmosExecutor.runOnMain(() -> handle_error(placementId, requestId, errorMessage));
            }

            private void handle_error(String placementId, String requestId, String errorMessage) {
                notifyLoadFailed(placementId, requestId, AdError2.LOAD_FAILED.withMessage(errorMessage));
            }

            @Override
            public void onError(@NonNull String s) {
            }

            @Override
            public void onAdImpression(@NonNull MSPAd ad) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "NativeAd onAdImpression " + placementId);
                }
                TrackingClient.getInstance().fireNurl(ad);
                TrackingClient.getInstance().fireBurl(ad);
                notifyAdImpression(placementId, requestId, AdPayload.buildAdValueBundle(ad));
            }

            @Override
            public void onAdClicked(@NonNull MSPAd ad) {
                if (CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "NativeAd onAdClicked " + placementId);
                }
                notifyAdClicked(placementId, requestId, AdPayload.buildAdInfoBundle(ad));
            }

            @Override
            public void onAdDismissed(@NonNull MSPAd ad) {

            }

        }, adRequest);

        notifyLoadStarted(placementId, requestId);
    }

    @Override
    public void showInterstitialAd(String placementId, InterstitialAd ad) {
        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "showInterstitialAd: " + placementId);
        }
        // With no home activity the show fails at once; the ad has already been taken out of
        // cachedAds by showInterstitial.
        Activity activity = getHomeActivity();
        if (activity == null) {
            notifyShowFailed(placementId, AdError2.SHOW_FAILED.withMessage("home activity is null"));
            return;
        }
        // The expiry timer is cancelled after show() is called. Cancelling is harmless when no
        // timer was armed for the placement.
        ad.show(activity);
        cancelTimeout(placementId);
        notifyAdShown(placementId, getRequestId(placementId), false, AdPayload.buildAdValueBundle(ad));
    }

    @Override
    public void showNativeAd(String s, MSPAd ad, ViewGroup vg, int layoutId) {

        // -100 selects the default banner layout for the device size
        if (layoutId == -100) {
            // Tablets get ad_msp_native_banner_90, all other devices ad_msp_native_banner_50.
            boolean is_tablet = DeviceHelper.isTablet(getAppContext());
            if (is_tablet) {
                layoutId = LayoutIds.ad_msp_native_banner_90;
            } else {
                layoutId = LayoutIds.ad_msp_native_banner_50;
            }
        }

        if (CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "showNativeAd: " + s);
        }
        View view = null;

        // A banner ad supplies its own view, while a native ad is bound into the layout through
        // the view ids below. If an ad were both types, the native view would replace the banner
        // view.
        if (ad instanceof BannerAdView) {
            CosmosLog.logInfo(TAG, "showNativeAd: banner");
            BannerAdView bannerAd = (BannerAdView) ad;
            view = (View) bannerAd.getAdView();
        }

        if (ad instanceof NativeAd) {
            CosmosLog.logInfo(TAG, "showNativeAd: native");
            NativeAdViewBinder adViewBinder = (new NativeAdViewBinder.Builder())
                    .layoutResourceId(layoutId)
                    .titleTextViewId(ViewIds.adTitleTv)
                    .bodyTextViewId(ViewIds.adDescTv)
                    .callToActionViewId(ViewIds.adBtn)
                    .mediaViewId(ViewIds.adMediaView)
                    .build();

            NativeAd nativeAd = (NativeAd) ad;
            view = new NativeAdView(nativeAd, adViewBinder, getAppContext());
        }
        // Any ad that is neither type leaves view null and is reported as a show failure.
        if (view == null) {
            notifyShowFailed(s, AdError2.SHOW_FAILED.withMessage("ad is null"));
            return;
        }

        // Clears the container first so it holds only this ad's view, and makes it visible in case
        // it was hidden.
        vg.removeAllViews();
        vg.setVisibility(View.VISIBLE);
        vg.addView(view);

        cancelTimeout(s);
        notifyAdShown(s, getRequestId(s), false, AdPayload.buildAdValueBundle(ad));
    }

    protected void cancelTimeout(String placementId) {
        TimeoutScheduler.cancel(placementId);
    }

    /**
     * The timer id is the placement id, so arming again for a placement replaces its earlier
     * timer. 60 * 60 * 1000 = 3,600,000 ms, one hour. When it fires, the ad is reported expired
     * with the time elapsed since arming, about 3,600,000 ms.
     */
    protected void armTimeout(String placementId, String requestId) {
        long begin = System.currentTimeMillis();
        TimeoutScheduler.scheduleTimeout(placementId, 60 * 60 * 1000, (companyId) -> {
            long end = System.currentTimeMillis();
            long costTime = end - begin;
            notifyAdExpired(placementId, requestId, costTime);
        });
    }

    @Override
    public HashSet<String> getPrivacyKeys() {
        // Builds a new set of eight fully qualified activity class names on each call, so a caller
        // can change it without affecting later calls.
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add("org.prebid.mobile.rendering.views.browser.AdBrowserActivity");
        hashSet.add("com.almevia.android.ads.browser.BrowserActivity");
        hashSet.add("com.almevia.android.ads.AdActivity");
        hashSet.add("com.google.android.gms.common.api.GoogleApiActivity");
        hashSet.add("com.facebook.ads.AudienceNetworkActivity");
        hashSet.add("com.google.android.gms.ads.AdActivity");
        hashSet.add("com.google.android.gms.ads.OutOfContextTestingActivity");
        hashSet.add("com.google.android.gms.ads.NotificationHandlerActivity");
        return hashSet;
    }
}
