/*
 * An immutable snapshot of the values set on AdConfigBuilder. build passes the builder to the
 * private constructor, which copies every field once, so later builder calls don't change a config
 * already built. Fields never set keep Java defaults: null strings, false flags and a zero
 * timeout. getContext and getApplication return the same Application.
 */
package ads.mixer;

import android.app.Application;
import android.content.Context;

/**
 * The app's settings for the ad SDK, built once by AdConfigBuilder and handed to AdManager.init:
 * the product id the config server knows the app by, the packaged config asset, the debug and log
 * switches, and the user's US privacy choice.
 */
public class AdConfig2 {
    private final Application application;
    private final String productionId;
    private final String configFileName;
    private final boolean debug;
    private final boolean showLog;
    private final boolean debugEnabled;
    private final boolean switchAdConfig;
    private final boolean usPrivacyAgreed;
    private final long adAlgorithmTimeOut;

    /**
     * Private, so build is the only way to make one.
     */
    private AdConfig2(AdConfigBuilder builder) {
        application = builder.application;
        productionId = builder.productionId;
        configFileName = builder.configFileName;
        debug = builder.debug;
        showLog = builder.showLog;
        debugEnabled = builder.debugEnabled;
        switchAdConfig = builder.switchAdConfig;
        usPrivacyAgreed = builder.usPrivacyAgreed;
        adAlgorithmTimeOut = builder.adAlgorithmTimeOut;
    }

    public Context getContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * The app id reported to the SDK is the production id set on the builder.
     */
    public String getAppId() {
        return productionId;
    }

    public String getConfigFileName() {
        return configFileName;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isSwitchAdConfig() {
        return switchAdConfig;
    }

    public boolean isUsPrivacyAgreed() {
        return usPrivacyAgreed;
    }

    /**
     * Zero unless setAdAlgorithmTimeOut was called.
     */
    public long getAdAlgorithmTimeOut() {
        return adAlgorithmTimeOut;
    }

    /**
     * No builder setter selects the test server, so this is always false.
     */
    public boolean isTestEnv() {
        return false;
    }

    /**
     * Each setter stores one value and returns the builder, so calls chain. A setter called twice
     * keeps the last value.
     */
    public static class AdConfigBuilder {
        private final Application application;
        private String productionId;
        private String configFileName;
        private boolean debug;
        private boolean showLog;
        private boolean debugEnabled;
        private boolean switchAdConfig;
        private boolean usPrivacyAgreed;
        private long adAlgorithmTimeOut;

        /**
         * The application is the only value taken up front; every other field keeps its default
         * until its setter runs.
         */
        public AdConfigBuilder(Application application) {
            this.application = application;
        }

        public AdConfigBuilder setProductionId(String productionId) {
            this.productionId = productionId;
            return this;
        }

        public AdConfigBuilder setConfigFileName(String configFileName) {
            this.configFileName = configFileName;
            return this;
        }

        public AdConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AdConfigBuilder setShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public AdConfigBuilder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public AdConfigBuilder setSwitchAdConfig(boolean switchAdConfig) {
            this.switchAdConfig = switchAdConfig;
            return this;
        }

        public AdConfigBuilder setUsPrivacyAgreed(boolean usPrivacyAgreed) {
            this.usPrivacyAgreed = usPrivacyAgreed;
            return this;
        }

        public AdConfigBuilder setAdAlgorithmTimeOut(long adAlgorithmTimeOut) {
            this.adAlgorithmTimeOut = adAlgorithmTimeOut;
            return this;
        }

        /**
         * Each call makes a new AdConfig2 from the builder's current values, so one builder can
         * produce several configs.
         */
        public AdConfig2 build() {
            return new AdConfig2(this);
        }
    }
}
