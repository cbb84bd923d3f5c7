/*
 * Connects the Bigo ads SDK to the mediation layer. It initializes the SDK, loads interstitial,
 * reward, banner and native ads as either bidding or plain requests, shows them, and forwards SDK
 * callbacks to inherited notify methods keyed by ad unit id and request id. Most loads go through
 * loaders from BigoLoderFactory, chosen by load type. Native-banner loads instead build a
 * NativeAdLoader directly. An isBidding flag passed through the load and show helpers sends
 * results to either the bidding or the plain notify methods. Bidding ads are settled later in
 * setBiddingResult, which reports a win or a loss on the pending ad's bid object.
 */
package com.minovex.adsdk.mediation.bigo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.mediation.bigo.loader.BigoLoderFactory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import l8.DebugFlags;
import l8.InitCallback2;
import l8.AdRequest2;
import l8.BiddingResult;

import m8.AdError2;
import m8.DeviceUtils;
import m8.AdLogger;

import y8.AdLoader2;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.ConsentOptions;
import sg.bigo.ads.ad.banner.BigoAdView;
import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;
import sg.bigo.ads.api.RewardVideoAd;

import x8.BidLoadListener;
import x8.RewardListener;
import x8.InterstitialListener2;
import x8.BigoViewIds;
import x8.BigoLayoutIds;
import x8.BigoBundles;

public class BigoAdapter extends BigoMediationAdapter {

    public static final int ZERO = 0;

    @Override
    public void notifyAdLoaded(AdRequest2 adRequest2, Ad ad) {
        String unitId = adRequest2.getUnitId();
        String requestId = adRequest2.getRequestId();
        // Loading state is updated before the null check, so it changes even when the ad is null
        // and the load is then reported as failed.
        updateLoadingState(unitId, requestId);
        if (ad == null) {
            notifyLoadFailed(unitId, requestId, AdError2.LOAD_ERROR.withMessage("ad is null"));
            return;
        }
        // A non-null ad is passed on with a bundle built from the ad itself, unlike the plain
        // loader path in requestAdLoad, which passes an empty Bundle.
        onAdLoaded2(ad, unitId, requestId, BigoBundles.adBundle(ad));
    }

    @Override
    public void loadInterstitial(String adUnitId) {
        AdLogger.log("ADSDK_BigoAdapter", "doLoadInterstitialBiddingRequest: " + adUnitId);
        AdLoader2 adLoader = BigoLoderFactory.getLoader(BigoLoderFactory.LoadType.INTER);
        // Passing true sends the loader's callbacks down the bidding branch of requestAdLoad.
        // notifyBiddingRequested is sent once loadAd has returned.
        requestAdLoad(adLoader, adUnitId, true);
        notifyBiddingRequested(adUnitId, getRequestId(adUnitId));
    }

    @Override
    public void notifyInterstitialShown(String adUnitId) {
        // Updates the loading state and starts a plain interstitial load; its outcome arrives
        // through the non-bidding branch of requestAdLoad.
        String requestId = getRequestId(adUnitId);
        updateLoadingState(adUnitId, requestId);
        AdLogger.log("ADSDK_BigoAdapter", "doLoadInterstitialAd: " + adUnitId);
        AdLoader2 adLoader = BigoLoderFactory.getLoader(BigoLoderFactory.LoadType.INTER);
        requestAdLoad(adLoader, adUnitId, false);
    }

    @Override
    // reward
    public void loadRewardVideo(String adUnitId) {
        AdLogger.log("ADSDK_BigoAdapter", "doLoadReward: " + adUnitId);
        // Loading state is refreshed before the reward load starts, so any result callback sees
        // the updated state.
        updateLoadingState(adUnitId, getRequestId(adUnitId));
        AdLoader2 adLoader = BigoLoderFactory.getLoader(BigoLoderFactory.LoadType.REWARD);
        requestAdLoad(adLoader, adUnitId, false);
    }

    @Override
    public void notifyRewardLoaded(String adUnitId, Ad ad) {
        AdLogger.log("ADSDK_BigoAdapter", "loadInterBiddingAd: " + adUnitId);
        // Same pattern as notifyAdLoaded, but the request id is looked up through getRequestId on
        // each use instead of being read from a request object.
        updateLoadingState(adUnitId, getRequestId(adUnitId));
        if (ad == null) {
            notifyLoadFailed(adUnitId, getRequestId(adUnitId), AdError2.LOAD_ERROR.withMessage("ad is null"));
            return;
        }
        onAdLoaded2(ad, adUnitId, getRequestId(adUnitId), BigoBundles.adBundle(ad));
    }

    @Override
    // reward
    public void loadNativeAd(String adUnitId) {
        AdLogger.log("ADSDK_BigoAdapter", "doLoadReward bidding: " + adUnitId);
        // Uses the REWARD loader type with bidding on, so the result goes to notifyBiddingFailed
        // or onPendingAdLoaded rather than the plain load callbacks.
        AdLoader2 adLoader = BigoLoderFactory.getLoader(BigoLoderFactory.LoadType.REWARD);
        requestAdLoad(adLoader, adUnitId, true);
        notifyBiddingRequested(adUnitId, getRequestId(adUnitId));
    }

    @Override
    public void notifyNativeLoaded(String adUnitId, Ad ad) {
        // State is updated before the null check; a null ad becomes a LOAD_ERROR with the message
        // "ad is null".
        updateLoadingState(adUnitId, getRequestId(adUnitId));
        if (ad == null) {
            notifyLoadFailed(adUnitId, getRequestId(adUnitId), AdError2.LOAD_ERROR.withMessage("ad is null"));
            return;
        }
        onAdLoaded2(ad, adUnitId, getRequestId(adUnitId), BigoBundles.adBundle(ad));
    }

    @Override
    // banner native
    public void loadBannerNative(AdRequest2 adRequest) {
        final String unitId = adRequest.getUnitId();
        // requestId from the request is what the native interaction listener reports with. The
        // load outcome and the loading state use getRequestId(unitId), looked up at the time of
        // each call.
        final String requestId = adRequest.getRequestId();
        updateLoadingState(unitId, getRequestId(unitId));

        NativeAdRequest adRequest2 = new NativeAdRequest.Builder()
                .withSlotId(unitId).build();
        NativeAdLoader adLoader = new NativeAdLoader.Builder().withAdLoadListener(new AdLoadListener<NativeAd>() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                // The interaction listener is attached before the ad is handed on, so impression,
                // click and error events reach the notify methods once the ad is in use.
                bindNativeInteraction(ad, unitId, requestId);
                onAdLoaded2(ad, unitId, getRequestId(unitId), new Bundle());
            }

            @Override
            public void onError(AdError adError) {
                notifyLoadFailed(unitId, getRequestId(unitId), BigoBundles.loadErrorBundle(adError));
            }
        }).build();
        adLoader.loadAd(adRequest2);
    }

    /**
     * Shared load helper for the factory loaders. isBidding picks the pair of notify methods for
     * each outcome. The request id is fetched through getRequestId when each callback fires, not
     * captured when the load starts.
     */
    private void requestAdLoad(AdLoader2 adLoader, String adUnitId, boolean isBidding) {
        adLoader.loadAd(adUnitId, new BidLoadListener() {
            @Override
            public void onAdLoadFailed(AdError adError) {
                if (isBidding) {
                    AdLogger.log("ADSDK_BigoAdapter", "onBiddingRequest fail: " + adUnitId);
                    notifyBiddingFailed(adUnitId, getRequestId(adUnitId), BigoBundles.biddingErrorBundle(adError));

                } else {
                    AdLogger.log("ADSDK_BigoAdapter", "onAdLoadFailed: " + adUnitId);
                    notifyLoadFailed(adUnitId, getRequestId(adUnitId), BigoBundles.loadErrorBundle(adError));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (isBidding) {
                    AdLogger.log("ADSDK_BigoAdapter", "onBiddingRequest suc: " + adUnitId);
                    // A bidding success goes to onPendingAdLoaded with the ad's own bundle. A
                    // plain success below goes to onAdLoaded2 with an empty Bundle.
                    onPendingAdLoaded(ad, adUnitId, getRequestId(adUnitId), BigoBundles.adBundle(ad));
                } else {
                    AdLogger.log("ADSDK_BigoAdapter", " onAdLoaded: " + adUnitId);
                    onAdLoaded2(ad, adUnitId, getRequestId(adUnitId), new Bundle());
                }
            }
        });
    }

    /**
     * Wires a banner view's SDK events to the mediation layer. Clicks go through reportClick,
     * errors are reported as SHOW_ERROR, and impressions go to the bidding or plain notify
     * depending on isBidding. Open and close events are ignored.
     */
    public void bindBannerListener(final BigoAdView adView, final String adUnitId, final String requestId, final boolean isBidding) {
        adView.setAdInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdLogger.log("ADSDK_BigoAdapter", "onAdClicked: " + adUnitId);
                reportClick(adUnitId, requestId);
            }

            @Override
            public void onAdError(AdError errorCode) {
                AdLogger.log("ADSDK_BigoAdapter", "onAdError: " + adUnitId);
                notifyAdError(adUnitId, requestId, AdError2.SHOW_ERROR, BigoBundles.adErrorBundle(errorCode));
            }

            @Override
            public void onAdImpression() {
                AdLogger.log("ADSDK_BigoAdapter", "onAdImpression: " + adUnitId);
                if (isBidding) {
                    // Bidding impressions carry a bundle built from the banner view, so the
                    // impression report includes the ad's data.
                    notifyBiddingImpressed(adUnitId, requestId, true, BigoBundles.adBundle(adView));
                } else {
                    notifyAdImpressed(adUnitId, requestId, true);
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * The adRequest string is used as the request id in every notify call. Clicks here go through
     * notifyAdClicked with an empty Bundle rather than reportClick.
     */
    private void bindNativeInteraction(NativeAd ad, final String adUnitId, final String adRequest) {
        ad.setAdInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdError(AdError adError) {
                notifyAdError(adUnitId, adRequest, AdError2.SHOW_ERROR, BigoBundles.adErrorBundle(adError));
            }

            @Override
            public void onAdImpression() {
                notifyAdImpressed(adUnitId, adRequest, true);
            }

            @Override
            public void onAdClicked() {
                notifyAdClicked(adUnitId, adRequest, new Bundle());
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    @Override
    public void showBanner(AdRequest2 adRequest2, BannerSize size) {
        // Starts a bidding banner load. The listener captures the request's unit id and request id
        // instead of looking them up later, and notifyBiddingRequested follows once loadBanner
        // returns.
        AdLoader2 adLoader = BigoLoderFactory.getLoader(BigoLoderFactory.LoadType.BANNER);
        requestBannerLoad(adLoader, adRequest2.getUnitId(), adRequest2.getRequestId(), size, true);
        notifyBiddingRequested(adRequest2.getUnitId(), adRequest2.getRequestId());
    }

    @Override
    public void loadBannerAd(AdRequest2 adRef, BannerSize size, Map<String, Object> extraMap) {
        String unitId = adRef.getUnitId();
        // Plain banner load; the loading state is updated before the load starts.
        updateLoadingState(unitId, adRef.getRequestId());

        AdLoader2 adLoader = BigoLoderFactory.getLoader(BigoLoderFactory.LoadType.BANNER);
        requestBannerLoad(adLoader, unitId, adRef.getRequestId(), size, false);

    }

    /**
     * Banner counterpart of requestAdLoad, with ids captured at call time. The bidding branch only
     * forwards results. The plain branch also checks the ad type and binds the interaction
     * listener.
     */
    private void requestBannerLoad(AdLoader2 adLoader, final String adUnitId, final String requestId, BannerSize size, final boolean isBidding) {
        adLoader.loadBanner(adUnitId, size, new BidLoadListener() {
            @Override
            public void onAdLoadFailed(AdError adError) {
                if (isBidding) {
                    notifyBiddingFailed(adUnitId, requestId, BigoBundles.biddingErrorBundle(adError));
                } else {
                    if (AdLogger.isDebugEnabled()) {
                        AdLogger.log("ADSDK_BigoAdapter", "InterstitialAd onAdLoadFailed: " + adUnitId);
                    }
                    notifyLoadFailed(adUnitId, requestId, BigoBundles.loadErrorBundle(adError));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (isBidding) {
                    // No interaction listener is bound on the bidding path at load time; only the
                    // plain branch below binds one.
                    onPendingAdLoaded(ad, adUnitId, requestId, BigoBundles.adBundle(ad));
                } else {
                    if (AdLogger.isDebugEnabled()) {
                        AdLogger.log("ADSDK_BigoAdapter", "banner onAdLoaded: " + adUnitId);
                    }
                    // The plain path needs a BigoAdView: any other Ad type is reported as a
                    // LOAD_ERROR with the message "internal error" instead of being delivered.
                    if (ad instanceof BigoAdView) {
                        final BigoAdView adView = (BigoAdView) ad;
                        bindBannerListener(adView, adUnitId, requestId, isBidding);
                        onAdLoaded2(ad, adUnitId, requestId, new Bundle());
                    } else {
                        notifyLoadFailed(adUnitId, requestId, AdError2.LOAD_ERROR.withMessage("internal error"));
                    }
                }
            }
        });
    }

    @Override
    public void showInterstitial(String adUnitId, InterstitialAd interAd) {
        AdLogger.log("ADSDK_BigoAdapter", "doShowInterstitialAd: " + adUnitId);
        // showInterstitial passes false and playInterstitial passes true, which decides whether
        // impressions go to notifyAdImpressed or notifyBiddingImpressed.
        displayInterstitial(adUnitId, interAd, false);
    }

    @Override
    public void playInterstitial(String adUnitId, InterstitialAd adResource) {
        AdLogger.log("ADSDK_BigoAdapter", "doShowInterstitialAd: " + adUnitId);
        displayInterstitial(adUnitId, adResource, true);
    }

    @Override
    public void showRewardVideo(String adUnitId, RewardVideoAd adResource) {
        AdLogger.log("ADSDK_BigoAdapter", "doShowRewardAd: " + adUnitId);
        // Same split as the interstitial pair: false here and true in playRewardVideo select the
        // plain or bidding impression report.
        displayRewardAd(adUnitId, adResource, false);

    }

    @Override
    public void playRewardVideo(String adUnitId, RewardVideoAd adResource) {
        AdLogger.log("ADSDK_BigoAdapter", "doShowRewardBiddingAd: " + adUnitId);
        displayRewardAd(adUnitId, adResource, true);
    }

    @Override
    public void showNativeAd(String adUnitId, NativeAd adResource, ViewGroup container, int layoutId) {

        // -100 asks for a layout chosen by device type
        if (layoutId == -100) {
            // Example: with layoutId -100 on a tablet, bigo_native_banner_90 is used, otherwise
            // bigo_native_banner_50. Any other layoutId is inflated as given.
            if (DeviceUtils.isTablet(getContext())) {
                layoutId = BigoLayoutIds.bigo_native_banner_90;
            } else {
                layoutId = BigoLayoutIds.bigo_native_banner_50;
            }
        }
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the inflated view joins the container only through addView
        // below. The cast requires the layout's root to be a RelativeLayout.
        RelativeLayout adContainer = (RelativeLayout) inflater.inflate(layoutId, container, false);

        // The findViewById results are used without null checks, so the chosen layout must contain
        // every one of these ids.
        MediaView mediaView = adContainer.findViewById(BigoViewIds.adMediaView);
        ImageView iconImage = adContainer.findViewById(BigoViewIds.adIconImg);
        AdOptionsView adOptionsView = adContainer.findViewById(BigoViewIds.adChoicesContainer);
        adOptionsView.setVisibility(View.VISIBLE);
        TextView titleTv = adContainer.findViewById(BigoViewIds.adTitleTv);
        titleTv.setTag(2);
        titleTv.setText(adResource.getTitle());
        TextView descText = adContainer.findViewById(BigoViewIds.adDescTv);
        descText.setTag(6);
        descText.setText(adResource.getDescription());
        Button actionBtn = adContainer.findViewById(BigoViewIds.adBtn);
        actionBtn.setTag(7);
        actionBtn.setText(adResource.getCallToAction());

        // Only the title, description and button are registered as click targets. The media view,
        // icon and options view are passed to the SDK separately.
        List<View> clickViews = Arrays.asList(titleTv, descText, actionBtn);
        adResource.registerViewForInteraction(adContainer, mediaView, iconImage, adOptionsView, clickViews);

        // Any earlier content of the container is replaced, so only this ad is shown in it.
        container.removeAllViews();
        container.addView(adContainer);
        // Shown is reported as soon as the view is attached, not when the SDK reports an
        // impression.
        notifyAdShown(adUnitId, getRequestId(adUnitId), false);
    }

    @Override
    public void showBannerAd(String adUnitId, BigoAdView adResource, ViewGroup container) {
        AdLogger.log("ADSDK_BigoAdapter", "showBanner: " + adUnitId);
        showBannerInGroup(adUnitId, adResource, container, false);
    }

    @Override
    public void showNativeBanner(String adUnitId, BigoAdView biddingRef, ViewGroup container) {
        AdLogger.log("ADSDK_BigoAdapter", "doShowBannerBiddingAd: " + adUnitId);
        showBannerInGroup(adUnitId, biddingRef, container, true);

    }

    /**
     * Places a banner view into the given container, centered at full width and wrap-content
     * height, and makes both the banner and the container visible before adding it.
     */
    private void showBannerInGroup(String adUnitId, BigoAdView bannerView, ViewGroup container, boolean isBidding) {
        bannerView.setVisibility(View.VISIBLE);
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        container.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // An Android View can have only one parent, so the banner is detached from any earlier
        // parent first. This clears all children of that parent, not only the banner.
        if (bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeAllViews();
        }
        container.addView(bannerView, params);
        notifyAdShown(adUnitId, getRequestId(adUnitId), false);

    }

    /**
     * Shows an interstitial on the home activity. With no home activity, it reports a SHOW_ERROR
     * through notifyError and shows nothing.
     */
    private void displayInterstitial(final String adUnitId, InterstitialAd adResource, final boolean isBidding) {
        Activity context = getHomeActivity();
        if (context == null) {
            notifyError(adUnitId, AdError2.SHOW_ERROR.withMessage("home activity is null"));
            return;
        }
        AdLoader2 adLoader = BigoLoderFactory.getLoader(BigoLoderFactory.LoadType.INTER);
        adLoader.show(context, adResource, new InterstitialListener2() {

            // The ad bundle is built once when the listener is created and reused for the bidding
            // impression report.
            final Bundle bundle = BigoBundles.adBundle(adResource);

            @Override
            public void onAdError(AdError adError) {
                notifyAdError(adUnitId, getRequestId(adUnitId), AdError2.SHOW_ERROR, BigoBundles.adErrorBundle(adError));
            }

            @Override
            public void onAdImpression() {
                if (isBidding) {
                    notifyBiddingImpressed(adUnitId, getRequestId(adUnitId), true, bundle);
                } else {
                    notifyAdImpressed(adUnitId, getRequestId(adUnitId), true);
                }
            }

            @Override
            public void onAdClicked() {
                reportClick(adUnitId, getRequestId(adUnitId));
            }

            @Override
            public void onAdClosed() {
                notifyAdClosed(adUnitId, getRequestId(adUnitId), new Bundle());
            }
        });
        // notifyAdShown fires right after show is requested, before any impression or error
        // callback.
        notifyAdShown(adUnitId, getRequestId(adUnitId), false);
    }

    /**
     * Works like displayInterstitial but uses the REWARD loader, and also forwards onAdRewarded to
     * notifyAdRewarded with an empty Bundle.
     */
    private void displayRewardAd(final String adUnitId, RewardVideoAd adResource, final boolean isBidding) {
        Activity context = getHomeActivity();
        if (context == null) {
            notifyError(adUnitId, AdError2.SHOW_ERROR.withMessage("home activity is null"));
            return;
        }
        AdLoader2 adLoader = BigoLoderFactory.getLoader(BigoLoderFactory.LoadType.REWARD);
        adLoader.show(context, adResource, new RewardListener() {

            final Bundle bundle = BigoBundles.adBundle(adResource);

            @Override
            public void onAdError(AdError adError) {
                notifyAdError(adUnitId, getRequestId(adUnitId), AdError2.SHOW_ERROR, BigoBundles.adErrorBundle(adError));

            }

            @Override
            public void onAdImpression() {
                if (isBidding) {
                    notifyBiddingImpressed(adUnitId, getRequestId(adUnitId), true, bundle);
                } else {
                    notifyAdImpressed(adUnitId, getRequestId(adUnitId), true);
                }
            }

            @Override
            public void onAdRewarded() {
                notifyAdRewarded(adUnitId, getRequestId(adUnitId), new Bundle());
            }

            @Override
            public void onAdClicked() {
                reportClick(adUnitId, getRequestId(adUnitId));
            }

            @Override
            public void onAdClosed() {
                notifyAdClosed(adUnitId, getRequestId(adUnitId), new Bundle());
            }
        });
        notifyAdShown(adUnitId, getRequestId(adUnitId), false);
    }

    @Override
    public boolean isAdReady(Object object) {

        // Only Bigo Ad objects can be judged: they are ready while not expired, and any other
        // object, including null, counts as ready.
        if (object instanceof Ad) {
            Ad ad = (Ad) object;
            return !ad.isExpired();
        } else {
            return true;
        }
    }

    @Override
    public HashSet<String> getAdActivityClassNames() {
        // Builds a new set on each call, holding ten fully qualified Bigo SDK activity class
        // names.
        HashSet<String> activityNames = new HashSet<>();
        activityNames.add("sg.bigo.ads.ad.splash.AdSplashActivity");
        activityNames.add("sg.bigo.ads.ad.splash.LandscapeAdSplashActivity");
        activityNames.add("sg.bigo.ads.controller.form.AdFormActivity");
        activityNames.add("sg.bigo.ads.api.AdActivity");
        activityNames.add("sg.bigo.ads.api.PopupAdActivity");
        activityNames.add("sg.bigo.ads.api.LandingStyleableActivity");
        activityNames.add("sg.bigo.ads.api.LandscapeAdActivity");
        activityNames.add("sg.bigo.ads.api.CompanionAdActivity");
        activityNames.add("sg.bigo.ads.api.LandscapeCompanionAdActivity");
        activityNames.add("sg.bigo.ads.core.mraid.MraidVideoActivity");
        return activityNames;
    }

    @Override
    public void initSdk(Application app, String key,
                        Map<String, Object> extraMap, final InitCallback2 initListener) {

        // The mediation key is used as the Bigo app id, and SDK debug mode follows DebugFlags.
        final AdConfig config = new AdConfig.Builder()
                .setAppId(key)
                .setDebug(DebugFlags.isDebug())
                .build();
        // All four consent options are set to true before initialize is called, so they are in
        // place when the SDK starts.
        BigoAdSdk.setUserConsent(app, ConsentOptions.GDPR, true);
        BigoAdSdk.setUserConsent(app, ConsentOptions.CCPA, true);
        BigoAdSdk.setUserConsent(app, ConsentOptions.COPPA, true);
        BigoAdSdk.setUserConsent(app, ConsentOptions.LGPD, true);
        // initListener is called only from the SDK's completion callback, through onInitSuccess,
        // which calls onSuccess before logging.
        BigoAdSdk.initialize(app, config, () -> onInitSuccess(initListener));
    }

    private static void onInitSuccess(InitCallback2 callback) {
        callback.onSuccess();
        AdLogger.log("ADSDK_BigoAdapter", "Bigo Init Successful");
    }

    @Override
    public String getPlatformName() {
        return Platform.BIGO.getName();
    }

    @Override
    public void destroyAd(Object ad) {
        // Each type is checked in its own if, so an object that is more than one of these types
        // has destroy called once per matching type.
        if (ad == null) {
            return;
        }
        if (ad instanceof BigoAdView) {
            ((BigoAdView) ad).destroy();
        }
        if (ad instanceof InterstitialAd) {
            ((InterstitialAd) ad).destroy();
        }
        if (ad instanceof RewardVideoAd) {
            ((RewardVideoAd) ad).destroy();
        }
        if (ad instanceof NativeAd) {
            ((NativeAd) ad).destroy();
        }
    }

    @Override
    public void setBiddingResult(String adUnitId, boolean isSuc, BiddingResult biddingResult) {
        try {
            // Only a pending ad that has a bid object can be settled; otherwise the result is
            // dropped.
            Ad pendingAd = pendingAds.get(adUnitId);
            if (pendingAd == null || pendingAd.getBid() == null) {
                return;
            }
            if (isSuc) {
                // On a win, the bid is told the second-highest eCPM and platform. On a loss, the
                // unit is removed from biddingAds and the bid is told the winner's eCPM and
                // platform. pendingAds is left unchanged in both cases.
                pendingAd.getBid().notifyWin(biddingResult.getSecondEcpm(), biddingResult.getSecondPlatform());
            } else {
                biddingAds.remove(adUnitId);
                pendingAd.getBid().notifyLoss(biddingResult.getWinEcpm(), biddingResult.getWinPlatform(), 101);
            }
            AdLogger.log("ADSDK_BigoAdapter", "setBiddingResult：adUnitId：" + adUnitId + " result：" + isSuc + " WinPlatform：" + biddingResult.getWinPlatform() + " WinEcpm：" + biddingResult.getWinEcpm() + " SecondPlatform: " + biddingResult.getSecondPlatform() + " SecondEcpm: " + biddingResult.getSecondEcpm());
        } catch (Throwable throwable) {
        }
    }
}
