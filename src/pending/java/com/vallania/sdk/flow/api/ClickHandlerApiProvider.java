/*
 * Handles ad click requests from a flow by opening the right URL and reporting the outcome as an
 * ApiResult. invoke reads the ad response stored under "show_ad" in the flow context, picks a
 * handler by method name and passes every handler a wrapped callback. Video, URL and end-card
 * clicks first try special URL actions (inline install, default URL, deep link, fallback). If
 * these do not succeed, SpecialUrlFallbackCallback runs the click-through path: build click
 * params, resolve redirects or reuse a cached final URL, check for a store URL and maybe request
 * an inline install URL, then run the click actions. Ad-choices clicks skip all of this and open
 * the native browser. The flow context also serves as a time-limited cache for the final
 * click-through URL and the inline install URL.
 */
package com.vallania.sdk.flow.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vallania.sdk.ads.banner.AdLogFormatter;
import com.vallania.sdk.base.common.AppContextProvider;
import com.vallania.sdk.base.common.CommonConstants;
import com.vallania.sdk.base.common.EmptyMarker;
import com.vallania.sdk.base.common.LogMessageBuilder;
import com.vallania.sdk.base.common.RedirectCallback;
import com.vallania.sdk.base.common.ResolveListener;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.UrlActionConfig;
import com.vallania.sdk.base.common.UrlActionType;
import com.vallania.sdk.base.common.UrlHandler;
import com.vallania.sdk.base.common.UrlRedirectResolver;
import com.vallania.sdk.base.common.UrlResultListener;
import com.vallania.sdk.base.common.exception.BrowserNotSupportedException;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.model.api.ApiResult;
import com.vallania.sdk.base.common.paramter.RequestParams;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.common.setting.model.config.ClickConfig;
import com.vallania.sdk.base.common.util.ActivityUtils;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.InlineInstallRequest;
import com.vallania.sdk.base.network.InlineInstallResponse;
import com.vallania.sdk.base.network.MaticooRequest;
import com.vallania.sdk.base.network.Networking;
import com.vallania.sdk.base.network.bean.Companion;
import com.vallania.sdk.base.network.bean.Icon;
import com.vallania.sdk.base.network.bean.VideoResponse;
import com.vallania.sdk.base.network.volley.VolleyError;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ApiParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no fields, so one instance can serve many clicks. Each call builds its own chain of
 * callbacks, and those keep the instance only to call back into resolveUrlAndCheckInline.
 */
public class ClickHandlerApiProvider implements ApiProvider {
    /**
     * Dispatches on the method name str; obj and z are not read. Every early exit reports through
     * wrapperCb an ApiResult whose first field is empty and whose second is a message, so the
     * caller always gets a result even when nothing was opened.
     */
    @Override
    public final void invoke(String str, Object obj, ApiParams apiParams, FlowContext flowContext, boolean z, ApiResultCallback apiResultCallback) {
        // The caller's callback is reached only through this WeakReference inside wrapperCb, so
        // the provider does not by itself keep the callback alive while asynchronous redirect and
        // URL handling runs.
        WeakReference reference = new WeakReference<>(apiResultCallback);
        VallaniaLog.AdLogEvent event = VallaniaLog.AdLogEvent.CUSTOM;
        VallaniaLog.log(event, LogMessageBuilder.build("handle click start, method = ", str));
        // Taken before any work starts and given to the wrapper, so the wrapper has the time at
        // which this click began.
        long currentTimeMillis = System.currentTimeMillis();
        ClickHandlerApiProvider$1 wrapperCb = new ClickHandlerApiProvider$1(reference, currentTimeMillis);

        try {
            // The "show_ad" entry must be an AdResponse. Any other type throws ClassCastException,
            // which the catch below turns into a failure result.
            AdResponse adResponse = (AdResponse) flowContext.get("show_ad");
            if (adResponse == null) {
                wrapperCb.onResult(new ApiResult("", "handle click method, adResponse is null, methodName = " + str));
                return;
            }
            // Checked before view_context is extracted, because this handler needs neither a view
            // context nor apiParams, only the ad response.
            if (TextUtils.equals(str, "handleMaticooChoicesClick")) {
                handleSdkChoicesClick(adResponse, wrapperCb);
                return;
            }
            // 取出调用方传入的 viewContext，并从参数中移除
            Context viewContext = null;
            // view_context is removed from the shared params map only when it really is a Context;
            // a null or non-Context value stays in the map and viewContext remains null, so later
            // steps fall back to the application context.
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
            // A null method name gets past TextUtils.equals above but makes this switch throw
            // NullPointerException, which is caught below and reported with the exception text.
            switch (str) {
                case "handleVideoClick": {
                    VideoResponse videoResponse = adResponse.getVideoResponse();
                    // A video click needs both a video response and a non-empty click-through URL;
                    // either one missing ends the click with a failure result and nothing is
                    // opened.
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
                case "handleUrlClick": {
                    String str2 = null;
                    if (apiParams != null) {
                        HashMap hashMap3 = apiParams.params;
                        if (hashMap3 != null) {
                            // Only a non-empty String under "clickUrl" is accepted; a value of any
                            // other type counts as missing and ends in the "clickUrl is null"
                            // result.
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
                // Any name not matched above falls through to the unknown-method result after the
                // switch.
                default:
                    break;
            }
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
     * Opens a fixed vendor page in the native browser and never uses the ad response's URLs. If
     * opening throws, the result carries that page's URL and the exception text; a null adResponse
     * is allowed here.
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
     * The companion's click-through URL wins over the video's own when it is non-empty. For
     * example, a video URL "a" and a companion URL "b" lead to "b"; with an empty companion URL,
     * "a" is used. The chosen URL then takes the same special-URL path as a plain video click.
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
     * Uses only the first icon of the video response and opens its click-through URL straight in
     * the native browser, with no special actions, redirect resolution or store check. A null
     * video response, null or empty icon array, null first icon or empty URL each ends in a
     * failure result.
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
     * Always opens from the application context supplied by AppContextProvider, never from a view
     * context. On success the result carries the OPEN_NATIVE_BROWSER action name, the URL twice
     * and status 0; every failure, including an unparsable URL, yields ApiResult(url, message).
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
            // When OPEN_NATIVE_BROWSER cannot handle the URI, the thrown
            // BrowserNotSupportedException is caught just below and reported, so no activity is
            // started.
            if (!UrlActionType.OPEN_NATIVE_BROWSER.canHandle(uri)) {
                throw new BrowserNotSupportedException("Browser not support " + uri);
            }
            // The VIEW intent carries the parsed URI; str3 is the message handed to ActivityUtils
            // together with the intent.
            ActivityUtils.startActivity(context, new Intent("android.intent.action.VIEW", uri), str3);
            apiResultCallback.onResult(new ApiResult(UrlActionType.OPEN_NATIVE_BROWSER.name(), url, url, 0));
        } catch (Exception e4) {
            String e5 = e4.toString();
            ApiResult apiResult = new ApiResult(url, e5);
            apiResultCallback.onResult(apiResult);
        }
    }

    /**
     * Tries the ad's special URLs first. Every result, success or failure, goes to cb, which
     * passes successes to the caller and turns any failure into a plain click-through of str with
     * the same flow context, view context and ad response. So a click with no special URLs still
     * opens str.
     */
    public final void handleClickSpecialUrl(FlowContext flowContext, Context context, AdResponse adResponse, String str, ApiResultCallback apiResultCallback) {
        ApiResult apiResult;
        SpecialUrlFallbackCallback cb = new SpecialUrlFallbackCallback(this, apiResultCallback, flowContext, context, adResponse, str);
        try {
            HashMap hashMap = new HashMap<>();
            // configClickSpecialUrl fills hashMap and returns false when the ad has no video
            // inline install URL, default URL, deep link or fallback URL; this fallback result
            // then leads straight into the click-through path.
            if (!configClickSpecialUrl(flowContext, adResponse, hashMap)) {
                ApiResult apiResult2 = new ApiResult("", "click failed, no special url");
                cb.onResult(apiResult2);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "handleClickSpecialUrl, no special url, return");
                return;
            }
            UrlActionConfig config = new UrlActionConfig();
            config.type = "default";
            config.params = hashMap;
            // The listener gets the same map that UrlHandler receives as its params, so anything
            // written there during handling can be read back in onHandled.
            config.listener = new SpecialUrlResultListener(hashMap, cb);
            // A non-empty sequence is parsed into actions. When parsing yields nothing, or the
            // sequence is empty, DEFAULT_SPECIAL_ACTIONS are used. The list is cleared first so it
            // holds only the chosen actions.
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
            // The caller's view context is preferred; the application context is used only when no
            // view context was passed in.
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
     * Returns true when at least one of the video inline install URL, default URL, deep link or
     * fallback URL is set. A cached inline install URL or a bundle id is copied into the map but
     * does not make the result true. For example, an ad with only a bundle and a valid cached
     * inline URL fills two keys and still returns false.
     */
    public static boolean configClickSpecialUrl(FlowContext ctx, AdResponse resp, HashMap map) {
        boolean result = false;
        try {
            // Written before the video's own inline URL is checked, so a non-empty URL from the
            // video response replaces the cached one under the same key.
            String cachedInlineInstallUrl = getCachedInlineInstallUrl(ctx);
            if (!TextUtils.isEmpty(cachedInlineInstallUrl)) {
                map.put("clickInlineInstall", cachedInlineInstallUrl);
            }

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
     * Always returns a new map that starts with "clickUrl". Later readers use
     * "inline_install_package" (StoreUrlCheckCallback) and "clickAction"
     * (ClickThroughActionCallback). If a getter throws, the entries put so far are returned
     * instead of an empty map.
     */
    public static HashMap configClickThroughUrl(AdResponse adResponse, String str) {
        HashMap hashMap = new HashMap<>();
        try {
            hashMap.put("clickUrl", str);
            if (!TextUtils.isEmpty(adResponse.getLandingPageUrl())) {
                hashMap.put("landingPageUrl", adResponse.getLandingPageUrl());
            }
            if (!TextUtils.isEmpty(adResponse.getBundle())) {
                hashMap.put("inline_install_package", adResponse.getBundle());
            }
            // Put even when the value is null, since HashMap accepts null values, so the key is
            // always present unless an earlier line threw.
            hashMap.put("clickSrcOrt", adResponse.getOrt());
            if (!TextUtils.isEmpty(adResponse.getClickNativeSequence())) {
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
     * Every path ends in finallySolveCallback, which checks for a store URL before calling
     * redirectCallback. A valid cached final URL skips redirect resolution; otherwise the URL is
     * resolved with the configured redirect limit and timeout, unless the limit is zero or below,
     * in which case the source URL is used as is.
     */
    public final void resolveUrlAndCheckInline(final FlowContext flowContext, final String str, final HashMap map, final RedirectCallback redirectCallback) {
        VallaniaLog.AdLogEvent event = VallaniaLog.AdLogEvent.CUSTOM;
        VallaniaLog.log(event, LogMessageBuilder.build("resolveUrlAndCheckInline, srcUrl = ", str));
        StoreUrlCheckCallback finallySolveCallback = new StoreUrlCheckCallback(this, map, flowContext, redirectCallback);
        VallaniaLog.log(event, LogMessageBuilder.build("resolveUrl, srcUrl = ", str));
        // Stays empty unless a cached final URL exists and its expiry time is not yet past; an
        // empty value means no cache is used.
        String g = "";
        try {
            if (flowContext == null) {
                VallaniaLog.log(event, "getCachedUrl, context is null");
            } else {
                String cached = (String) flowContext.get("click_through_final_url");
                if (TextUtils.isEmpty(cached)) {
                    VallaniaLog.log(event, "getCachedUrl, no cached url in ComponentContext");
                } else {
                    // A cache entry counts while its expiry time is at least the current time: an
                    // expiry of 10,000 checked at 9,000 is valid, checked at 10,001 it is expired.
                    // A non-Long value throws ClassCastException, which the catch turns into a
                    // cache miss.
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
        // Defaults used when the settings chain throws: up to 10 redirects and a timeout of 3000.
        // If reading succeeds, both come from clickConfig.
        int i = 10;
        long j;
        try {
            ClickConfig clickConfig = SettingManager.INSTANCE.settings.getConfig().clickConfig;
            i = clickConfig.redirectTimes;
            j = clickConfig.redirectTimeout;
        } catch (Exception e) {
            j = 3000L;
        }
        // With resolution skipped, RedirectStatusListener never runs, so
        // "click_url_redirect_status" is not put into the params and the result listeners later
        // report status 0.
        if (i <= 0) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "resolveUrl, not Resolved Url, handle directly, redirectTimes <= 0");
            finallySolveCallback.onUrlResolved(str);
            return;
        }
        // Only the cache saver gets this weak reference, so a pending resolve does not keep the
        // flow context alive; if it is gone, the final URL is simply not cached.
        WeakReference weakReference = new WeakReference<>(flowContext);

        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessageBuilder.build("resolveUrl, start ", str));

        // RedirectStatusListener records the redirect status and continues the click.
        // FinalUrlCacheSaver saves the final URL to the flow context cache.
        UrlRedirectResolver.resolveUrl(str, i, j, new RedirectStatusListener(map, finallySolveCallback), new FinalUrlCacheSaver(this, weakReference));
    }

    /**
     * Follows the same rules as the final-URL cache: it returns an empty string when the context
     * is null, when nothing is cached, when the expiry time is missing or past, or when reading
     * throws. The entries are written by InlineInstallRequestListener.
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

    /**
     * Captures everything a click-through needs, so a failed special-URL attempt can be retried as
     * a plain click on the same URL without going back through invoke.
     */
    private static class SpecialUrlFallbackCallback implements ApiResultCallback {
        public final ClickHandlerApiProvider provider;
        public final ApiResultCallback apiResultCallback;
        public final FlowContext flowContext;
        public final Context context;
        public final AdResponse adResponse;
        public final String url;

        public SpecialUrlFallbackCallback(ClickHandlerApiProvider provider, ApiResultCallback apiResultCallback, FlowContext flowContext, Context context, AdResponse adResponse, String str) {
            this.provider = provider;
            this.apiResultCallback = apiResultCallback;
            this.flowContext = flowContext;
            this.context = context;
            this.adResponse = adResponse;
            this.url = str;
        }

        @Override
        public final void onResult(Object obj) {
            // 特殊链接已成功处理时直接回调，否则继续处理 clickThroughUrl
            if (obj instanceof ApiResult ? ((ApiResult) obj).success : false) {
                this.apiResultCallback.onResult(obj);
                return;
            }
            ClickHandlerApiProvider provider = this.provider;
            FlowContext flowContext = this.flowContext;
            Context context = this.context;
            AdResponse adResponse = this.adResponse;
            String str = this.url;
            ApiResultCallback apiResultCallback = this.apiResultCallback;
            try {
                VallaniaLog.AdLogEvent event = VallaniaLog.AdLogEvent.CUSTOM;
                VallaniaLog.log(event, "handleClickThroughUrl, clickUrl = " + str);
                if (TextUtils.isEmpty(str)) {
                    VallaniaLog.log(event, "handleClickThroughUrl, clickUrl is empty, click false");
                    apiResultCallback.onResult(new ApiResult("", "handleClick, clickUrl is empty, click false"));
                    return;
                }
                // Click params come fresh from the ad response; this map is then shared by the
                // redirect status listener, the store check, the inline install listener and the
                // final URL handler.
                HashMap configClickThroughUrl = ClickHandlerApiProvider.configClickThroughUrl(adResponse, str);
                VallaniaLog.log(event, "handleClickThroughUrl, clickData = " + configClickThroughUrl);
                // The view context is held weakly across the async resolve.
                // ClickThroughActionCallback uses the application context if it is gone.
                WeakReference reference = new WeakReference<>(context);
                // The chain runs resolveUrlAndCheckInline, then StoreUrlCheckCallback, then
                // ClickThroughActionCallback, whose UrlHandler reports through
                // ClickThroughResultListener to the caller's callback.
                provider.resolveUrlAndCheckInline(flowContext, str, configClickThroughUrl,
                        new ClickThroughActionCallback(provider, reference, configClickThroughUrl, apiResultCallback));
            } catch (Exception e) {
                ApiResult apiResult = new ApiResult("", AdLogFormatter.format("handleClickThroughUrl, Exception ", e));
                apiResultCallback.onResult(apiResult);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("    >> [ClickHandlerApiProvider] handle failed: ", e));
            }
        }
    }

    /**
     * Listener for the special URL actions. Its results go to the SpecialUrlFallbackCallback, so a
     * failure here still leads on to the click-through flow.
     */
    private static class SpecialUrlResultListener implements UrlResultListener {
        /**
         * The same map given to UrlHandler as config.params, read again in onHandled for the
         * redirect status.
         */
        public final HashMap resultParams;
        public final ApiResultCallback callback;

        public SpecialUrlResultListener(HashMap map, ApiResultCallback apiResultCallback) {
            this.resultParams = map;
            this.callback = apiResultCallback;
        }

        @Override
        public final void onFallback(String str, UrlActionType urlActionType) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "click special url failed, url = " + str + "  lastFailedUrlAction = " + urlActionType.name());
            ApiResultCallback apiResultCallback = this.callback;
            String str2 = "click special failed, lastFailedUrlAction = " + urlActionType.name();
            ApiResult apiResult = new ApiResult(str, str2);
            apiResultCallback.onResult(apiResult);
        }

        @Override
        public final void onHandled(String str, UrlActionType urlActionType) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "click special url success, urlAction = " + urlActionType.name() + "  url = " + str);
            // A missing or non-Integer status becomes 0. For example, a stored Integer 302 is
            // reported as 302, while an absent key gives 0.
            Object obj = this.resultParams.get("click_url_redirect_status");
            int intValue = obj instanceof Integer ? ((Integer) obj).intValue() : 0;
            ApiResultCallback apiResultCallback = this.callback;
            ApiResult apiResult = new ApiResult(urlActionType.name(), str, str, intValue);
            apiResultCallback.onResult(apiResult);
        }
    }

    /**
     * Runs after redirect resolution and the store check; it picks the click actions, chooses a
     * context and hands the resolved URL to UrlHandler.
     */
    private static class ClickThroughActionCallback implements RedirectCallback {
        public final ClickHandlerApiProvider provider;
        /**
         * The view context is held weakly, so it may be gone by the time resolution finishes.
         */
        public final WeakReference contextRef;
        public final HashMap params;
        public final ApiResultCallback callback;

        public ClickThroughActionCallback(ClickHandlerApiProvider provider, WeakReference weakReference, HashMap hashMap, ApiResultCallback apiResultCallback) {
            this.provider = provider;
            this.contextRef = weakReference;
            this.params = hashMap;
            this.callback = apiResultCallback;
        }

        @Override
        public final void onUrlResolved(String str) {
            Context context = (Context) contextRef.get();
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "handleClickThroughUrl, resolveUrlAndCheckInline, finish ");
            HashMap params = this.params;
            ApiResultCallback callback = this.callback;
            UrlActionConfig config = new UrlActionConfig();
            config.type = "default";
            config.params = params;
            // The resolved URL becomes ClickThroughResultListener's originalUrl.
            config.listener = new ClickThroughResultListener(params, callback, str);
            // "clickAction" is present only when the ad had a native click sequence. A sequence
            // that parses to no actions, or no sequence at all, leads to DEFAULT_CLICK_ACTIONS.
            if (params.containsKey("clickAction")) {
                ArrayList parsed = UrlActionType.parse((String) params.get("clickAction"));
                List actions = parsed.isEmpty() ? UrlActionType.DEFAULT_CLICK_ACTIONS : parsed;
                config.actions.clear();
                config.actions.addAll(actions);
            } else {
                List actions = UrlActionType.DEFAULT_CLICK_ACTIONS;
                config.actions.clear();
                config.actions.addAll(actions);
            }
            UrlHandler urlHandler = new UrlHandler(config);
            // A collected or absent view context falls back to the application context; only when
            // both are null does the click end without handling.
            if (context == null) {
                context = AppContextProvider.getInstance().getContext();
            }
            if (context == null) {
                ApiResult apiResult = new ApiResult("", "handleClick, context is null, click false");
                callback.onResult(apiResult);
                return;
            }
            urlHandler.handleUrl(context, str);
        }
    }

    /**
     * Reports the final click outcome to the caller's callback; failures and successes both name
     * the resolved URL as originalUrl.
     */
    private static class ClickThroughResultListener implements UrlResultListener {
        public final HashMap resultParams;
        public final ApiResultCallback callback;
        public final String originalUrl;

        public ClickThroughResultListener(HashMap hashMap, ApiResultCallback apiResultCallback, String originalUrl) {
            this.resultParams = hashMap;
            this.callback = apiResultCallback;
            this.originalUrl = originalUrl;
        }

        @Override
        public final void onFallback(String str, UrlActionType urlActionType) {
            // Unlike the special-URL listener, the failure result names the resolved URL rather
            // than the URL the handler reported.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "click url click failed, url = " + str + "  lastFailedUrlAction = " + urlActionType.name());
            ApiResultCallback apiResultCallback = this.callback;
            String str2 = "click failed, lastFailedUrlAction = " + urlActionType.name();
            ApiResult apiResult = new ApiResult(this.originalUrl, str2);
            apiResultCallback.onResult(apiResult);
        }

        @Override
        public final void onHandled(String str, UrlActionType urlActionType) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "click url click success, url = " + str + "  urlAction = " + urlActionType.name());
            Object obj = this.resultParams.get("click_url_redirect_status");
            // RedirectStatusListener puts this status into the same map when resolution runs. With a
            // cached URL or skipped resolution it stays 0.
            int intValue = obj instanceof Integer ? ((Integer) obj).intValue() : 0;
            ApiResultCallback apiResultCallback = this.callback;
            // Both the resolved URL and the URL the handler reports for the successful action are
            // passed on, along with the redirect status.
            ApiResult apiResult = new ApiResult(urlActionType.name(), this.originalUrl, str, intValue);
            apiResultCallback.onResult(apiResult);
        }
    }

    /**
     * Checks whether the resolved URL points at an app store; if it does and inline install is
     * switched on, it may fetch an inline install URL before the click goes on. params is the
     * click params map, so what this step adds reaches UrlHandler.
     */
    private static class StoreUrlCheckCallback implements RedirectCallback {
        public final ClickHandlerApiProvider provider;
        public final HashMap params;
        public final FlowContext flowContext;
        public final RedirectCallback resolveCallback;

        public StoreUrlCheckCallback(ClickHandlerApiProvider provider, HashMap hashMap, FlowContext flowContext, RedirectCallback resolveCallback) {
            this.provider = provider;
            this.params = hashMap;
            this.flowContext = flowContext;
            this.resolveCallback = resolveCallback;
        }

        @Override
        public final void onUrlResolved(String connectUrl) {
            VallaniaLog.AdLogEvent event = VallaniaLog.AdLogEvent.CUSTOM;
            VallaniaLog.log(event, LogMessageBuilder.build("resolveUrlAndCheckInline, onFinished, resolvedUrl = ", connectUrl));
            // An empty resolved URL skips the store check and is handed on unchanged.
            if (!TextUtils.isEmpty(connectUrl)) {
                Uri parse = Uri.parse(connectUrl);
                String scheme = parse.getScheme();
                String host = parse.getHost();
                // A URL counts as a store link when its host is one of the two store hosts (any
                // case), its scheme is "market", or the text begins with a store host and a slash,
                // which catches host-first strings that parse with no host. The inline install
                // switch must also be exactly 1.
                if (("play.google.com".equalsIgnoreCase(host) || "market.android.com".equalsIgnoreCase(host) || "market".equalsIgnoreCase(scheme) || parse.toString().toLowerCase().startsWith("play.google.com/") || parse.toString().toLowerCase().startsWith("market.android.com/")) && SettingManager.INSTANCE.settings.inlineInstallSwitch == 1) {
                    VallaniaLog.log(event, "resolveUrlAndCheckInline, onFinished, market, requestInline start");
                    HashMap params = this.params;
                    InlineInstallContinuation requestCallback = new InlineInstallContinuation(this, connectUrl);
                    Context context = AppContextProvider.getInstance().getContext();
                    String targetPackage;
                    // The target package comes from the ad's bundle, put into the params by
                    // configClickThroughUrl; a missing or non-String value means no inline
                    // request.
                    if (params.get("inline_install_package") instanceof String) {
                        targetPackage = (String) params.get("inline_install_package");
                    } else {
                        targetPackage = "";
                    }
                    // 有目标包名时请求 inline 安装地址，否则直接继续
                    if (!TextUtils.isEmpty(targetPackage) && context != null) {
                        // The request body carries the target package, this app's own package name
                        // and the resolved store URL.
                        RequestParams requestParams = new RequestParams(CommonConstants.getInlineUrl());
                        requestParams.addBody("target_package", targetPackage);
                        requestParams.addBody("caller_package", context.getApplicationContext().getPackageName());
                        requestParams.addBody("click_through", connectUrl);
                        InlineInstallRequest request = new InlineInstallRequest(context, requestParams,
                                new InlineInstallRequestListener(requestCallback));
                        // InlineInstallRequestListener continues the click once the request answers or
                        // fails.
                        Networking.getSettingRequestQueue().add(request);
                        return;
                    }
                    // Without a target package or an application context, the click goes on with
                    // the store URL unchanged.
                    requestCallback.onFinished();
                    return;
                }
            }
            VallaniaLog.log(event, "resolveUrlAndCheckInline, onFinished, not market");
            // Non-store URLs, empty URLs and store URLs with inline install switched off all
            // continue here with the resolved URL as it is.
            resolveCallback.onUrlResolved(connectUrl);
        }
    }

    /**
     * Carries the resolved store URL so the click can go on with it once the inline install step
     * ends without a usable answer.
     */
    private static class InlineInstallContinuation implements EmptyMarker {
        public final StoreUrlCheckCallback outer;
        public final String url;

        public InlineInstallContinuation(StoreUrlCheckCallback outer, String str) {
            this.outer = outer;
            this.url = str;
        }

        /**
         * Continues with the original store URL and adds nothing to the params; a null downstream
         * callback ends the flow without reporting.
         */
        public final void onFinished() {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "resolveUrlAndCheckInline, onFinished, market, requestInline onError");
            RedirectCallback redirectCallback = this.outer.resolveCallback;
            if (redirectCallback != null) {
                redirectCallback.onUrlResolved(this.url);
            }
        }
    }

    /**
     * Stores the redirect status in the click params so ClickThroughResultListener can report it,
     * then continues with the resolved URL.
     */
    private static class RedirectStatusListener implements ResolveListener {
        public final HashMap params;
        public final RedirectCallback callback;

        public RedirectStatusListener(HashMap hashMap, RedirectCallback redirectCallback) {
            this.params = hashMap;
            this.callback = redirectCallback;
        }

        @Override
        public final void onResult(int i, String str) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "resolveUrl, start Resolved Url, success. status = " + i + "   resolvedUrl = " + str + " status = " + i);
            HashMap hashMap = this.params;
            // Stored as a boxed Integer, which is the type both result listeners accept when they
            // read the status back.
            hashMap.put("click_url_redirect_status", i);
            RedirectCallback redirectCallback = this.callback;
            redirectCallback.onUrlResolved(str);
        }
    }

    /**
     * Writes the resolved final URL into the flow context cache that resolveUrlAndCheckInline
     * reads on the next click.
     */
    private static class FinalUrlCacheSaver implements RedirectCallback {
        public final ClickHandlerApiProvider provider;
        public final WeakReference contextRef;

        public FinalUrlCacheSaver(ClickHandlerApiProvider provider, WeakReference weakReference) {
            this.provider = provider;
            this.contextRef = weakReference;
        }

        @Override
        public final void onUrlResolved(String str) {
            // If the flow context has been collected, or the URL is empty, nothing is cached and
            // no error is reported.
            FlowContext flowContext = (FlowContext) contextRef.get();
            try {
                if (flowContext == null) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheUrl, context is null");
                    return;
                }
                if (TextUtils.isEmpty(str)) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheUrl, url is null or empty");
                    return;
                }
                // The expiry is the current time in milliseconds plus this setting, added as is:
                // with a time of 1,000,000 and a setting of 30,000, the entry expires at
                // 1,030,000, so a lookup at 1,020,000 uses it. A setting of zero or below turns
                // caching off.
                long j = SettingManager.INSTANCE.settings.getConfig().clickConfig.cacheUrlExpireTime;
                if (j <= 0) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheUrl, urlFrom302ExpireSecond is less 0, do not cache url");
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis() + j;
                flowContext.put("click_through_final_url", str);
                flowContext.put("click_through_final_url_expire_time", Long.valueOf(currentTimeMillis));
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "saveCacheUrl, save success, url = " + str);
            } catch (Throwable th) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("saveCacheUrl, Throwable = ", th));
            }
        }
    }

    private static class InlineInstallRequestListener implements MaticooRequest.Listener {
        public final EmptyMarker listener;

        public InlineInstallRequestListener(EmptyMarker emptyMarker) {
            this.listener = emptyMarker;
        }

        @Override
        public final void onErrorResponse(VolleyError error) {
            EmptyMarker emptyMarker = this.listener;
            if (emptyMarker != null) {
                emptyMarker.onFinished();
            }
        }

        @Override
        public final void onSuccessResponse(Object obj) {
            InlineInstallResponse response = (InlineInstallResponse) obj;
            // A null response or empty URL is treated like an error: the code skips to onFinished
            // at the end and continues with the store URL.
            if (response != null && !TextUtils.isEmpty(response.url)) {
                String connectUrl = response.url;
                // StoreUrlCheckCallback builds this listener with an InlineInstallContinuation, and
                // this cast relies on that. Any other EmptyMarker would throw ClassCastException here.
                InlineInstallContinuation requestCallback = (InlineInstallContinuation) this.listener;
                VallaniaLog.AdLogEvent adLogEvent = VallaniaLog.AdLogEvent.CUSTOM;
                VallaniaLog.log(adLogEvent, LogMessageBuilder.build("resolveUrlAndCheckInline, onFinished, market, requestInline finished, url = ", connectUrl));
                FlowContext flowContext = requestCallback.outer.flowContext;
                // 缓存 inline 安装地址
                try {
                    if (flowContext == null) {
                        VallaniaLog.log(adLogEvent, "saveCacheInlineInstallUrl, context is null");
                    } else if (TextUtils.isEmpty(connectUrl)) {
                        VallaniaLog.log(adLogEvent, "saveCacheInlineInstallUrl, url is null or empty");
                    } else {
                        // Uses the same expiry setting as the final-URL cache, so both cached URLs
                        // live equally long; zero or below means the inline URL is not cached,
                        // though it is still used for this click.
                        long j = SettingManager.INSTANCE.settings.getConfig().clickConfig.cacheUrlExpireTime;
                        if (j <= 0) {
                            VallaniaLog.log(adLogEvent, "saveCacheInlineInstallUrl, urlFrom302ExpireSecond is less 0, do not cache url");
                        } else {
                            long currentTimeMillis = System.currentTimeMillis() + j;
                            flowContext.put("click_inline_install_url", connectUrl);
                            flowContext.put("click_inline_install_url_expire_time", Long.valueOf(currentTimeMillis));
                            VallaniaLog.log(adLogEvent, "saveCacheInlineInstallUrl, save success, url = " + connectUrl);
                        }
                    }
                } catch (Throwable th) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("saveCacheInlineInstallUrl, Throwable = ", th));
                }
                // The inline URL goes into the click params map, which ClickThroughActionCallback
                // hands to UrlHandler as config.params.
                requestCallback.outer.params.put("clickInlineInstall", connectUrl);
                RedirectCallback redirectCallback = requestCallback.outer.resolveCallback;
                // The click continues with the resolved store URL, not the inline URL; the inline
                // URL reaches UrlHandler only through the params map.
                redirectCallback.onUrlResolved(requestCallback.url);
                return;
            }
            this.listener.onFinished();
        }
    }
}
