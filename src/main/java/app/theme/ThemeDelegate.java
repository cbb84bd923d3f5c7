package app.theme;

import android.content.Context;

/**
 * Supplies color lookups for the current theme.
 */
public interface ThemeDelegate {
  /**
   * ThemeManager calls this after applying the stored theme.
   */
  void init(Context context);

  int resolveColor(int colorResId);

  String getColorName(int colorResId);

  int[] resolveColors(int[] attrColorIds);

  void onThemeApplied(Context context);
}
