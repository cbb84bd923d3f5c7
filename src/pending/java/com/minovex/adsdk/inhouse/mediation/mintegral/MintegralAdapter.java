/*
 * Connects the Mintegral (MBridge) SDK to the mediation layer through header bidding for banner,
 * interstitial and rewarded ads. Each format runs in two steps. A doLoad...BiddingRequest call
 * asks a BidManager for a bid and reports the outcome through notifyBiddingSuccess or
 * notifyBiddingFail. A later doLoad...BiddingAd call looks up a BidResponsed in the inherited
 * mBidResponseMap by unit id and loads the creative from its bid token. SDK callbacks are turned
 * into the inherited notify methods, keyed by unit id and ad request id. initSdk must succeed
 * before interstitial or rewarded loads, because they read the AdOptions it stores.
 */
package com.minovex.adsdk.inhouse.mediation.mintegral;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.ResponseBidResult;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;
import com.minovex.adsdk.inhouse.mediation.utils.LogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * mBidResponseMap, getApplicationCtx, getAdRequestId and the notify methods used here come from
 * MintegralMediationAdapter; this class supplies only the SDK-specific calls around them.
 */
public class MintegralAdapter extends MintegralMediationAdapter {

    private static final String TAG = "MintegralAdapter";
    /**
     * Carries the BannerSize from doLoadBannerBiddingRequest to doLoadBannerBiddingAd for each
     * unit id. A second request for the same unit before its load overwrites the first size. A
     * load with no earlier request passes null to Utils.getBannerSize.
     */
    private final Map<String, BannerSize> bannerSizeCache = new HashMap<>();
    /**
     * Set only by initSdk, and only after the appKey check passes. The interstitial and rewarded
     * loads dereference it, so they depend on that call having reached this point.
     */
    private AdOptions adOptions;

    /**
     * Banner views are released. Interstitial and rewarded handlers only have their listener
     * replaced with null, which detaches this adapter's callbacks. Any other object, null
     * included, is logged and otherwise ignored.
     */
    @Override
    public void destroyAd(Object ad) {
        LogUtil.i(TAG, "destroyAd object: " + ad);
        if (ad instanceof MBBannerView) {
            ((MBBannerView) ad).release();
        } else if (ad instanceof MBBidNewInterstitialHandler) {
            ((MBBidNewInterstitialHandler) ad).setInterstitialVideoListener(null);
        }else if ( ad instanceof MBBidRewardVideoHandler){
            ((MBBidRewardVideoHandler) ad).setRewardVideoListener(null);
        }
    }

    /**
     * Second banner step: fails at once with a load error when no bid is stored for the unit.
     * Otherwise it builds an MBBannerView on the application context, sized from the cached
     * BannerSize, wires its callbacks to the notify methods, and loads it from the bid token.
     */
    @Override
    public void doLoadBannerBiddingAd(RequestAd requestAd) {
        String adUnitId = requestAd.getUnitId();
        String adReqId = requestAd.getAdRequestId();
        BidResponsed bid = mBidResponseMap.get(adUnitId);
        if (bid == null) {
            notifyLoadError(adUnitId, adReqId, AdError.AdLoadFail.createExtraMsgError("bid is null"));
            return;
        }
        // Built once from the bid and reused by the impression callback. The success callback
        // builds its own bundle so it can add creative_id without touching this one.
        Bundle bundle = Utils.getAdUnitBundle(bid);
        MBBannerView mbBannerView = new MBBannerView(getApplicationCtx());
        // remove rather than get, so each cached size is used by one load only and does not linger
        // after it.
        mbBannerView.init(Utils.getBannerSize(bannerSizeCache.remove(adUnitId)), "", adUnitId);
        // Integer.MAX_VALUE is the largest interval the int parameter can carry, which pushes the
        // view's own refresh as far off as this call allows.
        mbBannerView.setRefreshTime(Integer.MAX_VALUE);
        mbBannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {

            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onClick(MBridgeIds unitId) {
                LogUtil.i(TAG, "Banner onVideoAdClicked: " + unitId.getUnitId());
                notifyAdClick(adUnitId, adReqId);
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onLoadFailed(MBridgeIds unitId, String errorMessage) {
                LogUtil.i(TAG, "banner onVideoLoadFail: " + unitId.getUnitId());
                notifyLoadError(adUnitId, adReqId, AdError.AdLoadFail.createExtraMsgError(errorMessage));
            }

            // Reads the bid again from mBidResponseMap at callback time and adds the creative id
            // the view reports. It then hands the view itself to notifyLoadSuccess as the loaded
            // ad object.
            @Override
            public void onLoadSuccessed(MBridgeIds unitId) {
                LogUtil.i(TAG, "banner onLoadSuccess: " + unitId.getUnitId());
                Bundle b = Utils.getAdUnitBundle(mBidResponseMap.get(adUnitId));
                b.putString("creative_id", mbBannerView.getCreativeIdWithUnitId());
                notifyLoadSuccess(mbBannerView, adUnitId, adReqId, b);
            }

            // Impressions carry the bundle captured when the load started, not the one with
            // creative_id.
            @Override
            public void onLogImpression(MBridgeIds unitId) {
                LogUtil.i(TAG, "Banner onAdShow: " + unitId.getUnitId());
                notifyAdShowReceived(adUnitId, adReqId, true, bundle);
            }

            // Banner close is only logged; no notifyAdClose is sent for banners.
            @Override
            public void onCloseBanner(MBridgeIds unitId) {
                LogUtil.i(TAG, "Banner onAdClose: " + unitId.getUnitId());
            }
        });
        // The network request is recorded before loadFromBid starts the load, so it precedes any
        // load callback.
        notifyNetworkRequest(adUnitId, adReqId);
        mbBannerView.loadFromBid(bid.getBidToken());
    }

    /**
     * First banner step: caches the size for the later load and converts it with
     * Utils.getBannerSize to a width and height for BannerBidRequestParams. A bid success passes
     * the BidResponsed and its bundle to notifyBiddingSuccess. A failure message is mapped through
     * Utils.getAdBiddingError.
     */
    @Override
    public void doLoadBannerBiddingRequest(RequestAd requestAd, BannerSize size) {
        String adUnitId = requestAd.getUnitId();
        String adReqId = requestAd.getAdRequestId();
        LogUtil.i(TAG, "doLoadInterstitialBiddingRequest: " + adUnitId);
        // Stored before the bid starts, so the later load sizes the view with the same dimensions
        // that were bid on.
        bannerSizeCache.put(adUnitId, size);
        int width = Utils.getBannerSize(size).getWidth();
        int height = Utils.getBannerSize(size).getHeight();
        BidManager bidManager = new BidManager(new BannerBidRequestParams("", adUnitId, width, height));
        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String s) {
                LogUtil.i(TAG, "doLoadInterstitialBiddingRequest bid onFailed: " + s);
                notifyBiddingFail(adUnitId, adReqId, Utils.getAdBiddingError(s));
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                LogUtil.i(TAG, "doLoadInterstitialBiddingRequest bid onSuccessed: " + bidResponsed.getPrice());
                notifyBiddingSuccess(bidResponsed, adUnitId, adReqId, Utils.getAdUnitBundle(bidResponsed));
            }
        });
        // Bidding is recorded as requested before bid() is called, so the record comes before
        // either listener outcome.
        notifyBiddingRequest(adUnitId, adReqId);
        bidManager.bid();
    }

    /**
     * Interstitial load from a stored bid; fails with "bid is null" when none exists. Each
     * callback calls getAdRequestId(unitId) when it fires, so it uses the request id current for
     * the unit at that moment rather than one captured here.
     */
    @Override
    public void doLoadInterstitialBiddingAd(String unitId) {
        BidResponsed bid = mBidResponseMap.get(unitId);
        if (bid == null) {
            notifyLoadError(unitId, getAdRequestId(unitId), AdError.AdLoadFail.createExtraMsgError("bid is null"));
            return;
        }
        // Bundle captured at load start and shared by the show and show-failure callbacks.
        Bundle bundle = Utils.getAdUnitBundle(bid);
        MBBidNewInterstitialHandler mbBidInterstitialVideoHandler = new MBBidNewInterstitialHandler(getApplicationCtx(), "", unitId);
        mbBidInterstitialVideoHandler.setInterstitialVideoListener(new NewInterstitialListener() {

            @Override
            public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
                if (LogUtil.isShowLog()){
                    LogUtil.i(TAG, "InterstitialAd onLoadCampaignSuccess: " + mBridgeIds.getUnitId());
                }
            }

            // This callback, not onLoadCampaignSuccess, reports the load as successful. It
            // rebuilds the bundle from the stored bid and adds the handler's creative id.
            @Override
            public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                if (LogUtil.isShowLog()){
                    LogUtil.i(TAG, "InterstitialAd onResourceLoadSuccess: " + mBridgeIds.getUnitId());
                }
                Bundle b = Utils.getAdUnitBundle(mBidResponseMap.get(unitId));
                b.putString("creative_id", mbBidInterstitialVideoHandler.getCreativeIdWithUnitId());
                notifyLoadSuccess(mbBidInterstitialVideoHandler, unitId, getAdRequestId(unitId), b);
            }

            @Override
            public void onResourceLoadFail(MBridgeIds mBridgeIds, String errorMessage) {
                if (LogUtil.isShowLog()){
                    LogUtil.i(TAG, "InterstitialAd onResourceLoadFail: " + mBridgeIds.getUnitId());
                }
                notifyLoadError(unitId, getAdRequestId(unitId),
                        AdError.AdLoadFail.createExtraMsgError(errorMessage));
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                if (LogUtil.isShowLog()){
                    LogUtil.i(TAG, "InterstitialAd onAdShow: " + mBridgeIds.getUnitId());
                }
                notifyAdShowReceived(unitId, getAdRequestId(unitId), true, bundle);
            }

            // The RewardInfo is not used. Closing always reports an empty bundle.
            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo reward) {
                if (LogUtil.isShowLog()){
                    LogUtil.i(TAG, "InterstitialAd onAdClose: " + mBridgeIds.getUnitId());
                }
                notifyAdClose(unitId, getAdRequestId(unitId), new Bundle());
            }

            // The error details are written into the bundle captured at load start, which is then
            // passed along with the AdShowFail error.
            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String errorMessage) {
                if (LogUtil.isShowLog()){
                    LogUtil.i(TAG, "InterstitialAd onShowFail: " + mBridgeIds.getUnitId());
                }
                bundle.putString("error_code", "void");
                bundle.putString("error_msg", errorMessage);
                notifyShowError(unitId, getAdRequestId(unitId), AdError.AdShowFail.createExtraMsgError(errorMessage), bundle);
            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                if (LogUtil.isShowLog()){
                    LogUtil.i(TAG, "InterstitialAd onAdClicked: " + mBridgeIds.getUnitId());
                }
                notifyAdClick(unitId, getAdRequestId(unitId));
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                if (LogUtil.isShowLog()){
                    LogUtil.i(TAG, "InterstitialAd onVideoComplete: " + mBridgeIds.getUnitId());
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
                if (LogUtil.isShowLog()){
                    LogUtil.i(TAG, "InterstitialAd onEndcardShow: " + mBridgeIds.getUnitId());
                }
            }

            // Only logged. No close or reward notification comes from this callback.
            @Override
            public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                if (LogUtil.isShowLog()){
                    LogUtil.i(TAG, "InterstitialAd onAdCloseWithNIReward: " + mBridgeIds.getUnitId());
                }
            }
        });
        notifyNetworkRequest(unitId, getAdRequestId(unitId));
        // The mute flag comes from the AdOptions stored by initSdk: 1 when isMute is true,
        // otherwise 2. It is set before loadFromBid starts the load.
        mbBidInterstitialVideoHandler.playVideoMute(adOptions.isMute() ? 1 : 2);
        mbBidInterstitialVideoHandler.loadFromBid(bid.getBidToken());
    }

    /**
     * Requests an interstitial bid with a BidManager built from an empty string and the unit id.
     * The result is reported under the unit's current request id, with failures mapped through
     * Utils.getAdBiddingError.
     */
    @Override
    public void doLoadInterstitialBiddingRequest(String unitId) {
        LogUtil.i(TAG, "doLoadInterstitialBiddingRequest: " + unitId);
        BidManager bidManager = new BidManager("", unitId);
        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String s) {
                LogUtil.i(TAG, "doLoadInterstitialBiddingRequest bid onFailed: " + s);
                notifyBiddingFail(unitId, getAdRequestId(unitId), Utils.getAdBiddingError(s));
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                LogUtil.i(TAG, "doLoadInterstitialBiddingRequest bid onSuccessed: " + bidResponsed.getPrice());
                notifyBiddingSuccess(bidResponsed, unitId, getAdRequestId(unitId), Utils.getAdUnitBundle(bidResponsed));
            }
        });
        notifyBiddingRequest(unitId, getAdRequestId(unitId));
        bidManager.bid();
    }

    /**
     * Follows the same shape as the interstitial load, using MBBidRewardVideoHandler.
     * onVideoLoadSuccess reports the load, and it fails with "bid is null" when no bid is stored
     * for the unit.
     */
    @Override
    public void doLoadRewardBiddingAd(String unitId) {
        BidResponsed bid = mBidResponseMap.get(unitId);
        if (bid == null) {
            notifyLoadError(unitId, getAdRequestId(unitId), AdError.AdLoadFail.createExtraMsgError("bid is null"));
            return;
        }
        // Load-time bundle shared by the show and video-complete callbacks.
        Bundle bundle = Utils.getAdUnitBundle(bid);
        MBBidRewardVideoHandler mbBidRewardVideoHandler = new MBBidRewardVideoHandler(getApplicationCtx(), "", unitId);
        mbBidRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {

            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtil.i(TAG, "onLoadSuccess: " + mBridgeIds.getUnitId());
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtil.i(TAG, "onVideoLoadSuccess: " + mBridgeIds.getUnitId());
                Bundle b = Utils.getAdUnitBundle(mBidResponseMap.get(unitId));
                b.putString("creative_id", mbBidRewardVideoHandler.getCreativeIdWithUnitId());
                notifyLoadSuccess(mbBidRewardVideoHandler, unitId, getAdRequestId(unitId), b);
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMessage) {
                LogUtil.i(TAG, "Rewarded onVideoLoadFail: " + mBridgeIds.getUnitId());
                notifyLoadError(unitId, getAdRequestId(unitId), AdError.AdLoadFail.createExtraMsgError(errorMessage));
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                LogUtil.i(TAG, "Rewarded onAdShow: " + mBridgeIds.getUnitId());
                notifyAdShowReceived(unitId, getAdRequestId(unitId), true, bundle);
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo reward) {
                LogUtil.i(TAG, "Rewarded onAdClose: " + mBridgeIds.getUnitId());
                notifyAdClose(unitId, getAdRequestId(unitId), new Bundle());
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String errorMessage) {
                LogUtil.i(TAG, "Rewarded onShowFail: " + mBridgeIds.getUnitId());
                // The show-failure bundle is built from the error message by Utils.getAdShowError
                // rather than taken from the load-time bundle.
                notifyShowError(unitId, getAdRequestId(unitId), AdError.AdShowFail.createExtraMsgError(errorMessage), Utils.getAdShowError(errorMessage));
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                LogUtil.i(TAG, "Rewarded onVideoAdClicked: " + mBridgeIds.getUnitId());
                notifyAdClick(unitId, getAdRequestId(unitId));
            }

            // Video completion is what reports the rewarded completion, using the bundle captured
            // at load start.
            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                LogUtil.i(TAG, "Rewarded onVideoComplete: " + mBridgeIds.getUnitId());
                notifyRewardedVideoCompleted(unitId, getAdRequestId(unitId), bundle);
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }
        });
        notifyNetworkRequest(unitId, getAdRequestId(unitId));
        // Same mute mapping as interstitials: 1 when AdOptions.isMute is true, otherwise 2, set
        // before the load starts.
        mbBidRewardVideoHandler.playVideoMute(adOptions.isMute() ? 1 : 2);
        mbBidRewardVideoHandler.loadFromBid(bid.getBidToken());
    }

    /**
     * Matches the interstitial bid request except for failures. Here the message is wrapped
     * directly as an AdLoadFail error instead of going through Utils.getAdBiddingError.
     */
    @Override
    public void doLoadRewardBiddingRequest(String unitId) {
        LogUtil.i(TAG, "doLoadInterstitialBiddingRequest: " + unitId);
        BidManager bidManager = new BidManager("", unitId);
        bidManager.setBidListener(new BidListennning() {
            @Override
            public void onFailed(String s) {
                LogUtil.i(TAG, "doLoadInterstitialBiddingRequest bid onFailed: " + s);
                notifyBiddingFail(unitId, getAdRequestId(unitId), AdError.AdLoadFail.createExtraMsgError(s));
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                LogUtil.i(TAG, "doLoadInterstitialBiddingRequest bid onSuccessed: " + bidResponsed.getPrice());
                notifyBiddingSuccess(bidResponsed, unitId, getAdRequestId(unitId), Utils.getAdUnitBundle(bidResponsed));
            }
        });
        notifyBiddingRequest(unitId, getAdRequestId(unitId));
        bidManager.bid();
    }

    /**
     * Puts the loaded banner into the given container, centred, at full width and wrapped height.
     * The container is made visible if it was not.
     */
    @Override
    public void doShowBannerAd(String unitId, MBBannerView banner, ViewGroup viewGroup) {
        LogUtil.i(TAG, "doShowBannerAd: " + unitId);
        banner.setVisibility(View.VISIBLE);
        if (viewGroup.getVisibility() != View.VISIBLE) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        // Empties the container so only this banner is shown in it.
        viewGroup.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        // Android's addView throws when the child already has a parent, so the banner is detached
        // first. Emptying its current parent also removes any other children of that parent.
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) (banner.getParent())).removeAllViews();
        }
        // The show call is reported before the banner is attached to the container.
        notifyCallAdShow(unitId, getAdRequestId(unitId), false);
        viewGroup.addView(banner, layoutParams);
    }

    /**
     * The Activity argument is not used. The handler shows the ad it loaded from the bid.
     */
    @Override
    public void doShowInterstitialAd(Activity act, String unitId, MBBidNewInterstitialHandler mbBidInterstitialVideoHandler) {
        LogUtil.i(TAG, "doShowInterstitialAd: " + unitId);
        notifyCallAdShow(unitId, getAdRequestId(unitId), false);
        mbBidInterstitialVideoHandler.showFromBid();
    }

    /**
     * Same pattern as the interstitial show: the show call is reported, then the handler shows its
     * bid-loaded ad. The Activity is not used.
     */
    @Override
    public void doShowRewardAd(Activity act, String unitId, MBBidRewardVideoHandler handler) {
        LogUtil.i(TAG, "doShowInterstitialAd: " + unitId);
        notifyCallAdShow(unitId, getAdRequestId(unitId), false);
        handler.showFromBid();
    }

    @Override
    public String getPlatform() {
        return Platform.MINTEGRAL.getName();
    }

    /**
     * Returns a fixed string rather than asking the SDK.
     */
    @Override
    public String getPlatformVersion() {
        return "16.8.61.1";
    }

    /**
     * Reads appKey from extraMap. A missing key, a null map or a non-String value leaves it empty,
     * because the exception is swallowed, and init then fails through the listener. Otherwise it
     * configures privacy flags and starts the SDK with gameId and the key, reporting the result to
     * the listener.
     */
    @Override
    public void initSdk(Application app, AdOptions adOptions, String gameId,
                        Map<String, Object> extraMap, IInitListener listener) {
        String appKey = "";
        try {
            if (extraMap.containsKey("appKey")) {
                appKey = (String) extraMap.get("appKey");
            }
        } catch (Throwable e) {

        }

        if (TextUtils.isEmpty(appKey)) {
            listener.onError(AdError.AdapterInitFail.createExtraMsgError("appKey error"));
            return;
        }
        if (LogUtil.isShowLog()){
            LogUtil.i(TAG, "initSdk, appId = " + gameId + " , appKey = " + appKey + ", usPrivacyAgreed : " + adOptions.isUSPrivacyAgreed() + ", doNotTrackStatus : " +  !adOptions.isUSPrivacyAgreed());
        }
        // Stored before SDK init completes, so the field stays set even if init later fails.
        this.adOptions = adOptions;
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> configurationMap = sdk.getMBConfigurationMap(gameId, appKey);
        // Consent and COPPA are fixed values here, not read from AdOptions. Only the do-not-track
        // call below follows AdOptions, as the inverse of isUSPrivacyAgreed.
        sdk.setConsentStatus(app, 1);
        sdk.setCoppaStatus(app, false);
        //若用户同意CCPA法案，则传false
        sdk.setDoNotTrackStatus(app, !adOptions.isUSPrivacyAgreed());
        // A successful init calls listener.onSuccess. A failed init wraps the SDK message as an
        // AdapterInitFail error.
        sdk.init(configurationMap, app, new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                if (LogUtil.isShowLog()){
                    LogUtil.i(TAG, "onInitSuccess");
                }
                listener.onSuccess();
            }

            @Override
            public void onInitFail(String errorMessage) {
                if (LogUtil.isShowLog()){
                    LogUtil.i(TAG, "onInitFail：" + errorMessage);
                }
                listener.onError(AdError.AdapterInitFail.createExtraMsgError(errorMessage));
            }
        });
    }

    /**
     * Builds a new set on every call, holding the fully qualified names of four SDK activity
     * classes.
     */
    @Override
    public HashSet<String> getAdShowActivitySet() {
        HashSet<String> activitySet = new HashSet<>();
        activitySet.add("com.mbridge.msdk.reward.player.MBRewardVideoActivity");
        activitySet.add("com.mbridge.msdk.newreward.player.MBRewardVideoActivity");
        activitySet.add("com.mbridge.msdk.activity.MBCommonActivity");
        activitySet.add("com.mbridge.msdk.out.LoadingActivity");
        return activitySet;
    }

    /**
     * Only interstitial and rewarded handlers are checked, through isBidReady. Banner views and
     * any other object, null included, count as valid.
     */
    @Override
    public boolean isValid(Object ad) {
        if (ad instanceof MBBidNewInterstitialHandler) {
            return ((MBBidNewInterstitialHandler) ad).isBidReady();
        } else if (ad instanceof MBBidRewardVideoHandler) {
            return ((MBBidRewardVideoHandler) ad).isBidReady();
        } else {
            return true;
        }
    }

    /**
     * Sends a win notice for the bid stored under the unit when result is true, and otherwise a
     * loss notice with the price-not-highest code. With no stored bid, nothing is sent or logged.
     * Any Throwable from the notices or the log line is caught and dropped.
     */
    @Override
    public void setBiddingResult(String adUnitId, boolean result, ResponseBidResult responseBidResult) {
        try {
            BidResponsed bidResponsed = mBidResponseMap.get(adUnitId);
            if (bidResponsed != null) {
                if (result) {
                    bidResponsed.sendWinNotice(getApplicationCtx());
                } else {
                    bidResponsed.sendLossNotice(getApplicationCtx(), BidLossCode.bidPriceNotHighest());
                }
                LogUtil.i(TAG, "setBiddingResult：adUnitId：" + adUnitId + " result：" + result +" Platform：" + responseBidResult.getWinPlatform() + " ecpm：" + responseBidResult.getWinEcpm());
            }
        } catch (Throwable e) {

        }
    }
}
