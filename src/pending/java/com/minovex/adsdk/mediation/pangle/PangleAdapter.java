/*
 * Connects the Pangle SDK to the mediation layer for app open, banner, interstitial and rewarded
 * ads, and starts that SDK with a fixed config. The base class drives each format through three
 * phases. A request method asks Pangle for an ad and hands it to onBiddingAdLoaded. A load method
 * receives that same object back, checks its type and passes it to onAdLoaded3. A show method
 * attaches interaction listeners and displays the ad on the home activity or, for banners, inside
 * a container. Pangle listener events become the base class's prepare, load, show, click, reward
 * and close reports, keyed by ad unit id and its placement.
 */
package com.minovex.adsdk.mediation.pangle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Platform;

import java.util.HashSet;
import java.util.Map;

import admodel.InitCallback2;
import admodel.AdRequest2;
import admodel.BiddingResult;

import adcore.AdError2;
import adcore.AdLogger;

import pangleutils.PangleUtils;

public class PangleAdapter extends PangleMediationAdapter {

    @Override
    public void showBannerAd(String adUnitId, PAGBannerAd ad, ViewGroup container) {
        // A banner with no view cannot be shown, so the show is reported failed before the
        // container is touched.
        if (ad.getBannerView() == null) {
            onShowFail(adUnitId,
                    AdError2.SHOW_ERROR.withMessage("adview is null"));
            return;
        }

        // The banner view is made visible and the container is cleared, so only this banner sits
        // in it, stretched to the container's width and centered.
        ad.getBannerView().setVisibility(View.VISIBLE);
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        container.removeAllViews();
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Android refuses to add a view that still has a parent, so a banner view kept in an
        // earlier container is detached first; this clears every child of that old parent, not
        // only the banner.
        if (ad.getBannerView().getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getBannerView().getParent()).removeAllViews();
        }
        container.addView(ad.getBannerView(), layoutParams);

        // Only the show start is reported here; the impression reaches onAdShow through the
        // listener that bindBannerListener attached when the banner was loaded.
        onShowStart(adUnitId,
                getPlacement(adUnitId), false);
    }

    /**
     * Reports the auction outcome to Pangle for the bid stored under adUnitId. The lookup only
     * finds it between a successful prepare and the matching load, because the load methods remove
     * the entry; with no entry the call does nothing. A win passes this bid's eCPM, and a loss
     * passes the auction price, the fixed code "102" and the platform taken from the result. Any
     * exception, including a failed cast when the stored object is not a PAGClientBidding, is
     * caught and dropped, so reporting a bid never throws to the caller.
     */
    @Override
    public void setBiddingResult(String adUnitId, boolean success, BiddingResult biddingResult) {
        try {
            PAGClientBidding clientBidding =
                    (PAGClientBidding) biddingClients.get(adUnitId);
            if (clientBidding == null) {
                return;
            }
            if (success) {
                clientBidding.win(biddingResult.getEcpm());
            } else {
                clientBidding.loss(biddingResult.getAuctionPrice(), "102",
                        biddingResult.getPlatform());
            }
            if (AdLogger.isDebug()) {
                AdLogger.log("ADSDK_PangleAdapter", "setBiddingResult：adUnitId：" + adUnitId
                        + " success：" + success + " Platform："
                        + biddingResult.getPlatform() + " ecpm：" + biddingResult.getEcpm());
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public String getPlatformName() {
        return Platform.PANGLE.getName();
    }

    /**
     * Starts the Pangle SDK with the config from buildConfig and forwards the outcome to callback;
     * on failure, Pangle's numeric code and message are converted by PangleUtils.toInitError.
     */
    @Override
    public void init(Application application, String appId,
            Map<String, Object> initConfig2,
            InitCallback2
                    callback) {
        if (AdLogger.isDebug()) {
            AdLogger.log("ADSDK_PangleAdapter", "init pangle : " + appId);
        }
        PAGSdk.init(application,
                buildConfig(appId, application), new PAGSdk.PAGInitCallback() {
                    @Override
                    public void success() {
                        AdLogger.log("ADSDK_PangleAdapter", "init pangle success: ");
                        callback.onSuccess();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        if (AdLogger.isDebug()) {
                            AdLogger.log("ADSDK_PangleAdapter", "init pangle fail: " + code);
                        }
                        callback.onFail(PangleUtils.toInitError(code, msg));
                    }
                });
    }

    /**
     * Builds the start-up config from the app id and the app icon found through context. Pangle's
     * debug log follows the adapter's debug flag, and the child-directed, do-not-sell and GDPR
     * consent settings are constant values, the same on every call.
     */
    private static PAGConfig buildConfig(String appKey, Context context) {
        return new PAGConfig.Builder()
                .appId(appKey)
                .appIcon(PangleUtils.getAppIcon(context))
                .debugLog(AdLogger.isDebug())
                .setChildDirected(0)
                .setDoNotSell(0)
                .setGDPRConsent(1)
                .build();
    }

    /**
     * Builds a new set of the Pangle SDK activity class names listed below on every call, so a
     * caller that changes the returned set does not affect later calls.
     */
    @Override
    public HashSet<String> getAdActivityNames() {
        HashSet<String> list = new HashSet<>();
        list.add("com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTDelegateActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTAdActivity");

        return list;
    }

    /**
     * Only banners are released here; other ad types, and the null that destroy passes when
     * nothing was loaded, fall through with no effect.
     */
    @Override
    public void destroyAd(Object ad) {
        if (ad instanceof PAGBannerAd) {
            ((PAGBannerAd) ad).destroy();
        }
    }

    /**
     * Second phase for interstitials. adm is whatever loadInterstitial took out of biddingClients,
     * so it is null when no prepare succeeded or when this ad was already loaded once. A
     * PAGInterstitialAd moves into loadedAds through onAdLoaded3; anything else, null included, is
     * reported as a load failure after the load start.
     */
    @Override
    public void loadInterstitialBidding(String adUnitId, Object adm) {
        AdLogger.log("ADSDK_PangleAdapter", "loadInterBiddingAd: " + adUnitId);
        onLoadStart(adUnitId,
                getPlacement(adUnitId));

        if (adm instanceof PAGInterstitialAd) {
            onAdLoaded3(adm, adUnitId,
                    getPlacement(adUnitId),
                    PangleUtils.buildAdBundle(adm));
        } else {
            onLoadFail(adUnitId,
                    getPlacement(adUnitId),
                    AdError2.LOAD_ERROR.withMessage("ad is null"));
        }
    }

    /**
     * First phase for interstitials. On success the Pangle ad object itself is stored as the
     * unit's bid through onBiddingAdLoaded. On error, Pangle's code and message become a load
     * error that is reported as a prepare failure. The prepare start is reported after the request
     * is issued, while the banner and rewarded paths report it before.
     */
    @Override
    public void requestInterstitialAd(String adUnitId) {
        AdLogger.log("ADSDK_PangleAdapter", "doLoadInterstitialBiddingRequest: " + adUnitId);
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(adUnitId, request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                AdLogger.log("ADSDK_PangleAdapter", "InterstitialAd onAdLoaded: " + adUnitId);
                onBiddingAdLoaded(ad, adUnitId,
                        getPlacement(adUnitId),
                        PangleUtils.buildAdBundle(ad));
            }

            @Override
            public void onError(int code, String msg) {
                AdLogger.log("ADSDK_PangleAdapter", "InterstitialAd onError: " + code);
                onPrepareFail(adUnitId,
                        getPlacement(adUnitId),
                        PangleUtils.toLoadError(code, msg));
            }
        });
        onPrepareStart(adUnitId,
                getPlacement(adUnitId));
    }

    /**
     * The listener is attached before show, so the showed, clicked and dismissed events of this
     * display reach the base class; the bundle is built once and sent with the impression.
     */
    @Override
    public void showInterstitialAd(String adUnitId, PAGInterstitialAd ad) {
        AdLogger.log("ADSDK_PangleAdapter", "showInterstitialAd: " + adUnitId);
        Bundle bundle = PangleUtils.buildAdBundle(ad);
        ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (AdLogger.isDebug()) {
                    AdLogger.log("ADSDK_PangleAdapter",
                            "InterstitialAd onAdClicked " + adUnitId);
                }
                reportClick(adUnitId,
                        getPlacement(adUnitId));
            }

            @Override
            public void onAdDismissed() {
                if (AdLogger.isDebug()) {
                    AdLogger.log("ADSDK_PangleAdapter",
                            "InterstitialAd onAdDismissed " + adUnitId);
                }
                onAdClose(adUnitId,
                        getPlacement(adUnitId),
                        new Bundle());
            }

            @Override
            public void onAdShowed() {
                AdLogger.log("ADSDK_PangleAdapter", "InterstitialAd onAdShowed " + adUnitId);
                onAdShow(adUnitId,
                        getPlacement(adUnitId),
                        true, bundle);
            }
        });
        // With no home activity the ad cannot be displayed. The caller has already removed it from
        // loadedAds, so after this failure the unit needs a new prepare and load before it can
        // show again.
        Activity activity = getHomeActivity();
        if (activity == null) {
            onShowFail(adUnitId,
                    AdError2.SHOW_ERROR.withMessage("home activity is null"));
            return;
        }
        // The show start is reported right after the display is requested; the impression is
        // reported separately when Pangle calls onAdShowed.
        ad.show(activity);
        onShowStart(adUnitId,
                getPlacement(adUnitId), false);
    }

    /**
     * Same check as loadInterstitialBidding for app open ads: a PAGAppOpenAd handed over from
     * biddingClients becomes the loaded ad, and anything else, including null, is a load failure.
     */
    @Override
    public void startAppOpenBidding(String adUnitId, Object adm) {
        AdLogger.log("ADSDK_PangleAdapter", "loadInterBiddingAd: " + adUnitId);
        onLoadStart(adUnitId,
                getPlacement(adUnitId));

        if (adm instanceof PAGAppOpenAd) {
            onAdLoaded3(adm, adUnitId,
                    getPlacement(adUnitId),
                    PangleUtils.buildAdBundle(adm));
        } else {
            onLoadFail(adUnitId,
                    getPlacement(adUnitId),
                    AdError2.LOAD_ERROR.withMessage("ad is null"));
        }
    }

    @Override
    public void requestAppOpenAd(String adUnitId) {
        AdLogger.log("ADSDK_PangleAdapter", "doLoadAppOpenAdBiddingRequest: " + adUnitId);
        PAGAppOpenRequest request = new PAGAppOpenRequest();
        // Only the app open request sets a timeout; the other ad types send their requests without
        // one.
        request.setTimeout(5000);
        PAGAppOpenAd.loadAd(adUnitId, request, new PAGAppOpenAdLoadListener() {
            @Override
            public void onAdLoaded(PAGAppOpenAd ad) {
                AdLogger.log("ADSDK_PangleAdapter", "AppOpenAd onAdLoaded: " + adUnitId);
                onBiddingAdLoaded(ad, adUnitId,
                        getPlacement(adUnitId),
                        PangleUtils.buildAdBundle(ad));
            }

            @Override
            public void onError(int code, String msg) {
                AdLogger.log("ADSDK_PangleAdapter", "AppOpenAd onError: " + code);
                onPrepareFail(adUnitId,
                        getPlacement(adUnitId),
                        PangleUtils.toLoadError(code, msg));
            }
        });
        onPrepareStart(adUnitId,
                getPlacement(adUnitId));
    }

    /**
     * Mirrors showInterstitialAd for app open ads: the listener is set first and the ad then shows
     * on the home activity. With no activity available the show fails, and the ad, already out of
     * loadedAds, is not kept.
     */
    @Override
    public void showAppOpenAd(String adUnitId, PAGAppOpenAd ad) {
        AdLogger.log("ADSDK_PangleAdapter", "showAppOpenAd: " + adUnitId);
        Bundle b = PangleUtils.buildAdBundle(ad);
        ad.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
            @Override
            public void onAdShowed() {
                AdLogger.log("ADSDK_PangleAdapter", "AppOpenAd onAdShowed " + adUnitId);
                onAdShow(adUnitId,
                        getPlacement(adUnitId),
                        true, b);
            }

            @Override
            public void onAdDismissed() {
                if (AdLogger.isDebug()) {
                    AdLogger.log("ADSDK_PangleAdapter", "AppOpenAd onAdDismissed " + adUnitId);
                }
                onAdClose(adUnitId,
                        getPlacement(adUnitId),
                        new Bundle());
            }

            @Override
            public void onAdClicked() {
                if (AdLogger.isDebug()) {
                    AdLogger.log("ADSDK_PangleAdapter", "AppOpenAd onAdClicked " + adUnitId);
                }
                reportClick(adUnitId,
                        getPlacement(adUnitId));
            }

        });
        Activity activity = getHomeActivity();
        if (activity == null) {
            onShowFail(adUnitId,
                    AdError2.SHOW_ERROR.withMessage("home activity is null"));
            return;
        }
        ad.show(activity);
        onShowStart(adUnitId,
                getPlacement(adUnitId), false);
    }

    /**
     * Second phase for banners, reading the unit and placement from the request instead of from
     * getPlacement. The interaction listener is bound here, at load time, because showBannerAd
     * only adds the view to a container and sets no listener. Impressions and clicks therefore
     * arrive through this binding.
     */
    @Override
    public void loadBannerBidding(AdRequest2 adReqParam, Object adm) {
        String adUnitId = adReqParam.getAdUnitId();
        String placement = adReqParam.getPlacement();

        AdLogger.log("ADSDK_PangleAdapter", "doLoadBannerBiddingAd：" + adReqParam);
        onLoadStart(adUnitId,
                placement);
        if (adm instanceof PAGBannerAd) {
            PAGBannerAd ad = (PAGBannerAd) adm;
            bindBannerListener(adUnitId, placement, ad);
            onAdLoaded3(adm, adUnitId, placement,
                    PangleUtils.buildAdBundle(adm));
        } else {
            onLoadFail(adUnitId,
                    placement,
                    AdError2.LOAD_ERROR.withMessage("ad is null"));
        }
    }

    /**
     * First phase for banners. The prepare start is reported before the request, and the mediation
     * BannerSize is converted to a Pangle size by PangleUtils.toPangleBannerSize. A loaded banner
     * is stored as the bid; an error becomes a prepare failure.
     */
    @Override
    public void requestBannerAd(AdRequest2 adReqParam, BannerSize bannerSize) {
        String adUnitId = adReqParam.getAdUnitId();
        String placement = adReqParam.getPlacement();

        onPrepareStart(adUnitId,
                placement);
        PAGBannerSize pangleBannerSize = PangleUtils.toPangleBannerSize(bannerSize);
        PAGBannerAd.loadAd(adUnitId, new PAGBannerRequest(pangleBannerSize),
                new PAGBannerAdLoadListener() {
                    @Override
                    public void onAdLoaded(PAGBannerAd ad) {
                        AdLogger.log("ADSDK_PangleAdapter",
                                "banner bidding onAdLoaded: " + adUnitId);
                        onBiddingAdLoaded(ad, adUnitId, placement,
                                PangleUtils.buildAdBundle(ad));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        AdLogger.log("ADSDK_PangleAdapter",
                                "banner bidding onError: " + code);
                        onPrepareFail(adUnitId,
                                placement,
                                PangleUtils.toLoadError(code, msg));
                    }
                });
    }

    /**
     * Ties the banner's Pangle events to the base class reports for this unit and placement. A
     * fresh bundle is built on each impression, and dismissal sends no report.
     */
    private void bindBannerListener(String adUnitId, String placement, PAGBannerAd ad) {
        ad.setAdInteractionListener(new PAGBannerAdInteractionListener() {
            @Override
            public void onAdShowed() {
                AdLogger.log("ADSDK_PangleAdapter", "onAdImpression: " + adUnitId);
                onAdShow(adUnitId,
                        placement,
                        true, PangleUtils.buildAdBundle(ad));
            }

            @Override
            public void onAdClicked() {
                AdLogger.log("ADSDK_PangleAdapter", "onAdClicked: " + adUnitId);
                reportClick(adUnitId,
                        placement);
            }

            @Override
            public void onAdDismissed() {

            }
        });
    }

    /**
     * Same check as the other load steps for rewarded ads; only a PAGRewardedAd becomes the loaded
     * ad, and null or any other object is a load failure.
     */
    @Override
    public void loadRewardedBidding(String adUnitId, Object adm) {
        AdLogger.log("ADSDK_PangleAdapter", "doLoadRewardBiddingAd：" + adUnitId);
        onLoadStart(adUnitId,
                getPlacement(adUnitId));
        if (adm instanceof PAGRewardedAd) {
            onAdLoaded3(adm, adUnitId,
                    getPlacement(adUnitId),
                    PangleUtils.buildAdBundle(adm));
        } else {
            onLoadFail(adUnitId,
                    getPlacement(adUnitId),
                    AdError2.LOAD_ERROR.withMessage("ad is null"));
        }
    }

    /**
     * First phase for rewarded ads; as with banners, the prepare start is reported before the
     * request is sent.
     */
    @Override
    public void requestRewardedAd(String adUnitId) {
        onPrepareStart(adUnitId,
                getPlacement(adUnitId));
        PAGRewardedAd.loadAd(adUnitId, new PAGRewardedRequest(),
                new PAGRewardedAdLoadListener() {
                    @Override
                    public void onAdLoaded(PAGRewardedAd ad) {
                        AdLogger.log("ADSDK_PangleAdapter",
                                "doLoadRewardBiddingRequest onAdLoaded: " + adUnitId);
                        onBiddingAdLoaded(ad, adUnitId,
                                getPlacement(adUnitId),
                                PangleUtils.buildAdBundle(ad));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        AdLogger.log("ADSDK_PangleAdapter",
                                "doLoadRewardBiddingRequest onError: " + code);
                        onPrepareFail(adUnitId,
                                getPlacement(adUnitId),
                                PangleUtils.toLoadError(code, msg));
                    }
                });
    }

    /**
     * Works like showInterstitialAd and also reports the reward: when Pangle says the user earned
     * it, onRewarded receives the same bundle that was sent with the impression.
     */
    @Override
    public void showRewardedAd(String adUnitId, PAGRewardedAd ad) {
        if (AdLogger.isDebug()) {
            AdLogger.log("ADSDK_PangleAdapter", "showAppOpenAd: " + adUnitId);
        }
        Bundle b = PangleUtils.buildAdBundle(ad);
        ad.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
            @Override
            public void onAdShowed() {
                AdLogger.log("ADSDK_PangleAdapter", "reward onAdShowed " + adUnitId);
                onAdShow(adUnitId,
                        getPlacement(adUnitId),
                        true, b);
            }

            @Override
            public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
                onRewarded(adUnitId,
                        getPlacement(adUnitId),
                        b);
            }

            @Override
            public void onUserEarnedRewardFail(int i, String s) {

            }

            @Override
            public void onAdDismissed() {
                AdLogger.log("ADSDK_PangleAdapter", "reward onAdDismissed " + adUnitId);
                onAdClose(adUnitId,
                        getPlacement(adUnitId),
                        new Bundle());
            }

            @Override
            public void onAdClicked() {
                AdLogger.log("ADSDK_PangleAdapter", "reward onAdClicked " + adUnitId);
                reportClick(adUnitId,
                        getPlacement(adUnitId));
            }
        });
        Activity activity = getHomeActivity();
        if (activity == null) {
            onShowFail(adUnitId,
                    AdError2.SHOW_ERROR.withMessage("home activity is null"));
            return;
        }
        ad.show(activity);
        onShowStart(adUnitId,
                getPlacement(adUnitId), false);
    }
}
