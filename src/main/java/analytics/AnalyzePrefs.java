/*
 * Reads and writes strings and ints in one private preferences file, which is opened by whichever
 * accessor runs first.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;

public class AnalyzePrefs {
    /**
     * Set from the first Context passed in; while it is non-null, later Context arguments are
     * ignored.
     */
    private static SharedPreferences prefs;

    private static void initPrefs(Context context) {
        prefs = context.getSharedPreferences("minovex_analyze", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        if (prefs == null) {
            initPrefs(context);
        }
        return prefs.getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        if (prefs == null) {
            initPrefs(context);
        }
        // apply updates the in-memory values at once and writes them to disk in the background, so
        // a read right after this call sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        if (prefs == null) {
            initPrefs(context);
        }

        return prefs.getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (prefs == null) {
            initPrefs(context);
        }
        prefs.edit().putInt(key, value).apply();
    }


}
