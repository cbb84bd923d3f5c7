/*
 * Lazily creates the BattleManager: it fetches the PropsManager and then the KeyValueStore from
 * their providers, builds an empty BattleManager and calls initialize with both, in that argument
 * order, before caching it.
 */
package app.provider;

import battle.BattleManager;
import props.PropsManager;
import app.achievement2.KeyValueStore;

public class IapSyncManager extends Provider<BattleManager> {

    private Provider<PropsManager> adProvider;
    private Provider<KeyValueStore> utilsProvider;

    public IapSyncManager(Provider<PropsManager> adProvider,
                          Provider<KeyValueStore> utilsProvider) {
        this.adProvider = adProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    protected BattleManager create() {
        PropsManager adManager = adProvider.get();
        KeyValueStore utils = utilsProvider.get();
        BattleManager identityManager = new BattleManager();
        identityManager.initialize(adManager, utils);
        return identityManager;
    }


}
