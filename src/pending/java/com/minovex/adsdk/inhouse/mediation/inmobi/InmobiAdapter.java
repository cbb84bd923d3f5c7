/*
 * Adapts the InMobi SDK to the mediation layer's bidding flow for banner, interstitial and
 * rewarded ads; rewarded ads also use InMobiInterstitial. Each format goes through the same steps.
 * A doLoad…BiddingRequest method creates the SDK ad object, caches it in mLoaderCache under the
 * unit id, reports the bidding request and starts the load. Its listener reports bidding success
 * or failure and stores the AdMetaInfo in mAdMetaInfoMap. A later doLoad…BiddingAd call turns the
 * cached object into a load result using that metadata, and a doShow… method displays it.
 * Impression callbacks remove the unit's metadata from the shared map.
 */
package com.minovex.adsdk.inhouse.mediation.inmobi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.compliance.InMobiPrivacyCompliance;
import com.inmobi.sdk.InMobiSdk;
import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.core.Platform;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;
import com.minovex.adsdk.inhouse.mediation.utils.LogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

public class InmobiAdapter extends InmobiMediationAdapter {

    private static final String TAG = "InmobiAdapter";
    /**
     * Holds the metadata of the latest successful load for each unit id. A newer load for the same
     * unit overwrites the entry, and an impression removes it. The doLoad…BiddingAd methods read
     * it to build their event bundles.
     */
    private final Map<String, AdMetaInfo> mAdMetaInfoMap = new HashMap<>();

    /**
     * Converts the string unit id into the numeric placement id that the InMobi ad constructors
     * take. For example, "12345" gives 12345. Both "abc" and a null id make parseLong throw, and
     * those cases become -1. Callers reject any negative result, so a string such as "-5" also
     * fails even though it parses.
     */
    private long getAdUnitLong(String adUnitId) {
        long adUnit;
        try {
            adUnit = Long.parseLong(adUnitId);
        } catch (Throwable e) {
            adUnit = -1;
        }
        return adUnit;
    }

    @Override
    public void initSdk(Application application, AdOptions adOptions, String appID,
            Map<String, Object> extras, IInitListener initListener) {
        LogUtil.i(TAG, "initSdk, appId = " + appID + ", usPrivacyAgreed : " +
                adOptions.isUSPrivacyAgreed());
        // This consent object is handed to InMobiSdk.init below and only carries the
        // gdpr_consent_available flag. The consent value itself is not set here.
        JSONObject consentObject = new JSONObject();
        try {

            //gdpr_consent_available
            consentObject.put("gdpr_consent_available", true);
        } catch (Throwable ignore) {
        }

        //是否同意
        InMobiPrivacyCompliance.setDoNotSell(!adOptions.isUSPrivacyAgreed());
        // The do-not-sell flag and the log level are both set before init is called, so they are
        // already in place when the SDK starts. SDK logging is on only when the ad options are in
        // debug mode.
        InMobiSdk.setLogLevel(adOptions.isDebug() ? InMobiSdk.LogLevel.DEBUG : InMobiSdk.LogLevel.NONE);
        InMobiSdk.init(application, appID, consentObject, error -> {
            // The init callback receives a null error on success. In that case
            // initListener.onSuccess runs. Any non-null error is passed to onError as an
            // AdapterInitFail error carrying the SDK's message.
            if (error != null) {
                initListener
                        .onError(AdError.AdapterInitFail.createExtraMsgError(error.getMessage()));
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "InMobi Init failed -" + error.getMessage());
                }
            } else {
                LogUtil.i(TAG, "InMobi Init Successful");
                initListener.onSuccess();
            }
        });
    }

    @Override
    public String getPlatformVersion() {
        return "";
    }

    @Override
    public void doLoadBannerBiddingRequest(RequestAd requestAd,
            BannerSize size) {
        String unitId = requestAd.getUnitId();
        String adRequestId = requestAd.getAdRequestId();
        LogUtil.i(TAG, "doLoadBannerBiddingRequest: " + unitId);
        // The unit id has to be a non-negative long. If it is not, a bidding failure is reported
        // right away and no SDK object is created or cached.
        long adUnit = getAdUnitLong(unitId);
        if (adUnit < 0) {
            notifyBiddingFail(unitId, adRequestId,
                    AdError.AdLoadBiddingRequestFail.createExtraMsgError("adUnitId not long"));
            return;
        }
        // Drops any banner cached earlier for this unit, so the cache only ever holds the object
        // from the newest request.
        mLoaderCache.remove(requestAd.getUnitId());
        final InMobiBanner inMobiBanner = new InMobiBanner(getApplicationCtx(), adUnit);
        // The mediation BannerSize is translated into a width and height pair and handed to the
        // SDK banner.
        Pair<Integer, Integer> bannerSize = Utils.getBannerSize(size);
        inMobiBanner.setBannerSize(bannerSize.first, bannerSize.second);

        inMobiBanner.setListener(new BannerAdEventListener() {
            // One bundle per request. It is filled with the ad's metadata when the load succeeds
            // and is sent again with the later impression, so both events carry the same values.
            final Bundle eventBundle = new Bundle();

            @Override
            public void onAdImpression(@NonNull InMobiBanner inMobiBanner) {
                // The impression is not reported at once. The report is wrapped in a task
                // registered under the unit id, the same key that doShowBannerBiddingAd later
                // passes to PendingTaskManager.notify after adding the banner to its container.
                PendingTaskManager.registerPendingTask(unitId, new PendingTaskManager.PendingTask() {
                    @Override
                    public void run() {
                        if (LogUtil.isShowLog()) {
                            LogUtil.i(TAG, "inMobiBanner IMPRESSION: " + unitId);
                        }
                        notifyAdShowReceived(unitId, adRequestId, true, eventBundle);
                    }
                });

                // The metadata is dropped as soon as the impression arrives, even though the
                // impression report itself is still pending.
                mAdMetaInfoMap.remove(unitId);
            }

            @Override
            public void onAdLoadSucceeded(@NonNull InMobiBanner banner,
                    @NonNull AdMetaInfo adMetaInfo) {
                super.onAdLoadSucceeded(banner, adMetaInfo);
                LogUtil.i(TAG, "banner onAdLoadSucceeded: " + unitId);
                eventBundle.putAll(Utils.getAdUnitBundle(adMetaInfo));
                mAdMetaInfoMap.put(unitId, adMetaInfo);
                // The banner object is reported as the bid. The adRequestId used here was captured
                // when the request started, not looked up when the callback fires.
                notifyBiddingSuccess(inMobiBanner, unitId, adRequestId, eventBundle);

            }

            @Override
            public void onAdDismissed(@NonNull InMobiBanner inMobiBanner) {
                super.onAdDismissed(inMobiBanner);
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "inMobiBanner onAdDismissed: " + unitId);
                }
                notifyAdClose(unitId, adRequestId, new Bundle());
            }

            @Override
            public void onAdClicked(@NonNull InMobiBanner inMobiBanner, Map<Object, Object> map) {
                super.onAdClicked(inMobiBanner, map);
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "inMobiBanner onAdClicked: " + unitId);
                }
                notifyAdClick(unitId, adRequestId);
            }

            @Override
            public void onAdLoadFailed(@NonNull InMobiBanner inMobiBanner,
                    @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus);
                LogUtil.i(TAG, "inMobiBanner onAdLoadFailed: " + unitId
                        + " :" + inMobiAdRequestStatus.getStatusCode()
                        + "    " + inMobiAdRequestStatus.getMessage());
                notifyBiddingFail(unitId, adRequestId,
                        Utils.getAdBiddingError(inMobiAdRequestStatus));
            }
        });
        // The listener is attached before the banner is cached and loaded, so no load callback can
        // fire without a handler.
        mLoaderCache.put(unitId, inMobiBanner);
        // Auto-refresh is turned off, so each bidding request produces exactly one banner load.
        inMobiBanner.setEnableAutoRefresh(false);
        // The request event is reported before load() starts, so it always comes before any
        // success or failure event.
        notifyBiddingRequest(unitId, adRequestId);
        inMobiBanner.load();
    }

    /**
     * Same request flow as the banner path. The difference is that every callback calls
     * getAdRequestId(unitId) at the moment it fires, so it reports whatever request id the unit
     * holds at that time.
     */
    @Override
    public void doLoadInterstitialBiddingRequest(String unitId) {
        LogUtil.i(TAG, "doLoadInterstitialAd: " + unitId);
        long adUnit = getAdUnitLong(unitId);
        if (adUnit < 0) {
            notifyBiddingFail(unitId, getAdRequestId(unitId),
                    AdError.AdLoadBiddingRequestFail.createExtraMsgError("adUnitId not long"));
            return;
        }
        mLoaderCache.remove(unitId);
        InMobiInterstitial inMobiInterstitial = new InMobiInterstitial(getApplicationCtx(), adUnit,
                new InterstitialAdEventListener() {
                    // Filled when the load succeeds. The same bundle is reused for the
                    // display-failure and impression reports of this interstitial.
                    private final Bundle eventBundle = new Bundle();

                    @Override
                    public void onAdDismissed(
                            @NonNull InMobiInterstitial inMobiInterstitial) {
                        super.onAdDismissed(inMobiInterstitial);

                        LogUtil.i(TAG, "InterstitialAd onAdDismissed: " + unitId);
                        notifyAdClose(unitId, getAdRequestId(unitId),
                                new Bundle());
                    }

                    @Override
                    public void onAdDisplayFailed(
                            @NonNull InMobiInterstitial inMobiInterstitial) {
                        super.onAdDisplayFailed(inMobiInterstitial);
                        if (LogUtil.isShowLog()) {
                            LogUtil.i(TAG, "InterstitialAd onAdDisplayFailed: " + unitId);
                        }
                        notifyShowError(unitId, getAdRequestId(unitId),
                                AdError.AdShowFail, eventBundle);

                    }

                    @Override
                    public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial,
                            Map<Object, Object> map) {
                        super.onAdClicked(inMobiInterstitial, map);
                        LogUtil.i(TAG, "InterstitialAd onAdClicked: " + unitId);
                        notifyAdClick(unitId, getAdRequestId(unitId));
                    }

                    @Override
                    public void onAdImpression(@NonNull InMobiInterstitial inMobiInterstitial) {
                        super.onAdImpression(inMobiInterstitial);
                        LogUtil.i(TAG, "InterstitialAd onAdImpression: " + unitId);
                        notifyAdShowReceived(unitId, getAdRequestId(unitId), true, eventBundle);
                        mAdMetaInfoMap.remove(unitId);
                    }

                    @Override
                    public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial,
                            @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                        super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
                        LogUtil.i(TAG, "InterstitialAd onAdLoadFailed: " + unitId + "  :"
                                + inMobiAdRequestStatus.getMessage());
                        notifyBiddingFail(unitId, getAdRequestId(unitId),
                                Utils.getAdBiddingError(inMobiAdRequestStatus));
                    }

                    @Override
                    public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial,
                            @NonNull AdMetaInfo adMetaInfo) {
                        super.onAdLoadSucceeded(inMobiInterstitial, adMetaInfo);
                        LogUtil.i(TAG, "InterstitialAd onAdLoadSucceeded: " + unitId);
                        eventBundle.putAll(Utils.getAdUnitBundle(adMetaInfo));
                        mAdMetaInfoMap.put(unitId, adMetaInfo);
                        notifyBiddingSuccess(inMobiInterstitial, unitId, getAdRequestId(unitId),
                                eventBundle);

                    }


                }
        );
        mLoaderCache.put(unitId, inMobiInterstitial);
        notifyBiddingRequest(unitId, getAdRequestId(unitId));
        inMobiInterstitial.load();
    }

    /**
     * Rewarded ads use an InMobiInterstitial as well. Which format this is depends only on which
     * request method built the object and which listener was attached.
     */
    @Override
    public void doLoadRewardBiddingRequest(String unitId) {
        LogUtil.i(TAG, "doLoadRewardBiddingRequest: " + unitId);
        long adUnit = getAdUnitLong(unitId);
        if (adUnit < 0) {
            notifyBiddingFail(unitId, getAdRequestId(unitId),
                    AdError.AdLoadBiddingRequestFail.createExtraMsgError("adUnitId not long"));
            return;
        }
        mLoaderCache.remove(unitId);
        InMobiInterstitial inMobiInterstitial = new InMobiInterstitial(getApplicationCtx(), adUnit
                , new InterstitialAdEventListener() {
            // Filled with metadata when the load succeeds. It is later passed with the
            // reward-completed and impression reports.
            private final Bundle eventBundle = new Bundle();

            @Override
            public void onAdDismissed(
                    @NonNull InMobiInterstitial inMobiInterstitial) {
                super.onAdDismissed(inMobiInterstitial);

                LogUtil.i(TAG, "Reward onAdDismissed: " + unitId);
                notifyAdClose(unitId, getAdRequestId(unitId), new Bundle());
            }

            @Override
            public void onAdDisplayFailed(
                    @NonNull InMobiInterstitial inMobiInterstitial) {
                super.onAdDisplayFailed(inMobiInterstitial);
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "Reward onAdDisplayFailed: " + unitId);
                }
                notifyShowError(unitId, getAdRequestId(unitId), AdError.AdShowFail,
                        new Bundle());

            }

            // The reward-unlocked callback is what the mediation layer sees as the rewarded video
            // completing. The map the SDK passes in is not read.
            @Override
            public void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial,
                    Map<Object, Object> map) {

                LogUtil.i(TAG, "Reward onAdImpression: " + unitId);
                notifyRewardedVideoCompleted(unitId, getAdRequestId(unitId), eventBundle);

            }

            @Override
            public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial,
                    Map<Object, Object> map) {
                super.onAdClicked(inMobiInterstitial, map);
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "Reward onAdClicked: " + unitId);
                }
                notifyAdClick(unitId, getAdRequestId(unitId));
            }

            @Override
            public void onAdImpression(@NonNull InMobiInterstitial inMobiInterstitial) {
                super.onAdImpression(inMobiInterstitial);
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "Reward onAdImpression: " + unitId);
                }
                notifyAdShowReceived(unitId, getAdRequestId(unitId), true, eventBundle);
                mAdMetaInfoMap.remove(unitId);
            }

            @Override
            public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial,
                    @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
                if (LogUtil.isShowLog()) {
                    LogUtil.i(TAG, "Reward onAdLoadFailed: " + unitId);
                }
                notifyBiddingFail(unitId, getAdRequestId(unitId),
                        Utils.getAdBiddingError(inMobiAdRequestStatus));
            }

            @Override
            public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial,
                    @NonNull AdMetaInfo adMetaInfo) {
                super.onAdLoadSucceeded(inMobiInterstitial, adMetaInfo);
                LogUtil.i(TAG, "Reward onAdLoadSucceeded: " + unitId);
                eventBundle.putAll(Utils.getAdUnitBundle(adMetaInfo));
                mAdMetaInfoMap.put(unitId, adMetaInfo);
                // The bidding success gets a new bundle built from adMetaInfo, separate from the
                // eventBundle just filled with the same metadata.
                notifyBiddingSuccess(inMobiInterstitial, unitId, getAdRequestId(unitId),
                        Utils.getAdUnitBundle(adMetaInfo));


            }


        }
        );
        mLoaderCache.put(unitId, inMobiInterstitial);
        notifyBiddingRequest(unitId, getAdRequestId(unitId));
        inMobiInterstitial.load();
    }

    /**
     * Shows a banner that was loaded and cached earlier. The ad is made visible, the container is
     * shown if it was hidden, and the container's old children are cleared.
     */
    @Override
    public void doShowBannerBiddingAd(String unitId, InMobiBanner ad, ViewGroup bannerContainer) {
        LogUtil.i(TAG, "doShowBannerBiddingAd: " + unitId);
        ad.setVisibility(View.VISIBLE);
        if (bannerContainer.getVisibility() != View.VISIBLE) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        bannerContainer.removeAllViews();

        // The banner fills the container's width, takes its own height, and is centered.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // A View can have only one parent, and addView throws if the banner is still attached
        // somewhere else. All views are removed from its former parent first.
        if (ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeAllViews();
        }
        // The show call is reported before the view is attached. PendingTaskManager is notified
        // for this unit only after the banner is in the container, which lines up with the
        // impression task registered during the load.
        notifyCallAdShow(unitId, getAdRequestId(unitId), false);
        bannerContainer.addView(ad, layoutParams);
        PendingTaskManager.notify(unitId);
    }

    @Override
    public void doLoadInterstitialBiddingAd(String unitId, Object ad) {
        LogUtil.i(TAG, "loadInterBiddingAd: " + unitId);
        notifyNetworkRequest(unitId, getAdRequestId(unitId));
        if (ad instanceof InMobiInterstitial) {
            // The event bundle comes from the metadata stored at bidding success. An impression
            // removes that entry, so it only holds data between the load and the show.
            notifyLoadSuccess(ad, unitId, getAdRequestId(unitId),
                    Utils.getAdUnitBundle(mAdMetaInfoMap.get(unitId)));
        } else {
            notifyLoadError(unitId, getAdRequestId(unitId),
                    AdError.AdLoadFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void doLoadRewardBiddingAd(String unitId, Object ad) {
        LogUtil.i(TAG, "doLoadRewardBiddingAd: " + unitId);
        notifyNetworkRequest(unitId, getAdRequestId(unitId));
        if (ad instanceof InMobiInterstitial) {
            notifyLoadSuccess(ad, unitId, getAdRequestId(unitId),
                    Utils.getAdUnitBundle(mAdMetaInfoMap.get(unitId)));
        } else {
            notifyLoadError(unitId, getAdRequestId(unitId),
                    AdError.AdLoadFail.createExtraMsgError("ad is null"));
        }
    }

    @Override
    public void doShowInterstitialBiddingAd(Activity activity, String unitId,
            InMobiInterstitial ad) {
        LogUtil.i(TAG, "doShowInterstitialBiddingAd: " + unitId);
        // The show call is reported before show() asks the SDK to display the interstitial. Close,
        // click, impression and failure events arrive later through the listener attached when the
        // ad was loaded.
        notifyCallAdShow(unitId, getAdRequestId(unitId), false);
        ad.show();
    }

    @Override
    public void doShowRewardBiddingAd(Activity activity, String unitId,
            InMobiInterstitial ad) {
        LogUtil.i(TAG, "doShowRewardBiddingAd: " + unitId);
        // Reported the same way as an interstitial show. The reward itself comes later through
        // onRewardsUnlocked on the loading listener.
        notifyCallAdShow(unitId, getAdRequestId(unitId), false);
        ad.show();
    }


    @Override
    public boolean isValid(Object ad) {
        if (ad instanceof InMobiInterstitial) {
            return ((InMobiInterstitial) ad).isReady();
        }
        return true;
    }

    @Override
    public HashSet<String> getAdShowActivitySet() {
        HashSet<String> set = new HashSet<>();
        set.add("com.inmobi.ads.rendering.InMobiAdActivity");
        set.add("com.google.android.gms.common.api.GoogleApiActivity");
        return set;
    }

    @Override
    public void destroyAd(Object ad) {
        if (ad instanceof InMobiBanner) {
            ((InMobiBanner) ad).destroy();
        }
    }

    @Override
    public String getPlatform() {
        return Platform.INMOBI.getName();
    }

    @Override
    public void doLoadBannerBiddingAd(RequestAd requestAd, Object ad) {
        String unitId = requestAd.getUnitId();
        String adRequestId = requestAd.getAdRequestId();
        notifyNetworkRequest(unitId, adRequestId);
        if (ad instanceof InMobiBanner) {
            Bundle eventBundle = Utils.getAdUnitBundle(mAdMetaInfoMap.get(unitId));
            notifyLoadSuccess(ad, unitId, adRequestId, eventBundle);
        } else {
            notifyLoadError(unitId, adRequestId,
                    AdError.AdLoadFail.createExtraMsgError("ad is null"));
        }
    }
}
