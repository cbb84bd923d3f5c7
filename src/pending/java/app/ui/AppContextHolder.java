/*
 * Process-wide holder for an optional DebugConfig.PushConfigBuilder delegate. Each getter falls
 * back to a default when no delegate is set: a null context, the platform name "Android", and not
 * available.
 */
package app.ui;

import android.content.Context;

/**
 * app调试上下文
 */
public class AppContextHolder {

    public static AppContextHolder getInstance() {
        return AppContextHolderInstance.get();
    }

    public Context getContext() {
        if (delegate == null) {
            return null;
        }
        return delegate.getContext();
    }

    public String getPlatformName() {
        if (delegate == null) {
            return "Android";
        }
        return delegate.getPlatformName();
    }

    private DebugConfig.PushConfigBuilder delegate;

    /**
     * Replaces the delegate without synchronization; passing null brings back the defaults.
     */
    public void setDelegate(DebugConfig.PushConfigBuilder delegate) {
        this.delegate = delegate;
    }

    public boolean isAvailable(){
        if (delegate == null) {
            return false;
        }
        return delegate.isEnabled();
    }

    private static class AppContextHolderInstance {
        private final static AppContextHolder instance = new AppContextHolder();

        static AppContextHolder get() {
            return instance;
        }
    }

}
