/*
 * Static setters that write SyncManager's package-private fields, each assigning its argument
 * unchanged.
 */
package app.sync2;

import achievement.AchievementManager;
import achievement.CloudSyncService;
import achievement.SudokuRepository;
import app.battle.medal.ActiveMedalDao;
import app.battle.medal.BattleSeasonDao;

/**
 * Sets SyncManager's package-private injected fields.
 */
public final class SyncManagerInjector {
    /**
     * Setter and field names differ: repository goes to gameRepository, achievementManager to
     * achievementRepository, cloudSyncService to cloudService and activeMedalDao to
     * activeRecordDao.
     */
    public static void setSudokuRepository(SyncManager manager, SudokuRepository repository) {
        manager.gameRepository = repository;
    }

    public static void setAchievementManager(SyncManager manager, AchievementManager achievementManager) {
        manager.achievementRepository = achievementManager;
    }

    public static void setCloudSyncService(SyncManager manager, CloudSyncService cloudSyncService) {
        manager.cloudService = cloudSyncService;
    }

    public static void setActiveMedalDao(SyncManager manager, ActiveMedalDao activeMedalDao) {
        manager.activeRecordDao = activeMedalDao;
    }

    /**
     * Only this setter keeps its field's name.
     */
    public static void setBattleSeasonDao(SyncManager manager, BattleSeasonDao battleSeasonDao) {
        manager.battleSeasonDao = battleSeasonDao;
    }
}
