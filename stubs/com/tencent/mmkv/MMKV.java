/*
 * Keeps values in a java.util.Properties text file as a type letter, a colon and the text
 * (putInt("n", 5) stores i:5), where MMKV uses native memory-mapped files; as in MMKV, defaultMMKV
 * throws until initialize has run.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Stand-in for Tencent's MMKV key-value store, whose native library no registry serves for the JVM.
 * One typed key-value file, {@code <filesDir>/mmkv/mmkv.default}, loaded at first use and rewritten
 * after each change. Only the members the app calls.
 */
public class MMKV {
    private static File rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                values.clear();
            }
        }
    }

    /** Sets the storage folder under the app's files dir; returns its path. */
    public static synchronized String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        defaultInstance = null;
        return rootDir.getAbsolutePath();
    }

    /** The default store. */
    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    /** Every key. */
    public synchronized String[] allKeys() {
        return values.stringPropertyNames().toArray(new String[0]);
    }

    /** Whether the key has a value. */
    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String v = get(key, 'b');
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public int getInt(String key, int defaultValue) {
        String v = get(key, 'i');
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public long getLong(String key, long defaultValue) {
        String v = get(key, 'l');
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public float getFloat(String key, float defaultValue) {
        String v = get(key, 'f');
        return v == null ? defaultValue : Float.parseFloat(v);
    }

    public String getString(String key, String defaultValue) {
        String v = get(key, 's');
        return v == null ? defaultValue : v;
    }

    public MMKV putBoolean(String key, boolean value) {
        return put(key, 'b', String.valueOf(value));
    }

    public MMKV putInt(String key, int value) {
        return put(key, 'i', String.valueOf(value));
    }

    public MMKV putLong(String key, long value) {
        return put(key, 'l', String.valueOf(value));
    }

    public MMKV putFloat(String key, float value) {
        return put(key, 'f', String.valueOf(value));
    }

    public MMKV putString(String key, String value) {
        if (value == null) {
            return remove(key);
        }
        return put(key, 's', value);
    }

    public synchronized MMKV remove(String key) {
        if (values.remove(key) != null) {
            save();
        }
        return this;
    }

    /** The stored text after its one-letter type tag, or null when absent or of another type. */
    private synchronized String get(String key, char type) {
        String v = values.getProperty(key);
        return v != null && v.length() > 1 && v.charAt(0) == type ? v.substring(2) : null;
    }

    private synchronized MMKV put(String key, char type, String value) {
        values.setProperty(key, type + ":" + value);
        save();
        return this;
    }

    /**
     * Rewrites the whole store into mmkv.default.tmp and renames it over the file, whereas MMKV
     * writes changes into its mapped file; an IOException returns before the rename, so that
     * change stays in memory only.
     */
    private void save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return;
        }
        tmp.renameTo(file);
    }
}
