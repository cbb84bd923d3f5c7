/*
 * Reads and writes string values in one private SharedPreferences file, using the context from
 * AuthSdk.getContext(); without a context, reads return the caller's default and writes are
 * skipped.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import auth2.AuthSdk;

public class PreferenceUtils {

    public static String getPreference(String key, String value) {
        Context context = AuthSdk.getContext();
        if (context == null) {
            Logger2.logVerbose("context is null, can not read preferences. key = " + key);
            return value;
        }
        SharedPreferences preferences = context.getSharedPreferences("LxAuth_Preferences", Context.MODE_PRIVATE);
        return preferences.getString(key, value);
    }

    public static void putPreference(String key, String value) {
        Context context = AuthSdk.getContext();
        if (context == null) {
            Logger2.logVerbose("context is null, can not write preferences. key = " + key);
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("LxAuth_Preferences", Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a following getPreference already sees the new value.
        preferences.edit().putString(key, value).apply();
    }


}
