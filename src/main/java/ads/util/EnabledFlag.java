/*
 * Holds one process-wide on/off switch, true until setEnabled changes it.
 */
package ads.util;

/**
 * 全局开关（默认开启）。
 */
public class EnabledFlag {
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
