/*
 * Reports fixed build facts through static methods that return constants; getFirstString passes on
 * StringConstants.firstString. The private enabled field is never assigned in this class, so
 * isEnabled and isEnabledStrict both always return false.
 */
package app.res;

public class BuildInfo {
  public static int versionCode() {
    return 257;
  }

  public static String getFirstString() {
    return StringConstants.firstString;
  }

  public static String channel() {
    return "google";
  }

  public static boolean isDebug() {
    return false;
  }

  public static boolean isTestBuild() {
    return false;
  }

  public static boolean isBeta() {
    return false;
  }

  public static boolean isStable() {
    return true;
  }

  public static String versionName() {
    return "3.4.9";
  }

  public static String getBuildId() {
    return "YOUR_APP_KEY";
  }

  private static boolean enabled;

  public static boolean isEnabled() {
    return enabled;
  }

  /**
   * Gives the same result as isEnabled, written as an early-return check.
   */
  public static boolean isEnabledStrict() {
    if (!enabled) {
      return false;
    }
    return true;
  }

  public static boolean isLogEnabled() {
    return false;
  }

  public static String packageName() {
    return "easy.killer.sudoku.puzzle.solver.free";
  }

  public static String buildType() {
    return "release";
  }
}
