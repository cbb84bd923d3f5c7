/*
 * Logging entry points called with a tag and a message: debug and verbose only read the debug
 * option, info only reads the full-log option, warn and error have empty bodies, and no method
 * prints the message.
 */
package app.analytics;

import com.minovex.adsdk.inhouse.LiteAdSDK;

/**
 * 各日志方法只读取对应开关，不输出内容
 */
public class AdLogger {

    private static boolean isDebug() {
        return LiteAdSDK.getOptions().isDebug();
    }

    public static void debug(String tag, String msg) {
        isDebug();
    }

    public static void verbose(String tag, String msg) {
        isDebug();
    }

    public static void info(String tag, String msg) {
        isFullLogEnabled();
    }

    public static void warn(String tag, String msg) {
    }

    public static void error(String tag, String msg) {
    }

    private static boolean isFullLogEnabled() {
        return LiteAdSDK.getOptions().isPrintFullLog();
    }
}
