/*
 * Every getter and setter fetches MMKV's default instance on each call and forwards to it, so all
 * callers share one store and a write needs no commit step. Each getter returns the given default
 * when the key is missing.
 */
package com.minovex.common.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Static access to the app's default MMKV store, the one app.achievement2.KeyValueStore also uses.
 * {@link #init} must run first (BaseApplication.onCreate calls it in every process).
 */
public class MmkvPrefs {

    public static void init(Context context) {
        MMKV.initialize(context);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        MMKV.defaultMMKV().putBoolean(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return MMKV.defaultMMKV().getInt(key, defaultValue);
    }

    /**
     * Identical to getInt, under a second name.
     */
    public static int getInt2(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        MMKV.defaultMMKV().putInt(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return MMKV.defaultMMKV().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        MMKV.defaultMMKV().putLong(key, value);
    }

    public static float getFloat(String key, float defaultValue) {
        return MMKV.defaultMMKV().getFloat(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        MMKV.defaultMMKV().putFloat(key, value);
    }

    /**
     * With a null default, a missing key yields null.
     */
    public static String getString(String key, String defaultValue) {
        return MMKV.defaultMMKV().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        MMKV.defaultMMKV().putString(key, value);
    }

    public static boolean contains(String key) {
        return MMKV.defaultMMKV().containsKey(key);
    }

    public static void remove(String key) {
        MMKV.defaultMMKV().remove(key);
    }

    /**
     * Lists every key in the shared default store, including keys that other code writes to it,
     * not only those written through this class.
     */
    public static String[] getAllKeys() {
        return MMKV.defaultMMKV().allKeys();
    }
}
