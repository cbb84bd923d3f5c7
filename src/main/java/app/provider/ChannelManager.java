/*
 * Assembles the SyncManager from a Context and six other providers: the user sync store, key-value
 * store, crash reporter, battle manager, props manager and game star manager. On the first get()
 * each dependency provider's get() is called in that order, which creates any dependency not yet
 * built, and the results go to the SyncManager constructor in the same order. Because every
 * provider caches its instance, the SyncManager receives whatever those providers already hold.
 */
package app.provider;

import android.content.Context;

import com.minovex.common.utils.GameStarManager;

import props.PropsManager;
import app.achievement2.KeyValueStore;
import app.crash.CrashReporter;
import app.sync.UserSyncStore;
import app.sync2.SyncManager;
import battle.BattleManager;

public class ChannelManager extends Provider<SyncManager> {

    private Context context;
    private Provider<UserSyncStore> managerProvider;
    private Provider<KeyValueStore> coreProvider;
    private Provider<CrashReporter> adProvider;
    private Provider<BattleManager> identityProvider;
    private Provider<PropsManager>   accountProvider;
    private Provider<GameStarManager> clientProvider;

    /**
     * The Context is only stored here and passed unchanged to the SyncManager; no dependency is
     * fetched until get() is first called.
     */
    public ChannelManager(Context context,
                          Provider<UserSyncStore> managerProvider,
                          Provider<KeyValueStore> coreProvider,
                          Provider<CrashReporter> adProvider,
                          Provider<BattleManager> identityProvider,
                          Provider<PropsManager> accountProvider,
                          Provider<GameStarManager> clientProvider) {
        this.context = context;
        this.managerProvider = managerProvider;
        this.coreProvider = coreProvider;
        this.adProvider = adProvider;
        this.identityProvider = identityProvider;
        this.accountProvider = accountProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    protected SyncManager create() {
        UserSyncStore manager = managerProvider.get();
        KeyValueStore core = coreProvider.get();
        CrashReporter ad = adProvider.get();
        BattleManager   identity = identityProvider.get();
        PropsManager account = accountProvider.get();
        GameStarManager client = clientProvider.get();
        SyncManager coordinator = new SyncManager(context, manager, core, ad,
                identity, account, client );
        return coordinator;
    }

}
