/*
 * Serves statistics for the difficulty screens from three sources: threshold arrays loaded once
 * from a bundled JSON asset into statsCache, game records queried through PuzzleGameDao, and
 * values kept in KeyValueStore. The constructor loads the config; if a JSONException occurs, it is
 * printed and statsCache stays only partly filled. Best times and counts come from the DAO by mode
 * value, and the best win streak comes from GameProgress through ServiceLocator. Last-shown
 * streaks and the last open date are stored per mode, and initLegacyStats seeds them once for
 * installs below version code 25.
 */
package app.statistics2;

import com.minovex.App;
import com.minovex.AppConfig;
import com.minovex.statistics.bean.StatisticsType;
import com.minovex.sudoku.GameMode;

import app.res.ServiceLocator;

import app.achievement2.KeyValueStore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.battle.medal.PuzzleGameDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.room.entity.PuzzleGame;

import app.util.AssetReader;

import schedulers.IoSchedulers;

public class StatisticsManager {

    /**
     * The key is the mode's int value joined with a StatisticsType name. A value is null when the
     * win_num array was missing.
     */
    private Map<String, int[]> statsCache;

    private final PuzzleGameDao repository;
    private final KeyValueStore preferences;

    public StatisticsManager(PuzzleGameDao repository, KeyValueStore preferences) {
        this.repository = repository;
        this.preferences = preferences;

        try {
            loadConfig();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadMode(JSONObject config, GameMode mode, String key)
            throws JSONException {
        // opt returns null for a missing mode section, and that mode is then skipped, so it has no
        // cached arrays.
        JSONObject object = (JSONObject) config.opt(key);
        if (object == null) {
            return;
        }

        // win_num uses optJSONArray, so a missing array stores null. The other three use
        // getJSONArray, which throws and stops loading for this mode and every mode after it.
        JSONArray intArr1 = object.optJSONArray("win_num");
        statsCache.put(mode.getValue() + StatisticsType.WIN_NUM.getName(), parseIntArray(intArr1));

        JSONArray intArr2 = object.getJSONArray("perfect_win");
        statsCache.put(mode.getValue() + StatisticsType.PERFECT_WIN.getName(), parseIntArray(intArr2));

        JSONArray intArr3 = object.getJSONArray("best_time");
        statsCache.put(mode.getValue() + StatisticsType.BEST_TIME.getName(), parseIntArray(intArr3));

        JSONArray intArr4 = object.getJSONArray("win_streak");
        statsCache.put(mode.getValue() + StatisticsType.WIN_STREAK.getName(), parseIntArray(intArr4));
    }

    /**
     * Returns 0 when the list is empty and otherwise the smallest time, so a result of 0 means no
     * best time.
     */
    private int minValue(List<PuzzleGame> list) {
        int result = 0;
        List<Integer> time = new ArrayList<>();
        for (PuzzleGame p : list) {
            time.add(p.getTime());
        }
        if (time.size() == 0) return result;
        result = Collections.min(time);
        return result;
    }

    private int[] parseIntArray(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }

        int[] result = new int[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.getInt(i);
        }
        return result;
    }

    private void loadConfig() throws JSONException {
        // The map is created before the asset is parsed, so a parse failure still leaves a
        // non-null map holding whatever modes loaded before the error.
        statsCache = new HashMap<>();
        String json = AssetReader.readAsset(App.getInstance(), "config/statistic_node.json");
        JSONObject object = new JSONObject(json);
        loadMode(object, GameMode.SIX, "6*6");
        loadMode(object, GameMode.EASY, "easy");
        loadMode(object, GameMode.MEDIUM, "medium");
        loadMode(object, GameMode.HARD, "hard");
        loadMode(object, GameMode.EXPERT, "expert");
        loadMode(object, GameMode.EXTREME, "extreme");
        loadMode(object, GameMode.SIXTEEN, "16*16");
    }

    public Observable<GameMode> getLastModeObservable() {
        // Runs the DAO query in emitLastMode on the io scheduler rather than on the caller's
        // thread.
        return Observable.create(this::emitLastMode).subscribeOn(IoSchedulers.io());
    }

    /**
     * Emits exactly one mode and then completes: the mode of the latest standard game, or EASY
     * when there is none.
     */
    private void emitLastMode(ObservableEmitter<GameMode> observableEmitter) throws Exception {
        PuzzleGame game = repository.getLatestStandard();
        if (game != null) {
            observableEmitter.onNext(GameMode.fromInt(game.getMode()));
        } else {
            observableEmitter.onNext(GameMode.EASY);
        }
        observableEmitter.onComplete();
    }

    public int getLastFinishedDifficulty() {
        return preferences.getInt("last_finish_normal_game_diff", GameMode.EASY.getValue());
    }

    public int getLastShownStreak(int diffValue, long date) {
        return preferences.getInt("statistic_streak_last_show_value_" + diffValue, 0);
    }

    public long getLastOpenDate() {
        return preferences.getLong("statistic_last_open_date", -1);
    }

    public int getStreakSince(int diff, long date) {
        return repository.countPerfectByModeBefore(diff, date);
    }

    /**
     * These four modes are the only ones initLegacyStats seeds.
     */
    public GameMode[] getStatisticModes() {
        return new GameMode[]{GameMode.EASY, GameMode.MEDIUM, GameMode.HARD, GameMode.EXPERT};
    }

    public int getBestTime(int diffVal) {
        return minValue(repository.getWonByMode(diffVal));
    }

    public int getWinStreak(int diffVal) {
        return repository.countWonByMode(diffVal);
    }

    public int getCurrentStreak(int diffVal) {
        return repository.countPerfectByMode(diffVal);
    }

    public int getBestWin(int diffVal) {
        return bestWinOf(GameMode.fromInt(diffVal));
    }

    public int getBestTimeSince(int diffVal, long date) {
        return minValue(repository.getWonByModeBefore(diffVal, date));
    }

    public int getWinCountSince(int diffVal, long time) {
        return repository.countWonByModeBefore(diffVal, time);
    }

    public int[] getStatsArray(StatisticsType type, int diff) {
        // Returns null when the cache was never created and also for any key that is not present.
        if (statsCache == null) return null;
        return statsCache.get(diff + type.getName());
    }

    public void setLastShownStreak(int diffValue, int value) {
        ServiceLocator.getService(KeyValueStore.class).putInt("statistic_streak_last_show_value_" + diffValue, value);
    }

    public void initLegacyStats() {
        // Runs only for installs below version code 25, and only once: after the open date is
        // stored it is no longer negative, so later calls skip the seeding. It stores the current
        // time as the open date and each mode's best win as its last-shown streak. For example, a
        // best EASY streak of 7 is stored as the shown value for EASY.
        if (AppConfig.INSTANCE.getInstallVersionCode() < 25) {
            KeyValueStore pref = ServiceLocator.getService(KeyValueStore.class);
            long openDate = pref.getLong("statistic_last_open_date", -1);
            if (openDate < 0) {
                pref.putLong("statistic_last_open_date", System.currentTimeMillis());
                for (GameMode mode : getStatisticModes()) {
                    pref.putInt("statistic_streak_last_show_value_" + mode.getValue(), getBestWin(mode.getValue()));
                }
            }
        }
    }

    public void setLastOpenDate(long time) {
        ServiceLocator.getService(KeyValueStore.class).putLong("statistic_last_open_date", time);
    }

    /**
     * Reads from the GameProgress registered in ServiceLocator, not from this class's preferences
     * field.
     */
    private int bestWinOf(GameMode gameMode) {
        return ServiceLocator.getService(GameProgress.class).getBestWin(gameMode);
    }
}
