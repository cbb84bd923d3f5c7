package usertag;

import java.util.List;

/**
 * Stand-in for the user-tag SDK's tag data (the SDK is not served): reads the tags kept by
 * {@link TagStore}; a tag never set reads null.
 */
public class UserTagData {
    private final UserTagReader reader = new UserTagReader();

    public UserTagReader getReader() {
        return reader;
    }

    public static class UserTagReader {
        public String getString(String key) {
            return TagStore.getInstance().getString(key);
        }

        public List<String> getList(String key) {
            return TagStore.getInstance().getList(key);
        }
    }
}
