/*
 * Coordinates the tagging features through one shared instance that a holder class creates. init
 * runs on the calling thread: it sets debug logging, sets up TagStore with the application context
 * and stores the config, then marks the instance initialized so that repeat calls do nothing. Most
 * other methods drop null or empty input silently and pass the real work to ExecutorUtils.execute,
 * which calls TagStore, TagRepository, SdkInitializer or RevenueReporter. getEventInfo instead
 * reads TagRepository directly.
 */
package usertag;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarania.usertag.debug.UserTagDebugActivity;
import com.safedk.android.utils.Logger;

import revenue.AdRevenue;
import revenuereport.RevenueReporter;
import tracker.SdkInitializer;
import tracker.UserTagListener;
import com.minovex.common.utils.ExecutorUtils;
import app.learnings.LearningsLogger;

import java.util.List;
import java.util.Map;

public class UserTagManager {
    /**
     * Volatile, so a thread sees the flag that init set on another thread; it is set only after
     * every setup step has finished.
     */
    private volatile boolean initialized;

    private UserTagManager() {

    }

    public static UserTagManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void addProperty(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        ExecutorUtils.execute(() -> TagStore.getInstance().addProperty(key, value));
    }

    public void addProperties(String key, List<String> values) {
        if (TextUtils.isEmpty(key) || values == null || values.isEmpty()) {
            return;
        }
        ExecutorUtils.execute(() -> TagStore.getInstance().addProperties(key, values));
    }

    public void initTracker(Context context, UserTagListener listener) {
        if (context == null || listener == null) {
            return;
        }
        ExecutorUtils.execute(() -> SdkInitializer.getInstance().init(context, listener));
    }

    public void trackAdEvent(String eventName, UserTagCallback callback) {
        if (TextUtils.isEmpty(eventName) || callback == null) {
            return;
        }
        ExecutorUtils.execute(() -> TagRepository.getInstance().trackAdEvent(eventName, callback));
    }

    public void recordAdEvent(UserTagCallback callback) {
        if (callback == null) {
           return;
        }
        ExecutorUtils.execute(() -> TagRepository.getInstance().recordAdEvent(callback));
    }

    public UserTagData getEventInfo() {
        return TagRepository.getInstance().getEventInfo();
    }

    public void init(SdkConfig config) {
        // The flag is set only after every step below succeeds, so if one of them throws, a later
        // call runs the whole setup again.
        if (initialized) {
            return;
        }
        LearningsLogger.setDebugEnabled(config.isLogEnabled());
        // TagStore gets the application context, cast to Application, rather than the context the
        // caller passed.
        TagStore.getInstance().init((Application)config.getContext().getApplicationContext());
        TagStore.getInstance().setConfig(config);
        initialized = true;
    }

    public void openDebugActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The Intent is built and the activity started inside the submitted task, not before the
        // task is submitted.
        ExecutorUtils.execute(() -> {
                    Intent intent = new Intent(activity, UserTagDebugActivity.class);
                    startActivityWithLog(activity, intent);
                }
        );
    }

    public void setUserTags(Map<String, String> userTags) {
        if (userTags == null || userTags.isEmpty()) {
            return;
        }
        ExecutorUtils.execute(() -> TagStore.getInstance().setUserTags(userTags));
    }

    public void reportRevenue(AdRevenue adRevenue) {
        if (adRevenue == null) {
            return;
        }
        ExecutorUtils.execute(() -> RevenueReporter.getInstance().report(adRevenue));
    }

    /**
     * Unlike setUserTags, this passes the map on with no null or empty check.
     */
    public void updateUserTags(Map<String, String> userTags) {
        ExecutorUtils.execute(() -> TagStore.getInstance().updateUserTags(userTags));
    }

    public void updateUserProperties(Map<String, String> properties) {
        ExecutorUtils.execute(() -> TagStore.getInstance().updateUserProperties(properties));
    }

    /**
     * The JVM creates the instance once, when getInstance first loads this class, so no locking is
     * needed.
     */
    private static class SingletonHolder {
        private static final UserTagManager instance = new UserTagManager();

        static UserTagManager getInstance() {
            return instance;
        }
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void startActivityWithLog(Activity activity, Intent intent) {
        // The log line is written before the null check, so even an ignored null intent gets
        // logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
