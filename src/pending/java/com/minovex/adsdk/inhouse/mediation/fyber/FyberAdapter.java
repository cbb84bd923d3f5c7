/*
 * Adapts the Inneractive ad SDK to the mediation base class for banner, interstitial and rewarded
 * ads. Each load method creates a fresh ad spot, attaches a unit controller and listeners, reports
 * a network request, then calls requestAd. SDK callbacks are turned into the base class's notify
 * events, keyed by the captured unit id and request id. On success the spot itself goes to
 * notifyLoadSuccess as the loaded ad, and it later comes back to the matching show method, which
 * either binds it into a view or shows it full screen. initSdk starts the SDK and applies logging,
 * privacy and mute settings.
 */
package com.minovex.adsdk.inhouse.mediation.fyber;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListenerWithImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerWithImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.fyber.inneractive.sdk.external.WebViewRendererProcessHasGoneError;
import com.fyber.inneractive.sdk.flow.j0_2;
import com.fyber.inneractive.sdk.flow.s0_2;
import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;
import com.minovex.adsdk.inhouse.mediation.utils.LogUtil;

import java.util.HashSet;
import java.util.Map;

/**
 * Declares no instance fields of its own. Each call works only on the spot passed in or created
 * inside it, and per-load identity travels in the unitId and requestId captured by the anonymous
 * listeners.
 */
public class FyberAdapter extends FyberMediationAdapter {

    private static final String TAG = "FyberAdapter";

    /**
     * Wires banner view events onto a spot that has already loaded. Being private, it is reached
     * only from the banner success callback, so the cast to InneractiveAdViewUnitController
     * depends on doLoadBannerAd having added that controller type. Every event is reported against
     * the unitId and requestId of the load that produced the spot.
     */
    private void setEventsListener(InneractiveAdSpot spot, String unitId, String requestId) {
        ((InneractiveAdViewUnitController) spot.getSelectedUnitController()).setEventsListener(
                new InneractiveAdViewEventsListenerWithImpressionData() {
                    // The overload without impression data does nothing, so each impression is
                    // reported once, from the overload that carries ImpressionData.
                    @Override
                    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {

                    }

                    @Override
                    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot, ImpressionData impressionData) {
                        LogUtil.i(TAG, "fyber onAdImpression");

                        String creativeId = impressionData.getCreativeId();

                        Bundle bundle = new Bundle();
                        // TextUtils.isEmpty is true for both null and "", so a missing creative id
                        // yields an empty bundle rather than a blank creative_id entry.
                        if (!TextUtils.isEmpty(creativeId)) {
                            bundle.putString("creative_id", creativeId);
                        }
                        notifyAdShowReceived(unitId, requestId, true, bundle);
                    }

                    @Override
                    public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                        LogUtil.i(TAG, "fyber onAdClicked");
                        notifyAdClick(unitId, requestId, new Bundle());
                    }

                    @Override
                    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                    }

                    @Override
                    public void onAdEnteredErrorState(InneractiveAdSpot spot, InneractiveUnitController.AdDisplayError ae) {
                        LogUtil.i(TAG, "fyber onAdEnteredErrorState");

                        // Only the renderer-process-gone error destroys the spot. Other display
                        // errors leave the spot as it is, and in both cases the show failure is
                        // still reported below.
                        if (ae instanceof WebViewRendererProcessHasGoneError) {
                            spot.destroy();
                        }

                        // Unlike the full-screen listeners, the banner reports plain AdShowFail
                        // without the SDK message appended. The SDK error still reaches the base
                        // class through the bundle built by Utils.getShowErrorBundle.
                        notifyShowError(unitId, requestId, AdError.AdShowFail, Utils.getShowErrorBundle(ae));
                    }

                    @Override
                    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                    }

                    @Override
                    public void onAdExpanded(InneractiveAdSpot adSpot) {
                    }

                    @Override
                    public void onAdCollapsed(InneractiveAdSpot adSpot) {
                    }

                    @Override
                    public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {
                    }

                });
    }

    /**
     * instanceof is false for null and for any other type, so such objects are ignored without
     * error.
     */
    @Override
    public void doDestroyAd(Object ad) {
        if (ad instanceof InneractiveAdSpot) {
            ((InneractiveAdSpot) ad).destroy();
        }
    }

    @Override
    public void doLoadBannerAd(final String unitId, final String requestId, BannerSize size, Map<String, Object> map) {

        // A new spot is created per load. The casts in setEventsListener and doShowBannerAd rely
        // on the ad-view controller added here being the spot's selected controller.
        InneractiveAdSpot spot = InneractiveAdSpotManager.get().createSpot();
        spot.addUnitController(new InneractiveAdViewUnitController());

        InneractiveAdRequest request = new InneractiveAdRequest(unitId);
        // The request listener is registered before requestAd, so the load result cannot arrive
        // before anything is listening for it.
        spot.setRequestListener(new InneractiveAdSpot.RequestListener() {

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode) {
                LogUtil.i(TAG, "onInneractiveFailedAdRequest:" + unitId + " error:" + errorCode.toString());
                // The load error is reported first and the spot is destroyed afterwards. The null
                // check guards against the SDK passing back no spot.
                notifyLoadError(unitId, requestId, Utils.getAdError(errorCode));
                if (spot != null) {
                    spot.destroy();
                }
            }

            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot) {
                LogUtil.i(TAG, "onInneractiveSuccessfulAdRequest:" + unitId);
                // Banner events are wired only once the request succeeds. The listener is attached
                // before notifyLoadSuccess, so events are covered as soon as the base class holds
                // the spot.
                setEventsListener(spot, unitId, requestId);
                notifyLoadSuccess(spot, unitId, requestId, new Bundle());
            }
        });

        // notifyNetworkRequest fires after the listener is set and just before requestAd, so the
        // request event always precedes the load result for this requestId.
        notifyNetworkRequest(unitId, requestId);

        spot.requestAd(request);
    }


    @Override
    public void doLoadInterstitialAd(final String unitId, final String requestId) {
        LogUtil.i(TAG, "doLoadInterstitialAd: " + unitId);
        InneractiveAdSpot spot = InneractiveAdSpotManager.get().createSpot();
        // The full-screen controller gets a video content controller before being added to the
        // spot. The rewarded path builds the same chain, and doShowInterstitialAd later casts the
        // spot's selected controller back to InneractiveFullscreenUnitController.
        s0_2 controller = new InneractiveFullscreenUnitController();
        controller.addContentController(new InneractiveFullscreenVideoContentController());
        spot.addUnitController(controller);

        // Full-screen events are attached at load time, unlike the banner, because the controller
        // object already exists here before the request is made.
        controller.setEventsListener(new InneractiveFullscreenAdEventsListenerWithImpressionData() {
            @Override
            public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {

            }

            @Override
            public void onAdImpression(InneractiveAdSpot inneractiveAdSpot, ImpressionData impressionData) {
                LogUtil.i(TAG, "doLoadInterstitialAd onAdImpression: " + unitId);

                String creativeId = impressionData.getCreativeId();

                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(creativeId)) {
                    bundle.putString("creative_id", creativeId);
                }
                notifyAdShowReceived(unitId, requestId, true, bundle);
            }

            @Override
            public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "doLoadInterstitialAd onAdClicked: " + unitId);
                notifyAdClick(unitId, requestId, new Bundle());
            }

            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "doLoadInterstitialAd onAdWillOpenExternalApp: " + unitId);
            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "doLoadInterstitialAd onAdWillCloseInternalBrowser: " + unitId);
            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot,
                                              InneractiveUnitController.AdDisplayError adDisplayError) {
                LogUtil.i(TAG, "doLoadInterstitialAd onAdEnteredErrorState: " + unitId + ", error message: " + adDisplayError.getMessage());
                // The SDK message is appended to AdShowFail via createExtraMsgError, and the same
                // display error is also passed in the bundle.
                notifyShowError(unitId, requestId,
                        AdError.AdShowFail.createExtraMsgError(adDisplayError.getMessage()), Utils.getShowErrorBundle(adDisplayError));
            }

            @Override
            public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "doLoadInterstitialAd onAdDismissed: " + unitId);
                // A dismissed ad maps to notifyAdClose with an empty bundle. This is the only
                // close signal this listener sends.
                notifyAdClose(unitId, requestId, new Bundle());
            }
        });

        spot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode errorCode) {
                LogUtil.i(TAG, "doLoadInterstitialAd onInneractiveFailedAdRequest: " + unitId +
                        ", error code: " + errorCode.name() + ", error message: " + errorCode.toString());
                // The SDK error code is mapped through Utils.getAdError before being reported. The
                // failed spot is then destroyed, just as on the banner path.
                notifyLoadError(unitId, requestId, Utils.getAdError(errorCode));
                if (inneractiveAdSpot != null) {
                    inneractiveAdSpot.destroy();
                }
            }

            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "doLoadInterstitialAd onInneractiveSuccessfulAdRequest: " + unitId);
                // No further wiring is needed on success, because the events listener was attached
                // before the request.
                notifyLoadSuccess(inneractiveAdSpot, unitId, requestId, new Bundle());
            }
        });

        // The request is built from the unit id alone, and the network-request notification
        // precedes requestAd, matching the other load methods.
        InneractiveAdRequest request = new InneractiveAdRequest(unitId);
        notifyNetworkRequest(unitId, requestId);
        spot.requestAd(request);
    }

    @Override
    public void doLoadRewardAd(final String unitId, final String requestId) {
        LogUtil.i(TAG, "doLoadRewardAd: " + unitId);
        InneractiveAdSpot spot = InneractiveAdSpotManager.get().createSpot();
        InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();

        // The video controller is kept in a local variable so that its own listener can be
        // attached below, after it has been added to the full-screen controller.
        j0_2 videoContentController = new InneractiveFullscreenVideoContentController();
        controller.addContentController(videoContentController);
        spot.addUnitController(controller);

        controller.setEventsListener(new InneractiveFullscreenAdEventsListenerWithImpressionData() {
            @Override
            public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {

            }

            @Override
            public void onAdImpression(InneractiveAdSpot inneractiveAdSpot, ImpressionData impressionData) {
                LogUtil.i(TAG, "doLoadRewardAd onAdImpression: " + unitId);

                String creativeId = impressionData.getCreativeId();

                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(creativeId)) {
                    bundle.putString("creative_id", creativeId);
                }
                notifyAdShowReceived(unitId, requestId, true, bundle);
            }

            @Override
            public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "doLoadRewardAd onAdClicked: " + unitId);
                notifyAdClick(unitId, requestId, new Bundle());
            }

            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "doLoadRewardAd onAdWillOpenExternalApp: " + unitId);
            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "doLoadRewardAd onAdWillCloseInternalBrowser: " + unitId);
            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot,
                                              InneractiveUnitController.AdDisplayError adDisplayError) {
                LogUtil.i(TAG, "doLoadRewardAd onAdEnteredErrorState: " + unitId + ", error message: " + adDisplayError.getMessage());
                notifyShowError(unitId, requestId,
                        AdError.AdShowFail.createExtraMsgError(adDisplayError.getMessage()), Utils.getShowErrorBundle(adDisplayError));
            }

            @Override
            public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "doLoadRewardAd onAdDismissed: " + unitId);
                notifyAdClose(unitId, requestId, new Bundle());
            }
        });

        // Video progress and player errors are ignored, and completion is only logged. The reward
        // itself is signalled by the rewarded listener further down.
        videoContentController.setEventsListener(new VideoContentListener() {

            @Override
            public void onProgress(int i, int i1) {

            }

            @Override
            public void onPlayerError() {

            }

            @Override
            public void onCompleted() {
                LogUtil.i(TAG, "doLoadRewardAd onCompleted: " + unitId);
            }

        });

        controller.setRewardedListener(new InneractiveFullScreenAdRewardedListener() {

            @Override
            public void onAdRewarded(InneractiveAdSpot adSpot) {
                LogUtil.i(TAG, "doLoadRewardAd onAdRewarded: " + unitId);
                // The request id here comes from getAdRequestId(unitId) at reward time, not from
                // the requestId captured at load, which all the other callbacks in this method
                // use.
                notifyRewardedVideoCompleted(unitId, getAdRequestId(unitId), new Bundle());
            }
        });

        spot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode errorCode) {
                LogUtil.i(TAG, "doLoadRewardAd onInneractiveFailedAdRequest: " + unitId +
                        ", error code: " + errorCode.name() + ", error message: " + errorCode.toString());
                notifyLoadError(unitId, requestId, Utils.getAdError(errorCode));
                if (inneractiveAdSpot != null) {
                    inneractiveAdSpot.destroy();
                }
            }

            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                LogUtil.i(TAG, "doLoadRewardAd onInneractiveSuccessfulAdRequest: " + unitId);
                notifyLoadSuccess(inneractiveAdSpot, unitId, requestId, new Bundle());
            }
        });

        InneractiveAdRequest request = new InneractiveAdRequest(unitId);
        notifyNetworkRequest(unitId, requestId);
        spot.requestAd(request);
    }

    @Override
    public void doShowBannerAd(String unitId, InneractiveAdSpot banner, final ViewGroup container) {
        LogUtil.i(TAG, "showBanner: " + unitId);
        // The container is cleared before the null check, so a failed show still leaves it empty
        // rather than holding a previous ad view.
        container.removeAllViews();

        if (banner == null) {
            notifyShowError(unitId, getAdRequestId(unitId), AdError.AdShowFail.createExtraMsgError("banner is null"),
                    new Bundle());
            return;
        }
        // notifyCallAdShow comes before bindView. The impression itself is reported later by the
        // listener that setEventsListener attached.
        notifyCallAdShow(unitId, getAdRequestId(unitId), false);
        InneractiveAdViewUnitController controller = (InneractiveAdViewUnitController) banner.getSelectedUnitController();
        controller.bindView(container);
    }

    @Override
    public void doShowInterstitialAd(Activity activity, String unitId, InneractiveAdSpot interstitialAd) {
        LogUtil.i(TAG, "doShowInterstitialAd:" + unitId);
        // A null activity fails before the spot is touched. This notifyShowError overload is given
        // no request id or bundle.
        if (activity == null) {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        // isReady gates the show. A spot that is not ready reports "ad is not ready" and is left
        // as is, neither destroyed nor retried.
        if (interstitialAd.isReady()) {
            notifyCallAdShow(unitId, getAdRequestId(unitId), false);
            InneractiveFullscreenUnitController controller = (InneractiveFullscreenUnitController) interstitialAd.getSelectedUnitController();
            controller.show(activity);

        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is not ready"));
        }
    }

    @Override
    public void doShowRewardAd(Activity activity, String unitId, InneractiveAdSpot rewardedAd) {
        LogUtil.i(TAG, "doShowRewardAd:" + unitId);
        if (activity == null) {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        // The same gate as the interstitial path applies: a null activity or a spot that is not
        // ready reports a show error, otherwise the full-screen controller shows the ad in the
        // given activity.
        if (rewardedAd.isReady()) {
            notifyCallAdShow(unitId, getAdRequestId(unitId), false);
            InneractiveFullscreenUnitController controller = (InneractiveFullscreenUnitController) rewardedAd.getSelectedUnitController();
            controller.show(activity);
        } else {
            notifyShowError(unitId, AdError.AdShowFail.createExtraMsgError("ad is not ready"));
        }
    }

    @Override
    public HashSet<String> getAdShowActivitySet() {
        // Returns the activity class names the SDK may open while an ad is showing, namely its
        // fullscreen, internal browser, video player, store page and report activities, plus the
        // Google Play services API activity. A new set is built on every call.
        HashSet<String> hashSet = new HashSet<>();
        hashSet.add("com.google.android.gms.common.api.GoogleApiActivity");
        hashSet.add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
        hashSet.add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
        hashSet.add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");
        hashSet.add("com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity");
        hashSet.add("com.fyber.inneractive.sdk.activities.FyberReportAdActivity");
        return hashSet;
    }

    @Override
    public String getPlatform() {
        return Platform.FYBER.getName();
    }

    @Override
    public String getPlatformVersion() {
        // A fixed string reported as the platform SDK version; nothing in this class reads it
        // back.
        return "8.4.2.0";
    }

    @Override
    public void initSdk(Application context, AdOptions adOptions, String platformID, Map<String, Object> initParams,
                        final IInitListener initListener) {

        // initialize is given getApplicationCtx() rather than the context parameter. Only
        // SUCCESSFULLY maps to onSuccess; any other status goes to onError with the status name
        // attached as the extra message.
        InneractiveAdManager.initialize(getApplicationCtx(), platformID,
                initStatus -> {

                    if (initStatus == OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY) {
                        initListener.onSuccess();
                        LogUtil.i(TAG, "fyber  init success");
                    } else {
                        LogUtil.i(TAG, "fyber  init fail " + initStatus);
                        initListener.onError(AdError.AdapterInitFail.createExtraMsgError(initStatus.name()));
                    }
                });

        // The settings below run right after initialize is called, without waiting for its
        // callback. Verbose SDK logging is switched on only in debug, and otherwise the SDK's log
        // level is left unchanged.
        if (adOptions.isDebug()) {
            InneractiveAdManager.setLogLevel(Log.VERBOSE);
        }

        String usPrivacyString;
        // One of two fixed US privacy strings is chosen from the user's agreement flag. The two
        // strings differ only in their third character.
        if (adOptions.isUSPrivacyAgreed()) {
            usPrivacyString = "1YNN";
        } else {
            usPrivacyString = "1YYN";
        }
        LogUtil.i(TAG, "init usPrivacyAgreed : " + adOptions.isUSPrivacyAgreed() + ", usPrivacyString : " + usPrivacyString);

        // GDPR and LGPD consent are set to true in every case. Only the US privacy string and the
        // mute flag follow adOptions.
        InneractiveAdManager.setGdprConsent(true);
        InneractiveAdManager.setUSPrivacyString(usPrivacyString);
        InneractiveAdManager.setLgpdConsent(true);

        // Video muting follows adOptions.isMute() and is set once per initSdk call.
        InneractiveAdManager.setMuteVideo(adOptions.isMute());

    }

    @Override
    public boolean isValid(Object obj) {
        // Anything that is not a spot, including null, counts as valid. A spot counts as valid
        // only while isReady returns true.
        boolean isValid = true;
        if (obj instanceof InneractiveAdSpot) {
            isValid = ((InneractiveAdSpot) obj).isReady();
        }
        return isValid;
    }

    @Override
    public boolean runBidOnMainThread() {
        // All three threading hooks return false to the base class's main-thread questions for
        // bidding, init and load.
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

}
