/*
 * Connects the Maticoo SDK to the mediation layer for banner ads. initialize starts the SDK from
 * the current activity and passes the outcome to the caller's InitCallback2. createBannerAd builds
 * a banner without auto refresh, links its listener to the shared notify helpers and starts the
 * load. A ready banner goes to storeLoadedAd in the parent class; attachBannerView later puts that
 * stored banner into the host container, and destroyBannerAd releases it.
 */
package com.minovex.adsdk.mediation.maticoo;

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
import com.maticoo.sdk.core.InitCallback;
import com.maticoo.sdk.core.MaticooAds;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Platform;

import java.util.HashSet;
import java.util.Map;

import adcore.InitCallback2;

import adcommon.AdError2;
import adcommon.AdLogger;

public class MaticooAdapter extends MaticooMediationAdapter {
    public static final int defaultValue = 0;

    /**
     * Builds a new set on every call, naming the five SDK activity classes that show full-screen
     * and splash ads.
     */
    @Override
    public HashSet<String> getAdActivities() {
        HashSet<String> set = new HashSet<>();
        set.add("com.maticoo.sdk.core.imp.video.VideoAdActivity2");
        set.add("com.maticoo.sdk.core.imp.interact.InteractAdActivity");
        set.add("com.maticoo.sdk.core.imp.interstitial.InterstitialAdActivity");
        set.add("com.maticoo.sdk.core.imp.interstitial.InterstitialMActivity");
        set.add("com.maticoo.sdk.core.imp.splash.SplashAdActivity");
        return set;
    }

    /**
     * When no current activity is available, this fails at once without calling MaticooAds.init;
     * otherwise the result comes later through the InitCallback below.
     */
    @Override
    public void initialize(Application application, String appId, Map<String, Object> extraParams, InitCallback2 callback) {
        InitConfiguration config = new InitConfiguration.Builder()
                .appKey(appId)
                .logEnable(AdLogger.isEnabled())
                .build();

        Activity activity = getCurrentActivity();
        if (activity == null) {
            callback.onError(AdError2.INIT_FAILED.withMessage("activity is null"));
            return;
        }

        MaticooAds.setGDPRConsent(true);

        MaticooAds.init(activity, config, new InitCallback() {

            @Override
            public void onError(com.maticoo.sdk.utils.error.InternalError error) {
                AdLogger.log("ADSDK_MaticooAdapter", "MaticooAdapter init error: " + error.getErrorMessage());
                callback.onError(AdError2.INIT_FAILED.withMessage(error.getErrorMessage()));
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
                AdLogger.log("ADSDK_MaticooAdapter", "MaticooAdapter init success");
            }
        });
    }

    @Override
    public String getPlatformName() {
        return Platform.MATICOO.getName();
    }

    /**
     * Takes any object so the parent can pass whatever loadedAds held. Null and non-BannerAd
     * values are ignored, including the null that destroyAd gets when the placement has no entry.
     */
    @Override
    public void destroyBannerAd(Object o) {
        if (o instanceof BannerAd) {
            ((BannerAd) o).destroy();
        }
    }

    @Override
    public BannerAd createBannerAd(String placementId, String unitId, BannerSize size, Map<String, Object> map) {
        BannerAdOptions.Builder builder = new BannerAdOptions.Builder(placementId);
        // With auto refresh off, the banner is loaded by the explicit loadAd call below.
        builder.setAutoRefresh(false);
        BannerAd bannerAd = new BannerAd(getContext(), builder.build());
        bannerAd.setAdListener(new BannerAdListener() {
            @Override
            public void onBannerAdReady(String s, View view) {
                AdLogger.log("ADSDK_MaticooAdapter", "maticoo banner onAdLoaded: " + placementId);
                // Hands the ready banner to the parent, which keeps it only while the placement is
                // still marked as loading.
                storeLoadedAd(bannerAd, placementId, unitId, new Bundle());
            }

            @Override
            public void onBannerAdFailed(String s, com.maticoo.sdk.ad.utils.error.Error error) {
                AdLogger.log("ADSDK_MaticooAdapter", "matico banner load fail: " + placementId);
                notifyLoadFailed(placementId, unitId, aderror.ErrorConverter.convert(error));
            }

            @Override
            public void onBannerAdShow(String s) {
                AdLogger.log("ADSDK_MaticooAdapter", "matico banner show success: " + placementId);
                notifyAdShown(placementId, unitId, true);
            }

            @Override
            public void onBannerAdShowFailed(String s, com.maticoo.sdk.ad.utils.error.Error adError) {
                AdLogger.log("ADSDK_MaticooAdapter", "matico banner show fail: " + placementId);
                notifyShowFailed(placementId, unitId, AdError2.SHOW_FAILED.withMessage(adError.getMessage()), new Bundle() );
            }

            @Override
            public void onBannerAdClicked(String s) {
                AdLogger.log("ADSDK_MaticooAdapter", "matico banner clicked: " + placementId);
                notifyAdClicked(placementId, unitId, new Bundle());
            }

            @Override
            public void onBannerAdClosed(String s) {
            }
        });
        // Load start is reported before loadAd, so it comes before any result the listener
        // reports.
        notifyLoadStart(placementId, unitId);
        bannerAd.loadAd();
        // The returned banner is not loaded yet; it reaches loadedAds only through
        // onBannerAdReady.
        return bannerAd;
    }

    @Override
    public void attachBannerView(String placementId, BannerAd ad, ViewGroup bannerContainer) {
        // The show is reported as started before the view is attached; show success comes later
        // from onBannerAdShow.
        notifyShowStarted(placementId, findUnitId(placementId), false);
        AdLogger.log("ADSDK_MaticooAdapter", "showBanner: " + placementId);
        ((BannerAd) ad).setVisibility(View.VISIBLE);
        if (bannerContainer.getVisibility() != View.VISIBLE) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        // Clears any earlier banner so the container holds only this one.
        bannerContainer.removeAllViews();
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        // An Android view can have only one parent, so the banner is first detached from any
        // earlier container; otherwise addView throws IllegalStateException. This empties that
        // whole earlier parent.
        if (((BannerAd) ad).getParent() instanceof ViewGroup) {
            ((ViewGroup) ((BannerAd) ad).getParent()).removeAllViews();
        }
        bannerContainer.addView(((BannerAd) ad), layoutParams2);
    }
}
