/*
 * Keeps one process-wide instance. init registers a single set of Android activity callbacks that
 * track the current activity and a count of started activities, then pass each event on to the
 * listeners in the order they were added. The count going from 0 to 1 becomes the foreground
 * event, and from 1 to 0 the background event. The getters read the stored Application and a weak
 * reference, so they give null before init or after the current activity is destroyed.
 */
package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the Application for the ad SDK and the kit, and follows its activities: the current one,
 * and whether the app is in the foreground. Listeners hear the activity callbacks and the
 * foreground/background switches. Nothing is known until init(Application) runs.
 */
public class AppContextHolder {
    /**
     * Created eagerly with the class, so getInstance needs no locking.
     */
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    /**
     * Iteration runs over a snapshot, so a listener may add or remove listeners from inside a
     * callback without an exception; a listener added then is first called on the next event.
     */
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so a read on another thread sees the Application set by init.
     */
    private volatile Application application;
    /**
     * Weak, so holding the current activity does not keep it from being collected once it is
     * destroyed.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private int startedActivities;

    /**
     * The activity callbacks and the foreground switches; every method does nothing unless
     * overridden.
     */
    public interface LifecycleListener {
        default void onActivityCreated(Activity activity) {
        }

        default void onActivityResumed(Activity activity) {
        }

        default void onActivityPaused(Activity activity) {
        }

        default void onActivityDestroyed(Activity activity) {
        }

        default void onBackground() {
        }

        default void onBackToForeground() {
        }
    }

    public interface ActivityCallbacks extends LifecycleListener {
    }

    public interface LifecycleCallback extends LifecycleListener {
    }

    protected AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Later calls with the same Application do nothing.
     */
    public synchronized void init(Application app) {
        // Without this check a second call would register the callbacks again, and every event
        // would reach the listeners twice.
        if (application == app) {
            return;
        }
        application = app;
        // Activities started before the callbacks were registered are never counted, so the count
        // starts from zero.
        startedActivities = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on create as well as on resume, so a newly created activity is current
                // before it resumes.
                currentActivity = new WeakReference<>(activity);
                for (LifecycleListener listener : listeners) {
                    listener.onActivityCreated(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                // Example: A starts (0 to 1, foreground event), B starts over it (1 to 2, no
                // event), A stops (2 to 1, no event).
                if (startedActivities == 1) {
                    for (LifecycleListener listener : listeners) {
                        listener.onBackToForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
                for (LifecycleListener listener : listeners) {
                    listener.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (LifecycleListener listener : listeners) {
                    listener.onActivityPaused(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clamped at zero because an activity started before init can send a stop that was
                // never counted.
                startedActivities = Math.max(0, startedActivities - 1);
                if (startedActivities == 0) {
                    for (LifecycleListener listener : listeners) {
                        listener.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the current one, so destroying an
                // older activity behind it keeps the front one.
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
                for (LifecycleListener listener : listeners) {
                    listener.onActivityDestroyed(activity);
                }
            }
        });
    }

    /**
     * Null until init has run; getContext and getAppContext return the same object.
     */
    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public Context getAppContext() {
        return application;
    }

    public boolean isNotInitialized() {
        return application == null;
    }

    /**
     * True while no activity of the app is started, including before the first one.
     */
    public boolean isInBackground() {
        return startedActivities == 0;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void addLifecycleListener(LifecycleListener listener) {
        // Null and already-added listeners (by equals) are ignored, so each listener is called
        // once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * This and the next three registration methods all add to the same list as
     * addLifecycleListener.
     */
    public void addForegroundListener(LifecycleListener listener) {
        addLifecycleListener(listener);
    }

    public void addActivityCallbacks(ActivityCallbacks callbacks) {
        addLifecycleListener(callbacks);
    }

    public void registerActivityLifecycleCallbacks(ActivityCallbacks callbacks) {
        addLifecycleListener(callbacks);
    }

    public void registerCallback(LifecycleCallback callback) {
        addLifecycleListener(callback);
    }

    public void removeActivityCallbacks(LifecycleListener listener) {
        listeners.remove(listener);
    }
}
