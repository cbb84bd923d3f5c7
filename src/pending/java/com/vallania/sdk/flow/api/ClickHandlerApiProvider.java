package com.vallania.sdk.flow.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vallania.sdk.ads.banner.AdLogFormatter;
import com.vallania.sdk.base.common.AppContextProvider;
import com.vallania.sdk.base.common.LogMessageBuilder;
import com.vallania.sdk.base.common.RedirectCallback;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.UrlActionConfig;
import com.vallania.sdk.base.common.UrlActionType;
import com.vallania.sdk.base.common.UrlHandler;
import com.vallania.sdk.base.common.UrlRedirectResolver;
import com.vallania.sdk.base.common.exception.BrowserNotSupportedException;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.ApiResult;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.common.setting.model.config.ClickConfig;
import com.vallania.sdk.base.common.util.ActivityUtils;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Companion;
import com.vallania.sdk.base.network.bean.Icon;
import com.vallania.sdk.base.network.bean.VideoResponse;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ApiParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Flow API that runs an ad click chosen by method name. Failures are reported as an ApiResult with
 * an empty first field and a message, never thrown to the caller.
 */
public class ClickHandlerApiProvider implements ApiProvider {
    @Override
    public final void invoke(String str, Object obj, ApiParams apiParams, FlowContext flowContext, boolean z, ApiResultCallback apiResultCallback) {
        // The wrapper gets the caller's callback only through this WeakReference plus the start
        // time. This method keeps no strong reference to the callback.
        WeakReference reference = new WeakReference<>(apiResultCallback);
        VallaniaLog.AdLogEvent event = VallaniaLog.AdLogEvent.CUSTOM;
        VallaniaLog.log(event, LogMessageBuilder.build("handle click start, method = ", str));
        long currentTimeMillis = System.currentTimeMillis();
        ClickHandlerApiProvider$1 wrapperCb = new ClickHandlerApiProvider$1(reference, currentTimeMillis);

        try {
            // The ad must already be stored under "show_ad" in the flow context. A missing ad ends
            // the click with a failure result.
            AdResponse adResponse = (AdResponse) flowContext.get("show_ad");
            if (adResponse == null) {
                wrapperCb.onResult(new ApiResult("", "handle click method, adResponse is null, methodName = " + str));
                return;
            }
            // Checked before view_context is read, so this method opens its page without a view
            // context and leaves the params untouched.
            if (TextUtils.equals(str, "handleMaticooChoicesClick")) {
                handleSdkChoicesClick(adResponse, wrapperCb);
                return;
            }
            // 取出调用方传入的 viewContext，并从参数中移除
            Context viewContext = null;
            // Only a real Context is taken. Any other value under that key stays in the map.
            // Removing it changes the caller's ApiParams map.
            if (apiParams != null) {
                HashMap hashMap = apiParams.params;
                if (hashMap != null) {
                    Object obj2 = hashMap.get("view_context");
                    if (obj2 instanceof Context) {
                        viewContext = (Context) obj2;
                        hashMap.remove("view_context");
                    }
                }
            }
            // A null method name gets past TextUtils.equals but makes this switch throw
            // NullPointerException, which the catch below reports as a failure.
            switch (str) {
                // Uses the video's own click-through URL. An empty URL fails here without trying
                // any special URLs.
                case "handleVideoClick": {
                    VideoResponse videoResponse = adResponse.getVideoResponse();
                    if (videoResponse == null) {
                        wrapperCb.onResult(new ApiResult("", "handleAdVideoClick, but videoResponse in adResponse is null"));
                        return;
                    }
                    String clickThroughUrl = videoResponse.getClickThroughUrl();
                    if (TextUtils.isEmpty(clickThroughUrl)) {
                        wrapperCb.onResult(new ApiResult("", "handleAdVideoClick, but clickUrl in videoResponse is null"));
                        return;
                    } else {
                        handleClickSpecialUrl(flowContext, viewContext, adResponse, clickThroughUrl, wrapperCb);
                        return;
                    }
                }
                case "handleAdChoicesClick":
                    handleAdChoicesClick(adResponse, wrapperCb);
                    return;
                // The URL is read from the "clickUrl" param. A non-String value counts as missing.
                case "handleUrlClick": {
                    String str2 = null;
                    if (apiParams != null) {
                        HashMap hashMap3 = apiParams.params;
                        if (hashMap3 != null) {
                            Object obj3 = hashMap3.get("clickUrl");
                            if (obj3 != null && (obj3 instanceof String)) {
                                str2 = (String) obj3;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(str2)) {
                        wrapperCb.onResult(new ApiResult("", "handleUrlClick, but clickUrl is null"));
                        return;
                    }
                    handleClickSpecialUrl(flowContext, viewContext, adResponse, str2, wrapperCb);
                    return;
                }
                case "handleEndCardClick":
                    handleEndCardClick(flowContext, viewContext, adResponse, wrapperCb);
                    return;
                default:
                    break;
            }
            // Reached only for method names not matched above.
            VallaniaLog.log(event, "ClickHandlerApiProvider Unknown method: " + str);
            String str3 = "not support method: " + str;
            ApiResult apiResult2 = new ApiResult("", str3);
            wrapperCb.onResult(apiResult2);

        } catch (Exception e2) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, LogMessageBuilder.build("ClickHandlerApiProvider execute failed: ", str), e2);
            String message = e2.toString();
            ApiResult apiResult3 = new ApiResult("", message);
            wrapperCb.onResult(apiResult3);
        }
    }

    /**
     * Opens a fixed page in the system browser. adResponse may be null. A failure result carries
     * that page's URL as its first field.
     */
    public static void handleSdkChoicesClick(AdResponse adResponse, ApiResultCallback apiResultCallback) {
        try {
            if (adResponse != null) {
                adResponse.getOrt();
            }
            openInNativeBrowser("https://www.sdk-vendor.example/", apiResultCallback);
        } catch (Exception e) {
            String message = e.toString();
            apiResultCallback.onResult(new ApiResult("https://www.sdk-vendor.example/", message));
        }
    }

    /**
     * A non-empty companion click-through URL wins over the video's URL. Fails only when both are
     * empty.
     */
    public final void handleEndCardClick(FlowContext flowContext, Context context, AdResponse adResponse, ApiResultCallback apiResultCallback) {
        ApiResult apiResult;
        VideoResponse videoResponse = adResponse.getVideoResponse();
        if (videoResponse == null) {
            apiResult = new ApiResult("", "handleAdEndCardClick, but videoResponse in adResponse is null");
            apiResultCallback.onResult(apiResult);
            return;
        }
        String clickThroughUrl = videoResponse.getClickThroughUrl();
        Companion companion = videoResponse.getCompanion();
        if (companion != null && !TextUtils.isEmpty(companion.getClickThroughUrl())) {
            clickThroughUrl = companion.getClickThroughUrl();
        }
        if (!TextUtils.isEmpty(clickThroughUrl)) {
            handleClickSpecialUrl(flowContext, context, adResponse, clickThroughUrl, apiResultCallback);
            return;
        }
        apiResult = new ApiResult("", "handleAdEndCardClick, but clickUrl in companion is null");
        apiResultCallback.onResult(apiResult);
    }

    /**
     * Only the first icon is used, so a null first icon fails even if later icons exist. The icon
     * URL goes straight to the system browser, with no special URLs or redirect resolution.
     */
    public static void handleAdChoicesClick(AdResponse adResponse, ApiResultCallback apiResultCallback) {
        ApiResult apiResult;
        VideoResponse videoResponse = adResponse.getVideoResponse();
        if (videoResponse == null) {
            apiResult = new ApiResult("", "handleAdChoicesClick, but videoResponse in adResponse is null");
            apiResultCallback.onResult(apiResult);
            return;
        }
        Icon[] icons = videoResponse.getIcon();
        if (icons == null || icons.length == 0) {
            apiResult = new ApiResult("", "handleAdEndCardClick, but icons in videoResponse is null or empty");
            apiResultCallback.onResult(apiResult);
            return;
        }
        Icon icon = icons[0];
        if (icon == null) {
            apiResult = new ApiResult("", "handleAdEndCardClick, but icon in icons is null");
            apiResultCallback.onResult(apiResult);
            return;
        }
        String clickThroughUrl = icon.getClickThroughUrl();
        if (TextUtils.isEmpty(clickThroughUrl)) {
            apiResult = new ApiResult("", "handleAdVideoClick, but clickUrl in icon is null");
            apiResultCallback.onResult(apiResult);
            return;
        }
        adResponse.getOrt();
        openInNativeBrowser(clickThroughUrl, apiResultCallback);

    }
    /**
     * Uses the application context, never a view context. Success reports the action name, the URL
     * twice and redirect status 0, because no redirects are resolved on this path.
     */
    public static void openInNativeBrowser(String url, ApiResultCallback apiResultCallback) {
        try {
            Context context = AppContextProvider.getInstance().getContext();
            if (context == null) {
                apiResultCallback.onResult(new ApiResult("", "handleClickDirect, context is null, click false"));
                return;
            }
            Uri uri = Uri.parse(url);
            String str3 = "Unable to load native browser url: " + uri;
            // A URL the browser action cannot handle throws, and the catch below turns that into a
            // failure result.
            if (!UrlActionType.OPEN_NATIVE_BROWSER.canHandle(uri)) {
                throw new BrowserNotSupportedException("Browser not support " + uri);
            }
            ActivityUtils.startActivity(context, new Intent("android.intent.action.VIEW", uri), str3);
            apiResultCallback.onResult(new ApiResult(UrlActionType.OPEN_NATIVE_BROWSER.name(), url, url, 0));
        } catch (Exception e4) {
            String e5 = e4.toString();
            ApiResult apiResult = new ApiResult(url, e5);
            apiResultCallback.onResult(apiResult);
        }
    }

    /**
     * First tries the ad's special URLs. cb passes a success straight on. On any other result it
     * starts the normal click-through flow for str.
     */
    public final void handleClickSpecialUrl(FlowContext flowContext, Context context, AdResponse adResponse, String str, ApiResultCallback apiResultCallback) {
        ApiResult apiResult;
        ClickHandlerApiProvider$2 cb = new ClickHandlerApiProvider$2(this, apiResultCallback, flowContext, context, adResponse, str);
        try {
            HashMap hashMap = new HashMap<>();
            // With no special URL, the failure goes to cb, which then starts the click-through
            // flow instead of ending the click.
            if (!configClickSpecialUrl(flowContext, adResponse, hashMap)) {
                ApiResult apiResult2 = new ApiResult("", "click failed, no special url");
                cb.onResult(apiResult2);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "handleClickSpecialUrl, no special url, return");
                return;
            }
            UrlActionConfig config = new UrlActionConfig();
            config.type = "default";
            config.params = hashMap;
            config.listener = new ClickHandlerApiProvider$3(hashMap, cb);
            // The ad's own action order is used when given. An empty parse falls back to the
            // default special actions.
            String clickSpecialSequence = adResponse.getClickSpecialSequence();
            if (!TextUtils.isEmpty(clickSpecialSequence)) {
                ArrayList parsed = UrlActionType.parse(clickSpecialSequence);
                List actions = parsed.isEmpty() ? UrlActionType.DEFAULT_SPECIAL_ACTIONS : parsed;
                config.actions.clear();
                config.actions.addAll(actions);
            } else {
                List list = UrlActionType.DEFAULT_SPECIAL_ACTIONS;
                config.actions.clear();
                config.actions.addAll(list);
            }
            UrlHandler urlHandler = new UrlHandler(config);
            // A passed-in view context is preferred. The application context is used only when
            // none was passed.
            Context handleContext = context == null ? AppContextProvider.getInstance().getContext() : context;
            if (handleContext == null) {
                apiResult = new ApiResult("", "handleClickSpecialUrl, context is null, click false");
                cb.onResult(apiResult);
                return;
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "handleClickSpecialUrl, start handle special url");
            urlHandler.handleUrl(handleContext, str);
        } catch (Throwable th) {
            String str2 = ThrowableFormatter.format("handleClickSpecialUrl, Exception = ", th);
            apiResult = new ApiResult("", str2);
            cb.onResult(apiResult);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("handleClickSpecialUrl, Exception ", th));
        }
    }

    /**
     * Puts special URLs into map. Returns true only if an inline install, default, deeplink or
     * fallback URL was added; bundleId alone does not count. A throw keeps the entries added so
     * far and the result as already set.
     */
    public static boolean configClickSpecialUrl(FlowContext ctx, AdResponse resp, HashMap map) {
        boolean result = false;
        try {
            String cachedInlineInstallUrl = getCachedInlineInstallUrl(ctx);
            if (!TextUtils.isEmpty(cachedInlineInstallUrl)) {
                map.put("clickInlineInstall", cachedInlineInstallUrl);
            }

            // This is the only check that makes an inline install URL count toward the result.
            if (resp.getVideoResponse()!= null && !TextUtils.isEmpty(resp.getVideoResponse().getClickInlineInstallUrl())) {
                map.put("clickInlineInstall", resp.getVideoResponse().getClickInlineInstallUrl());
                result = true;
            }

            if (!TextUtils.isEmpty(resp.getDefaultUrl())) {
                map.put("defaultUrl", resp.getDefaultUrl());
                result = true;
            }

            if (!TextUtils.isEmpty(resp.getBundle())) {
                map.put("bundleId", resp.getBundle());
            }

            if (!TextUtils.isEmpty(resp.getDeeplink())) {
                map.put("clickDeepLinkUrl", resp.getDeeplink());
                result = true;
            }

            if (!TextUtils.isEmpty(resp.getFallbackUrl())) {
                map.put("clickFallbackUrl", resp.getFallbackUrl());
                result = true;
            }
        } catch (Throwable th) {
            VallaniaLog.log(
                    VallaniaLog.AdLogEvent.CUSTOM,
                    ThrowableFormatter.format("    >> [ClickHandlerApiProvider] configClickSpecialUrl failed: ", th)
            );
        }
        return result;
    }

    /**
     * Builds the params for the click-through path. "clickUrl" and "clickSrcOrt" are always put. A
     * throw returns the entries added so far.
     */
    public static HashMap configClickThroughUrl(AdResponse adResponse, String str) {
        HashMap hashMap = new HashMap<>();
        try {
            hashMap.put("clickUrl", str);
            if (!TextUtils.isEmpty(adResponse.getLandingPageUrl())) {
                hashMap.put("landingPageUrl", adResponse.getLandingPageUrl());
            }
            if (!TextUtils.isEmpty(adResponse.getBundle())) {
                // Read later under this key as the target package of the inline install request.
                hashMap.put("inline_install_package", adResponse.getBundle());
            }
            hashMap.put("clickSrcOrt", adResponse.getOrt());
            if (!TextUtils.isEmpty(adResponse.getClickNativeSequence())) {
                // Decides the action order when the resolved URL is handled.
                hashMap.put("clickAction", adResponse.getClickNativeSequence());
            }
            if (!TextUtils.isEmpty(adResponse.getClickWebViewSequence())) {
                hashMap.put("clickWebViewAction", adResponse.getClickWebViewSequence());
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    AdLogFormatter.format("    >> [ClickHandlerApiProvider] configClickThroughUrl failed: ", e));
        }
        return hashMap;
    }

    /**
     * Resolves str through redirects, or takes a cached final URL. Then checks for a store URL,
     * and finally calls redirectCallback.
     */
    public final void resolveUrlAndCheckInline(final FlowContext flowContext, final String str, final HashMap map, final RedirectCallback redirectCallback) {
        VallaniaLog.AdLogEvent event = VallaniaLog.AdLogEvent.CUSTOM;
        VallaniaLog.log(event, LogMessageBuilder.build("resolveUrlAndCheckInline, srcUrl = ", str));
        ClickHandlerApiProvider$6 finallySolveCallback = new ClickHandlerApiProvider$6(this, map, flowContext, redirectCallback);
        VallaniaLog.log(event, LogMessageBuilder.build("resolveUrl, srcUrl = ", str));
        // Stays empty unless a cached final URL exists whose expiry time has not passed.
        String g = "";
        try {
            if (flowContext == null) {
                VallaniaLog.log(event, "getCachedUrl, context is null");
            } else {
                String cached = (String) flowContext.get("click_through_final_url");
                if (TextUtils.isEmpty(cached)) {
                    VallaniaLog.log(event, "getCachedUrl, no cached url in ComponentContext");
                } else {
                    Long l = (Long) flowContext.get("click_through_final_url_expire_time");
                    if (l == null) {
                        VallaniaLog.log(event, "getCachedUrl, no cached url expired time in ComponentContext");
                    } else if (l < System.currentTimeMillis()) {
                        VallaniaLog.log(event, "getCachedUrl, cached url is expired");
                    } else {
                        VallaniaLog.log(event, "getCachedUrl, cached url is valid");
                        g = cached;
                    }
                }
            }
        } catch (Throwable th) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("getCachedUrl, Throwable = ", th));
        }
        if (!TextUtils.isEmpty(g)) {
            finallySolveCallback.onUrlResolved(g);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessageBuilder.build("resolveUrl, cacheUrl is not empty, use cache, cacheUrl = ", g));
            return;
        }
        // If settings can't be read, 10 redirects and a 3000 ms timeout are used.
        int i = 10;
        long j;
        try {
            ClickConfig clickConfig = SettingManager.INSTANCE.settings.getConfig().clickConfig;
            i = clickConfig.redirectTimes;
            j = clickConfig.redirectTimeout;
        } catch (Exception e) {
            j = 3000L;
        }
        // A redirect count of zero or less skips resolution. The original URL still goes through
        // the store check.
        if (i <= 0) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "resolveUrl, not Resolved Url, handle directly, redirectTimes <= 0");
            finallySolveCallback.onUrlResolved(str);
            return;
        }
        // Held weakly so the pending resolve does not keep the flow context alive.
        WeakReference weakReference = new WeakReference<>(flowContext);

        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessageBuilder.build("resolveUrl, start ", str));

        // $7 records the redirect status and continues the click. $8 saves the final URL to the
        // flow context cache.
        UrlRedirectResolver.resolveUrl(str, i, j, new ClickHandlerApiProvider$7(map, finallySolveCallback), new ClickHandlerApiProvider$8(this, weakReference));
    }

    /**
     * Returns "" when there is no context, no URL, no expiry time, an expired entry, or a throw,
     * including a value of the wrong type under either key.
     */
    public static String getCachedInlineInstallUrl(FlowContext context) {
        try {
            if (context == null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedInlineInstallUrl, context is null");
                return "";
            }
            String cachedUrl = (String) context.get("click_inline_install_url");
            if (TextUtils.isEmpty(cachedUrl)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedInlineInstallUrl, no cached url in ComponentContext");
                return "";
            } else {
                Long expireTime = (Long) context.get("click_inline_install_url_expire_time");
                if (expireTime == null) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedInlineInstallUrl, no cached url expired time in ComponentContext");
                    return "";
                }
                if (expireTime < System.currentTimeMillis()) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedInlineInstallUrl, cached url is expired");
                    return "";
                }
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "getCachedInlineInstallUrl, cached url is valid");
                return cachedUrl;
            }
        } catch (Throwable th) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("getCachedInlineInstallUrl, Throwable = ", th));
        }
        return "";
    }
}
