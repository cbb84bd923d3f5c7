/*
 * Runs one Sudoku game screen. It builds a SudokuControl with its rule modules and wires their
 * listeners into one mutable GameInfo, which it republishes through boardLiveData. Games are
 * started, resumed, restarted and paused by packing arguments into GameProgress objects handed to
 * dispatch. Rx chains load questions or saved games and dispatch the result on the main thread.
 * gameListener turns finish and fail events into GameWin results, statistics and persistence.
 * createControlWith must run before anything that touches sudokuControl or its modules, and
 * observeSettings must run before games start, because starting reads the settings LiveData fields
 * it assigns. Battle games also need bindBattle to install a fresh battle state.
 */
package app.sudoku.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.minovex.App;
import com.minovex.abtest.AbTestService;
import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.battle.FailReasonType;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.AdUtil;
import com.minovex.common.utils.GameStarManager;
import com.minovex.common.utils.GameStatUtils;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.common.utils.RandomUtils;
import com.minovex.common.utils.SudokuRewardUtils;
import com.minovex.common.utils.TimeUtils;
import com.minovex.data.QuestionBankConfig;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.GameInfoBean;
import com.minovex.data.bean.GameResumeMsg;
import com.minovex.data.bean.GameState;
import com.minovex.data.bean.GameWin;
import com.minovex.data.bean.QuestionBean;
import com.minovex.sudoku.GameInfo;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuControl;
import com.minovex.sudoku.SudokuType;
import com.minovex.sudoku.plugin.SudokuTime;
import com.minovex.sudoku.props.PropsType;
import com.minovex.ui.view.SudokuBoardView;

import app.achievement2.DynamicQuestionBankProvider;
import app.achievement2.KeyValueStore;
import app.callback3.SingleParamCallback;
import app.callback3.ThreeParamCallback;
import app.callback3.TwoParamCallback;
import app.crash.CrashReporter;
import app.game.GameProgress;
import app.log.LogUtils;
import app.res.BuildInfo;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.season.PlayerStats;
import app.season.SeasonProgress;

import achievement.AchievementManager;
import achievement.ConfigStore;
import achievement.SudokuRepository;

import active.service.ActiveService;
import active.service.TowerActive;

import app.sudoku.rule.AchievementTracker;
import app.sudoku.rule.BattleManager;
import app.sudoku.rule.BooleanFlagState;
import app.sudoku.rule.CellCallbackPlugin;
import app.sudoku.rule.GameInfoRule;
import app.sudoku.rule.IceRule;
import app.sudoku.rule.MistakeRule;
import app.sudoku.rule.ScorePlugin;

import difficulty.DynamicDifficulty;

import events2.GameEventKeys;
import events2.GameScreenNames;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import livedata.OneShotLiveData;

import module.AbTestModule;

import props.PropsManager;

import schedulers.MainSchedulers;

import rx.CallbackObserver;
import rx.SingleThreadScheduler;

import startup.AppStartup;

import schedulers.IoSchedulers;


import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds at most one SudokuControl at a time: createControlWith releases the previous one and
 * onCleared releases the last. Every Rx subscription is built with a CallbackObserver over the
 * inherited disposables container.
 */
public class GameViewModel extends BaseViewModel {

    /**
     * Fed by the BooleanFlagState listener registered in createControlWith through setValue, so
     * that listener has to fire on the main thread.
     */
    private final MutableLiveData<Boolean> inputLiveData = new OneShotLiveData<>();
    /**
     * Posted by bindBattle once the current season loads; finishBattle reads it back to copy the
     * master flag from the game data.
     */
    private final MutableLiveData<SeasonProgress> battleInfoLiveData = new MutableLiveData<>();
    /**
     * Receives the battle plugin's finish callback value through postValue, so it can be set from
     * any thread.
     */
    private final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    /**
     * Gets a new LevelStats each time the GameInfoRule module reports game info through
     * publishResultSummary.
     */
    private final MutableLiveData<LevelStats> resultLiveData = new MutableLiveData<>();

    /**
     * Read-only summary of one game info report; the package-level static setters fill it in
     * publishResultSummary and the screen reads it through the public getters.
     */
    public static class LevelStats {
        private boolean unlocked;
        private int perfectTime;
        private String completeRate;
        private String perfectCompleteRate;
        private GameType gameType;
        private String levelId;
        private int propsCount;
        /**
         * Stays zero unless the report carries ice values, so non-ice games read zero here.
         */
        private int iceNum = 0;
        private int iceLimitStep = 0;
        private String tag;
        private SudokuType sudokuType;

        /**
         * Static setters that take the target instance let publishResultSummary fill the fields
         * without exposing public setters, except for unlocked.
         */
        static void setSudokuType(LevelStats t, SudokuType s) {
            t.sudokuType = s;
        }

        static void setPerfectTime(LevelStats t, int perfectTime) {
            t.perfectTime = perfectTime;
        }

        static void setCompleteRate(LevelStats t, String completeRate) {
            t.completeRate = completeRate;
        }

        static void setPerfectCompleteRate(LevelStats t, String perfectCompleteRate) {
            t.perfectCompleteRate = perfectCompleteRate;
        }

        static void setTag(LevelStats t, String tag) {
            t.tag = tag;
        }

        static void setGameType(LevelStats t, GameType gameType) {
            t.gameType = gameType;
        }

        static void setLevelId(LevelStats t, String levelId) {
            t.levelId = levelId;
        }

        static void setPropsCount(LevelStats t, int propsCount) {
            t.propsCount = propsCount;
        }

        static void setIceNum(LevelStats t, int iceNum) {
            t.iceNum = iceNum;
        }

        static void setIceLimitStep(LevelStats t, int iceLimitStep) {
            t.iceLimitStep = iceLimitStep;
        }

        public boolean isUnlocked() {
            return unlocked;
        }

        /**
         * The only field with a public setter, and the only one publishResultSummary leaves at its
         * default of false.
         */
        public void setUnlocked(boolean unlocked) {
            this.unlocked = unlocked;
        }

        public String getCompleteRate() {
            return completeRate;
        }

        public String getPerfectCompleteRate() {
            return perfectCompleteRate;
        }

        public int getPerfectTime() {
            return perfectTime;
        }

        public int getIceNum() {
            return iceNum;
        }

        public int getIceLimitStep() {
            return iceLimitStep;
        }

        public int getPropsCount() {
            return propsCount;
        }

        public GameType getGameType() {
            return gameType;
        }

        public SudokuType getSudokuType() {
            return sudokuType;
        }
    }

    /**
     * Every post carries the same boardState instance, so observers always see the latest mutated
     * fields, and several postValue calls before the main thread runs are delivered as one.
     */
    private final MutableLiveData<GameInfo> boardLiveData = new MutableLiveData<>();
    /**
     * Shared, mutable snapshot that the timer, mistake, ice, score, battle and action listeners
     * each update in place before reposting it.
     */
    private final GameInfo boardState = new GameInfo();
    /**
     * Replaced on every createControlWith call; most public methods dereference it without a null
     * check, so a control must exist first.
     */
    private SudokuControl sudokuControl;
    private final SudokuRepository repository;
    private final ConfigStore preferences;
    private LiveData<Boolean> autoCompleteLiveData;
    private LiveData<Boolean> lightModeLiveData;
    private LiveData<Boolean> numberFirstLiveData;
    /**
     * Remembers the last value sent by setPencil so togglePencil can invert it.
     */
    private boolean pencilOn;

    private MutableLiveData<Boolean> highlightAreasLiveData;
    private LiveData<Boolean> showTimeLiveData;
    private LiveData<Boolean> highlightIdenticalLiveData;

    private MutableLiveData<Boolean> gameScoreSwitchLiveData;
    private MutableLiveData<Boolean> puzzleInfoLiveData;
    private MutableLiveData<Boolean> remainingNumberLiveData;

    /**
     * Module references cached from the current control in createControlWith; they are reassigned
     * each time a new control is built.
     */
    private MistakeRule numberPad;
    private SudokuTime sudokuTimer;
    private CellCallbackPlugin helperController;


    /**
     * Snapshot of several boolean settings taken once in observeSettings.
     */
    private JSONObject settingsJson;
    /**
     * Called from onNumberChanged with the selected row, the selected column and the control's
     * completed flag.
     */
    private ThreeParamCallback<Integer, Integer, Boolean> progressCallback;
    /**
     * Encoded cells of the current game, refreshed on every action in onActionPerformed and passed
     * to GameWin.fromGameData on finish and fail.
     */
    private String gameTag;
    private final AchievementManager sessionRepository;

    @Override
    protected void onCleared() {
        // Releases the control so its modules stop when the ViewModel is discarded; it is null
        // only if createControlWith was never called.
        super.onCleared();
        if (sudokuControl != null) {
            sudokuControl.release();
        }
    }

    /**
     * Set through setDetached; resumeGame drops its loaded result while this is true, so nothing
     * is dispatched after the screen detaches.
     */
    private boolean detached;

    /**
     * The repository, preferences and achievement source are injected. The control and the
     * settings LiveData fields are created later by createControlWith and observeSettings.
     */
    public GameViewModel(@NonNull Application application, SudokuRepository repository, ConfigStore preferences, AchievementManager sessionRepository) {
        super(application);
        this.repository = repository;
        this.preferences = preferences;
        this.sessionRepository = sessionRepository;
    }

    /**
     * Loads a random opponent name for a random country code, then builds both battle players on
     * the main thread and stores them in the battle state. That battle state must already exist,
     * which bindBattle ensures.
     */
    public void fetchBattleResults(SeasonProgress seasonProgress, TwoParamCallback<PlayerStats, PlayerStats> callback) {
        // The same code drives the name lookup, the opponent's caption and the opponent's flag
        // resource.
        String country = RandomUtils.randomCountryCode();
        repository.getRandomBattleName(country, true)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver<String>(disposables) {
                    @Override
                    public void onNext(@NonNull String name) {
                        PlayerStats first = new PlayerStats();

                        // The user's side comes from the battle service for name and country, and
                        // from the season progress for the counters.
                        battle.BattleManager userManager = ServiceLocator.getService(battle.BattleManager.class);
                        String userCountryCode = userManager.getUserCountry();

                        first.setTitle(userManager.getUserName());

                        // Level, win count, fail count and win streak from the season go into
                        // rank, points, level and coins respectively; the opponent below uses the
                        // same field mapping.
                        first.setRank(seasonProgress.getLevel());
                        first.setPoints(seasonProgress.getWinCount());
                        first.setLevel(seasonProgress.getFailCount());
                        first.setScore(RandomUtils.getResourceId(App.getInstance(), userCountryCode));
                        first.setCaption(userCountryCode);
                        first.setCoins(seasonProgress.getWinContinuedCount());

                        // Requires the BattleState that bindBattle installs; getBattleInfo later
                        // returns the second player set below.
                        boardState.getBattleState().setFirst(first);

                        PlayerStats player2Stats = new PlayerStats();
                        player2Stats.setTitle(name);
                        // Only the opponent's level and game counts are randomized; the win streak
                        // is copied from the user.
                        player2Stats.setRank(RandomUtils.randomizeLevel(seasonProgress.getLevel()));

                        // opponent plays between 50% and 140% of the user's game count
                        int games = (int) ((seasonProgress.getWinCount() + seasonProgress.getFailCount())
                                * (new Random().nextInt(10) / 10f + 0.5));
                        // Example: 20 user games with a factor of 0.8 gives 16 opponent games; at
                        // a win rate of 0.6 that is (int) 9.6 = 9 wins and 7 losses.
                        int wins = (int) (games * seasonProgress.getWinRate());
                        player2Stats.setPoints(wins);
                        player2Stats.setLevel(games - wins);
                        player2Stats.setCaption(country);
                        player2Stats.setScore(RandomUtils.getResourceId(App.getInstance(), country));
                        player2Stats.setCoins(seasonProgress.getWinContinuedCount());
                        boardState.getBattleState().setSecond(player2Stats);
                        // Receives both players after they are stored, so the callback can read
                        // the battle state or use the arguments.
                        if (callback != null) {
                            callback.accept(first, player2Stats);
                        }

                    }
                });
    }

    /**
     * Registered by bindBattle as an action listener; after each action it copies the user's fill
     * count into the battle state. The action itself is not used.
     */
    private void updateFillCount(SudokuControl.Action action) {

        GameData battleInfo = sudokuControl.getGameData();
        if (battleInfo != null) {
            boardState.getBattleState().setFirstStep(battleInfo.getUserFillCount());
            // The board is only reposted once some snapshot has been published, so battle updates
            // never publish before the first action snapshot.
            if (boardLiveData.getValue() != null) {
                boardLiveData.postValue(boardState);
            }
        }


    }

    /**
     * Battle plugin callback for the opponent's step count, stored as the second player's step.
     */
    private void applyUsedHints(Integer step) {
        boardState.getBattleState().setSecondStep(step);
        if (boardLiveData.getValue() != null) {
            boardLiveData.postValue(boardState);
        }
    }

    /**
     * Battle plugin callback for the remaining count, stored as the battle state's fill count.
     */
    private void applyRemainingHints(Integer remainingHints) {
        boardState.getBattleState().setFillCount(remainingHints);
        if (boardLiveData.getValue() != null) {
            boardLiveData.postValue(boardState);
        }
    }

    /**
     * Registered as the battle plugin's win callback. It records TIME as the fail reason before
     * failing the game, so the reason is set when the fail handling runs. A missing game data
     * skips both steps.
     */
    private void failBattleByTime() {
        GameData gameData = sudokuControl.getGameData();
        if (gameData == null) {
            return;
        }
        gameData.setBattleFailReason(FailReasonType.TIME);
        sudokuControl.fail(-1, -1, false);
    }

    /**
     * Registered as the battle plugin's fail callback; it copies the master flag into the loaded
     * season value, if any, and then marks the game solved.
     */
    private void finishBattle() {
        GameData gameData = sudokuControl.getGameData();
        if (gameData == null) {
            return;
        }
        SeasonProgress value = battleInfoLiveData.getValue();
        if (value != null) {
            value.setMaster(gameData.isBattleMaster());
        }
        sudokuControl.onSolved();
    }

    /**
     * Reads the current battle once and passes it to the callback on the main thread; unlike
     * bindBattle it neither posts battleInfoLiveData nor touches the battle state.
     */
    public void observeBattleInfo(SingleParamCallback<SeasonProgress> battleCallbck) {
        repository.getCurrentBattle()
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver<SeasonProgress>(disposables) {
                    @Override
                    public void onNext(@NonNull SeasonProgress battleGame) {
                        if (battleCallbck != null) {
                            battleCallbck.accept(battleGame);
                        }
                    }
                });
    }

    /**
     * Same as createControlWith with saving after every action turned on.
     */
    public SudokuControl createControl(SudokuBoardView boardView) {
        return createControlWith(boardView, true);
    }

    /**
     * 创建游戏相关对象
     *
     * @param saveGameData 是否在每次操作后保存 gameData
     */
    public SudokuControl createControlWith(SudokuBoardView boardView, boolean saveGameData) {
        // The previous control is released before the new one replaces it, so its modules stop
        // raising events into this ViewModel.
        if (sudokuControl != null) {
            sudokuControl.release();
        }

        // The final local is captured by the listeners below, so late events from this control act
        // on this control even after sudokuControl points to a newer one.
        final SudokuControl control = new SudokuControl(getApplication());
        control.init();
        control.setBoardView(boardView);
        sudokuControl = control;

        // With saving on, every action uploads the game data through syncGameData.
        if (saveGameData) {
            sudokuControl.addActionListener(action -> syncGameData(control, action));
        }

        // One shared listener object serves every control, so its win field carries over between
        // controls.
        sudokuControl.setGameListener(gameListener);

        // The achievement tracker, ice rule and score plugin are optional and null-checked.
        AchievementTracker achievements = control.getModule(AchievementTracker.class);
        if (achievements != null) {
            achievements.setSource(sessionRepository);
        }

        // The mistake rule, timer, flag state and info rule are used without null checks, so every
        // control is expected to provide them.
        numberPad = control.getModule(MistakeRule.class);
        sudokuTimer = control.getModule(SudokuTime.class);
        helperController = control.getModule(CellCallbackPlugin.class);

        // The mistake rule is handed to boardState as its progress source.
        boardState.setProgress(numberPad);

        // Mistake count changes rewrite the mistake text and may notify progressCallback.
        numberPad.addMistakeListener((mistakes, enabled) -> {
            onNumberChanged(control, mistakes, enabled);
        });

        // Each timer tick refreshes the time text through onTimeTick.
        sudokuTimer.addTimeListener(time -> onTimeTick(control, time));

        // An ice state is installed only for controls with an IceRule, and the ice listeners that
        // read it are registered only then.
        IceRule iceController = control.getModule(IceRule.class);
        if (iceController != null) {
            boardState.setIceState(new GameInfo.IceState());

            // Stores the first value as the ice total and the second as the limit; the step
            // listener updates the used count.
            iceController.addIceListener((used, stepLimit) -> applyCounterUpdate(used, stepLimit));
            iceController.addStepListener(step -> applyErrorCount(step));
        }

        // Score changes replace the board score through applyScore.
        ScorePlugin scoreController = control.getModule(ScorePlugin.class);
        if (scoreController != null) {
            scoreController.setScoreListener(delta -> applyScore(delta));
        }

        // The flag value goes straight to inputLiveData through setValue.
        BooleanFlagState complete = control.getModule(BooleanFlagState.class);
        complete.addListener(value -> inputLiveData.setValue(value));

        // Each info report becomes a LevelStats posted to resultLiveData, and its complete rates
        // are copied into the game data.
        GameInfoRule dump = control.getModule(GameInfoRule.class);
        dump.setInfoListener((game, infoJson, extra) -> {
            publishResultSummary(control, game, infoJson, extra);
        });

        return control;
    }

    /**
     * Timer listener; it shows the remaining time for time-limited games and the elapsed time
     * otherwise, and posts the board with the completed flag cleared.
     */
    private void onTimeTick(SudokuControl control, Integer timerSeconds) {
        GameData gameData = control.getGameData();
        if (gameData == null) {
            return;
        }

        // If the control reports completed when a tick arrives, the game is failed before the text
        // is refreshed.
        if (control.isCompleted()) {
            control.fail(-1, -1, false);
        }

        int elapsed;
        // Remaining time is clamped at zero. Example: a limit of 300 and a tick of 120 shows 180
        // seconds; a tick of 320 shows 0.
        if (sudokuTimer.isTimeLimitedActive()) {
            int time = gameData.getLimitTime() - timerSeconds > 0 ? control.getGameData().getLimitTime() - timerSeconds : 0;
            elapsed = time;
        } else {
            elapsed = timerSeconds;
        }

        boardState.setTimeText(TimeUtils.formatDuration(elapsed));
        // Timer snapshots carry completed false; onActionPerformed publishes action snapshots with
        // completed true.
        boardState.setCompleted(false);
        boardLiveData.postValue(boardState);
    }

    /**
     * The mistake text depends on whether the mistake rule is active as well as on the count.
     */
    private void onNumberChanged(SudokuControl control, Integer mistakes, Boolean enabled) {
        boardState.updateMistakeText(numberPad.isMistakeRuleActive(), mistakes);
        boardState.setCompleted(false);
        boardLiveData.postValue(boardState);
        // The enabled flag decides whether this change is forwarded with the current selection; a
        // null callback is skipped.
        if (progressCallback != null && enabled) {
            progressCallback.accept(control.getSelectedRow(), control.getSelectedCol(), control.isCompleted());
        }
    }

    /**
     * Reloads the shared snapshot from the control's current game data and returns that same
     * instance.
     */
    private GameInfo refreshBoardState() {
        GameData gameData = sudokuControl.getGameData();
        boardState.load(gameData);
        return boardState;
    }

    /**
     * The win field is set by onFinish and onFail. onWinAnimationEnd and onEnd read the win from the most
     * recent of those calls.
     */
    public SudokuControl.GameStateListener gameListener = new SudokuControl.GameStateListener() {

        private GameWin win;

        // Marks the stored win to show the timer and hands it to finishCallback. The win field
        // must already be set by onFinish or onFail.
        @Override
        public void onWinAnimationEnd() {
            win.setShowTimer(true);
            if (finishCallback != null) {
                finishCallback.accept(win);
            }
        }

        // Passes the stored win to winCallback with true, while onFail passes its win with false.
        @Override
        public void onEnd() {
            if (winCallback != null) {
                winCallback.accept(win, true);
            }
        }

        @SuppressLint("CheckResult")
        @Override
        public void onFinish(boolean userAction) {
            AppStartup.reportTestTags();
            KeyValueStore kVPuzzleProgress = ServiceLocator.getService(KeyValueStore.class);
            // The stored win count is raised and the game uploaded before the game data null
            // check, so both happen even when no game data exists.
            int count = kVPuzzleProgress.getIntByResId(StringIds.key_player_win_count, 0);
            count++;
            kVPuzzleProgress.putIntByResId(StringIds.key_player_win_count, count);


            saveCurrentGame();
            GameData gameData = sudokuControl.getGameData();
            if (gameData == null) {
                return;
            }

            // A perfect game applies the partial ad-free state.
            if (gameData.isPerfect()) {
                AdUtil.applyPartialNoAds();
            }

            // Stars are awarded only for NORMAL games, from mode, perfect time, time and total
            // mistakes.
            if (gameData.getGameType() == GameType.NORMAL) {
                GameStarManager gameStarManager = ServiceLocator.getService(GameStarManager.class);
                gameStarManager.addStars(gameData.getGameMode(), gameData.getPerfectTime(),
                        gameData.getTime(), gameData.getTotalMistake());
            }

            // Uses the gameTag set by the latest onActionPerformed.
            win = GameWin.fromGameData(gameData, userAction, gameTag);

            // For DC games the completion time is stored only when the win's DC date is today, and
            // finishCallback and persistWin wait for startDcCheck to return.
            if (gameData.isDc()) {
                if (win.getDcDate() != null && TimeUtils.isSameDay(win.getDcDate(), DateTime.now())) {
                    preferences.setLongPrefRes(StringIds.key_complete_to_day_dc_time, win.getDcDate().getMillis());
                }

                // finishDc runs later on the main thread and changes whatever win the field holds
                // at that moment.
                startDcCheck(gameData.getDcDate(), gameData.getTime(), gameData.getMistake(), (isCompleteAll, noteActive) -> {
                    finishDc(gameData, isCompleteAll, noteActive);
                });
            } else {
                if (finishCallback != null) {
                    finishCallback.accept(win);
                }
                persistWin(gameData);
            }

            // The last finished NORMAL difficulty is stored as the mode's numeric value.
            if (gameData.getGameType() == GameType.NORMAL) {
                kVPuzzleProgress.putInt("last_finish_normal_game_diff", gameData.getGameMode().getValue());
            }

            repository.recordWin(gameData.getGameType());

            AbTestService service = ServiceLocator.getService(AbTestService.class);
            // The normal win counter advances only when the A/B service enables the normal gift.
            if (gameData.getGameType() == GameType.NORMAL && service.isShowNormalGift()) {
                int winCount = repository.getNormalWinCount();
                repository.setNormalWinCount(winCount + 1);
            }


            // Per-mode and per-type win statistics are recorded for every finished game with data,
            // DC included.
            app.statistics2.GameProgress progressStats = ServiceLocator.getService(app.statistics2.GameProgress.class);
            progressStats.recordWin(gameData.getGameMode(), gameData.getGameType());

            // Updates active records only when setActiveTag supplied a non-empty tag.
            syncActiveState(gameData);
            battle.BattleManager.incrementCompleteCount();
            GameStatUtils.recordGameStart(gameData.getGameMode(), gameData.getGameType(), gameData.getQLayer());

            // The success count is sent before the success end event.
            SudokuAnalyze.getInstance().countGameSuccess(getApplication(), gameData);

            SudokuAnalyze.getInstance().sendGameEnd(SudokuAnalyze.GameEndStatus.SUCCESS);
            AbTestModule.addDyeingTag("keep_hitting_test");
        }

        // Completes a DC win once the check returns: auto-fill is set when not every entry is
        // complete, note mode comes from the check, then the win is reported and persisted.
        private void finishDc(GameData gameData, Boolean isCompleteAll, Boolean noteActive) {
            win.setAutoFill(!isCompleteAll);
            win.setNoteMode(noteActive);
            if (finishCallback != null) {
                finishCallback.accept(win);
            }
            persistWin(gameData);
        }

        @Override
        public void onFail() {
            GameData gameData = sudokuControl.getGameData();
            if (gameData == null) {
                return;
            }
            win = GameWin.fromGameData(gameData, false, gameTag);
            if (winCallback != null) {
                winCallback.accept(win, false);
            }

            app.statistics2.GameProgress progressStats = ServiceLocator.getService(app.statistics2.GameProgress.class);
            // DAILY games keep their mode and type streak, but the day and week streaks below are
            // always reset.
            if (gameData.getGameType() != GameType.DAILY) {
                progressStats.resetCurrentWin(gameData.getGameMode(), gameData.getGameType());
            }
            progressStats.resetDayCurrentWin();
            progressStats.resetWeekCurrentWin();

            SudokuAnalyze.getInstance().sendGameEnd(SudokuAnalyze.GameEndStatus.FAILURE);

        }

        @Override
        public void onActionPerformed(SudokuControl.Action action) {
            AppStartup.incrementStartNum();
            GameInfo snapshot = refreshBoardState();
            snapshot.setCompleted(true);
            snapshot.setAction(action);
            // setValue publishes at once and must run on the main thread, unlike the postValue
            // calls from the other listeners.
            boardLiveData.setValue(snapshot);
            GameData data = sudokuControl.getGameData();
            // Game data is read without a null check here, so an action is only expected once a
            // game is loaded.
            if (data.getGameType() == GameType.NORMAL) {
                GameStarManager gameStartManagerService = ServiceLocator.getService(GameStarManager.class);
                gameStartManagerService.setCurrentMode(data.getGameMode());
            }

            // Any action in a DAILY game turns off the reward for its sudoku type.
            if (data.getGameType() == GameType.DAILY) {
                SudokuRewardUtils.setRewardEnabled(data.getSudokuType(), false);
            }


            // Restarting applies the full ad-free state.
            if (action == SudokuControl.Action.RESTART_GAME) {
                AdUtil.applyFullNoAds();
            }

            String s = QuestionBankConfig.encodeCells(data);
            gameTag = s;


            // Teaching games are excluded from the counters and start analytics.
            if (action == SudokuControl.Action.NEW_GAME && data.getGameType() != GameType.TEACHING) {
                KeyValueStore kVPuzzleProgress = ServiceLocator.getService(KeyValueStore.class);
                // The counter stops at 2: stored values 0 and 1 are raised by one, and 2 stays 2.
                int key = kVPuzzleProgress.getInt("light_mode_show_time", 0);
                if (key < 2) {
                    kVPuzzleProgress.putInt("light_mode_show_time", key + 1);
                }

                SudokuAnalyze.getInstance().countGameStarts(sudokuControl.getContext(), data);
                SudokuAnalyze.getInstance().startGameAsync(sudokuControl.getGameId(), repository.getMaxGameId(), SudokuAnalyze.GameStartStatus.NEW);
            }


        }
    };

    /**
     * Packs the arguments into GameProgress: elapsed goes to step and dirty to completed, which is
     * how the PAUSE action receives them.
     */
    public void pauseGame(int elapsed, boolean dirty) {
        GameProgress progress = new GameProgress();
        progress.step = elapsed;
        progress.completed = dirty;
        sudokuControl.dispatch(SudokuControl.Action.PAUSE, progress);
    }

    public void resumeGame(GameResumeMsg resumeMsg, SingleParamCallback<Boolean> cb) {
        // A resume from the saved instance state with no resumable game reports true and stops; on
        // the other paths the callback is never called.
        if ("main_save_instance_state".equals(resumeMsg.getFrom()) && !repository.hasResumeGame(resumeMsg)) {
            cb.accept(true);
            return;
        }

        // prepareResumeData runs inside map, so its replacement data and any thrown exception flow
        // through the chain before reaching the main thread.
        repository.loadResumeGameData(resumeMsg)
                .map(gameData -> prepareResumeData(resumeMsg, gameData))
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver<PendingResult>(disposables) {
                    @Override
                    public void onNext(@NonNull PendingResult result) {
                        // After setDetached(true) a late result is dropped instead of being
                        // dispatched.
                        if (detached) {
                            return;
                        }
                        GameProgress progress = new GameProgress();
                        // DC games take their date from the resume message rather than from the
                        // loaded data.
                        if (resumeMsg.getGameType() == GameType.DC) {
                            result.data.setDcDate(resumeMsg.getDcDate());
                        }
                        progress.gameData = result.data;
                        progress.label = resumeMsg.getFrom();
                        sudokuControl.dispatch(result.action, progress);
                    }
                });
    }

    /**
     * Resumes directly from given game data with completed set, without a repository load.
     */
    public void resumeWith(GameData gameData) {
        GameProgress progress = new GameProgress();
        progress.gameData = gameData;
        progress.completed = true;
        sudokuControl.dispatch(SudokuControl.Action.RESUME_GAME, progress);
    }

    /**
     * Changes only the current game data's flag; no action is dispatched.
     */
    public void setLightModeOnGame(boolean lightMode) {
        GameData current = sudokuControl.getGameData();
        if (current != null) {
            current.setLightMode(lightMode);
        }
    }

    /**
     * Starts a new game of the given mode, falling back to a generated level on error.
     */
    public void startNormalGame(GameMode mode, GameType gameType, SudokuType sudokuType, String label) {
        // SIXTEEN games skip onLevelStart, but refreshNormalLayers still runs for every mode.
        boolean useRandom = mode != GameMode.SIXTEEN;
        // The fetch runs on the single-thread scheduler and the dispatch on the main thread. The
        // score and light mode come from the settings LiveData, so observeSettings must have run.
        Observable.just(0).observeOn(SingleThreadScheduler.getScheduler())
                .flatMap(integer -> fetchGameQuestion(useRandom, mode, gameType, sudokuType, integer))
                .map(gameData -> new PendingResult(SudokuControl.Action.NEW_GAME, gameData))
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver<PendingResult>(disposables) {
                    @Override
                    public void onNext(@NonNull PendingResult result) {
                        // computeScore gives -1 for ICE games or a disabled score switch,
                        // otherwise 0.
                        result.data.setScore(computeScore(sudokuType));
                        GameProgress progress = new GameProgress();
                        progress.gameData = result.data;
                        progress.gameData.setLightMode(lightModeLiveData.getValue() != null && lightModeLiveData.getValue());
                        progress.label = label;
                        sudokuControl.dispatch(result.action, progress);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On any load failure a generated level is created instead, using the
                        // dynamic layer for NORMAL and the next level for the mode, with no DC
                        // date and no active ids.
                        t.printStackTrace();
                        ServiceLocator.getService(CrashReporter.class).recordException(t);
                        DynamicDifficulty dynamicDifficulty = ServiceLocator.getService(DynamicDifficulty.class);
                        startGameWithSetup(mode, gameType, sudokuType, dynamicDifficulty.getLayer(GameType.NORMAL, mode),
                                getNextLevel(mode), null, -1, -1, label);
                    }
                });

    }

    /**
     * Advances the difficulty state before fetching, then asks the repository for the question at
     * getNextLevel for this mode.
     */
    private ObservableSource<GameData> fetchGameQuestion(boolean useRandom, GameMode mode, GameType gameType,
                                                         SudokuType sudokuType, Integer integer) throws Exception {
        DynamicDifficulty dynamicDifficulty = ServiceLocator.getService(DynamicDifficulty.class);
        if (useRandom) {
            dynamicDifficulty.onLevelStart(mode, gameType);
        }
        dynamicDifficulty.refreshNormalLayers(mode, gameType);
        return repository.getQuestion(mode, gameType, sudokuType, getNextLevel(mode));
    }

    /**
     * Replaces missing or empty resume data in release builds with the built-in default question:
     * EASY for most types and MEDIUM for DC. ACTIVE games also copy the active and shard ids from
     * the message.
     */
    private PendingResult prepareResumeData(GameResumeMsg resumeMsg, GameData gameData) throws Exception {
        if (gameData == null || gameData.isEmpty()) {
            if (!BuildInfo.isDebug()) {

                GameMode mode = GameMode.EASY;
                if (resumeMsg.getGameType() == GameType.DC) {
                    mode = GameMode.MEDIUM;
                }

                QuestionBean bean = QuestionBankConfig.getDefaultQuestion(mode);

                gameData = repository.createGameDataFromQuestion(mode, resumeMsg.getGameType(),
                        resumeMsg.getSudokuType(),
                        bean.getQuestion(), bean.getKillerGroup());
                if (resumeMsg.getGameType() == GameType.ACTIVE) {
                    gameData.setActiveId(resumeMsg.getActiveId());
                    gameData.setActiveShardId(resumeMsg.getActiveShardId());
                }
            } else {
                // debug builds keep the missing game data as it is
                String d = String.valueOf(resumeMsg);
                String crashLog = resumeMsg.getFrom();
            }
        }

        return new PendingResult(SudokuControl.Action.RESUME_GAME, gameData);
    }

    /**
     * Pairs the action to dispatch with its game data as it crosses from the loading thread to the
     * main thread.
     */
    private static class PendingResult {
        SudokuControl.Action action;
        GameData data;

        PendingResult(SudokuControl.Action action, GameData data) {
            this.action = action;
            this.data = data;
        }
    }


    /**
     * Restarts the current game, passing the repository's max game id as step. When game data
     * exists it updates light mode, resets streaks and, after dispatch, restarts the difficulty
     * level.
     */
    public void restartGame() {
        GameProgress progress = new GameProgress();
        GameData gameData = sudokuControl.getGameData();
        progress.step = repository.getMaxGameId();
        if (gameData != null) {
            gameData.setLightMode(lightModeLiveData.getValue() != null && lightModeLiveData.getValue());
            app.statistics2.GameProgress progressStats = ServiceLocator.getService(app.statistics2.GameProgress.class);
            progressStats.resetTypeCurrentWin(gameData.getGameType());
            progressStats.resetDayCurrentWin();
            progressStats.resetWeekCurrentWin();
        }
        sudokuControl.dispatch(SudokuControl.Action.RESTART_GAME, progress);
        // Without game data the restart is still dispatched, but the difficulty level start is
        // skipped.
        if (gameData == null) {
            return;
        }
        ServiceLocator.getService(DynamicDifficulty.class).onLevelStart(gameData.getGameMode(), gameData.getGameType());
    }

    /**
     * Stores the callback that onEnd and onFail use.
     */
    public void setWinCallback(TwoParamCallback<GameWin, Boolean> winCallback) {
        this.winCallback = winCallback;
    }

    public void setProgressCallback(ThreeParamCallback<Integer, Integer, Boolean> callback) {
        this.progressCallback = callback;
    }

    public MutableLiveData<Boolean> getFlagLiveData() {
        return flagLiveData;
    }

    /**
     * Asks the control for a hint at the given cell and passes the success callback through.
     */
    public void setPencilOff(int row, int col, SingleParamCallback<Boolean> success) {
        GameProgress progress = new GameProgress();
        progress.selectedRow = row;
        progress.selectedCol = col;
        sudokuControl.requestHint(progress, success);
    }

    /**
     * step takes the int argument, completed is true when it is positive, and dirty takes the
     * boolean; ENABLE_LIGHT_MODE reads them from there.
     */
    public void setLightMode(int selectedRow, boolean selectedCol) {
        GameProgress progress = new GameProgress();
        progress.step = selectedRow;
        progress.completed = selectedRow > 0;
        progress.dirty = selectedCol;
        sudokuControl.dispatch(SudokuControl.Action.ENABLE_LIGHT_MODE, progress);
    }

    /**
     * step takes the argument and completed is true when it is positive.
     */
    public void setNumberFirst(int selectedRow) {
        GameProgress progress = new GameProgress();
        progress.step = selectedRow;
        progress.completed = selectedRow > 0;
        sudokuControl.dispatch(SudokuControl.Action.ENABLE_NUMBER_FIRST, progress);
    }

    /**
     * The stored flag is set before dispatch so togglePencil reads the value just sent.
     */
    public void setPencil(boolean enable) {
        pencilOn = enable;
        GameProgress progress = new GameProgress();
        progress.completed = enable;
        sudokuControl.dispatch(SudokuControl.Action.PENCIL, progress);
    }


    /**
     * Creates the settings LiveData fields that the getters and game starts read, and observes the
     * three settings that change the control. createControlWith must already have run, since those
     * observers dispatch to sudokuControl and use numberPad.
     */
    public void observeSettings(LifecycleOwner lifecycleOwner) {
        settingsJson = new JSONObject();

        // Preferences are read by resolved key string or by resource id; each default applies when
        // the preference is unset.
        LiveData<Boolean> autoRemovePencil = preferences.readBoolPref(getApplication().getString(StringIds.key_auto_remove_notes), true);
        autoRemovePencil.observe(lifecycleOwner, this::updateAutoRemoveNotes);

        LiveData<Boolean> autoRemoveDuplicatePencilLiveData = preferences.readBoolPref(getApplication().getString(StringIds.key_auto_remove_duplicate_pencil), true);
        autoRemoveDuplicatePencilLiveData.observe(lifecycleOwner, this::updateRemoveDuplicatePencil);
        autoCompleteLiveData = preferences.observeBoolPrefRes(StringIds.key_auto_complete, true);
        LiveData<Boolean> mistakesLimitLiveData = preferences.readBoolPref(getApplication().getString(StringIds.key_mistakes_limit), true);
        puzzleInfoLiveData = preferences.readBoolPref(getApplication().getString(StringIds.key_puzzle_information), true);
        gameScoreSwitchLiveData = preferences.readBoolPref(getApplication().getString(StringIds.key_game_score_switch), true);
        remainingNumberLiveData = preferences.readBoolPref(getApplication().getString(StringIds.remaining_number), true);
        // The mistakes limit observer switches the mistake rule on or off and refreshes its text.
        mistakesLimitLiveData.observe(lifecycleOwner, this::applyMistakesLimit);
        numberFirstLiveData = preferences.observeBoolPrefRes(StringIds.key_number_first, false);


        highlightAreasLiveData = preferences.readBoolPref(getApplication().getString(StringIds.key_highlight_areas), true);
        showTimeLiveData = preferences.readBoolPref(getApplication().getString(StringIds.key_show_time), true);
        lightModeLiveData = preferences.readBoolPref(getApplication().getString(StringIds.key_light_mode), false);
        highlightIdenticalLiveData = preferences.observeBoolPrefRes(StringIds.key_highlight_identical_numbers, true);


        // Values are read once here, so a LiveData that has no value yet puts null, which
        // JSONObject treats as removing the key.
        try {
            settingsJson.put(getApplication().getString(StringIds.key_auto_remove_duplicate_pencil), autoRemoveDuplicatePencilLiveData.getValue());
            settingsJson.put(getApplication().getString(StringIds.key_auto_complete), autoCompleteLiveData.getValue());
            settingsJson.put(getApplication().getString(StringIds.key_mistakes_limit), mistakesLimitLiveData.getValue());
            settingsJson.put(getApplication().getString(StringIds.key_puzzle_information), puzzleInfoLiveData.getValue());
            settingsJson.put(getApplication().getString(StringIds.key_number_first), numberFirstLiveData.getValue());
            settingsJson.put(getApplication().getString(StringIds.key_highlight_areas), highlightAreasLiveData.getValue());
            settingsJson.put(getApplication().getString(StringIds.key_highlight_identical_numbers), highlightIdenticalLiveData.getValue());
            settingsJson.put(getApplication().getString(StringIds.key_game_score_switch), gameScoreSwitchLiveData.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * levelId receives the json argument, tag receives the complete number, and propsCount
     * receives the current win value for the game type from the win statistics.
     */
    private void publishResultSummary(SudokuControl control, GameType type, String json, GameInfoBean data) {
        // Builds and posts one LevelStats from the report and the win statistics for the type,
        // then writes the complete rates into the control's current game data.
        LevelStats parsed = new LevelStats();
        LevelStats.setGameType(parsed, type);
        LevelStats.setLevelId(parsed, json);
        LevelStats.setCompleteRate(parsed, data.getCompleteRate());
        LevelStats.setPerfectCompleteRate(parsed, data.getPerfectCompleteRate());

        LevelStats.setPerfectTime(parsed, data.getPerfectTime());
        LevelStats.setTag(parsed, data.getCompleteNumber());
        LevelStats.setSudokuType(parsed, data.getSudokuType());
        LevelStats.setIceNum(parsed, data.getIceNum());
        LevelStats.setIceLimitStep(parsed, data.getIceLimitStep());
        app.statistics2.GameProgress progressStats = ServiceLocator.getService(app.statistics2.GameProgress.class);
        // propsCount is filled from this streak value for the reported type.
        int wins = progressStats.getTypeCurrentWinValue(type);
        LevelStats.setPropsCount(parsed, wins);
        resultLiveData.postValue(parsed);

        // update current gameData
        GameData gameData = control.getGameData();
        if (gameData != null) {
            gameData.setCompleteRate(data.getCompleteRate());
            gameData.setNoCompleteRate(data.getNoCompleteRate());
        }
    }

    /**
     * The observed value goes through completed to the AUTO_REMOVE_PENCIL action.
     */
    private void updateAutoRemoveNotes(boolean autoRemove) {
        GameProgress progress = new GameProgress();
        progress.completed = autoRemove;
        sudokuControl.dispatch(SudokuControl.Action.AUTO_REMOVE_PENCIL, progress);
    }

    /**
     * Enabling or disabling the rule changes whether the mistake text counts against a limit; the
     * board is reposted with the current count.
     */
    private void applyMistakesLimit(Boolean limit) {
        numberPad.setEnabled(limit);
        boardState.updateMistakeText(numberPad.isMistakeRuleActive(), numberPad.getMistakeCount());
        boardLiveData.postValue(boardState);
    }

    /**
     * Same pattern as the auto-remove observer, for AUTO_REMOVE_DUPLICATE_PENCIL.
     */
    private void updateRemoveDuplicatePencil(Boolean autoRemoveDuplicatePencil) {
        GameProgress progress = new GameProgress();
        progress.completed = autoRemoveDuplicatePencil;
        sudokuControl.dispatch(SudokuControl.Action.AUTO_REMOVE_DUPLICATE_PENCIL, progress);
    }


    /**
     * The score listener value replaces the board score.
     */
    private void applyScore(Integer delta) {
        boardState.setScore(delta);
        boardLiveData.postValue(boardState);
    }

    /**
     * Only registered when an IceRule exists, so the ice state installed in createControlWith is
     * present.
     */
    private void applyErrorCount(Integer step) {
        GameInfo.IceState iceState = boardState.getIceState();
        iceState.setUsed(step);
        boardState.setIceState(iceState);
        boardLiveData.postValue(boardState);
    }

    /**
     * The first value becomes the ice total and the second the limit.
     */
    private void applyCounterUpdate(Integer used, Integer allowed) {
        GameInfo.IceState iceState = boardState.getIceState();
        iceState.setTotal(used);
        iceState.setLimit(allowed);
        boardState.setIceState(iceState);
        boardLiveData.postValue(boardState);
    }

    /**
     * The settings getters return null until observeSettings has assigned their fields.
     */
    public LiveData<Boolean> getRemainingNumberLiveData() {
        return remainingNumberLiveData;
    }

    public LiveData<Boolean> getAutoCompleteLiveData() {
        return autoCompleteLiveData;
    }

    public LiveData<Boolean> getNumberFirstLiveData() {
        return numberFirstLiveData;
    }

    public LiveData<LevelStats> getResultLiveData() {
        return resultLiveData;
    }


    public LiveData<Boolean> getHighlightAreasLiveData() {
        return highlightAreasLiveData;
    }

    public LiveData<Boolean> getShowTimeLiveData() {
        return showTimeLiveData;
    }

    public LiveData<Boolean> getHighlightIdenticalLiveData() {
        return highlightIdenticalLiveData;
    }

    /**
     * Publishes the shared boardState instance.
     */
    public LiveData<GameInfo> getBoardLiveData() {
        return boardLiveData;
    }

    public LiveData<SeasonProgress> getBattleInfoLive() {
        return battleInfoLiveData;
    }

    /**
     * Builds a share line from a percentile read from a per-type, per-mode asset table. It falls
     * back to the slogan when there is no game or the lookup yields 0.
     */
    public String getShareText() {
        GameData gameData = sudokuControl.getGameData();
        if (gameData == null) {
            return App.getInstance().getString(StringIds.app_slogan);
        }
        // The key is the game type name, an underscore and the lowercase mode name, read from the
        // config asset folder.
        String countryCode = gameData.getGameType().getName() + "_" + gameData.getGameMode().getName().toLowerCase(Locale.ROOT);
        // The lookup value charges 30 per hint and 30 per mistake on top of the time. Example: 1
        // hint, 2 mistakes and 300 seconds give 30 + 60 + 300 = 390.
        float percent = readDifficultyPercent("config/" + countryCode, gameData.getHintUsedCount() * 30 + gameData.getMistake() * 30 + gameData.getTime());
        if (percent == 0) {
            return App.getInstance().getString(StringIds.app_slogan);
        } else {
            // The percentage is cut, not rounded, to two decimals before formatting: 80.456
            // becomes 8045 / 100 = 80.45 and shows as 80.45%.
            String beat = String.format(Locale.US, "%.2f", (int) (percent * 100) / 100f) + "%";
            return App.getInstance().getString(StringIds.share_beat, beat);
        }
    }

    /**
     * Reads a stage:percent table and returns the percent for the first stage the value does not
     * exceed, interpolating from the previous stage. Any read or parse error, or a value beyond
     * the last stage, returns 0.
     */
    private float readDifficultyPercent(String poolKey, int time) {
        try {
            InputStream is = App.getInstance().getAssets().open(poolKey);
            BufferedReader bf = new BufferedReader(new InputStreamReader(is));

            String line;
            List<Integer> stage = new ArrayList<>();
            List<String> percent = new ArrayList<>();
            while ((line = bf.readLine()) != null) {
                // Each line must hold an integer stage and a float percent split by a colon;
                // otherwise the exception handler returns 0.
                String[] list = line.split(":");
                stage.add(Integer.parseInt(list[0]));
                percent.add(list[1]);
            }
            bf.close();
            is.close();
            // Stages are scanned in file order, so the table is expected to be in ascending stage
            // order.
            for (int i = 0; i < stage.size(); i++) {

                if (time <= stage.get(i)) {
                    float result = Float.parseFloat(percent.get(i));

                    // The first row is returned as read; later rows interpolate. Example: rows
                    // 100:90 and 200:70 with value 150 give 90 - 50/100 * 20 = 80.
                    if (i > 0) {//玩的时长，使用两者插值
                        float last = Float.parseFloat(percent.get(i - 1));
                        float next = Float.parseFloat(percent.get(i));
                        float percentResult = interpolate(time, stage.get(i - 1), last, stage.get(i), next);

                        // The interpolated value is rounded to two decimals.
                        result = Math.round(percentResult * 100) / 100f;
                    }
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0f;
        }
        return 0f;
    }

    /**
     * Linear interpolation from percent1 at time1 toward percent2 at time2; time1 equal to time2
     * would divide by zero.
     */
    private float interpolate(int time, int time1, float percent1, int time2, float percent2) {
        return percent1 - (float) (time - time1) / (time2 - time1) * (percent1 - percent2);
    }


    /**
     * Loads the state for the DC date on the IO scheduler and reports on the main thread. The
     * first value is true only when the count is exactly 15; the second is always true.
     */
    private void startDcCheck(String dcDate, int time, int mistake, TwoParamCallback<Boolean, Boolean> cb) {
        repository.getBattleInfo(dcDate)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver<GameState>(disposables) {
                    @Override
                    public void onNext(@NotNull GameState state) {
                        super.onNext(state);
                        boolean completeAll = state.getCount() == 15;
                        cb.accept(completeAll, true);
                    }
                });
    }

    /**
     * Logs the save event and subscribes to the async save; the saved result is not used further.
     */
    @SuppressLint("CheckResult")
    private void persistWin(GameData gameData) {
        SudokuAnalyze.getInstance().sendEventNamed("dev_win_save");
        repository.saveWinGameAsync(gameData).subscribe(new CallbackObserver<Integer>(disposables) {
            @Override
            public void onNext(@NotNull Integer result) {
                super.onNext(result);
            }
        });
    }

    /**
     * Installs a fresh battle state, connects the battle plugin's callbacks, adds the fill-count
     * action listener, then loads the current battle for the callback and battleInfoLiveData.
     */
    public void bindBattle(SingleParamCallback<SeasonProgress> callback) {
        // The battle state is replaced even when the control has no battle plugin, which clears
        // earlier player data.
        GameInfo.BattleState battleState = new GameInfo.BattleState();
        boardState.setBattleState(battleState);

        BattleManager battlePlugin = sudokuControl.getModule(BattleManager.class);
        if (battlePlugin == null) {
            return;
        }

        // Remaining counts and opponent steps each write one battle state field and repost the
        // board.
        battlePlugin.setStepCallback(remaining -> {
            applyRemainingHints(remaining);
        });

        battlePlugin.setRobotErrorCallback(steps -> {
            applyUsedHints(steps);
        });

        // The plugin's win callback goes to failBattleByTime and its fail callback to
        // finishBattle.
        battlePlugin.setWinCallback(this::failBattleByTime);
        battlePlugin.setFailCallback(this::finishBattle);
        battlePlugin.setFinishCallback(flagLiveData::postValue);

        // Each call adds one more action listener to the current control, so calling once per
        // control avoids duplicate fill-count updates.
        sudokuControl.addActionListener(this::updateFillCount);

        repository.getCurrentBattle()
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver<SeasonProgress>(disposables) {
                    @Override
                    public void onNext(@NotNull SeasonProgress seasonProgress) {
                        if (callback != null) {
                            callback.accept(seasonProgress);
                        }
                        battleInfoLiveData.postValue(seasonProgress);

                    }

                    // On failure the callback gets null and the error is reported, and
                    // battleInfoLiveData is left unchanged.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (callback != null) {
                            callback.accept(null);
                        }
                        ServiceLocator.getService(CrashReporter.class).recordException(new Throwable("get battle info wrong :" + t));
                    }
                });

    }


    public LiveData<Boolean> getInputLiveData() {
        return inputLiveData;
    }

    /**
     * Creates game data on the IO scheduler and dispatches it as a new game on the main thread.
     * The current-game check below runs at once, before the new game arrives.
     */
    public void startGameWithSetup(GameMode mode, GameType gameType, SudokuType type, int level, int modeLevel, DateTime dcDate,
                                   int activeId, int activeShardId, String label) {
        repository.createGameData(mode, gameType, type, level, modeLevel)
                .subscribeOn(IoSchedulers.io())
                .map(gameData -> new PendingResult(SudokuControl.Action.NEW_GAME, gameData))
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver<PendingResult>(disposables) {
                    @Override
                    public void onNext(@NonNull PendingResult result) {
                        GameProgress progress = new GameProgress();
                        // Only DC games, which get a date, get the date in MM/dd/yyyy form and a
                        // computed score.
                        if (dcDate != null) {
                            result.data.setDcDate(dcDate.toString("MM/dd/yyyy"));
                            result.data.setScore(computeScore(type));
                        }

                        // An activeId of zero or less and a negative shard id mean no active game,
                        // as startNormalGame's fallback passes -1 for both.
                        if (activeId > 0) {
                            result.data.setActiveId(activeId);
                        }

                        if (activeShardId >= 0) {
                            result.data.setActiveShardId(activeShardId);
                        }

                        result.data.setLightMode(lightModeLiveData.getValue() != null && lightModeLiveData.getValue());

                        progress.gameData = result.data;
                        progress.label = label;
                        sudokuControl.dispatch(result.action, progress);

                    }
                });

        // An unfinished current game is reported as quit while the replacement is still loading.
        GameData gameData = sudokuControl.getGameData();
        if (gameData != null && !gameData.isGameFinished()) {
            reportQuit();
        }
    }


    /**
     * ICE games always get -1; other types get 0 when the score switch is on or not yet loaded,
     * and -1 when it is off.
     */
    private int computeScore(SudokuType type) {
        return type == SudokuType.ICE ? -1 :
                gameScoreSwitchLiveData.getValue() == null || gameScoreSwitchLiveData.getValue() ? 0 : -1;
    }

    /**
     * Hints target the control's currently selected cell.
     */
    public void requestHint() {
        GameProgress progress = new GameProgress();
        progress.selectedRow = sudokuControl.getSelectedRow();
        progress.selectedCol = sudokuControl.getSelectedCol();
        sudokuControl.dispatch(SudokuControl.Action.HINT, progress);
    }

    /**
     * The pencil state is toggled before the game data check, so the toggle happens even without a
     * game; only the analytics event needs game data.
     */
    public void togglePencil() {
        setPencil(!pencilOn);

        GameData data = sudokuControl.getGameData();
        if (data == null) {
            return;
        }
        SudokuAnalyze.getInstance().sendEventSimple(pencilOn ? "pencil_on" : "pencil_off", GameScreenNames.getGameDataScreen(data));
    }

    /**
     * The guide flag is read before the undo; the mistake count and score are read after it, so
     * the board shows the undone state.
     */
    public void undoMove() {
        GameData data = sudokuControl.getGameData();
        if (data == null) {
            return;
        }

        boolean completed = data.isGuideGame();
        sudokuControl.dispatch(SudokuControl.Action.UNDO, null);
        boardState.updateMistakes(numberPad.getMistakeCount(), completed);
        boardState.setScore(sudokuControl.getGameData().getScore());
        boardLiveData.postValue(boardState);
    }

    /**
     * Action listener for saving; the action argument is ignored and the control's current game
     * data is uploaded after every action.
     */
    private void syncGameData(SudokuControl control, SudokuControl.Action action) {
        repository.uploadGame(control.getGameData());
    }


    /**
     * Uploads the current control's game data; onFinish calls it before reading the data.
     */
    public void saveCurrentGame() {
        repository.uploadGame(sudokuControl.getGameData());
    }

    /**
     * Sends the QUIT end event; startGameWithSetup calls it when the current game is unfinished.
     */
    public void reportQuit() {
        SudokuAnalyze.getInstance().sendGameEnd(SudokuAnalyze.GameEndStatus.QUIT);
    }

    /**
     * Starts a NORMAL-type question found by its content in the bank; an unknown question does
     * nothing.
     */
    public void startGameFromQuestion(String question, GameType gameType) {
        QuestionBean qb = QuestionBankConfig.findQuestion(gameType, SudokuType.NORMAL, question);

        if (qb == null) {
            return;
        }

        GameData gameData = repository.buildGameData(qb, gameType);
        GameProgress progress = new GameProgress();
        progress.gameData = gameData;
        sudokuControl.dispatch(SudokuControl.Action.NEW_GAME, progress);
    }

    public void setAutoSaveEnabled(boolean enabled) {
        repository.setSkipGuide(enabled);
    }

    /**
     * Picks a battle layer and its mode, loads a question from the dynamic bank and dispatches it
     * as a new battle game. It returns false when no layer, mode or question text is available.
     */
    public boolean checkAndResumeBattle(SeasonProgress seasonProgress, boolean master, String label) {

        int next = RandomUtils.pickBattleLayer(seasonProgress, master);
        GameMode mode = RandomUtils.getModeForLevel(next);
        // A layer of 0 or a layer with no mode ends the attempt before any bank lookup.
        if (next == 0 || mode == null) {
            return false;
        }

        DynamicQuestionBankProvider dynamicQuestionBankProvider = QuestionBankConfig.getDynamicBank();
        DynamicDifficulty dynamic = ServiceLocator.getService(DynamicDifficulty.class);
        // The bank index comes from the dynamic difficulty service for this layer.
        int qb = dynamic.pickQuestionBankIndex(next);
        QuestionBean qb2 = dynamicQuestionBankProvider.loadQuestion(mode, GameType.BATTLE, SudokuType.NORMAL, next, qb);
        // Without the dynamic bank, release builds fall back to the mode's built-in question, as
        // loadNewGameData does for other games.
        if (qb2 == null && !BuildInfo.isDebug()) {
            qb2 = QuestionBankConfig.getDefaultQuestion(mode);
        }
        // Debug builds have no fallback, so a missing dynamic question returns false there.
        if (qb2 == null) {
            return false;
        }
        if (TextUtils.isEmpty(qb2.getQuestion())) {
            return false;
        }
        // The season and master flag are attached to the game data so finishBattle and the battle
        // plugin can read them.
        GameData battleGameData = this.repository.buildGameData(qb2, GameType.BATTLE);
        battleGameData.setBattleBean(seasonProgress);
        battleGameData.setBattleMaster(master);
        GameProgress progress = new GameProgress();
        progress.gameData = battleGameData;
        battleGameData.setLightMode(lightModeLiveData.getValue() != null && lightModeLiveData.getValue());

        progress.label = label;

        sudokuControl.dispatch(SudokuControl.Action.NEW_GAME, progress);
        return true;

    }

    /**
     * Arms showPropsHint while every available prop is stocked. The first time one runs out after
     * that, it disarms, sends the reward coin event and runs checkPropsHint. Example: the hint
     * count falls from 3 to 0, one event is sent, and further calls at 0 do nothing until a count
     * is above 0 again.
     */
    public void checkPropsHintReady() {

        List<PropsType> list = getAvailableProps();

        if (AdUtil.isPurchased() || list.size() == 0) {
            return;
        }

        boolean allReady = true;
        boolean anyNoReady = false;
        // Any prop with a count of zero or less marks the set as not ready.
        for (PropsType type : list) {
            if (ServiceLocator.getService(PropsManager.class).getCount(type) <= 0) {
                allReady = false;
                anyNoReady = true;
            }
        }

        if (allReady) {
            showPropsHint = true;
        }

        // The armed flag limits this to once per transition from all stocked to out of stock.
        if (anyNoReady && showPropsHint) {
            propsTipPending = true;
            showPropsHint = false;
            GameData data = sudokuControl.getGameData();
            if (data != null) {
                SudokuAnalyze.getInstance().sendRewardCoinEvent(GameEventKeys.getGameScrPropKey(data.getGameType(), data.getSudokuType()));
            }
            checkPropsHint();
        }
    }


    /**
     * Both flags start true, so the first out-of-stock check after creation fires without a prior
     * stocked state.
     */
    boolean showPropsHint = true;
    boolean propsTipPending = true;

    /**
     * For the first prop that is out of stock it sends the reward event once, if an ad can be
     * shown. When the ad is unavailable the tip is re-armed for the next check.
     */
    public void checkPropsHint() {
        List<PropsType> list = getAvailableProps();

        if (AdUtil.isPurchased() || list.size() == 0) {
            return;
        }

        GameData data = sudokuControl.getGameData();
        if (data == null) {
            return;
        }
        // An unavailable ad placement re-arms the tip so a later call can report it.
        if (!AdUtil.canShowAd(AdUtil.hintPlacement,
                GameEventKeys.getGameScrPropKey(data.getGameType(), data.getSudokuType()))) {
            propsTipPending = true;
            return;
        }


        // Only the first out-of-stock prop is considered; the method returns there whether or not
        // the event was sent.
        for (PropsType type : list) {
            if (ServiceLocator.getService(PropsManager.class).getCount(type) <= 0) {
                // report the tip only once until it is armed again
                if (propsTipPending) {
                    propsTipPending = false;

                    SudokuAnalyze.getInstance().sendRewardEvent(
                            AdUtil.getPlacement(GameEventKeys.getGameScrPropKey(data.getGameType(), data.getSudokuType()), false),
                            AdUtil.hintPlacement,
                            GameEventKeys.getGameScrPropKey(data.getGameType(), data.getSudokuType()));

                }
                return;
            }
        }
    }

    /**
     * Filled once and then reused; nothing clears it, so it reflects the game type seen on the
     * first call with game data.
     */
    private final List<PropsType> availableProps = new ArrayList<>();

    /**
     * Returns the empty cached list while there is no control or game. BATTLE games add nothing,
     * so their list stays empty and both prop checks return early.
     */
    private List<PropsType> getAvailableProps() {

        if (sudokuControl == null || sudokuControl.getGameData() == null) {
            return availableProps;
        }

        if (availableProps.size() > 0) {
            return availableProps;
        }

        if (supportsProps(sudokuControl.getGameData().getGameType())) {
            availableProps.add(PropsType.HINT);
        }
        return availableProps;
    }

    /**
     * Every game type except BATTLE supports props.
     */
    public boolean supportsProps(GameType type) {
        return type != GameType.BATTLE;
    }

    /**
     * The hint count methods delegate to the props service for the HINT type.
     */
    public LiveData<Integer> getHintCountLive() {
        PropsManager manager = ServiceLocator.getService(PropsManager.class);
        return manager.getCountLive(PropsType.HINT);
    }

    public int getHintCount() {
        PropsManager manager = ServiceLocator.getService(PropsManager.class);
        return manager.getCount(PropsType.HINT);
    }

    public void setHintCount(int count) {
        PropsManager manager = ServiceLocator.getService(PropsManager.class);
        manager.setCount(PropsType.HINT, count);
    }


    /**
     * Checked only by resumeGame's main-thread callback.
     */
    public void setDetached(boolean detached) {
        this.detached = detached;
    }

    /**
     * Dispatched with no progress object.
     */
    public void startSecondTimeGame() {
        sudokuControl.dispatch(SudokuControl.Action.SECOND_TIME_GAME, null);
    }

    public LiveData<Boolean> getPuzzleInfoLiveData() {
        return puzzleInfoLiveData;
    }

    public LiveData<Boolean> getLightModeLiveData() {
        return lightModeLiveData;
    }

    /**
     * The tag and index are applied to the active record in syncActiveState when a game is won.
     */
    public void setActiveTag(String activeTag) {
        this.activeTag = activeTag;
    }

    /**
     * Starts an active game of the given mode with no level, no DC date and the active label.
     */
    public void startActiveLevelMode(int activeId, int activeShardId, GameMode mode) {
        startGameWithSetup(mode, GameType.ACTIVE, SudokuType.NORMAL, -1, -1, null, activeId, activeShardId, "active");
    }

    private String activeTag;
    private int activeIndex;

    public void setActiveIndex(int activeIndex) {
        this.activeIndex = activeIndex;

    }

    /**
     * A null bean starts nothing; otherwise the mode is parsed from the bean.
     */
    public void startActiveLevel(int activeId, int activeShardId, ActiveQuestionBean bean) {
        if (bean != null) {
            startGameWithSetup(GameMode.fromString(bean.getGameMode()), GameType.ACTIVE, SudokuType.NORMAL, -1, -1, null, activeId, activeShardId, "active");
        }
    }

    /**
     * Copies the tag and index into the active record for the finished game's active id, both in
     * the in-memory object and through the service on the single-thread scheduler.
     */
    private void syncActiveState(GameData data) {
        if (TextUtils.isEmpty(activeTag)) {
            return;
        }
        ActiveService as = ServiceLocator.getService(ActiveService.class);
        // The active record is cast to TowerActive; a missing record skips both updates.
        TowerActive dbActive = (TowerActive) as.getActive(data.getActiveId());
        if (dbActive != null) {
            // The service update runs asynchronously with its result ignored, while the in-memory
            // fields below are set right away.
            Observable.just(0)
                    .observeOn(SingleThreadScheduler.getScheduler())
                    .map(integer -> bindActiveRecord(as, data, integer))
                    .subscribe();

            dbActive.setFrameUrl(activeTag);
            dbActive.setFrameType(activeIndex);
        }
    }

    /**
     * Map step that performs the service update; the returned 0 only fills the Observable.
     */
    private Integer bindActiveRecord(ActiveService as, GameData data, Integer integer) throws Exception {
        as.updateFrameReward(data.getActiveId(), activeTag, activeIndex);
        return 0;
    }

    /**
     * Set by setWinCallback and used by onEnd and onFail.
     */
    private TwoParamCallback<GameWin, Boolean> winCallback;
    /**
     * Set by setFinishCallback; called from onWinAnimationEnd, onFinish for non-DC games and
     * finishDc.
     */
    private SingleParamCallback<GameWin> finishCallback;


    public void setFinishCallback(SingleParamCallback<GameWin> finishCallback) {
        this.finishCallback = finishCallback;
    }


    /**
     * Null when no game is loaded.
     */
    @Nullable
    public String getGameQuestionId() {
        GameData gameData = sudokuControl.getGameData();
        if (gameData == null) {
            return null;
        }
        return gameData.getGameQuestionId();
    }


    /**
     * Chooses the NORMAL question bank level for a mode: the dynamic difficulty index when the
     * game is valid there, otherwise a stored per-mode counter that cycles through 1 to the level
     * count.
     */
    private int getNextLevel(GameMode gameMode) {
        DynamicDifficulty dynamic = ServiceLocator.getService(DynamicDifficulty.class);

        int level = 0;
        if (dynamic.isValidGame(gameMode, GameType.NORMAL)) {
            level = dynamic.getQuestionBankIndex(GameType.NORMAL, gameMode);
        } else {
            // Example: with 50 levels a stored 7 gives 8, and a stored 50 gives 50 % 50 + 1 = 1.
            // With no stored value a random start from 1 to 50 is advanced the same way. The level
            // count must be positive, since Random.nextInt rejects zero.
            int count = QuestionBankConfig.getLevelCount(gameMode, GameType.NORMAL);
            String key = "NormalLastLevel_" + gameMode.getName();
            // advance the stored level, starting from a random one
            level = MmkvPrefs.getInt(key, new Random().nextInt(count) + 1) % count + 1;
            MmkvPrefs.putInt(key, level);
        }
        LogUtils.debugTagged(gameMode.getName() + ":getNextLevel", level);
        return level;
    }

    /**
     * Returns the opponent stored by fetchBattleResults, or null before bindBattle has installed a
     * battle state.
     */
    public PlayerStats getBattleInfo() {
        if (boardState.getBattleState() == null) {
            return null;
        }
        return boardState.getBattleState().getSecond();
    }

    /**
     * The cell callback module cached by the latest createControlWith.
     */
    public CellCallbackPlugin getHelperController() {
        return helperController;
    }
}
