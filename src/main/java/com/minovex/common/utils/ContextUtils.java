package com.minovex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Checks whether a context can still show UI, and whether the network is up.
 */
public class ContextUtils {

    /** True when the context is gone or belongs to an activity that is finishing or destroyed. */
    public static boolean isDestroyed(Context context) {
        // Wrappers are unwrapped to the activity, so a themed or wrapped activity context is
        // checked as that activity.
        Activity activity = findActivity(context);
        if (activity != null) {
            return isUnavailable(activity);
        }
        // A context that is not an activity, such as the application, counts as alive unless it is
        // null.
        return context == null;
    }

    public static boolean isActivityAlive(Context context) {
        return !isDestroyed(context);
    }

    public static boolean isUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean hasNetwork(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    /**
     * Unwraps ContextWrapper layers until it finds an Activity; null when the chain ends at a
     * plain Context or the input is null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
