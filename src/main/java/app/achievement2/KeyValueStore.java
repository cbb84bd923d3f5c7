/*
 * Wraps the default MMKV instance with typed getters and setters, plus variants whose keys come
 * from string resources. init must run first, since it creates the store and saves the Context
 * those resource lookups use.
 */
package app.achievement2;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于MMKV的键值存储
 */
public class KeyValueStore {
    /**
     * Static, so all instances share it; only the key scan below holds it.
     */
    private static final Object LOCK = new Object();
    /**
     * Null until init runs; every accessor dereferences it.
     */
    private MMKV store;
    private Context context;
    private boolean initialized;

    public boolean getBoolean(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }

    /**
     * Resolves the key text from a string resource id through the Context saved by init.
     */
    public int getIntByResId(int keyResId, int defaultValue) {
        return getInt(context.getString(keyResId), defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return store.getInt(key, defaultValue);
    }

    /**
     * Case-sensitive substring match on every stored key; returns an empty list when the store has
     * no keys.
     */
    public List<String> getKeysContaining(String key) {
        synchronized (LOCK) {
            String[] keys = store.allKeys();
            final List<String> result = new ArrayList<>();
            if (keys == null || keys.length == 0) {
                return result;
            } else {
                for (String k : keys) {
                    if (k.contains(key)) {
                        result.add(k);
                    }
                }
                return result;
            }
        }
    }

    public long getLong(String key, long defaultValue) {
        return store.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public boolean contains(String key) {
        return store.containsKey(key);
    }

    public void init(Context context) {
        // Runs once: later calls return early and keep the first Context.
        if (initialized) {
            return;
        }
        initialized = true;
        this.context = context;
        store = MMKV.defaultMMKV();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void remove(String key) {
        store.remove(key);
    }

    public void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
    }

    public void putIntByResId(int keyResId, int value) {
        putInt(context.getString(keyResId), value);
    }

    public void putInt(String key, int value) {
        store.putInt(key, value);
    }

    public void putLong(String key, long value) {
        store.putLong(key, value);
    }

    public void putString(String key, String value) {
        // Null or empty values remove the key instead of being stored, so a later getString
        // returns its default.
        if (TextUtils.isEmpty(value)) {
            store.remove(key);
        } else {
            store.putString(key, value);
        }
    }
}
