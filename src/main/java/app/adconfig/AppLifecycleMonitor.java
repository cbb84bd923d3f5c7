package app.adconfig;

import com.minovex.adsdk.common.AppContextHolder;

/**
 * Foreground and background switches of the app, as AppContextHolder reports them.
 */
public final class AppLifecycleMonitor {
    /**
     * No instances; the class only holds LifecycleCallback.
     */
    private AppLifecycleMonitor() {
    }

    /**
     * Override the switches of interest; the others do nothing.
     */
    public static class LifecycleCallback implements AppContextHolder.LifecycleListener {
    }
}
