/*
 * Connects PubMatic OpenWrap banner ads to the mediation base class. initSdk stores the publisher
 * and profile ids, writes a US privacy string, sets app info and the UID2 external id, and then
 * starts the SDK. A banner loads either directly (doLoadBannerAd) or in two stages for bidding:
 * doLoadBannerBiddingRequest obtains a bid, and doLoadBannerBiddingAd later loads that same view
 * after the base class takes it out of mBiddingMaps. Listener callbacks report through the base
 * notify methods, and impressions wait in PendingTaskManager until doShowBannerAd has attached the
 * view.
 */
package com.minovex.adsdk.inhouse.mediation.pubmatic;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.ResponseBidResult;
import com.minovex.adsdk.inhouse.mediation.SharedProxy;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;
import com.minovex.adsdk.inhouse.mediation.utils.LogUtil;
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

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

public class PubmaticAdapter extends PubmaticMediationAdapter {

    private static final String TAG = "PubmaticAdapter";

    /**
     * Set from initSdk's appKey and passed to both POBBannerView constructors below, so initSdk
     * must run before any load.
     */
    private String PUB_ID = "";
    /**
     * Parsed from the "appKey" entry of initSdk's extra map; stays 0 when that entry is missing,
     * not a String or empty. It is also the only profile in the SDK config.
     */
    private int PROFILE_ID = 0;

    /**
     * Set in initSdk and read by iABUSPrivacyInit and doLoadBannerAd, so it has to be assigned
     * before either runs.
     */
    private AdOptions adOptions;

    /**
     * Kept in a field so the registered listener stays strongly reachable, because
     * SharedPreferences holds its listeners only weakly.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener uid2Listener;

    /**
     * Reads the current UID2 token through Utils and passes it to OpenWrap as an external user id
     * with a fixed source name. It runs once during init and again whenever the token preference
     * changes.
     */
    private void doAddExternalUserId() {
        POBExternalUserId externalUserId = new POBExternalUserId("uidapi.com", Utils.getUI2Token(getApplicationCtx()));
        OpenWrapSDK.addExternalUserId(externalUserId);
    }

    /**
     * Picks one of two fixed privacy strings from adOptions.isUSPrivacyAgreed and stores it in the
     * default shared preferences under "IABUSPrivacy_String".
     */
    private void iABUSPrivacyInit(Context context) {
        String iABUSPrivacy_String = adOptions.isUSPrivacyAgreed() ? "1YNN" : "1YYN";

        SharedProxy.getDefaultSharedProxy(context).setString("IABUSPrivacy_String", iABUSPrivacy_String);

        LogUtil.i(TAG, "init usPrivacyAgreed : " + adOptions.isUSPrivacyAgreed() + ", usPrivacyString : " + iABUSPrivacy_String);

    }

    /**
     * Watches the ad SDK's preferences so that a token written after init still reaches OpenWrap.
     * Any failure is swallowed, which leaves no listener registered while init continues.
     */
    private void registerOnSharedPreferenceChange() {
        try {
            uid2Listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    // Only the token key matters here; changes to any other preference are
                    // ignored.
                    if ("uid2_token".equals(key)) {
                        doAddExternalUserId();
                    }
                }
            };
            SharedProxy.getAdSdkSharedProxy(getApplicationCtx()).getSp().registerOnSharedPreferenceChangeListener(uid2Listener);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Registers the listener before the first read, so a token stored in between still triggers an
     * update.
     */
    private void setUID2() {
        try {
            registerOnSharedPreferenceChange();
            doAddExternalUserId();
        } catch (Throwable ignore) {
        }
    }

    /**
     * Anything that is not a POBBannerView, null included, is ignored. This lets clearData and
     * destroyCacheAd pass map lookups that found nothing.
     */
    @Override
    public void destroyAd(Object adObject) {
        if (adObject instanceof POBBannerView) {
            ((POBBannerView) adObject).destroy();
        }
    }

    /**
     * Builds a new view for each direct load. That view reaches the unit cache through
     * notifyLoadSuccess only while the unit is still in the running set; otherwise it is
     * destroyed.
     */
    @Override
    public void doLoadBannerAd(RequestAd requestAd, BannerSize adSize) {
        final String adUnitId = requestAd.getUnitId();
        final String adRequestId = requestAd.getAdRequestId();
        final POBBannerView bannerView = new POBBannerView
                (getApplicationCtx(), PUB_ID, PROFILE_ID, adUnitId, Utils.getPOBAdSize(adSize));

        //Auto refresh stays paused
        bannerView.pauseAutoRefresh();

        // This listener carries the load result and the later impression and click events for the
        // view built above.
        bannerView.setListener(new POBBannerView.POBBannerViewListener() {
            @Override
            public void onAdReceived(@NonNull POBBannerView pobBannerView) {
                LogUtil.i(TAG, "pubmatic banner onAdLoaded: " + adUnitId);
                Bundle bundle = new Bundle();
                // getBid can be null, so "creative_id" goes into the bundle only when a bid is
                // present.
                if (pobBannerView.getBid() != null) {
                    bundle.putString("creative_id", pobBannerView.getBid().getCreativeId());
                }
                notifyLoadSuccess(pobBannerView, adUnitId, adRequestId, bundle);
            }

            @Override
            public void onAdFailed(@NonNull POBBannerView pobBannerView, @NonNull POBError pobError) {
                LogUtil.i(TAG, "pubmatic banner load fail: " + adUnitId + "   :" + pobError.getErrorMessage());
                notifyLoadError(adUnitId, adRequestId, Utils.getAdLoadError(pobError));
            }

            @Override
            public void onAdImpression(@NonNull POBBannerView pobBannerView) {
                LogUtil.i(TAG, "pubmatic banner impression: " + adUnitId);
                // The impression report is deferred. If doShowBannerAd has already called
                // PendingTaskManager.notify for this unit, the task runs at once. Otherwise it
                // waits until that call runs it.
                PendingTaskManager.registerPendingTask(adUnitId, () -> notifyAdShowReceived(adUnitId, adRequestId, true, Utils.getAdUnitBundle(pobBannerView)));
            }

            @Override
            public void onAdClicked(@NonNull POBBannerView pobBannerView) {
                LogUtil.i(TAG, "pubmatic banner clicked: " + adUnitId);
                notifyAdClick(adUnitId, adRequestId);
            }
        });
        // Test and debug flags are applied only when the view exposes a request object. The
        // bidding path never sets them.
        if (bannerView.getAdRequest() != null) {
            bannerView.getAdRequest().enableTestMode(adOptions.isTestMode());
            bannerView.getAdRequest().enableDebugState(adOptions.isDebug());
        }
        //notify network request
        notifyNetworkRequest(adUnitId, adRequestId);
        // Called after notifyNetworkRequest, so the request is reported before any listener
        // callback can fire.
        bannerView.loadAd();
    }

    /**
     * Second bidding stage. o is whatever the base class removed from mBiddingMaps: the view
     * stored by notifyBiddingSuccess, or null when no bid was kept, in which case the load fails
     * with "ad is null".
     */
    @Override
    public void doLoadBannerBiddingAd(RequestAd requestAd, Object o) {
        final String adUnitId = requestAd.getUnitId();
        final String adRequestId = requestAd.getAdRequestId();
        if (!(o instanceof POBBannerView)) {
            notifyLoadError(adUnitId, adRequestId, AdError.AdLoadFail.createExtraMsgError("ad is null"));
            return;
        }
        POBBannerView bannerView = (POBBannerView) o;
        // Sets the load listener on the view that already carries a bid. Here the success bundle
        // comes from Utils.getAdUnitBundle rather than from the creative id.
        bannerView.setListener(new POBBannerView.POBBannerViewListener() {
            @Override
            public void onAdReceived(@NonNull POBBannerView pobBannerView) {
                LogUtil.i(TAG, "pubmatic banner onAdLoaded: " + adUnitId);
                notifyLoadSuccess(pobBannerView, adUnitId, adRequestId, Utils.getAdUnitBundle(bannerView));
            }

            @Override
            public void onAdFailed(@NonNull POBBannerView pobBannerView, @NonNull POBError pobError) {
                LogUtil.i(TAG, "pubmatic banner load fail: " + adUnitId);
                notifyLoadError(adUnitId, adRequestId, Utils.getAdLoadError(pobError));
            }

            @Override
            public void onAdImpression(@NonNull POBBannerView pobBannerView) {
                LogUtil.i(TAG, "pubmatic banner impression: " + adUnitId);
                PendingTaskManager.registerPendingTask(adUnitId, () -> notifyAdShowReceived(adUnitId, adRequestId, true, Utils.getAdUnitBundle(pobBannerView)));
            }

            @Override
            public void onAdClicked(@NonNull POBBannerView pobBannerView) {
                LogUtil.i(TAG, "pubmatic banner clicked: " + adUnitId);
                notifyAdClick(adUnitId, adRequestId);
            }
        });

        //notify network request
        notifyNetworkRequest(adUnitId, adRequestId);
        // Loads the creative for the bid the view already holds instead of sending a new request.
        bannerView.proceedToLoadAd();
    }

    /**
     * First bidding stage. Only a bid event listener is set, and a received bid hands the view to
     * notifyBiddingSuccess, which keeps it only while the unit is running.
     */
    @Override
    public void doLoadBannerBiddingRequest(RequestAd requestAd, BannerSize adSize) {
        final String adUnitId = requestAd.getUnitId();
        final String adRequestId = requestAd.getAdRequestId();
        final POBBannerView bannerView = new POBBannerView
                (getApplicationCtx(), PUB_ID, PROFILE_ID, adUnitId, Utils.getPOBAdSize(adSize));
        //Auto refresh stays paused
        bannerView.pauseAutoRefresh();
        bannerView.setBidEventListener(new POBBidEventListener() {
            @Override
            public void onBidReceived(@NonNull POBBidEvent pobBidEvent, @NonNull POBBid pobBid) {
                LogUtil.i(TAG, "banner bidding request suc: " + adUnitId);
                // The view itself is passed along so it can be stored in mBiddingMaps and loaded
                // later by doLoadBannerBiddingAd.
                notifyBiddingSuccess(bannerView, adUnitId, adRequestId, Utils.getAdUnitBundle(pobBid));
            }

            @Override
            public void onBidFailed(@NonNull POBBidEvent pobBidEvent, @NonNull POBError pobError) {
                LogUtil.i(TAG, "banner bidding request fail: " + adUnitId);
                notifyBiddingFail(adUnitId, adRequestId, Utils.getAdLoadBiddingError(pobError));
            }
        });

        notifyBiddingRequest(adUnitId, adRequestId);
        // Starts the bid request; the bid outcome arrives through the bid event listener above.
        bannerView.loadAd();
    }

    /**
     * Runs on the main thread through the base class's TaskDispatcher call. The steps go in this
     * order: clear the target parent, report the show call, detach the view from any earlier
     * parent, add it, then release any deferred impression.
     */
    @Override
    public void doShowBannerAd(String adUnitId, POBBannerView bannerView, ViewGroup parent) {
        LogUtil.i(TAG, "showBanner: " + adUnitId);
        bannerView.setVisibility(View.VISIBLE);
        if (parent.getVisibility() != View.VISIBLE) {
            parent.setVisibility(View.VISIBLE);
        }
        parent.removeAllViews();
        FrameLayout.LayoutParams laParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        // The request id is looked up by unit id, because the show path receives only the unit id.
        notifyCallAdShow(adUnitId, getAdRequestId(adUnitId), false);
        // A view can have only one parent and addView throws otherwise, so the earlier parent is
        // emptied first.
        if (bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeAllViews();
        }
        parent.addView(bannerView, laParams);
        // Comes after addView so that a waiting impression task is reported only once the view is
        // attached.
        PendingTaskManager.notify(adUnitId);
    }

    /**
     * Bidding banners are shown exactly like direct ones.
     */
    @Override
    public void doShowBannerBiddingAd(String adUnitId, POBBannerView bannerView, ViewGroup parent) {
        doShowBannerAd(adUnitId, bannerView, parent);
    }

    /**
     * Returns the SDK activity class names that may open during a show, as a new set on every
     * call.
     */
    @Override
    public HashSet<String> getAdShowActivitySet() {
        HashSet<String> result = new HashSet<>();
        result.add("com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity");
        result.add("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity");
        result.add("com.pubmatic.sdk.common.browser.POBInternalBrowserActivity");
        return result;
    }

    @Override
    public String getPlatform() {
        return Platform.PUBMATIC.getName();
    }

    /**
     * A fixed string, not read from the SDK at runtime.
     */
    @Override
    public String getPlatformVersion() {
        return "5.0.0.0";
    }

    /**
     * Order matters: ids and options are stored first, then privacy, app info, COPPA and UID2 are
     * set, and only then is OpenWrapSDK.initialize called. The outcome goes to the listener
     * asynchronously.
     */
    @Override
    public void initSdk(Application context, AdOptions adOptions, String appKey, Map<String, Object> extra, IInitListener listener) {
        LogUtil.i(TAG, "enter pubmatic init method ");
        PUB_ID = appKey;
        this.adOptions = adOptions;
        if (extra != null) {
            Object o = extra.get("appKey");
            if (o instanceof String) {
                String pid_id = (String) o;
                if (!TextUtils.isEmpty(pid_id)) {
                    // The value must be a decimal integer; any other text makes Integer.valueOf
                    // throw NumberFormatException out of initSdk.
                    PROFILE_ID = Integer.valueOf(pid_id);
                }
            }
        }
        // Written before initialize so the privacy value is already stored when the SDK starts.
        iABUSPrivacyInit(context);
        OpenWrapSDKConfig config = new OpenWrapSDKConfig.Builder(appKey, Collections.singletonList(PROFILE_ID)).build();
        //Setup application info
        POBApplicationInfo appInfo = new POBApplicationInfo();
        final String packageName = context.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            try {
                // Builds a Play Store details URL from the package name. A MalformedURLException
                // only leaves the store URL unset.
                appInfo.setStoreURL(new URL("https://play.google.com/store/apps/details?id=" + packageName + "&hl=en"));
            } catch (MalformedURLException e) {
            }
        }
        OpenWrapSDK.setApplicationInfo(appInfo);
        //Setup COPPA flag.
        OpenWrapSDK.setCoppa(false);
        // Exceptions here are swallowed, so a UID2 failure never stops SDK initialization.
        setUID2();
        // Init success or failure is forwarded to the mediation listener, with the PubMatic error
        // message wrapped as an AdapterInitFail.
        OpenWrapSDK.initialize(context, config, new OpenWrapSDKInitializer.Listener() {
            @Override
            public void onSuccess() {
                LogUtil.i(TAG, "pubmatic Init onSuccess");
                listener.onSuccess();
            }

            @Override
            public void onFailure(POBError pobError) {
                LogUtil.i(TAG, "pubmatic Init error:" + pobError.getErrorMessage());
                listener.onError(AdError.AdapterInitFail.createExtraMsgError(pobError.getErrorMessage()));
            }
        });
    }

    @Override
    public boolean runBidOnMainThread() {
        return false;
    }

    @Override
    public boolean runInitOnMainThread() {
        return false;
    }

    /**
     * Looks for the unit's view in the bidding map first, then in the load cache. Only a loss is
     * acted on: the view is told it lost the client-side auction. A win does nothing here, and any
     * exception is swallowed.
     */
    @Override
    public void setBiddingResult(String adUnitId, boolean result, ResponseBidResult extra) {
        try {
            Object bannerView = mBiddingMaps.get(adUnitId);
            if (bannerView == null) {
                bannerView = mCacheMaps.get(adUnitId);
            }
            if (bannerView instanceof POBBannerView) {
                if (!result) {
                    ((POBBannerView) bannerView).proceedOnError(POBBidEvent.BidEventError.CLIENT_SIDE_AUCTION_LOSS, "");
                    LogUtil.i(TAG, "setBiddingResult：adUnitId：" + adUnitId + " result：" + result + " Platform：" + extra.getWinPlatform() + " ecpm：" + extra.getWinEcpm());
                }
            } else {
                LogUtil.i(TAG, "setBiddingResult return ad:" + bannerView);
            }
        } catch (Throwable ignore) {
        }
    }
}
