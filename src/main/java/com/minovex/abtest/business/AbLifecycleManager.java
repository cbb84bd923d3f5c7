/*
 * Tracks whether the app is in the foreground by counting started activities that
 * DisObserveActivityManager does not exclude. When a start follows a stop that brought the count
 * to zero, it calls RelyTaskManager.onForeground. init must run with the Application before
 * anything is counted; later calls do nothing.
 */
package com.minovex.abtest.business;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities (leaving out DisObserveActivityManager's) and runs the rely tasks
 * when the app comes back from the background.
 */
public class AbLifecycleManager implements Application.ActivityLifecycleCallbacks {
    private boolean mRegistered;
    private int mStartedCount;
    /**
     * Set only in onActivityStopped and starting false, so the first activity start after init
     * never runs the foreground tasks.
     */
    private boolean mInBackground;

    private static final class Holder {
        private static final AbLifecycleManager instance = new AbLifecycleManager();
    }

    public static AbLifecycleManager get() {
        return Holder.instance;
    }

    private AbLifecycleManager() {
    }

    /**
     * synchronized together with mRegistered, so the callbacks are registered once even when init
     * is called from several threads.
     */
    public synchronized void init(Application application) {
        if (!mRegistered) {
            mRegistered = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (DisObserveActivityManager.get().isDisObserve(activity)) {
            return;
        }
        mStartedCount++;
        // Example: the last counted activity stops (count 1 to 0, background true), then another
        // starts (count 0 to 1). This clears the flag and reruns the tasks once.
        if (mInBackground) {
            mInBackground = false;
            RelyTaskManager.get().onForeground();
        }
    }

    /**
     * An activity started before init was not counted, so the count stops at zero.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        if (DisObserveActivityManager.get().isDisObserve(activity)) {
            return;
        }
        mStartedCount = Math.max(0, mStartedCount - 1);
        mInBackground = mStartedCount == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
