/*
 * Lazily creates a GameTimeTracker, initialised with the App and the KeyValueStore taken from its
 * provider, which builds that store on this first request if it does not exist yet.
 */
package app.provider;

import com.minovex.App;

import app.achievement2.KeyValueStore;
import app.game.GameTimeTracker;

public class AdManager extends Provider<GameTimeTracker> {
    private App app;
    private Provider<KeyValueStore> provider;

    public AdManager(App app, Provider<KeyValueStore> provider) {
        this.app = app;
        this.provider = provider;
    }

    @Override
    protected GameTimeTracker create() {
        KeyValueStore keyValueStore = provider.get();
        GameTimeTracker gameStorage = new GameTimeTracker();
        gameStorage.init(app, keyValueStore);
        return gameStorage;

    }


}
