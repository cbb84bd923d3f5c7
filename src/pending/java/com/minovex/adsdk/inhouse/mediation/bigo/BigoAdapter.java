/*
 * Connects the Bigo ads SDK to the in-house mediation layer. It initializes the SDK, loads banner,
 * interstitial, rewarded and native ads, shows them, and turns SDK callbacks into the parent
 * class's notify* events, keyed by ad unit id and request id. Banner, interstitial and rewarded
 * loads go through loaders from BigoLoderFactory, while native ads use the SDK's NativeAdLoader
 * directly. Bidding has two steps: a *BiddingRequest call loads with isBidding true and reports
 * notifyBiddingSuccess or notifyBiddingFail, then a *BiddingAd call takes an already loaded Ad and
 * reports notifyLoadSuccess. setBiddingResult later reports win or loss to the SDK bid of the
 * cached ad. Each show path calls notifyCallAdShow before handing the ad to the SDK or adding its
 * view to the screen.
 */
package com.minovex.adsdk.inhouse.mediation.bigo;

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

import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.DeviceUtil;
import com.minovex.adsdk.inhouse.mediation.ResponseBidResult;
import com.minovex.adsdk.inhouse.mediation.bigo.loader.BigoBaseLoader;
import com.minovex.adsdk.inhouse.mediation.bigo.loader.BigoLoderFactory;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;
import com.minovex.adsdk.inhouse.mediation.utils.LogUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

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

/**
 * Bigo 广告平台的 Adapter：加载、展示 Banner、Inter、Reward、Native 广告
 */
public class BigoAdapter extends BigoMediationAdapter {

    private static final String TAG = "BigoAdapter";


    /**
     * Tests each SDK ad type with a separate instanceof check instead of else-if. An object of
     * none of these types is ignored, and so is null, so any cached object can be passed in.
     */
    @Override
    public void destroyAd(Object ad) {
        if (ad != null) {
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
    }

    /**
     * Non-bidding banner load. It reports the network request, then calls loadBanner with
     * isBidding false. On success that path attaches the interaction listener and reports
     * notifyLoadSuccess with an empty Bundle. initParams is not read here.
     */
    @Override
    public void doLoadBannerAd(RequestAd requestAd, BannerSize bannerSize, Map<String, Object> initParams) {
        String adUnitId = requestAd.getUnitId();
        notifyNetworkRequest(adUnitId, requestAd.getAdRequestId());
        BigoBaseLoader bigoBaseLoader =
                BigoLoderFactory.createBigoLoader(BigoLoderFactory.LoadType.BANNER);
        loadBanner(bigoBaseLoader, adUnitId, requestAd.getAdRequestId(), bannerSize, false);
    }

    /**
     * Second step of a bidding banner: it receives an ad that is already loaded and does not load
     * one itself. Unlike the interstitial and rewarded variants, it attaches the banner
     * interaction listener here, because banners have no separate show callback.
     */
    @Override
    public void doLoadBannerBiddingAd(RequestAd requestAd, Ad bigoAd) {
        String adUnitId = requestAd.getUnitId();
        String requestId = requestAd.getAdRequestId();
        notifyNetworkRequest(adUnitId, requestId);
        // instanceof is false for null, so this one check rejects both a null ad and an ad of the
        // wrong type. Both are reported as a load error under the request id from RequestAd.
        if (!(bigoAd instanceof BigoAdView)) {
            notifyLoadError(
                    adUnitId,
                    requestId,
                    com.minovex.adsdk.inhouse.mediation.AdError.AdLoadFail.createExtraMsgError("ad is null or type error")
            );
            return;
        }

        // Passes isBidding true, so impression events carry the bundle from Utils.getAdUnitBundle
        // instead of an empty one.
        setBannerAdInteractionListener(
                (BigoAdView) bigoAd,
                adUnitId,
                requestId,
                true
        );
        notifyLoadSuccess(bigoAd, adUnitId, requestId, Utils.getAdUnitBundle(bigoAd));
    }

    /**
     * Bidding request path. It reports notifyBiddingRequest instead of notifyNetworkRequest.
     * loadBanner in bidding mode reports through notifyBiddingSuccess or notifyBiddingFail and
     * attaches no interaction listener; that happens later in doLoadBannerBiddingAd.
     */
    @Override
    public void doLoadBannerBiddingRequest(RequestAd requestAd, BannerSize bannerSize) {
        BigoBaseLoader bigoBaseLoader =
                BigoLoderFactory.createBigoLoader(BigoLoderFactory.LoadType.BANNER);
        notifyBiddingRequest(requestAd.getUnitId(), requestAd.getAdRequestId());
        loadBanner(bigoBaseLoader, requestAd.getUnitId(), requestAd.getAdRequestId(),
                bannerSize, true);
    }

    /**
     * No request id is passed in. It is looked up with getAdRequestId(adUnitId) for the network
     * notification and again inside innerLoad's callbacks, so both use whatever id the parent maps
     * to this unit at that moment.
     */
    @Override
    public void doLoadInterstitialAd(String adUnitId) {
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        LogUtil.i(TAG, "doLoadInterstitialAd: " + adUnitId);
        BigoBaseLoader bigoBaseLoader =
                BigoLoderFactory.createBigoLoader(BigoLoderFactory.LoadType.INTER);
        innerLoad(bigoBaseLoader, adUnitId, false);
    }

    /**
     * Only null is rejected here; there is no type check and no listener is attached. Interstitial
     * event routing is set up later, at show time, by innerShowInterstitialAd.
     */
    @Override
    public void doLoadInterstitialBiddingAd(String adUnitId, Ad bigoAd) {
        LogUtil.i(TAG, "loadInterBiddingAd: " + adUnitId);
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        if (bigoAd == null) {
            notifyLoadError(
                    adUnitId,
                    getAdRequestId(adUnitId),
                    com.minovex.adsdk.inhouse.mediation.AdError.AdLoadFail.createExtraMsgError("ad is null"));
            return;
        }
        notifyLoadSuccess(bigoAd, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(bigoAd));
    }

    /**
     * Same loader type as the plain interstitial load. The only difference is isBidding true,
     * which sends the result to the bidding notifications with the ad's unit bundle attached.
     */
    @Override
    public void doLoadInterstitialBiddingRequest(String adUnitId) {
        LogUtil.i(TAG, "doLoadInterstitialBiddingRequest: " + adUnitId);
        BigoBaseLoader bigoBaseLoader =
                BigoLoderFactory.createBigoLoader(BigoLoderFactory.LoadType.INTER);
        notifyBiddingRequest(adUnitId, getAdRequestId(adUnitId));
        innerLoad(bigoBaseLoader, adUnitId, true);
    }


    /**
     * Native ads skip BigoLoderFactory and build an SDK NativeAdRequest with the unit id as slot
     * id. The interaction listener is bound with the request id from RequestAd, while the load
     * notifications look it up with getAdRequestId(adUnitId).
     */
    @Override
    public void doLoadNativeAd(RequestAd requestAd) {
        String adUnitId = requestAd.getUnitId();
        String requestId = requestAd.getAdRequestId();
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));

        NativeAdRequest request = new NativeAdRequest.Builder()
                .withSlotId(adUnitId).build();
        NativeAdLoader nativeAdLoader = new NativeAdLoader.Builder()
                .withAdLoadListener(new AdLoadListener<NativeAd>() {
                    @Override
                    public void onError(AdError adError) {
                        // The SDK error is turned into a mediation load error by
                        // Utils.getAdLoadError.
                        notifyLoadError(adUnitId, getAdRequestId(adUnitId), Utils.getAdLoadError(adError));
                    }

                    @Override
                    public void onAdLoaded(NativeAd nativeAd) {
                        // The listener is attached before notifyLoadSuccess, so impression and
                        // click events raised once the ad is displayed are already routed to this
                        // adapter.
                        attachNativeAdListener(BigoAdapter.this, nativeAd, adUnitId, requestId);
                        notifyLoadSuccess(nativeAd, adUnitId, getAdRequestId(adUnitId), new Bundle());
                    }
                })
                .build();
        // Results are delivered only through the listener built above; nothing is returned from
        // this call.
        nativeAdLoader.loadAd(request);
    }

    /**
     * Plain rewarded load. It reports the network request, then innerLoad with isBidding false
     * reports notifyLoadSuccess with an empty Bundle or notifyLoadError.
     */
    @Override
    public void doLoadRewardAd(String adUnitId) {
        LogUtil.i(TAG, "doLoadReward: " + adUnitId);
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        BigoBaseLoader bigoBaseLoader =
                BigoLoderFactory.createBigoLoader(BigoLoderFactory.LoadType.REWARD);
        innerLoad(bigoBaseLoader, adUnitId, false);
    }

    /**
     * Mirrors doLoadInterstitialBiddingAd: it rejects only null and attaches no listener. Reward
     * events are bound when a reward callback is passed to the loader's show.
     */
    @Override
    public void doLoadRewardBiddingAd(String adUnitId, Ad bigoAd) {
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        if (bigoAd == null) {
            notifyLoadError(
                    adUnitId,
                    getAdRequestId(adUnitId),
                    com.minovex.adsdk.inhouse.mediation.AdError.AdLoadFail.createExtraMsgError("ad is null"));
            return;
        }
        notifyLoadSuccess(bigoAd, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(bigoAd));
    }

    /**
     * Bidding request for rewarded ads. It reports notifyBiddingRequest and lets innerLoad report
     * the bidding outcome.
     */
    @Override
    public void doLoadRewardBiddingRequest(String adUnitId) {
        LogUtil.i(TAG, "doLoadReward bidding: " + adUnitId);
        BigoBaseLoader bigoBaseLoader =
                BigoLoderFactory.createBigoLoader(BigoLoderFactory.LoadType.REWARD);
        notifyBiddingRequest(adUnitId, getAdRequestId(adUnitId));
        innerLoad(bigoBaseLoader, adUnitId, true);
    }

    /**
     * Plain and bidding banner show share innerShowBanner; the flag is the only difference between
     * them.
     */
    @Override
    public void doShowBannerAd(String adUnitId, BigoAdView ad, ViewGroup parent) {
        LogUtil.i(TAG, "showBanner: " + adUnitId);
        innerShowBanner(adUnitId, ad, parent, false);
    }

    @Override
    public void doShowBannerBiddingAd(String adUnitId, BigoAdView ad, ViewGroup parent) {
        LogUtil.i(TAG, "doShowBannerBiddingAd: " + adUnitId);
        innerShowBanner(adUnitId, ad, parent, true);
    }

    /**
     * Plain and bidding interstitial show share innerShowInterstitialAd. The flag decides whether
     * impressions carry the ad's unit bundle.
     */
    @Override
    public void doShowInterstitialAd(Activity currentActivity, String adUnitId, InterstitialAd ad) {
        LogUtil.i(TAG, "doShowInterstitialAd: " + adUnitId);
        innerShowInterstitialAd(currentActivity, adUnitId, ad, false);
    }

    @Override
    public void doShowInterstitialBiddingAd(Activity currentActivity, String adUnitId, InterstitialAd ad) {
        LogUtil.i(TAG, "doShowInterstitialAd: " + adUnitId);
        innerShowInterstitialAd(currentActivity, adUnitId, ad, true);
    }


    /**
     * Only SDK Ad instances can be reported as expired. Any other object, including null, counts
     * as valid because instanceof is false for null. Example: an InterstitialAd whose isExpired()
     * is true returns false here.
     */
    @Override
    public boolean isValid(Object ad) {
        if (ad instanceof Ad) {
            return !((Ad) ad).isExpired();
        }
        return true;
    }

    @Override
    public void setBiddingResult(String adUnitId, boolean isWin, ResponseBidResult responseBidResult) {
        // Any Throwable raised in this block is caught and discarded, including one from a null
        // responseBidResult, so callers never see a failure from this method.
        try {
            // The bidding cache is checked first. If it has no entry for the unit, the normal
            // cache is used, so a bid held by either cache can still be notified.
            Ad parentCache = mBiddingCacheMaps.get(adUnitId);
            if (parentCache == null) {
                //竞价缓存为空时使用普通缓存
                parentCache = mCacheMaps.get(adUnitId);
            }
            // An ad without a bid object gets no win or loss notification; the method only logs
            // and returns.
            if (parentCache == null || parentCache.getBid() == null) {
                LogUtil.i(TAG, "setBiddingResult return ad or getBid is null. ad : " + parentCache);
                return;
            }
            // On a win the SDK bid receives the second-highest eCPM and its platform. On a loss
            // the unit is first removed from mRunningSet, then notifyLoss receives the winning
            // eCPM and platform together with the fixed code 101.
            if (isWin) {
                parentCache.getBid().notifyWin(
                        responseBidResult.getSecondEcpm(),
                        responseBidResult.getSecondPlatform());
            } else {
                //mRunningSet 标记 不再有效
                mRunningSet.remove(adUnitId);
                parentCache.getBid().notifyLoss(
                        responseBidResult.getWinEcpm(),
                        responseBidResult.getWinPlatform(),
                        101);
            }
            LogUtil.i(TAG, "setBiddingResult：adUnitId：" + adUnitId + " result：" + isWin +
                    " WinPlatform：" + responseBidResult.getWinPlatform() +
                    " WinEcpm：" + responseBidResult.getWinEcpm() +
                    " SecondPlatform: " + responseBidResult.getSecondPlatform() + " SecondEcpm: " + responseBidResult.getSecondEcpm());
        } catch (Throwable e) {
        }
    }

    @Override
    public void initSdk(Application context, AdOptions adOptions, String appKey, Map<String, Object> extrasMap, IInitListener initListener) {
        // The appKey given by the mediation config is used as the SDK app id, and the debug flag
        // comes from AdOptions.
        AdConfig adConfig = new AdConfig.Builder()
                .setAppId(appKey)
                .setDebug(adOptions.isDebug())
                .build();
        LogUtil.i(TAG, "Bigo Init Start appId:" + appKey + ", usPrivacyAgreed : " + adOptions.isUSPrivacyAgreed());
        // GDPR, COPPA and LGPD consent are always set to true; only CCPA follows
        // adOptions.isUSPrivacyAgreed(). All four are set before initialize is called.
        BigoAdSdk.setUserConsent(context, ConsentOptions.GDPR, true);
        BigoAdSdk.setUserConsent(context, ConsentOptions.CCPA, adOptions.isUSPrivacyAgreed());
        BigoAdSdk.setUserConsent(context, ConsentOptions.COPPA, true);
        BigoAdSdk.setUserConsent(context, ConsentOptions.LGPD, true);

        // initListener.onSuccess is called only from the SDK's completion callback. No path here
        // calls the listener with a failure.
        BigoAdSdk.initialize(context, adConfig, () -> {
            LogUtil.i(TAG, "Bigo Init Successful");
            initListener.onSuccess();
        });
    }

    /**
     * Returns a constant false, as do the load and bid hooks below.
     */
    @Override
    public boolean runInitOnMainThread() {
        return false;
    }

    @Override
    public boolean runLoadOnMainThread() {
        return false;
    }

    @Override
    public boolean runBidOnMainThread() {
        return false;
    }

    /**
     * The platform name comes from the shared Platform enum, so it matches the name other parts of
     * the mediation layer use for Bigo.
     */
    @Override
    public String getPlatform() {
        return Platform.BIGO.getName();
    }

    /**
     * 平台sdk版本
     */
    @Override
    public String getPlatformVersion() {
        // A fixed string rather than a value read from the SDK at runtime, so it must be changed
        // by hand to stay in step with the bundled SDK.
        return "5.7.0.0";
    }

    /**
     * 可以展示该平台广告的activity集合
     */
    @Override
    public HashSet<String> getAdShowActivitySet() {
        // A new set is built on every call, so a caller can change the returned set without
        // affecting later calls. The entries are fully qualified SDK activity class names, and
        // each must match the real class name exactly to be recognized.
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add("sg.bigo.ads.ad.splash.AdSplashActivity");
        hashSet.add("sg.bigo.ads.ad.splash.LandscapeAdSplashActivity");
        hashSet.add("sg.bigo.ads.controller.form.AdFormActivity");
        hashSet.add("sg.bigo.ads.api.AdActivity");
        hashSet.add("sg.bigo.ads.api.PopupAdActivity");
        hashSet.add("sg.bigo.ads.api.LandingStyleableActivity");
        hashSet.add("sg.bigo.ads.api.LandscapeAdActivity");
        hashSet.add("sg.bigo.ads.api.CompanionAdActivity");
        hashSet.add("sg.bigo.ads.api.LandscapeCompanionAdActivity");
        hashSet.add("sg.bigo.ads.core.mraid.MraidVideoActivity");
        return hashSet;
    }


    /**
     * Shared by interstitial and rewarded loads, both plain and bidding. In bidding mode, success
     * passes the bundle from Utils.getAdUnitBundle(result) and failure uses getAdLoadBidingError.
     * In plain mode, success passes an empty Bundle and failure uses getAdLoadError.
     */
    private void innerLoad(BigoBaseLoader bigoBaseLoader, String adUnitId, boolean isBidding) {
        bigoBaseLoader.load(adUnitId, new LoaderCallBack.ILoadCallback() {
            @Override
            public void onLoadError(AdError adError) {
                if (isBidding) {
                    LogUtil.i(TAG, "onBiddingRequest fail: " + adUnitId);
                    notifyBiddingFail(adUnitId, getAdRequestId(adUnitId), Utils.getAdLoadBidingError(adError));
                } else {
                    LogUtil.i(TAG, "onAdLoadFailed: " + adUnitId);
                    notifyLoadError(adUnitId, getAdRequestId(adUnitId), Utils.getAdLoadError(adError));
                }

            }

            @Override
            public void onLoadSuccess(Ad result) {
                if (isBidding) {
                    LogUtil.i(TAG, "onBiddingRequest suc: " + adUnitId);
                    notifyBiddingSuccess(result, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(result));
                } else {
                    LogUtil.i(TAG, " onAdLoaded: " + adUnitId);
                    notifyLoadSuccess(result, adUnitId, getAdRequestId(adUnitId), new Bundle());
                }
            }
        });
    }

    /**
     * Unlike innerLoad, the request id is passed in explicitly instead of looked up, and the
     * banner is created with the application context. A bidding success is forwarded without a
     * type check. A plain success must be a BigoAdView, or it is reported as an "internal error"
     * load failure.
     */
    private void loadBanner(BigoBaseLoader bigoBaseLoader, String adUnitId, String adRequestId,
                            BannerSize bannerSize, boolean isBidding) {

        bigoBaseLoader.bannerLoad(getApplicationCtx(), adUnitId, bannerSize,
                new LoaderCallBack.ILoadCallback() {
                    @Override
                    public void onLoadError(AdError adError) {

                        // The isShowLog check keeps the log string from being built when logging
                        // is off.
                        if (LogUtil.isShowLog()) {
                            LogUtil.i(TAG, "BannerAd onAdLoadFailed: " +
                                    adUnitId);
                        }

                        if (isBidding) {
                            notifyBiddingFail(
                                    adUnitId,
                                    adRequestId,
                                    Utils.getAdLoadBidingError(adError)
                            );
                        } else {
                            notifyLoadError(adUnitId, adRequestId, Utils.getAdLoadError(adError));
                        }
                    }

                    @Override
                    public void onLoadSuccess(Ad result) {
                        if (LogUtil.isShowLog()) {
                            LogUtil.i(TAG, "BannerAd onAdLoaded: " +
                                    adUnitId);
                        }

                        if (isBidding) {
                            notifyBiddingSuccess(result, adUnitId, adRequestId, Utils.getAdUnitBundle(result));
                        } else {
                            // Only a plain load attaches the interaction listener at this point.
                            // For bidding it is attached later, in doLoadBannerBiddingAd, once the
                            // ad actually wins.
                            if (result instanceof BigoAdView) {
                                final BigoAdView bigoAdView = (BigoAdView) result;
                                setBannerAdInteractionListener(
                                        bigoAdView,
                                        adUnitId,
                                        adRequestId,
                                        isBidding
                                );
                                notifyLoadSuccess(result, adUnitId, adRequestId, new Bundle());
                            } else {
                                notifyLoadError(
                                        adUnitId,
                                        adRequestId,
                                        com.minovex.adsdk.inhouse.mediation.AdError.AdLoadFail.createExtraMsgError("internal error"));
                            }
                        }
                    }
                });
    }

    /**
     * Routes banner view events to the mediation layer. Errors go to notifyShowError, impressions
     * to notifyAdShowReceived and clicks to notifyAdClick; open and close events are ignored.
     * isBidding only chooses between the ad's unit bundle and an empty Bundle for impressions.
     */
    public void setBannerAdInteractionListener(BigoAdView bigoAdView, String adUnitId, String adRequestId, boolean isBidding) {
        bigoAdView.setAdInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdError(AdError adError) {
                LogUtil.i(TAG, "onAdError: " + adUnitId);
                notifyShowError(adUnitId, adRequestId, com.minovex.adsdk.inhouse.mediation.AdError.AdShowFail,
                        Utils.getBigoShowError(adError));
            }

            @Override
            public void onAdImpression() {
                /**广告曝光上报*/
                LogUtil.i(TAG, "onAdImpression: " + adUnitId + ",isBidding:" + isBidding);
                if (isBidding) {
                    notifyAdShowReceived(adUnitId, adRequestId, true, Utils.getAdUnitBundle(bigoAdView));
                } else {
                    notifyAdShowReceived(adUnitId, adRequestId, true, new Bundle());
                }
            }

            @Override
            public void onAdClicked() {
                LogUtil.i(TAG, "onAdClicked: " + adUnitId);
                notifyAdClick(adUnitId, adRequestId);
            }

            @Override
            public void onAdOpened() {
                /**用户即将离开广告展示的应用界面*/
            }

            @Override
            public void onAdClosed() {
                /**广告关闭*/
            }

        });
    }


    /**
     * A static entry point to the private listener setup. doLoadNativeAd calls it with
     * BigoAdapter.this from inside its anonymous load listener.
     */
    static void attachNativeAdListener(BigoAdapter bigoAdapter, NativeAd bigoNativeAd, String adUnitId, String requestId) {
        bigoAdapter.setNativeAdInteractionListener(bigoNativeAd, adUnitId, requestId);
    }

    /**
     * Native events map like banner events, except that clicks use the notifyAdClick overload that
     * takes an empty Bundle, and impressions always send an empty Bundle.
     */
    private void setNativeAdInteractionListener(NativeAd bigoNativeAd, String adUnitId, String requestId) {
        bigoNativeAd.setAdInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdError(AdError adError) {
                notifyShowError(adUnitId, requestId, com.minovex.adsdk.inhouse.mediation.AdError.AdShowFail,
                        Utils.getBigoShowError(adError));
            }

            @Override
            public void onAdImpression() {
                /**广告曝光上报*/
                notifyAdShowReceived(adUnitId, requestId, true, new Bundle());
            }

            @Override
            public void onAdClicked() {
                notifyAdClick(adUnitId, requestId, new Bundle());
            }

            @Override
            public void onAdOpened() {
                /**用户即将离开广告展示的应用界面*/
            }

            @Override
            public void onAdClosed() {
                /**广告关闭*/
            }
        });
    }


    /**
     * A null activity is reported through the notifyShowError overload without a request id, and
     * nothing is shown.
     */
    private void innerShowRewardAd(Activity currentActivity, String adUnitId, RewardVideoAd ad, boolean isBidding) {
        if (currentActivity == null) {
            notifyShowError(adUnitId,
                    com.minovex.adsdk.inhouse.mediation.AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        LoaderCallBack.IRewardCallbck iRewardCallbck = new LoaderCallBack.IRewardCallbck() {

            // Computed once, when the callback object is created just before show, so every
            // impression reuses this one bundle instead of reading the ad again.
            final Bundle eventBundle = Utils.getAdUnitBundle(ad);

            @Override
            public void onAdError(AdError adError) {
                notifyShowError(adUnitId, getAdRequestId(adUnitId),
                        com.minovex.adsdk.inhouse.mediation.AdError.AdShowFail, Utils.getBigoShowError(adError));
            }

            @Override
            public void onAdImpression() {
                if (isBidding) {
                    notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, eventBundle);
                } else {
                    notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, new Bundle());
                }


            }

            @Override
            public void onAdClicked() {
                notifyAdClick(adUnitId, getAdRequestId(adUnitId));
            }

            @Override
            public void onAdRewarded() {
                // The reward notification is separate from the close notification; each fires only
                // from its own SDK callback.
                notifyRewardedVideoCompleted(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }

            @Override
            public void onAdClosed() {
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }
        };
        BigoBaseLoader bigoBaseLoader =
                BigoLoderFactory.createBigoLoader(BigoLoderFactory.LoadType.REWARD);
        // The show call is reported before the loader's show, so this event comes before any
        // impression, click or error callback from the SDK.
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        bigoBaseLoader.show(currentActivity, ad, iRewardCallbck);
    }

    /**
     * Makes the ad and its container visible and empties the container. It then detaches the ad
     * from any earlier parent and adds it full width, wrap-content height and centered.
     */
    private void innerShowBanner(String adUnitId, BigoAdView ad, ViewGroup parent, boolean isBidding) {
        ad.setVisibility(View.VISIBLE);
        if (parent.getVisibility() != View.VISIBLE) {
            parent.setVisibility(View.VISIBLE);
        }
        parent.removeAllViews();
        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        // A View can have only one parent, and addView throws IllegalStateException otherwise.
        // Note that this clears every child of the old parent, not just the ad.
        if (ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeAllViews();
        }
        // Reported before addView, so the show event comes before the view is attached and before
        // any impression.
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        parent.addView(ad, adViewLayoutParams);
    }

    /**
     * Same null-activity rule as innerShowRewardAd. The interstitial callback has no reward hook,
     * and its close event is reported with an empty Bundle.
     */
    private void innerShowInterstitialAd(Activity currentActivity, String adUnitId, InterstitialAd ad,
                                         boolean isBidding) {
        if (currentActivity == null) {
            notifyShowError(adUnitId,
                    com.minovex.adsdk.inhouse.mediation.AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }

        LoaderCallBack.IShowCallback showCallback = new LoaderCallBack.IShowCallback() {
            // Built when the callback is created, just before show; bidding impressions reuse it.
            final Bundle eventBundle = Utils.getAdUnitBundle(ad);

            @Override
            public void onAdError(AdError adError) {
                notifyShowError(adUnitId, getAdRequestId(adUnitId),
                        com.minovex.adsdk.inhouse.mediation.AdError.AdShowFail,
                        Utils.getBigoShowError(adError));
            }

            @Override
            public void onAdImpression() {
                if (isBidding) {
                    notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, eventBundle);
                } else {
                    notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, new Bundle());
                }
            }

            @Override
            public void onAdClicked() {
                notifyAdClick(adUnitId, getAdRequestId(adUnitId));
            }

            @Override
            public void onAdClosed() {
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }
        };

        // A new loader is created for each show. The show logic lives in the loader, and this
        // method only supplies the activity, the ad and the callback.
        BigoBaseLoader bigoBaseLoader =
                BigoLoderFactory.createBigoLoader(BigoLoderFactory.LoadType.INTER);
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        bigoBaseLoader.show(currentActivity, ad, showCallback);
    }

    @Override
    public void doShowNativeAd(String unitId, NativeAd ad, ViewGroup parent, int templateId) {
        // -100 表示使用 SDK 自带模板，按设备类型选择布局
        if (templateId == -100) {
            // Example: on a device that DeviceUtil reports as a tablet, -100 becomes
            // bigo_native_banner_90; on any other device it becomes bigo_native_banner_50. Any
            // other templateId is used as given.
            if (DeviceUtil.isTabletDevice(getApplicationCtx())) {
                templateId = R.layout.bigo_native_banner_90;
            } else {
                templateId = R.layout.bigo_native_banner_50;
            }
        }
        //step1. inflate
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The template is inflated with attachToRoot false, so parent only supplies layout params
        // here. The root must be a RelativeLayout or the cast throws, and it must contain every
        // view id looked up below.
        RelativeLayout mAdViewGroup = (RelativeLayout) inflater.inflate(templateId,
                parent, false);
        //step2. 获取MediaView
        MediaView mAdMediaView = mAdViewGroup.findViewById(R.id.adMediaView);
        //step3. 获取ImageView
        ImageView mAdIconImage = mAdViewGroup.findViewById(R.id.adIconImg);
        //step4. 获取AdOptionsView
        AdOptionsView adchoice = mAdViewGroup.findViewById(R.id.adChoicesContainer);
        // The view found under the adChoicesContainer id must be an AdOptionsView. If it is
        // missing, this call throws before anything is shown.
        adchoice.setVisibility(View.VISIBLE);
        //step5. 获取标题组件
        TextView title = mAdViewGroup.findViewById(R.id.adTitleTv);
        title.setTag(2);
        String titleStr = ad.getTitle();
        title.setText(titleStr);
        //step6. 获取描述组件
        TextView desc = mAdViewGroup.findViewById(R.id.adDescTv);
        desc.setTag(6);
        String descStr = ad.getDescription();
        desc.setText(descStr);
        //step7. 获取按钮组件
        Button btn = mAdViewGroup.findViewById(R.id.adBtn);
        btn.setTag(7);
        String btnStr = ad.getCallToAction();
        // Title, description and button are filled from the ad. Together they are then passed to
        // registerViewForInteraction as the clickable views, along with the root, media view, icon
        // and options view.
        btn.setText(btnStr);
        //step8.
        ad.registerViewForInteraction(
                mAdViewGroup,
                mAdMediaView,
                mAdIconImage,
                adchoice,
                Arrays.asList(title, desc, btn));

        // Registration happens before the view is attached. The container is cleared, the show is
        // reported with the unit's current request id, and only then is the inflated view added.
        parent.removeAllViews();
        notifyCallAdShow(unitId, getAdRequestId(unitId), false);
        parent.addView(mAdViewGroup);
    }

}
