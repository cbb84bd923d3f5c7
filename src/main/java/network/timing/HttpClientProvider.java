/*
 * Builds OkHttp clients for remote config requests that log their traffic and report timing for
 * each call. `client()` lazily creates one shared base client. `buildClient` derives a new client
 * from it for each AdConfigRequest, setting the log level, retry flag, timeouts and an event
 * listener factory from `createListenerFactory`. That factory's callback turns each finished
 * call's RequestTiming into a Bundle of string values and hands it to
 * `AdEventReporter.reportConfigCost`.
 */
package network.timing;

import android.os.Bundle;
import android.text.TextUtils;

import ads.core.AdConfigRepository;
import ads.core.AdEventReporter;
import ads.util.CosmosLog;

import app.adconfig.AdConfigRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientProvider {
    /**
     * Base client reused by every `buildClient` call; building from it with `newBuilder` lets
     * derived clients share its connection pool and dispatcher while changing only their own
     * settings.
     */
    private static OkHttpClient sharedClient;

    public static OkHttpClient client() {
        if (sharedClient != null) return sharedClient;
        sharedClient = new OkHttpClient.Builder().build();
        return sharedClient;
    }

    /**
     * `str` is written under request_timing and `rcinfo` under request_trace_id; `buildClient`
     * passes the request's source and request id. Every call made by a client built with this
     * factory reports through this one callback.
     */
    public static TimingEventListener.Factory createListenerFactory(String str, String rcinfo) {
        TimingCallback timingCallback = load2 -> {
            final Bundle bundle = new Bundle();

            bundle.putString("request_timing", str);

            if (load2.success) {
                bundle.putString("status", "success");
                bundle.putString("fail_reason", "void");
            } else {
                bundle.putString("status", "fail");
                // A null or empty reason is reported as "void", the same value the success branch
                // uses, so a normally completed non-2xx call also shows "void".
                bundle.putString("fail_reason", TextUtils.isEmpty(load2.failReason) ? "void" : load2.failReason);
            }

            // The status is -1 when no response headers were received for the call.
            bundle.putString("http_status_code", String.valueOf(load2.httpStatusCode));
            // These values are "unset" when response headers never arrived, and null when the
            // response lacked the header.
            bundle.putString("mo_ab_tag", load2.abTag);
            bundle.putString("mo_ab_flowdomain", load2.abFlowDomain);

            // Durations are whole milliseconds and 0 for any phase that was skipped or not
            // reached; queueDuration, url and method are not put in the bundle.
            bundle.putString("total_duration_ms", String.valueOf(load2.totalDuration));
            bundle.putString("dns_duration", String.valueOf(load2.dnsDuration));
            bundle.putString("tcp_duration", String.valueOf(load2.tcpDuration));
            bundle.putString("tls_duration", String.valueOf(load2.tlsDuration));
            bundle.putString("ttfb_duration", String.valueOf(load2.ttfbDuration));
            bundle.putString("connect_duration", String.valueOf(load2.connectDuration));
            bundle.putString("request_duration", String.valueOf(load2.requestDuration));
            bundle.putString("header_duration", String.valueOf(load2.headerDuration));
            bundle.putString("wfb_duration", String.valueOf(load2.waitForBodyDuration));
            bundle.putString("body_duration", String.valueOf(load2.bodyDuration));
            bundle.putString("request_trace_id", rcinfo);
            // Read from the repository when the report is built, after the call finished, not when
            // the request was sent.
            bundle.putString("last_response_trace_id", AdConfigRepository.getInstance().getResponseTraceId());

            AdEventReporter.reportConfigCost(bundle);
        };

        return new TimingEventListener.Factory(timingCallback);
    }

    public static OkHttpClient buildClient(AdConfigRequest request) {
        OkHttpClient client = client();
        OkHttpClient.Builder builder = client.newBuilder();

        // A new interceptor is made for each built client, so the level chosen below affects only
        // this client.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
            CosmosLog.logInfo("ADSDK_HTTPUtils", "getRemoteConfig: " + message); // 回调打印日志
        });

        // 设置请求响应的日志打印等级
        if (request.isForceRefresh()) {
            // Full request and response bodies are logged only for forced refreshes; otherwise the
            // interceptor logs nothing.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        // Retry on connection failure follows `request.isEnabled()`. The factory is set on each
        // built client, so each call gets its own TimingEventListener.
        builder.retryOnConnectionFailure(request.isEnabled())
                .addInterceptor(logging)
                .eventListenerFactory(createListenerFactory(request.getSource(), request.getRequestId()));

        // timeoutMillis 大于零时只设置整个调用的超时 callTimeout，否则分别设置连接、读取、写入超时
        if (request.getTimeoutMillis() <= 0) {
            // 连接超时时间
            long connectTimeout = client.connectTimeoutMillis();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // 读取超时时间
            long readTimeout = client.readTimeoutMillis();
            // 写入超时时间
            long writeTimeout = client.writeTimeoutMillis();
            // These values are read from the shared client, so the derived client keeps the
            // connect, read and write timeouts it already inherited, and no call timeout is set.
            builder.connectTimeout(connectTimeout, timeUnit).readTimeout(readTimeout, timeUnit)
                    .writeTimeout(writeTimeout, timeUnit);
        } else {
            // With 3000, for example, the whole call, including DNS, connect, writing, reading and
            // redirects, must finish within 3 seconds; per-phase timeouts stay as inherited.
            builder.callTimeout(request.getTimeoutMillis(), TimeUnit.MILLISECONDS);
        }
        // 最后构建出 httpClient
        return builder.build();
    }

}
