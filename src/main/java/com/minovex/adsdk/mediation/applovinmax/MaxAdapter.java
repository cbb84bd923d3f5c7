/*
 * Adapts the host ad layer's create, show and readiness calls to AppLovin MAX for app-open,
 * banner, interstitial, native and rewarded ads. Each create method configures a MAX object (UID2
 * settings, optionally disabled auto-retry, a test-mode flag for some formats), attaches revenue
 * and lifecycle listeners, records the load start and then loads. Banner, interstitial and
 * rewarded first run an APS request through ApsAdLoader and pass its response or error to MAX as a
 * local extra before loading. Load callbacks hand the loaded object to cacheAdResult with an info
 * bundle and an (ad, APS id) pair, and each show method removes the unit's pair from pendingInfos
 * when it reports the show. isAdReady reads pendingAds, banner views are reused per unit id
 * through loadedAds, and banner revenue is registered with CallbackRegistry and triggered from
 * showBannerAd.
 */
package com.minovex.adsdk.mediation.applovinmax;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Mediation;

import core.DebugFlags;
import core.InitCallback2;

import ads.util.CosmosLog;
import ads.util.DeviceHelper;
import ads.util.ReadyFlag;
import adutil.SdkAdError;

import ads.max.init.AdBundles;
import ads.max.init.AdViewIds;
import ads.max.init.MaxAdBundleHelper;
import ads.max.init.MaxSdkInitializer;
import ads.max.init.NativeBannerLayoutIds;

import java.util.HashSet;
import java.util.Map;

/**
 * App-open, interstitial and rewarded callbacks look up their placement through
 * getPlacement(adUnitId) when each event fires. Banner and native callbacks instead use the
 * placement passed to their create method.
 */
public class MaxAdapter extends MaxMediationAdapter {

    /**
     * Log tag for every CosmosLog call in this adapter.
     */
    private static final String TAG = "ADSDK_ApplovinMax";

    /**
     * Builds, but does not load, a MAX banner view sized for the requested BannerSize.
     * HEIGHT_LARGE becomes a fixed 300x250 dp MREC, and every other size becomes a full-width
     * banner with either the standard or the adaptive MAX banner height. Auto-refresh is stopped
     * before the view is returned.
     */
    private MaxAdView createBannerView(final String adUnitId, final String placement, BannerSize bannerSize, final Map<String, Object> adFormat) {

        Context context = getContext();
        // 需要展示的Banner对象
        MaxAdView adView;
        // mrec banner
        if (bannerSize == BannerSize.HEIGHT_LARGE) {
            // Fixed MREC size in dp. dpToPx converts it to pixels, so at a screen density of 2.0
            // the view is 600x500 px.
            int width = 300;
            int height = 250;

            adView = new MaxAdView(adUnitId, MaxAdFormat.MREC, context);

            FrameLayout.LayoutParams portraitParams = new FrameLayout.LayoutParams(AppLovinSdkUtils.dpToPx(context, width), AppLovinSdkUtils.dpToPx(context, height));
            adView.setLayoutParams(portraitParams);
        } else {
            adView = new MaxAdView(adUnitId, context);

            int heightDp;
            // 普通的banner
            if (ReadyFlag.isReady()) {
                // When ReadyFlag is set, the fixed standard banner height is used and no adaptive
                // parameter is added.
                heightDp = MaxAdFormat.BANNER.getSize().getHeight();
            } else {  // 自适应banner
                // Otherwise the height comes from MAX's adaptive size for this context, and the
                // adaptive_banner extra is set so MAX serves the adaptive format at that height.
                heightDp = MaxAdFormat.BANNER.getAdaptiveSize(context).getHeight();
                adView.setExtraParameter("adaptive_banner", "true");
            }
            // Width fills the parent and the height is fixed in pixels; for example, a 50 dp
            // height at density 3.0 gives 150 px.
            int heightPx = AppLovinSdkUtils.dpToPx(context, heightDp);

            adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        }

        // stop auto refresh immediately
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        // The allow_pause extra is set before stopAutoRefresh, so it is already in place when the
        // stop is requested.
        adView.stopAutoRefresh();

        // UID2 settings are applied once at creation and again in onAdLoaded after each load.
        MaxAdBundleHelper.applyUid2ToBanner(context, adView);

        // Centres the creative inside the view in both directions, which matters when the
        // full-width view is wider than the ad.
        adView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // MAX's own retries are disabled only when the format map's retry type is zero; otherwise
        // MAX keeps its default retry behaviour.
        if (MaxAdBundleHelper.isRetryTypeZero(adFormat)) {
            adView.setExtraParameter("disable_auto_retries", "true");
            if(CosmosLog.isLoggable()){
                CosmosLog.logInfo(TAG, "disable banner auto retry, adUnitId:" + adUnitId);
            }
        }
        // In debug test mode the view gets a pm_test_mode local extra. The same flag is set for
        // interstitial and rewarded, but not for app-open or native.
        if (DebugFlags.isTestMode()) {
            adView.setLocalExtraParameter("pm_test_mode", true);
        }

        return adView;
    }

    /**
     * Binds the layout's title, body, icon, media, ad-choices and call-to-action views, by the ids
     * in AdViewIds, into a new MaxNativeAdView. showNativeAd calls this on every show, so each
     * render gets a fresh view. The layout must contain views with those ids for render to fill
     * them.
     */
    private MaxNativeAdView createNativeAdView(int layoutId) {

        // Create a native ad view with a custom layout
        final MaxNativeAdViewBinder lbBinder = new MaxNativeAdViewBinder.Builder(layoutId)
                .setTitleTextViewId(AdViewIds.adTitleTv)
                .setBodyTextViewId(AdViewIds.adDescTv)
                .setIconImageViewId(AdViewIds.adIconImg)
                .setMediaContentViewGroupId(AdViewIds.adMediaView)
                .setOptionsContentViewGroupId(AdViewIds.adChoicesContainer)
                .setCallToActionButtonId(AdViewIds.adBtn)
                .build();

        Context context = getContext();

        return new MaxNativeAdView(lbBinder, context);
    }

    /**
     * 每个广告位懒创建和复用一个MaxAdView
     */
    private MaxAdView getBannerAdView(String adUnitId, String placement, BannerSize bannerSize, Map<String, Object> adFormat) {
        // loadedAds is keyed by ad unit id, so a later call for the same unit reuses the first
        // view even if bannerSize or adFormat differ. Size and retry settings are therefore fixed
        // when the view is first created.
        Object cachedView = this.loadedAds.get(adUnitId);
        // The APS unit id is derived from this call's adFormat every time, whether or not a cached
        // view exists.
        String apsAdUnitId = ApsAdLoader.getApsAdUnitId(AdType.BANNER, adFormat);

        if (cachedView == null) {
            CosmosLog.logInfo(TAG, "getBannerAdView create MaxAdView");
            cachedView = this.createBannerView(adUnitId, placement, bannerSize, adFormat);
            this.loadedAds.put(adUnitId, cachedView);

            // Listeners are installed in both branches, so a reused view reports with this call's
            // placement and APS id; the new listeners replace those set by the earlier call.
            setBannerListeners( this.getContext(), (MaxAdView) cachedView, adUnitId, placement, apsAdUnitId);
        } else {
            setBannerListeners( this.getContext(), (MaxAdView) cachedView, adUnitId, placement, apsAdUnitId);
        }
        return (MaxAdView) cachedView;
    }

    /**
     * Creates a new MaxAppOpenAd on each call, wires revenue and lifecycle listeners, records the
     * load start and begins loading at once. Unlike banner, interstitial and rewarded, there is no
     * APS step, so the cached info pair carries an empty APS id.
     */
    @Override
    public MaxAppOpenAd createAppOpenAd(final String adUnitId, final Map<String, Object> adFormat) {
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "loadAppOpenAd：" + adUnitId);
        }
        Context context = getContext();

        final MaxAppOpenAd ad = new MaxAppOpenAd(adUnitId, context);
        MaxAdBundleHelper.applyUid2ToAppOpen(context, ad);
        if (MaxAdBundleHelper.isRetryTypeZero(adFormat)) {
            ad.setExtraParameter("disable_auto_retries", "true");
            if(CosmosLog.isLoggable()){
                CosmosLog.logInfo(TAG, "disable app open auto retry, adUnitId:" + adUnitId);
            }
        }
        // Revenue goes straight to reportAppOpenRevenue; RevenueListenerWrapper adapts the lambda
        // to MAX's revenue listener.
        RevenueListenerWrapper revenueListenerWrapper = new RevenueListenerWrapper(
                (MaxAd maxAd) ->
                        reportAppOpenRevenue(adUnitId, maxAd)
        );
        ad.setRevenueListener(revenueListenerWrapper);
        ad.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad1) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "AppOpenAd onAdLoaded " + adUnitId + " adValue：" + ad1.getRevenue() + " precision：" +
                            ad1.getRevenuePrecision());
                }

                // The cached object is the outer MaxAppOpenAd, not the MaxAd delivered here. ad1
                // only feeds the info bundle and the pair that showAppOpenAd later removes from
                // pendingInfos.
                MaxAdapter.this.cacheAdResult(adUnitId, getPlacement(adUnitId), ad, AdBundles.createBundle(ad1, null), new Pair<>(ad1, ""));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "AppOpenAd onAdDisplayed " + adUnitId);
                }
            }

            @Override
            public void onAdHidden(MaxAd ad1) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "AppOpenAd onAdHidden " + adUnitId);
                }
                // Unlike interstitial and rewarded, hiding an app-open ad leaves activeAds
                // unchanged.
                trackHidden(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.adInfoBundle(ad1, null));
            }

            @Override
            public void onAdClicked(MaxAd ad1) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "AppOpenAd onAdClicked " + adUnitId);
                }
                trackClicked(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.adInfoBundle(ad1, null));
            }

            @Override
            public void onAdLoadFailed(String failedAdUnitId, MaxError error) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "AppOpenAd onAdLoadFailed " + adUnitId);
                }

                // The failure is reported under the unit id captured at creation, not the
                // failedAdUnitId the callback supplies.
                trackLoadFailed(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.mapError(error));
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad1, MaxError error) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "AppOpenAd onAdDisplayFailed " + adUnitId);
                }
                trackDisplayFailed(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.mapErrorWithDetails(error),
                        MaxAdBundleHelper.adErrorBundle(ad1, null, error));
            }
        });
        // The load start is tracked before loadAd, so it comes before any load callback MAX fires.
        trackLoadStarted(adUnitId, getPlacement(adUnitId));
        ad.loadAd();
        return ad;
    }

    /**
     * Logs and tracks app-open revenue with no APS id in the bundle. The placement is looked up
     * when the revenue event arrives.
     */
    private void reportAppOpenRevenue(String adUnitId, MaxAd ad) {
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "AppOpenAd onAdRevenuePaid " + adUnitId + " adValue：" + ad.getRevenue() + " Precision：" +
                    ad.getRevenuePrecision());
        }
        trackRevenue(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.revenueBundle(ad, null));
    }

    /**
     * Gets or reuses the unit's banner view, records the load start, then runs an APS banner
     * request. Each of the three outcomes ends in bannerAdView.loadAd, with any APS response or
     * error attached first as a local extra. Nothing is returned; callers reach the view through
     * cacheAdResult in onAdLoaded.
     */
    @Override
    public void createBannerAd(final String adUnitId, final String placement, BannerSize bannerSize, final Map<String, Object> adFormat) {
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "loadBannerAd：" + adUnitId);
        }
        final MaxAdView bannerAdView = getBannerAdView(adUnitId, placement, bannerSize, adFormat);
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "loadBannerAd bannerAdView address: " + bannerAdView.hashCode());
        }

        // Same derivation as in getBannerAdView, repeated so the APS request uses this call's
        // format map.
        String apsAdUnitId = ApsAdLoader.getApsAdUnitId(AdType.BANNER, adFormat);

        trackLoadStarted(adUnitId, placement);
        ApsAdLoader.loadApsBanner(getContext(), apsAdUnitId, bannerSize, new ApsAdLoader.LoadCallback() {
            @Override
            public void onUnavailable() {
                bannerAdView.loadAd();
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                // On APS failure the error still goes to MAX under amazon_ad_error, so the MAX
                // request runs either way.
                bannerAdView.setLocalExtraParameter("amazon_ad_error", adError);
                bannerAdView.loadAd();
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse adResponse) {
                // A successful APS response is attached under amazon_ad_response before the same
                // load.
                bannerAdView.setLocalExtraParameter("amazon_ad_response", adResponse);
                bannerAdView.loadAd();
            }
        });
    }

    /**
     * Installs revenue and view listeners that capture this call's unit id, placement and APS id.
     * Expand, collapse, display and hide events are ignored. A load caches the view itself;
     * clicks, display failures and load failures are tracked with the captured placement.
     */
    private void setBannerListeners(Context context, MaxAdView adView, String adUnitId, String placement, String apsAdUnitId) {
        // Banner revenue is not tracked here. It is passed to dispatchBannerRevenue, which parks
        // the report in CallbackRegistry until the banner is shown.
        RevenueListenerWrapper revenueListenerWrapper = new RevenueListenerWrapper(
                (MaxAd ad) -> dispatchBannerRevenue(adUnitId, placement, apsAdUnitId, ad)
        );
        adView.setRevenueListener(revenueListenerWrapper);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                // Cache ad for future use
                MaxAdapter.this.cacheAdResult(adUnitId, placement, adView, AdBundles.createBundle(ad, apsAdUnitId), new Pair<>(ad, apsAdUnitId));
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "Banner onLoad " + adUnitId);
                }

                // UID2 settings are applied again after every load, so the next load of this
                // reused view carries them too.
                MaxAdBundleHelper.applyUid2ToBanner(context, adView);
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "Banner onAdClicked " + adUnitId);
                }
                trackClicked(adUnitId, placement, MaxAdBundleHelper.adInfoBundle(ad, apsAdUnitId));
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "Banner onAdDisplayFailed " + adUnitId);
                }
                trackDisplayFailed(adUnitId, placement, MaxAdBundleHelper.mapErrorWithDetails(error), MaxAdBundleHelper.adErrorBundle(ad, apsAdUnitId, error));
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId1, @NonNull MaxError error) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "Banner onAdLoadFailed " + error);
                }
                // This uses the unit id from the callback itself, unlike app-open and native,
                // which report the id captured at creation.
                trackLoadFailed(adUnitId1, placement, MaxAdBundleHelper.mapError(error));
            }
        });

    }

    /**
     * Last step of banner revenue: logs the revenue and tracks it with the APS id in the bundle.
     * Within this class it is reached only through the task that dispatchBannerRevenue registers.
     */
    private void reportBannerRevenue(String adUnitId, MaxAd ad, String placement, String apsAdUnitId) {
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "Banner onAdRevenuePaid " + adUnitId + " adValue：" + ad.getRevenue() + " Precision：" +
                    ad.getRevenuePrecision());
        }
        trackRevenue(adUnitId, placement, MaxAdBundleHelper.revenueBundle(ad, apsAdUnitId));
    }

    /**
     * Registers the revenue report under the unit id instead of sending it. showBannerAd calls
     * CallbackRegistry.trigger for that id after tracking the show, so revenue follows the show
     * event. The MaxAd is captured now, so the report uses the ad that raised the revenue event.
     */
    private void dispatchBannerRevenue(String adUnitId, String placement, String apsAdUnitId, MaxAd ad) {
        CallbackRegistry.register(adUnitId, () -> reportBannerRevenue(adUnitId, ad, placement, apsAdUnitId));
    }

    /**
     * Builds a new MaxInterstitialAd on each call with UID2 settings, optional retry disabling and
     * test mode, then wires listeners and records the load start. It then runs an APS interstitial
     * request whose every outcome ends in loadAd. The object is returned at once, before it has
     * loaded.
     */
    @Override
    public MaxInterstitialAd createInterstitialAd(final String adUnitId, final Map<String, Object> adFormat) {
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "loadInterAd：" + adUnitId);
        }

        Context context = getContext();

        // The APS id is looked up with the INTERSTITIAL type from the same format map.
        String apsAdUnitId = ApsAdLoader.getApsAdUnitId(AdType.INTERSTITIAL, adFormat);

        final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adUnitId, context);
        MaxAdBundleHelper.applyUid2ToInterstitial(context, interstitialAd);
        if (MaxAdBundleHelper.isRetryTypeZero(adFormat)) {
            interstitialAd.setExtraParameter("disable_auto_retries", "true");
            if(CosmosLog.isLoggable()){
                CosmosLog.logInfo(TAG, "disable inter auto retry, adUnitId:" + adUnitId);
            }
        }
        if (DebugFlags.isTestMode()) {
            interstitialAd.setLocalExtraParameter("pm_test_mode", true);
        }

        // revenue回调
        RevenueListenerWrapper revenueListenerWrapper = new RevenueListenerWrapper(
                (MaxAd ad) -> reportInterstitialRevenue(adUnitId, apsAdUnitId, ad)
        );
        interstitialAd.setRevenueListener(revenueListenerWrapper);

        interstitialAd.setListener(new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "InterstitialAd onAdLoaded " + adUnitId + " adValue：" + ad.getRevenue() + " precision：" +
                            ad.getRevenuePrecision());
                }
                // The interstitial object itself is cached with its info bundle and (ad, APS id)
                // pair.
                MaxAdapter.this.cacheAdResult(adUnitId, getPlacement(adUnitId), interstitialAd, AdBundles.createBundle(ad, apsAdUnitId), new Pair<>(ad, apsAdUnitId));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                CosmosLog.logInfo(TAG, "InterstitialAd onAdDisplayed " + adUnitId);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                CosmosLog.logInfo(TAG, "InterstitialAd onAdHidden " + adUnitId);
                // Interstitial and rewarded remove the unit from activeAds on hide.
                activeAds.remove(adUnitId);
                trackHidden(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.adInfoBundle(ad, apsAdUnitId));
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                CosmosLog.logInfo(TAG, "InterstitialAd onAdClicked " + adUnitId);
                trackClicked(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.adInfoBundle(ad, apsAdUnitId));
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "InterstitialAd onAdLoadFailed " + adUnitId);
                }
                // The callback parameter shadows the outer adUnitId, so the failure is tracked,
                // and its placement looked up, under the id MAX reports.
                trackLoadFailed(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.mapError(error));
            }


            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "InterstitialAd onAdDisplayFailed " + adUnitId);
                }
                trackDisplayFailed(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.mapErrorWithDetails(error),
                        MaxAdBundleHelper.adErrorBundle(ad, apsAdUnitId, error));
            }
        });

        trackLoadStarted(adUnitId, getPlacement(adUnitId));
        // loadAd waits inside the APS callback, so the MAX request starts only after APS succeeds,
        // fails or reports itself unavailable.
        ApsAdLoader.loadApsInterstitial(getContext(), apsAdUnitId, new ApsAdLoader.LoadCallback() {
            @Override
            public void onUnavailable() {
                interstitialAd.loadAd();
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                interstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
                interstitialAd.loadAd();
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse adResponse) {
                interstitialAd.setLocalExtraParameter("amazon_ad_response", adResponse);
                interstitialAd.loadAd();
            }
        });
        return interstitialAd;
    }

    /**
     * Tracks interstitial revenue immediately, unlike banners, with the APS id and a placement
     * looked up at event time.
     */
    private void reportInterstitialRevenue(String adUnitId, String apsAdUnitId, MaxAd ad) {
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "InterstitialAd onAdRevenuePaid " + adUnitId + " adValue：" + ad.getRevenue() + " Precision：" +
                    ad.getRevenuePrecision());
        }
        trackRevenue(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.revenueBundle(ad, apsAdUnitId));
    }

    /**
     * Creates a loader on each call, wires revenue and native listeners and starts loading, with
     * no APS step and no test-mode flag. On load the MaxAd, not the loader, is cached;
     * showNativeAd later renders it through the loader into a new view.
     */
    @Override
    public MaxNativeAdLoader createNativeAdLoader(final String adUnitId, final String placement, final Map<String, Object> adFormat) {
        Context context = getContext();

        final MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(adUnitId, context);

        MaxAdBundleHelper.applyUid2ToNativeLoader(context, nativeAdLoader);
        if (MaxAdBundleHelper.isRetryTypeZero(adFormat)) {
            nativeAdLoader.setExtraParameter("disable_auto_retries", "true");
            if(CosmosLog.isLoggable()){
                CosmosLog.logInfo(TAG, "disable native auto retry, adUnitId:" + adUnitId);
            }
        }
        RevenueListenerWrapper revenueListenerWrapper = new RevenueListenerWrapper(
                (MaxAd ad) -> reportNativeRevenue(adUnitId, placement, ad)
        );
        nativeAdLoader.setRevenueListener(revenueListenerWrapper);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public void onNativeAdLoadFailed(String failedAdUnitId, MaxError error) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "native onNativeAdLoadFailed " + adUnitId);
                }
                trackLoadFailed(adUnitId, placement, MaxAdBundleHelper.mapError(error));
            }

            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "native onNativeAdLoaded " + adUnitId);
                }
                // The MaxNativeAdView passed to this callback is not used. An empty APS id fills
                // both the bundle and the pair.
                MaxAdapter.this.cacheAdResult(adUnitId, placement, ad, AdBundles.createBundle(ad, ""), new Pair<>(ad, ""));
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "native onAdClicked " + adUnitId);
                }
                trackClicked(adUnitId, placement, MaxAdBundleHelper.adInfoBundle(ad, null));
            }

            @Override
            public void onNativeAdExpired(final MaxAd ad) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "native onNativeAdExpired " + adUnitId);
                }

                // An expired ad is destroyed through its loader and dropped from pendingAds, so
                // isAdReady then returns false for the unit. It is then reported as a
                // NATIVE_AD_EXPIRED load failure.
                nativeAdLoader.destroy(ad);
                pendingAds.remove(adUnitId);
                trackLoadFailed(adUnitId, placement, SdkAdError.NATIVE_AD_EXPIRED);
            }
        });
        trackLoadStarted(adUnitId, placement);
        nativeAdLoader.loadAd();
        return nativeAdLoader;
    }

    /**
     * Tracks native revenue immediately, with the placement passed at creation and no APS id.
     */
    private void reportNativeRevenue(String adUnitId, String placement, MaxAd ad) {
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "Native onAdRevenuePaid " + adUnitId + "adValue：" + ad.getRevenue() + " Precision：" +
                    ad.getRevenuePrecision());
        }
        trackRevenue(adUnitId, placement, MaxAdBundleHelper.revenueBundle(ad, null));
    }

    /**
     * Same shape as createInterstitialAd, but MaxRewardedAd.getInstance returns the instance MAX
     * keeps for the unit id. A repeat call therefore reconfigures the shared object and
     * re-attaches listeners to it. Reward events are tracked through trackRewarded.
     */
    @Override
    public MaxRewardedAd createRewardedAd(final String adUnitId, final Map<String, Object> adFormat) {
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "loadRewardAd：" + adUnitId);
        }

        Context context = getContext();

        String apsAdUnitId = ApsAdLoader.getApsAdUnitId(AdType.REWARDED, adFormat);

        final MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(adUnitId, context);
        MaxAdBundleHelper.applyUid2ToRewarded(context, rewardedAd);
        if (MaxAdBundleHelper.isRetryTypeZero(adFormat)) {
            rewardedAd.setExtraParameter("disable_auto_retries", "true");
            if(CosmosLog.isLoggable()){
                CosmosLog.logInfo(TAG, "disable reward auto retry, adUnitId:" + adUnitId);
            }
        }
        if (DebugFlags.isTestMode()) {
            rewardedAd.setLocalExtraParameter("pm_test_mode", true);
        }
        RevenueListenerWrapper revenueListenerWrapper = new RevenueListenerWrapper(
                (MaxAd ad) -> reportRewardedRevenue(adUnitId, apsAdUnitId, ad)
        );
        rewardedAd.setRevenueListener(revenueListenerWrapper);
        rewardedAd.setListener(new MaxRewardedAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "RewardedAd onAdLoaded " + adUnitId + " adValue：" + ad.getRevenue() + " precision：" +
                            ad.getRevenuePrecision());
                }
                // As with interstitials, the rewarded object itself is cached, not the MaxAd.
                MaxAdapter.this.cacheAdResult(adUnitId, getPlacement(adUnitId), rewardedAd, AdBundles.createBundle(ad, apsAdUnitId), new Pair<>(ad, apsAdUnitId));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "RewardedAd onAdDisplayed " + adUnitId);
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "RewardedAd onAdHidden " + adUnitId);
                }
                // As with interstitials, the unit is removed from activeAds before the hide is
                // tracked.
                activeAds.remove(adUnitId);
                trackHidden(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.adInfoBundle(ad, apsAdUnitId));
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "RewardedAd onAdClicked " + adUnitId);
                }
                trackClicked(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.adInfoBundle(ad, apsAdUnitId));
            }

            @Override
            public void onAdLoadFailed(String failedAdUnitId, MaxError error) {
                CosmosLog.logInfo(TAG, "RewardedAd onAdLoadFailed " + adUnitId);
                // Tracked under the unit id captured at creation, not failedAdUnitId.
                trackLoadFailed(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.mapError(error));
            }


            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "RewardedAd onAdDisplayFailed " + adUnitId);
                }
                trackDisplayFailed(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.mapErrorWithDetails(error),
                        MaxAdBundleHelper.adErrorBundle(ad, apsAdUnitId, error));
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                if(CosmosLog.isLoggable()) {
                    CosmosLog.logInfo(TAG, "RewardedAd onUserRewarded " + adUnitId);
                }
                // The reward is tracked with the same info bundle used for clicks; the MaxReward
                // amount and label are not passed on.
                trackRewarded(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.adInfoBundle(ad, apsAdUnitId));
            }
        });
        trackLoadStarted(adUnitId, getPlacement(adUnitId));
        // As with interstitials, the MAX load waits for the APS rewarded request and runs after
        // every outcome of it.
        ApsAdLoader.loadApsRewarded(getContext(), apsAdUnitId, new ApsAdLoader.LoadCallback() {
            @Override
            public void onUnavailable() {
                rewardedAd.loadAd();
            }

            @Override
            public void onFailure(@NonNull AdError adError) {
                rewardedAd.setLocalExtraParameter("amazon_ad_error", adError);
                rewardedAd.loadAd();
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse adResponse) {
                rewardedAd.setLocalExtraParameter("amazon_ad_response", adResponse);
                rewardedAd.loadAd();
            }
        });
        return rewardedAd;
    }

    /**
     * Tracks rewarded revenue immediately, with the APS id and a placement looked up at event
     * time.
     */
    private void reportRewardedRevenue(String adUnitId, String apsAdUnitId, MaxAd ad) {
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "RewardedAd onAdRevenuePaid " + adUnitId + " adValue：" + ad.getRevenue() + " Precision：" +
                    ad.getRevenuePrecision());
        }
        trackRevenue(adUnitId, getPlacement(adUnitId), MaxAdBundleHelper.revenueBundle(ad, apsAdUnitId));
    }

    /**
     * The adapter name comes from the shared Mediation.MAX constant.
     */
    @Override
    public String getName() {
        return Mediation.MAX.name;
    }

    /**
     * Reports the show first, removing the unit's pair from pendingInfos, then calls showAd. No
     * Activity is needed, so there is no failure branch like the one in interstitial and rewarded.
     */
    @Override
    public void showAppOpenAd(String adUnitId, MaxAppOpenAd appOpenAd) {
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "showAppOpenAd: " + adUnitId);
        }
        trackShown(adUnitId, getPlacement(adUnitId), false, AdBundles.fromPair(pendingInfos.remove(adUnitId)));

        appOpenAd.showAd();
    }

    /**
     * Puts the cached banner view into adContainer and reports the show. The container is emptied
     * and the view detached from any previous parent before addView, because an Android view that
     * already has a parent cannot be added again. After the show is tracked,
     * CallbackRegistry.trigger releases the banner revenue registered for this unit.
     */
    @Override
    public void showBannerAd(String adUnitId, MaxAdView bannerAdView, ViewGroup adContainer) {
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "showBanner: " + adUnitId);
            CosmosLog.logInfo(TAG, "showBanner bannerAdView address: " + bannerAdView.hashCode());
        }
        bannerAdView.setVisibility(View.VISIBLE);
        if(adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        adContainer.removeAllViews();
        // Full width, content height, centred. These params replace the pixel-height params set in
        // createBannerView.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Detaching clears the old parent completely, so any other children of that parent are
        // removed too. When the old parent is adContainer, this repeats the clearing above.
        if (bannerAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerAdView.getParent()).removeAllViews();
        }

        adContainer.addView(bannerAdView, layoutParams);
        trackShown(adUnitId, getPlacement(adUnitId), false, AdBundles.fromPair(pendingInfos.remove(adUnitId)));
        CallbackRegistry.trigger(adUnitId);
    }

    /**
     * Needs a current Activity. With one, the show is tracked and the pendingInfos pair removed
     * before showAd. Without one, a HOME_ACTIVITY_NULL show failure is reported and the pair stays
     * in pendingInfos.
     */
    @Override
    public void showInterstitialAd(String adUnitId, MaxInterstitialAd interstitialAd) {
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "showInterAd: " + adUnitId);
        }
        Activity activity = getActivity();
        if (activity != null) {
            trackShown(adUnitId, getPlacement(adUnitId), false, AdBundles.fromPair(pendingInfos.remove(adUnitId)));

            interstitialAd.showAd(activity);
        } else {
            trackShowFailed(adUnitId, SdkAdError.HOME_ACTIVITY_NULL.create("home activity is null"));
        }
    }

    /**
     * Readiness comes from pendingAds: a missing entry means not ready, and interstitial, rewarded
     * and app-open defer to MAX's isReady. Anything else, such as a banner view or a native MaxAd,
     * counts as ready once present; a native ad stays ready until onNativeAdExpired removes it.
     */
    @Override
    public boolean isAdReady(String adUnitId) {
        Object ad = pendingAds.get(adUnitId);
        if(ad == null) {
            return false;
        }

        if(ad instanceof MaxInterstitialAd){
            return ((MaxInterstitialAd)ad).isReady();
        }

        if(ad instanceof MaxRewardedAd){
            return ((MaxRewardedAd)ad).isReady();
        }
        if(ad instanceof MaxAppOpenAd){
            return ((MaxAppOpenAd)ad).isReady();
        }
        // other ad types are treated as ready
        return true;
    }

    /**
     * Resolves the layout, builds a new bound view, renders the MaxAd into it through its loader,
     * then swaps it into the container and reports the show. Rendering happens before the
     * container is cleared, so the old content stays visible while render runs.
     */
    @Override
    public void showNativeAd(String adUnitId, MaxNativeAdLoader adLoader, MaxAd ad, ViewGroup container, int layout) {
        // A layout of -100 selects the default native-banner layout: the 90 variant when
        // DeviceHelper.isTablet is true, otherwise the 50 variant.
        if (layout == -100) {
            if (DeviceHelper.isTablet(getContext()))
                layout = NativeBannerLayoutIds.ad_max_native_banner_90;
            else layout = NativeBannerLayoutIds.ad_max_native_banner_50;
        }

        MaxNativeAdView nativeAdView = createNativeAdView(layout);
        // Render time is measured in wall-clock milliseconds and is only logged.
        long startTime = System.currentTimeMillis();
        adLoader.render(nativeAdView, ad);
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "render native ad cost time:" + (System.currentTimeMillis() - startTime));
        }

        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.addView(nativeAdView);
        trackShown(adUnitId, getPlacement(adUnitId), false, AdBundles.fromPair(pendingInfos.remove(adUnitId)));
    }
    /**
     * Mirrors showInterstitialAd. The show is tracked and the pair removed only when an Activity
     * is available; otherwise a HOME_ACTIVITY_NULL show failure is reported.
     */
    @Override
    public void showRewardedAd(String adUnitId, MaxRewardedAd rewardedAd) {
        if(CosmosLog.isLoggable()) {
            CosmosLog.logInfo(TAG, "showRewardAd: " + adUnitId);
        }
        Activity activity = getActivity();
        if (activity != null) {
            trackShown(adUnitId, getPlacement(adUnitId), false, AdBundles.fromPair(pendingInfos.remove(adUnitId)));

            rewardedAd.showAd(activity);
        } else {
            trackShowFailed(adUnitId, SdkAdError.HOME_ACTIVITY_NULL.create("home activity is null"));
        }
    }

    /**
     * Constant false, independent of any user or SDK state.
     */
    @Override
    public boolean isAgeRestrictedUser() {
        return false;
    }

    /**
     * Constant false, independent of any user or SDK state.
     */
    @Override
    public boolean isConsentRequired() {
        return false;
    }

    /**
     * The privacy key set is the set of ad Activity names from MaxAdBundleHelper.
     */
    @Override
    public HashSet<String> getPrivacyKeys() {
        return MaxAdBundleHelper.getAdActivityNames();
    }

    /**
     * Delegates entirely to MaxSdkInitializer, passing the app, id, extras and callback through
     * unchanged.
     */
    @Override
    public void initialize(Application app, String appId, Map<String, Object> extras, InitCallback2 callback) {
        MaxSdkInitializer.init(app, appId, extras, callback);
    }

    /**
     * Static helper that opens MAX's mediation debugger on the SDK instance obtained from the
     * given Activity. It uses no adapter state.
     */
    public static void showMediationDebugger(final Activity cxt) {
        AppLovinSdk.getInstance(cxt).showMediationDebugger();
    }

}
