/*
 * Builds the app's shared data and service objects from DAOs or services handed in by the caller:
 * a config store, managers, repositories and a cloud sync service. Three of the methods fetch a
 * KeyValueStore themselves from ServiceLocator, while provideSudokuRepository receives one as an
 * argument. Every method constructs a new object with each call, and nothing in this class caches
 * a result.
 */
package app.di;

import android.content.Context;

import achievement.AchievementManager;
import achievement.CloudSyncService;
import achievement.ActiveRepository;
import achievement.ConfigStore;
import achievement.SudokuRepository;
import app.achievement2.KeyValueStore;
import app.battle.medal.ActiveMedalDao;
import app.battle.medal.BattleSeasonDao;
import app.battle.medal.DcDao;
import app.battle.medal.PuzzleGameDao;
import app.network2.UserService;
import app.res.ServiceLocator;
import app.statistics2.StatisticsManager;

public class AppModule {

    public ConfigStore provideConfigStore(Context context) {
        // ServiceLocator is read at call time, so the store passed on is whichever KeyValueStore
        // instance the locator returns at that moment.
        return new ConfigStore(context, ServiceLocator.getService(KeyValueStore.class));
    }

    public StatisticsManager provideStatisticsManager(Context context, PuzzleGameDao sudokuDao, ActiveMedalDao activeMedalDao) {
        return new StatisticsManager(sudokuDao, ServiceLocator.getService(KeyValueStore.class));
    }

    public AchievementManager provideAchievementManager(Context context, PuzzleGameDao sudokuDao, DcDao battleDao) {
        return new AchievementManager(context, sudokuDao, battleDao, ServiceLocator.getService(KeyValueStore.class));
    }

    public ActiveRepository provideActiveRepository(Context context, PuzzleGameDao sudokuDao, ActiveMedalDao activeDao) {
        return new ActiveRepository(context, sudokuDao, activeDao);
    }

    public SudokuRepository provideSudokuRepository(PuzzleGameDao sudokuDao,
                                            DcDao battleDao,
                                            BattleSeasonDao seasonDao,
                                            KeyValueStore valueStore) {
        // The argument order mirrors the constructor: PuzzleGameDao, DcDao, BattleSeasonDao, then
        // the store supplied by the graph.
        return new SudokuRepository(sudokuDao, battleDao, seasonDao, valueStore);
    }

    public CloudSyncService provideCloudSyncService(UserService userService) {
        return new CloudSyncService(userService);
    }
}
