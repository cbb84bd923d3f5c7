/*
 * Gates SDK logging on the debug flag from the LiteAdSDK options: every entry point returns at
 * once when isShowLog is false, and i puts the caller's tag in brackets before the message and
 * hands the result to logLongMessage, which steps through messages longer than 4000 characters in
 * 4000-character slices.
 */
package com.minovex.adsdk.inhouse.mediation.utils;

import com.minovex.adsdk.inhouse.LiteAdSDK;

public class LogUtil {

    private static final String TAG = "LiteAdSDK";

    private static final int MAX_LOG_LENGTH = 4000;

    public static void i(String TAG, String msg) {
        if (!isShowLog()) {
            return;
        }
        logLongMessage("[" + TAG + "] " + msg);
    }

    public static void w(String TAG, String msg) {
        if (!isShowLog()) {
            return;
        }
    }

    public static void e(String TAG, String msg) {
        if (!isShowLog()) {
            return;
        }
    }

    public static void e(String TAG, String msg, Throwable throwable) {
        if (!isShowLog()) {
            return;
        }
    }

    public static boolean isShowLog() {
        return LiteAdSDK.getOptions().isDebug();
    }

    private static void logLongMessage(String message) {
        if (message.length() > MAX_LOG_LENGTH) {
            for (int i = 0; i < message.length(); i += MAX_LOG_LENGTH) {
                // Math.min clamps the final slice, so a 9000-character message gives slices
                // 0–4000, 4000–8000 and 8000–9000.
                int end = Math.min(i + MAX_LOG_LENGTH, message.length());
                message.substring(i, end);
            }
        }
    }

}
