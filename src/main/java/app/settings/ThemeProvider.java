/*
 * Loads and saves the chosen theme as an int under a string-resource key in the KeyValueStore. The
 * int is written from getStyleResId and read back through Themes2.fromIndex, and white (0) is the
 * default.
 */
package app.settings;

import android.content.Context;

import app.achievement2.KeyValueStore;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.theme.Theme2;
import app.theme.ThemeStorage;

public class ThemeProvider implements ThemeStorage {
    private final Theme2 defaultTheme = Themes2.whiteTheme;

    @Override
    public Theme2 loadTheme(Context context) {
        int index = ServiceLocator.getService(KeyValueStore.class).getInt(context.getString(StringIds.key_selected_theme), defaultTheme.getStyleResId());
        final Theme2 theme = Themes2.fromIndex(index);
        // When the system-sync flag is on, the stored choice is ignored and night mode chooses
        // between black and white.
        if(Themes2.isSystemDarkModeEnabled())
            return Themes2.fromConfiguration(context.getResources().getConfiguration());
        else
            return theme;
    }

    @Override
    public void saveTheme(Context context, Theme2 theme) {
        ServiceLocator.getService(KeyValueStore.class)
                      .putInt(context.getString(StringIds.key_selected_theme), theme.getStyleResId());
    }
}
