package usertag;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the user-tag SDK's tag store (the SDK and its tag server are not served): the tags
 * and properties set on this device, kept in memory for the process. A tag is unset (null) until
 * it is set.
 */
public class TagStore {
    private static final TagStore instance = new TagStore();

    private final Map<String, String> values = new HashMap<>();
    private final Map<String, List<String>> lists = new HashMap<>();

    public static TagStore getInstance() {
        return instance;
    }

    public void init(Application application) {
    }

    public void setConfig(SdkConfig config) {
    }

    public synchronized void addProperty(String key, String value) {
        values.put(key, value);
    }

    public synchronized void addProperties(String key, List<String> list) {
        lists.put(key, new ArrayList<>(list));
    }

    public synchronized void setUserTags(Map<String, String> tags) {
        values.putAll(tags);
    }

    public synchronized void updateUserTags(Map<String, String> tags) {
        values.putAll(tags);
    }

    public synchronized void updateUserProperties(Map<String, String> properties) {
        values.putAll(properties);
    }

    synchronized String getString(String key) {
        return values.get(key);
    }

    synchronized List<String> getList(String key) {
        List<String> list = lists.get(key);
        return list == null ? null : new ArrayList<>(list);
    }

    @Override
    public synchronized String toString() {
        return "tags " + values + "\nlists " + lists;
    }
}
