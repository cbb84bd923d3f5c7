/*
 * Provides one shared instance that reads and writes string, boolean and long values in named
 * private preferences files. It caches each file's handle by name after the first lookup.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PrefsManager {
    /**
     * Keyed by file name. The handle fetched first for a name is returned on every later call,
     * whatever Context is passed.
     */
    Map<String, SharedPreferences> prefsCache = new HashMap<>();

    private PrefsManager() {
    }

    public static PrefsManager getInstance() {
        return Holder.instance;
    }

    private SharedPreferences getPrefs(Context context, String prefsName) {
        // TextUtils.isEmpty is true for null as well, so a null or empty name throws instead of
        // reaching the Context.
        if (TextUtils.isEmpty(prefsName)) {
            throw new IllegalArgumentException("Empty name for SharedPreferences");
        }
        if (prefsCache.containsKey(prefsName)) {
            return prefsCache.get(prefsName);
        }
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefsCache.put(prefsName, prefs);
        return prefs;
    }

    public void putString(Context context, String prefsName, final String key, final String value) {
        // Here and in every accessor below, a null Context makes a put do nothing and a get return
        // its default, before the name is checked.
        if (context == null) {
            return;
        }
        getPrefs(context, prefsName).edit().putString(key, value).apply();
    }

    public String getString(Context context, String prefsName, final String key, final String defValue) {
        if (context == null) {
            return defValue;
        }
        return getPrefs(context, prefsName).getString(key, defValue);
    }

    public void putBoolean(Context context, String prefsName, final String key, final boolean value) {
        if (context == null) {
            return;
        }
        getPrefs(context, prefsName).edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(Context context, String prefsName, final String key, final boolean defValue) {
        if (context == null) {
            return defValue;
        }
        return getPrefs(context, prefsName).getBoolean(key, defValue);
    }

    public void putLong(Context context, String prefsName, final String key, final long value) {
        if (context == null) {
            return;
        }
        getPrefs(context, prefsName).edit().putLong(key, value).apply();
    }

    public long getLong(Context context, String prefsName, final String key, final long defValue) {
        if (context == null) {
            return defValue;
        }
        return getPrefs(context, prefsName).getLong(key, defValue);
    }

    /**
     * The nested class is initialized only when getInstance first reads it, so the instance is
     * created lazily, and class initialization ensures it is created just once.
     */
    private static class Holder {
        private final static PrefsManager instance = new PrefsManager();
    }
}
