/*
 * Connects the in-house mediation layer to the Chartboost SDK for banner, interstitial and
 * rewarded ads. initSdk reads an app key from the options map, registers GDPR, CCPA and COPPA
 * consent, starts the SDK, and reports the result to the init listener. Each load method builds a
 * Chartboost ad object with an anonymous callback and the single shared Mediation descriptor,
 * reports the network request, then calls cache(). The callbacks turn SDK events into the base
 * class's notify calls, keyed by ad unit. The show methods take the typed ad object, report the
 * show call, then display it, and doDestroyAd releases it.
 */
package com.minovex.adsdk.inhouse.mediation.chartboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.LoggingLevel;
import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ExpirationEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.RewardEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.chartboost.sdk.events.StartError;
import com.chartboost.sdk.privacy.model.CCPA;
import com.chartboost.sdk.privacy.model.COPPA;
import com.chartboost.sdk.privacy.model.GDPR;
import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;
import com.minovex.adsdk.inhouse.mediation.utils.LogUtil;

import java.util.HashSet;
import java.util.Map;

public class ChartboostAdapter extends ChartboostMediationAdapter {
    private static final String TAG = "ChartboostAdapter";
    private Mediation mediation;

    /**
     * Maps the mediation size onto a Chartboost size: HEIGHT_MEDIUM gives LEADERBOARD and
     * HEIGHT_LARGE gives MEDIUM. Every other value, including null (the == checks simply fail),
     * falls through to STANDARD.
     */
    private Banner.BannerSize getBannerSize(BannerSize bannerSize) {
        if (bannerSize == BannerSize.HEIGHT_MEDIUM) {
            return Banner.BannerSize.LEADERBOARD;
        } else if (bannerSize == BannerSize.HEIGHT_LARGE) {
            return Banner.BannerSize.MEDIUM;
        }
        return Banner.BannerSize.STANDARD;
    }

    /**
     * Builds the descriptor lazily on first use and then reuses it, so every Banner, Interstitial
     * and Rewarded this adapter creates receives the same instance. Its third argument is the same
     * string that getPlatformVersion returns.
     */
    private Mediation getMediation() {
        if (mediation == null) {
            mediation = new Mediation("inhouse", "7.0.0.0", "9.11.1.0");
        }
        return mediation;
    }

    /**
     * 设置隐私协议
     */
    private void setPrivacy() {
        // GDPR consent is registered as behavioral every time, whatever adOptions holds; only the
        // CCPA value below depends on the user's choice.
        GDPR.GDPR_CONSENT behavioral = GDPR.GDPR_CONSENT.BEHAVIORAL;
        GDPR gdpr = new GDPR(behavioral);
        Chartboost.addDataUseConsent(getApplicationCtx(), gdpr);
        CCPA.CCPA_CONSENT ccpa_consent;
        // Example: isUSPrivacyAgreed() true registers OPT_IN_SALE, and false registers
        // OPT_OUT_SALE. The log line that follows prints both the flag and the chosen value.
        if (adOptions.isUSPrivacyAgreed()) {
            ccpa_consent = CCPA.CCPA_CONSENT.OPT_IN_SALE;
        } else {
            ccpa_consent = CCPA.CCPA_CONSENT.OPT_OUT_SALE;
        }
        LogUtil.i(TAG, "init usPrivacyAgreed : " + adOptions.isUSPrivacyAgreed()
                + ", usPrivacyConsent : " + ccpa_consent);
        CCPA ccpa = new CCPA(ccpa_consent);
        Chartboost.addDataUseConsent(getApplicationCtx(), ccpa);
        // The COPPA flag is always passed as false.
        COPPA coppa = new COPPA(false);
        Chartboost.addDataUseConsent(getApplicationCtx(), coppa);
    }

    @Override
    public void doDestroyAd(Object ad) {
        // Banners are detached from their view before their cache is cleared; the two full-screen
        // types only clear their cache. Null, or any other type, matches no branch and is ignored.
        if (ad instanceof Banner) {
            Banner banner = (Banner) ad;
            banner.detach();
            banner.clearCache();
        } else if (ad instanceof Interstitial) {
            ((Interstitial) ad).clearCache();
        } else if (ad instanceof Rewarded) {
            ((Rewarded) ad).clearCache();
        }
    }

    @Override
    public void doLoadBannerAd(final String adUnit, final String requestId, BannerSize bannerSize,
                               Map<String, Object> options) {
        LogUtil.i(TAG, "doLoadBannerAd: " + adUnit);
        // Banners need the application context and the mapped size, while the full-screen types
        // below take only the unit. The callback captures adUnit and the requestId passed to this
        // call.
        Banner banner = new Banner(getApplicationCtx(), adUnit, getBannerSize(bannerSize),
                new BannerCallback() {
                    @Override
                    public void onAdClicked(@NonNull ClickEvent clickEvent, @Nullable ClickError error) {
                        LogUtil.i(TAG, "doLoadBannerAd onAdClicked: " + adUnit);
                        // Clicks, show errors and impressions look up the unit's current request
                        // ID through getAdRequestId, whereas load results use the requestId
                        // captured when the load started.
                        notifyAdClick(adUnit, getAdRequestId(adUnit), new Bundle());
                    }

                    @Override
                    public void onAdExpired(@NonNull ExpirationEvent expirationEvent) {
                        LogUtil.i(TAG, "doLoadBannerAd onAdExpired: " + adUnit);
                    }

                    @Override
                    public void onAdLoaded(@NonNull CacheEvent cacheEvent, @Nullable CacheError error) {
                        // A null error means the cache succeeded, and the loaded ad object from
                        // the event is handed on with the success notification. Otherwise the
                        // CacheError is converted to an AdError through Utils.
                        if (error == null) {
                            LogUtil.i(TAG, "doLoadBannerAd onAdLoaded: " + adUnit);
                            notifyLoadSuccess(cacheEvent.getAd(), adUnit, requestId, new Bundle());
                        } else {
                            LogUtil.i(TAG, "doLoadBannerAd onAdLoadError: " + adUnit + ", error code: "
                                    + error.getCode() + ",error message: " + error.toString());
                            notifyLoadError(adUnit, requestId, Utils.getAdError(error));
                        }

                    }

                    @Override
                    public void onAdRequestedToShow(@NonNull ShowEvent showEvent) {
                        LogUtil.i(TAG, "doLoadBannerAd onAdRequestedToShow: " + adUnit);
                    }

                    @Override
                    public void onAdShown(@NonNull ShowEvent showEvent, @Nullable ShowError error) {
                        LogUtil.i(TAG, "doLoadBannerAd onAdShown: " + adUnit);
                        // This callback fires for both outcomes, so only a non-null error is
                        // reported; a successful show is reported through onImpressionRecorded
                        // instead.
                        if (error != null) {
                            LogUtil.i(TAG, "doLoadBannerAd onAdShowError: " + adUnit + ",code: "
                                    + error.getCode() + ",message: " + error.toString());
                            notifyShowError(adUnit, getAdRequestId(adUnit), AdError.AdShowFail,
                                    Utils.getShowErrorBundle(error));
                        }
                    }

                    @Override
                    public void onImpressionRecorded(@NonNull ImpressionEvent impressionEvent) {
                        LogUtil.i(TAG, "doLoadBannerAd onImpressionRecorded: " + adUnit);
                        String creativeId = impressionEvent.getAdID();
                        final Bundle result = new Bundle();
                        // The creative ID is added only when it is non-empty, so an impression
                        // without one still notifies with an empty bundle.
                        if (!TextUtils.isEmpty(creativeId)) {
                            result.putString("creative_id", creativeId);
                        }
                        notifyAdShowReceived(adUnit, getAdRequestId(adUnit), true, result);
                    }
                }, getMediation());
        // The request is reported before cache() starts the load, so it is counted before any load
        // callback can arrive.
        notifyNetworkRequest(adUnit, requestId);
        banner.cache();
    }

    @Override
    public void doLoadInterstitialAd(final String adUnit) {
        LogUtil.i(TAG, "doLoadInterstitialAd: " + adUnit);
        // With no requestId parameter, this path reads the request ID through getAdRequestId in
        // every callback and in the request notification.
        Interstitial interstitial = new Interstitial(adUnit, new InterstitialCallback() {
            @Override
            public void onAdClicked(@NonNull ClickEvent clickEvent, @Nullable ClickError error) {
                LogUtil.i(TAG, "doLoadInterstitialAd onClick: " + adUnit);
                notifyAdClick(adUnit, getAdRequestId(adUnit), new Bundle());
            }

            @Override
            public void onAdDismiss(@NonNull DismissEvent dismissEvent) {
                LogUtil.i(TAG, "doLoadInterstitialAd onAdDismiss: " + adUnit);
                // A dismiss is passed on as the ad's close event, with an empty bundle.
                notifyAdClose(adUnit, getAdRequestId(adUnit), new Bundle());
            }

            @Override
            public void onAdExpired(@NonNull ExpirationEvent expirationEvent) {
                LogUtil.i(TAG, "doLoadInterstitialAd onAdExpired: " + adUnit);
            }

            @Override
            public void onAdLoaded(@NonNull CacheEvent cacheEvent, @Nullable CacheError error) {
                if (error == null) {
                    LogUtil.i(TAG, "doLoadInterstitialAd onAdLoaded: " + adUnit);
                    // The ad object from the cache event is the one passed on as the loaded
                    // interstitial.
                    notifyLoadSuccess(cacheEvent.getAd(), adUnit, getAdRequestId(adUnit), new Bundle());
                } else {
                    LogUtil.i(TAG, "doLoadInterstitialAd onAdLoadError: " + adUnit + ",code: "
                            + error.getCode() + ",message: " + error.toString());
                    notifyLoadError(adUnit, getAdRequestId(adUnit), Utils.getAdError(error));
                }
            }

            @Override
            public void onAdRequestedToShow(@NonNull ShowEvent showEvent) {
                LogUtil.i(TAG, "doLoadInterstitialAd onAdRequestedToShow: " + adUnit);
            }

            @Override
            public void onAdShown(@NonNull ShowEvent showEvent, @Nullable ShowError error) {
                LogUtil.i(TAG, "doLoadInterstitialAd onAdShown: " + adUnit);
                if (error != null) {
                    LogUtil.i(TAG, "doLoadInterstitialAd onViewError: " + adUnit + ",code: "
                            + error.getCode() + ",message: " + error.toString());
                    notifyShowError(adUnit, getAdRequestId(adUnit), AdError.AdShowFail, Utils.getShowErrorBundle(error));
                }
            }

            @Override
            public void onImpressionRecorded(@NonNull ImpressionEvent impressionEvent) {
                LogUtil.i(TAG, "doLoadInterstitialAd onImpressionRecorded: " + adUnit);
                String creativeId = impressionEvent.getAdID();
                final Bundle result = new Bundle();
                if (!TextUtils.isEmpty(creativeId)) {
                    result.putString("creative_id", creativeId);
                }
                notifyAdShowReceived(adUnit, getAdRequestId(adUnit), true, result);
            }
        }, getMediation());
        notifyNetworkRequest(adUnit, getAdRequestId(adUnit));
        interstitial.cache();
    }

    @Override
    public void doLoadRewardAd(final String adUnit) {
        LogUtil.i(TAG, "doLoadRewardAd: " + adUnit);
        // Rewarded ads follow the same callback mapping as interstitials, plus onRewardEarned.
        Rewarded rewarded = new Rewarded(adUnit, new RewardedCallback() {
            @Override
            public void onAdClicked(@NonNull ClickEvent clickEvent, @Nullable ClickError error) {
                LogUtil.i(TAG, "doLoadRewardAd onAdClicked: " + adUnit);
                notifyAdClick(adUnit, getAdRequestId(adUnit), new Bundle());
            }

            @Override
            public void onAdDismiss(@NonNull DismissEvent dismissEvent) {
                LogUtil.i(TAG, "doLoadRewardAd onAdDismiss: " + adUnit);
                notifyAdClose(adUnit, getAdRequestId(adUnit), new Bundle());
            }

            @Override
            public void onAdExpired(@NonNull ExpirationEvent expirationEvent) {
                LogUtil.i(TAG, "doLoadRewardAd onAdExpired: " + adUnit);
            }

            @Override
            public void onAdLoaded(@NonNull CacheEvent cacheEvent, @Nullable CacheError error) {
                if (error == null) {
                    LogUtil.i(TAG, "doLoadRewardAd onAdLoaded: " + adUnit);
                    notifyLoadSuccess(cacheEvent.getAd(), adUnit, getAdRequestId(adUnit), new Bundle());
                } else {
                    LogUtil.i(TAG, "doLoadRewardAd onAdLoadError: " + adUnit + ", error code: "
                            + error.getCode() + ",error message: " + error.toString());
                    notifyLoadError(adUnit, getAdRequestId(adUnit), Utils.getAdError(error));
                }
            }

            @Override
            public void onAdRequestedToShow(@NonNull ShowEvent showEvent) {
                LogUtil.i(TAG, "doLoadRewardAd onAdRequestedToShow: " + adUnit);
            }

            @Override
            public void onAdShown(@NonNull ShowEvent showEvent, @Nullable ShowError error) {
                LogUtil.i(TAG, "doLoadRewardAd onAdShown: " + adUnit);
                if (error != null) {
                    LogUtil.i(TAG, "doLoadRewardAd onViewError: " + adUnit + ",code: "
                            + error.getCode() + ",message: " + error.toString());
                    notifyShowError(adUnit, getAdRequestId(adUnit), AdError.AdShowFail, Utils.getShowErrorBundle(error));
                }
            }

            @Override
            public void onImpressionRecorded(@NonNull ImpressionEvent impressionEvent) {
                LogUtil.i(TAG, "doLoadRewardAd onImpressionRecorded: " + adUnit);
                String creativeId = impressionEvent.getAdID();
                final Bundle result = new Bundle();
                if (!TextUtils.isEmpty(creativeId)) {
                    result.putString("creative_id", creativeId);
                }
                notifyAdShowReceived(adUnit, getAdRequestId(adUnit), true, result);
            }

            @Override
            public void onRewardEarned(@NonNull RewardEvent rewardEvent) {
                LogUtil.i(TAG, "doLoadRewardAd onRewardEarned: " + adUnit);
                // A reward is reported as the rewarded video completing, with an empty bundle and
                // no reward details from the event.
                notifyRewardedVideoCompleted(adUnit, getAdRequestId(adUnit), new Bundle());
            }
        }, getMediation());
        notifyNetworkRequest(adUnit, getAdRequestId(adUnit));
        rewarded.cache();
    }

    @Override
    public boolean runLoadOnMainThread() {
        return false;
    }

    @Override
    public void doShowBannerAd(String adUnit, Banner banner, ViewGroup container) {
        LogUtil.i(TAG, "doShowBannerAd: " + adUnit);
        // The banner and its container are both made visible, and the container is emptied before
        // the banner is added, so only this banner is left in it.
        banner.setVisibility(View.VISIBLE);
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        container.removeAllViews();
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        // A View with a parent cannot be added to another ViewGroup (addView throws
        // IllegalStateException), so the banner's old parent is emptied first. This also removes
        // any other children of that parent.
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeAllViews();
        }
        // The show call is reported before the view is attached and show() runs, so it is recorded
        // ahead of any show or impression callback.
        notifyCallAdShow(adUnit, getAdRequestId(adUnit), false);
        container.addView(banner, layoutParams);
        banner.show();
    }

    @Override
    public void doShowInterstitialAd(Activity activity, String adUnit, Interstitial interstitial) {
        LogUtil.i(TAG, "doShowInterstitialAd: " + adUnit);
        // A null activity fails the show at once and show() is never called. A non-null activity
        // is only checked, because Interstitial.show() takes no arguments.
        if (activity == null) {
            notifyShowError(adUnit, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        notifyCallAdShow(adUnit, getAdRequestId(adUnit), false);
        interstitial.show();
    }

    @Override
    public boolean runInitOnMainThread() {
        return false;
    }

    @Override
    public void doShowRewardAd(Activity activity, String adUnit, Rewarded rewarded) {
        LogUtil.i(TAG, "doShowRewardAd: " + adUnit);
        // The same null-activity guard as for interstitials; the activity itself is not passed to
        // Rewarded.show().
        if (activity == null) {
            notifyShowError(adUnit, AdError.AdShowFail.createExtraMsgError("activity is null"));
            return;
        }
        notifyCallAdShow(adUnit, getAdRequestId(adUnit), false);
        rewarded.show();
    }

    @Override
    public HashSet<String> getAdShowActivitySet() {
        // Returns a new set of four activity class names on each call, so callers can change it
        // without affecting later calls.
        HashSet<String> set = new HashSet<>();
        set.add("com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        set.add("com.chartboost.sdk.view.CBImpressionActivity");
        set.add("com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity");
        set.add("com.chartboost.sdk.view.FullscreenAdActivity");
        return set;
    }

    @Override
    public String getPlatform() {
        return Platform.CHARTBOOST.getName();
    }

    @Override
    public String getPlatformVersion() {
        // Kept equal to the last string given to the Mediation descriptor in getMediation.
        return "9.11.1.0";
    }

    @Override
    public void initSdk(Application application, AdOptions adOptions, String placeId,
                        Map<String, Object> options, IInitListener listener) {
        // Resolves the key: a missing entry gives "", a non-String value throws
        // ClassCastException, and a null map throws NullPointerException. Both exceptions are
        // swallowed and leave appKey null, so every case except a non-empty String ends at the
        // isEmpty check.
        String appKey = null;
        try {
            if (options.containsKey("appKey")) {
                appKey = (String) options.get("appKey");
            } else {
                appKey = "";
            }
        } catch (Throwable e) {
        }

        // Both null and "" fail initialization here, before any SDK call is made.
        if (TextUtils.isEmpty(appKey)) {
            listener.onError(AdError.AdapterInitFail.createExtraMsgError("appKey error"));
            return;
        }

        if (LogUtil.isShowLog()) {
            LogUtil.i(TAG, "initSdk, appId = " + placeId);
        }

        // SDK logging follows the local log switch: ALL when logs are shown, NONE otherwise.
        Chartboost.setLoggingLevel(LogUtil.isShowLog() ? LoggingLevel.ALL : LoggingLevel.NONE);
        // Consent is registered before the start call so that it is already in place when the SDK
        // starts.
        setPrivacy();
        // placeId is passed as the Chartboost app ID. The listener gets onSuccess on a null
        // StartError, or AdapterInitFail carrying the error text.
        Chartboost.startWithAppId(application, placeId, appKey,
                new StartCallback() {
                    @Override
                    public void onStartCompleted(@Nullable StartError error) {
                        if (error == null) {
                            LogUtil.i(TAG, "init success");
                            listener.onSuccess();
                        } else {
                            LogUtil.i(TAG, "init fail code: " + error.getCode() + ",message: " + error.toString());
                            listener.onError(AdError.AdapterInitFail.createExtraMsgError(error.toString()));
                        }
                    }
                });

    }
}
