/*
 * Holds an immutable set of SDK-wide ad settings that is built through the nested Builder. The
 * builder starts from fixed defaults, and its chained setters overwrite single flags. build() then
 * copies every value into the final fields of a new AdOptions. Because that copy happens at build
 * time, changing the builder afterwards leaves options that were already built unchanged.
 */
package com.minovex.adsdk.inhouse;

import android.app.Application;

public class AdOptions {

    private final boolean isDebug;
    private final boolean isTestMode;
    private final boolean isMute;
    private final boolean isUSPrivacyAgreed;
    private final Application application;
    // 是否开启banner自动刷新， 默认是开启的
    private final boolean bannerAutoRefresh;
    // 是否日志开启全路径 ，默认不开启
    private final boolean printFullLog;

    /**
     * Copies each value through the builder's package-private static accessors, so a null builder
     * fails here with a NullPointerException.
     */
    private AdOptions(Builder builder) {
        isDebug = Builder.readDebug(builder);
        isTestMode = Builder.readTestMode(builder);
        isMute = Builder.readMute(builder);
        application = Builder.readApplication(builder);
        bannerAutoRefresh = Builder.readBannerAutoRefresh(builder);
        printFullLog = Builder.readPrintFullLog(builder);
        isUSPrivacyAgreed = Builder.readUSPrivacyAgreed(builder);
    }

    /**
     * May return null, because the builder does not check its Application and LiteAdSDK builds its
     * starting options with null.
     */
    public Application getApplication() {
        return application;
    }

    public boolean isBannerAutoRefresh() {
        return bannerAutoRefresh;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isPrintFullLog() {
        return printFullLog;
    }

    public boolean isTestMode() {
        return isTestMode;
    }

    public boolean isUSPrivacyAgreed() {
        return isUSPrivacyAgreed;
    }

    /**
     * Banner auto-refresh and US privacy agreement default to true. Debug, test mode, mute and
     * full logging default to false. A builder used without any setter therefore yields exactly
     * these values.
     */
    public static class Builder {


        private boolean isDebug = false;
        private boolean isTestMode = false;
        private boolean isMute = false;
        private boolean bannerAutoRefresh = true;
        private boolean printFullLog = false;
        private boolean isUSPrivacyAgreed = true;
        private Application application;

        public Builder(Application application) {
            this.application = application;
        }

        /**
         * Only the private AdOptions constructor uses these static readers. Because they are
         * package-private, code outside this package can change builder state only through the
         * fluent setters.
         */
        static Application readApplication(Builder builder) {
            return builder.application;
        }


        static boolean readBannerAutoRefresh(Builder builder) {
            return builder.bannerAutoRefresh;
        }

        static boolean readDebug(Builder builder) {
            return builder.isDebug;
        }

        static boolean readMute(Builder builder) {
            return builder.isMute;
        }

        static boolean readTestMode(Builder builder) {
            return builder.isTestMode;
        }

        static boolean readUSPrivacyAgreed(Builder builder) {
            return builder.isUSPrivacyAgreed;
        }

        static boolean readPrintFullLog(Builder builder) {
            return builder.printFullLog;
        }

        /**
         * Each call creates a new, independent AdOptions. One builder can produce several
         * snapshots, for example one before and one after setDebug(true).
         */
        public AdOptions build() {
            return new AdOptions(this);
        }

        /**
         * Every setter returns this so calls can chain, e.g. new
         * Builder(app).setAdMute(true).setDebug(true).build().
         */
        public Builder setAdMute(boolean mute) {
            isMute = mute;
            return this;
        }

        public Builder setBannerAutoRefresh(boolean enable) {
            bannerAutoRefresh = enable;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.isDebug = debug;
            return this;
        }

        public Builder setPrintFullLog(boolean printFullLog) {
            this.printFullLog = printFullLog;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.isTestMode = testMode;
            return this;
        }

        /**
         * The comparison only skips writing a value that is already equal, so the end state
         * matches assigning agreed directly.
         */
        public Builder setUSPrivacyAgreed(boolean agreed) {
            if (isUSPrivacyAgreed != agreed) {
                isUSPrivacyAgreed = agreed;
            }
            return this;
        }
    }

}
