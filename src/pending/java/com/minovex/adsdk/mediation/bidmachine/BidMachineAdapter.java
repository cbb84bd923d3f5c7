/*
 * Connects the BidMachine SDK to the mediation layer for banner, interstitial and rewarded ads, in
 * two phases per unit id. A requestXBid method builds a BidMachine request whose placement id is
 * the unit id, keeps it in bidRequests and starts the auction. A successful auction goes to
 * onBidRequestSuccess, which moves the request into the inherited adRequests map. The matching
 * loadX method later takes that request out, creates the ad object, keeps it in adObjects and
 * loads it, and its listener reports each SDK event upward; the show methods display ads the base
 * class has taken from loadedAds.
 */
package com.minovex.adsdk.mediation.bidmachine;

import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Platform;

import io.bidmachine.AdRequest;
import io.bidmachine.BidMachine;
import io.bidmachine.banner.BannerListener;
import io.bidmachine.banner.BannerRequest;
import io.bidmachine.banner.BannerView;
import io.bidmachine.interstitial.InterstitialAd;
import io.bidmachine.interstitial.InterstitialListener;
import io.bidmachine.interstitial.InterstitialRequest;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.rewarded.RewardedAd;
import io.bidmachine.rewarded.RewardedListener;
import io.bidmachine.rewarded.RewardedRequest;
import io.bidmachine.utils.BMError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import core.AdRequest2;
import core.BiddingResult;
import core.DebugFlags;
import core.InitCallback2;
import core.PreferenceStore;

import base.AdError2;
import base.AdLogger;

import util.ResultConverter;

public class BidMachineAdapter extends BidMachineMediationAdapter {

    /**
     * Requests whose auction is still running, keyed by unit id. A new interstitial or rewarded
     * bid call destroys and replaces the previous entry, and a failed auction removes and destroys
     * it.
     */
    private final Map<String, Object> bidRequests = new HashMap<>();
    /**
     * Ad objects created by the load methods, keyed by unit id. They are kept so that a failed
     * load, or a later interstitial or rewarded load for the same unit, can find and destroy them.
     */
    private final Map<String, Object> adObjects = new HashMap<>();

    /**
     * Runs from BidMachine's initialization-complete callback; it tells the caller first and logs
     * afterwards.
     */
    private static void notifyInitSuccess(InitCallback2 initCallback) {
        initCallback.onSuccess();
        AdLogger.log( "ADSDK_BidMachineAdapter","BidMachine Init Successful");
    }

    /**
     * Builds a new set on each call holding the fully qualified class names of the two BidMachine
     * activities this adapter reports as required.
     */
    @Override
    public HashSet<String> getRequiredActivities() {
        HashSet<String> list = new HashSet<>();
        list.add("io.bidmachine.nativead.view.VideoPlayerActivity");
        list.add("io.bidmachine.rendering.ad.fullscreen.FullScreenActivity");


        return list;
    }

    /**
     * Applies the debug flags and fixed privacy settings before BidMachine.initialize is called.
     * initCallback only ever receives the success signal, delivered when BidMachine reports that
     * initialization is done.
     */
    @Override
    public void initSdk(final Application context,
                        String appId,
                        Map<String, Object> params,
                        final InitCallback2 initCallback) {

        if(AdLogger.isEnabled()) AdLogger.log( "ADSDK_BidMachineAdapter","initSdk, appId = "+appId);
        // Logging and test mode follow the app-wide DebugFlags, so test mode is on only when
        // DebugFlags reports it.
        BidMachine.setLoggingEnabled(DebugFlags.isLoggingEnabled());
        BidMachine.setTestMode(DebugFlags.isTestMode());
        // Fixed privacy settings: not COPPA-restricted, consent given with no consent string, and
        // subject to GDPR.
        BidMachine.setCoppa(false);
        BidMachine.setConsentConfig(true, null);
        BidMachine.setSubjectToGDPR(true);
        // The US privacy string given to BidMachine is also written to PreferenceStore under the
        // IABUSPrivacy_String key; change both values together so they stay in step.
        BidMachine.setUSPrivacyString("1YNN");
        PreferenceStore.getInstance(context).putString("IABUSPrivacy_String","1YNN");

        BidMachine.initialize(context, appId, () -> notifyInitSuccess(initCallback));

    }

    @Override
    public String getPlatformName() {
        return Platform.BIDMACHINE.getName();
    }

    /**
     * Takes Object so it can be fed straight from map removals. Null, as returned for a missing
     * key, is ignored, and objects of other types are left alone.
     */
    @Override
    public void destroyAd(Object ad) {
        if (ad == null) {
            return;
        }
        if (ad instanceof InterstitialAd) {
            ((InterstitialAd) ad).destroy();
        }else if (ad instanceof RewardedAd) {
            ((RewardedAd) ad).destroy();
        } else if (ad instanceof BannerView) {
            ((BannerView) ad).destroy();
        }
        // Checked separately from the ad types, so bid requests removed from bidRequests or
        // adRequests are destroyed through this same method.
        if (ad instanceof AdRequest) {
            ((AdRequest) ad).destroy();
        }
    }

    /**
     * Requires that a successful banner auction has put a BannerRequest into adRequests for this
     * unit. If it has not, including when the stored request is an interstitial or rewarded one,
     * the load fails at once with "bid is null". The request is removed before loading, so each
     * auction result drives one load only.
     */
    @Override
    public void loadBannerAd(String unitId,String placementId) {

        Object bidRequest = adRequests.get(unitId);
        if (!(bidRequest instanceof BannerRequest)) {
            notifyLoadFailed(unitId, placementId, AdError2.LOAD_FAILED.withMessage("bid is null"));
            return;
        }
        BannerRequest bannerRequest = (BannerRequest) adRequests.remove(unitId);


        // The view is registered in adObjects before loading so that the failure callback can find
        // and destroy it.
        BannerView bannerView = new BannerView(getContext());
        adObjects.put(unitId,bannerView);
        bannerView.setListener(new BannerListener() {

            @Override
            public void onAdLoaded(@NonNull BannerView bannerView) {
                AdLogger.log( "ADSDK_BidMachineAdapter","Banner onAdLoaded: " + unitId);
                // Passes the view itself upward. onAdReady drops it unless the unit id is still
                // active, and the extras come from the request that won the auction.
                onAdReady(bannerView,unitId,placementId,ResultConverter.toExtras(bannerRequest));

            }

            @Override
            public void onAdLoadFailed(@NonNull BannerView bannerView, @NonNull BMError bmError) {
                AdLogger.log( "ADSDK_BidMachineAdapter","Banner onAdLoaded: " + unitId);

                // Load failed
                destroyAd(adObjects.remove(unitId));
                notifyLoadFailed(unitId,placementId, ResultConverter.toLoadError(bmError));
            }

            @Override
            public void onAdImpression(@NonNull BannerView bannerView) {
                AdLogger.log( "ADSDK_BidMachineAdapter","AdRewarded onAdImpression: " + unitId);
                notifyImpression(unitId, placementId, true, ResultConverter.getAdDetail(bannerView));
            }

            @Override
            public void onAdClicked(@NonNull BannerView bannerView) {
                AdLogger.log( "ADSDK_BidMachineAdapter","AdRewarded onAdClicked: " + unitId);
                reportClick(unitId, placementId);
            }

            // Banner expiry triggers no cleanup and no callback, unlike expiry in the interstitial
            // and rewarded listeners.
            @Override
            public void onAdExpired(@NonNull BannerView bannerView) {

            }

            @Override
            public void onAdShowFailed(@NonNull BannerView bannerView, @NonNull BMError bmError) {
                AdLogger.log( "ADSDK_BidMachineAdapter","AdRewarded onAdShowFailed: " + unitId);
                // Show failures use the generic SHOW_FAILED code; BidMachine's error only supplies
                // the detail text, through the load-error conversion.
                notifyShowFailed(unitId, placementId, AdError2.SHOW_FAILED, ResultConverter.toLoadError(bmError).getDetail());
            }
        });
        // Load-started is reported before load is called, so it comes before any event the
        // listener reports from that load.
        notifyLoadStarted(unitId, placementId);
        bannerView.load(bannerRequest);
    }

    /**
     * Starts a BidMachine banner auction. The unit id is used as the BidMachine placement id and
     * the size is mapped by ResultConverter; the placement id from the request is used only when
     * reporting.
     */
    @Override
    public void requestBannerBid(final AdRequest2 request, BannerSize size) {
        String unitId = request.getAdUnitId();
        String placementId = request.getPlacementId();
        AdLogger.log( "ADSDK_BidMachineAdapter","doLoadBannerBiddingRequest: " + unitId);
        BannerRequest bannerRequest = new BannerRequest.Builder()
                .setPlacementId(unitId)
                .setSize(ResultConverter.toBannerSize(size))
                .setListener(new BannerRequest.AdRequestListener() {
                    @Override
                    public void onRequestSuccess(@NonNull BannerRequest bannerRequest, @NonNull AuctionResult auctionResult) {

                        // Hands the request to the base class, which keeps it in adRequests only
                        // while unitId is still active.
                        onBidRequestSuccess(bannerRequest, unitId, placementId, ResultConverter.toExtras(bannerRequest));
                    }

                    @Override
                    public void onRequestFailed(@NonNull BannerRequest bannerRequest, @NonNull BMError bmError) {
                        // Removes and destroys the request stored for this unit before reporting,
                        // so a failed auction leaves no pending entry behind.
                        destroyAd(bidRequests.remove(unitId));
                        // Load bid request failed
                        notifyBidFailed(unitId, placementId, ResultConverter.toBidError(bmError));
                    }

                    // Expiry of a pending request is not acted upon for any of the three formats.
                    @Override
                    public void onRequestExpired(@NonNull BannerRequest bannerRequest) {
                    }
                })
                .build();
        // Stored before the request is sent so the failure callback can find it even if it fires
        // right away.
        bidRequests.put(unitId, bannerRequest);
        notifyBidStarted(unitId, placementId);
        bannerRequest.request(getContext());
    }

    /**
     * Follows the same flow as loadBannerAd, with two differences: the placement comes from
     * getPlacement, and any earlier ad object held for the unit is destroyed before the new
     * InterstitialAd takes its slot in adObjects.
     */
    @Override
    public void loadInterstitialAd(final String unitId) {

        Object bidRequest = adRequests.get(unitId);
        String placement = getPlacement(unitId);
        if (!(bidRequest instanceof InterstitialRequest)) {
            notifyLoadFailed(unitId, placement, AdError2.LOAD_FAILED.withMessage("bid is null"));
            return;
        }
        // Runs only after the request check has passed, so a missing bid leaves the earlier ad
        // object untouched.
        destroyAd(adObjects.remove(unitId));
        InterstitialRequest interstitialRequest = (InterstitialRequest) adRequests.remove(unitId);
        InterstitialAd interstitialAd = new InterstitialAd(getContext());
        adObjects.put(unitId,interstitialAd);

        interstitialAd.setListener(new InterstitialListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                AdLogger.log( "ADSDK_BidMachineAdapter","InterstitialAd onAdLoaded: " + unitId);
                // The listeners in this method read getPlacement again at each event, while the
                // banner listener uses the placementId argument it captured.
                onAdReady(interstitialAd,unitId,getPlacement(unitId),ResultConverter.toExtras(interstitialRequest));
            }

            @Override
            public void onAdLoadFailed(@NonNull InterstitialAd interstitialAd, @NonNull BMError bmError) {
                AdLogger.log( "ADSDK_BidMachineAdapter","InterstitialAd onAdLoadFailed: " + unitId);
                destroyAd(adObjects.remove(unitId));
                notifyLoadFailed(unitId, getPlacement(unitId), ResultConverter.toLoadError(bmError));
            }

            @Override
            public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
                AdLogger.log( "ADSDK_BidMachineAdapter","InterstitialAd onAdImpression1: " + unitId);
                notifyImpression(unitId, getPlacement(unitId), true, ResultConverter.getAdDetail(interstitialAd));
            }

            @Override
            public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
                AdLogger.log( "ADSDK_BidMachineAdapter","InterstitialAd onAdClicked: " + unitId);
                reportClick(unitId, getPlacement(unitId));
            }

            @Override
            public void onAdClosed(@NonNull InterstitialAd interstitialAd, boolean b) {
                AdLogger.log( "ADSDK_BidMachineAdapter","InterstitialAd onAdClosed: " + unitId);
                notifyClosed(unitId, getPlacement(unitId),new Bundle());
            }

            // An expired interstitial is torn down through destroy2, which clears the unit's
            // active state, its stored request and its cached loaded ad. It is then reported as a
            // load failure with AD_EXPIRED; there is no separate expiry event.
            @Override
            public void onAdExpired(@NonNull InterstitialAd interstitialAd) {
                AdLogger.log( "ADSDK_BidMachineAdapter","InterstitialAd onAdExpired: " + unitId);
                destroy2(unitId);
                notifyLoadFailed(unitId, getPlacement(unitId),AdError2.AD_EXPIRED);
            }

            @Override
            public void onAdShowFailed(@NonNull InterstitialAd interstitialAd, @NonNull BMError bmError) {
                AdLogger.log( "ADSDK_BidMachineAdapter","InterstitialAd onAdShowFailed: " + unitId);
                notifyShowFailed(unitId, getPlacement(unitId), AdError2.SHOW_FAILED, ResultConverter.getAdDetail(interstitialAd));
            }
        });
        notifyLoadStarted(unitId, getPlacement(unitId));
        interstitialAd.load(interstitialRequest);
    }

    /**
     * Destroys any pending request for the unit before building a new one, so repeated calls leave
     * a single pending request per unit id.
     */
    @Override
    public void requestInterstitialBid(final String unitId) {
        AdLogger.log( "ADSDK_BidMachineAdapter","doLoadInterstitialBiddingRequest: " + unitId);
        destroyAd(bidRequests.remove(unitId));
        InterstitialRequest interstitialRequest = new InterstitialRequest.Builder()
                .setPlacementId(unitId)
                .setListener(new InterstitialRequest.AdRequestListener() {
                    @Override
                    public void onRequestSuccess(@NonNull InterstitialRequest interstitialRequest,
                                                 @NonNull AuctionResult auctionResult) {
                        onBidRequestSuccess(interstitialRequest, unitId, getPlacement(unitId),ResultConverter.toExtras(interstitialRequest));
                    }

                    @Override
                    public void onRequestFailed(@NonNull InterstitialRequest interstitialRequest, @NonNull BMError bmError) {
                        destroyAd(bidRequests.remove(unitId));
                        // Load bid request failed
                        notifyBidFailed(unitId, getPlacement(unitId), ResultConverter.toBidError(bmError));
                    }

                    @Override
                    public void onRequestExpired(@NonNull InterstitialRequest interstitialRequest) {
                    }
                })
                .build();
        bidRequests.put(unitId, interstitialRequest);
        notifyBidStarted(unitId, getPlacement(unitId));
        interstitialRequest.request(getContext());
    }

    /**
     * Mirrors loadInterstitialAd for RewardedRequest and RewardedAd, and adds a reward event.
     */
    @Override
    public void loadRewardedAd(final String unitId) {

        Object bidRequest = adRequests.get(unitId);
        String placement = getPlacement(unitId);
        if (!(bidRequest instanceof RewardedRequest)) {
            notifyLoadFailed(unitId, placement, AdError2.LOAD_FAILED.withMessage("bid is null"));
            return;
        }
        destroyAd(adObjects.remove(unitId));
        RewardedRequest rewardedRequest = (RewardedRequest) adRequests.remove(unitId);
        RewardedAd rewardedAd = new RewardedAd(getContext());
        adObjects.put(unitId,rewardedAd);

        rewardedAd.setListener(new RewardedListener() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                AdLogger.log( "ADSDK_BidMachineAdapter","AdRewarded onAdLoaded: " + unitId);
                onAdReady(rewardedAd,unitId,getPlacement(unitId),ResultConverter.toExtras(rewardedRequest));
            }

            @Override
            public void onAdLoadFailed(@NonNull RewardedAd rewardedAd, @NonNull BMError bmError) {
                AdLogger.log( "ADSDK_BidMachineAdapter","AdRewarded onAdLoadFailed: " + unitId);
                destroyAd(adObjects.remove(unitId));
                notifyLoadFailed(unitId, getPlacement(unitId), ResultConverter.toLoadError(bmError));
            }

            @Override
            public void onAdImpression(@NonNull RewardedAd rewardedAd) {
                AdLogger.log( "ADSDK_BidMachineAdapter","AdRewarded onAdImpression: " + unitId);
                notifyImpression(unitId, getPlacement(unitId), true, ResultConverter.getAdDetail(rewardedAd));
            }

            @Override
            public void onAdClicked(@NonNull RewardedAd rewardedAd) {
                AdLogger.log( "ADSDK_BidMachineAdapter","AdRewarded onAdClicked: " + unitId);
                reportClick(unitId, getPlacement(unitId));
            }

            @Override
            public void onAdRewarded(@NonNull RewardedAd rewardedAd) {
                AdLogger.log( "ADSDK_BidMachineAdapter","AdRewarded onAdExpired: " + unitId);
                // The reward is reported with an empty Bundle; no reward amount or type from
                // BidMachine is passed on.
                notifyRewarded(unitId, getPlacement(unitId), new Bundle());
            }

            @Override
            public void onAdClosed(@NonNull RewardedAd rewardedAd, boolean b) {
                AdLogger.log( "ADSDK_BidMachineAdapter","AdRewarded onAdClosed: " + unitId);
                notifyClosed(unitId, getPlacement(unitId), new Bundle());
            }

            @Override
            public void onAdExpired(@NonNull RewardedAd rewardedAd) {
                AdLogger.log( "ADSDK_BidMachineAdapter","AdRewarded onAdExpired: " + unitId);
                // Expiry is handled as for interstitials: a full teardown through destroy2, then a
                // load failure with AD_EXPIRED.
                destroy2(unitId);
                notifyLoadFailed(unitId, getPlacement(unitId), AdError2.AD_EXPIRED);
            }

            @Override
            public void onAdShowFailed(@NonNull RewardedAd rewardedAd, @NonNull BMError bmError) {
                AdLogger.log( "ADSDK_BidMachineAdapter","AdRewarded onAdShowFailed: " + unitId);
                notifyShowFailed(unitId, getPlacement(unitId), AdError2.SHOW_FAILED, ResultConverter.toLoadError(bmError).getDetail());
            }
        });
        notifyLoadStarted(unitId, getPlacement(unitId));
        rewardedAd.load(rewardedRequest);
    }

    /**
     * Same flow as requestInterstitialBid, building a RewardedRequest instead.
     */
    @Override
    public void requestRewardedBid(final String unitId) {
        AdLogger.log( "ADSDK_BidMachineAdapter","doLoadRewardBiddingRequest: " + unitId);
        destroyAd(bidRequests.remove(unitId));
        RewardedRequest rewardedRequest = new RewardedRequest.Builder()
                .setPlacementId(unitId)
                .setListener(new RewardedRequest.AdRequestListener() {
                    @Override
                    public void onRequestSuccess(@NonNull RewardedRequest rewardedRequest, @NonNull AuctionResult auctionResult) {

                        onBidRequestSuccess(rewardedRequest, unitId, getPlacement(unitId), ResultConverter.toExtras(rewardedRequest));
                    }

                    @Override
                    public void onRequestFailed(@NonNull RewardedRequest rewardedRequest, @NonNull BMError bmError) {
                        destroyAd(bidRequests.remove(unitId));
                        // Load bid request failed
                        notifyBidFailed(unitId, getPlacement(unitId), ResultConverter.toBidError(bmError));
                    }

                    @Override
                    public void onRequestExpired(@NonNull RewardedRequest rewardedRequest) {
                    }
                })
                .build();
        bidRequests.put(unitId, rewardedRequest);
        notifyBidStarted(unitId, getPlacement(unitId));
        rewardedRequest.request(getContext());
    }

    /**
     * Makes the banner and its container visible, clears the container, then attaches the view at
     * full width and content height, centred.
     */
    @Override
    public void showBannerAd(String unitId, BannerView bannerView, ViewGroup parent) {

        bannerView.setVisibility(View.VISIBLE);
        if (parent.getVisibility() != View.VISIBLE) {
            parent.setVisibility(View.VISIBLE);
        }
        parent.removeAllViews();
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // the banner is detached first; this clears every child of the old parent, not only the
        // banner.
        if (bannerView.getParent() instanceof ViewGroup) {
            ViewGroup oldGroup = (ViewGroup) bannerView.getParent();
            oldGroup.removeAllViews();
        }
        parent.addView(bannerView, layoutParams);
        notifyShowResult(unitId, getPlacement(unitId), false);
    }

    /**
     * Calls show and reports the show result straight away, without waiting for an impression.
     * Impression, close and failure arrive later through the listener set in loadInterstitialAd.
     */
    @Override
    public void showInterstitialAd(String unitId, InterstitialAd interstitialAd) {
        if(AdLogger.isEnabled()) AdLogger.log( "ADSDK_BidMachineAdapter","doShowInterstitialBiddingAd: " + unitId);
        interstitialAd.show();
        notifyShowResult(unitId, getPlacement(unitId), false);

    }

    /**
     * Same as showInterstitialAd, for rewarded ads.
     */
    @Override
    public void showRewardedAd(String unitId, RewardedAd rewardedAd) {

        if(AdLogger.isEnabled()) AdLogger.log( "ADSDK_BidMachineAdapter","doShowRewardBiddingAd: " + unitId);
        rewardedAd.show();
        notifyShowResult(unitId, getPlacement(unitId), false);

    }

    /**
     * Uses canShow for the three BidMachine ad types; any other object, including null, counts as
     * ready.
     */
    @Override
    public boolean isAdReady(Object ad) {
        if (ad instanceof InterstitialAd) {
            return ((InterstitialAd) ad).canShow();
        } else if (ad instanceof RewardedAd) {
            return ((RewardedAd) ad).canShow();
        } else if (ad instanceof BannerView) {
            return ((BannerView) ad).canShow();
        }
        return true;
    }

    /**
     * Reports the mediation outcome back to BidMachine: a win, or a loss with the winning platform
     * and its eCPM converted to double. It does nothing if the unit is not active or if adRequests
     * holds no request for it, for example before the auction succeeded or after a load took the
     * request. Any exception, such as one from a null biddingResult, is swallowed.
     */
    @Override
    public void setBiddingResult(String unitId, boolean result, BiddingResult biddingResult) {
        try {
            if (!activeIds.contains(unitId)) {
                return;
            }
            AdRequest request = adRequests.get(unitId);
            if (request == null) {
                return;
            }
            if (result) {
                request.notifyMediationWin();
            } else {
                request.notifyMediationLoss(biddingResult.getPlatform() , (double) biddingResult.getEcpm());
            }

            if(AdLogger.isEnabled()) AdLogger.log( "ADSDK_BidMachineAdapter" ,"setBiddingResult："
                    + "adUnitId：" + unitId
                    + " result：" + result
                    + " Platform：" + biddingResult.getPlatform()
                    +" ecpm：" + biddingResult.getEcpm());
        } catch (Throwable ignored) {
        }
    }
}
