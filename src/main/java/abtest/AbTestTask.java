package abtest;

import com.minovex.data.bean.GameData;

/**
 * The automated test run. A run is given as a test config ("question;answer;..."); while one is
 * set the task is active, and the game skips what would get in a scripted run's way: auto-complete,
 * the game info and the come-back offer. No config is set in a normal start.
 */
public class AbTestTask {
    /**
     * Static, so every instance reports the same run; the empty default means no run is active.
     */
    private static String testConfig = "";

    public static String getTestConfig() {
        return testConfig;
    }

    public boolean isActive() {
        return !testConfig.isEmpty();
    }

    /**
     * A run lasts as long as the process, so none has ended while the app runs.
     */
    public boolean isDone() {
        return false;
    }

    public boolean isGameInfoDisabled() {
        return isActive();
    }

    /**
     * The game data is not read: while a run is active, every game is skipped.
     */
    public boolean shouldSkip(GameData gameData) {
        return isActive();
    }
}
