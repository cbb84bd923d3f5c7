/*
 * Runs versioned one-time preference upgrades: below version 1 it removes "nowActiveId", then
 * stores the reached version.
 */
package app.achievement2;

import android.content.Context;

import com.minovex.common.utils.MmkvPrefs;

public class PreferenceMigrator {
    public static void migrate(Context context) {
        int version = MmkvPrefs.getInt("key_sudoku_preferences_update_version", 0);
        if (version < 1) {
            MmkvPrefs.remove("nowActiveId");
            version = 1;
        }

        MmkvPrefs.putInt("key_sudoku_preferences_update_version", version);
    }
}
