/*
 * Exposes the tagging features as static methods, and each one forwards its arguments unchanged to
 * the single UserTagManager instance. That instance does all argument checks and scheduling, so
 * callers never need a reference to it. The config passed to init must have a non-null context,
 * because the manager reads it at once.
 */
package usertag;

import android.app.Activity;
import android.content.Context;

import revenue.AdRevenue;
import tracker.UserTagListener;

import java.util.List;
import java.util.Map;

public class UserTagApi {

    public static void reportRevenue(AdRevenue adRevenue) {
        UserTagManager.getInstance().reportRevenue(adRevenue);
    }

    public static void trackAdEvent(String eventName, UserTagCallback callback) {
        UserTagManager.getInstance().trackAdEvent(eventName, callback);
    }

    public static void recordAdEvent(UserTagCallback callback) {
        UserTagManager.getInstance().recordAdEvent(callback);
    }

    /**
     * Unlike most methods here, the manager answers this straight from the repository, without
     * going through its task executor.
     */
    public static UserTagData getEventInfo() {
        return UserTagManager.getInstance().getEventInfo();
    }

    public static void init(SdkConfig config) {
        UserTagManager.getInstance().init(config);
    }

    public static void openDebugActivity(Activity activity) {
        UserTagManager.getInstance().openDebugActivity(activity);
    }

    public static void setUserTags(Map<String, String> userTags) {
        UserTagManager.getInstance().setUserTags(userTags);
    }

    public static void addProperties(String key, List<String> values) {
        UserTagManager.getInstance().addProperties(key, values);
    }

    public static void addProperty(String key, String value) {
        UserTagManager.getInstance().addProperty(key, value);
    }

    public static void initTracker(Context context, UserTagListener listener) {
        UserTagManager.getInstance().initTracker(context, listener);
    }
}
