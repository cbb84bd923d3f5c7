/*
 * Connects the mediation layer to the Xiaomi columbus ad SDK for banner, interstitial and rewarded
 * ads. Each load method builds an SDK ad object and attaches a listener that turns SDK callbacks
 * into the base class notify calls, then starts the load. A finished load goes through
 * cacheLoadedAd, which keeps the object in loadedAds under its placement id. The base class show
 * methods take that object back out and pass it to the matching show method here. destroyAd and
 * isAdReady choose their branch by the object's runtime type.
 */
package com.minovex.adsdk.mediation.xiaomi;

import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Platform;
import com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.AdSize;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdView;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAdListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.RewardedVideoAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.RewardedVideoAdListener;

import java.util.HashSet;
import java.util.Map;

import convert.XiaoMiConverter;

import core.AdError;
import core.LogUtils;

import sdk.AdRequest;
import sdk.InitListener;

public class XiaoMiAdapter extends XiaoMiMediationAdapter {

    @Override
    public HashSet<String> getAdActivities() {
        // Fully qualified activity names from the SDK's packages; a new set is built on each call,
        // so a caller that changes it does not affect later calls.
        HashSet<String> activities = new HashSet<>();
        activities.add("com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.player.GMCAdActivity");
        activities.add("com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.ColumbusActivity");
        activities.add("com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.local.ColumbusLocalAdActivity");
        activities.add("com.zeus.gmc.sdk.mobileads.msa.adjump.AdJumperLoadingActivity");
        return activities;
    }

    @Override
    public void init(Application context, String key, Map<String, Object> map, InitListener err_cb) {
        // Consent is set to true on every call, before initialize and whatever the map holds.
        AdGlobalSdk.setGDPRConsent(true);
        try {
            // The appKey entry is cast to String, so a value of another type throws
            // ClassCastException inside the try; that, or anything initialize throws, is caught
            // and reported through err_cb.onError instead of propagating.
            AdGlobalSdk.initialize(getContext(), key, (String) map.get("appKey"));
            // Success is reported as soon as initialize returns without throwing.
            err_cb.onSuccess();
        } catch (Throwable e) {
            err_cb.onError(AdError.INIT_ERROR.withMessage("appKey error"));
        }
    }

    @Override
    public String getPlatform() {
        return Platform.XIAOMI.getName();
    }

    @Override
    public void loadBannerAd(AdRequest info, BannerSize bannerSize) {
        final String placeId = info.getPlaceId();
        final String adUnitId = info.getAdUnitId();
        // A banner size the converter cannot map comes back null and ends the load with
        // UNSUPPORTED_ERROR before any view is created.
        AdSize adSize = XiaoMiConverter.toAdSize(bannerSize);
        if (adSize == null) {
            notifyLoadError(placeId, adUnitId, AdError.UNSUPPORTED_ERROR.withMessage("bannerSize not support"));
            return;
        }

        // A new view is made for each load request and is only stored once onAdLoaded fires.
        BannerAdView bannerAdView = new BannerAdView(getContext());
        bannerAdView.setPlaceId(placeId);
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdEventListener(new BannerAdListener() {
            @Override
            public void onAdLoaded(int i, int i1) {
                // The two size arguments are not used; this same view becomes the cached ad that
                // showBannerAd later attaches to a container.
                cacheLoadedAd(bannerAdView, placeId, adUnitId, new Bundle());
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {
                notifyAdClick(placeId, adUnitId, new Bundle());
            }

            @Override
            public void onAdError(BannerAdError bannerAdError) {
                // Every banner error goes through the converter and is reported with
                // notifyLoadError.
                notifyLoadError(placeId, adUnitId, XiaoMiConverter.fromBannerError(bannerAdError));
            }

            @Override
            public void onLoggingImpression() {
                notifyAdImpression(placeId, adUnitId, true);
            }
        });

        bannerAdView.loadAd();
        // Here the start notice follows loadAd, while the interstitial and rewarded paths send it
        // before starting the load.
        notifyLoadStart(placeId, adUnitId);
    }

    @Override
    public void loadInterstitialAd(String placeId) {
        // The unit id is looked up once for the start notice; each callback below calls
        // getAdUnitId again.
        String adUnitId = getAdUnitId(placeId);
        notifyLoadStart(placeId, adUnitId);

        LogUtils.log("ADSDK_XiaoMiAdapter", "doLoadInterstitialAd: " + placeId);
        // placeId is handed to the SDK as its placement and is also the key the ad is cached
        // under.
        InterstitialAd interstitialAd = new InterstitialAd(getContext(), placeId);
        interstitialAd.setAdEventListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                cacheLoadedAd(interstitialAd, placeId, getAdUnitId(placeId), new Bundle());
            }

            @Override
            public void onAdClosed() {
                notifyAdClose(placeId, getAdUnitId(placeId), new Bundle());
            }

            @Override
            public void onAdError(InterstitialAdError interstitialAdError) {
                notifyLoadError(placeId, getAdUnitId(placeId), XiaoMiConverter.fromInterstitialError(interstitialAdError));
            }

            @Override
            public void onAdClicked() {
                notifyAdClick(placeId, getAdUnitId(placeId), new Bundle());
            }

            @Override
            public void onLoggingImpression() {
                notifyAdImpression(placeId, getAdUnitId(placeId), true);
            }
        });
        // Results arrive only through the listener above; nothing is returned from this call.
        interstitialAd.loadAd();
    }

    @Override
    public void loadRewardedAd(String placeId) {
        LogUtils.log("ADSDK_XiaoMiAdapter", "doLoadReward: " + placeId);
        notifyLoadStart(placeId, getAdUnitId(placeId));
        // Same flow as the interstitial: start notice, a listener that forwards callbacks, then
        // loadAd.
        RewardedVideoAd rewardedAd = new RewardedVideoAd(getContext(), placeId);
        rewardedAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onAdLoaded() {
                cacheLoadedAd(rewardedAd, placeId, getAdUnitId(placeId), new Bundle());
            }

            @Override
            public void onAdClicked() {
                notifyAdClick(placeId, getAdUnitId(placeId), new Bundle());
            }

            @Override
            public void onRewardedVideoCompleted() {
                // The reward notice is sent only from this completion callback.
                notifyRewarded(placeId, getAdUnitId(placeId), new Bundle());
            }

            @Override
            public void onAdClosed() {
                notifyAdClose(placeId, getAdUnitId(placeId), new Bundle());
            }

            @Override
            public void onError(NativeAdError error) {
                LogUtils.log("ADSDK_XiaoMiAdapter", "doLoadReward FAIL: " + error.getErrorMessage());
                // Rewarded errors arrive typed as NativeAdError and use their own converter
                // method.
                notifyLoadError(placeId, getAdUnitId(placeId), XiaoMiConverter.fromRewardedError(error));
            }

            @Override
            public void onLoggingImpression() {
                notifyAdImpression(placeId, getAdUnitId(placeId), true);
            }
        });
        rewardedAd.loadAd();
    }

    @Override
    public void destroyAd(Object mediumAd) {
        // Any object that is not one of the three SDK types is left untouched.
        if (mediumAd instanceof InterstitialAd) {
            ((InterstitialAd) mediumAd).destroy();
        } else if (mediumAd instanceof RewardedVideoAd) {
            ((RewardedVideoAd) mediumAd).destroy();
        }

        if (mediumAd instanceof BannerAdView) {
            ((BannerAdView) mediumAd).destroy();
        }
    }

    @Override
    public void showBannerAd(String placeId, BannerAdView ad, ViewGroup container) {
        LogUtils.log("ADSDK_XiaoMiAdapter", "doShowBannerAd: " + placeId);

        // The banner is forced visible, and the container too if it was hidden, so a view hidden
        // earlier shows again on reuse.
        ad.setVisibility(View.VISIBLE);
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // The container ends up holding only this banner.
        container.removeAllViews();
        // Full width, height taken from the content, centred by Gravity.CENTER.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        // Detach the banner from any previous container before re-adding it
        if (ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeAllViews();
        }
        // Adding a view that still has a parent throws IllegalStateException, which the detach
        // step above avoids.
        container.addView(ad, params);
        // The show is reported only after the banner is attached.
        notifyAdShow(placeId, getAdUnitId(placeId), false);
    }

    @Override
    public void showInterstitialAd(String placeId, InterstitialAd ad) {
        // This runs before the check below, so for a null or unloaded ad both notifyAdShow and
        // notifyShowError fire.
        notifyAdShow(placeId, getAdUnitId(placeId), false);
        LogUtils.log("ADSDK_XiaoMiAdapter", "doShowInterstitialAd: " + placeId);
        // The base class has already removed the ad from loadedAds, so after a failure here
        // nothing stays cached for this placement.
        if (ad == null || !ad.isAdLoaded()) {
            notifyShowError(placeId, AdError.NO_AD_ERROR.withMessage("interstitialAd is null"));
            return;
        }

        // This is the call this path uses to present the loaded interstitial.
        ad.registerViewForInteraction();
    }

    @Override
    public void showRewardedAd(String placeId, RewardedVideoAd ad) {
        LogUtils.log("ADSDK_XiaoMiAdapter", "doShowRewardAd: " + placeId);
        if (ad == null || !ad.isAdLoaded()) {
            // Unlike the interstitial path, failure goes through notifyShowFailed with the unit id
            // and an empty Bundle.
            notifyShowFailed(placeId, getAdUnitId(placeId), AdError.NO_AD_ERROR.withMessage("rewardedAd is null"), new Bundle());
            return;
        }

        ad.show();
        // The show notice follows show(), so it is only sent once the ad passed the loaded check.
        notifyAdShow(placeId, getAdUnitId(placeId), false);
    }

    @Override
    public boolean isAdReady(Object mediumAd) {
        if (mediumAd instanceof InterstitialAd) {
            return ((InterstitialAd) mediumAd).isAdLoaded();
        } else if (mediumAd instanceof RewardedVideoAd) {
            return ((RewardedVideoAd) mediumAd).isAdLoaded();
        } else if (mediumAd instanceof BannerAdView) {
            return ((BannerAdView) mediumAd).isAdLoaded();
        }
        // Objects of any other type are counted as ready.
        return true;
    }
}
