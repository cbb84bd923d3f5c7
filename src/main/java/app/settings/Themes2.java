/*
 * Defines four Theme2 constants. Their getStyleResId values 0 to 3 serve as the stored index, and
 * getId gives the style resource. Helpers pick a theme from that index or from the system night
 * mode, and classify ThemeManager's current theme.
 */
package app.settings;

import android.content.res.Configuration;

import com.minovex.common.utils.MmkvPrefs;

import app.res.StyleRes;
import app.theme.Theme2;
import app.theme.ThemeManager;

public class Themes2 {

    public static final Theme2 whiteTheme = new Theme2() {
        @Override
        public int getStyleResId() {
            return 0;
        }

        @Override
        public int getId() {
            return StyleRes.SudokuTheme_White;
        }

        @Override
        public String getName() {
            return "white";
        }
    };

    public static final Theme2 greenTheme = new Theme2() {
        @Override
        public int getStyleResId() {
            return 1;
        }

        @Override
        public int getId() {
            return StyleRes.SudokuTheme_Green;
        }

        @Override
        public String getName() {
            return "green";
        }
    };

    public static final Theme2 blackTheme = new Theme2() {
        @Override
        public int getStyleResId() {
            return 2;
        }

        @Override
        public int getId() {
            return StyleRes.SudokuTheme_Black;
        }

        @Override
        public String getName() {
            return "black";
        }
    };

    public static final Theme2 quietTheme = new Theme2() {
        @Override
        public int getStyleResId() {
            return 3;
        }

        @Override
        public int getId() {
            return StyleRes.SudokuTheme_Quiet;
        }

        @Override
        public String getName() {
            return "quiet";
        }
    };

    /**
     * Only UI_MODE_NIGHT_YES gives black. NIGHT_NO and an undefined night mode both give white.
     */
    public static Theme2 fromConfiguration(Configuration configuration) {
        if((configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
            return blackTheme;
        return whiteTheme;
    }

    /**
     * Reverses getStyleResId. Any index other than 0 to 3 falls back to white.
     */
    public static Theme2 fromIndex(int index) {
        switch (index)
        {
            case 0:
                return whiteTheme;
            case 1:
                return greenTheme;
            case 2:
                return blackTheme;
            case 3:
                return quietTheme;
        }
        return whiteTheme;
    }

    /**
     * Compares by reference with the constants, so a Theme2 that is none of the four makes both
     * isDarkTheme and isLightTheme false.
     */
    public static boolean isDarkTheme() {
        final Theme2 theme = ThemeManager.getInstance().getCurrentTheme();
        return theme == blackTheme || theme == quietTheme;
    }

    public static boolean isLightTheme() {
        final Theme2 theme = ThemeManager.getInstance().getCurrentTheme();
        return theme == whiteTheme || theme == greenTheme;
    }

    /**
     * Stored flag, false when never set, that makes ThemeProvider.loadTheme follow the system
     * night mode.
     */
    public static boolean isSystemDarkModeEnabled() {
        return MmkvPrefs.getBoolean("key_sync_system_dark_mode", false);
    }

}
