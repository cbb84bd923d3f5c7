package auth3;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's sign-in SDK configuration (not served): the context, the debug flag,
 * the login URL (app id) and the logout URL (app key).
 */
public class AuthConfig {
    private final Context context;
    private final boolean debug;
    private final String appId;
    private final String appKey;

    private AuthConfig(AuthConfigBuilder builder) {
        this.context = builder.context;
        this.debug = builder.debug;
        this.appId = builder.appId;
        this.appKey = builder.appKey;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    /** The permissions asked of the providers; none are set here. */
    public List<String> getPermissions() {
        return Collections.emptyList();
    }

    public static class AuthConfigBuilder {
        private Context context;
        private boolean debug;
        private String appId;
        private String appKey;

        public AuthConfigBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AuthConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AuthConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AuthConfigBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public AuthConfig build() {
            return new AuthConfig(this);
        }
    }
}
