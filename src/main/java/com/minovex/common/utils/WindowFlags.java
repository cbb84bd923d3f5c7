/*
 * Sets or clears one window flag bit, held in NOT_TOUCHABLE_FLAG, on an activity's window. Passing
 * clear true removes the bit, and false sets it; nothing happens when the window is null.
 */
package com.minovex.common.utils;

import android.app.Activity;

public class WindowFlags {
    public static void setLayoutNoLimits(Activity targetActivity, boolean clear) {
        if (targetActivity.getWindow() == null) {
            return;
        }
        if (clear) {
            targetActivity.getWindow().clearFlags(NOT_TOUCHABLE_FLAG);
        } else {
            targetActivity.getWindow().setFlags(NOT_TOUCHABLE_FLAG, NOT_TOUCHABLE_FLAG);
        }
    }


    private static final int NOT_TOUCHABLE_FLAG = 0x00000010;
}
