/*
 * Connects the IronSource LevelPlay SDK to the shared ad interface for banner, interstitial and
 * rewarded ads. initialize installs the impression, rewarded and interstitial listeners, then
 * passes control to LevelPlayInitializer. Those listeners turn SDK callbacks into the base class's
 * dispatch calls, finding the ad unit by ad type. Interstitial and rewarded loads are posted
 * through AdRequestHelper. A banner load builds a new IronSourceBannerLayout and leaves the actual
 * SDK request pending in AdRequestHelper. loadBanner, showBanner, pauseAd and resumeAd all share
 * the banner layout field, so they act on whichever banner loadBanner created last.
 */
package com.minovex.adsdk.mediation.levelplay;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.ISContainerParams;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.minovex.adsdk.common.AdCallback;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.common.util.AdError;
import com.minovex.adsdk.common.util.AdLogger;

import java.util.HashSet;
import java.util.Map;

/**
 * IronSource LevelPlay 适配器：支持横幅、插屏与激励三种形态。
 */
public class LevelPlayAdapter extends LevelPlayMediationAdapter {

    /**
     * The most recently created banner view. It is null until the first loadBanner call and is
     * replaced on every later call. showBanner uses it without a null check, so loadBanner must
     * have run first.
     */
    private IronSourceBannerLayout bannerLayout;
    /**
     * Allows one rebuild-and-retry after a banner load fails. It starts true and is only ever set
     * to false, after the first load success or the first failure. Because it is private and never
     * set back to true, one adapter instance retries a banner at most once.
     */
    private boolean canRetryBanner = true;

    /**
     * 注册 LevelPlay 展示事件监听器，按广告类型分发展示事件。
     */
    private void registerImpressionListener() {
        // The wrapper sends each impression to the matching per-format method below. Each branch
        // finds our ad unit from the ad type, so an impression is credited to whichever unit
        // getAdUnitIdForType currently returns for that format.
        ImpressionDataListener listener = new ImpressionListenerWrapper(new ImpressionListenerWrapper.ImpressionCallback() {
            @Override
            public void onInterstitialImpression(ImpressionData impressionData) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "inter ImpressionSuccess：" + impressionData);
                }
                String key = getAdUnitIdForType(AdType.INTERSTITIAL);
                String typeKey = AdRequestHelper.getTypeKey(AdType.INTERSTITIAL);
                // The mapped impression goes through dispatchErrorEvent with 1 as the first
                // argument, the same call used for the other two formats. The unit value comes
                // from getAdUnitValue rather than a per-instance id.
                dispatchErrorEvent(
                        1,
                        key,
                        getAdUnitValue(key),
                        AdDataMapper.mapImpression(impressionData, typeKey)
                );
            }

            @Override
            public void onBannerImpression(ImpressionData impressionData) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "banner ImpressionSuccess：" + impressionData);
                }
                String key = getAdUnitIdForType(AdType.BANNER);
                String typeKey = AdRequestHelper.getTypeKey(AdType.BANNER);
                // Banner events use a composite id built from the unit id and the network instance
                // id. It is built the same way as in the banner load and click callbacks, so these
                // events line up with them.
                String instanceId = AdDataMapper.buildInstanceUnitId(key, impressionData.getInstanceId());
                // Banner impressions also send dispatchRewardEvent with false before the
                // impression dispatch. This is the same call the show methods make for
                // interstitial and rewarded ads.
                dispatchRewardEvent(key, instanceId, false);
                dispatchErrorEvent(
                        1,
                        key,
                        instanceId,
                        AdDataMapper.mapImpression(impressionData, typeKey)
                );
            }

            @Override
            public void onRewardedImpression(ImpressionData impressionData) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "reward ImpressionSuccess：" + impressionData);
                }
                String key = getAdUnitIdForType(AdType.REWARDED);
                String typeKey = AdRequestHelper.getTypeKey(AdType.REWARDED);
                dispatchErrorEvent(
                        1,
                        key,
                        getAdUnitValue(key),
                        AdDataMapper.mapImpression(impressionData, typeKey)
                );
            }
        });

        // The impression listener is added to the SDK, while the interstitial and rewarded
        // listeners below are installed through setters.
        IronSource.addImpressionDataListener(listener);
    }

    /**
     * 注册插屏广告监听器，统一加载、展示与关闭事件分发。
     */
    private void registerInterstitialListener() {
        // Each callback looks up the interstitial unit by type every time it runs instead of
        // capturing it at registration. If the unit mapped to the type changes after registration,
        // events still go to the current one.
        LevelPlayInterstitialListener listener = new InterstitialListenerWrapper(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadInterAd onAdReady：" + adInfo);
                }
                String k = getAdUnitIdForType(AdType.INTERSTITIAL);
                String typeKey = AdRequestHelper.getTypeKey(AdType.INTERSTITIAL);
                // Readiness is reported as a load success, keyed by the unit value rather than a
                // per-instance id.
                dispatchLoadSuccess(k, getAdUnitValue(k), AdDataMapper.mapReadyInfo(adInfo, typeKey));
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadInterAd onAdLoadFailed：" + ironSourceError);
                }
                String k = getAdUnitIdForType(AdType.INTERSTITIAL);
                dispatchLoadFailure(k, getAdUnitValue(k), AdDataMapper.mapError(ironSourceError));
            }

            // Opened and show-succeeded are only logged; no event is dispatched for them.
            @Override
            public void onAdOpened(AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadInterAd onAdOpened：" + adInfo);
                }
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadInterAd onAdClosed：" + adInfo);
                }
                String k = getAdUnitIdForType(AdType.INTERSTITIAL);
                String typeKey = AdRequestHelper.getTypeKey(AdType.INTERSTITIAL);
                dispatchClosedEvent(k, getAdUnitValue(k), AdDataMapper.mapAdInfo(adInfo, typeKey));
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadInterAd onAdShowSucceeded：" + adInfo);
                }
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadInterAd onAdShowFailed：" + ironSourceError + "------" + adInfo);
                }
                String k = getAdUnitIdForType(AdType.INTERSTITIAL);
                String typeKey = AdRequestHelper.getTypeKey(AdType.INTERSTITIAL);
                // A show failure carries two payloads: the mapped error on its own, and the ad
                // info combined with the type key and the error.
                dispatchShowFailure(
                        k,
                        getAdUnitValue(k),
                        AdDataMapper.mapError(ironSourceError),
                        AdDataMapper.mapShowError(adInfo, typeKey, ironSourceError)
                );
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadInterAd onAdClicked：" + adInfo);
                }
                String k = getAdUnitIdForType(AdType.INTERSTITIAL);
                String typeKey = AdRequestHelper.getTypeKey(AdType.INTERSTITIAL);
                // A click is reported through dispatchOpenedEvent.
                dispatchOpenedEvent(k, getAdUnitValue(k), AdDataMapper.mapAdInfo(adInfo, typeKey));
            }
        });

        IronSource.setLevelPlayInterstitialListener(listener);
    }

    /**
     * 注册激励广告监听器，覆盖展示、奖励与关闭行为分发。
     */
    private void registerRewardedListener() {
        // Follows the same pattern as the interstitial listener, keyed to AdType.REWARDED. It uses
        // the manual-load listener type, which pairs with loadRewarded posting
        // IronSource::loadRewardedVideo.
        LevelPlayRewardedVideoManualListener listener = new RewardedListenerWrapper(new LevelPlayRewardedVideoManualListener() {
            @Override
            public void onAdOpened(AdInfo adInfo) {
                // Opening is only logged; the close event below is the one that gets dispatched.
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadRewardAd onAdOpened：" + adInfo);
                }
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadRewardAd onAdClosed：" + adInfo);
                }
                String k = getAdUnitIdForType(AdType.REWARDED);
                String typeKey = AdRequestHelper.getTypeKey(AdType.REWARDED);

                dispatchClosedEvent(k, getAdUnitValue(k), AdDataMapper.mapAdInfo(adInfo, typeKey));
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadRewardAd onAdShowFailed：" + ironSourceError + "------" + adInfo);
                }
                String k = getAdUnitIdForType(AdType.REWARDED);
                String typeKey = AdRequestHelper.getTypeKey(AdType.REWARDED);
                dispatchShowFailure(
                        k,
                        getAdUnitValue(k),
                        AdDataMapper.mapError(ironSourceError),
                        AdDataMapper.mapShowError(adInfo, typeKey, ironSourceError)
                );
            }

            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadRewardAd onAdClicked：" + placement + "------" + adInfo);
                }
                String k = getAdUnitIdForType(AdType.REWARDED);
                String typeKey = AdRequestHelper.getTypeKey(AdType.REWARDED);
                // As with interstitials, a click is reported through dispatchOpenedEvent.
                dispatchOpenedEvent(k, getAdUnitValue(k), AdDataMapper.mapAdInfo(adInfo, typeKey));
            }

            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadRewardAd onAdRewarded：" + placement + "------" + adInfo);
                }
                String k = getAdUnitIdForType(AdType.REWARDED);
                String typeKey = AdRequestHelper.getTypeKey(AdType.REWARDED);
                // Granting the reward is forwarded as dispatchShowEvent. The Placement is only
                // written to the log.
                dispatchShowEvent(k, getAdUnitValue(k), AdDataMapper.mapAdInfo(adInfo, typeKey));
            }

            @Override
            public void onAdReady(AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadRewardAd onAdReady：" + adInfo);
                }
                String k = getAdUnitIdForType(AdType.REWARDED);
                String typeKey = AdRequestHelper.getTypeKey(AdType.REWARDED);
                dispatchLoadSuccess(k, getAdUnitValue(k), AdDataMapper.mapReadyInfo(adInfo, typeKey));
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                if (AdLogger.isEnabled()) {
                    // This log line leaves out the error, but the mapped error still reaches
                    // dispatchLoadFailure below.
                    AdLogger.log("ADSDK_LevelPlay", "loadRewardAd onAdLoadFailed");
                }

                String k = getAdUnitIdForType(AdType.REWARDED);
                dispatchLoadFailure(k, getAdUnitValue(k), AdDataMapper.mapError(ironSourceError));
            }
        });

        IronSource.setLevelPlayRewardedVideoManualListener(listener);
    }

    /**
     * 触发横幅广告加载请求，借助设置的 listener 继续后续加载流程。
     */
    private void requestBannerLoad() {
        // Runs when AdRequestHelper executes the pending banner load. It reads the field at that
        // moment, so it loads the layout created by the most recent loadBanner.
        IronSource.loadBanner(bannerLayout);
    }

    /**
     * 打开 IronSource Test Suite。
     */
    public static void openTestSuite(Activity activity) {
        // Only the application context is passed to the test suite; the Activity is used just to
        // get that context.
        IronSource.launchTestSuite(activity.getApplicationContext());
    }

    /**
     * 返回 LevelPlay 及其聚合网络使用的 Activity 类名集合。
     */
    @Override
    public HashSet<String> getAdUnitIds() {
        // Builds a new set of fully qualified Activity class names on every call. Callers can
        // change the returned set without affecting later calls. The entries are plain strings,
        // and nothing here checks that the classes exist.
        HashSet<String> sets = new HashSet<>();
        sets.add("com.yandex.mobile.ads.common.AdActivity");
        sets.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity");
        sets.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity");
        sets.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity");
        sets.add("com.inmobi.ads.rendering.InMobiAdActivity");
        sets.add("com.my.target.common.MyTargetActivity");
        sets.add("io.bidmachine.nativead.view.VideoPlayerActivity");
        sets.add("io.bidmachine.rendering.ad.fullscreen.FullScreenActivity");
        sets.add("com.ironsource.sdk.controller.ControllerActivity");
        sets.add("com.ironsource.sdk.controller.InterstitialActivity");
        sets.add("com.ironsource.sdk.controller.OpenUrlActivity");
        sets.add("jp.maio.sdk.android.AdFullscreenActivity");
        sets.add("jp.maio.sdk.android.HtmlBasedAdActivity");
        sets.add("com.vungle.ads.internal.ui.VungleActivity");
        sets.add("com.unity3d.services.ads.adunit.AdUnitActivity");
        sets.add("com.unity3d.services.ads.adunit.AdUnitTransparentActivity");
        sets.add("com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity");
        sets.add("com.unity3d.services.ads.adunit.AdUnitSoftwareActivity");
        sets.add("com.unity3d.ads.adplayer.FullScreenWebViewDisplay");
        sets.add("com.android.billingclient.api.ProxyBillingActivity");
        sets.add("com.chartboost.sdk.view.CBImpressionActivity");
        sets.add("com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity");
        sets.add("com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        sets.add("com.applovin.adview.AppLovinFullscreenActivity");
        sets.add("com.applovin.adview.AppLovinFullscreenThemedActivity");
        sets.add("com.applovin.sdk.AppLovinWebViewActivity");
        sets.add("com.applovin.mediation.hybridAds.MaxHybridMRecAdActivity");
        sets.add("com.applovin.mediation.hybridAds.MaxHybridNativeAdActivity");
        sets.add("com.applovin.mediation.MaxDebuggerActivity");
        sets.add("com.applovin.mediation.MaxDebuggerDetailActivity");
        sets.add("com.applovin.mediation.MaxDebuggerMultiAdActivity");
        sets.add("com.applovin.mediation.MaxDebuggerAdUnitsListActivity");
        sets.add("com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity");
        sets.add("com.applovin.mediation.MaxDebuggerAdUnitDetailActivity");
        sets.add("com.applovin.mediation.MaxDebuggerCmpNetworksListActivity");
        sets.add("com.applovin.mediation.MaxDebuggerTcfConsentStatusesListActivity");
        sets.add("com.applovin.mediation.MaxDebuggerTcfInfoListActivity");
        sets.add("com.applovin.mediation.MaxDebuggerTcfStringActivity");
        sets.add("com.applovin.mediation.MaxDebuggerTestLiveNetworkActivity");
        sets.add("com.applovin.mediation.MaxDebuggerTestModeNetworkActivity");
        sets.add("com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity");
        sets.add("com.applovin.creative.MaxCreativeDebuggerActivity");
        sets.add("com.applovin.creative.MaxCreativeDebuggerDisplayedAdActivity");
        sets.add("com.google.android.gms.common.api.GoogleApiActivity");
        sets.add("com.renlarix.sdk.RenlaRixFullscreenActivity");
        sets.add("com.renlarix.sdk.RenlaRixFullscreenTransparentActivity");
        sets.add("com.renlarix.sdk.experimental.NativeInterstitialActivity");
        sets.add("com.google.android.gms.ads.AdActivity");
        sets.add("com.google.android.gms.ads.OutOfContextTestingActivity");
        sets.add("com.google.android.gms.ads.NotificationHandlerActivity");
        sets.add("com.facebook.ads.AudienceNetworkActivity");
        sets.add("com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity");
        sets.add("com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity");
        sets.add("com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity");
        sets.add("com.bytedance.sdk.openadsdk.activity.TTDelegateActivity");
        sets.add("com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity");
        sets.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity");
        sets.add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        sets.add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        sets.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
        sets.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");
        sets.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity");
        sets.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity");
        sets.add("com.smaato.sdk.rewarded.view.RewardedInterstitialAdActivity");
        sets.add("com.smaato.sdk.interstitial.view.InterstitialAdActivity");
        sets.add("com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity");
        sets.add("com.renlarix.sdk.ad.rendering.splashad.RenlaRixSplashAdActivity");
        sets.add("com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity");
        sets.add("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity");
        sets.add("com.pubmatic.sdk.common.browser.POBInternalBrowserActivity");
        sets.add("com.ironsource.mediationsdk.testSuite.TestSuiteActivity");
        sets.add("net.pubnative.lite.sdk.consent.UserConsentActivity");
        sets.add("net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity");
        sets.add("net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity");
        sets.add("net.pubnative.lite.sdk.rewarded.activity.MraidRewardedActivity");
        sets.add("net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity");
        sets.add("net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity");
        sets.add("com.amazon.device.ads.DTBInterstitialActivity");
        sets.add("com.amazon.device.ads.DTBAdActivity");
        sets.add("com.amazon.aps.ads.activity.ApsInterstitialActivity");
        sets.add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
        sets.add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
        sets.add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");
        sets.add("com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity");
        sets.add("com.fyber.inneractive.sdk.activities.FyberReportAdActivity");
        sets.add("com.mbridge.msdk.reward.player.MBRewardVideoActivity");
        sets.add("com.mbridge.msdk.interstitial.view.MBInterstitialActivity");
        sets.add("com.mbridge.msdk.activity.MBCommonActivity");
        sets.add("com.mbridge.msdk.out.LoadingActivity");
        sets.add("com.explorestack.iab.mraid.MraidActivity");
        sets.add("com.explorestack.iab.mraid.MraidDialogActivity");
        sets.add("com.explorestack.iab.vast.activity.VastActivity");
        return sets;
    }

    /**
     * 在初始化前统一注册各类回调监听器。
     */
    @Override
    public void initialize(Application context, String unitId, Map<String, Object> extras, AdCallback callback) {
        registerImpressionListener();
        registerRewardedListener();
        registerInterstitialListener();

        // All three listeners are installed before LevelPlayInitializer runs. The unit id, extras
        // and callback are passed through unchanged.
        LevelPlayInitializer.initialize(context, unitId, extras, callback);
    }

    @Override
    public String getPlatformName() {
        return Platform.LEVELPLAY.getName();
    }

    /**
     * 根据广告类型调用相应的可用性检查。
     */
    @Override
    public boolean isReady(String adUnitId) {
        // Only interstitial and rewarded units are checked; banners and unknown types return
        // false. The SDK checks take no unit argument, so every unit of the same format reports
        // the same readiness.
        AdType type = getAdTypeForUnit(adUnitId);
        if (type == AdType.INTERSTITIAL) {
            return IronSource.isInterstitialReady();
        } else if (type == AdType.REWARDED) {
            return IronSource.isRewardedVideoAvailable();
        }
        return false;
    }

    /**
     * 暂停广告：已挂载到布局上的横幅会被隐藏。
     */
    @Override
    public void pauseAd(String adUnitId) {
        // The banner is hidden no matter which adUnitId is passed, but only when it is attached to
        // a parent. A detached banner is left alone, since onAdLoaded already keeps it GONE.
        super.pauseAd(adUnitId);
        // 额外处理横幅的特殊隐藏逻辑
        if (bannerLayout != null && bannerLayout.getParent() != null) {
            bannerLayout.setVisibility(View.GONE);
            AdLogger.log("ADSDK_LevelPlay", "pauseBanner");
        }
    }

    /**
     * 恢复广告：已挂载到布局上的横幅重新可见。
     */
    @Override
    public void resumeAd(String adUnitId) {
        // This mirrors pauseAd, and likewise applies only to a banner that is attached to a
        // container.
        super.resumeAd(adUnitId);

        // 然后处理横幅的特殊显示
        if (bannerLayout != null && bannerLayout.getParent() != null) {
            bannerLayout.setVisibility(View.VISIBLE);
            AdLogger.log("ADSDK_LevelPlay", "resumeBanner");
        }
    }

    /**
     * 生命周期回调：暂停时通知 SDK。
     */
    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        // The SDK is notified after the base class has handled the pause.
        IronSource.onPause(activity);
    }

    /**
     * 生命周期回调：恢复时通知 SDK。
     */
    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // The SDK is notified after the base class has handled the resume.
        IronSource.onResume(activity);
    }

    /**
     * 创建并加载横幅广告；首次加载失败时会重建横幅并重试一次。
     */
    @Override
    public void loadBanner(String adUnitId, Map<String, Object> extra) {
        if (AdLogger.isEnabled()) {
            AdLogger.log("ADSDK_LevelPlay", "loadBannerAd：" + adUnitId);
        }

        // Creating a banner needs an Activity. Without one, the load fails at once with the plain
        // unit value, no new layout is made, and any previous bannerLayout stays as it is.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            dispatchLoadFailure(adUnitId, getAdUnitValue(adUnitId), AdError.LOAD_FAILED.withMessage("Activity is null"));
            return;
        }

        AdRequestHelper.prepare(AdType.BANNER, extra);

        // ISBannerSize.BANNER is a static SDK instance, and the adaptive flag and container params
        // are set on it directly on each call. The container is 320 wide, and its height is the
        // largest adaptive height the SDK reports for a width of 320.
        ISBannerSize size = ISBannerSize.BANNER;
        size.setAdaptive(true);
        int height = ISBannerSize.getMaximalAdaptiveHeight(320);
        size.setContainerParams(new ISContainerParams(320, height));

        // The field now points at this new layout. The callbacks below read the field rather than
        // a local, so after a retry they act on the newest layout.
        bannerLayout = IronSource.createBanner(activity, size);
        bannerLayout.setLevelPlayBannerListener(new BannerListenerWrapper(new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadBannerAd onAdLoaded：" + adInfo);
                }
                // A banner that loads before it is placed in a container stays GONE. showBanner
                // sets it VISIBLE when it attaches it.
                if (bannerLayout.getParent() == null) {
                    bannerLayout.setVisibility(View.GONE);
                }
                String typeKey = AdRequestHelper.getTypeKey(AdType.BANNER);
                // The network instance id is recorded, then combined with the adUnitId captured
                // from this loadBanner call. Both the ad event and the load success use that
                // composite id: for unit U and instance I, each receives buildInstanceUnitId(U,
                // I).
                AdDataMapper.recordInstance(adUnitId, adInfo.getInstanceId());
                String instanceId = AdDataMapper.buildInstanceUnitId(adUnitId, adInfo.getInstanceId());
                dispatchAdEvent(adUnitId, instanceId);
                dispatchLoadSuccess(
                        adUnitId,
                        instanceId,
                        AdDataMapper.mapReadyInfo(adInfo, typeKey)
                );

                // Clears the pending request and turns off any later retry for this adapter
                // instance.
                AdRequestHelper.setPendingBannerLoad(null);
                canRetryBanner = false;
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadBannerAd onAdLoadFailed：" + ironSourceError);
                }
                // A failed load has no AdInfo, so AdDataMapper.createFallbackUnitId supplies the
                // instance id for both the ad event and the failure dispatch.
                String fallback = AdDataMapper.createFallbackUnitId();
                dispatchAdEvent(adUnitId, fallback);
                dispatchLoadFailure(adUnitId, fallback, AdDataMapper.mapError(ironSourceError));

                // Retry path: record the current container, destroy the failed layout, and run
                // loadBanner again, which builds a new layout and registers a new pending request.
                // If the old layout was attached, showBanner puts the new one into the same
                // container. Example: the first failure finds the flag true and rebuilds. If the
                // retried load fails later, the flag is already false, so the else branch clears
                // the pending load and no third attempt is made.
                if (canRetryBanner) {
                    // The parent is read before destroyBanner and the recursive loadBanner,
                    // because the field is replaced by the time showBanner runs.
                    ViewGroup upViewGroup = (bannerLayout.getParent() instanceof ViewGroup) ? (ViewGroup) bannerLayout.getParent() : null;
                    IronSource.destroyBanner(bannerLayout);
                    loadBanner(adUnitId, extra);
                    if (upViewGroup != null) {
                        showBanner(adUnitId, upViewGroup);
                    }
                } else {
                    AdRequestHelper.setPendingBannerLoad(null);
                }
                // The flag is cleared after both branches, so the single retry is used up as soon
                // as any failure occurs.
                canRetryBanner = false;
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadBannerAd onAdClicked：" + adInfo);
                }
                String typeKey = AdRequestHelper.getTypeKey(AdType.BANNER);
                String instanceId = AdDataMapper.buildInstanceUnitId(adUnitId, adInfo.getInstanceId());
                // A banner click is dispatched as an opened event, keyed by the same composite id
                // as the load success.
                dispatchOpenedEvent(adUnitId,
                        instanceId,
                        AdDataMapper.mapAdInfo(adInfo, typeKey));
            }

            @Override
            public void onAdLeftApplication(AdInfo adInfo) {
                // Leaving the app and the full-screen present and dismiss callbacks are only
                // logged.
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadBannerAd onAdLeftApplication：" + adInfo);
                }
            }

            @Override
            public void onAdScreenPresented(AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadBannerAd onAdScreenPresented：" + adInfo);
                }
            }

            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {
                if (AdLogger.isEnabled()) {
                    AdLogger.log("ADSDK_LevelPlay", "loadBannerAd onAdScreenDismissed：" + adInfo);
                }
            }
        }));
        AdLogger.log("ADSDK_LevelPlay", "loadBannerAd for levelplay");
        // No SDK request is made here. requestBannerLoad is handed to AdRequestHelper, which
        // decides when it runs. A load success, or a failure with no retry left, clears it with
        // null.
        AdRequestHelper.setPendingBannerLoad(this::requestBannerLoad);
    }

    /**
     * 请求插屏广告。
     */
    @Override
    public void loadInterstitial(String adUnitId, Map<String, Object> extra) {
        if (AdLogger.isEnabled()) {
            AdLogger.log("ADSDK_LevelPlay", "loadInterAd：" + adUnitId);
        }

        // The same order as the banner path: prepare with the format and extras, then post the SDK
        // load call.
        AdRequestHelper.prepare(AdType.INTERSTITIAL, extra);
        AdRequestHelper.postInterstitialLoad(IronSource::loadInterstitial);
        // dispatchAdEvent fires straight after posting, before the SDK reports any result. The
        // outcome arrives later through the interstitial listener.
        dispatchAdEvent(adUnitId, getAdUnitValue(adUnitId));
    }

    /**
     * 请求激励广告。
     */
    @Override
    public void loadRewarded(String adUnitId, Map<String, Object> extra) {
        if (AdLogger.isEnabled()) {
            AdLogger.log("ADSDK_LevelPlay", "loadRewardAd：" + adUnitId);
        }

        AdRequestHelper.prepare(AdType.REWARDED, extra);
        AdRequestHelper.postRewardedLoad(IronSource::loadRewardedVideo);
        // As with interstitials, this event comes before any result; the rewarded listener reports
        // readiness or failure.
        dispatchAdEvent(adUnitId, getAdUnitValue(adUnitId));
    }

    /**
     * 将横幅视图添加到指定容器中，处理可见性与父布局切换。
     */
    @Override
    public void showBanner(String adUnitId, ViewGroup viewGroup) {
        if (AdLogger.isEnabled()) {
            AdLogger.log("ADSDK_LevelPlay", "showBannerAd: " + adUnitId);
        }
        // The banner is made visible first, undoing the GONE set by onAdLoaded or pauseAd. The
        // container is also made visible if it was hidden.
        bannerLayout.setVisibility(View.VISIBLE);
        if (viewGroup.getVisibility() != View.VISIBLE) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        // The target container is emptied so the banner becomes its only child.
        viewGroup.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Android does not allow adding a view that already has a parent, so the banner's current
        // parent is emptied first, which also removes any other views in it. If the banner was
        // already inside viewGroup, the earlier removeAllViews has detached it and this check is
        // skipped.
        if (bannerLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerLayout.getParent()).removeAllViews();
        }
        viewGroup.addView(bannerLayout, layoutParams);
    }

    @Override
    public void showInterstitial(String adUnitId) {
        if (AdLogger.isEnabled()) {
            AdLogger.log("ADSDK_LevelPlay", "showInterAd: " + adUnitId);
        }

        // The event is dispatched straight after the show call, without checking isReady or
        // waiting for a callback. A failed show is reported later through onAdShowFailed.
        IronSource.showInterstitial();
        dispatchRewardEvent(adUnitId, getAdUnitValue(adUnitId), false);
    }

    @Override
    public void showRewarded(String adUnitId) {
        if (AdLogger.isEnabled()) {
            AdLogger.log("ADSDK_LevelPlay", "showRewardAd: " + adUnitId);
        }
        // As with interstitials, the event follows the show call immediately, and the rewarded
        // listener reports any show failure afterwards.
        IronSource.showRewardedVideo();
        dispatchRewardEvent(adUnitId, getAdUnitValue(adUnitId), false);
    }
}
