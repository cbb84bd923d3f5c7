/*
 * Supplies short and long polling intervals in milliseconds, and a nonzero debug interval
 * overrides both.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;

/**
 * 配置
 */
public class AnalyzeConfig {

    public static int debugIntervalMs = 0;
    public static int normalIntervalMs = 30 * 60 * 1000; //30min
    public static int fastIntervalMs = 5 * 60 * 1000; //5min

    public static int getShortInterval() {
        // After loadDebugConfig sets 60000, both getters return 60000; otherwise the short
        // interval is 300000 and the long one 1800000.
        if (debugIntervalMs != 0) {
            return debugIntervalMs;
        }
        return fastIntervalMs;
    }

    public static int getLongInterval() {
        if (debugIntervalMs != 0) {
            return debugIntervalMs;
        }
        return normalIntervalMs;
    }


    /**
     * Sets the debug interval only when the stored flag is exactly "1"; any other value leaves the
     * current interval as it is rather than resetting it to zero.
     */
    public static void loadDebugConfig(Context context) {
        String debugFlag = AnalyzePrefs.getString(context, "key_analyze_debug_time", "");
        if (TextUtils.equals(debugFlag, "1")) {
            debugIntervalMs = 60 * 1000; //1min
        }
    }
}
