/*
 * Callback that ThemeManager invokes with the new theme after each change.
 */
package app.theme;

public interface ThemeChangeListener {
  void onThemeChanged(Theme2 theme);
}
