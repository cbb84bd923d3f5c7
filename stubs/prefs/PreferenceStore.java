package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the push SDK's settings store (the maker's push SDK is not served): opens the SDK's
 * SharedPreferences file.
 */
public class PreferenceStore {
    private static final PreferenceStore instance = new PreferenceStore();
    private SharedPreferences prefs;

    public static PreferenceStore getInstance() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
    }
}
