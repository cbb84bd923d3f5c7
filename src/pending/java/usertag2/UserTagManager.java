/*
 * Singleton holding one UserTagSource and a list of listeners. notifyTagsUpdated reads the
 * source's current tags and compares them with the last map seen; on a difference it stores the
 * new map and calls each listener with the source. The constructor sets the baseline, so a first
 * call that sees unchanged tags notifies nobody.
 */
package usertag2;

import utils.CollectionUtils;
import utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserTagManager {

    private final String tag = "UserTag_AfDataManager";
    private final UserTagSource source;
    private Map<String, String> lastTags;

    /**
     * A plain ArrayList with no duplicate check, so a listener added twice is called twice per
     * change.
     */
    private final List<UserTagListener> listeners;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization ensures this happens only once.
     */
    private static class InstanceHolder {

        private static final UserTagManager instance = new UserTagManager();

        static UserTagManager getInstance() {
            return instance;
        }
    }

    public static UserTagManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public UserTagSource getSource() {
        return source;
    }

    public void addListener(UserTagListener listener) {
        listeners.add(listener);
    }

    // Listeners are only notified when the tag map differs from the last one seen.
    public void notifyTagsUpdated() {
        Map<String, String> tags = source.getTags();

        if (!CollectionUtils.isEqual(tags, lastTags)) {
            lastTags = tags;

            Log.debug(tag, "notifyAfDataUpdate " + source);

            if (!listeners.isEmpty()) {
                for (UserTagListener listener : listeners) {
                    listener.onTagsChanged(source);
                }
            }
        }
    }

    private UserTagManager() {
        source = new UserTagSource();
        lastTags = source.getTags();

        listeners = new ArrayList<>();
    }
}
