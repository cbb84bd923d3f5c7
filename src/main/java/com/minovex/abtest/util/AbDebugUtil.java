package com.minovex.abtest.util;

/**
 * Debug switches of the A/B SDK: use the assets only, use the stage servers, or send the server
 * requests to another host (a local server).
 */
public class AbDebugUtil {
    /**
     * Volatile, so a switch set on one thread is seen by the SDK's worker threads.
     */
    private static volatile boolean sIsForceLocal;
    private static volatile boolean sIsRemoteStage;
    private static volatile String sRemoteHost;

    private AbDebugUtil() {
    }

    public static boolean isIsForceLocal() {
        return sIsForceLocal;
    }

    public static void setIsForceLocal(boolean isForceLocal) {
        sIsForceLocal = isForceLocal;
    }

    public static boolean isIsRemoteStage() {
        return sIsRemoteStage;
    }

    public static void setIsRemoteStage(boolean isRemoteStage) {
        sIsRemoteStage = isRemoteStage;
    }

    /**
     * The host set by setRemoteHost, else defaultHost.
     */
    public static String getRemoteHost(String defaultHost) {
        // Read once into a local, so the null check and the return see the same value even if
        // another thread sets the host in between.
        String host = sRemoteHost;
        return host == null ? defaultHost : host;
    }

    /**
     * @param host a base URL ending in "/", e.g. "http://127.0.0.1:8080/"; null for the real hosts
     */
    public static void setRemoteHost(String host) {
        // Passing null brings back the default host in getRemoteHost.
        sRemoteHost = host;
    }
}
