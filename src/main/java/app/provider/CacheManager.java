/*
 * Lazily creates an ActiveService and initialises it with the KeyValueStore from its provider,
 * which is created first if it does not exist yet.
 */
package app.provider;

import active.service.ActiveService;
import app.achievement2.KeyValueStore;

public class CacheManager extends Provider<ActiveService> {

    private Provider<KeyValueStore> coreProvider;

    public CacheManager(Provider<KeyValueStore> coreProvider) {
        this.coreProvider = coreProvider;
    }

    @Override
    protected ActiveService create() {
        KeyValueStore datas = coreProvider.get();
        ActiveService loginConfig = new ActiveService();
        loginConfig.init(datas);
        return loginConfig;
    }

}
