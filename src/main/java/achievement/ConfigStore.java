/*
 * Stores boolean and long settings in key-value storage and mirrors each key in a cached
 * MutableLiveData. Every caller asking for the same key shares one LiveData, which updates when
 * the value is written through this class. Booleans are stored as the ints 1 and 0, and longs as
 * decimal strings. The boolean methods that take a Context use MmkvPrefs directly, while the
 * others use the injected KeyValueStore, but both share one LiveData cache per key.
 */
package achievement;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.minovex.common.utils.MmkvPrefs;

import app.achievement2.KeyValueStore;

import java.util.HashMap;

public class ConfigStore {


    private final Context context;
    private final KeyValueStore prefs;
    /**
     * Per-key caches updated with setValue, which LiveData allows only on the main thread, so
     * callers must be on that thread.
     */
    private HashMap<String, MutableLiveData<Boolean>> boolLiveDataMap = new HashMap<>();
    private HashMap<String, MutableLiveData<Long>> longLiveDataMap = new HashMap<>();

    public ConfigStore(Context context, KeyValueStore prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    private MutableLiveData<Boolean> boolLiveData(String key) {
        MutableLiveData<Boolean> booleanLiveData = boolLiveDataMap.get(key);
        if (booleanLiveData == null) {
            booleanLiveData = new MutableLiveData<>();
            boolLiveDataMap.put(key, booleanLiveData);
        }
        return booleanLiveData;
    }

    /**
     * The given value is applied only when the LiveData is first created for this key.
     */
    private MutableLiveData<Long> longLiveData(String key, long value) {
        MutableLiveData<Long> booleanLiveData = longLiveDataMap.get(key);
        if (booleanLiveData == null) {
            booleanLiveData = new MutableLiveData<>();
            booleanLiveData.setValue(value);
            longLiveDataMap.put(key, booleanLiveData);
        }
        return booleanLiveData;
    }

    public LiveData<Boolean> observeBoolPref(Context context, String key, boolean def) {
        // Any stored int other than 1 reads as false. The default is turned into 1 or 0 before the
        // lookup.
        boolean on = MmkvPrefs.getInt(key, def ? 1 : 0) == 1;
        MutableLiveData<Boolean> liveData = boolLiveData(key);
        liveData.setValue(on);
        return liveData;
    }

    public LiveData<Boolean> observeBoolPrefRes(@StringRes int keyResId, boolean def) {
        // Resolves the string resource to a key and reads it through the injected store.
        return readBoolPref(context.getString(keyResId), def);
    }

    public MutableLiveData<Boolean> readBoolPref(String key, boolean def) {
        int currentState = prefs.getInt(key, def ? 1 : 0);
        MutableLiveData<Boolean> liveData = boolLiveData(key);
        liveData.setValue(currentState == 1);
        return liveData;
    }

    public void setLongPrefRes(@StringRes int keyResId, long value) {
        setLongPref(context.getString(keyResId), value);
    }

    public void setLongPref(String key, long value) {
        // Written as text, so 42 is saved as "42".
        prefs.putString(key, "" + value);
        MutableLiveData<Long> liveData = longLiveData(key, value);
        liveData.setValue(value);
    }

    public void setBoolPref(Context context, String key, boolean on) {
        MmkvPrefs.putInt(key, on ? 1 : 0);
        MutableLiveData<Boolean> liveData = boolLiveData(key);
        liveData.setValue(on);
    }

    public void setBoolPrefRes(@StringRes int keyResId, boolean value) {
        saveBoolPref(context.getString(keyResId), value);
    }

    public void saveBoolPref(String key, boolean value) {
        // Writes the store before updating the LiveData, so observers triggered by setValue
        // already see the new value in storage.
        prefs.putInt(key, value ? 1 : 0);
        MutableLiveData<Boolean> liveData = boolLiveData(key);
        liveData.setValue(value);
    }
}
