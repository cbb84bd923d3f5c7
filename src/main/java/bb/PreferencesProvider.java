/*
 * Hands out thin wrappers over app-private SharedPreferences files. The single provider instance
 * builds a PrefsStore around the file of the given name, and the store reads and writes boolean
 * and string keys. Writes go through apply, so the in-memory value changes at once while the disk
 * write happens in the background.
 */
package bb;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named SharedPreferences files for the kit, one store object per file name.
 */
public class PreferencesProvider {
    private static final PreferencesProvider instance = new PreferencesProvider();

    public static PreferencesProvider getInstance() {
        return instance;
    }

    /**
     * Goes through the application context, so the store keeps no activity alive; each call wraps
     * a new PrefsStore around the named file.
     */
    public PrefsStore getStore(Context context, String name) {
        return new PrefsStore(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static class PrefsStore {
        private final SharedPreferences prefs;

        PrefsStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean getBoolean(String key, boolean defValue) {
            return prefs.getBoolean(key, defValue);
        }

        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        public String getString(String key, String defValue) {
            return prefs.getString(key, defValue);
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public boolean contains(String key) {
            return prefs.contains(key);
        }
    }
}
