/*
 * Concrete Fyber Inneractive adapter. handleInit starts the SDK and sets privacy and mute flags.
 * requestBanner creates an ad spot with a view unit controller. Its request listener either
 * attaches event listeners and stores the spot through storeLoadedAd, or reports a load failure
 * mapped from the error code. showBannerSpot binds a stored spot into a container and tracks which
 * spot each container shows in shownSpots, so a replaced spot is destroyed.
 */
package com.minovex.adsdk.mediation.fyber;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.fyber.inneractive.sdk.external.WebViewRendererProcessHasGoneError;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Platform;

import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;

import adcore.MuteConfig;
import adcore.DebugFlags;
import adcore.InitCallback2;

import adbase.AdError2;
import adbase.AdLogger;

import fyberutil.ErrorMapper;

public class FyberAdapter extends FyberMediationAdapter {

    /**
     * Containers are weak keys, so an entry goes away once its container is otherwise
     * unreferenced. Until then the map holds the spot shown in that container.
     */
    private final Map<ViewGroup, InneractiveAdSpot> shownSpots = new WeakHashMap<>();

    private static void onInitResult(
        InitCallback2 initCallback,
        OnFyberMarketplaceInitializedListener.FyberInitStatus status
    ) {
        // Only the SUCCESSFULLY status calls onSuccess on the callback. Any other status is only
        // logged.
        if (status == OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY) {
            initCallback.onSuccess();
            AdLogger.log("ADSDK_FyberAdapter", "fyber  init success");
        } else {
            AdLogger.log("ADSDK_FyberAdapter", "fyber  init fail " + status);
        }

    }

    @Override
    public void handleInit(Application app, String appKey, Map<String,
        Object> extraParams, InitCallback2 callback) {
        // Initialization uses getContext(), not the app argument, and its result arrives through
        // the listener. The setters below run right after initialize returns, without waiting for
        // that listener.
        InneractiveAdManager.initialize(getContext(), appKey, status -> onInitResult(callback, status));
        InneractiveAdManager.setLogLevel(DebugFlags.isDebug() ? 3 : 2);
        InneractiveAdManager.setGdprConsent(true);
        InneractiveAdManager.setUSPrivacyString("1YNN");
        InneractiveAdManager.setLgpdConsent(true);
        InneractiveAdManager.setMuteVideo(MuteConfig.isMuted());
    }

    @Override
    public String getPlatformName() {
        return Platform.FYBER.getName();
    }

    @Override
    public void requestBanner(String placementId, String adId, BannerSize bannerSize, Map<String, Object> extraMap) {
        InneractiveAdSpot adSpot = InneractiveAdSpotManager.get().createSpot();
        // The view unit controller added here is what the later casts of getSelectedUnitController
        // to InneractiveAdViewUnitController depend on.
        adSpot.addUnitController(new InneractiveAdViewUnitController());
// Assign a request listener to be notified of ad request
// result

        InneractiveAdRequest request = new InneractiveAdRequest(placementId);
        // The listener is set before requestAd so that the request's outcome is delivered to it.
        adSpot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(final InneractiveAdSpot adSpot) {
                AdLogger.log("ADSDK_FyberAdapter", "onInneractiveSuccessfulAdRequest:" + placementId);
                // Event listeners are attached before the spot is stored, so impressions and
                // clicks after display are reported with this request's adId.
                setBannerListener(adSpot, placementId, adId);
                storeLoadedAd(adSpot, placementId, adId, new Bundle());
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode code) {
                AdLogger.log("ADSDK_FyberAdapter", "onInneractiveFailedAdRequest:" + placementId);
                notifyLoadFailed(placementId, adId, ErrorMapper.toAdError(code));

            }
        });

        adSpot.requestAd(request);

        // This runs as soon as requestAd returns. The success or failure callbacks above can
        // arrive later.
        notifyLoadRequested(placementId, adId);
    }

    @Override
    public boolean isSpotReady(Object o) {
        if(o instanceof InneractiveAdSpot) {
            return ((InneractiveAdSpot)o).isReady();
        }
        // Objects that are not ad spots are treated as ready.
        return true;
    }

    @Override
    public void showBannerSpot(String placementId, InneractiveAdSpot spot, ViewGroup iContainer) {
        AdLogger.log("ADSDK_FyberAdapter", "showBanner: " + placementId);
        // The container is cleared first. A different spot previously shown in it is destroyed,
        // but the same spot shown again is kept alive.
        iContainer.removeAllViews();
        InneractiveAdSpot previous = shownSpots.remove(iContainer);
        if (previous != null && previous != spot) {
            previous.destroy();
        }
        // This check comes after the clearing, so a null spot still empties the container and
        // destroys the old spot before the failure is reported.
        if(spot == null) {
            notifyShowFailed(placementId, getAdIdForPlacement(placementId),
                AdError2.SHOW_ERROR.withMessage("banner is null"), new Bundle());
            return;
        }
        ((InneractiveAdViewUnitController)(spot.getSelectedUnitController())).bindView(iContainer);
        // Records the spot against the container so the next show into this container can destroy
        // it.
        shownSpots.put(iContainer, spot);
        notifyAdShown(placementId, getAdIdForPlacement(placementId), false);
    }

    private void setBannerListener(InneractiveAdSpot adSpot, String placementId, String adId) {
        InneractiveAdViewUnitController controller = (InneractiveAdViewUnitController) (adSpot.getSelectedUnitController());
        controller.setEventsListener(new InneractiveAdViewEventsListener() {
            @Override
            public void onAdImpression(InneractiveAdSpot adSpot) {
                AdLogger.log("ADSDK_FyberAdapter", "fyber onAdImpression");
                notifyAdImpression(placementId, adId, true);
            }

            @Override
            public void onAdClicked(InneractiveAdSpot adSpot) {
                AdLogger.log("ADSDK_FyberAdapter", "fyber onAdClicked");
                notifyAdClick(placementId, adId, new Bundle());
            }

            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot adSpot) {

            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot) {

            }

            @Override
            public void onAdExpanded(InneractiveAdSpot adSpot) {

            }

            @Override
            public void onAdCollapsed(InneractiveAdSpot adSpot) {

            }

            @Override
            public void onAdResized(InneractiveAdSpot adSpot) {

            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot adSpot, InneractiveUnitController.AdDisplayError e) {
                AdLogger.log("ADSDK_FyberAdapter", "fyber onAdEnteredErrorState");
                // When the renderer process is gone, the spot is destroyed before the show failure
                // is reported. The error details are passed on as mapped extras.
                if(e instanceof WebViewRendererProcessHasGoneError) {
                    adSpot.destroy();
                }
                notifyShowFailed(placementId, adId, AdError2.SHOW_ERROR, ErrorMapper.toErrorExtras(e));
            }
        });
    }


    @Override
    public HashSet<String> getActivityClassNames() {
        // A new set is built on each call, naming the Google Play services API activity and
        // Inneractive's browser, fullscreen, video player, store page and report activities.
        HashSet<String> activityList = new HashSet<>();

        activityList.add("com.google.android.gms.common.api.GoogleApiActivity");
        activityList.add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
        activityList.add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
        activityList.add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");
        activityList.add("com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity");
        activityList.add("com.fyber.inneractive.sdk.activities.FyberReportAdActivity");

        return activityList;
    }


}
