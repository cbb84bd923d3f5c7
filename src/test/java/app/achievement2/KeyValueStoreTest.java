/*
 * Writes each value type to KeyValueStore, then re-initialises MmkvPrefs and a new store over the
 * same app. It checks that the values are read back, that an empty string removes a key, and that
 * the substring key search works.
 */
package app.achievement2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.minovex.common.utils.MmkvPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {

    @Test
    public void valuesSurviveANewProcess() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvPrefs.init(app);
        KeyValueStore store = new KeyValueStore();
        store.init(app);
        store.putInt("gameNumberSize", 3);
        // A value larger than any int, so it has to go through the long accessors.
        store.putLong("key_last_exit_sync_time", 1700000000000L);
        store.putBoolean("is_continue_show_free_hint", true);
        store.putString("campaign", "spring");
        store.putString("sudoku_install_time", "123");
        // Writing an empty string removes the key, as the contains check below shows.
        store.putString("sudoku_install_time", "");

        // A new process starts the store again from its file.
        MmkvPrefs.init(app);
        KeyValueStore restarted = new KeyValueStore();
        restarted.init(app);

        assertEquals(3, restarted.getInt("gameNumberSize", 0));
        assertEquals(1700000000000L, restarted.getLong("key_last_exit_sync_time", 0L));
        assertTrue(restarted.getBoolean("is_continue_show_free_hint", false));
        assertEquals("spring", restarted.getString("campaign", null));
        assertFalse(restarted.contains("sudoku_install_time"));
        // Only one stored key contains "exit_sync", so the list holds just that key.
        assertEquals(Collections.singletonList("key_last_exit_sync_time"), restarted.getKeysContaining("exit_sync"));
        // MmkvPrefs reads the same store.
        assertEquals(3, MmkvPrefs.getInt("gameNumberSize", 0));
    }
}
