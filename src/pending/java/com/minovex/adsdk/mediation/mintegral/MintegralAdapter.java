/*
 * Implements the Mintegral adapter on top of the SDK's bidding API, where each ad format runs in
 * two phases. First, a BidManager request whose BidResponsed result goes to onBidLoaded. Then, a
 * load from that bid's token that builds a banner view or an interstitial or rewarded handler and
 * passes it to onAdObjectLoaded. Bids and loaded objects sit in maps of the parent class keyed by
 * ad unit id, so a load for a unit works only after a bid for the same unit was stored. SDK
 * listener callbacks become the parent's load, show, click, close and reward reports.
 * setBiddingResult later sends a win or loss notice for the stored bid.
 */
package com.minovex.adsdk.mediation.mintegral;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adutil.MintegralUtils;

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
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import adcore.AdRequest2;
import adcore.BiddingResult;
import adcore.InitCallback2;
import adcore.MuteConfig;

import adbase.AdError2;
import adbase.AdLogger;

public class MintegralAdapter extends MintegralMediationAdapter {

    private static final String TAG = "ADSDK_MintegralAdapter";

    public static final int DEFAULT_STATE = 0;
    /**
     * Size per ad unit id, written by requestBannerBid and taken out by loadBannerFromBid. Each
     * banner load uses the size of the latest bid request for that unit, and a second load without
     * a new bid request finds no entry and passes null on.
     */
    private final Map<String, BannerSize> bannerSizes = new HashMap<>();

    @Override
    public HashSet<String> getActivities() {
        // A fresh set is built on each call, so callers may change it without touching later
        // results. The four entries are SDK activity class names given as plain strings.
        HashSet<String> set = new HashSet<>();
        set.add("com.mbridge.msdk.reward.player.MBRewardVideoActivity");
        set.add("com.mbridge.msdk.newreward.player.MBRewardVideoActivity");
        set.add("com.mbridge.msdk.activity.MBCommonActivity");
        set.add("com.mbridge.msdk.out.LoadingActivity");
        return set;
    }


    @Override
    public void init(Application application, String appId, Map<String, Object> info, InitCallback2 callback) {
        String appKey = null;
        // A missing appKey entry becomes the empty string. A non-String value (ClassCastException)
        // or a null info map (NullPointerException) is swallowed and leaves appKey null. In every
        // case the empty check below then fails init with 'appKey error' before the SDK is
        // touched.
        try {
            if (info.containsKey("appKey")) {
                appKey = (String) info.get("appKey");
            } else {
                appKey = "";
            }
        } catch (Throwable ignored) {
        }
        if (TextUtils.isEmpty(appKey)) {
            callback.onError(AdError2.INIT.create("appKey error"));
            return;
        }
        if (AdLogger.isDebug()) {
            AdLogger.log(TAG, "initSdk, appId = " + appId + " , appKey = " + appKey);
        }
        MBridgeSDK mediaSDK = MBridgeSDKFactory.getMBridgeSDK();
        // The configuration map built from appId and appKey is what the SDK's init call consumes.
        Map<String, String> map = mediaSDK.getMBConfigurationMap(appId, appKey);
        // Consent and COPPA settings are applied on the SDK before init is called.
        mediaSDK.setConsentStatus(application, 1);
        mediaSDK.setCoppaStatus(application, false);
        // The init outcome reaches the callback only through this listener: onError with the SDK's
        // message on failure, onSuccess otherwise.
        mediaSDK.init(map, application, new SDKInitStatusListener() {
            @Override
            public void onInitFail(String errorMsg) {
                if (AdLogger.isDebug()) {
                    AdLogger.log(TAG, "onInitFail：" + errorMsg);
                }
                callback.onError(AdError2.INIT.create(errorMsg));
            }

            @Override
            public void onInitSuccess() {
                if (AdLogger.isDebug()) {
                    AdLogger.log(TAG, "onInitSuccess");
                }
                callback.onSuccess();
            }
        });
    }

    @Override
    public String getPlatformName() {
        return Platform.MINTEGRAL.getName();
    }

    @Override
    public void releaseAd(String adUnitId) {
        // The stored bid is dropped first, so later loads and setBiddingResult for this unit find
        // nothing. Of the loaded objects only an MBBannerView gets release() called; interstitial
        // and rewarded handlers are just removed from the shared map.
        bidResponses.remove(adUnitId);
        Object ad = loadedAds.remove(adUnitId);
        if (ad instanceof MBBannerView) {
            MBBannerView mBBannerView = (MBBannerView) ad;
            mBBannerView.release();
        }

    }

    @Override
    public void loadBannerFromBid(AdRequest2 request2) {
        String adUnitId = request2.getAdId();
        String placementId = request2.getPlacement();

        // Requires a bid stored by requestBannerBid; without one the load fails at once with 'bid
        // is null' and no view is created.
        BidResponsed bidResponsed = bidResponses.get(adUnitId);
        if (bidResponsed == null) {
            reportLoadFail(adUnitId, placementId, AdError2.LOAD.create("bid is null"));
            return;
        }
        // Bundle taken from the bid now and reused for the impression report, independent of what
        // the bid map holds when the impression arrives.
        Bundle bidded = MintegralUtils.toBundle(bidResponsed);

        MBBannerView bannerView = new MBBannerView(getContext());
        // remove() means the size stored at bid time serves exactly one banner load.
        bannerView.init(MintegralUtils.toMBBannerSize(bannerSizes.remove(adUnitId)), "", adUnitId);
        // Sets the refresh interval to the largest int value before the load starts.
        bannerView.setRefreshTime(Integer.MAX_VALUE);

        // Load success hands the view to onAdObjectLoaded with a bundle built from whatever bid
        // the map holds at callback time. Impression and click become reportShow and
        // notifyAdClicked. The full-screen and leave-app callbacks do nothing, and close only
        // logs.
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadSuccessed(MBridgeIds ids) {
                AdLogger.log(TAG, "banner onLoadSuccess: " + ids.getUnitId());
                onAdObjectLoaded(bannerView, adUnitId, placementId, MintegralUtils.toBundle(bidResponses.get(adUnitId)));
            }

            @Override
            public void onLoadFailed(MBridgeIds ids, String reason) {
                AdLogger.log(TAG, "banner onVideoLoadFail: " + ids.getUnitId());
                reportLoadFail(adUnitId, placementId, AdError2.LOAD.create(reason));
            }

            @Override
            public void onLogImpression(MBridgeIds ids) {

                AdLogger.log(TAG, "Banner onAdShow: " + ids.getUnitId());
                reportShow(adUnitId, placementId, true, bidded);
            }

            @Override
            public void onClick(MBridgeIds ids) {
                AdLogger.log(TAG, "Banner onVideoAdClicked: " + ids.getUnitId());
                notifyAdClicked(adUnitId, placementId);
            }

            @Override
            public void closeFullScreen(MBridgeIds ids) {

            }

            @Override
            public void onLeaveApp(MBridgeIds ids) {

            }

            @Override
            public void showFullScreen(MBridgeIds ids) {

            }

            @Override
            public void onCloseBanner(MBridgeIds ids) {
                AdLogger.log(TAG, "Banner onAdClose: " + ids.getUnitId());
            }
        });
        // The load starts from the bid token only after the listener is attached, so no load
        // result can come back unheard; the load request is recorded right after.
        bannerView.loadFromBid(bidResponsed.getBidToken());
        reportLoadRequest(adUnitId, placementId);
    }

    @Override
    public void requestBannerBid(AdRequest2 request2, BannerSize bannerSize) {
        String adUnitId = request2.getAdId();
        String placementId = request2.getPlacement();
        AdLogger.log(TAG, "doLoadInterstitialBiddingRequest: " + adUnitId);

        // Keeps the requested size for the later load phase; a new bid request for the same unit
        // overwrites it.
        bannerSizes.put(adUnitId, bannerSize);
        // The converted size supplies the width and height that the banner bid parameters need.
        int width = MintegralUtils.toMBBannerSize(bannerSize).getWidth();
        int height = MintegralUtils.toMBBannerSize(bannerSize).getHeight();
        BidManager bidManager = new BidManager(new BannerBidRequestParams("", adUnitId, width, height));
        // A failure message is turned into a bid error by MintegralUtils.toBidError. A success
        // goes to onBidLoaded, which stores the bid only if the unit is still pending.
        bidManager.setBidListener(new BidListennning() {

            @Override
            public void onFailed(String msg) {
                AdLogger.log(TAG, "doLoadInterstitialBiddingRequest bid onFailed: " + msg);
                reportBidFail(adUnitId, placementId, MintegralUtils.toBidError(msg));
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                AdLogger.log(TAG, "doLoadInterstitialBiddingRequest bid onSuccessed: " + bidResponsed.getPrice());
                onBidLoaded(bidResponsed, adUnitId, placementId, MintegralUtils.toBundle(bidResponsed));

            }
        });
        // bid() runs only after the listener is set, and the bid request is recorded after it.
        bidManager.bid();
        reportBidRequest(adUnitId, placementId);

    }

    @Override
    public void loadInterstitialFromBid(String adUnitId) {

        // Same precondition as the banner path: no stored bid means an immediate 'bid is null'
        // load failure and no handler.
        BidResponsed bidResponsed = bidResponses.get(adUnitId);
        if (bidResponsed == null) {
            reportLoadFail(adUnitId, getPlacementId(adUnitId), AdError2.LOAD.create("bid is null"));
            return;
        }
        Bundle bidded = MintegralUtils.toBundle(bidResponsed);

        // A new handler is created for every load, so each loaded object belongs to one bid.
        MBBidNewInterstitialHandler bidNewInterstitialHandler = new MBBidNewInterstitialHandler(getContext(), "", adUnitId);
        // Only onLoadCampaignSuccess marks the ad loaded and only onResourceLoadFail fails the
        // load. Resource success, end card, video complete and the reward-close callback just log
        // in debug mode.
        bidNewInterstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {

            @Override
            public void onLoadCampaignSuccess(MBridgeIds ids) {
                if (AdLogger.isDebug()) {
                    AdLogger.log(TAG, "InterstitialAd onLoadCampaignSuccess: " + ids.getUnitId());
                }
                onAdObjectLoaded(bidNewInterstitialHandler, adUnitId, getPlacementId(adUnitId), MintegralUtils.toBundle(bidResponses.get(adUnitId)));
            }

            @Override
            public void onResourceLoadSuccess(MBridgeIds ids) {
                if (AdLogger.isDebug()) {
                    AdLogger.log(TAG, "InterstitialAd onResourceLoadSuccess: " + ids.getUnitId());
                }
            }

            @Override
            public void onResourceLoadFail(MBridgeIds ids, String reason) {
                if (AdLogger.isDebug()) {
                    AdLogger.log(TAG, "InterstitialAd onResourceLoadFail: " + ids.getUnitId());
                }
                reportLoadFail(adUnitId, getPlacementId(adUnitId), AdError2.LOAD.create(reason));
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                if (AdLogger.isDebug()) {
                    AdLogger.log(TAG, "InterstitialAd onAdShow: " + ids.getUnitId());
                }
                reportShow(adUnitId, getPlacementId(adUnitId), true, bidded);
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                if (AdLogger.isDebug()) {
                    AdLogger.log(TAG, "InterstitialAd onAdClose: " + ids.getUnitId());
                }
                // Close is reported with an empty bundle, while show and show error carry the bid
                // bundle captured at load start.
                reportClose(adUnitId, getPlacementId(adUnitId), new Bundle());
            }

            @Override
            public void onShowFail(MBridgeIds ids, String reason) {
                if (AdLogger.isDebug()) {
                    AdLogger.log(TAG, "InterstitialAd onShowFail: " + ids.getUnitId());
                }
                reportShowError(adUnitId, getPlacementId(adUnitId), AdError2.SHOW.create(reason), bidded);
            }

            @Override
            public void onAdClicked(MBridgeIds ids) {
                if (AdLogger.isDebug()) {
                    AdLogger.log(TAG, "InterstitialAd onAdClicked: " + ids.getUnitId());
                }
                notifyAdClicked(adUnitId, getPlacementId(adUnitId));
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo rewardInfo) {
                if (AdLogger.isDebug()) {
                    AdLogger.log(TAG, "InterstitialAd onAdCloseWithNIReward: " + ids.getUnitId());
                }

            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {
                if (AdLogger.isDebug()) {
                    AdLogger.log(TAG, "InterstitialAd onEndcardShow: " + ids.getUnitId());
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                if (AdLogger.isDebug()) {
                    AdLogger.log(TAG, "InterstitialAd onVideoComplete: " + ids.getUnitId());
                }
            }

        });
        // Mute mode is read from MuteConfig once, when the load starts, and set on the handler
        // before loadFromBid.
        bidNewInterstitialHandler.playVideoMute(MuteConfig.isMuted() ? 1 : 2);
        bidNewInterstitialHandler.loadFromBid(bidResponsed.getBidToken());
        reportLoadRequest(adUnitId, getPlacementId(adUnitId));
    }


    @Override
    public void requestInterstitialBid(String adUnitId) {
        AdLogger.log(TAG, "doLoadInterstitialBiddingRequest: " + adUnitId);
        // The interstitial bid needs only the unit id; its failure message goes through toBidError
        // like the banner path.
        BidManager bidManager = new BidManager("", adUnitId);
        bidManager.setBidListener(new BidListennning() {

            @Override
            public void onFailed(String msg) {
                AdLogger.log(TAG, "doLoadInterstitialBiddingRequest bid onFailed: " + msg);
                reportBidFail(adUnitId, getPlacementId(adUnitId), MintegralUtils.toBidError(msg));
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                AdLogger.log(TAG, "doLoadInterstitialBiddingRequest bid onSuccessed: " + bidResponsed.getPrice());
                onBidLoaded(bidResponsed, adUnitId, getPlacementId(adUnitId), MintegralUtils.toBundle(bidResponsed));

            }
        });
        bidManager.bid();
        reportBidRequest(adUnitId, getPlacementId(adUnitId));

    }


    @Override
    public void loadRewardVideoFromBid(String adUnitId) {
        // Same bid precondition as the other formats; without a stored bid the load fails with
        // 'bid is null'.
        BidResponsed bidResponsed = bidResponses.get(adUnitId);
        if (bidResponsed == null) {
            reportLoadFail(adUnitId, getPlacementId(adUnitId), AdError2.LOAD.create("bid is null"));
            return;
        }
        Bundle bidded = MintegralUtils.toBundle(bidResponsed);
        MBBidRewardVideoHandler bidRewardVideoHandler = new MBBidRewardVideoHandler(getContext(), "", adUnitId);

        // onLoadSuccess alone marks the ad loaded; onVideoLoadSuccess only logs and onEndcardShow
        // does nothing.
        bidRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds ids) {
                AdLogger.log(TAG, "onLoadSuccess: " + ids.getUnitId());
                onAdObjectLoaded(bidRewardVideoHandler, adUnitId, getPlacementId(adUnitId), MintegralUtils.toBundle(bidResponses.get(adUnitId)));
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds ids) {
                AdLogger.log(TAG, "onVideoLoadSuccess: " + ids.getUnitId());
            }

            @Override
            public void onVideoLoadFail(MBridgeIds ids, String reason) {
                AdLogger.log(TAG, "Rewarded onVideoLoadFail: " + ids.getUnitId());
                reportLoadFail(adUnitId, getPlacementId(adUnitId), AdError2.LOAD.create(reason));
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                AdLogger.log(TAG, "Rewarded onAdShow: " + ids.getUnitId());
                reportShow(adUnitId, getPlacementId(adUnitId), true, bidded);
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                AdLogger.log(TAG, "Rewarded onAdClose: " + ids.getUnitId());
                reportClose(adUnitId, getPlacementId(adUnitId), new Bundle());
            }

            @Override
            public void onShowFail(MBridgeIds ids, String reason) {
                AdLogger.log(TAG, "Rewarded onShowFail: " + ids.getUnitId());
                reportShowError(adUnitId, getPlacementId(adUnitId), AdError2.SHOW.create(reason), new Bundle());
            }

            @Override
            public void onVideoAdClicked(MBridgeIds ids) {
                AdLogger.log(TAG, "Rewarded onVideoAdClicked: " + ids.getUnitId());
                notifyAdClicked(adUnitId, getPlacementId(adUnitId));
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {

            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                AdLogger.log(TAG, "Rewarded onVideoComplete: " + ids.getUnitId());
                // The reward is reported when playback completes, not on close, and carries the
                // bid bundle captured when the load started.
                reportReward(adUnitId, getPlacementId(adUnitId), bidded);
            }
        });
        // As with interstitials, the mute mode is fixed from MuteConfig before loadFromBid is
        // called.
        bidRewardVideoHandler.playVideoMute(MuteConfig.isMuted() ? 1 : 2);
        bidRewardVideoHandler.loadFromBid(bidResponsed.getBidToken());
        reportLoadRequest(adUnitId, getPlacementId(adUnitId));
    }

    @Override
    public void requestRewardVideoBid(String adUnitId) {
        AdLogger.log(TAG, "doLoadInterstitialBiddingRequest: " + adUnitId);
        BidManager bidManager = new BidManager("", adUnitId);
        // The listener is attached before bid() so both outcomes are caught; a success is stored
        // only while the unit is pending.
        bidManager.setBidListener(new BidListennning() {

            @Override
            public void onFailed(String msg) {
                AdLogger.log(TAG, "doLoadInterstitialBiddingRequest bid onFailed: " + msg);
                reportBidFail(adUnitId, getPlacementId(adUnitId), AdError2.LOAD.create(msg));
            }

            @Override
            public void onSuccessed(BidResponsed bidResponsed) {
                AdLogger.log(TAG, "doLoadInterstitialBiddingRequest bid onSuccessed: " + bidResponsed.getPrice());
                onBidLoaded(bidResponsed, adUnitId, getPlacementId(adUnitId), MintegralUtils.toBundle(bidResponsed));

            }
        });
        bidManager.bid();
        reportBidRequest(adUnitId, getPlacementId(adUnitId));

    }

    @Override
    public void showBannerAd(String adUnitId, MBBannerView bannerView, ViewGroup viewGroup) {

        AdLogger.log(TAG, "doShowBannerAd: " + adUnitId);
        // Both the banner and its container are forced visible, and the container is emptied so it
        // holds only this banner.
        bannerView.setVisibility(View.VISIBLE);
        if (viewGroup.getVisibility() != View.VISIBLE) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        viewGroup.removeAllViews();

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full container width, the banner's own
        // height, centred.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER);
        // A view may have only one parent, so any old parent is emptied before addView; this
        // removes every child of that parent, not only the banner.
        if (bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeAllViews();
        }
        viewGroup.addView(bannerView, layoutParams);

        reportShowStart(adUnitId, getPlacementId(adUnitId), false);
    }

    @Override
    public void showInterstitialAd(String adUnitId, MBBidNewInterstitialHandler object) {
        AdLogger.log(TAG, "doShowInterstitialAd: " + adUnitId);
        MBBidNewInterstitialHandler bidNewInterstitialHandler = object;
        // showFromBid starts display; show, click, close and show-error events come back through
        // the listener set in loadInterstitialFromBid.
        bidNewInterstitialHandler.showFromBid();
        reportShowStart(adUnitId, getPlacementId(adUnitId), false);
    }

    @Override
    public void showRewardVideoAd(String adUnitId, MBBidRewardVideoHandler object) {
        AdLogger.log(TAG, "doShowInterstitialAd: " + adUnitId);
        MBBidRewardVideoHandler rewardVideoHandler = object;
        // Playback events, including the reward on video completion, arrive through the listener
        // set in loadRewardVideoFromBid.
        rewardVideoHandler.showFromBid();
        reportShowStart(adUnitId, getPlacementId(adUnitId), false);
    }

    @Override
    public boolean isAdReady(Object object) {
        // Handlers answer through isBidReady; any other object, which here can only be a banner
        // view, counts as ready once loaded.
        if (object instanceof MBBidNewInterstitialHandler) {
            return ((MBBidNewInterstitialHandler) object).isBidReady();
        }
        if (object instanceof MBBidRewardVideoHandler) {
            return ((MBBidRewardVideoHandler) object).isBidReady();
        }
        return true;
    }

    @Override
    public void setBiddingResult(String adUnitId, boolean result, BiddingResult bidding) {
        try {
            // Nothing is sent when no bid is stored for the unit. A win sends the win notice; a
            // loss always sends the price-not-highest code. bidding is read only for the log after
            // the notice, so a null bidding still lets the notice go out and the resulting
            // exception is swallowed.
            BidResponsed bidResponsed = bidResponses.get(adUnitId);
            if (bidResponsed == null) {
                return;
            }
            if (result) {
                bidResponsed.sendWinNotice(getContext());
            } else {
                bidResponsed.sendLossNotice(getContext(), BidLossCode.bidPriceNotHighest());
            }
            AdLogger.log(TAG, "setBiddingResult：adUnitId：" + adUnitId + " result：" + result + " Platform：" + bidding.getPlatform() + " ecpm：" + bidding.getEcpm());
        } catch (Throwable ignored) {

        }
    }

}
