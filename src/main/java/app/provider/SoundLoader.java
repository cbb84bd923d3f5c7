/*
 * Lazily creates the NumberSizeManager, runs init with the KeyValueStore fetched from its
 * provider, and caches the result; the store is built on that first fetch when not yet cached.
 */
package app.provider;

import app.achievement2.KeyValueStore;
import app.settings.NumberSizeManager;

public class SoundLoader extends Provider<NumberSizeManager> {

    private Provider<KeyValueStore> coreProvider;

    public SoundLoader(Provider<KeyValueStore> coreProvider) {
        this.coreProvider = coreProvider;
    }


    @Override
    protected NumberSizeManager create() {
        KeyValueStore core = coreProvider.get();
        NumberSizeManager preference = new NumberSizeManager();
        preference.init(core);
        return preference;
    }

}
