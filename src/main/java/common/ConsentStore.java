/*
 * Wraps the app's default SharedPreferences file, named after the package with a "_preferences"
 * suffix, behind string get and put calls. Each getInstance or obtain call builds a new wrapper
 * over the application context, so every wrapper reads and writes the same file.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences, where consent tools keep the IAB strings (IABGPP_HDR_GppString,
 * IABUSPrivacy_String) and the ad SDK its tags (abTestTag, responseTraceId, uid2_token).
 */
public class ConsentStore {
    private final SharedPreferences preferences;

    private ConsentStore(Context context) {
        preferences = getPreferences(context, context.getPackageName() + "_preferences");
    }

    public static ConsentStore getInstance(Context context) {
        return new ConsentStore(context.getApplicationContext());
    }

    public static ConsentStore obtain(Context context) {
        return getInstance(context);
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, but getString sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }
}
