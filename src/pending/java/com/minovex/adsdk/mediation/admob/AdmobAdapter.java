/*
 * Connects the Google Mobile Ads SDK to the mediation base adapter. It initializes the SDK off the
 * main thread, then loads banner, interstitial, native and rewarded ads for a unit key, and later
 * shows the ad objects it loaded. Each fill method starts a load and registers listeners that turn
 * Google callbacks into onAdapter* reports, with load errors converted by AdErrorMapper. Each fill
 * method reports onAdapterFillBid as soon as the load starts, and passes a successful result to
 * handleAdLoaded. The matching present method later receives that object and puts it in a
 * container or shows it over the home activity. Banner and native fills receive a price key;
 * interstitial and rewarded code looks it up with getPriceKey at every report.
 */
package com.minovex.adsdk.mediation.admob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Platform;

import java.util.HashSet;
import java.util.Map;

import l8.MuteConfig;
import l8.InitCallback2;

import m8.AdError2;
import m8.AdLogger;
import m8.DeviceUtils;
import m8.TabletUtil;
import m8.ThreadUtil;

import u8.AdViewIds;
import u8.LayoutIds;
import u8.AdErrorMapper;

public class AdmobAdapter extends AdMobMediationAdapter {
    @Override
    public HashSet<String> getActivities() {
        // Builds a new set on each call, so a caller may change the returned set without affecting
        // later calls.
        HashSet<String> ret = new HashSet<>();
        ret.add("com.google.android.gms.ads.AdActivity");
        ret.add("com.google.android.gms.ads.OutOfContextTestingActivity");
        ret.add("com.google.android.gms.ads.NotificationHandlerActivity");
        ret.add("com.google.android.gms.common.api.GoogleApiActivity");
        return ret;
    }

    @Override
    public void doInit(Application app, String appKey, Map<String, Object> map, InitCallback2 mCallback) {
        // appKey and map are not used. Initialization runs on a background thread, and
        // onInitializationComplete moves the success callback back to the main thread.
        ThreadUtil.runInBackground(() -> AdmobAdapter.initializeMobileAds(app, mCallback));
    }

    @Override
    public String getPlatformName() {
        return Platform.ADMOB.getName();
    }

    @Override
    public void fillBannerFromBid(String onlyKey, String priceKey, BannerSize size, Map<String, Object> map) {
        // The banner view is built with the application context and stays unattached until
        // presentAdManagerBanner places it in a container.
        AdManagerAdView adView = new AdManagerAdView(getAppContext());
        adView.setAdUnitId(onlyKey);
        adView.setAdSize(createBannerAdSize(size));

        // Create an ad request.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder()
                .build();

        // Clicks and impressions are reported from this listener for the whole life of the view;
        // onAdClosed reports nothing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                onAdapterClicked(onlyKey, priceKey, new Bundle());
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Code to be executed when an ad request fails.
                onAdapterLoadFailed(onlyKey, priceKey, AdErrorMapper.mapLoadError(adError));
            }

            @Override
            public void onAdImpression() {
                onAdapterReportImpression(onlyKey, priceKey, true);
            }

            @Override
            public void onAdLoaded() {
                // The AdManagerAdView itself is the loaded ad handed to the base class, and it is
                // the view that presentAdManagerBanner later attaches.
                handleAdLoaded(adView, onlyKey, priceKey, new Bundle());
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked();
            }
        });
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // Called synchronously after loadAd returns, not from a callback, so the fill is reported
        // whether the load later succeeds or fails.
        onAdapterFillBid(onlyKey, priceKey);
    }

    /**
     * Checks run in order. HEIGHT_LARGE always gets the 300x250 medium rectangle, even when the
     * standard-banner check would pass. Otherwise useStandardBanner selects the fixed 320x50
     * banner, and any other case gets an anchored adaptive size at full width for the current
     * orientation.
     */
    private AdSize createBannerAdSize(BannerSize size) {
        if (size == BannerSize.HEIGHT_LARGE) {
            return AdSize.MEDIUM_RECTANGLE;
        }
        if(TabletUtil.useStandardBanner()) {
            return AdSize.BANNER;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getAppContext(), AdSize.FULL_WIDTH);
    }

    @Override
    public void fillInterstitialFromBid(String onlyKey) {
        AdLogger.debug("ADSDK_AdMobAdapter", "doLoadInterstitialAd: " + onlyKey);
        // Only load success and failure are handled here; clicks, impressions and dismissal are
        // reported through the callback that presentInterstitial attaches at show time.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getAppContext(), onlyKey, adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AdLogger.debug("ADSDK_AdMobAdapter", "onAdLoadFailed: " + onlyKey);
                onAdapterLoadFailed(onlyKey, getPriceKey(onlyKey), AdErrorMapper.mapLoadError(loadAdError));
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                AdLogger.debug("ADSDK_AdMobAdapter", " onAdLoaded: " + onlyKey);
                handleAdLoaded(ad, onlyKey, getPriceKey(onlyKey), new Bundle());
            }
        });
        onAdapterFillBid(onlyKey, getPriceKey(onlyKey));
    }

    @Override
    public void fillNativeFromBid(String onlyKey, String priceKey, Map<String, Object> map) {
        // Unlike full-screen ads, native ads have no show-time callback in this class, so click
        // and impression reporting is attached to the loader here, together with default
        // NativeAdOptions.
        AdLoader adLoader = new AdLoader.Builder(getAppContext(), onlyKey)
                .forNativeAd(nativeAd -> handleNativeAdLoaded(onlyKey, priceKey, nativeAd))
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdClicked() {
                        onAdapterClicked(onlyKey, priceKey, new Bundle());
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        onAdapterLoadFailed(onlyKey, priceKey, AdErrorMapper.mapLoadError(adError));
                    }

                    @Override
                    public void onAdImpression() {
                        onAdapterReportImpression(onlyKey, priceKey, true);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        onAdapterFillBid(onlyKey, priceKey);
    }

    private void handleNativeAdLoaded(String onlyKey, String priceKey, NativeAd nativeAd) {
        // Passes an empty Bundle, as every other load path does.
        handleAdLoaded(nativeAd, onlyKey, priceKey, new Bundle());
    }

    @Override
    public void fillRewardedFromBid(String onlyKey) {
        AdLogger.debug("ADSDK_AdMobAdapter", "doLoadReward: " + onlyKey);
        // Follows the same path as the interstitial load: failures are mapped, successes go to
        // handleAdLoaded, and show-time events are wired in presentRewarded.
        AdRequest requestConfig = new AdRequest.Builder().build();
        RewardedAd.load(getAppContext(), onlyKey, requestConfig, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AdLogger.debug("ADSDK_AdMobAdapter", "doLoadReward FAIL: " + loadAdError.getMessage());

                onAdapterLoadFailed(onlyKey, getPriceKey(onlyKey), AdErrorMapper.mapLoadError(loadAdError));
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                AdLogger.debug("ADSDK_AdMobAdapter", "doLoadReward loaded success: ");
                handleAdLoaded(ad, onlyKey, getPriceKey(onlyKey), new Bundle());

            }
        });
        onAdapterFillBid(onlyKey, getPriceKey(onlyKey));
    }


    @Override
    public void presentAdManagerBanner(String finalOnlyKey,
                                       AdManagerAdView adView,
                                       ViewGroup container) {
        AdLogger.debug("ADSDK_AdMobAdapter", "showBanner: " + finalOnlyKey);
        // Visibility is forced on both the view and its container, in case either was hidden by an
        // earlier state.
        adView.setVisibility(View.VISIBLE);

        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        container.removeAllViews();
        // 创建一个 Layout 的设置参数，宽度铺满，高度包裹内容，居中
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Android throws when a view that already has a parent is added to another ViewGroup. This
        // clears the previous parent first, which removes every child of that parent, not only the
        // banner. If that parent was this container, it is already empty.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeAllViews();
        }
        container.addView(adView, layoutParams);

        // The false flag is passed to onAdapterShow for every format in this class.
        onAdapterShow(finalOnlyKey, getPriceKey(finalOnlyKey), false);
    }

    @Override
    public void presentInterstitial(String onlyKey, InterstitialAd ad) {
        AdLogger.debug("ADSDK_AdMobAdapter", "doLoadReward: " + onlyKey);
        // Without a home activity, the method reports a show error and returns before any callback
        // is set or show is called.
        Activity activity = getHomeActivity();
        if (activity == null) {
            onAdapterShowError(onlyKey, AdError2.SHOW_FAILED.withMessage("home activity is null"));
            return;
        }
        // The callback is set before show so that dismissal, impression and show failures are all
        // reported to the base class.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                onAdapterClicked(onlyKey, getPriceKey(onlyKey), new Bundle());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                onAdapterClosed(onlyKey, getPriceKey(onlyKey), new Bundle());
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                onAdapterShowFailed(onlyKey, getPriceKey(onlyKey), AdError2.SHOW_FAILED, AdErrorMapper.mapShowError(adError));
            }

            @Override
            public void onAdImpression() {
                onAdapterReportImpression(onlyKey, getPriceKey(onlyKey), true);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
            }
        });
        ad.show(activity);
        // Reported right after show returns, independent of whether
        // onAdFailedToShowFullScreenContent fires later.
        onAdapterShow(onlyKey, getPriceKey(onlyKey), false);
    }

    @Override
    public void presentNativeAd(String onlyKey, NativeAd nativeAd, ViewGroup container, int layoutId) {
        // -100 asks for the default banner layout matching the screen
        if (layoutId == -100) {
            if (DeviceUtils.isLargeScreen(getAppContext())) {
                layoutId = LayoutIds.admob_native_banner_90;
            } else {
                layoutId = LayoutIds.admob_native_banner_50;
            }
        }
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, so the view is bound to the ad before it is added. The
        // layout's root must be a NativeAdView. Missing child ids give null views, which the set*
        // helpers skip.
        NativeAdView adView = (NativeAdView) inflater.inflate(layoutId, container, false);

        adView.setHeadlineView(adView.findViewById(AdViewIds.adTitleTv));
        adView.setBodyView(adView.findViewById(AdViewIds.adDescTv));
        adView.setIconView(adView.findViewById(AdViewIds.adIconImg));
        Button btn = adView.findViewById(AdViewIds.adBtn);
        adView.setCallToActionView(btn);
        adView.setAdvertiserView(adView.findViewById(AdViewIds.adIcon));

        // bindMediaView uses this view without a null check, so the layout must contain
        // adMediaView.
        MediaView mediaView = adView.findViewById(AdViewIds.adMediaView);

        // Icon
        if (nativeAd.getIcon() == null) {
            // A missing icon uses GONE and frees its space, while a missing body or call-to-action
            // uses INVISIBLE and keeps the layout's spacing.
            setViewVisibility(adView.getIconView(), View.GONE);
        } else {
            setViewVisibility(adView.getIconView(), View.VISIBLE);
            setIconImage((ImageView) adView.getIconView(), nativeAd.getIcon().getDrawable());
        }
        bindMediaView(adView, mediaView, nativeAd);
        setViewText(adView.getHeadlineView(), nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            setViewVisibility(adView.getCallToActionView(), View.INVISIBLE);
        } else {
            setViewVisibility(adView.getCallToActionView(), View.VISIBLE);
            setViewText(adView.getCallToActionView(), nativeAd.getCallToAction());
        }
        if (nativeAd.getBody() == null) {
            setViewVisibility(adView.getBodyView(), View.INVISIBLE);
        } else {
            setViewVisibility(adView.getBodyView(), View.VISIBLE);
            setViewText(adView.getBodyView(), nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            setViewVisibility(adView.getCallToActionView(), View.INVISIBLE);
        } else {
            setViewVisibility(adView.getCallToActionView(), View.VISIBLE);
            setViewText(adView.getCallToActionView(), nativeAd.getCallToAction());
        }

        // Margins are adjusted before the view is attached, so the first layout pass uses the
        // shifted button.
        adjustAdChoicesMargin(layoutId, nativeAd, btn);
        // Called after all asset views are registered, so the SDK knows which views display which
        // assets.
        adView.setNativeAd(nativeAd);
        container.removeAllViews();
        container.addView(adView);

        onAdapterShow(onlyKey, getPriceKey(onlyKey), false);
    }

    private void setIconImage(ImageView iconView, Drawable drawable) {
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }

    private void setViewText(View textView, String text) {
        // Button is a subclass of TextView, so a Button passes both checks and receives the same
        // text twice. A null or non-text view matches neither check and is left unchanged.
        if (textView instanceof Button) {
            ((Button) textView).setText(text);
        }
        if (textView instanceof TextView) {
            ((TextView) textView).setText(text);
        }
    }

    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void bindMediaView(NativeAdView adView, MediaView mediaView, NativeAd nativeAd) {
        // Only non-video media content is displayed, scaled to fit and registered with the ad
        // view. Video content or missing media hides the view and does not register it as the ad's
        // MediaView.
        if (nativeAd.getMediaContent() != null && !nativeAd.getMediaContent().hasVideoContent()) {
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
            mediaView.setVisibility(View.VISIBLE);
            mediaView.setMediaContent(nativeAd.getMediaContent());
            adView.setMediaView(mediaView);
        } else {
            mediaView.setVisibility(View.GONE);
        }
    }

    private void adjustAdChoicesMargin(int layoutId, NativeAd nativeAd, Button btn) {
        // Only applies to the 50-height layout, and only when the ad has at least one AdChoices
        // image. The button's layout params must be LinearLayout params for the cast to work.
        if (layoutId == LayoutIds.admob_native_banner_50) {
            if (nativeAd.getAdChoicesInfo() == null || nativeAd.getAdChoicesInfo().getImages().isEmpty()) {
                return;
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
            float density = getAppContext().getResources().getDisplayMetrics().density;
            // Half of the first AdChoices image's height after dividing by density, truncated. For
            // example, an intrinsic height of 45 at density 3.0 gives 45 / 3 / 2 = 7.5, which
            // becomes 7. The result goes to setMargins, which takes pixels.
            int ChoicesViewHeight = (int) (nativeAd.getAdChoicesInfo().getImages().get(0).getDrawable().getIntrinsicHeight() / density / 2);
            layoutParams.setMargins(layoutParams.leftMargin, ChoicesViewHeight, layoutParams.rightMargin, layoutParams.bottomMargin);
            btn.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void presentRewarded(String onlyKey, RewardedAd rd) {
        AdLogger.debug("ADSDK_AdMobAdapter", "doShowReward: " + onlyKey);
        // Same guard and callback wiring as presentInterstitial; in addition, a reward listener
        // passed to show reports the earned reward.
        Activity activity = getHomeActivity();
        if (activity == null) {
            onAdapterShowError(onlyKey, AdError2.SHOW_FAILED.withMessage("home activity is null"));
            return;
        }
        rd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                onAdapterClicked(onlyKey, getPriceKey(onlyKey), new Bundle());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                onAdapterClosed(onlyKey, getPriceKey(onlyKey), new Bundle());
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                onAdapterShowFailed(onlyKey, getPriceKey(onlyKey), AdError2.SHOW_FAILED, AdErrorMapper.mapShowError(adError));
            }

            @Override
            public void onAdImpression() {
                onAdapterReportImpression(onlyKey, getPriceKey(onlyKey), true);
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        });
        rd.show(activity, rewardItem -> onUserEarnedReward(onlyKey, rewardItem));
        onAdapterShow(onlyKey, getPriceKey(onlyKey), false);
    }

    private void onUserEarnedReward(String onlyKey, RewardItem rewardItem) {
        // The RewardItem's type and amount are not forwarded; the base class receives an empty
        // Bundle.
        onAdapterRewardedReward(onlyKey, getPriceKey(onlyKey), new Bundle());
    }

    private static void notifyInitSuccess(InitCallback2 callback) {
        callback.onSuccess();
    }

    private static void onInitializationComplete(InitCallback2 callback, InitializationStatus initializationStatus) {
        // The per-adapter states in initializationStatus are not inspected, so the completion
        // callback is treated as success.
        AdLogger.debug("ADSDK_AdMobAdapter", "admob adapter success");
        ThreadUtil.runOnMainThread(() -> notifyInitSuccess(callback));
    }

    private static void initializeMobileAds(Application app, InitCallback2 callback) {
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(app, initializationStatus -> AdmobAdapter.onInitializationComplete(callback, initializationStatus));
        // Runs right after initialize is called, without waiting for its completion callback, and
        // applies the mute setting that MuteConfig holds at that moment.
        MobileAds.setAppMuted(MuteConfig.isMuted());
    }
}
