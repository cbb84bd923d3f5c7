/*
 * Static setters through which injection fills ResourceTask's three package-private fields; each
 * assigns its argument as given, null included.
 */
package app.sync2;

import achievement.AchievementManager;
import achievement.SudokuRepository;
import app.network2.UserService;

/**
 * Sets ResourceTask's package-private injected fields.
 */
public final class ResourceTaskInjector {
    /**
     * Living in the same package is what lets these setters reach the fields.
     */
    public static void setUserService(ResourceTask task, UserService userService) {
        task.userService = userService;
    }

    public static void setRepository(ResourceTask task, SudokuRepository repository) {
        task.repository = repository;
    }

    public static void setAchievementManager(ResourceTask task, AchievementManager achievementManager) {
        task.achievementManager = achievementManager;
    }
}
