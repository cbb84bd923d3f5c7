/*
 * Immutable snapshot of one HTTP call's outcome and phase durations, filled by
 * `TimingEventListener.buildTiming` and passed to a TimingCallback. The nested Builder collects
 * values through chained setters. `build()` hands the builder to the private constructor, which
 * copies every field out through the builder's package-private static getters. Values never set
 * keep the builder defaults: 0 for durations, false for success, null for strings and -1 for the
 * status code.
 */
package network.timing;

public class RequestTiming {
    // 请求标识
    public final String url;
    /**
     * Taken from the request the call was created with, as returned by `call.request()`.
     */
    public final String method;

    // 状态
    public final boolean success;
    /**
     * The listener sets success true only for a 2xx status on a call that reached `callEnd`; a
     * status of -1 means response headers never arrived.
     */
    public final int httpStatusCode;

    // 各阶段耗时（毫秒）
    public final long queueDuration;
    /**
     * Each duration is the difference between two recorded events, truncated to whole
     * milliseconds, and 0 when either event is missing or out of order. A reused connection, for
     * example, leaves dns, tcp, tls and connect at 0.
     */
    public final long dnsDuration;
    /**
     * Runs from connectStart to secureConnectStart, so for HTTPS it excludes the TLS handshake,
     * and for plain HTTP it is 0 because secureConnectStart never fires.
     */
    public final long tcpDuration;
    public final long tlsDuration;
    /**
     * Spans connectStart to connectEnd, covering both the TCP and TLS steps.
     */
    public final long connectDuration;

    /**
     * Measured from callStart rather than requestHeadersStart, so it includes queueing, DNS and
     * connect time. It ends at requestHeadersEnd for GET and at requestBodyEnd otherwise, which
     * gives 0 for a non-GET request without a body.
     */
    public final long requestDuration;

    /**
     * Starts at connectEnd, so it includes sending the request, and it is 0 on a reused
     * connection.
     */
    public final long ttfbDuration;
    public final long headerDuration;
    /**
     * Gap between the end of the response headers and the start of reading the body.
     */
    public final long waitForBodyDuration;
    public final long bodyDuration;

    /**
     * From callStart to callEnd on success, or to callFailed on failure.
     */
    public final long totalDuration;

    // 附加信息
    public final String failReason;
    /**
     * failReason is null after `callEnd` and the IOException's `toString()` after `callFailed`.
     * The ab fields hold response header values: "unset" if headers never arrived, and null if the
     * header was absent.
     */
    public final String abTag;
    public final String abFlowDomain;

    /**
     * Values are copied when the instance is built, so later setter calls on the same builder do
     * not change an instance already built.
     */
    private RequestTiming(Builder builder) {
        this.url = Builder.getUrl(builder);
        this.method = Builder.getMethod(builder);
        this.success = Builder.getSuccess(builder);
        this.httpStatusCode = Builder.getHttpStatusCode(builder);

        this.queueDuration = Builder.getQueueDuration(builder);
        this.dnsDuration = Builder.getDnsDuration(builder);
        this.tcpDuration = Builder.getTcpDuration(builder);
        this.tlsDuration = Builder.getTlsDuration(builder);
        this.requestDuration = Builder.getRequestDuration(builder);

        this.connectDuration = Builder.getConnectDuration(builder);
        this.ttfbDuration = Builder.getTtfbDuration(builder);
        this.headerDuration = Builder.getHeaderDuration(builder);
        this.waitForBodyDuration = Builder.getWaitForBodyDuration(builder);
        this.bodyDuration = Builder.getBodyDuration(builder);

        this.totalDuration = Builder.getTotalDuration(builder);

        this.failReason = Builder.getFailReason(builder);
        this.abTag = Builder.getAbTag(builder);
        this.abFlowDomain = Builder.getAbFlowDomain(builder);
    }

    public static class Builder {
        private String url;
        private String method;
        private boolean success;
        /**
         * -1 marks "no status received", so a timing built without `setHttpStatusCode` never looks
         * like a real response code.
         */
        private int httpStatusCode = -1;
        private long queueDuration;
        private long dnsDuration;
        private long tcpDuration;
        private long tlsDuration;
        private long connectDuration;

        private long requestDuration;

        private long ttfbDuration;
        private long headerDuration;
        private long waitForBodyDuration;
        private long bodyDuration;
        private long totalDuration;
        private String failReason;
        private String abTag;
        private String abFlowDomain;


        /**
         * These static accessors are read by the RequestTiming constructor; each returns one
         * builder field unchanged.
         */
        static long getConnectDuration(Builder builder) {
            return builder.connectDuration;
        }

        static long getDnsDuration(Builder builder) {
            return builder.dnsDuration;
        }

        static String getFailReason(Builder builder) {
            return builder.failReason;
        }

        static long getHeaderDuration(Builder builder) {
            return builder.headerDuration;
        }

        static int getHttpStatusCode(Builder builder) {
            return builder.httpStatusCode;
        }

        static boolean getSuccess(Builder builder) {
            return builder.success;
        }

        static String getMethod(Builder builder) {
            return builder.method;
        }

        static String getAbFlowDomain(Builder builder) {
            return builder.abFlowDomain;
        }

        static String getAbTag(Builder builder) {
            return builder.abTag;
        }

        static long getRequestDuration(Builder builder) {
            return builder.requestDuration;
        }

        static long getBodyDuration(Builder builder) {
            return builder.bodyDuration;
        }

        static long getTcpDuration(Builder builder) {
            return builder.tcpDuration;
        }

        static long getTlsDuration(Builder builder) {
            return builder.tlsDuration;
        }

        static long getTotalDuration(Builder builder) {
            return builder.totalDuration;
        }

        static long getTtfbDuration(Builder builder) {
            return builder.ttfbDuration;
        }

        static String getUrl(Builder builder) {
            return builder.url;
        }

        static long getQueueDuration(Builder builder) {
            return builder.queueDuration;
        }

        static long getWaitForBodyDuration(Builder builder) {
            return builder.waitForBodyDuration;
        }

        /**
         * Accepts null, which the listener passes when the response lacked the header.
         */
        public Builder setAbTag(String abTag) {
            this.abTag = abTag;
            return this;
        }

        public Builder setRequestDuration(long requestDuration) {
            this.requestDuration = requestDuration;
            return this;
        }

        public Builder setBodyDuration(long bodyDuration) {
            this.bodyDuration = bodyDuration;
            return this;
        }

        public Builder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public Builder setTcpDuration(long tcpDuration) {
            this.tcpDuration = tcpDuration;
            return this;
        }

        public Builder setTlsDuration(long tlsDuration) {
            this.tlsDuration = tlsDuration;
            return this;
        }

        public Builder setTotalDuration(long totalDuration) {
            this.totalDuration = totalDuration;
            return this;
        }

        public Builder setTtfbDuration(long ttfbDuration) {
            this.ttfbDuration = ttfbDuration;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setQueueDuration(long queueDuration) {
            this.queueDuration = queueDuration;
            return this;
        }

        public Builder setWaitForBodyDuration(long waitForBodyDuration) {
            this.waitForBodyDuration = waitForBodyDuration;
            return this;
        }

        /**
         * Each call returns a fresh instance holding the builder's current values; the builder can
         * keep being changed afterwards without affecting it.
         */
        public RequestTiming build() {
            return new RequestTiming(this);
        }

        public Builder setConnectDuration(long connectDuration) {
            this.connectDuration = connectDuration;
            return this;
        }

        public Builder setDnsDuration(long dnsDuration) {
            this.dnsDuration = dnsDuration;
            return this;
        }

        /**
         * Stored without checks; the reporting callback later maps null or empty to "void".
         */
        public Builder setFailReason(String failReason) {
            this.failReason = failReason;
            return this;
        }

        public Builder setHeaderDuration(long headerDuration) {
            this.headerDuration = headerDuration;
            return this;
        }

        /**
         * The listener passes -1 when no headers arrived, matching the default.
         */
        public Builder setHttpStatusCode(int httpStatusCode) {
            this.httpStatusCode = httpStatusCode;
            return this;
        }


        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }


        public Builder setAbFlowDomain(String abFlowDomain) {
            this.abFlowDomain = abFlowDomain;
            return this;
        }

    }
}
