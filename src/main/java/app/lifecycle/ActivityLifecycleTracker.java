/*
 * Fans each Android activity lifecycle callback out to the registered listeners. Every override
 * wraps its call in a Dispatch lambda, and dispatch runs that lambda on each listener that
 * implements ActivityLifecycleCallbacks, in registration order.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application's activity lifecycle callbacks. Listeners are kept for the process; those that
 * are themselves ActivityLifecycleCallbacks get every callback passed on.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Copy-on-write, so a listener added while a callback is being dispatched does not break the
     * loop; it is reached only from the next callback on.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    /**
     * A listener equal to one already held is ignored, so no listener hears a callback twice.
     */
    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private interface Dispatch {
        void to(Application.ActivityLifecycleCallbacks callbacks);
    }

    /**
     * Listeners of any other type stay in the list but are skipped here, and a listener that
     * throws stops the ones after it.
     */
    private void dispatch(Dispatch dispatch) {
        for (Object listener : listeners) {
            if (listener instanceof Application.ActivityLifecycleCallbacks) {
                dispatch.to((Application.ActivityLifecycleCallbacks) listener);
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        dispatch(c -> c.onActivityCreated(activity, savedInstanceState));
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        dispatch(c -> c.onActivityStarted(activity));
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        dispatch(c -> c.onActivityResumed(activity));
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        dispatch(c -> c.onActivityPaused(activity));
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        dispatch(c -> c.onActivityStopped(activity));
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        dispatch(c -> c.onActivitySaveInstanceState(activity, outState));
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        dispatch(c -> c.onActivityDestroyed(activity));
    }
}
