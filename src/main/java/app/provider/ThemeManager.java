/*
 * Lazily creates the GameStarManager and attaches the KeyValueStore from its provider. Unlike its
 * siblings it constructs the manager before fetching the store, so any store creation runs after
 * that constructor.
 */
package app.provider;

import com.minovex.common.utils.GameStarManager;

import app.achievement2.KeyValueStore;

public class ThemeManager extends Provider<GameStarManager> {

    private Provider<KeyValueStore> provider;

    public ThemeManager(Provider<KeyValueStore> provider) {
        this.provider = provider;
    }


    @Override
    protected GameStarManager create() {
        GameStarManager gameStarManager = new GameStarManager();
        KeyValueStore wrapper = provider.get();
        gameStarManager.attach(wrapper);
        return gameStarManager;
    }


}
