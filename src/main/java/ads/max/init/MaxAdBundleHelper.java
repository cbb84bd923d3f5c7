/*
 * Turns AppLovin MAX callback data into app-level AdError2 values and analytics Bundles, and
 * attaches a stored UID2 token to MAX ad objects. mapError separates no-fill from load failure and
 * attaches errorBundle's keys, while mapErrorWithDetails always yields a mediation error under its
 * own key names. adInfoBundle builds the base Bundle, and adErrorBundle and revenueBundle add
 * their own keys to it. valueOrVoid turns empty or null strings into "void", so readers of these
 * Bundles see a placeholder instead of a missing value. Each applyUid2 method reads the token
 * through getUid2Token, which is backed by ConsentStore, and sets it only when it is non-empty.
 */
package ads.max.init;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import common.ConsentStore;

import ads.util.AdError2;

import java.util.HashSet;
import java.util.Map;

/**
 * Holds only static methods and no fields, so it keeps no state between calls and needs no call
 * order beyond the preconditions noted on each method.
 */
public class MaxAdBundleHelper {

    /**
     * A null error gives LOAD_FAILED with message "unknown" and no details Bundle. The no-fill
     * branch also carries only a message. Any other code, for example -1009, becomes LOAD_FAILED
     * with the four errorBundle keys attached as details.
     */
    public static AdError2 mapError(MaxError error) {
        if (error == null) return AdError2.LOAD_FAILED.withMessage("unknown");
        int code = error.getCode();
        // 204 and -5001 are reported as no-fill rather than as a load failure
        if (code == 204 || code == -5001) {
            return AdError2.NO_FILL.withMessage("errorCode=" + code);
        }
        return AdError2.LOAD_FAILED.withDetails(errorBundle(error));
    }

    /**
     * Unlike mapError, this makes no no-fill check, so code 204 still becomes MEDIATION_ERROR. The
     * key names differ from errorBundle: here network_error_code holds the mediated network's
     * code, while in errorBundle the same key holds the top-level MAX code. Anything that reads
     * these details must know which mapper produced them.
     */
    public static AdError2 mapErrorWithDetails(MaxError error) {
        if (error == null) return AdError2.MEDIATION_ERROR.withMessage("unknown");
        Bundle b = new Bundle();
        // Codes are stored as strings, as in the other Bundles, so every error field can be read
        // with getString.
        b.putString("mediation_error_code", String.valueOf(error.getCode()));
        b.putString("mediation_error_message", valueOrVoid(error.getMessage()));
        b.putString("network_error_code", String.valueOf(error.getMediatedNetworkErrorCode()));
        b.putString("network_error_message", valueOrVoid(error.getMediatedNetworkErrorMessage()));
        return AdError2.MEDIATION_ERROR.withDetails(b);
    }

    /**
     * Each call builds a new set, so a caller can add or remove entries without affecting other
     * callers. The entries are fully qualified activity class names from ad network SDKs, the
     * mediation and creative debuggers, billing, and sign-in screens. The result is never null and
     * never empty.
     */
    @NonNull
    public static HashSet<String> getAdActivityNames() {
        // The set is named list, but it is a HashSet, so a duplicate add would collapse silently
        // and iteration order does not follow the order of the adds.
        HashSet<String> list = new HashSet<>();
        list.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity");
        list.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity");
        list.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity");
        list.add("com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity");
        list.add("com.almevia.msp.debug.AdActivity");
        list.add("com.almevia.msp.debug.DebugActivity");
        list.add("com.almevia.android.ads.browser.BrowserActivity");
        list.add("com.almevia.android.ads.AdActivity");
        list.add("com.five_corp.ad.AdActivity");
        list.add("com.five_corp.ad.AdReportDialogActivity");
        list.add("com.chartboost.sdk.view.CBImpressionActivity");
        list.add("com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity");
        list.add("com.chartboost.sdk.view.FullscreenAdActivity");
        list.add("com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity");
        list.add("com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity");
        list.add("com.pubmatic.sdk.common.browser.POBInternalBrowserActivity");
        list.add("com.yandex.mobile.ads.common.AdActivity");
        list.add("com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity");
        list.add("com.my.target.common.MyTargetActivity");
        list.add("org.prebid.mobile.rendering.views.browser.AdBrowserActivity");
        list.add("com.inmobi.ads.rendering.InMobiAdActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTCeilingLandingPageActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTDelegateActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTAppOpenAdTransActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity");
        list.add("com.bytedance.sdk.openadsdk.activity.TTAdActivity");
        list.add("io.bidmachine.nativead.view.VideoPlayerActivity");
        list.add("io.bidmachine.rendering.ad.fullscreen.FullScreenActivity");
        list.add("io.bidmachine.rendering.ad.view.ExpandActivity");
        list.add("io.bidmachine.iab.mraid.MraidActivity");
        list.add("io.bidmachine.iab.vast.activity.VastActivity");
        list.add("com.vallania.sdk.flow.components.AdActivity");
        list.add("sg.bigo.ads.ad.splash.AdSplashActivity");
        list.add("sg.bigo.ads.ad.splash.LandscapeAdSplashActivity");
        list.add("sg.bigo.ads.controller.form.AdFormActivity");
        list.add("sg.bigo.ads.api.AdActivity");
        list.add("sg.bigo.ads.api.PopupAdActivity");
        list.add("sg.bigo.ads.api.LandingStyleableActivity");
        list.add("sg.bigo.ads.api.LandscapeAdActivity");
        list.add("sg.bigo.ads.api.CompanionAdActivity");
        list.add("sg.bigo.ads.api.LandscapeCompanionAdActivity");
        list.add("sg.bigo.ads.core.mraid.MraidVideoActivity");
        list.add("com.applovin.adview.AppLovinFullscreenActivity");
        list.add("com.applovin.adview.AppLovinFullscreenImmersiveActivity");
        list.add("com.applovin.sdk.AppLovinWebViewActivity");
        list.add("com.applovin.mediation.MaxDebuggerActivity");
        list.add("com.applovin.mediation.MaxDebuggerDetailActivity");
        list.add("com.applovin.mediation.MaxDebuggerMultiAdActivity");
        list.add("com.applovin.mediation.MaxDebuggerAdUnitsListActivity");
        list.add("com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity");
        list.add("com.applovin.mediation.MaxDebuggerAdUnitDetailActivity");
        list.add("com.applovin.mediation.MaxDebuggerCmpNetworksListActivity");
        list.add("com.applovin.mediation.MaxDebuggerTcfConsentStatusesListActivity");
        list.add("com.applovin.mediation.MaxDebuggerTcfInfoListActivity");
        list.add("com.applovin.mediation.MaxDebuggerTcfStringActivity");
        list.add("com.applovin.mediation.MaxDebuggerTestLiveNetworkActivity");
        list.add("com.applovin.mediation.MaxDebuggerTestModeNetworkActivity");
        list.add("com.applovin.mediation.MaxDebuggerUnifiedFlowActivity");
        list.add("com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity");
        list.add("com.applovin.mediation.MaxDebuggerAxonEventsListActivity");
        list.add("com.applovin.creative.MaxCreativeDebuggerActivity");
        list.add("com.applovin.creative.MaxCreativeDebuggerDisplayedAdActivity");
        list.add("com.renlarix.sdk.RenlaRixFullscreenActivity");
        list.add("com.renlarix.sdk.RenlaRixFullscreenTransparentActivity");
        list.add("com.renlarix.sdk.experimental.NativeInterstitialActivity");
        list.add("com.unity3d.services.ads.adunit.AdUnitActivity");
        list.add("com.unity3d.services.ads.adunit.AdUnitTransparentActivity");
        list.add("com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity");
        list.add("com.unity3d.services.ads.adunit.AdUnitSoftwareActivity");
        list.add("com.unity3d.ads.adplayer.FullScreenWebViewDisplay");
        list.add("com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        list.add("com.android.billingclient.api.ProxyBillingActivity");
        list.add("com.android.billingclient.api.ProxyBillingActivityV2");
        list.add("com.google.android.gms.common.api.GoogleApiActivity");
        list.add("com.vungle.ads.internal.ui.VungleActivity");
        list.add("com.google.android.gms.ads.AdActivity");
        list.add("com.google.android.gms.ads.OutOfContextTestingActivity");
        list.add("com.google.android.gms.ads.NotificationHandlerActivity");
        list.add("com.facebook.ads.AudienceNetworkActivity");
        list.add("com.smaato.sdk.rewarded.view.RewardedInterstitialAdActivity");
        list.add("com.smaato.sdk.interstitial.view.InterstitialAdActivity");
        list.add("com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity");
        list.add("com.renlarix.sdk.ad.rendering.splashad.RenlaRixSplashAdActivity");
        list.add("com.ironsource.sdk.controller.ControllerActivity");
        list.add("com.ironsource.sdk.controller.InterstitialActivity");
        list.add("com.ironsource.sdk.controller.OpenUrlActivity");
        list.add("com.unity3d.ironsourceads.internal.services.InlineStoreActivity");
        list.add("com.ironsource.mediationsdk.testSuite.TestSuiteActivity");
        list.add("com.amazon.device.ads.DTBInterstitialActivity");
        list.add("com.amazon.device.ads.DTBAdActivity");
        list.add("com.amazon.aps.ads.activity.ApsInterstitialActivity");
        list.add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
        list.add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
        list.add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");
        list.add("com.fyber.inneractive.sdk.activities.InternalStoreWebpageActivity");
        list.add("com.fyber.inneractive.sdk.activities.FyberReportAdActivity");
        list.add("com.mbridge.msdk.reward.player.MBRewardVideoActivity");
        list.add("com.mbridge.msdk.newreward.player.MBRewardVideoActivity");
        list.add("com.mbridge.msdk.activity.MBCommonActivity");
        list.add("com.mbridge.msdk.out.LoadingActivity");
        list.add("net.pubnative.lite.sdk.consent.UserConsentActivity");
        list.add("net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity");
        list.add("net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity");
        list.add("net.pubnative.lite.sdk.rewarded.activity.MraidRewardedActivity");
        list.add("net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity");
        list.add("net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity");
        list.add("net.pubnative.lite.sdk.utils.browser.BrowserActivity");
        list.add("com.ogury.ad.interstitial.ui.InterstitialActivity");
        list.add("com.ogury.ad.interstitial.ui.InterstitialAndroid8TransparentActivity");
        list.add("com.ogury.ad.interstitial.ui.InterstitialAndroid8RotableActivity");
        return list;
    }

    /**
     * Both null and "" map to "void". This gives every string slot in the Bundles a value, and it
     * stops isAmazonAd from calling toLowerCase on a null network name.
     */
    private static String valueOrVoid(String value) {
        return TextUtils.isEmpty(value) ? "void" : value;
    }

    /**
     * Returns null for a null error. mapError only calls it with a non-null error, but any direct
     * caller must handle null. Example: code -1009 with a null message gives network_error_code
     * "-1009" and network_error_msg "void".
     */
    public static Bundle errorBundle(MaxError error) {
        if (error == null) {
            return null;
        }
        Bundle b = new Bundle();
        // Here network_error_code carries the top-level MAX code, and the secondary_* keys carry
        // the mediated network's own code and message.
        b.putString("network_error_code", String.valueOf(error.getCode()));
        b.putString("network_error_msg", valueOrVoid(error.getMessage()));
        b.putString("secondary_error_code", String.valueOf(error.getMediatedNetworkErrorCode()));
        b.putString("secondary_error_message", valueOrVoid(error.getMediatedNetworkErrorMessage()));
        return b;
    }

    /**
     * The ad must be non-null, because adInfoBundle dereferences it. With a null error, all four
     * error keys are still written as "void", so the Bundle has the same key set either way.
     */
    public static Bundle adErrorBundle(MaxAd ad, String adUnitId, MaxError error) {
        Bundle b = adInfoBundle(ad, adUnitId);
        if (error == null) {
            b.putString("error_code", "void");
            b.putString("error_message", "void");
            b.putString("secondary_error_code", "void");
            b.putString("secondary_error_message", "void");
            return b;
        }
        // This uses error_code and error_message, not the network_error_* names used by
        // errorBundle, even though both hold the top-level MAX code and message.
        b.putString("error_code", String.valueOf(error.getCode()));
        b.putString("error_message", valueOrVoid(error.getMessage()));
        b.putString("secondary_error_code", String.valueOf(error.getMediatedNetworkErrorCode()));
        b.putString("secondary_error_message", valueOrVoid(error.getMediatedNetworkErrorMessage()));
        return b;
    }

    /**
     * The ad must be non-null, and no check is made here. The network and payment_network keys
     * both come from getNetworkName. id_type and ad_type are always "void", so those keys exist in
     * every Bundle built here.
     */
    public static Bundle adInfoBundle(MaxAd ad, String adUnitId) {
        Bundle b = new Bundle();
        b.putString("creative_id", valueOrVoid(ad.getCreativeId()));
        b.putString("network", valueOrVoid(ad.getNetworkName()));
        b.putString("payment_network", valueOrVoid(ad.getNetworkName()));
        // The caller's adUnitId is used only when it is non-empty and the network name contains
        // "amazon". In every other case the network placement is used. Examples: network "Foo"
        // with adUnitId "abc" gives the placement; a network name containing "amazon" with "abc"
        // gives "abc"; an empty adUnitId always gives the placement.
        String tempAdUnitId = TextUtils.isEmpty(adUnitId) || !isAmazonAd(ad) ? valueOrVoid(ad.getNetworkPlacement()) : adUnitId;
        b.putString("ad_unit_id", tempAdUnitId);
        MaxAdWaterfallInfo waterfallInfo = ad.getWaterfall();
        // The waterfall can be absent, so a null waterfall and a null or empty name both become
        // "void".
        b.putString("waterfall_name", waterfallInfo == null ? "void" : valueOrVoid(waterfallInfo.getName()));
        b.putString("id_type", "void");
        b.putString("ad_type", "void");
        return b;
    }

    /**
     * Adds revenue fields to the base ad-info keys. ad_value is the raw double from getRevenue,
     * currency is fixed to "USD", and precision is an int code from revenuePrecisionCode.
     */
    public static Bundle revenueBundle(MaxAd ad, String adUnitId) {
        Bundle b = adInfoBundle(ad, adUnitId);
        b.putDouble("ad_value", ad.getRevenue());
        b.putString("currency", "USD");
        b.putInt("precision", revenuePrecisionCode(ad.getRevenuePrecision()));
        return b;
    }

    /**
     * Maps estimated to 1, publisher_defined to 2 and exact to 3. Both undisclosed and any
     * unrecognized string fall through to 0. TextUtils.equals accepts null, so a null precision
     * also gives 0 without throwing.
     */
    private static int revenuePrecisionCode(String precision) {
        if (TextUtils.equals("publisher_defined", precision)) {
            return 2;
        }
        if (TextUtils.equals("exact", precision)) {
            return 3;
        }
        if (TextUtils.equals("estimated", precision)) {
            return 1;
        }
        if (TextUtils.equals("undisclosed", precision)) {
            return 0;
        }
        return 0;
    }

    /**
     * A null context gives "" instead of touching ConsentStore. A stored value that is missing
     * also defaults to "", so callers need to check only for emptiness.
     */
    public static String getUid2Token(Context context) {
        if (context == null) {
            return "";
        }
        return ConsentStore.getInstance(context).getString("uid2_token", "");
    }

    /**
     * A case-insensitive substring match on the network name, so any name containing "amazon" in
     * any letter case counts. A null or empty name becomes "void" and returns false. The ad itself
     * must be non-null.
     */
    public static boolean isAmazonAd(MaxAd ad) {
        String networkName = valueOrVoid(ad.getNetworkName());
        return networkName.toLowerCase().contains("amazon");
    }

    /**
     * mediationInfo must be non-null. A value under "retryType", if present, must be an Integer
     * for the cast to succeed. A missing key or a null value gives false.
     */
    public static boolean isRetryTypeZero(Map<String, Object> mediationInfo) {
        Integer retryType = (Integer) mediationInfo.get("retryType");
        if (retryType == null) {
            return false;
        } else {
            // This runs only after the null check, so unboxing retryType cannot throw here. It
            // returns true only for exactly 0.
            return retryType == 0;
        }
    }

    /**
     * A null ad does nothing and skips the ConsentStore read. An empty or missing token makes no
     * setExtraParameter call, so an app-open ad gets the "uid2_token" parameter only when a
     * non-empty token is stored.
     */
    public static void applyUid2ToAppOpen(Context context, MaxAppOpenAd ad) {
        if (ad != null) {
            String uid2Token = getUid2Token(context);
            if (!TextUtils.isEmpty(uid2Token)) {
                ad.setExtraParameter("uid2_token", uid2Token);
            }
        }
    }

    /**
     * Same guard order as the app-open version, applied to an interstitial: check the ad for null,
     * then the token for emptiness, then set "uid2_token".
     */
    public static void applyUid2ToInterstitial(Context context, MaxInterstitialAd ad) {
        if (ad != null) {
            String uid2Token = getUid2Token(context);
            if (!TextUtils.isEmpty(uid2Token)) {
                ad.setExtraParameter("uid2_token", uid2Token);
            }
        }
    }

    /**
     * The banner form works on a MaxAdView with the same rules: a null view or an empty token
     * leads to no setExtraParameter call.
     */
    public static void applyUid2ToBanner(Context context, MaxAdView adView) {
        if (adView != null) {
            String uid2Token = getUid2Token(context);
            if (!TextUtils.isEmpty(uid2Token)) {
                adView.setExtraParameter("uid2_token", uid2Token);
            }
        }
    }

    /**
     * For native ads the token goes on the loader, not on an ad object. A null loader or an empty
     * token skips the call.
     */
    public static void applyUid2ToNativeLoader(Context context, MaxNativeAdLoader loader) {
        if (loader != null) {
            String uid2Token = getUid2Token(context);
            if (!TextUtils.isEmpty(uid2Token)) {
                loader.setExtraParameter("uid2_token", uid2Token);
            }
        }
    }

    /**
     * The rewarded version follows the same pattern, so a change to the parameter key or to the
     * emptiness rule must be made in all five applyUid2 methods.
     */
    public static void applyUid2ToRewarded(Context context, MaxRewardedAd ad) {
        if (ad != null) {
            String uid2Token = getUid2Token(context);
            if (!TextUtils.isEmpty(uid2Token)) {
                ad.setExtraParameter("uid2_token", uid2Token);
            }
        }
    }
}
