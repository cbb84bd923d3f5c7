/*
 * Checks ThemeManager's theme switching under Robolectric. It registers a KeyValueStore provider
 * in ServiceLocator and initialises the manager with a new ThemeColors and ThemeProvider. It then
 * steps through the themes while a listener records each change. The test asserts the primary
 * colour each theme resolves to, that a removed listener hears nothing, and what a second init
 * picks up.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.minovex.common.utils.MmkvPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.achievement2.KeyValueStore;
import app.provider.Provider;
import app.res.AttributeIds;
import app.res.ServiceLocator;
import app.settings.ThemeColors;
import app.settings.ThemeProvider;
import app.settings.Themes2;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    @Test
    public void switchesAmongTheFourThemesAndNotifiesListeners() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvPrefs.init(app);
        // As AnchorSetup registers it.
        ServiceLocator.getInstance().register(KeyValueStore.class.getName(), new Provider<KeyValueStore>() {
            @Override
            protected KeyValueStore create() {
                KeyValueStore store = new KeyValueStore();
                store.init(app);
                return store;
            }
        });
        // getInstance hands back a shared manager, so the same object is initialised again at the
        // end to see which choice outlasts a restart.
        ThemeManager manager = ThemeManager.getInstance();
        manager.init(app, new ThemeColors(), new ThemeProvider());
        // In this fresh test application the white theme is current before any setTheme call.
        assertSame(Themes2.whiteTheme, manager.getCurrentTheme());
        assertEquals(Color.parseColor("#2A55B8"), manager.getColor(AttributeIds.primaryColor01));

        List<Theme2> notified = new ArrayList<>();
        // A method reference to add makes the listener record every theme it is told about, in
        // order.
        ThemeChangeListener listener = notified::add;
        manager.addListener(listener);
        // Each of these three calls switches away from a different theme, so each should produce
        // one notification.
        for (Theme2 theme : Arrays.asList(Themes2.greenTheme, Themes2.blackTheme, Themes2.quietTheme)) {
            manager.setTheme(app, theme);
        }
        // The current theme again changes nothing.
        manager.setTheme(app, Themes2.quietTheme);
        // The list must match exactly, so the repeated quiet theme added no fourth entry.
        assertEquals(Arrays.asList(Themes2.greenTheme, Themes2.blackTheme, Themes2.quietTheme), notified);
        assertEquals(Color.parseColor("#46627E"), manager.getColor(AttributeIds.primaryColor01));
        // Quiet, the last theme set, counts as dark; green, set below, does not.
        assertTrue(Themes2.isDarkTheme());

        manager.removeListener(listener);
        manager.setTheme(app, Themes2.greenTheme);
        // Still three entries, because after removeListener the switch to green is not recorded.
        assertEquals(3, notified.size());
        assertFalse(Themes2.isDarkTheme());
        assertEquals(Color.parseColor("#1F6B42"), manager.getColor(AttributeIds.primaryColor01));
        // A new start loads the stored choice.
        manager.init(app, new ThemeColors(), new ThemeProvider());
        assertSame(Themes2.greenTheme, manager.getCurrentTheme());
    }
}
