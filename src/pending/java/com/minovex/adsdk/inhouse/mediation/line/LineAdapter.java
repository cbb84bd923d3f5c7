/*
 * Connects the mediation layer to the ad network's AdLoader. initSdk creates the loader from
 * AdOptions, and each doLoad method sends one slot request whose callbacks go to notifyLoadSuccess
 * or notifyLoadError. LineMediationAdapter caches the loaded objects and passes them back to the
 * doShow methods. Those methods attach an event listener that turns clicks, impressions, closes,
 * rewards and view errors into mediation notifications, then display the ad. lineAdLoader is the
 * only state held here, and every load fails with "ad loader is null" until initSdk has produced a
 * loader.
 */
package com.minovex.adsdk.inhouse.mediation.line;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.five_corp.ad.AdLoader;
import com.five_corp.ad.AdSlotConfig;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdCustomLayoutEventListener;
import com.five_corp.ad.FiveAdErrorCode;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;
import com.minovex.adsdk.inhouse.mediation.utils.LogUtil;

import java.util.HashSet;
import java.util.Map;

public class LineAdapter extends LineMediationAdapter {

    private static final String TAG = "LineAdapter";
    /**
     * Set only by initSdk; stays null if init never ran or AdLoader.forConfig returned null, and
     * every load path checks it before touching the SDK.
     */
    private AdLoader lineAdLoader;


    /**
     * The body is empty, so destroying a cached ad through destroyCacheAd only removes it from the
     * base class maps.
     */
    @Override
    public void doDestroyAd(Object obj) {

    }

    /**
     * The banner width comes from the system display metrics, not from size; extras are not read
     * either.
     */
    @Override
    public void doLoadBannerAd(String adUnitId, String adRequestId, BannerSize size, Map<String, Object> extras) {
        LogUtil.i(TAG, "doLoadBannerAd: " + adUnitId);
        // Without a loader the request fails at once with AdLoadFail, and no network request is
        // reported.
        if (lineAdLoader == null) {
            notifyLoadError(adUnitId, getAdRequestId(adUnitId),
                    AdError.AdLoadFail.createExtraMsgError("ad loader is null"));
            return;
        }
        // Reported before the SDK call is made, so it precedes the matching load result or error.
        notifyNetworkRequest(adUnitId, adRequestId);
        // Resources.getSystem() gives device-wide metrics that do not depend on any activity; on a
        // 1080x2400 portrait screen the width is 1080. The unit id is used directly as the slot
        // id.
        lineAdLoader.loadBannerAd(new AdSlotConfig(adUnitId), Resources.getSystem().getDisplayMetrics().widthPixels, new AdLoader.LoadBannerAdCallback() {
            @Override
            public void onError(@NonNull FiveAdErrorCode fiveAdErrorCode) {
                LogUtil.i(TAG, "onError: " + adUnitId + ", error code: " + fiveAdErrorCode.value + ",error message: " + fiveAdErrorCode.name());
                // Utils.getAdError maps NO_AD to NoFill and wraps every other code in an
                // AdLoadFail bundle.
                notifyLoadError(adUnitId, adRequestId, Utils.getAdError(fiveAdErrorCode));
            }

            @Override
            public void onLoad(@NonNull FiveAdCustomLayout fiveAdCustomLayout) {
                LogUtil.i(TAG, "onLoad: " + adUnitId);
                // The loaded layout view itself becomes the cached ad; the fresh Bundle receives
                // the cacheId in the base class.
                notifyLoadSuccess(fiveAdCustomLayout, adUnitId, adRequestId, new Bundle());
            }
        });
    }

    /**
     * The request id is not passed in here, so it is looked up from the unit id each time it is
     * needed.
     */
    @Override
    public void doLoadInterstitialAd(String adUnitId) {
        LogUtil.i(TAG, "doLoadInterstitialAd: " + adUnitId);
        if (lineAdLoader == null) {
            notifyLoadError(adUnitId, getAdRequestId(adUnitId),
                    AdError.AdLoadFail.createExtraMsgError("ad loader is null"));
            return;
        }
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        lineAdLoader.loadInterstitialAd(new AdSlotConfig(adUnitId), new AdLoader.LoadInterstitialAdCallback() {
            @Override
            public void onError(@NonNull FiveAdErrorCode fiveAdErrorCode) {
                LogUtil.i(TAG, "onError: " + adUnitId);
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), Utils.getAdError(fiveAdErrorCode));
            }

            @Override
            public void onLoad(@NonNull FiveAdInterstitial fiveAdInterstitial) {
                LogUtil.i(TAG, "onLoad: " + adUnitId);
                // Cached under the unit id, where showInterstitialAd later finds it by type.
                notifyLoadSuccess(fiveAdInterstitial, adUnitId, getAdRequestId(adUnitId), new Bundle());
            }
        });
    }

    @Override
    public void doLoadRewardAd(String adUnitId) {
        LogUtil.i(TAG, "doLoadRewardAd: " + adUnitId);
        if (lineAdLoader == null) {
            notifyLoadError(adUnitId, getAdRequestId(adUnitId),
                    AdError.AdLoadFail.createExtraMsgError("ad loader is null"));
            return;
        }
        notifyNetworkRequest(adUnitId, getAdRequestId(adUnitId));
        lineAdLoader.loadRewardAd(new AdSlotConfig(adUnitId), new AdLoader.LoadRewardAdCallback() {
            @Override
            public void onError(@NonNull FiveAdErrorCode fiveAdErrorCode) {
                // Logs the numeric code and enum name before converting them into a mediation
                // error.
                LogUtil.i(TAG, "onError: " + adUnitId + ", error code: " + fiveAdErrorCode.value + ",error message: " + fiveAdErrorCode.name());
                notifyLoadError(adUnitId, getAdRequestId(adUnitId), Utils.getAdError(fiveAdErrorCode));
            }

            @Override
            public void onLoad(@NonNull FiveAdVideoReward fiveAdVideoReward) {
                LogUtil.i(TAG, "onLoad: " + adUnitId);
                // Cached under the unit id, where showRewardedVideoAd later finds it by type.
                notifyLoadSuccess(fiveAdVideoReward, adUnitId, getAdRequestId(adUnitId), new Bundle());
            }
        });
    }

    /**
     * Called on the main thread, because showBannerAd posts it there; puts the loaded banner view
     * into container.
     */
    @Override
    public void doShowBannerAd(String adUnitId, FiveAdCustomLayout ad, ViewGroup container) {
        LogUtil.i(TAG, "doShowBannerAd: " + adUnitId);
        // The listener is set before the view is added, so events from the moment of attachment
        // reach the mediation layer.
        ad.setEventListener(new FiveAdCustomLayoutEventListener() {
            @Override
            public void onClick(@NonNull FiveAdCustomLayout fiveAdCustomLayout) {
                LogUtil.i(TAG, "onClick: " + adUnitId);
                notifyAdClick(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }

            @Override
            public void onImpression(@NonNull FiveAdCustomLayout fiveAdCustomLayout) {
                LogUtil.i(TAG, "onImpression: " + adUnitId);
                // Show success is reported on the SDK's impression event, not when the view is
                // added to the container.
                notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, new Bundle());
            }

            @Override
            public void onPause(@NonNull FiveAdCustomLayout fiveAdCustomLayout) {
                LogUtil.i(TAG, "onPause: " + adUnitId);
            }

            @Override
            public void onPlay(@NonNull FiveAdCustomLayout fiveAdCustomLayout) {
                LogUtil.i(TAG, "onPlay: " + adUnitId);
            }

            @Override
            public void onRemove(@NonNull FiveAdCustomLayout fiveAdCustomLayout) {
                LogUtil.i(TAG, "onRemove: " + adUnitId);
            }

            @Override
            public void onViewError(@NonNull FiveAdCustomLayout fiveAdCustomLayout, @NonNull FiveAdErrorCode fiveAdErrorCode) {
                LogUtil.i(TAG, "onViewError: " + adUnitId + ", error code: " + fiveAdErrorCode.value + ",error message: " + fiveAdErrorCode.name());
                // A render failure after attachment becomes AdShowFail, with the raw code and name
                // in the bundle from Utils.getShowErrorBundle.
                notifyShowError(adUnitId, getAdRequestId(adUnitId), AdError.AdShowFail, Utils.getShowErrorBundle(fiveAdErrorCode));
            }

            @Override
            public void onViewThrough(@NonNull FiveAdCustomLayout fiveAdCustomLayout) {
                LogUtil.i(TAG, "onViewThrough: " + adUnitId);
            }
        });
        ad.setVisibility(View.VISIBLE);
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // Clears any earlier banner so the container holds only this ad.
        container.removeAllViews();
        // Full width and natural height, centered. FrameLayout params are used whatever the
        // container's own class is.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        // An Android View can have only one parent, and addView throws if the ad is still attached
        // elsewhere. The old parent is emptied entirely, not just of this ad.
        if (ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeAllViews();
        }
        // Marks the show call before the view is attached; the real outcome arrives later through
        // onImpression or onViewError.
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        container.addView(ad, layoutParams);
    }

    /**
     * The activity is only null-checked, since showAd takes no activity argument.
     */
    @Override
    public void doShowInterstitialAd(Activity activity, String adUnitId, FiveAdInterstitial ad) {
        LogUtil.i(TAG, "doShowInterstitialAd: " + adUnitId);
        if (activity == null) {
            // This path reports the error without a request id, unlike the listener callbacks.
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        ad.setEventListener(new FiveAdInterstitialEventListener() {
            @Override
            public void onClick(@NonNull FiveAdInterstitial fiveAdInterstitial) {
                LogUtil.i(TAG, "onClick: " + adUnitId);
                notifyAdClick(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }

            @Override
            public void onFullScreenClose(@NonNull FiveAdInterstitial fiveAdInterstitial) {
                LogUtil.i(TAG, "onFullScreenClose: " + adUnitId);
                // Close is reported from the SDK's full-screen close event; onFullScreenOpen only
                // logs.
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }

            @Override
            public void onFullScreenOpen(@NonNull FiveAdInterstitial fiveAdInterstitial) {
                LogUtil.i(TAG, "onFullScreenOpen: " + adUnitId);
            }

            @Override
            public void onImpression(@NonNull FiveAdInterstitial fiveAdInterstitial) {
                LogUtil.i(TAG, "onImpression: " + adUnitId);
                notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, new Bundle());
            }

            @Override
            public void onPause(@NonNull FiveAdInterstitial fiveAdInterstitial) {
                LogUtil.i(TAG, "onPause: " + adUnitId);
            }

            @Override
            public void onPlay(@NonNull FiveAdInterstitial fiveAdInterstitial) {
                LogUtil.i(TAG, "onPlay: " + adUnitId);
            }

            @Override
            public void onViewError(@NonNull FiveAdInterstitial fiveAdInterstitial, @NonNull FiveAdErrorCode fiveAdErrorCode) {
                LogUtil.i(TAG, "onViewError: " + adUnitId + ", error code: " + fiveAdErrorCode.value + ",error message: " + fiveAdErrorCode.name());
                notifyShowError(adUnitId, getAdRequestId(adUnitId), AdError.AdShowFail, Utils.getShowErrorBundle(fiveAdErrorCode));
            }

            @Override
            public void onViewThrough(@NonNull FiveAdInterstitial fiveAdInterstitial) {
                LogUtil.i(TAG, "onViewThrough: " + adUnitId);
            }
        });
        // Recorded before showAd, so the show call precedes any impression, click or close
        // callback.
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        ad.showAd();
    }

    /**
     * Same flow as the interstitial, with an added onReward callback.
     */
    @Override
    public void doShowRewardAd(Activity activity, String adUnitId, FiveAdVideoReward ad) {
        LogUtil.i(TAG, "doShowRewardAd: " + adUnitId);
        if (activity == null) {
            notifyShowError(adUnitId, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        ad.setEventListener(new FiveAdVideoRewardEventListener() {
            @Override
            public void onClick(@NonNull FiveAdVideoReward fiveAdVideoReward) {
                LogUtil.i(TAG, "onClick: " + adUnitId);
                notifyAdClick(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }

            @Override
            public void onFullScreenClose(@NonNull FiveAdVideoReward fiveAdVideoReward) {
                LogUtil.i(TAG, "onFullScreenClose: " + adUnitId);
                notifyAdClose(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }

            @Override
            public void onFullScreenOpen(@NonNull FiveAdVideoReward fiveAdVideoReward) {
                LogUtil.i(TAG, "onFullScreenOpen: " + adUnitId);
            }

            @Override
            public void onImpression(@NonNull FiveAdVideoReward fiveAdVideoReward) {
                LogUtil.i(TAG, "onImpression: " + adUnitId);
                notifyAdShowReceived(adUnitId, getAdRequestId(adUnitId), true, new Bundle());
            }

            @Override
            public void onPause(@NonNull FiveAdVideoReward fiveAdVideoReward) {
                LogUtil.i(TAG, "onPause: " + adUnitId);
            }

            @Override
            public void onPlay(@NonNull FiveAdVideoReward fiveAdVideoReward) {
                LogUtil.i(TAG, "onPlay: " + adUnitId);
            }

            @Override
            public void onReward(@NonNull FiveAdVideoReward fiveAdVideoReward) {
                LogUtil.i(TAG, "onReward: " + adUnitId);
                // The SDK's reward event is what marks the rewarded video as completed for the
                // mediation layer.
                notifyRewardedVideoCompleted(adUnitId, getAdRequestId(adUnitId), new Bundle());
            }

            @Override
            public void onViewError(@NonNull FiveAdVideoReward fiveAdVideoReward, @NonNull FiveAdErrorCode fiveAdErrorCode) {
                LogUtil.i(TAG, "onViewError: " + adUnitId);
                notifyShowError(adUnitId, getAdRequestId(adUnitId), AdError.AdShowFail, Utils.getShowErrorBundle(fiveAdErrorCode));
            }

            @Override
            public void onViewThrough(@NonNull FiveAdVideoReward fiveAdVideoReward) {
                LogUtil.i(TAG, "onViewThrough: " + adUnitId);
            }
        });
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        ad.showAd();
    }


    /**
     * Builds a new set on each call holding the class names of the network's own ad and
     * report-dialog activities.
     */
    @Override
    public HashSet<String> getAdShowActivitySet() {
        HashSet<String> set = new HashSet<>();
        set.add("com.five_corp.ad.AdActivity");
        set.add("com.five_corp.ad.AdReportDialogActivity");
        return set;
    }

    @Override
    public String getPlatform() {
        return Platform.LINE.getName();
    }

    @Override
    public String getPlatformVersion() {
        // Returned as a literal rather than read from the SDK at runtime.
        return "3.0.1.0";
    }

    @Override
    public boolean runInitOnMainThread() {
        // Reports false, like runLoadOnMainThread; banner display is posted to the main thread
        // separately by showBannerAd.
        return false;
    }

    @Override
    public boolean runLoadOnMainThread() {
        return false;
    }

    @Override
    public void initSdk(Application context, AdOptions adOptions, String mediationVersion, Map<String, Object> extras, IInitListener listener) {
        // mediationVersion goes to the FiveAdConfig constructor. Test mode and default sound come
        // from AdOptions, so muted options start ads with sound off.
        FiveAdConfig config = new FiveAdConfig(mediationVersion);
        config.isTest = adOptions.isTestMode();
        config.enableSoundByDefault(!adOptions.isMute());
        lineAdLoader = AdLoader.forConfig(context, config);
        // A null loader fails init with AdapterInitFail; any later load then fails through the
        // lineAdLoader null checks.
        if (lineAdLoader != null) {
            listener.onSuccess();
        } else {
            listener.onError(AdError.AdapterInitFail.createExtraMsgError("ad loader is null"));
        }
    }
}
