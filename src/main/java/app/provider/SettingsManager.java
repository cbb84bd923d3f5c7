/*
 * Lazily creates the UpdateTask and initialises it with the KeyValueStore from its provider, which
 * is fetched, and built if needed, before the task exists.
 */
package app.provider;

import app.achievement2.KeyValueStore;
import update.UpdateTask;

public class SettingsManager extends Provider<UpdateTask> {

    private Provider<KeyValueStore> coreProvider;

    public SettingsManager(Provider<KeyValueStore> coreProvider) {
        this.coreProvider = coreProvider;
    }

    @Override
    protected UpdateTask create() {
        KeyValueStore core = coreProvider.get();
        UpdateTask   preference = new UpdateTask();
        preference.init(core);
        return preference;

    }
}
