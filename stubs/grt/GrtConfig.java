package grt;

import android.content.Context;

/**
 * Stand-in for the growth (GRT) SDK's configuration (the maker's GRT SDK is not served). The GRT
 * revenue rules come from its config server, which is not here, so only the install time is kept.
 */
public class GrtConfig {
    final long firstOpenTime;

    private GrtConfig(GrtConfigBuilder builder) {
        this.firstOpenTime = builder.firstOpenTime;
    }

    public static class GrtConfigBuilder {
        private long firstOpenTime;

        public GrtConfigBuilder(Context context) {
        }

        public GrtConfigBuilder setFirstOpenTime(long firstOpenTime) {
            this.firstOpenTime = firstOpenTime;
            return this;
        }

        public GrtConfigBuilder setProductionId(String productionId) {
            return this;
        }

        public GrtConfigBuilder setShowLog(boolean showLog) {
            return this;
        }

        public GrtConfigBuilder setDebug(boolean debug) {
            return this;
        }

        /** Whether GRT events follow the install channel's rule. */
        public GrtConfigBuilder setGrtChannelRule(boolean grtChannelRule) {
            return this;
        }

        public GrtConfig build() {
            return new GrtConfig(this);
        }
    }
}
