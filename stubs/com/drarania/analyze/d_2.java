package com.drarania.analyze;

import android.content.Context;

import com.drarania.analytics.common.LogLevel;

import attribution.AnalyzeCallback;

/**
 * Stand-in for the maker's analytics SDK configuration (com.drarania.analyze, not served), under
 * the obfuscated names the app calls: d_2 is the config, a_2 its builder. The builder keeps what
 * the app sets; c_2.i reads it.
 */
public class d_2 {
    final Context context;
    final LogLevel logLevel;
    final String afDevKey;
    final AnalyzeCallback callback;

    private d_2(a_2 builder) {
        this.context = builder.context;
        this.logLevel = builder.logLevel;
        this.afDevKey = builder.afDevKey;
        this.callback = builder.callback;
    }

    public static class a_2 {
        private final Context context;
        private LogLevel logLevel = LogLevel.SILENCE;
        private String afDevKey;
        private AnalyzeCallback callback;

        public a_2(Context context) {
            this.context = context.getApplicationContext();
        }

        /** Log level. */
        public a_2 j(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /** Debug flag: this stand-in sends nowhere, so debug and release behave alike. */
        public a_2 h(boolean debug) {
            return this;
        }

        /** Production id, which names the app to the backend. */
        public a_2 k(String productionId) {
            return this;
        }

        /** Install channel. */
        public a_2 m(String channel) {
            return this;
        }

        /** Upload secret; nothing is uploaded here. */
        public a_2 l(String secret) {
            return this;
        }

        /** Upload key id; nothing is uploaded here. */
        public a_2 i(String keyId) {
            return this;
        }

        /** Attribution (AppsFlyer) dev key. */
        public a_2 f(String afDevKey) {
            this.afDevKey = afDevKey;
            return this;
        }

        /** Attribution callback. */
        public a_2 g(AnalyzeCallback callback) {
            this.callback = callback;
            return this;
        }

        /** build(). */
        public d_2 e() {
            return new d_2(this);
        }
    }
}
