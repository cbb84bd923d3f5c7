/*
 * Lazily creates the UserSyncStore, passing the KeyValueStore from its provider to the
 * constructor, so the store is built first when not yet cached.
 */
package app.provider;

import app.achievement2.KeyValueStore;
import app.sync.UserSyncStore;

public class FileManager extends Provider<UserSyncStore> {

    private Provider<KeyValueStore> coreProvider;

    public FileManager(Provider<KeyValueStore> coreProvider) {
        this.coreProvider = coreProvider;
    }

    @Override
    protected UserSyncStore create() {
        KeyValueStore wrapper = coreProvider.get();
        return new UserSyncStore(wrapper);
    }

}
