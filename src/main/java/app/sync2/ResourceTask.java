/*
 * Bundles the user's data stores for one task. The constructor keeps the ten stores it is given,
 * then asks the app component to inject the user service, repository and achievement manager. The
 * injected fields are package-private so that ResourceTaskInjector can set them.
 */
package app.sync2;

import com.minovex.App;
import com.minovex.common.utils.GameStarManager;

import achievement.AchievementManager;
import achievement.SudokuRepository;
import active.service.ActiveService;
import app.achievement2.GameDataSaver;
import app.achievement2.KeyValueStore;
import app.game.GameTimeTracker;
import app.network2.UserService;
import app.statistics2.GameProgress;
import app.sync.UserSyncStore;
import battle.BattleManager;
import difficulty.DynamicDifficulty;
import props.PropsManager;

/**
 * The user's data resources as one task: the stores it is built on, and the user service,
 * repository and achievement manager the DI component fills in.
 */
public class ResourceTask {
    /**
     * Null until the inject call at the end of the constructor fills them.
     */
    UserService userService;
    SudokuRepository repository;
    AchievementManager achievementManager;

    /**
     * Set once from the constructor arguments and never replaced.
     */
    private final UserSyncStore userSyncStore;
    private final KeyValueStore keyValueStore;
    private final BattleManager battleManager;
    private final PropsManager propsManager;
    private final GameStarManager gameStarManager;
    private final GameDataSaver gameDataSaver;
    private final DynamicDifficulty dynamicDifficulty;
    private final GameTimeTracker gameTimeTracker;
    private final GameProgress gameProgress;
    private final ActiveService activeService;

    public ResourceTask(UserSyncStore userSyncStore, KeyValueStore keyValueStore, BattleManager battleManager,
                        PropsManager propsManager, GameStarManager gameStarManager, GameDataSaver gameDataSaver,
                        DynamicDifficulty dynamicDifficulty, GameTimeTracker gameTimeTracker,
                        GameProgress gameProgress, ActiveService activeService) {
        this.userSyncStore = userSyncStore;
        this.keyValueStore = keyValueStore;
        this.battleManager = battleManager;
        this.propsManager = propsManager;
        this.gameStarManager = gameStarManager;
        this.gameDataSaver = gameDataSaver;
        this.dynamicDifficulty = dynamicDifficulty;
        this.gameTimeTracker = gameTimeTracker;
        this.gameProgress = gameProgress;
        this.activeService = activeService;
        // Injection runs last, after every final field is set, and it needs App.getInstance() to
        // hold a built component before any ResourceTask is made.
        App.getInstance().getAppComponent().inject(this);
    }
}
