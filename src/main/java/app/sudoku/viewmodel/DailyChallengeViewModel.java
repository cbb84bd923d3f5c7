/*
 * Drives the daily challenge screen. It builds or restores the GameState for a chosen date, turns
 * stored puzzle games into per-date records and per-month completion rows, and assigns modes and
 * question bank positions through DynamicDifficulty. requestGame runs prepareGame on the io
 * scheduler, delivers on the main thread and cancels any earlier request. getGame and updateDates
 * return observables that create games through repository.createBattleGame. monthsLiveData stays
 * null until loadCalendar runs, so loadCalendar must be called before the LiveData is observed.
 */
package app.sudoku.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.minovex.abtest.AbTestService;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.TimeUtils;
import com.minovex.data.QuestionBankConfig;
import com.minovex.data.bean.GameModeLevel;
import com.minovex.data.bean.GameRecord;
import com.minovex.data.bean.GameState;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;

import app.res.ServiceLocator;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import achievement.ConfigStore;
import achievement.SudokuRepository;

import app.active3.MonthInfo;
import app.achievement2.GameDataSaver;
import app.achievement2.DynamicQuestionBankProvider;
import app.callback3.SingleParamCallback;
import app.crash.CrashReporter;
import app.log.LogUtils;
import app.room.entity.PuzzleGame;
import difficulty.DynamicDifficulty;
import app.calendar.CellBeanProvider;
import rx.CallbackObserver;
import schedulers.MainSchedulers;
import schedulers.IoSchedulers;

import org.joda.time.DateTime;

public class DailyChallengeViewModel extends BaseViewModel {

    private Application application;
    private final SudokuRepository repository;
    private String dateString;
    private LiveData<List<MonthInfo>> monthsLiveData;
    /**
     * Set through setResultCallback and invoked by notifyResult; it stays null until set.
     */
    private SingleParamCallback<Boolean> resultCallback;
    /**
     * Subscription of the latest requestGame call, disposed before a new request starts and after
     * a result, completion or error.
     */
    private Disposable disposable;

    public DailyChallengeViewModel(@NonNull Application application, SudokuRepository repository, ConfigStore configStore) {
        super(application);
        this.repository = repository;
        this.application = application;
    }

    private int getMinIndex() {
        return 0;
    }

    /**
     * Returns the question bank index that DynamicDifficulty picks for the layer; callers store it
     * as the game's position.
     */
    private int getRewardCount(int layer) {
        return ServiceLocator.getService(DynamicDifficulty.class).pickQuestionBankIndex(layer);
    }

    /**
     * Looks up the layer for the DC game type and the given mode, then picks a bank index for that
     * layer.
     */
    private int getDcRewardCount(GameMode mode) {
        DynamicDifficulty dynamicDifficulty = ServiceLocator.getService(DynamicDifficulty.class);
        int layer = dynamicDifficulty.getLayer(GameType.DC, mode);
        return getRewardCount(layer);
    }

    /**
     * The state's count acts as a stage marker. A count of 2 is reset to 0; a count of 0, or any
     * refresh, builds a fresh game; a non-zero count without refresh reuses the stored game if its
     * position is still valid.
     */
    private GameState prepareGame(boolean refresh, String dateTime, GameState gameState) throws Exception {

        LogUtils.debugTagged("DcViewModel:newGame", gameState);

        GameMode gameMode = getCurrentMode();
        if (gameState.getCount() == 2) {
            gameState.setCount(0);
        }
        // A stored game is reused only when its position lies within 0 to the layer count of its
        // limit minus one. With 10 banks, positions 0 to 9 are kept and 12 is replaced.
        if (gameState.getCount() != 0 && !refresh) {
            int position = gameState.getLimit();
            DynamicQuestionBankProvider config = QuestionBankConfig.getDynamicBank();
            int max = config.getLayerCount(position) - 1;
            if (gameState.getPosition() >= getMinIndex() && gameState.getPosition() <= max) {
                return gameState;
            } else {
                // An out-of-range position gets a new mode and position from getCurrentMode, but
                // the stored limit and label stay as they were.
                gameState.setMode(gameMode);
                gameState.setPosition(getDcRewardCount(gameMode));
                repository.fillGameDataId(gameState);
                return gameState;
            }
        } else {
            // onLevelStart is called before the layer is read, so the layer reflects this start.
            DynamicDifficulty dynamicDifficulty = ServiceLocator.getService(DynamicDifficulty.class);
            dynamicDifficulty.onLevelStart(gameMode, GameType.DC);
            int layer = dynamicDifficulty.getLayer(GameType.DC, gameMode);
            // The stored mode is picked from the layer, not taken from getCurrentMode; that result
            // only feeds onLevelStart and getLayer.
            GameMode m = dynamicDifficulty.pickModeByLayer(layer);
            gameState.setLimit(layer);
            gameState.setPosition(getRewardCount(layer));
            gameState.setLabel(dateTime);
            gameState.setMode(m);
            // With refresh the count is left as it was, so a state at 0 stays at 0 and the next
            // non-refresh request builds it again.
            if (!refresh) {
                gameState.setCount(1);
            }
            // The data id is filled only after mode, position and label are set.
            repository.fillGameDataId(gameState);

            return gameState;
        }

    }

    /**
     * Games are paired with dates by index, so dateTimes must hold at least as many entries as
     * games. Every game uses DynamicDifficulty's lowest-layer mode. The same list is returned, and
     * createBattleGame's return values are ignored.
     */
    private List applyUpdates(List<DateTime> list, List<GameState> games) throws Exception {
        int size = games.size();
        for (int i = 0; i < size; i++) {
            GameState gameState = games.get(i);
            String date = list.get(i).toString("MM/dd/yyyy");
            DynamicDifficulty dynamicDifficulty = ServiceLocator.getService(DynamicDifficulty.class);
            GameMode gameMode = dynamicDifficulty.getLowestLayerMode();
            int rewardCount = getDcRewardCount(gameMode);
            repository.createBattleGame(gameState, gameMode, rewardCount, date);
        }
        return games;
    }

    /**
     * Unlike prepareGame, this always creates the game through createBattleGame with the mode from
     * getCurrentMode, whatever the stored count.
     */
    private GameState applyUpdate(String dateTime, GameState gameState) throws Exception {
        GameMode gameMode = getCurrentMode();
        int rewardCount = getDcRewardCount(gameMode);
        return repository.createBattleGame(gameState, gameMode, rewardCount, dateTime);
    }

    public void notifyResult(boolean refresh) {
        if (resultCallback != null) {
            resultCallback.accept(refresh);
        }
    }

    /**
     * Picks the mode with the highest level among the last seven days; on a tie the earlier entry
     * stays. EXPERT is skipped unless the killer-recovery test is on. For EASY 2, MEDIUM 5 and
     * HARD 5 the result is MEDIUM. An empty list gives EASY, and an exception is reported and also
     * gives EASY.
     */
    public GameMode getCurrentMode() {
        try {

            List<GameModeLevel> list = repository.getRecent7DaysUserModeCounts();
            GameModeLevel level = null;
            for (GameModeLevel current : list) {
                AbTestService abTestService = ServiceLocator.getService(AbTestService.class);
                if (current.getGameMode() == GameMode.EXPERT && !abTestService.isDcKillerRecovery()) {
                    continue;
                }


                if (level != null && current.getLevel() <= level.getLevel()) {
                    continue;
                }
                level = current;
            }
            if (level == null) {
                return GameMode.EASY;
            } else {
                return level.getGameMode();
            }
        } catch (Exception e) {
            ServiceLocator.getService(CrashReporter.class).recordException(new Throwable("DcViewModel getMode error", e));
            return GameMode.EASY;
        }
    }

    public LiveData<List<MonthInfo>> getMonthsLiveData() {
        return monthsLiveData;
    }

    /**
     * Each call replaces monthsLiveData with a new mapped LiveData, so observers of the earlier
     * instance do not see the new chain. Games are first grouped by date into a CellBeanProvider,
     * then turned into month rows.
     */
    public void loadCalendar(boolean containsAll, String now) {
        this.dateString = now;
        LiveData<CellBeanProvider> liveData = Transformations.map(repository.observeGameData(), (Function1<List<PuzzleGame>, CellBeanProvider>) res -> {
            final CellBeanProvider provider = new CellBeanProvider();
            for (PuzzleGame puzzleGame : res) {
                // Games whose DC date cannot be parsed are skipped.
                DateTime dateTime = TimeUtils.parseDate(puzzleGame.getDcDate());
                if (dateTime == null) {
                    continue;
                }
                GameRecord gameRecord = provider.getRecord(dateTime);

                // Only the first game for a date creates a record, marked finished with that
                // game's mode. Later games on the same date store the same record again.
                if (gameRecord == null) {
                    gameRecord = new GameRecord();
                    gameRecord.setFinished(true);
                    gameRecord.setDateTime(dateTime);
                    gameRecord.setGameMode(GameMode.fromInt(puzzleGame.getMode()));

                }
                provider.putRecord(dateTime, gameRecord);
            }

            return provider;
        });

        monthsLiveData = Transformations.map(liveData, (Function1<CellBeanProvider, List<MonthInfo>>) cellBeanProvider -> {
            ArrayMap<Integer, List<MonthInfo>> listArrayMap = new ArrayMap<>();
            DateTime start = new DateTime(2018, 1, 1, 0, 0);
            DateTime end = DateTime.now();
            // The walk runs monthly from a fixed start month up to and including the current
            // month.
            while (start.isBeforeNow() || TimeUtils.isSameMonth(start, end)) {
                List<MonthInfo> lists = listArrayMap.get(start.getYear());
                if (lists == null) {
                    lists = new ArrayList<>();
                    listArrayMap.put(start.getYear(), lists);
                }

                // Without containsAll, a month is listed only when its record count reaches its
                // number of days. A 30-day month needs 30 records.
                if (containsAll || cellBeanProvider.getRecordCount(start) >= start.dayOfMonth().getMaximumValue()) {
                    MonthInfo info = new MonthInfo();
                    info.setDate(start);
                    info.setCurrentDay(cellBeanProvider.getRecordCount(start));
                    lists.add(info);
                }

                start = start.plusMonths(1);
            }

            List<MonthInfo> list = new ArrayList<>();
            // ArrayMap keeps keys ordered by hash code, which for Integer years is ascending, so
            // walking indexes backward lists the newest year first. Years with no listed months
            // are skipped.
            for (int i = listArrayMap.values().size() - 1; i >= 0; i--) {
                List<MonthInfo> cur = listArrayMap.valueAt(i);
                if (cur == null || cur.size() == 0) {
                    continue;
                }

                // The visible title row takes the date of the year's earliest listed month; that
                // year's months then follow, newest first.
                MonthInfo title = new MonthInfo();
                title.setVisible(true);
                title.setDate(cur.get(0).getDate());
                list.add(title);
                int l = cur.size();
                for (int j = l - 1; j >= 0; j--) {
                    list.add(cur.get(j));
                }
            }

            return list;
        });

    }

    public void loadGame(DateTime dateTime, SingleParamCallback<GameState> callback) {
        requestGame(dateTime, false, callback);
    }

    /**
     * Builds a date-to-record provider from unfinished games on the io scheduler. Games with state
     * 15 get a record with mistakes taken from time (0 if null) and hints from score (-1 if null).
     * Other games get those values only when they fall on nowDate and both flags are set; in that
     * case a debug event is also sent.
     */
    public Observable<CellBeanProvider> loadSavedDates(DateTime nowDate, boolean containsNow, boolean containsWrong) {
        return repository.getUnfinishedGames().map(games -> {
            final CellBeanProvider provider = new CellBeanProvider();
            for (PuzzleGame game : games) {
                DateTime cur = TimeUtils.parseDate(game.getDcDate());
                if (cur == null) {
                    continue;
                }

                GameRecord gameRecord = provider.getRecord(cur);
                if (gameRecord == null) {
                    gameRecord = new GameRecord();
                    gameRecord.setDateTime(cur);

                    gameRecord.setGameMode(GameMode.fromInt(game.getMode()));
                }

                GameDataSaver gameDataSaver = ServiceLocator.getService(GameDataSaver.class);
                if (game.getState() == 15) {
                    // A state-15 game counts as unfinished only when containsNow, same-day and
                    // containsWrong all hold. Otherwise it is finished.
                    boolean finished = !(containsNow && TimeUtils.isSameDay(cur, nowDate) && containsWrong);
                    gameRecord.setFinished(finished);
                    gameRecord.setMistakeCount(game.getTime() == null ? 0 : game.getTime().intValue());
                    gameRecord.setHintCount(game.getScore() == null ? -1 : game.getScore().intValue());
                } else if (containsNow && TimeUtils.isSameDay(cur, nowDate) && containsWrong) {
                    Bundle debugBundle = new Bundle();
                    debugBundle.putString("dateTime", game.getDcDate());
                    debugBundle.putInt("dcExists", gameDataSaver.hasDcGame(game.getDcDate()) ? 1 : 0);
                    SudokuAnalyze.getInstance().sendBundleEvent("dev_dc_game_save_wrong", debugBundle);
                    gameRecord.setFinished(true);
                    gameRecord.setMistakeCount(game.getTime() == null ? 0 : game.getTime().intValue());
                    gameRecord.setHintCount(game.getScore() == null ? -1 : game.getScore().intValue());
                }


                // A record is stored only for state-15 games or dates for which GameDataSaver
                // reports a DC game.
                boolean isDcGame = gameDataSaver.hasDcGame(game.getDcDate());
                if (game.getState() == 15 || isDcGame) {
                    provider.putRecord(cur, gameRecord);
                }
            }

            return provider;
        }).subscribeOn(IoSchedulers.io());
    }

    public void requestGame(DateTime dateTime, boolean refresh, SingleParamCallback<GameState> callback) {
        final String dateTimeString = dateTime.toString("MM/dd/yyyy");
        // Disposing the previous request ensures only the latest date's result reaches its
        // callback.
        if (disposable != null) {
            disposable.dispose();
        }


        repository.getBattleInfo(dateTimeString).map(gameState -> prepareGame(refresh, dateTimeString, gameState)).subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread()).subscribe(new CallbackObserver<GameState>(disposables) {
            @Override
            public void onSubscribe(Disposable d) {
                // The handle is kept so that the handlers below, and the next requestGame call,
                // can dispose this subscription.
                disposable = d;
            }

            @Override
            public void onNext(GameState gameState) {
                // Disposing after the first value means at most one GameState is delivered per
                // request.
                disposable.dispose();
                if (callback != null) {
                    callback.accept(gameState);
                }

            }

            @Override
            public void onComplete() {
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                disposable.dispose();
                super.onError(e);
                // A null GameState tells the caller that preparing the game failed.
                if (callback != null) {
                    callback.accept(null);
                }
            }
        });
    }

    public void setResultCallback(SingleParamCallback<Boolean> callback) {
        this.resultCallback = callback;
    }

    public Observable<List<GameState>> updateDates(List<DateTime> dateTimes) {
        // No schedulers are set here, so the caller decides where the lookup and game creation
        // run.
        return repository.getBattleRecordsByDate(dateTimes).map(games -> applyUpdates(dateTimes, games));
    }

    /**
     * Uses the same date format as requestGame, but always creates the game through applyUpdate
     * instead of preparing or reusing a stored state.
     */
    public Observable<GameState> getGame(DateTime dateTime) {
        final String dateTimeString = dateTime.toString("MM/dd/yyyy");
        return repository.getBattleInfo(dateTimeString)
                .map(gameState -> applyUpdate(dateTimeString, gameState))
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread());
    }

}
