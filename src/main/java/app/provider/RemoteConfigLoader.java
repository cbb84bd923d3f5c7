/*
 * Lazily creates the GameProgress, giving it the KeyValueStore from its provider through
 * setPreferences before caching; the store is created first if no instance exists yet.
 */
package app.provider;

import app.achievement2.KeyValueStore;
import app.statistics2.GameProgress;

public class RemoteConfigLoader extends Provider<GameProgress> {

    private Provider<KeyValueStore> provider;


    public RemoteConfigLoader(Provider<KeyValueStore> provider) {
        this.provider = provider;
    }

    @Override
    protected GameProgress create() {
        KeyValueStore keyValueStore = provider.get();
        GameProgress degreeStatistics = new GameProgress();
        degreeStatistics.setPreferences(keyValueStore);
        return degreeStatistics;
    }

}
