/*
 * Follows HTTP redirects one hop at a time on a TaskExecutor task. It stops when a stop rule
 * matches, the hop budget runs out or a timeout fires, and then posts a status code and URL to a
 * ResolveListener on the main thread. A delayed main-thread task enforces the timeout and shares
 * the volatile fields with the worker; callbackSent lets only the first posted result reach the
 * listener. The optional RedirectCallback also receives any non-empty final URL. Codes: 0 or 1
 * from the URL-type rule, 2 for a whitelisted host, 3 when no next URL exists, -1 on timeout, -2
 * when hops run out or resolution fails.
 */
package com.vallania.sdk.base.common;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vallania.sdk.ads.banner.AdLogFormatter;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.common.setting.SettingsManager;
import com.vallania.sdk.base.network.volley.v_2;
import com.vallania.sdk.okhttp3.OkHttpClient;
import com.vallania.sdk.okhttp3.RealCall;
import com.vallania.sdk.okhttp3.Request;
import com.vallania.sdk.okhttp3.Response;
import com.vallania.sdk.okhttp3.c0;
import com.vallania.sdk.okhttp3.y_2;
import com.vallania.sdk.okhttp3.internal.d_2;
import com.vallania.sdk.okhttp3.internal.connection.Transmitter;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * UrlRedirectResolver
 * 跟随重定向解析最终 url，结束或超时后回调 ResolveListener
 */
public final class UrlRedirectResolver {

    /**
     * The timeout task and every listener result are posted here, so the listener calls and the
     * callbackSent check all run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * With 0 or less the loop never runs, so followRedirects returns null with code -2.
     */
    public final int maxRedirects;
    /**
     * With 0 or less no timeout task is posted, and resolution waits only on the network calls.
     */
    public final long redirectTimeoutMs;

    public final ResolveListener listener;
    /**
     * Set by followRedirects or the timeout task and read when the posted result runs, not when it
     * is posted; it starts at 0.
     */
    public volatile int resultCode;
    /**
     * Set when a hop produces no next URL (code 3); it only decides which log message is written.
     */
    public volatile boolean redirectEnded = false;
    /**
     * Set by the timeout task. The loop checks it before each request, and resolve skips its own
     * notify when it is set.
     */
    public volatile boolean timedOut = false;
    /**
     * Reset at the start of resolve and set on the main thread by the first posted result, so any
     * later result is dropped.
     */
    public volatile boolean callbackSent = false;
    /**
     * Holds the last URL reached. The timeout and exception paths report it as a partial result.
     */
    public volatile String currentUrl = null;

    /**
     * Assigned by resolveUrl after construction and before the task is handed to TaskExecutor.
     */
    public RedirectCallback callback; // 外部 callback


    public UrlRedirectResolver(int maxRedirects, long timeoutMs, ResolveListener listener) {
        this.listener = listener;
        this.maxRedirects = maxRedirects;
        this.redirectTimeoutMs = timeoutMs;
    }

    // 核心解析方法（对外统一入口）
    public static void resolveUrl(String originalUrl, int maxRedirect, long timeoutMs, ResolveListener listener, RedirectCallback callback) {
        // 构造 UrlResolver 实例
        UrlRedirectResolver resolver = new UrlRedirectResolver(maxRedirect, timeoutMs, listener);

        // 设置 callback（如果需要）
        resolver.callback = callback;

        // 执行解析任务
        TaskExecutor.execute(() -> resolver.resolve(originalUrl));
    }


    /**
     * Runs on the calling thread: it arms the timeout, follows redirects, cancels the timeout and
     * then notifies. Even if the timeout and this method both post a result, callbackSent keeps
     * the listener to a single call.
     */
    public final void resolve(final String originalUrl) {
        try {
            callbackSent = false;

            currentUrl = originalUrl;

            final Runnable redictTimeoutTask = () -> {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], Redirect Timeout, current url = " + currentUrl);
                timedOut = true;
                resultCode = -1;
                notifyResult(currentUrl);
            };

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], start Task for resolving url"
                    + ", mRedirectTimeOut = " + redirectTimeoutMs + "  urlString = " + originalUrl);

            if (redirectTimeoutMs > 0) {
                // Because the timeout runs on the main looper, it can fire while followRedirects
                // is still blocked in a network call.
                mainHandler.postDelayed(redictTimeoutTask, redirectTimeoutMs);
            }

            String newUrl = followRedirects(originalUrl);
            // Cancels the pending timeout. If the timeout has already run, timedOut is set and the
            // return below prevents a second notify.
            mainHandler.removeCallbacks(redictTimeoutTask);

            if (TextUtils.isEmpty(newUrl)) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], Task for resolving url failed");
            } else {
                if (redirectEnded) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], redict finished");
                } else {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], redict end early");
                }

                // The external callback receives only non-empty results, and it receives them on
                // this worker thread rather than the main thread.
                if (callback != null) {
                    callback.onUrlResolved(newUrl);  // 回调给外部处理
                }

            }

            if (timedOut) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], Redirect Timeouted, return");
                return;
            }

            // 正常流程也要回调
            notifyResult(currentUrl);

        } catch (Exception e) {
            // On any exception the listener still gets an answer, with the current URL and
            // whatever resultCode was last set.
            notifyResult(currentUrl); // fallback 到当前 url
        }
    }

    /**
     * Posts instead of calling directly, so the listener runs on the main thread and callbackSent
     * is read and written on one thread only.
     */
    public final void notifyResult(String url) {
        mainHandler.post(() -> {
            if (!callbackSent) {
                callbackSent = true;
                if (listener != null) {
                    listener.onResult(resultCode, url);
                }
            }
        });
    }

    /**
     * Walks at most maxRedirects hops. Each hop first applies the redirectMode rule: mode 1 stops
     * at a URL matching OPEN_NATIVE_BROWSER (code 0), and any other mode stops at one that does
     * not match (code 1). After that, a whitelisted host stops the walk (code 2), a timeout
     * returns null, and a hop with no next URL stops it (code 3). Example: with maxRedirects 3 and
     * three 302s in a row, the loop ends and returns null with code -2.
     */
    public final String followRedirects(String urlString) {
        final SettingsManager settingsManager = SettingManager.instance;

        // The whitelist and mode are read once per call, so a settings change mid-resolution
        // applies only to the next call.
        List<String> hostWhiteList = settingsManager.settings.getConfig().getInstantFallHostWhiteList();
        int whiteHost = settingsManager.settings.redirectMode;
        try {
            final boolean original_v2 = 1 == whiteHost;
            currentUrl = urlString;
            // The loop also ends when currentUrl becomes empty. Each hop writes the volatile
            // currentUrl, so the timeout task reports the latest URL.
            for (int i = 0; !TextUtils.isEmpty(currentUrl) && i < maxRedirects; i++) {
                if (original_v2) {
                    if (UrlActionType.OPEN_NATIVE_BROWSER.matches(Uri.parse(currentUrl))) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], old, http url, return");
                        resultCode = 0;
                        return currentUrl;
                    }
                } else {
                    if (!UrlActionType.OPEN_NATIVE_BROWSER.matches(Uri.parse(currentUrl))) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], new, not http url, return");
                        resultCode = 1;
                        return currentUrl;
                    }
                }
                if (hostWhiteList.contains(Uri.parse(currentUrl).getHost())) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], current url not need redict, return");
                    resultCode = 2;
                    return currentUrl;
                }

                // Checked only between hops, so a request that is already running is not
                // interrupted.
                if (timedOut) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], timeout, stop continue redirect");
                    return null;
                }

                try {
                    String nextUrl = fetchRedirectLocation(currentUrl);

                    if (TextUtils.isEmpty(nextUrl)) {
                        redirectEnded = true;
                        resultCode = 3;
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], redict finished, return current = " + currentUrl);
                        return currentUrl;  // 返回当前最终
                    } else {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], redict next, url = " + nextUrl);
                        currentUrl = nextUrl;   // 更新当前 URL 继续下一跳
                    }

                } catch (Exception e) {
                    // A failed hop, such as a 404 or an I/O error, uses up one iteration, and the
                    // next iteration retries the same currentUrl.
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], Redirect step failed: " + e.getMessage());
                }
            }

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, AdLogFormatter.format("[UrlResolutionTask], request ex=", e));
        }

        // Reached when the hops run out or an exception escapes the loop.
        resultCode = -2;
        return null;
    }

    /**
     * Builds a new client for each call, sends one request and maps the status. A 2xx returns an
     * empty string, meaning no further hop; a 3xx returns the value looked up under "Location";
     * any other status throws. Three values from the network timeout config are applied in
     * milliseconds.
     */
    public static String fetchRedirectLocation(String url) throws Exception {
        y_2 builder = new y_2();
        builder.s = false;
        builder.r = false;

        v_2 timeoutConfig = SettingManager.instance.settings.getConfig().networkConfig.timeoutConfig;
        builder.u = d_2.a(timeoutConfig.a, TimeUnit.MILLISECONDS);
        builder.v = d_2.a(timeoutConfig.b, TimeUnit.MILLISECONDS);
        builder.w = d_2.a(timeoutConfig.c, TimeUnit.MILLISECONDS);

        Request httpRequest = new c0().a(url).a();

        OkHttpClient httpClient = new OkHttpClient(builder);

        RealCall httpCall = new RealCall(httpClient, httpRequest);
        httpCall.b = new Transmitter(httpClient, httpCall);

        // The try-with-resources block closes the response on every path, including when the error
        // is thrown.
        try (Response response = httpCall.a()) {
            int code = response.c;
            // Example: 200 ends the chain, 302 continues with its Location value, and 404 throws,
            // so the caller's catch uses up that hop.
            if (code >= 200 && code < 300) {
                return "";
            } else if (code >= 300 && code < 400) {
                return response.b("Location");
            } else {
                throw new Exception("HTTP Error: " + code);
            }
        }
    }
}
