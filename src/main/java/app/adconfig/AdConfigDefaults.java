package app.adconfig;

/**
 * Settings of the ad config fetch that a run may change: the config server's base URL.
 */
public final class AdConfigDefaults {
    private static volatile String configHost;

    private AdConfigDefaults() {
    }

    /**
     * The host set by setConfigHost, else defaultHost.
     */
    public static String getConfigHost(String defaultHost) {
        String host = configHost;
        return host == null ? defaultHost : host;
    }

    /**
     * @param host a base URL without a trailing "/", e.g. "http://127.0.0.1:8080"; null for the
     *             real hosts
     */
    public static void setConfigHost(String host) {
        configHost = host;
    }
}
