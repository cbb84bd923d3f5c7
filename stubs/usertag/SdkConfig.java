package usertag;

import android.content.Context;

/**
 * Stand-in for the user-tag SDK's configuration (the maker's user-tag SDK is not served). Keeps the
 * context and the log switch, the two things the stand-in uses.
 */
public class SdkConfig {
    private final Context context;
    private final boolean logEnabled;

    private SdkConfig(UserTagParamsBuilder builder) {
        this.context = builder.context;
        this.logEnabled = builder.showLog;
    }

    public Context getContext() {
        return context;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public static class UserTagParamsBuilder {
        private final Context context;
        private boolean showLog;

        public UserTagParamsBuilder(Context context) {
            this.context = context;
        }

        /** Install time; the tag server would bucket by it. */
        public UserTagParamsBuilder setFirstOpenTime(long firstOpenTime) {
            return this;
        }

        public UserTagParamsBuilder setProductionId(String productionId) {
            return this;
        }

        public UserTagParamsBuilder setCountry(String country) {
            return this;
        }

        public UserTagParamsBuilder setGroupId(String groupId) {
            return this;
        }

        public UserTagParamsBuilder setShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public UserTagParamsBuilder setDebug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
