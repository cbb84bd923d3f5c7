/*
 * Connects a mediation layer to the Pangle ad SDK for app open, banner, interstitial and rewarded
 * ads, using a two-step bidding flow. A doLoad...BiddingRequest method asks the SDK for an ad and
 * reports either the loaded ad object or an error through the inherited notifyBidding callbacks.
 * The matching doLoad...BiddingAd method later receives an object, checks its type, and reports
 * load success or failure. The doShow methods attach interaction listeners that forward show,
 * click, close and reward events, then display the ad, and setBiddingResult tells a cached ad
 * whether it won its auction. initSdk starts the SDK with a config built from the app id and the
 * inherited privacy options.
 */
package com.minovex.adsdk.inhouse.mediation.pangle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.ResponseBidResult;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;
import com.minovex.adsdk.inhouse.mediation.utils.LogUtil;

import java.util.HashSet;
import java.util.Map;

public class PangleAdapter extends PangleMediationAdapter {

    private static final String TAG = "PangleAdapter";

    /**
     * Builds the SDK config from the app id, the context's app icon and the current log switch.
     * The privacy flag is read from the inherited adOptions field, not from the initSdk parameter
     * of the same name. It maps true to 1 and false to 0 for setPAConsent, while GDPR consent is
     * passed as 1 in both cases.
     */
    private PAGConfig buildNewConfig(String appId, Context context) {
        int usPrivacyAgreed = adOptions.isUSPrivacyAgreed() ? 1 : 0;
        LogUtil.i(TAG, "init usPrivacyAgreed : " + adOptions.isUSPrivacyAgreed() + ", doNotSell : " + usPrivacyAgreed);
        PAGConfig pagConfig = new PAGConfig.Builder()
                .appId(appId)
                .appIcon(Utils.getAppIcon(context))
                .debugLog(LogUtil.isShowLog())
                .setPAConsent(usPrivacyAgreed)
                .setGDPRConsent(1)
                .build();
        return pagConfig;

    }

    /**
     * Attaches the banner's event listener. This happens at load time from doLoadBannerBiddingAd,
     * not at show time as it does for the full-screen formats. The unit id, request id and ad are
     * captured, so every event reports the ids of the request that produced this banner.
     */
    private void setAdInteractionListener(final String adUnitId,
                                          final String adRequestId,
                                          final PAGBannerAd ad) {
        ad.setAdInteractionListener(new PAGBannerAdInteractionListener() {
            @Override
            public void onAdShowed() {
                LogUtil.i(TAG, "onAdImpression: " + adUnitId);
                // The bundle is built from the ad itself when the impression fires, not ahead of
                // time.
                Bundle eventBundle = Utils.getAdUnitBundle(ad);
                notifyAdShowReceived(adUnitId, adRequestId, true, eventBundle);
            }

            @Override
            public void onAdClicked() {
                LogUtil.i(TAG, "onAdClicked: " + adUnitId);
                notifyAdClick(adUnitId, adRequestId);
            }

            // Dismiss is ignored, so banners never send a close event.
            @Override
            public void onAdDismissed() {

            }
        });
    }


    @Override
    public void destroyAd(Object o) {
        if (o instanceof PAGBannerAd) {
            ((PAGBannerAd) o).destroy();
        }
    }

    @Override
    public void doLoadAppOpenAdBiddingAd(String unitId, Object ad) {
        LogUtil.i(TAG, "loadInterBiddingAd: " + unitId);
        notifyNetworkRequest(unitId, getAdRequestId(unitId));
        if (ad instanceof PAGAppOpenAd) {
            Bundle bundle = Utils.getAdUnitBundle(ad);
            notifyLoadSuccess(ad, unitId, getAdRequestId(unitId), bundle);
        } else {
            notifyLoadError(unitId, getAdRequestId(unitId), AdError.AdLoadFail.createExtraMsgError("ad is null"));
        }
    }


    @Override
    public void doLoadAppOpenAdBiddingRequest(String unitId) {
        LogUtil.i(TAG, "doLoadAppOpenAdBiddingRequest: " + unitId);
        notifyBiddingRequest(unitId, getAdRequestId(unitId));

        PAGAppOpenRequest request =new PAGAppOpenRequest();
        // Only the app open request sets a timeout (5000). The other formats keep the request
        // defaults.
        request.setTimeout(5000);

        PAGAppOpenAd.loadAd(unitId, request, new PAGAppOpenAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.i(TAG, "AppOpenAd onError: "+i);
                // Utils.getAdBiddingError turns the SDK's error code and message into the
                // mediation bidding error.
                notifyBiddingFail(unitId,getAdRequestId(unitId),Utils.getAdBiddingError(i,s));
            }

            @Override
            public void onAdLoaded(PAGAppOpenAd pangleAppOpenAd) {
                LogUtil.i(TAG, "AppOpenAd onAdLoaded: "+unitId);
                notifyBiddingSuccess(pangleAppOpenAd,unitId,getAdRequestId(unitId),Utils.getAdUnitBundle(pangleAppOpenAd));
            }
        });
    }


    @Override
    public void doLoadBannerBiddingAd(RequestAd ad, Object o) {
        String unitId = ad.getUnitId();
        String adRequestId = ad.getAdRequestId();
        LogUtil.i(TAG, "doLoadBannerBiddingAd：" + ad);
        notifyNetworkRequest(unitId, adRequestId);
        if (o instanceof PAGBannerAd) {
            setAdInteractionListener(unitId, adRequestId, (PAGBannerAd) o);
            Bundle adUnitBundle = Utils.getAdUnitBundle(o);
            notifyLoadSuccess(o, unitId, adRequestId, adUnitBundle);
        } else {
            notifyLoadError(unitId, adRequestId, AdError.AdLoadFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void doLoadBannerBiddingRequest(RequestAd ad, BannerSize bannerSize) {
        final String adUnitId = ad.getUnitId();
        final String adRequestId = ad.getAdRequestId();
        notifyBiddingRequest(adUnitId, adRequestId);

        PAGBannerSize pagBannerSize = Utils.getPAGBannerSize(bannerSize);

        PAGBannerRequest bannerRequest = new PAGBannerRequest(pagBannerSize);

        PAGBannerAd.loadAd(adUnitId, bannerRequest, new PAGBannerAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.i(TAG, "banner bidding onError: "+i);
                notifyBiddingFail(adUnitId, adRequestId, Utils.getAdBiddingError(i,s));
            }

            @Override
            public void onAdLoaded(PAGBannerAd adItem) {
                LogUtil.i(TAG, "banner bidding onAdLoaded: "+adUnitId);
                notifyBiddingSuccess(adItem, adUnitId, adRequestId, Utils.getAdUnitBundle(adItem));
            }
        });
    }

    @Override
    public void doLoadInterstitialBiddingAd(String unitId, Object ad) {
        LogUtil.i(TAG, "loadInterBiddingAd: " + unitId);
        notifyNetworkRequest(unitId, getAdRequestId(unitId));
        if (ad instanceof PAGInterstitialAd) {
            Bundle bundle = Utils.getAdUnitBundle(ad);
            notifyLoadSuccess(ad, unitId, getAdRequestId(unitId), bundle);
        } else {
            notifyLoadError(unitId, getAdRequestId(unitId), AdError.AdLoadFail.createExtraMsgError("ad is null"));
        }
    }


    @Override
    public void doLoadInterstitialBiddingRequest(String unitId) {
        LogUtil.i(TAG, "doLoadInterstitialBiddingRequest: " + unitId);
        PAGInterstitialRequest request =new PAGInterstitialRequest();
        notifyBiddingRequest(unitId, getAdRequestId(unitId));

        PAGInterstitialAd.loadAd(unitId, request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.i(TAG, "InterstitialAd onError: "+i);
                notifyBiddingFail(unitId,getAdRequestId(unitId),Utils.getAdBiddingError(i,s));
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pangleInterstitialAd) {
                LogUtil.i(TAG, "InterstitialAd onAdLoaded: "+unitId);
                notifyBiddingSuccess(pangleInterstitialAd,unitId,getAdRequestId(unitId),Utils.getAdUnitBundle(pangleInterstitialAd));
            }
        });
    }

    @Override
    public void doLoadRewardBiddingAd(String unitId, Object ad) {
        LogUtil.i(TAG, "doLoadRewardBiddingAd：" + unitId);
        notifyNetworkRequest(unitId, getAdRequestId(unitId));
        if (ad instanceof PAGRewardedAd) {
            Bundle bundle = Utils.getAdUnitBundle(ad);
            notifyLoadSuccess(ad, unitId, getAdRequestId(unitId), bundle);
        } else {
            notifyLoadError(unitId, getAdRequestId(unitId), AdError.AdLoadFail.createExtraMsgError("ad is null"));
        }
    }


    @Override
    public void doLoadRewardBiddingRequest(String unitId) {
        notifyBiddingRequest(unitId, getAdRequestId(unitId));
        PAGRewardedAd.loadAd(unitId, new PAGRewardedRequest(), new PAGRewardedAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.i(TAG, "doLoadRewardBiddingRequest onError: "+i);
                notifyBiddingFail(unitId, getAdRequestId(unitId),Utils.getAdBiddingError(i,s));
            }

            @Override
            public void onAdLoaded(PAGRewardedAd rewardedAd) {
                LogUtil.i(TAG, "doLoadRewardBiddingRequest onAdLoaded: "+unitId);
                notifyBiddingSuccess(rewardedAd, unitId, getAdRequestId(unitId), Utils.getAdUnitBundle(rewardedAd));

            }
        });
    }


    @Override
    public void doShowAppOpenBiddingAd(Activity activity, String unitId, PAGAppOpenAd ad) {
        LogUtil.i(TAG, "showAppOpenAd: " + unitId);
        final Bundle eventBundle = Utils.getAdUnitBundle(ad);

        ad.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
            @Override
            public void onAdShowed() {
                LogUtil.i(TAG, "AppOpenAd onAdShowed " + unitId);
                notifyAdShowReceived(unitId, getAdRequestId(unitId), true, eventBundle);
            }

            @Override
            public void onAdClicked() {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "AppOpenAd onAdClicked " + unitId);
                }
                notifyAdClick(unitId, getAdRequestId(unitId));
            }

            @Override
            public void onAdDismissed() {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "AppOpenAd onAdDismissed " + unitId);
                }
                notifyAdClose(unitId, getAdRequestId(unitId), new Bundle());
            }
        });

        // Showing needs an activity. With null, only a show error is reported, without a request
        // id, and neither notifyCallAdShow nor show runs.
        if (activity == null) {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        // The show attempt is reported before ad.show, so it precedes any onAdShowed callback the
        // SDK sends.
        notifyCallAdShow(unitId, getAdRequestId(unitId), false);
        ad.show(activity);
    }


    @Override
    public void doShowBannerBiddingAd(String unitId, PAGBannerAd ad, ViewGroup adContainer) {
        if (ad.getBannerView() == null) {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("adview is null"));
            return;
        }

        // The banner view is made visible explicitly so that a previously hidden view is shown
        // again when it is reused.
        ad.getBannerView().setVisibility(View.VISIBLE);

        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        // Clears any earlier banner from the container before the new one is added.
        adContainer.removeAllViews();
        // Sets full width and wrapped height, centred in the container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        // Android throws IllegalStateException when a view that already has a parent is added to
        // another group, so the old parent is emptied first. That clears every child of the old
        // parent, not only the banner.
        ViewParent parent = ad.getBannerView().getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) ad.getBannerView().getParent()).removeAllViews();
        }
        // Reported before addView, matching the order used for the full-screen formats.
        notifyCallAdShow(unitId, getAdRequestId(unitId), false);
        adContainer.addView(ad.getBannerView(), layoutParams);
    }

    @Override
    public void doShowInterstitialBiddingAd(Activity activity, String unitId, PAGInterstitialAd ad) {
        LogUtil.i(TAG, "showInterstitialAd: " + unitId);

        final Bundle eventBundle = Utils.getAdUnitBundle(ad);
        ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public void onAdShowed() {
                LogUtil.i(TAG, "InterstitialAd onAdShowed " + unitId);
                notifyAdShowReceived(unitId, getAdRequestId(unitId), true, eventBundle);
            }

            @Override
            public void onAdClicked() {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "InterstitialAd onAdClicked " + unitId);
                }
                notifyAdClick(unitId, getAdRequestId(unitId));
            }

            @Override
            public void onAdDismissed() {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "InterstitialAd onAdDismissed " + unitId);
                }
                notifyAdClose(unitId, getAdRequestId(unitId), new Bundle());
            }
        });

        if (activity == null) {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        notifyCallAdShow(unitId, getAdRequestId(unitId), false);
        ad.show(activity);
    }


    @Override
    public void doShowRewardBiddingAd(Activity activity, String unitId, PAGRewardedAd ad) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "showAppOpenAd: " + unitId);
        }

        final Bundle eventBundle = Utils.getAdUnitBundle(ad);

        ad.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
            @Override
            public void onAdShowed() {
                LogUtil.i(TAG, "reward onAdShowed " + unitId);
                notifyAdShowReceived(unitId, getAdRequestId(unitId), true, eventBundle);
            }

            @Override
            public void onAdClicked() {
                LogUtil.i(TAG, "reward onAdClicked " + unitId);
                notifyAdClick(unitId, getAdRequestId(unitId));
            }

            @Override
            public void onAdDismissed() {
                LogUtil.i(TAG, "reward onAdDismissed " + unitId);
                notifyAdClose(unitId, getAdRequestId(unitId), new Bundle());
            }

            // A failed reward is ignored, so no event is reported for it.
            @Override
            public void onUserEarnedRewardFail(int i, String s) {

            }

            // Each reward grant from the SDK reports rewarded video completion once, ignoring the
            // reward item's contents.
            @Override
            public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
                notifyRewardedVideoCompleted(unitId, getAdRequestId(unitId), eventBundle);
            }
        });

        if (activity == null) {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        notifyCallAdShow(unitId, getAdRequestId(unitId), false);
        ad.show(activity);
    }

    @Override
    public HashSet<String> getAdShowActivitySet() {
        HashSet<String> set = new HashSet<>();
        set.add("com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTDelegateActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity");

        set.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity");

        set.add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity");
        set.add("com.bytedance.sdk.openadsdk.activity.TTAdActivity");
        return set;
    }

    @Override
    public String getPlatform() {
        return Platform.PANGLE.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "7.8.0.9.0";
    }

    @Override
    public void initSdk(final Application application,
                        AdOptions adOptions,
                        String appId,
                        Map<String, Object> extraMap,
                        final IInitListener initListener) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "init pangle : " + appId);
        }
        PAGSdk.init(application, buildNewConfig(appId, application), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                LogUtil.i(TAG, "init pangle success: ");
                initListener.onSuccess();
            }

            @Override
            public void fail(int code, String msg) {
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "init pangle fail: " + code);
                }
                initListener.onError(Utils.convertAdapterInitError(code, msg));
            }
        });
    }


    @Override
    public boolean runBidOnMainThread() {
        return false;
    }

    @Override
    public boolean runInitOnMainThread() {
        return false;
    }

    @Override
    public boolean runLoadOnMainThread() {
        return false;
    }


    @Override
    public void setBiddingResult(String unitId, boolean isWin, ResponseBidResult bidResult) {
        try {
            PAGClientBidding biddingAd = (PAGClientBidding) mBiddingCacheMaps.get(unitId);
            if (biddingAd == null) {
                biddingAd = (PAGClientBidding) mCacheMaps.get(unitId);
            }
            if (biddingAd == null) {
                LogUtil.i(TAG, "setBiddingResult return biddingAd is null");
                return;
            }
            if (isWin) {
                biddingAd.win(bidResult.getSecondEcpm());
            } else {
                biddingAd.loss(bidResult.getWinEcpm(), "102", bidResult.getWinPlatform());
            }
            if (LogUtil.isShowLog()) {
                LogUtil.i(TAG, "setBiddingResult：" + "adUnitId：" + unitId + " success：" + isWin + " Platform：" + bidResult.getWinPlatform() + " ecpm：" + bidResult.getSecondEcpm());
            }
        } catch (Throwable e) {

        }
    }
}
