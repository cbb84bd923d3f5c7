package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.settings.Themes2;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    /** Keeps the chosen theme's index, as ThemeProvider does in the key-value store. */
    static class IndexStorage implements ThemeStorage {
        int index = Themes2.greenTheme.getStyleResId();

        @Override
        public void saveTheme(Context context, Theme2 theme) {
            index = theme.getStyleResId();
        }

        @Override
        public Theme2 loadTheme(Context context) {
            return Themes2.fromIndex(index);
        }
    }

    /** Counts theme applications; the colours themselves come from the theme styles in res. */
    static class CountingDelegate implements ThemeDelegate {
        int applied;

        @Override public void init(Context context) { }
        @Override public int resolveColor(int colorResId) { return applied; }
        @Override public String getColorName(int colorResId) { return null; }
        @Override public int[] resolveColors(int[] attrColorIds) { return new int[attrColorIds.length]; }
        @Override public void onThemeApplied(Context context) { applied++; }
    }

    @Test
    public void switchesAmongTheFourThemesAndNotifiesListeners() {
        Application app = RuntimeEnvironment.getApplication();
        ThemeManager manager = ThemeManager.getInstance();
        IndexStorage storage = new IndexStorage();
        CountingDelegate delegate = new CountingDelegate();
        manager.init(app, delegate, storage);
        assertSame(Themes2.greenTheme, manager.getCurrentTheme());
        assertTrue(Themes2.isLightTheme());

        List<Theme2> notified = new ArrayList<>();
        ThemeChangeListener listener = notified::add;
        manager.addListener(listener);
        for (Theme2 theme : Arrays.asList(Themes2.blackTheme, Themes2.quietTheme, Themes2.whiteTheme)) {
            manager.setTheme(app, theme);
        }
        // The current theme again changes nothing.
        manager.setTheme(app, Themes2.whiteTheme);

        assertEquals(Arrays.asList(Themes2.blackTheme, Themes2.quietTheme, Themes2.whiteTheme), notified);
        assertEquals(3, delegate.applied);
        assertEquals(Themes2.whiteTheme.getStyleResId(), storage.index);
        assertFalse(Themes2.isDarkTheme());

        manager.removeListener(listener);
        manager.setTheme(app, Themes2.blackTheme);
        assertEquals(3, notified.size());
        assertTrue(Themes2.isDarkTheme());
        // A new start loads the stored choice.
        manager.init(app, delegate, storage);
        assertSame(Themes2.blackTheme, manager.getCurrentTheme());
    }
}
