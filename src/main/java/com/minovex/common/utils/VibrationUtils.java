package com.minovex.common.utils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.res.StringIds;

/**
 * Short haptic feedback while the vibration setting is on (the default).
 */
public class VibrationUtils {
    private static Context context;
    private static Vibrator vibrator;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        // Null when the service is missing; vibrate() then does nothing.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static boolean isVibrationEnabled() {
        // A missing setting reads as 1 (on). init must have run first to set context.
        return MmkvPrefs.getInt(context.getString(StringIds.key_vibration), 1) == 1;
    }

    /** One short tick. */
    public static void vibrateClick() {
        // 20 ms at the device's default strength.
        vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    /** Two pulses, for a solved row, column, box or game. */
    public static void vibrateSuccess() {
        // Timings in ms: wait 0, on 40, off 60, on 40. The -1 plays the pattern once without
        // repeating.
        vibrate(VibrationEffect.createWaveform(new long[]{0, 40, 60, 40}, -1));
    }

    private static void vibrate(VibrationEffect effect) {
        // Skipped before init, on devices without a vibrator, and while the setting is off.
        if (vibrator == null || !vibrator.hasVibrator() || !isVibrationEnabled()) {
            return;
        }
        vibrator.vibrate(effect);
    }
}
