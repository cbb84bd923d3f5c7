package com.minovex.common.utils;

import com.minovex.sudoku.SudokuType;

/**
 * Whether the reward of a sudoku type (another daily game) is unlocked by a watched ad; locked
 * again when a daily game starts.
 */
public class SudokuRewardUtils {

    private static String key(SudokuType type) {
        // One flag per type, keyed by the enum's name: renaming a constant loses its saved unlock.
        return "key_sudoku_reward_enabled_" + type.name();
    }

    public static boolean isRewardEnabled(SudokuType type) {
        return MmkvPrefs.getBoolean(key(type), false);
    }

    public static void setRewardEnabled(SudokuType type, boolean enabled) {
        MmkvPrefs.putBoolean(key(type), enabled);
    }
}
