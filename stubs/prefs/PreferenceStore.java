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

    /**
     * The request data the SDK's push server registration stored; there is no push server here,
     * so there is none.
     */
    public store.BehaviorInfo getRequestData() {
        return null;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
    }
}
