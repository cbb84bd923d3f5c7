/*
 * Connects the BidMachine SDK to the mediation layer for banner, interstitial and rewarded ads in
 * two phases. A doLoad*BiddingRequest method builds a BidMachine request for the ad unit, keeps it
 * in mRefAdRequestMaps and starts the auction, and its listener reports bid success or failure. A
 * later doLoad*BiddingAd call takes the request stored in the inherited mAdRequestMap, creates the
 * matching ad object, keeps it in mRefAdCacheMaps and loads it. The ad's listener passes load,
 * impression, click, close, reward and error events on through the inherited notify methods. The
 * doShow methods display a loaded ad, setBiddingResult reports the auction outcome back to the
 * request, and destroyAd releases the objects the maps drop.
 */
package com.minovex.adsdk.inhouse.mediation.bidmachine;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.ResponseBidResult;
import com.minovex.adsdk.inhouse.mediation.SharedProxy;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;
import com.minovex.adsdk.inhouse.mediation.utils.LogUtil;

import ads.interstitial.InterstitialAd2;
import ads.interstitial.InterstitialRequest;

import io.bidmachine.AdFullScreenListener;
import io.bidmachine.AdListener;
import io.bidmachine.AdRequest;
import io.bidmachine.AdRewardedListener;
import io.bidmachine.AdView;
import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineAd;
import io.bidmachine.FullScreenAdObject;
import io.bidmachine.banner.BannerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import rewarded.RewardedAd2;
import rewarded.RewardedRequest;

import params.AdExtraParams;

import models.AdParams;
import models.AuctionResult;

import errors.AdErrorInfo;

import banner.BannerRequest;

public class BidMachineAdapter extends BidMachineMediationAdapter {
    private static final String TAG = "BidMachineAdapter";

    /**
     * Request built for each ad unit id, kept so it stays referenced while the auction runs. The
     * interstitial and rewarded paths destroy the previous entry before replacing it, and a failed
     * auction removes and destroys its entry.
     */
    private final Map<String, Object> mRefAdRequestMaps = new HashMap<>();// placementId -> Request for Bidding
    /**
     * Ad object created for each ad unit id by the load methods. A failed load removes and
     * destroys its entry, and the interstitial and rewarded loads also destroy the previous entry
     * before storing a new one.
     */
    private final Map<String, Object> mRefAdCacheMaps = new HashMap<>(); // placementId -> ads cache object

    /**
     * Ignores the unit id and the show flag, and releases the ad exactly as destroyAd does.
     */
    @Override
    public void destroyAd2(String adUnitId, Object ad, boolean isShow) {
        destroyAd(ad);
    }

    /**
     * Releases one SDK object according to its runtime type, and ignores null and unrecognized
     * types. Full-screen ads return right after destroy, while a banner view and a request are
     * each checked in turn.
     */
    @Override
    public void destroyAd(Object ad) {
        if (ad != null) {
            if (ad instanceof InterstitialAd2) {
                ((InterstitialAd2) ad).destroy();
                return;
            }

            if (ad instanceof RewardedAd2) {
                ((RewardedAd2) ad).destroy();
                return;
            }

            if (ad instanceof BannerView) {
                ((BannerView) ad).destroy();
            }

            if (ad instanceof AdRequest) {
                ((AdRequest) ad).destroy();
            }
        }
    }

    /**
     * Loads a banner for a bid obtained earlier. The view is created, stored and given a listener
     * before load is called, so every callback can find and clear the cache entry. This path keeps
     * the adRequestId passed in, rather than looking it up on each callback.
     */
    @Override
    public void doLoadBannerBiddingAd(final String adUnitId, final String adRequestId) {
        Object objectRequest = mAdRequestMap.get(adUnitId);
        // Any value that is not a BannerRequest, null included, means there is no usable bid, so
        // the load fails at once without touching the cache.
        if (!(objectRequest instanceof BannerRequest)) {
            notifyLoadError(adUnitId, adRequestId, AdError.AdLoadFail.createExtraMsgError("bid is null"));
            return;
        }

        final BannerRequest bannerRequest = (BannerRequest) objectRequest;
        // create ads new cache object
        AdView ad = new BannerView(getApplicationCtx());
        // map save ref
        mRefAdCacheMaps.put(adUnitId, ad);

        ad.setListener(new AdListener<BannerView>() {

            @Override
            public void onAdLoaded(@NonNull BannerView adView) {
                LogUtil.i(TAG, "Banner onAdLoaded: " + adUnitId);
                notifyLoadSuccess(adView, adUnitId, adRequestId, Utils.getAdUnitBundle(bannerRequest));
            }

            @Override
            public void onAdLoadFailed(@NonNull BannerView adView, @NonNull AdErrorInfo adErrorInfo) {
                LogUtil.i(TAG, "Banner onAdLoaded: " + adUnitId);
                // Removing the entry before destroying it keeps a failed view from being handed
                // out later. destroyAd ignores the null returned when the entry is already gone.
                destroyAd(mRefAdCacheMaps.remove(adUnitId));
                notifyLoadError(adUnitId, adRequestId, Utils.getAdError(adErrorInfo));
            }

            @Override
            public void onAdImpression(@NonNull BannerView adView) {
                LogUtil.i(TAG, "Banner onAdImpression: " + adUnitId);
                // The impression bundle is built from the view, while load success builds it from
                // the request.
                notifyAdShowReceived(adUnitId, adRequestId, true, Utils.getAdUnitBundle(adView));
            }

            @Override
            public void onAdClicked(@NonNull BannerView adView) {
                LogUtil.i(TAG, "Banner onAdClicked: " + adUnitId);
                notifyAdClick(adUnitId, adRequestId);
            }

            // Banner expiry produces no notification.
            @Override
            public void onAdExpired(@NonNull BannerView adView) {
            }

            @Override
            public void onAdShowFailed(@NonNull BannerView adView, @NonNull AdErrorInfo throwable) {
                LogUtil.i(TAG, "Banner onAdShowFailed: " + adUnitId + ",error: " + throwable.getMessage());
                notifyShowError(adUnitId, adRequestId, AdError.AdShowFail, Utils.getAdShowError(throwable).getExtraBundle());
            }
        });

        // The network request is reported before load starts, so it always comes before any load
        // callback.
        notifyNetworkRequest(adUnitId, adRequestId);
        ad.load(bannerRequest);
    }

    /**
     * Builds a banner request sized from the mediation BannerSize and starts the auction with the
     * application context. On success the request itself goes to notifyBiddingSuccess. On failure
     * the stored request is removed and destroyed before the failure is reported.
     */
    @Override
    public void doLoadBannerBiddingRequest(RequestAd request, BannerSize size) {
        final String adUnitId = request.getUnitId();
        final String adRequestId = request.getAdRequestId();
        LogUtil.i(TAG, "doLoadBannerBiddingRequest: " + adUnitId);

        BannerRequest.BannerRequestBuilder builder = new BannerRequest.BannerRequestBuilder();
        BannerRequest bannerRequest = builder
                .setPlacementId(adUnitId)
                .setSize(Utils.getBannerSize(size))
                .setListener(new AdRequest.AdRequestListener<BannerRequest>() {
                    @Override
                    public void onRequestSuccess(@NonNull BannerRequest request, @NonNull AuctionResult result) {
                        notifyBiddingSuccess(request, adUnitId, adRequestId, Utils.getAdUnitBundle(request));
                    }

                    @Override
                    public void onRequestFailed(@NonNull BannerRequest request, @NonNull AdErrorInfo adErrorInfo) {
                        destroyAd(mRefAdRequestMaps.remove(adUnitId));
                        notifyBiddingFail(adUnitId, adRequestId, Utils.getAdBiddingError(adErrorInfo));
                    }

                    // Request expiry produces no notification.
                    @Override
                    public void onRequestExpired(@NonNull BannerRequest request) {
                    }
                }).build();

        // save ref
        mRefAdRequestMaps.put(adUnitId, bannerRequest);
        // The map entry is written before the request starts, so even a fast failure callback can
        // find it and remove it.
        notifyBiddingRequest(adUnitId, adRequestId);
        bannerRequest.request(getApplicationCtx());
    }

    /**
     * Follows the same flow as the banner load, but the previous cached ad for the unit is
     * destroyed first. The request id is looked up with getAdRequestId in every callback, so each
     * event carries whatever id is current for the unit when it fires.
     */
    @Override
    public void doLoadInterstitialBiddingAd(final String adUnitId) {
        Object objectRequest = mAdRequestMap.get(adUnitId);
        if (!(objectRequest instanceof InterstitialRequest)) {
            notifyLoadError(adUnitId, getAdRequestId(adUnitId), AdError.AdLoadFail.createExtraMsgError("bid is null"));
            return;
        }

        // Clears any interstitial left from an earlier load, so the cache holds one ad object per
        // unit.
        destroyAd(mRefAdCacheMaps.remove(adUnitId));

        final InterstitialRequest interstitialRequest = (InterstitialRequest) objectRequest;

        BidMachineAd<InterstitialAd2,
                InterstitialRequest,
                FullScreenAdObject<InterstitialRequest>,
                AdParams,
                AdExtraParams,
                Object> ad = new InterstitialAd2(getApplicationCtx());

        // map save ref
        mRefAdCacheMaps.put(adUnitId, ad);

        // A single local class implements both listener interfaces, so one setListener call
        // receives load, show and close events.
        class InterstitialAdListener2 implements AdListener<InterstitialAd2>, AdFullScreenListener<InterstitialAd2> {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd2 interstitialAd2) {
                LogUtil.i(TAG, "InterstitialAd onAdLoaded: " + adUnitId);
                notifyLoadSuccess(interstitialAd2, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(interstitialRequest));
            }

            @Override
            public void onAdLoadFailed(@NonNull InterstitialAd2 interstitialAd2, @NonNull AdErrorInfo adErrorInfo) {
                LogUtil.i(TAG, "InterstitialAd onAdLoadFailed: " + adUnitId);
                destroyAd(mRefAdCacheMaps.remove(adUnitId));
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), Utils.getAdError(adErrorInfo));
            }

            @Override
            public void onAdImpression(@NonNull InterstitialAd2 interstitialAd2) {
                LogUtil.i(TAG, "InterstitialAd onAdImpression1: " + adUnitId);
                notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, Utils.getAdUnitBundle(interstitialAd2));
            }

            @Override
            public void onAdClicked(@NonNull InterstitialAd2 interstitialAd2) {
                LogUtil.i(TAG, "InterstitialAd onAdClicked: " + adUnitId);
                notifyAdClick(adUnitId, getAdRequestId(adUnitId));
            }

            @Override
            public void onAdExpired(@NonNull InterstitialAd2 interstitialAd2) {
                LogUtil.i(TAG, "InterstitialAd onAdExpired: " + adUnitId);
                // An expired interstitial is reported as a load error with Timeout, and its cache
                // entry is left in place.
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), AdError.Timeout);
            }

            @Override
            public void onAdShowFailed(@NonNull InterstitialAd2 interstitialAd2, @NonNull AdErrorInfo adErrorInfo) {
                LogUtil.i(TAG, "InterstitialAd onAdShowFailed: " + adUnitId);
                // The show error bundle starts from the ad's unit bundle and adds the SDK error
                // code and message as strings. The banner and rewarded paths use the bundle from
                // getAdShowError instead.
                Bundle bundle = Utils.getAdUnitBundle(interstitialAd2);
                bundle.putString("error_code", String.valueOf(adErrorInfo.getCode()));
                bundle.putString("error_message", adErrorInfo.getMessage());
                notifyShowError(adUnitId, getAdRequestId(adUnitId), AdError.AdShowFail, bundle);
            }

            @Override
            public void onAdClosed(@NonNull InterstitialAd2 interstitialAd2, boolean b) {
                LogUtil.i(TAG, "InterstitialAd onAdClosed: " + adUnitId);
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }
        }
        ad.setListener(new InterstitialAdListener2());

        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        ad.load(interstitialRequest);
    }

    /**
     * Starts an interstitial auction for the unit. Any previous request for the unit is first
     * removed from the map and destroyed.
     */
    @Override
    public void doLoadInterstitialBiddingRequest(String adUnitId) {
        LogUtil.i(TAG, "doLoadInterstitialBiddingRequest: " + adUnitId);
        destroyAd(mRefAdRequestMaps.remove(adUnitId));

        InterstitialRequest.InterstitialRequestBuilder builder =
                new InterstitialRequest.InterstitialRequestBuilder();

        InterstitialRequest interstitialRequest = builder
                .setPlacementId(adUnitId)
                .setListener(new AdRequest.AdRequestListener<InterstitialRequest>() {
                    @Override
                    public void onRequestExpired(@NonNull InterstitialRequest request) {
                    }

                    @Override
                    public void onRequestSuccess(@NonNull InterstitialRequest request, @NonNull AuctionResult result) {
                        notifyBiddingSuccess(request, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(request));
                    }

                    @Override
                    public void onRequestFailed(@NonNull InterstitialRequest request, @NonNull AdErrorInfo adErrorInfo) {
                        destroyAd(mRefAdRequestMaps.remove(adUnitId));
                        notifyBiddingFail(adUnitId, getAdRequestId(adUnitId), Utils.getAdBiddingError(adErrorInfo));
                    }
                }).build();

        // save ref
        mRefAdRequestMaps.put(adUnitId, interstitialRequest);
        notifyBiddingRequest(adUnitId, getAdRequestId(adUnitId));
        interstitialRequest.request(getApplicationCtx());
    }

    /**
     * Mirrors the interstitial load but uses a RewardedAd2, whose listener also handles the reward
     * callback.
     */
    @Override
    public void doLoadRewardBiddingAd(final String adUnitId) {
        Object objectRequest = mAdRequestMap.get(adUnitId);
        if (!(objectRequest instanceof RewardedRequest)) {
            notifyLoadError(adUnitId, getAdRequestId(adUnitId), AdError.AdLoadFail.createExtraMsgError("bid is null"));
            return;
        }

        destroyAd(mRefAdCacheMaps.remove(adUnitId));

        final RewardedRequest rewardedRequest = (RewardedRequest) objectRequest;

        BidMachineAd<RewardedAd2, RewardedRequest,
                FullScreenAdObject<RewardedRequest>,
                AdParams, AdExtraParams, Object> ad = new RewardedAd2(getApplicationCtx());

        // map save ref
        mRefAdCacheMaps.put(adUnitId, ad);

        class RewardedAdListener implements AdListener<RewardedAd2>, AdFullScreenListener<RewardedAd2>,
                AdRewardedListener<RewardedAd2> {

            /**
             * Closing reports only the close, whether or not finished is true. The reward is
             * reported separately by onAdRewarded.
             */
            @Override
            public void onAdClosed(@NonNull RewardedAd2 rewarded, boolean finished) {
                LogUtil.i(TAG, "AdRewarded onAdClosed: " + adUnitId);
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd2 rewarded) {
                LogUtil.i(TAG, "AdRewarded onAdLoaded: " + adUnitId);
                notifyLoadSuccess(rewarded, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(rewardedRequest));
            }

            @Override
            public void onAdLoadFailed(@NonNull RewardedAd2 rewarded, @NonNull AdErrorInfo adErrorInfo) {
                LogUtil.i(TAG, "AdRewarded onAdLoadFailed: " + adUnitId);
                destroyAd(mRefAdCacheMaps.remove(adUnitId));
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), Utils.getAdError(adErrorInfo));
            }

            @Override
            public void onAdImpression(@NonNull RewardedAd2 rewarded) {
                LogUtil.i(TAG, "AdRewarded onAdImpression: " + adUnitId);
                notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, Utils.getAdUnitBundle(rewarded));
            }

            @Override
            public void onAdClicked(@NonNull RewardedAd2 rewarded) {
                LogUtil.i(TAG, "AdRewarded onAdClicked: " + adUnitId);
                notifyAdClick(adUnitId, getAdRequestId(adUnitId));
            }

            @Override
            public void onAdExpired(@NonNull RewardedAd2 rewarded) {
                LogUtil.i(TAG, "AdRewarded onAdExpired: " + adUnitId);
                // As with interstitials, expiry is reported as a Timeout load error and the cached
                // ad stays in the map.
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), AdError.Timeout);
            }

            @Override
            public void onAdShowFailed(@NonNull RewardedAd2 rewarded, @NonNull AdErrorInfo adErrorInfo) {
                LogUtil.i(TAG, "AdRewarded onAdShowFailed: " + adUnitId);
                notifyShowError(adUnitId, getAdRequestId(adUnitId), AdError.AdShowFail, Utils.getAdShowError(adErrorInfo).getExtraBundle());
            }

            /**
             * The reward reaches the mediation layer as a rewarded video completion with an empty
             * bundle.
             */
            @Override
            public void onAdRewarded(@NonNull RewardedAd2 rewarded) {
                LogUtil.i(TAG, "AdRewarded onAdExpired: " + adUnitId);
                notifyRewardedVideoCompleted(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }
        }

        ad.setListener(new RewardedAdListener());

        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        ad.load(rewardedRequest);
    }

    /**
     * Works like the interstitial auction, but builds a RewardedRequest for the unit.
     */
    @Override
    public void doLoadRewardBiddingRequest(String adUnitId) {
        LogUtil.i(TAG, "doLoadRewardBiddingRequest: " + adUnitId);
        destroyAd(mRefAdRequestMaps.remove(adUnitId));

        RewardedRequest.RewardedRequestBuilder builder =
                new RewardedRequest.RewardedRequestBuilder();

        RewardedRequest rewardedRequest = builder
                .setPlacementId(adUnitId)
                .setListener(new AdRequest.AdRequestListener<RewardedRequest>() {
                    @Override
                    public void onRequestExpired(@NonNull RewardedRequest request) {
                    }

                    @Override
                    public void onRequestSuccess(@NonNull RewardedRequest request, @NonNull AuctionResult result) {
                        notifyBiddingSuccess(request, adUnitId, getAdRequestId(adUnitId), Utils.getAdUnitBundle(request));
                    }

                    @Override
                    public void onRequestFailed(@NonNull RewardedRequest request, @NonNull AdErrorInfo adErrorInfo) {
                        destroyAd(mRefAdRequestMaps.remove(adUnitId));
                        notifyBiddingFail(adUnitId, getAdRequestId(adUnitId), Utils.getAdBiddingError(adErrorInfo));
                    }
                }).build();

        // save ref
        mRefAdRequestMaps.put(adUnitId, rewardedRequest);
        notifyBiddingRequest(adUnitId, getAdRequestId(adUnitId));
        rewardedRequest.request(getApplicationCtx());
    }

    /**
     * Shows a loaded banner. It makes the ad and the container visible, empties the container, and
     * adds the ad centered at full width with wrapped height.
     */
    @Override
    public void doShowBannerBiddingAd(String adUnitId, BannerView ad, ViewGroup container) {
        ad.setVisibility(View.VISIBLE);
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // Emptying the container first means a banner that was already in it has no parent by the
        // time of the check below.
        container.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        //if already attached to a parent, clear that parent
        if (ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeAllViews();
        }

        // The show call is reported before the view is added to the container.
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        container.addView(ad, layoutParams);
    }

    /**
     * Reports the show call, then asks the ad to show itself. The activity argument is not used.
     */
    @Override
    public void doShowInterstitialBiddingAd(Activity activity, String adUnitId, InterstitialAd2 ad) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "doShowInterstitialBiddingAd: " + adUnitId);
        }
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        ad.show();
    }

    /**
     * Works the same as the interstitial show, but for a rewarded ad.
     */
    @Override
    public void doShowRewardBiddingAd(Activity activity, String adUnitId, RewardedAd2 ad) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "doShowRewardBiddingAd: " + adUnitId);
        }
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        ad.show();
    }

    /**
     * Returns a new set on each call, so callers can change it freely. The set holds the class
     * names of four BidMachine activities.
     */
    @Override
    public HashSet<String> getAdShowActivitySet() {
        HashSet<String> activitySet = new HashSet<>();
        activitySet.add("io.bidmachine.nativead.view.VideoPlayerActivity");
        activitySet.add("io.bidmachine.rendering.ad.fullscreen.FullScreenActivity");
        activitySet.add("io.bidmachine.iab.mraid.MraidActivity");
        activitySet.add("io.bidmachine.iab.vast.activity.VastActivity");
        return activitySet;
    }

    /**
     * The platform name comes from the shared Platform enum, and the version below is a fixed
     * string.
     */
    @Override
    public String getPlatform() {
        return Platform.BIDMACHINE.getName();
    }

    @Override
    public String getPlatformVersion() {
        return "3.5.1.0";
    }

    /**
     * The bid, init and load thread flags all return false.
     */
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

    /**
     * Applies the debug and test flags from options, plus fixed COPPA, consent and GDPR settings,
     * before initialize is called. This order ensures they are set when the SDK starts.
     */
    @Override
    public void initSdk(Application application, AdOptions options, String appId,
                        Map<String, Object> configs, IInitListener listener) {
        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "initSdk, appId = " + appId);
        }
        BidMachine.setLoggingEnabled(options.isDebug());
        BidMachine.setTestMode(options.isTestMode());
        BidMachine.setCoppa(false);
        BidMachine.setConsentConfig(true, null);
        BidMachine.setSubjectToGDPR(true);
        // The privacy string is chosen from the agreement flag: agreed gives 1YNN, otherwise 1YYN.
        String usPrivacyString = options.isUSPrivacyAgreed() ? "1YNN" : "1YYN";
        LogUtil.i(TAG, "init usPrivacyAgreed : " + options.isUSPrivacyAgreed() + ", usPrivacyString : " + usPrivacyString);
        BidMachine.setUSPrivacyString(usPrivacyString);
        // The same string is also written to the default shared store under IABUSPrivacy_String,
        // so code that reads that store sees the value set here.
        SharedProxy.getDefaultSharedProxy(application).setString("IABUSPrivacy_String", usPrivacyString);
        // listener.onSuccess runs from the initialize completion callback, after all the settings
        // above have been applied.
        BidMachine.initialize(application, appId, () -> {
            LogUtil.i(TAG, "BidMachine Init Successful");
            listener.onSuccess();
        });
    }

    /**
     * Interstitials, rewarded ads and banners count as valid only when their canShow returns true.
     * Any other object, null included, counts as valid.
     */
    @Override
    public boolean isValid(Object ad) {
        if (ad instanceof InterstitialAd2) {
            return ((InterstitialAd2) ad).canShow();
        }

        if (ad instanceof RewardedAd2) {
            return ((RewardedAd2) ad).canShow();
        }

        if (ad instanceof BannerView) {
            return ((BannerView) ad).canShow();
        }
        return true;
    }

    /**
     * Reports the mediation auction outcome to the request stored in mAdRequestMap under the given
     * key. A win calls notifyMediationWin, and a loss passes the winning platform and eCPM to
     * notifyMediationLoss. Anything else under the key is only logged.
     */
    @Override
    public void setBiddingResult(String adPlatform, boolean result, ResponseBidResult responseBidResult) {
        // Every Throwable is swallowed here, including one raised by a null responseBidResult on
        // the loss or logging path, so the caller never sees a failure.
        try {
            Object requestAd = mAdRequestMap.get(adPlatform);
            if (requestAd instanceof AdRequest) {
                AdRequest adRequest = (AdRequest) requestAd;
                if (result) {
                    ((AdRequest) requestAd).notifyMediationWin();
                } else {
                    adRequest.notifyMediationLoss(responseBidResult.getWinPlatform(), responseBidResult.getWinEcpm());
                }
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "setBiddingResult：adUnitId：" + adPlatform + " result：" + result + " Platform：" + responseBidResult.getWinPlatform() + " ecpm：" + responseBidResult.getWinEcpm());
                }
            } else {
                LogUtil.i(TAG, "setBiddingResult adRequest is null");
            }
        } catch (Throwable ignore) {
        }
    }
}
