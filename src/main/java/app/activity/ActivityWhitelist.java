/*
 * Holds one shared instance, created on first use by a nested holder class, and answers whether a
 * given Activity class appears in its stored list.
 */
package app.activity;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Activity 白名单管理
 */
public class ActivityWhitelist {

    @Nullable
    private List<Class<? extends Activity>> activityClasses;

    private ActivityWhitelist() {
    }

    public static ActivityWhitelist getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean isActivityListed(@Nullable Class<? extends Activity> clazz) {
        // A null class or an unset list both give false instead of throwing.
        if (clazz == null || activityClasses == null) {
            return false;
        }
        return activityClasses.contains(clazz);
    }

    private static class InstanceHolder {
        private static final ActivityWhitelist INSTANCE = new ActivityWhitelist();

        static ActivityWhitelist getInstance() {
            return INSTANCE;
        }
    }

}
