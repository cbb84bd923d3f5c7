package app.theme;

import android.content.Context;

/** Saves and loads the selected theme. */
public interface ThemeStorage {
  /**
   * ThemeManager calls this after setTheme and before the delegate and listeners.
   */
  void saveTheme(Context context, Theme2 theme);

  Theme2 loadTheme(Context context);
}
