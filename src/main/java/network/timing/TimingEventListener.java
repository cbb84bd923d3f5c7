/*
 * Records `System.nanoTime()` for each OkHttp event of one call, and when the call ends or fails
 * turns the gaps between those times into a RequestTiming for a TimingCallback. `Factory.create`
 * makes a new listener per call, so the timestamp and header maps belong to that call alone. Each
 * event override stores its time under its own name through `recordTimestamp`;
 * `responseHeadersEnd` also keeps two response headers and the status code. `callEnd` and
 * `callFailed` call `buildTiming`, which reads the maps through `durationBetween` and `getHeader`.
 */
package network.timing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.util.CosmosLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class TimingEventListener extends EventListener {
    /**
     * Starts at 1 and is shared by all listeners, so the log lines of concurrent calls can be told
     * apart by callId.
     */
    private static final AtomicLong callCounter = new AtomicLong(1);
    private final long callId;
    /**
     * Maps event name to its nanoTime value, and a repeated event overwrites the earlier time. The
     * status code is also stored here under http_status_code.
     */
    private final Map<String, Long> timestamps = new HashMap<>();
    /**
     * Holds the two response header values kept by `responseHeadersEnd`.
     */
    private final Map<String, String> headers = new HashMap<>();


    /**
     * The call's request, used for url and method in the report.
     */
    private final @NonNull Request request;

    private final @Nullable TimingCallback callback;


    /**
     * `success` is true only when called from `callEnd`; the call also needs a 2xx status to count
     * as successful. A 404 that completes normally gives success false with a null failReason.
     */
    private RequestTiming buildTiming(boolean success, @Nullable String failReason) {

        // The status code is stored as a long in the timestamp map and narrowed back to int here;
        // it is -1 if `responseHeadersEnd` never ran.
        int httpStatus = (int) timestamps.getOrDefault("http_status_code", -1L).longValue();
        boolean realSuccess = httpStatus >= 200 && httpStatus < 300 && success;
        // The ab values go through `getHeader`, so they read "unset" when no response headers were
        // received. The end event for totalDuration is chosen by the `success` argument, not by
        // realSuccess.
        return new RequestTiming.Builder()
                .setUrl(request.url().toString())
                .setMethod(request.method())
                .setSuccess(realSuccess)
                .setHttpStatusCode(httpStatus)
                .setFailReason(failReason)
                // 业务字段
                .setAbTag(getHeader("mo-ab-tag"))
                .setAbFlowDomain(getHeader("mo-ab-flowdomain"))
                // 分阶段耗时
                .setDnsDuration(durationBetween("dnsStart", "dnsEnd"))
                .setQueueDuration(durationBetween("callStart", "connectStart"))
                .setTcpDuration(durationBetween("connectStart", "secureConnectStart"))
                .setTlsDuration(durationBetween("secureConnectStart", "secureConnectEnd"))
                .setConnectDuration(durationBetween("connectStart", "connectEnd"))
                .setRequestDuration("GET".equalsIgnoreCase(request.method()) ?
                        durationBetween("callStart", "requestHeadersEnd") :
                        durationBetween("callStart", "requestBodyEnd"))
                .setTtfbDuration(durationBetween("connectEnd", "responseHeadersStart"))
                .setHeaderDuration(durationBetween("responseHeadersStart", "responseHeadersEnd"))
                .setWaitForBodyDuration(durationBetween("responseHeadersEnd", "responseBodyStart"))
                .setBodyDuration(durationBetween("responseBodyStart", "responseBodyEnd"))
                .setTotalDuration(durationBetween("callStart", success ? "callEnd" : "callFailed"))
                .build();
    }

    // 任一时间点缺失（例如复用连接时没有 connectEnd）时返回 0
    private long durationBetween(String startKey, String endKey) {
        // A missing end reads as 0 and so falls below any recorded start; a missing start reads as
        // 0 and fails the `start <= 0` check. Example: a start of 1,000,000 ns and an end of
        // 3,600,000 ns give 2,600,000 ns, truncated to 2 ms.
        long end = timestamps.getOrDefault(endKey, 0L);
        long start = timestamps.getOrDefault(startKey, 0L);
        if (end < start || start <= 0) return 0;
        return nanosToMillis(end - start);
    }

    /**
     * Overwrites any earlier time under the same tag, then logs the offset from callStart in
     * milliseconds with microsecond precision. For example, 1,234,567 ns after callStart becomes
     * 1234 µs and prints as 1.234 ms; for callStart itself the offset is 0.
     */
    private void recordTimestamp(String tag) {
        timestamps.put(tag, System.nanoTime());
        CosmosLog.logInfo("HttpTimingLogger", String.format(
                "[%d] %-25s: %.3f ms",
                callId,
                tag,
                TimeUnit.NANOSECONDS.toMicros(timestamps.get(tag) - timestamps.getOrDefault("callStart", 0L)) / 1000.0
        ));
    }

    /**
     * Stores null when the response lacked the header, and HashMap keeps that null, so `getHeader`
     * then returns null rather than "unset".
     */
    private void putHeader(String key, String value) {
        headers.put(key, value);
    }

    private long nanosToMillis(long nanos) {
        return TimeUnit.NANOSECONDS.toMillis(nanos);
    }

    /**
     * Returns "unset" only when `responseHeadersEnd` never ran for this call.
     */
    public String getHeader(String key) {
        return headers.getOrDefault(key, "unset");
    }

    ///////////////////////////////////////////////// Overrides ///////////////////////////////////////////////////////////////////////

    @Override
    public void callStart(@NonNull Call call) {
        recordTimestamp("callStart");
    }

    @Override
    public void connectStart(@NonNull Call call,
                             @NonNull InetSocketAddress inetSocketAddress,
                             @NonNull Proxy proxy) {
        recordTimestamp("connectStart");
    }

    @Override
    public void dnsStart(@NonNull Call call,
                         @NonNull String domainName) {
        recordTimestamp("dnsStart");
    }

    @Override
    public void dnsEnd(@NonNull Call call,
                       @NonNull String domainName,
                       @NonNull List<InetAddress> inetAddressList) {
        recordTimestamp("dnsEnd");
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        recordTimestamp("secureConnectStart");
    }

    @Override
    public void secureConnectEnd(@NonNull Call call,
                                 @Nullable Handshake handshake) {
        recordTimestamp("secureConnectEnd");
    }

    @Override
    public void connectEnd(@NonNull Call call,
                           @NonNull InetSocketAddress inetSocketAddress,
                           @NonNull Proxy proxy,
                           @Nullable Protocol protocol) {
        recordTimestamp("connectEnd");
    }

    @Override
    public void connectFailed(@NonNull Call call,
                              @NonNull InetSocketAddress inetSocketAddress,
                              @NonNull Proxy proxy,
                              @Nullable Protocol protocol,
                              @NonNull IOException ioe) {
        recordTimestamp("connectFailed");
    }

    @Override
    public void connectionAcquired(@NonNull Call call,
                                   @NonNull Connection connection) {
        recordTimestamp("connectionAcquired");
    }

    @Override
    public void connectionReleased(@NonNull Call call,
                                   @NonNull Connection connection) {
        recordTimestamp("connectionReleased");
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        recordTimestamp("requestHeadersStart");
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call,
                                  @NonNull Request request) {
        recordTimestamp("requestHeadersEnd");
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        recordTimestamp("requestBodyStart");
    }

    @Override
    public void requestBodyEnd(@NonNull Call call,
                               long byteCount) {
        recordTimestamp("requestBodyEnd");
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        recordTimestamp("responseHeadersStart");
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call,
                                   @NonNull Response response) {
        recordTimestamp("responseHeadersEnd");

        Headers headers = response.headers();
        String abTag = headers.get("mo-ab-tag");
        String abFlow = headers.get("mo-ab-flowdomain");

        putHeader("mo-ab-tag", abTag);
        putHeader("mo-ab-flowdomain", abFlow);

        // Stored in the timestamp map as a long even though it is not a time; only `buildTiming`
        // reads it back.
        timestamps.put("http_status_code", (long) response.code());
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        recordTimestamp("responseBodyStart");
    }

    @Override
    public void responseBodyEnd(@NonNull Call call,
                                long byteCount) {
        recordTimestamp("responseBodyEnd");
    }

    @Override
    public void callEnd(@NonNull Call call) {
        recordTimestamp("callEnd");
        // Timing is built and delivered only when a callback was given; the timestamps are logged
        // either way.
        if (callback != null) {
            RequestTiming requestTiming = buildTiming(true, null);
            callback.onTimingReady(requestTiming);
        }
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        recordTimestamp("callFailed");
        if (callback != null) {
            // A call that fails after its response headers keeps its real status code, but success
            // is false; the reason holds the exception's class name and message.
            RequestTiming requestTiming = buildTiming(false, ioe.toString());
            callback.onTimingReady(requestTiming);
        }
    }

    /**
     * Captures the request when the listener is created, before any event, so `buildTiming` has
     * url and method even if the call fails early.
     */
    private TimingEventListener(@Nullable TimingCallback callback, @NonNull Call call) {
        this.callback = callback;
        this.request = call.request();
        this.callId = callCounter.getAndIncrement();
    }

    ///////////////////////////////////////////////// Factory ///////////////////////////////////////////////////////////////////////

    public static class Factory implements EventListener.Factory {
        /**
         * Every listener made by one factory shares this callback; with null, calls are only
         * logged.
         */
        private final @Nullable TimingCallback callback;

        public Factory(@Nullable TimingCallback callback) {
            this.callback = callback;
        }

        @NonNull
        @Override
        public EventListener create(@NonNull Call call) {
            // OkHttp calls this once per call, giving each call fresh maps and the next callId.
            return new TimingEventListener(callback, call);
        }
    }

}
