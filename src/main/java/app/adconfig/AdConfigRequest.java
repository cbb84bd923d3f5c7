/*
 * Immutable description of one config fetch, built through AdConfigRequestBuilder and handed to a
 * remote processor via attach. The builder collects values through chained setters. build then
 * copies them into final fields through the builder's static accessors, so changing the builder
 * afterwards does not alter a request already built.
 */
package app.adconfig;

import com.minovex.adsdk.core.config.remote.AdConfigLoader;

public class AdConfigRequest {

    private final int timeoutMillis;
    /**
     * The builder has no setter for retryCount, pollIntervalMillis, cacheTtlMillis or enabled, so
     * each request built here holds 0 for the three counts and false for enabled.
     */
    private final int retryCount;
    private final int pollIntervalMillis;
    private final int cacheTtlMillis;
    private final boolean enabled;
    private final String scene;
    private final boolean forceRefresh;
    private final String source;
    private final AdConfigLoader.ConfigType configType;
    private final String requestId;

    public AdConfigLoader.ConfigType getConfigType() {
        return configType;
    }

    public int getCacheTtlMillis() {
        return cacheTtlMillis;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * A null scene comes back as the empty string, as in the startup request, which never sets
     * one. The other getters return their fields unchanged, so source and requestId are null if
     * never set.
     */
    public String getScene() {
        return scene == null ? "" : scene;
    }

    public String getSource() {
        return source;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getPollIntervalMillis() {
        return pollIntervalMillis;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public boolean isEnabled() {
        return enabled;
    }


    /**
     * Private, so build is the only way to create a request; it reads each builder field once
     * through the static accessors.
     */
    private AdConfigRequest(AdConfigRequestBuilder builder) {
        timeoutMillis = AdConfigRequestBuilder.timeoutOf(builder);
        retryCount = AdConfigRequestBuilder.retryCountOf(builder);
        pollIntervalMillis = AdConfigRequestBuilder.pollIntervalOf(builder);
        cacheTtlMillis = AdConfigRequestBuilder.cacheTtlOf(builder);
        enabled = AdConfigRequestBuilder.enabledOf(builder);
        scene = AdConfigRequestBuilder.sceneOf(builder);
        forceRefresh = AdConfigRequestBuilder.forceRefreshOf(builder);
        source = AdConfigRequestBuilder.sourceOf(builder);
        configType = AdConfigRequestBuilder.configTypeOf(builder);
        requestId = AdConfigRequestBuilder.requestIdOf(builder);

    }

    /**
     * Setters return this so calls can chain, and unset fields keep Java defaults (0, false,
     * null). One builder may call build several times, and each call snapshots its current values.
     */
    public static class AdConfigRequestBuilder {

        private int     timeoutMillis;
        private int     retryCount;
        private int     pollIntervalMillis;
        private int     cacheTtlMillis;
        private boolean enabled;
        private String  scene;
        private boolean forceRefresh;
        private String  source;

        private AdConfigLoader.ConfigType configType;

        private String requestId;

        static AdConfigLoader.ConfigType configTypeOf(AdConfigRequestBuilder builder) {
            return builder.configType;
        }

        static int cacheTtlOf(AdConfigRequestBuilder builder) {
            return builder.cacheTtlMillis;
        }

        static boolean forceRefreshOf(AdConfigRequestBuilder builder) {
            return builder.forceRefresh;
        }

        static int retryCountOf(AdConfigRequestBuilder builder) {
            return builder.retryCount;
        }


        public AdConfigRequest build() {
            return new AdConfigRequest(this);
        }

        public AdConfigRequestBuilder setForceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
            return this;
        }

        public AdConfigRequestBuilder setConfigType(AdConfigLoader.ConfigType configType) {
            this.configType = configType;
            return this;
        }

        public AdConfigRequestBuilder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public AdConfigRequestBuilder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public AdConfigRequestBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        static String requestIdOf(AdConfigRequestBuilder builder) {
            return builder.requestId;
        }

        static String sceneOf(AdConfigRequestBuilder builder) {
            return builder.scene;
        }

        static String sourceOf(AdConfigRequestBuilder builder) {
            return builder.source;
        }

        static boolean enabledOf(AdConfigRequestBuilder builder) {
            return builder.enabled;
        }

        static int timeoutOf(AdConfigRequestBuilder builder) {
            return builder.timeoutMillis;
        }

        static int pollIntervalOf(AdConfigRequestBuilder builder) {
            return builder.pollIntervalMillis;
        }

        /**
         * Value in milliseconds; the managers pass 3000 for the startup fetch and 30000 for remote
         * requests.
         */
        public  AdConfigRequestBuilder setTimeoutMillis(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }
    }


}
