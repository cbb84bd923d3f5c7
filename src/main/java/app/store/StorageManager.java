/*
 * Singleton that caches one Storage per SharedPreferences file name, with a fixed default file.
 * Each Storage wraps private-mode preferences and writes with apply, so values update in memory
 * immediately and reach disk asynchronously.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StorageManager
{
    private static class InstanceHolder
    {
        private static final StorageManager instance = new StorageManager();
    }
    
    public static StorageManager getInstance() {
        return InstanceHolder.instance;
    }
    
    public static class Storage
    {
        private final SharedPreferences prefs;
        
        /**
         * Each call returns a new editor, so separate put calls commit independently.
         */
        public SharedPreferences.Editor getEditor() {
            return prefs.edit();
        }
        
        public long getLong(String key, long defValue) {
            return prefs.getLong(key, defValue);
        }
        
        public String getString(String key, String defValue) {
            return prefs.getString(key, defValue);
        }

        public void putLong(String key, long value) {
            getEditor().putLong(key, value).apply();
        }

        public void putString(String key, String value) {
            getEditor().putString(key, value).apply();
        }

        private Storage(Context context, String fileName) {
            prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }

    }
    
    private final String fileName;

    private final Map<String, Storage> storages;

    public Storage getDefaultStorage(Context context) {
        return getStorage(context, fileName);
    }
    
    /**
     * Builds a Storage on the first request for a name and returns the cached one afterwards; the
     * context is used only when building.
     */
    public Storage getStorage(Context context, String fileName) {
        if (!storages.containsKey(fileName)) {
            storages.put(fileName, new Storage(context, fileName));
        }
        return storages.get(fileName);
    }
    
    /**
     * The next getStorage for this name builds a new wrapper.
     */
    public void removeStorage(String fileName) {
        storages.remove(fileName);
    }
    
    private StorageManager() {
        fileName = "grt_sdk_sp_file";
        storages = new ConcurrentHashMap<>();
    }
}
