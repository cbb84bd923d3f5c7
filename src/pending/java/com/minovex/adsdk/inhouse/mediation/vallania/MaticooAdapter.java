/*
 * Connects the Maticoo network to the mediation layer. initSdk starts the network, and each doLoad
 * method registers a listener, reports the network request and starts a load. Each listener turns
 * network callbacks into the base class notify calls for load, show, click, close and reward.
 * Loaded banners are handed on as BannerAd objects and full-screen ads as the MaticooIds from the
 * callback. The base class caches whichever object it receives until the matching doShow method
 * runs, and destroyAd tells the two kinds apart by type.
 */
package com.minovex.adsdk.inhouse.mediation.vallania;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.maticoo.sdk.InitConfiguration;
import com.maticoo.sdk.ad.banner.BannerAd;
import com.maticoo.sdk.ad.banner.BannerAdListener;
import com.maticoo.sdk.ad.banner.BannerAdOptions;
import com.maticoo.sdk.ad.interstitial.InterstitialAd;
import com.maticoo.sdk.ad.interstitial.InterstitialAdListener;
import com.maticoo.sdk.ad.video.RewardedVideoAd;
import com.maticoo.sdk.ad.video.RewardedVideoListener;
import com.maticoo.sdk.core.InitCallback;
import com.maticoo.sdk.core.MaticooAds;
import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;
import com.minovex.adsdk.inhouse.mediation.utils.LogUtil;
import com.vallania.sdk.ads.rewardads.MaticooRewardInfo;
import com.vallania.sdk.base.common.MaticooIds;
import com.vallania.sdk.flow.model.ComponentError;

import java.util.HashSet;
import java.util.Map;

public class MaticooAdapter extends MaticooMediationAdapter {

    private static final String TAG = "MaticooAdapter";

    @Override
    public String getPlatform() {
        return Platform.MATICOO.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "2.0.5.0.0";
    }

    @Override
    public void initSdk(Application context, AdOptions adOptions, String platformId, Map<String, Object> configMap, IInitListener initListener) {
        // The platformId becomes the app key, and network logging follows the same debug flag that
        // gates LogUtil.
        InitConfiguration configuration = new InitConfiguration.Builder()
                .appKey(platformId)
                .logEnable(LogUtil.isShowLog())
                .build();
        // GDPR consent is always passed as granted, whatever adOptions holds.
        MaticooAds.setGDPRConsent(true);

        // Do-not-track is the inverse of US privacy agreement: when the user has not agreed,
        // do-not-track is switched on.
        MaticooAds.setDoNotTrackStatus(!adOptions.isUSPrivacyAgreed());
        LogUtil.i(TAG, "init usPrivacyAgreed : " + adOptions.isUSPrivacyAgreed() + ", doNotTrackStatus : " + !adOptions.isUSPrivacyAgreed());

        MaticooAds.init(configuration, new InitCallback() {

            @Override
            public void onError(ComponentError error) {
                LogUtil.i(TAG, "MaticooAdapter init error: " + error.getMessage());
                // The network's code and message are folded into one text, so the caller receives
                // a single AdapterInitFail.
                initListener.onError(AdError.AdapterInitFail.createExtraMsgError("errorCode=" + error.getErrorCode() + " , msg :" + error.getMessage()));
            }

            @Override
            public void onSuccess() {
                LogUtil.i(TAG, "MaticooAdapter init success");
                initListener.onSuccess();
            }
        });
    }

    /**
     * All three hooks return false, so none of init, bidding or loading asks for the main thread.
     */
    @Override
    public boolean runInitOnMainThread() {
        return false;
    }

    @Override
    public boolean runBidOnMainThread() {
        return false;
    }

    @Override
    public boolean runLoadOnMainThread() {
        return false;
    }

    @Override
    public BannerAd doLoadBannerAd(final String adUnitId, final String adRequestId, BannerSize bannerSize, Map<String, Object> extras) {
        BannerAdOptions.Builder builder = new BannerAdOptions.Builder(adUnitId);
        // Auto refresh is turned off; this adapter starts each load itself through loadAd below.
        builder.setAutoRefresh(false);
        BannerAd bannerAd = new BannerAd(getApplicationCtx(), builder.build());
        bannerAd.setAdListener(new BannerAdListener() {
            @Override
            public void onBannerAdReady(MaticooIds maticooIds, View view) {
                LogUtil.i(TAG, "maticoo banner onAdLoaded: " + adUnitId);
                // The BannerAd itself, not the callback's view, is passed as the loaded object, so
                // the base class caches it and later hands the same instance to doShowBannerAd and
                // destroyAd.
                MaticooAdapter.this.notifyLoadSuccess(bannerAd, adUnitId, adRequestId, new Bundle());
            }

            // Banner close events are ignored; no notifyAdClose is sent for banners.
            @Override
            public void onBannerAdClosed(MaticooIds maticooIds) {

            }

            @Override
            public void onBannerAdClicked(MaticooIds maticooIds) {
                LogUtil.i(TAG, "matico banner clicked: " + adUnitId);
                MaticooAdapter.this.notifyAdClick(adUnitId, adRequestId, new Bundle());
            }

            @Override
            public void onBannerAdShowFailed(MaticooIds maticooIds, ComponentError error) {
                LogUtil.i(TAG, "matico banner show fail: " + adUnitId);
                // Two errors go out: a generic AdShowFail carrying the network message, and the
                // value Utils.getAdShowError builds from the same ComponentError.
                MaticooAdapter.this.notifyShowError(adUnitId, adRequestId, AdError.AdShowFail.createExtraMsgError(error.getMessage()), Utils.getAdShowError(error));
            }

            @Override
            public void onBannerAdFailed(MaticooIds maticooIds, ComponentError error) {
                LogUtil.i(TAG, "matico banner load fail: " + adUnitId + ",errorCode:" + error.getErrorCode() + ",errorMsg:" + error.getMessage() + ",internalMsg:" + error.getInternalMessage());
                MaticooAdapter.this.notifyLoadError(adUnitId, adRequestId, Utils.getAdLoadError(error));
            }

            @Override
            public void onBannerAdShow(MaticooIds maticooIds) {
                LogUtil.i(TAG, "matico banner show success: " + adUnitId);
                // The flag is true in every show callback of this adapter, for banners and
                // full-screen ads alike.
                MaticooAdapter.this.notifyAdShowReceived(adUnitId, adRequestId, true, new Bundle());
            }
        });
        // The request is reported before loadAd, so it is already recorded if a callback arrives
        // during the load call.
        notifyNetworkRequest(adUnitId, adRequestId);
        bannerAd.loadAd();
        // The banner is returned as soon as loading starts; success or failure arrives later
        // through the listener.
        return bannerAd;
    }

    @Override
    public void doLoadInterstitialAd(final String adUnitId, final String adRequestId) {
        LogUtil.i(TAG, "doLoadInterstitialAd: " + adUnitId);
        // The interstitial listener is registered against the ad unit id, not an ad object,
        // because loading and showing are both addressed by unit id.
        InterstitialAd.setAdListener(adUnitId, new InterstitialAdListener() {
            @Override
            public void onAdLoadSuccess(MaticooIds maticooIds) {

                LogUtil.i(TAG, "doLoadInterstitialAd onAdLoadSuccess: " + adUnitId);
                // The MaticooIds from the callback serves as the cached object, and destroyAd
                // later recognises it so it can destroy the ad by unit id.
                MaticooAdapter.this.notifyLoadSuccess(maticooIds, adUnitId, adRequestId, new Bundle());
            }

            @Override
            public void onAdLoadFailed(MaticooIds maticooIds, ComponentError error) {

                LogUtil.i(TAG, "doLoadInterstitialAd onAdLoadFailed: " + adUnitId + ", error code: " + error.getErrorCode() + ", error message: " + error.getMessage());
                MaticooAdapter.this.notifyLoadError(adUnitId, adRequestId, Utils.getAdLoadError(error));
            }

            @Override
            public void onAdDisplayed(MaticooIds maticooIds) {
                LogUtil.i(TAG, "doLoadInterstitialAd onAdDisplayed: " + adUnitId);
                MaticooAdapter.this.notifyAdShowReceived(adUnitId, adRequestId, true, new Bundle());
            }

            @Override
            public void onAdDisplayFailed(MaticooIds maticooIds, ComponentError error) {
                LogUtil.i(TAG, "doLoadInterstitialAd onAdDisplayFailed: " + adUnitId + ", error code: " + error.getErrorCode() + ", error message: " + error.getMessage());
                MaticooAdapter.this.notifyShowError(adUnitId, adRequestId, AdError.AdShowFail.createExtraMsgError(error.getMessage()), Utils.getAdShowError(error));
            }

            @Override
            public void onAdClicked(MaticooIds maticooIds) {
                LogUtil.i(TAG, "doLoadInterstitialAd onAdClicked: " + adUnitId);
                MaticooAdapter.this.notifyAdClick(adUnitId, adRequestId, new Bundle());
            }

            @Override
            public void onAdClosed(MaticooIds maticooIds) {
                LogUtil.i(TAG, "doLoadInterstitialAd onAdClosed: " + adUnitId);
                MaticooAdapter.this.notifyAdClose(adUnitId, adRequestId, new Bundle());
            }
        });
        notifyNetworkRequest(adUnitId, adRequestId);
        InterstitialAd.loadAd(adUnitId);
    }

    @Override
    public void doLoadRewardAd(final String adUnitId, final String adRequestId) {
        LogUtil.i(TAG, "doLoadRewardAd: " + adUnitId);
        // This follows the same structure as the interstitial load, with two extra callbacks for
        // completion and reward.
        RewardedVideoAd.setAdListener(adUnitId, new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdLoadSuccess(MaticooIds maticooIds) {
                LogUtil.i(TAG, "doLoadRewardAd onRewardedVideoAdLoadSuccess: " + adUnitId);
                MaticooAdapter.this.notifyLoadSuccess(maticooIds, adUnitId, adRequestId, new Bundle());
            }

            @Override
            public void onRewardedVideoAdLoadFailed(MaticooIds maticooIds, ComponentError error) {
                LogUtil.i(TAG, "doLoadRewardAd onRewardedVideoAdLoadFailed: " + adUnitId + ", error code: " + error.getErrorCode() + ", error message: " + error.getMessage());
                MaticooAdapter.this.notifyLoadError(adUnitId, adRequestId, Utils.getAdLoadError(error));
            }

            @Override
            public void onRewardedVideoAdShowed(MaticooIds maticooIds) {
                LogUtil.i(TAG, "doLoadRewardAd onRewardedVideoAdShowed: " + adUnitId);
                MaticooAdapter.this.notifyAdShowReceived(adUnitId, adRequestId, true, new Bundle());
            }

            @Override
            public void onRewardedVideoAdShowFailed(MaticooIds maticooIds, ComponentError error) {
                LogUtil.i(TAG, "doLoadRewardAd onRewardedVideoAdShowFailed: " + adUnitId + ", error code: " + error.getErrorCode() + ", error message: " + error.getMessage());
                MaticooAdapter.this.notifyShowError(adUnitId, adRequestId, AdError.AdShowFail.createExtraMsgError(error.getMessage()), Utils.getAdShowError(error));
            }

            @Override
            public void onRewardedVideoAdClicked(MaticooIds maticooIds) {
                LogUtil.i(TAG, "doLoadRewardAd onRewardedVideoAdClicked: " + adUnitId);
                MaticooAdapter.this.notifyAdClick(adUnitId, adRequestId, new Bundle());
            }

            @Override
            public void onRewardedVideoAdClosed(MaticooIds maticooIds) {
                LogUtil.i(TAG, "doLoadRewardAd onRewardedVideoAdClosed: " + adUnitId);
                MaticooAdapter.this.notifyAdClose(adUnitId, adRequestId, new Bundle());
            }

            @Override
            public void onRewardedVideoAdCompleted(MaticooIds maticooIds) {
                // Playback completion is only logged; the reward callback below is the one that
                // reports completion upstream.
                LogUtil.i(TAG, "doLoadRewardAd onRewardedVideoAdCompleted: " + adUnitId);
            }

            @Override
            public void onRewardedVideoAdRewarded(MaticooIds maticooIds, MaticooRewardInfo maticooRewardInfo) {
                LogUtil.i(TAG, "doLoadRewardAd onRewardedVideoAdRewarded: " + adUnitId);
                // Unlike the other callbacks, this one looks up the request id from the unit's
                // current state rather than using the adRequestId captured at load time.
                MaticooAdapter.this.notifyRewardedVideoCompleted(adUnitId, MaticooAdapter.this.getAdRequestId(adUnitId), new Bundle());
            }
        });
        notifyNetworkRequest(adUnitId, adRequestId);
        RewardedVideoAd.loadAd(adUnitId);
    }

    @Override
    public void destroyAd(String adUnitId, Object o) {
        LogUtil.i(TAG, "destroyAd: " + adUnitId + ",obj: " + o);
        // A null object matches neither instanceof check, so nothing is destroyed.
        if (o instanceof BannerAd) {
            BannerAd ad = (BannerAd) o;
            ad.destroy();
        }
        if (o instanceof MaticooIds) {
            LogUtil.i(TAG, "destroyAd invoke ");
            // Both full-screen formats are destroyed for the unit id, because both loads pass a
            // MaticooIds and this check cannot tell which load it came from.
            InterstitialAd.destroy(adUnitId);
            RewardedVideoAd.destroy(adUnitId);
        }
    }

    @Override
    public void doShowBannerAd(String adUnitId, BannerAd bannerAd, ViewGroup adContainer) {
        // The show is reported before any view work, and the false flag matches the interstitial
        // and rewarded paths.
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        LogUtil.i(TAG, "showBanner: " + adUnitId);
        bannerAd.setVisibility(View.VISIBLE);
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        // The container is emptied so that this banner is the only view in it.
        adContainer.removeAllViews();
        // The banner takes full width and its content height, centred in a FrameLayout container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Android rejects addView for a view that already has a parent, so the banner is detached
        // first; this clears every child of the old parent, not only the banner.
        if (bannerAd.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerAd.getParent()).removeAllViews();
        }
        adContainer.addView(bannerAd, params);
    }

    @Override
    public void doShowInterstitialAd(Activity activity, String adUnitId) {
        LogUtil.i(TAG, "doShowInterstitialAd:" + adUnitId);
        // A null activity ends the show with an error before notifyCallAdShow, so no show call is
        // recorded; otherwise the activity is unused, since showAd takes only the unit id.
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        InterstitialAd.showAd(adUnitId);
    }

    @Override
    public void doShowRewardAd(Activity activity, String adUnitId) {
        LogUtil.i(TAG, "doShowRewardAd:" + adUnitId);
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        RewardedVideoAd.showAd(adUnitId);
    }

    @Override
    public HashSet<String> getAdShowActivitySet() {
        // A new set is built on each call, holding one fully qualified activity class name.
        HashSet<String> set = new HashSet<>();
        set.add("com.vallania.sdk.flow.components.AdActivity");
        return set;
    }
}
