/*
 * Connects the mediation layer to the PubMatic OpenWrap SDK for banner ads. initialize must run
 * first: it records the publisher and profile ids that every later POBBannerView is built with,
 * sets app info, and pushes a UID2 token that is pushed again whenever the stored token changes.
 * Plain loads go through loadBanner. Bidding goes through loadBiddingBanner, then
 * setBiddingResult, and activateBiddingBanner later hands the stored view to loadPrebidBanner.
 * Each SDK callback is forwarded to base class helpers that keep the ready and bidding banner
 * maps, and renderBanner moves a loaded view into the host container.
 */
package com.minovex.adsdk.mediation.pubmatic;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Platform;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.OpenWrapSDKConfig;
import com.pubmatic.sdk.common.OpenWrapSDKInitializer;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.common.models.POBApplicationInfo;
import com.pubmatic.sdk.common.models.POBExternalUserId;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;
import com.pubmatic.sdk.openwrap.core.POBBid;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;

import adhelper.PubmaticConverter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import adcore.AdRequest2;
import adcore.BiddingResult;
import adcore.DebugFlags;
import adcore.InitCallback2;
import adcore.PreferenceStore;

import adcommon.AdError2;
import adcommon.AdLogger;

public class PubmaticAdapter extends PubmaticMediationAdapter {
    /**
     * Profile id read from the configuration in initialize; it stays 0 when none is given, and
     * that 0 is then the single profile passed to OpenWrapSDKConfig and to every banner view.
     */
    private int profileId = 0;
    /**
     * Publisher id, taken from the appKey argument of initialize; banners built before initialize
     * would get the empty string.
     */
    private String publisherId = "";
    /**
     * Held in a field because SharedPreferences keeps its change listeners only weakly; a lambda
     * passed inline could be collected, and UID2 token updates would stop arriving.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener uid2TokenListener = this::onUid2TokenChanged;

    @Override
    public HashSet<String> getActivityClasses() {
        // Builds a fresh set on each call, so a caller may change the returned set without
        // affecting later calls.
        HashSet<String> set = new HashSet<>();
        set.add("com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity");
        set.add("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity");
        set.add("com.pubmatic.sdk.common.browser.POBInternalBrowserActivity");
        return set;
    }

    @Override
    public void initialize(Application application, String appKey, Map<String, Object> configuration, InitCallback2 callback) {
        AdLogger.log("ADSDK_PubmaticAdapter", "enter pubmatic init method ");
        this.publisherId = appKey;
        if (configuration != null) {
            // The profile id arrives under the key appKey, while the appKey argument itself is the
            // publisher id; it must be a decimal string such as "1234", since Integer.valueOf
            // throws on anything else and nothing here catches it.
            Object value = configuration.get("appKey");
            if (value instanceof String) {
                String profile = (String) value;
                if (!TextUtils.isEmpty(profile)) {
                    profileId = Integer.valueOf(profile);
                }
            }
        }
        // The config pairs the publisher id with a one-element profile list; for example, a
        // profile string "1234" gives the list [1234].
        OpenWrapSDKConfig openWrapSDKConfig = new OpenWrapSDKConfig.Builder(appKey,
                Collections.singletonList(profileId)).build();
        POBApplicationInfo applicationInfo = new POBApplicationInfo();
        String packageName = application.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            try {
                // The store URL is the Play listing built from the package name; a malformed URL
                // is ignored, and the app info is set without a store URL.
                applicationInfo.setStoreURL(new URL("https://play.google.com/store/apps/details?id=" + packageName + "&hl=en"));
            } catch (MalformedURLException e) {
            }
        }
        OpenWrapSDK.setApplicationInfo(applicationInfo);
        // Marks every request from this app as not COPPA-restricted.
        OpenWrapSDK.setCoppa(false);
        // Runs before OpenWrapSDK.initialize so the UID2 id is registered before any ad request;
        // setupUid2 swallows its own errors, so initialization goes ahead either way.
        setupUid2(); //add uid2 to pubmatic
        OpenWrapSDK.initialize(application, openWrapSDKConfig, new OpenWrapSDKInitializer.Listener() {
            @Override
            public void onFailure(POBError pobError) {
                AdLogger.log("ADSDK_PubmaticAdapter", "pubmatic Init error:" + pobError.getErrorMessage());
                // The SDK's error message is carried into INIT_FAILED, so the caller sees the
                // SDK's reason for the failure.
                callback.onFailure(AdError2.INIT_FAILED.withMessage(pobError.getErrorMessage()));
            }

            @Override
            public void onSuccess() {
                AdLogger.log("ADSDK_PubmaticAdapter", "pubmatic Init onSuccess");
                callback.onSuccess();
            }
        });
    }

    @Override
    public String getPlatformName() {
        return Platform.PUBMATIC.getName();
    }

    @Override
    public void destroyBanner(Object o) {
        if (o instanceof POBBannerView) {
            ((POBBannerView) o).destroy();
        }
    }

    @Override
    public void loadBanner(AdRequest2 it, BannerSize bannerSize) {
        POBBannerView ad;
        String adUnitId = it.getAdUnitId();
        String requestId = it.getRequestId();
        // A new view is built per request with the ids stored by initialize and the size converted
        // from the mediation BannerSize.
        ad = new POBBannerView(getContext(), publisherId, profileId, adUnitId, PubmaticConverter.toAdSize(bannerSize));
        // Auto-refresh is paused so the view loads once and new banners come only from new
        // requests.
        ad.pauseAutoRefresh();
        ad.setListener(new POBBannerView.POBBannerViewListener() {

            @Override
            public void onAdReceived(@NonNull final POBBannerView pobBannerView) {
                AdLogger.log("ADSDK_PubmaticAdapter", "pubmatic banner onAdLoaded: " + adUnitId);
                // Plain loads report an empty Bundle; the banner extras are sent only with the
                // impression.
                onBannerReceived(pobBannerView, adUnitId, requestId, new Bundle());

            }

            @Override
            public void onAdFailed(@NonNull final POBBannerView pobBannerView, @NonNull final POBError pobError) {
                AdLogger.log("ADSDK_PubmaticAdapter", "pubmatic banner load fail: " + adUnitId + "   :" + pobError.getErrorMessage());
                notifyLoadFailed(adUnitId, requestId, PubmaticConverter.toLoadError(pobError));
            }

            @Override
            public void onAdClicked(@NonNull POBBannerView pobBannerView) {
                AdLogger.log("ADSDK_PubmaticAdapter", "pubmatic banner clicked: " + adUnitId);
                onBannerClicked(adUnitId, requestId);
            }

            @Override
            public void onAdImpression(@NonNull POBBannerView pobBannerView) {
                AdLogger.log("ADSDK_PubmaticAdapter", "pubmatic banner impression: " + adUnitId);
                // The impression report is handed to BannerTracker as a runnable rather than sent
                // directly, keyed by the same ad unit that renderBanner marks shown and releaseAd
                // clears.
                BannerTracker.trackImpression(adUnitId, () -> reportImpression(pobBannerView));
            }

            private void reportImpression(POBBannerView pobBannerView) {
                notifyImpression(adUnitId, requestId, true, PubmaticConverter.getBannerExtras(pobBannerView));
            }

        });
        // The request object may be null, so the test and debug flags are applied only when it
        // exists, and before loadAd so the first request carries them.
        if (ad.getAdRequest() != null) {
            ad.getAdRequest().enableTestMode(DebugFlags.isTestMode());
            ad.getAdRequest().enableDebugState(DebugFlags.isDebugEnabled());
        }
        ad.loadAd();
        notifyLoadStarted(adUnitId, requestId);

    }

    @Override
    public void loadPrebidBanner(AdRequest2 it, Object rawO) {
        String adUnitId = it.getAdUnitId();
        String requestId = it.getRequestId();
        // The view comes from biddingBanners through activateBiddingBanner; a null or any other
        // type, as when no bid was stored, fails the load with "ad is null".
        if (!(rawO instanceof POBBannerView)) {
            AdError2 error = AdError2.LOAD_FAILED.withMessage("ad is null");
            notifyLoadFailed(adUnitId, requestId, error);
            return;
        }
        POBBannerView ad = (POBBannerView) rawO;
        // Replaces the view's listener: during bidding only a bid event listener was attached, so
        // load results are heard from here on.
        ad.setListener(new POBBannerView.POBBannerViewListener() {

            @Override
            public void onAdReceived(@NonNull final POBBannerView pobBannerView) {
                AdLogger.log("ADSDK_PubmaticAdapter", "pubmatic banner onAdLoaded: " + adUnitId);
                // Unlike loadBanner, the extras are read from the bid-backed view and sent with
                // the load success.
                onBannerReceived(pobBannerView, adUnitId, requestId, PubmaticConverter.getBannerExtras(ad));

            }

            @Override
            public void onAdFailed(@NonNull final POBBannerView pobBannerView, @NonNull final POBError pobError) {
                AdLogger.log("ADSDK_PubmaticAdapter", "pubmatic banner load fail: " + adUnitId);
                notifyLoadFailed(adUnitId, requestId, PubmaticConverter.toLoadError(pobError));
            }

            @Override
            public void onAdClicked(@NonNull POBBannerView pobBannerView) {
                AdLogger.log("ADSDK_PubmaticAdapter", "pubmatic banner clicked: " + adUnitId);
                onBannerClicked(adUnitId, requestId);
            }

            @Override
            public void onAdImpression(@NonNull POBBannerView pobBannerView) {
                AdLogger.log("ADSDK_PubmaticAdapter", "pubmatic banner impression: " + adUnitId);
                BannerTracker.trackImpression(adUnitId, () -> reportImpression(pobBannerView));
            }

            private void reportImpression(POBBannerView pobBannerView) {
                notifyImpression(adUnitId, requestId, true, PubmaticConverter.getBannerExtras(pobBannerView));
            }

        });
        // proceedToLoadAd renders the bid already obtained in loadBiddingBanner instead of
        // starting a new request.
        ad.proceedToLoadAd();
        notifyLoadStarted(adUnitId, requestId);
    }

    @Override
    public void loadBiddingBanner(AdRequest2 it, BannerSize bannerSize) {
        String adUnitId = it.getAdUnitId();
        String requestId = it.getRequestId();
        POBBannerView biddingAd = new POBBannerView(getContext(), publisherId, profileId, adUnitId,
                PubmaticConverter.toAdSize(bannerSize));
        biddingAd.pauseAutoRefresh();
        // Only a bid listener is attached here; the load listener is added later in
        // loadPrebidBanner, so this call stops at the bid stage.
        biddingAd.setBidEventListener(new POBBidEventListener() {
            @Override
            public void onBidReceived(@NonNull POBBidEvent pobBidEvent, @NonNull POBBid pobBid) {
                AdLogger.log("ADSDK_PubmaticAdapter", "banner bidding request suc: " + adUnitId);
                // The view itself is passed on so the base class can keep it in biddingBanners
                // until the auction result arrives.
                onBidBannerReceived(biddingAd, adUnitId, requestId, PubmaticConverter.toBidExtras(pobBid));
            }

            @Override
            public void onBidFailed(@NonNull POBBidEvent pobBidEvent, @NonNull POBError pobError) {
                AdLogger.log("ADSDK_PubmaticAdapter", "banner bidding request fail: " + adUnitId);
                notifyBidFailed(adUnitId, requestId, PubmaticConverter.toBidError(pobError));
            }
        });
        biddingAd.loadAd();
        notifyBidStarted(adUnitId, requestId);

    }

    @Override
    public void renderBanner(String adUnitId, POBBannerView o, ViewGroup container) {
        AdLogger.log("ADSDK_PubmaticAdapter", "showBanner: " + adUnitId);
        // Both the view and the container are made visible before the view is attached.
        o.setVisibility(View.VISIBLE);
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        // Empties the container so it holds only this banner.
        container.removeAllViews();
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // A view can have only one parent, so a view still attached elsewhere is detached by
        // clearing its old parent, which also removes that parent's other children.
        if (o.getParent() instanceof ViewGroup) {
            ((ViewGroup) o.getParent()).removeAllViews();
        }
        container.addView(o, layoutParams);
        // The request id is looked up by ad unit because rendering receives none.
        notifyShown(adUnitId, findRequestId(adUnitId), false);
        BannerTracker.markShown(adUnitId);

    }

    @Override
    public void renderBannerCached(String adUnitId, POBBannerView o, ViewGroup container) {
        // Cached rendering is the same as ordinary rendering for this SDK.
        renderBanner(adUnitId, o, container);
    }

    @Override
    public void setBiddingResult(String adUnitId, boolean isWin, BiddingResult info) {
        try {
            // Only a stored bidding view is notified; a win does nothing here, and the view stays
            // in biddingBanners for activateBiddingBanner to pick up.
            Object obj = biddingBanners.get(adUnitId);
            if (obj instanceof POBBannerView) {
                // A loss tells the SDK that the bid lost a client-side auction, with an empty
                // message.
                if (!isWin) {
                    ((POBBannerView) obj).proceedOnError(POBBidEvent.BidEventError.CLIENT_SIDE_AUCTION_LOSS,
                            "");
                }
                // info is read only for this log line; a null info throws here and is swallowed by
                // the catch, as is any SDK error.
                AdLogger.log("ADSDK_PubmaticAdapter", "setBiddingResult：adUnitId：" + adUnitId + " result：" + isWin + " Platform：" + info.getPlatform() + " ecpm：" + info.getEcpm());
            }
        } catch (Throwable e) {
        }
    }

    private void addUid2ExternalId() {
        // Registers the current UID2 token under the uidapi.com source; it is called again on each
        // token change to push the new value.
        POBExternalUserId uidExternalId = new POBExternalUserId(
                "uidapi.com", PubmaticConverter.getUid2Token(getContext()));
        OpenWrapSDK.addExternalUserId(uidExternalId);
    }

    private void onUid2TokenChanged(SharedPreferences sp, String key) {
        // Changes to any other preference key are ignored.
        if ("uid2_token".equals(key)) {
            addUid2ExternalId();
        }
    }

    private void listenUid2TokenChanges() {
        try {
            // Registration errors are swallowed, leaving only the one-time token push from
            // setupUid2.
            PreferenceStore.getInstance(getContext())
                    .getPreferences()
                    .registerOnSharedPreferenceChangeListener(uid2TokenListener);
        } catch (Throwable t) {
        }
    }

    private void setupUid2() {
        try {
            // Registers the listener first so that a token written afterwards is still seen;
            // listenUid2TokenChanges catches its own errors, so the token push still runs, and a
            // failure in the push is swallowed here.
            listenUid2TokenChanges();
            addUid2ExternalId();
        } catch (Throwable t) {
        }
    }


}
