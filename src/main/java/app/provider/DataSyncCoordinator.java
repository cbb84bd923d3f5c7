/*
 * Builds the ResourceTask from ten dependency providers: user sync store, key-value store, battle
 * manager, props manager, game star manager, game data saver, dynamic difficulty, game time
 * tracker, game progress and active service. No dependency is touched until the first get();
 * create() then calls each provider's get() in numeric order, building any instance not yet
 * cached, and passes the ten results to the ResourceTask constructor in that same order.
 */
package app.provider;

import com.minovex.common.utils.GameStarManager;

import active.service.ActiveService;
import props.PropsManager;
import app.achievement2.GameDataSaver;
import app.achievement2.KeyValueStore;
import app.game.GameTimeTracker;
import app.statistics2.GameProgress;
import app.sync.UserSyncStore;
import app.sync2.ResourceTask;
import battle.BattleManager;
import difficulty.DynamicDifficulty;

public class DataSyncCoordinator extends Provider<ResourceTask> {

    private Provider<UserSyncStore> provider0;
    private Provider<KeyValueStore> provider1;
    private Provider<BattleManager> provider2;
    private Provider<PropsManager> provider3;
    private Provider<GameStarManager> provider4;
    private Provider<GameDataSaver> provider5;
    private Provider<DynamicDifficulty> provider6;
    private Provider<GameTimeTracker> provider7;
    private Provider<GameProgress> provider8;
    private Provider<ActiveService> provider9;


    /**
     * Providers are only stored here; each parameter's position decides which ResourceTask
     * constructor slot its result fills.
     */
    public DataSyncCoordinator(Provider<UserSyncStore> provider0,
                               Provider<KeyValueStore> provider1,
                               Provider<BattleManager> provider2,
                               Provider<PropsManager> provider3,
                               Provider<GameStarManager> provider4,
                               Provider<GameDataSaver> provider5,
                               Provider<DynamicDifficulty> provider6,
                               Provider<GameTimeTracker> provider7,
                               Provider<GameProgress> provider8,
                               Provider<ActiveService> provider9
                               ) {
        this.provider0 = provider0;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
        this.provider9 = provider9;
    }

    @Override
    protected ResourceTask create() {
        // These locals shadow the fields of the same name, so the this. qualifier is required on
        // the right-hand side; without it the initializer would refer to the local being declared
        // and the code would not compile.
        UserSyncStore provider0 = this.provider0.get();
        KeyValueStore provider1 = this.provider1.get();
        BattleManager provider2 = this.provider2.get();
        PropsManager provider3 = this.provider3.get();
        GameStarManager provider4 = this.provider4.get();
        GameDataSaver provider5 = this.provider5.get();
        DynamicDifficulty provider6 = this.provider6.get();
        GameTimeTracker provider7 = this.provider7.get();
        // The last two locals are spelled differently from their fields but are fetched the same
        // way and passed as the ninth and tenth arguments.
        GameProgress pprovider8 = this.provider8.get();
        ActiveService pprovider9 = this.provider9.get();

        ResourceTask resourceTask = new ResourceTask(
                provider0,
                provider1,
                provider2,
                provider3,
                provider4,
                provider5,
                provider6,
                provider7,
                pprovider8,
                pprovider9
        );
        return resourceTask;
    }
}
