package display;

import app.settings.Themes2;

/**
 * How screens adapt their decoration to the current theme.
 */
public final class DisplaySettings {
    private DisplaySettings() {
    }

    /**
     * The light top picture of the user center is hidden under dark themes.
     */
    public static boolean hideTopBackground() {
        // Any theme that is not light counts as dark here.
        return !Themes2.isLightTheme();
    }
}
