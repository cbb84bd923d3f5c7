/*
 * Acts as the data layer for sudoku play: it builds new games from the question bank, saves and
 * resumes them, keeps battle-season rows keyed by "yyyyMM", and scores a weekly report. A new
 * game's question comes from getQuestionBankConfig, buildGameData turns it into cells, and
 * saveNewGameAsync then inserts it so it gets a row id. Results go back through saveWinGameAsync,
 * updateBattleSeason and recordWin. Daily gift and reward counters live in the key-value store and
 * reset when the stored last NORMAL win date is not today. Most read paths wrap DAO calls in
 * Observable.create; some of them subscribe on IoSchedulers.io() and the rest run on the
 * subscribing thread. getRecentGames does not query the DAO; it reads the list the LiveData
 * observed in the constructor has cached.
 */
package achievement;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.minovex.App;
import com.minovex.AppConfig;
import com.minovex.quanerio.QuaneRioType;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.TimeUtils;
import com.minovex.data.QuestionBankConfig;
import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.GameModeLevel;
import com.minovex.data.bean.GameResumeMsg;
import com.minovex.data.bean.GameState;
import com.minovex.data.bean.GameWin;
import com.minovex.data.bean.QuestionBean;
import com.minovex.data.db.entities.BattleSeasonEntity;
import com.minovex.library.base.DateUtil;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;
import com.minovex.sudoku.rules.GameRulesDescribe;

import battle.BattleManager;
import app.res.BuildInfo;
import app.res.ServiceLocator;
import app.crash.CrashReporter;
import app.battle.medal.BattleSeasonDao;
import app.battle.medal.DcDao;
import app.battle.medal.PuzzleGameDao;
import difficulty.DynamicDifficulty;
import difficulty.GameWinChecker;
import app.room.entity.DailyChallengeRecord;
import app.room.entity.PuzzleGame;
import ice.IceSudokuHelper;
import app.log.LogUtils;
import model.Chapter;
import model.Tile;
import app.record.GameRecord;
import sudoku.rule.RulesFactory;
import schedulers.IoSchedulers;
import app.season.SeasonProgress;
import app.achievement2.GameDataSaver;
import app.achievement2.KeyValueStore;
import timing.ServerTimeSource;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public class SudokuRepository {
    /**
     * Live list of every game from getAllLive. The constructor observes it forever, so it stays
     * active and getValue() holds the latest list for getRecentGames. It is never detached.
     */
    private final LiveData<List<PuzzleGame>> allGameData;
    private final PuzzleGameDao gameDao;
    private final DcDao gameSyncer;
    private final KeyValueStore preferences;
    private final BattleSeasonDao battleSeasonDao;
    /**
     * Parsed caches of the comma-separated gift progress settings. Null means "parse again on next
     * read"; initGiftProgressConfig sets both to null when it rewrites the stored settings.
     */
    private int[] normalGiftProgress, normalGiftFakeProgress;

    public SudokuRepository(PuzzleGameDao gameDao, DcDao syncer,
                            BattleSeasonDao battleSeasonDao, KeyValueStore preferences) {
        this.gameDao = gameDao;
        this.gameSyncer = syncer;
        this.preferences = preferences;
        this.battleSeasonDao = battleSeasonDao;

        allGameData = gameDao.getAllLive();
        // This observer only logs the list size, but observeForever keeps the LiveData active
        // without a lifecycle owner, so its value is loaded and kept current.
        allGameData.observeForever(data -> {
            LogUtils.debugTagged("allGameData", "allGameData:" +
                    (data.size()));
        });


    }

    /**
     * Each supported type asks the saver about its own slot: DC by date, NORMAL by the single
     * normal slot, ACTIVE by id and level. Every other game type reports no resumable game.
     */
    public boolean hasResumeGame(GameResumeMsg resumeMsg) {
        GameDataSaver saver = ServiceLocator.getService(GameDataSaver.class);
        if (resumeMsg.getGameType() == GameType.DC) {
            return saver.hasDcGame(resumeMsg.getDcDate());
        }
        if (resumeMsg.getGameType() == GameType.NORMAL) {
            return saver.hasNormalGame();
        }
        if (resumeMsg.getGameType() == GameType.ACTIVE) {
            return saver.hasActiveGame(resumeMsg.getActiveId(), resumeMsg.getActiveLevel());
        }
        return false;
    }

    /**
     * Picks the saved GameData with the same type dispatch as hasResumeGame and emits exactly one
     * item on the IO scheduler. Errors from the saver reach subscribers through onError.
     */
    public Observable<GameData> loadResumeGameData(GameResumeMsg resumeMsg) {
        return Observable.create((ObservableOnSubscribe<GameData>) emitter -> {
            try {
                GameType gameType = resumeMsg.getGameType();
                GameDataSaver saver = ServiceLocator.getService(GameDataSaver.class);
                GameData gameData;
                if (gameType == GameType.DC) {
                    gameData = saver.getDcGame(resumeMsg.getDcDate());
                } else if (gameType == GameType.NORMAL) {
                    gameData = saver.getNormalGame(false);
                } else if (gameType == GameType.ACTIVE) {
                    gameData = saver.getActiveGame(resumeMsg.getActiveId(), resumeMsg.getActiveLevel(), false);
                } else {
                    gameData = null;
                }
                // RxJava 2 does not accept a null onNext value, so a missing save becomes an empty
                // GameData marked GameMode.UNKNOWN. Callers should test for that mode rather than
                // for null.
                if (gameData == null) {
                    gameData = new GameData();
                    gameData.setGameMode(GameMode.UNKNOWN);
                }
                emitter.onNext(gameData);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(IoSchedulers.io());
    }

    public LiveData<List<PuzzleGame>> observeGameData() {
        return gameDao.getType1WonLive();
    }

    /**
     * Read-only form of loadBattleSeason: no game result is written back first.
     */
    public Observable<SeasonProgress> getCurrentBattle() {
        return loadBattleSeason(false, null);
    }

    /**
     * Runs fetchCurrentBattle on the IO scheduler. When fromOn is true, gameWin must be non-null
     * because its id is looked up before the season is read.
     */
    public Observable<SeasonProgress> loadBattleSeason(boolean fromOn, GameWin gameWin) {
        return Observable.create((ObservableOnSubscribe<SeasonProgress>) emitter -> {
            fetchCurrentBattle(fromOn, gameWin, emitter);
        }).subscribeOn(IoSchedulers.io());
    }

    private void fetchCurrentBattle(boolean fromOn, GameWin gameWin, @io.reactivex.annotations.NonNull ObservableEmitter<SeasonProgress> emitter) throws Exception {
        // When fromOn is true, the game is first marked finished (state 15 with gameWin's time) if
        // it is not already. Analytics events are sent for the check and, when a row changed, for
        // the re-save.
        if (fromOn) {
            SudokuAnalyze.getInstance().sendStartEvent("dev_battle_resave_check");
            boolean needSave = updateWinBattleRecord(gameWin);
            if (needSave) {
                SudokuAnalyze.getInstance().sendStartEvent("dev_battle_resave");
            }
        }


        // The season key is the current local month, e.g. "202401"-style six digits, and it is the
        // same key updateBattleLevel and upgradeBattleLevel use.
        String currentSeason = DateUtil.formatTime(System.currentTimeMillis(), "yyyyMM");
        BattleSeasonEntity seasonEntity = battleSeasonDao.query(currentSeason);

        SeasonProgress currentSeasonProgress;
        // No row for this month: a fresh season is created, starting now and ending at the start
        // of next month, with both times in seconds.
        if (seasonEntity == null) {
            BattleSeasonEntity previousSeason = battleSeasonDao.getNextSeason(currentSeason);
            currentSeasonProgress = new SeasonProgress();
            currentSeasonProgress.setSeasonId(currentSeason);
            currentSeasonProgress.setSeasonStartTime(System.currentTimeMillis() / 1000);
            currentSeasonProgress.setSeasonEndTime(TimeUtils.startOfNextMonth() / 1000);
            boolean newSeason = false;
            if (previousSeason != null) {
                newSeason = true;
                // Integer division carries the other season's level over in steps of 10: level 57
                // gives 57/20=2, then 20; level 19 gives 0; level 40 gives 20.
                currentSeasonProgress.setLevel(previousSeason.getLevel() / 20 * 10);
                // A carried-over season also clears the stored "battle_award_last_progress", so
                // award progress starts again from 0.
                ServiceLocator.getService(KeyValueStore.class).putInt("battle_award_last_progress", 0);
            }
            // The new row is inserted before the analytics event so later calls in the same month
            // find it and skip this branch.
            battleSeasonDao.insertSeason(SeasonProgress.toEntity(currentSeasonProgress));

            if (newSeason) {
                SudokuAnalyze.getInstance().sendCountEvent(SudokuAnalyze.BattleLevelChangeType.NEW_SEASON.getName(), previousSeason.getLevel(), currentSeasonProgress.getLevel());
            }
        } else {
            currentSeasonProgress = SeasonProgress.fromEntity(seasonEntity);
        }


        // Any recorded win or loss this season means the season-start dialog no longer needs to
        // appear, so the month's flag is set.
        if (currentSeasonProgress.getWinCount() > 0 || currentSeasonProgress.getFailCount() > 0) {
            saveSeasonStartDialogShown();
        }

        BattleManager battleManager = ServiceLocator.getService(BattleManager.class);
        long firstTime = battleManager.getFirstShowTime();
        DateTime battleFirstDateTime = new DateTime(firstTime);
        // The flag is also set when BattleManager's first show time falls in the current month.
        boolean sameMonth = TimeUtils.isSameMonth(battleFirstDateTime, DateTime.now());
        if (sameMonth) {
            saveSeasonStartDialogShown();
        }

        // Only while the dialog is still pending does the progress get the other season attached
        // and setActive(true), so the UI can present it. The row is re-queried here because the
        // earlier variable only exists in the creation branch.
        if (!isSeasonStartDialogShown()) {
            SeasonProgress finalCurrentSeasonProgress = currentSeasonProgress;
            BattleSeasonEntity previousSeasonEntity = battleSeasonDao.getNextSeason(currentSeason);
            if (previousSeasonEntity != null) {
                finalCurrentSeasonProgress.setActive(true);
                finalCurrentSeasonProgress.setPreviousSeason(SeasonProgress.fromEntity(previousSeasonEntity));
            }
        }

        // Unlocking is checked against the current level on every load, before the single item is
        // emitted.
        battleManager.unlockMasterIfEligible(currentSeasonProgress.getLevel());
        emitter.onNext(currentSeasonProgress);
        emitter.onComplete();
    }

    /**
     * 将对局标记为胜利并写入用时，返回是否有更新
     */
    private boolean updateWinBattleRecord(GameWin gameWin) {
        PuzzleGame puzzleGame = gameDao.getById(gameWin.getId());
        if (puzzleGame == null) {
            return false;
        }
        // Only a game not already in state 15 is changed, so re-running with the same gameWin
        // returns false and leaves the stored time alone.
        if (puzzleGame.getState() != 15) {
            puzzleGame.setState(15);
            puzzleGame.setTime(gameWin.getTime());
            gameDao.update(puzzleGame);
            return true;
        } else {
            return false;
        }
    }


    public Observable<Integer> getBattleScore(GameMode mode, GameType type) {
        return Observable.create(emitter -> fetchModeScore(mode, type, emitter));
    }

    private void fetchModeScore(GameMode mode, GameType type, @io.reactivex.annotations.NonNull ObservableEmitter<Integer> emitter) {
        try {
            // Emits the minimum from getTimeStats for this mode and type, passing the per-mode
            // count stored under getStatisticsKey. This has no subscribeOn, so the query runs on
            // the subscribing thread.
            emitter.onNext(gameDao.getTimeStats(mode.getValue(), type.getValue(), getModeWinCount(mode), 0).getMin());
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    public Observable<GameData> getQuestion(GameMode mode, GameType type, SudokuType sudokuType, int level) {
        return createGameData(mode, type, sudokuType, -1, level);
    }

    /**
     * Emits one GameData for a freshly picked question and then completes. A missing question in a
     * release build falls back to QuestionBankConfig's default question for the mode and reports
     * the gap to CrashReporter. In a debug build only a warning is logged.
     */
    private void loadNewGameData(GameMode mode, GameType gameType, SudokuType sudokuType, int activeId, int level, @io.reactivex.annotations.NonNull ObservableEmitter<GameData> emitter) throws Exception {
        try {
            QuestionBean questionBank = getQuestionBankConfig(mode, gameType, sudokuType, activeId, level);
            GameData gameData;
            if (questionBank == null) {
                if (!BuildInfo.isDebug()) {
                    questionBank = QuestionBankConfig.getDefaultQuestion(mode);
                    // The default question goes through createGameDataFromQuestion, so its level
                    // and layer are -1 rather than the requested level.
                    gameData = createGameDataFromQuestion(mode, gameType, sudokuType, questionBank.getQuestion(), questionBank.getKillerGroup());
                    // crash,使用备胎数据
                    Exception exception = new Exception("SudokuRepository getQuestionBankForConfig() is null" + " mode:" + mode.getName() + " type:" +
                            gameType.getName() + " level:" + level);
                    ServiceLocator.getService(CrashReporter.class).recordException(exception);
                } else {
                    LogUtils.warnTagged("loadNewGameData", "mode:" + mode.getName() + " type:" +
                            gameType.getName() + " level:" + level);
                    gameData = null;
                }
            } else {
                // Normal path: the question bean already carries mode, sudoku type, level and
                // layer, so buildGameData uses them directly.
                gameData = buildGameData(questionBank, gameType);
            }
            emitter.onNext(gameData);

        } catch (Exception e) {
            // Any exception while building is logged, passed to the subscriber as onError, and
            // reported with mode, type and level so the failing question can be traced.
            LogUtils.warnTagged("loadNewGameData", "mode:" + mode.getName() + " type:" +
                    gameType.getName() + " level:" + level);
            emitter.onError(e);
            Exception exception = new Exception("SudokuRepository loadNewGameData, mode:" + mode.getName() + " type:" +
                    gameType.getName() + " level:" + level, e);
            ServiceLocator.getService(CrashReporter.class).recordException(exception);
        }
        emitter.onComplete();
    }

    /**
     * activeId is passed on as the layer argument of getQuestionBankConfig; getQuestion passes -1.
     */
    public Observable<GameData> createGameData(GameMode mode, GameType gameType, SudokuType sudokuType, int activeId, int level) {
        return Observable.create(emitter -> {

            loadNewGameData(mode, gameType, sudokuType, activeId, level, emitter);

        });
    }

    public void setAcceptRewardProgress(int progress) {
        preferences.putInt("normal_git_accept_reward_progress", progress);
    }

    /**
     * Synchronous lookup with layer -1; returns null when the bank has no question or the question
     * string is empty.
     */
    public QuestionBean getQuestionBank(GameMode mode, GameType gameType, SudokuType sudokuType, int level) {
        return getQuestionBankConfig(mode, gameType, sudokuType, -1, level);
    }

    /**
     * 获取最近的一局普通对局
     */
    public PuzzleGame getLastNormalGame() {
        // Delegates to getLatestByType with the NORMAL type value; may return null when no such
        // game exists.
        return gameDao.getLatestByType(GameType.NORMAL.getValue());
    }

    /**
     * Null input is ignored; otherwise the game is handed to GameDataSaver, the same store
     * hasResumeGame and loadResumeGameData read.
     */
    public void uploadGame(GameData gameData) {
        if (gameData == null) return;

        GameDataSaver saver = ServiceLocator.getService(GameDataSaver.class);
        saver.saveGame(gameData);
    }

    public int getGameCount() {
        return gameDao.countSudokuType1Won();
    }

    public int getMaxGameId() {
        return gameDao.countSudokuType1();
    }

    /**
     * The id string is passed to getByDate. toBattleRecord calls this with a "MM/dd/yyyy" date.
     */
    public PuzzleGame findGameById(String id) {
        if (id == null) return null;

        return gameDao.getByDate(id);
    }

    public Observable<Integer> saveWinGameAsync(GameData gameData) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            saveWinGame(gameData, emitter);
        }).subscribeOn(IoSchedulers.io());
    }

    /**
     * Converts to an entity first, so a conversion failure propagates as an Rx error. Failures in
     * the analytics event or the insert are reported to CrashReporter and swallowed.
     */
    private void saveWinGame(GameData gameData, @io.reactivex.annotations.NonNull ObservableEmitter<Integer> emitter) throws Exception {
        PuzzleGame puzzleGame = GameData.toEntity(gameData);
        try {
            Bundle bundle = new Bundle();
            bundle.putString("game_id", String.valueOf(puzzleGame.getId()));
            SudokuAnalyze.getInstance().sendBundleEvent("dev_end_game_id", bundle);
            gameDao.insert(puzzleGame);
        } catch (Exception e) {
            ServiceLocator.getService(CrashReporter.class).recordException(new Throwable("SudokuRepository saveWinGame isDc:" +
                    gameData.isDc() + " level:" + gameData.getLevel(), e));

        }
        // Emits 1 whether or not the insert succeeded, so subscribers cannot use this value to
        // tell success from a caught failure.
        emitter.onNext(1); // Indicate success
        emitter.onComplete();
    }


    public Observable<Integer> saveWinGamesAsync(List<GameData> gameDatas) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            saveWinGames(gameDatas, emitter);
        }).subscribeOn(IoSchedulers.io());
    }

    private void saveWinGames(List<GameData> gameDatas, @io.reactivex.annotations.NonNull ObservableEmitter<Integer> emitter) throws Exception {
        // Each game has its own try block, so one failed insert only prints its stack trace and
        // the remaining games are still inserted.
        for (GameData gameData : gameDatas) {
            PuzzleGame puzzleGame = GameData.toEntity(gameData);
            try {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", String.valueOf(puzzleGame.getId()));
                SudokuAnalyze.getInstance().sendBundleEvent("dev_end_game_id", bundle);
                gameDao.insert(puzzleGame);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        emitter.onNext(1); // Indicate success
        emitter.onComplete();
    }


    public void setNormalWinCount(int winCount) {
        preferences.putInt("normal_gift_win_count", winCount);
    }

    /**
     * initGiftProgressConfig runs first because it may rewrite the stored setting and null the
     * cache; reading the cache before it would return a stale array.
     */
    public int[] getGiftProgressConfig() {
        initGiftProgressConfig();
        if (normalGiftProgress == null) {
            String progress = preferences.getString("normal_gift_progress_config_key", "1,2,4,6,10,15");
            // Parses e.g. "1,2,4,6,10,15" into [1, 2, 4, 6, 10, 15]. A non-numeric entry throws
            // NumberFormatException out of this method, and the cache stays null.
            String[] arg = progress.split(",");
            normalGiftProgress = new int[arg.length];
            for (int i = 0; i < arg.length; i++) {
                normalGiftProgress[i] = Integer.parseInt(arg[i]);
            }
        }
        return normalGiftProgress;
    }

    /**
     * Same parse-and-cache scheme as getGiftProgressConfig, but for the fake progress key and its
     * default "1,3,5,7,11,15".
     */
    public int[] getFakeGiftProgressConfig() {
        initGiftProgressConfig();
        if (normalGiftFakeProgress == null) {
            String progress = preferences.getString("normal_gift_fake_progress_config_key", "1,3,5,7,11,15");
            String[] arg = progress.split(",");
            normalGiftFakeProgress = new int[arg.length];
            for (int i = 0; i < arg.length; i++) {
                normalGiftFakeProgress[i] = Integer.parseInt(arg[i]);
            }
        }
        return normalGiftFakeProgress;
    }

    public int getNormalGiftTarget() {
        // Constant target, equal to the last value of both default progress lists.
        return 15;
    }

    public int getNormalWinCount() {
        long time = getLastWinDate(GameType.NORMAL);
        // The stored count is only valid for the day of the last NORMAL win. Any other day resets
        // it to 0 before reading, so a count from yesterday is never returned.
        if (!TimeUtils.isToday(time)) {
            setNormalWinCount(0);
        }
        return preferences.getInt("normal_gift_win_count", 0);
    }

    /**
     * 当天还未赢过普通对局且进度配置不是默认值时，恢复默认配置并清空缓存
     */
    private void initGiftProgressConfig() {
        // A NORMAL win today freezes the settings for the rest of the day, so the gift thresholds
        // never change mid-day.
        long lastWinDate = getLastWinDate(GameType.NORMAL);
        if (TimeUtils.isToday(lastWinDate)) {
            return;
        }
        String giftProgress = "1,2,4,6,10,15";
        String giftFakeProgress = "1,3,5,7,11,15";
        String key = "normal_gift_progress_config_key";
        String fakeKey = "normal_gift_fake_progress_config_key";
        String progressString = preferences.getString(key, giftProgress);
        // Only the real progress key is compared. If it already equals the default, the fake key
        // is left as stored.
        if (progressString.equals(giftProgress)) {
            return;
        } else {

            preferences.putString(key, giftProgress);
            preferences.putString(fakeKey, giftFakeProgress);
            // Both caches are cleared together so the next get*GiftProgressConfig call parses the
            // defaults that were just written.
            normalGiftProgress = null;
            normalGiftFakeProgress = null;
        }
    }

    public void setSkipGuide(boolean skip) {
        preferences.putInt("isSkipGuide", skip ? 1 : 0);

    }

    /**
     * ACTIVE games ignore layer and level. DC games use the given layer. Every other type uses
     * layer -1 with the given level.
     */
    public QuestionBean getQuestionBankConfig(GameMode gameMode, GameType gameType, SudokuType sudokuType, int layer, int level) {
        QuestionBean questionBank;
        if (gameType == GameType.ACTIVE) {
            questionBank = QuestionBankConfig.getActiveQuestion(gameMode, sudokuType);
        } else if (gameType == GameType.DC) {
            questionBank = QuestionBankConfig.getDynamicQuestion(gameMode, gameType, sudokuType, layer, level);
        } else {
            questionBank = QuestionBankConfig.getDynamicQuestion(gameMode, gameType, sudokuType, -1, level);
        }
        // A bean whose question string is empty is treated the same as no bean, so callers only
        // need a null check.
        if (questionBank == null || TextUtils.isEmpty(questionBank.getQuestion())) {
            return null;
        }

        return questionBank;
    }

    /**
     * Wraps a raw question string in a bean with level and layer set to -1, so the built GameData
     * is not tied to a bank position.
     */
    public GameData createGameDataFromQuestion(GameMode gameMode, GameType gameType, SudokuType sudokuType, String gameString, String groupInfo) {
        QuestionBean questionBean = new QuestionBean();
        questionBean.setQuestion(gameString);
        questionBean.setLevel(-1);
        questionBean.setLayer(-1);
        questionBean.setGameMode(gameMode);
        questionBean.setSudokuType(sudokuType);
        questionBean.setKillerGroup(groupInfo);
        return buildGameData(questionBean, gameType);
    }

    /**
     * Decodes the question string into one CellData per character and sets the rules described by
     * RulesFactory for that string length, game type and sudoku type. The string must be non-null;
     * its length decides the board size.
     */
    public GameData buildGameData(QuestionBean questionBean, GameType gameType) {
        GameData gameData = new GameData();
        gameData.setGameType(gameType);
        gameData.setGameMode(questionBean.getGameMode());
        gameData.setSudokuType(questionBean.getSudokuType());
        gameData.setLevel(questionBean.getLevel());
        gameData.setQLayer(questionBean.getLayer());
        gameData.setGroupInfo(questionBean.getKillerGroup());
        String question = questionBean.getQuestion();
        gameData.setQuestion(question);
        gameData.setGameQuestionId(questionBean.getId());
        int length = question.length();
        GameRulesDescribe describe = RulesFactory.resolveRules(length, gameType, questionBean.getSudokuType());
        gameData.setDescribe(describe);
        List<CellData> cells = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // charAt returns a UTF-16 code unit, so answer starts as the letter's code and is
            // shifted to a zero-based digit below.
            int answer = question.charAt(i);
            CellData cellData = new CellData(describe.getAllRow());
            // 大写字母为题面给出的数字，小写字母为待填写的答案
            if (Character.isUpperCase((char) answer)) {
                // Subtracting the letter base makes the same digit from both cases: 'C' and 'c'
                // both become 2, then answerNum 3. Only the case differs, and it decides whether
                // the cell can be edited.
                answer -= 'A';
                cellData.setCanEdit(false);
            } else {
                answer -= 'a';
                cellData.setCanEdit(true);
            }
            cellData.setAnswerNum(answer + 1);
            // Row comes from division and column from remainder. On a 9-wide board, index 10 gives
            // row 1 and column 1, and index 80 gives row 8 and column 8.
            cellData.setRow(i / describe.getAllRow());
            cellData.setCol(i % describe.getAllCol());
            cells.add(cellData);
        }
        gameData.setCellDataList(cells);
        // initGroup runs only after the cell list is set, since it works on the cells just built.
        // The ICE setup runs after that.
        gameData.initGroup();
        if (questionBean.getSudokuType() == SudokuType.ICE) {
            ServiceLocator.getService(IceSudokuHelper.class).initIce(gameData);
        }
        return gameData;
    }

    /**
     * 新生成的游戏插入到数据库，以生成唯一id
     *
     * @param gameData
     * @param source
     */
    public void saveNewGameAsync(GameData gameData, String source) {
        Observable.create((ObservableOnSubscribe<Void>) emitter -> {
                    saveNewGame(gameData, source, emitter);
                })
                .subscribeOn(IoSchedulers.io())
                .subscribe();
    }

    /**
     * Inserts the new game to obtain its database row id. That id and the UUID are then written
     * back into the caller's GameData on the IO thread. Any exception is only printed, leaving
     * gameData without an id.
     */
    private void saveNewGame(GameData gameData, String source, @io.reactivex.annotations.NonNull ObservableEmitter<Void> emitter) {
        try {
            PuzzleGame puzzleGame = GameData.toEntity(gameData);
            // A game without a UUID gets a random one before insert, so the stored row and
            // gameData share the same UUID.
            if (puzzleGame.getUuid() == null) {
                puzzleGame.setUuid(UUID.randomUUID().toString());
            }
            long puzzleId = gameDao.insert(puzzleGame);

            Bundle bundle = new Bundle();
            bundle.putString("game_id", String.valueOf(puzzleId));
            bundle.putString("from", source);

            SudokuAnalyze.getInstance().sendBundleEvent("dev_start_game_id", bundle);

            // The row id returned by insert is a long and is narrowed to int here.
            gameData.setId((int) puzzleId); // Set the new ID to the GameData object
            gameData.setUuid(puzzleGame.getUuid());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getAcceptRewardProgress() {
        // Same daily reset as getNormalWinCount, but using a calendar-date comparison between now
        // and the last NORMAL win.
        if (!TimeUtils.isSameDate(new DateTime(), new DateTime(getLastWinDate(GameType.NORMAL)))) {
            setAcceptRewardProgress(0);
        }
        return preferences.getInt("normal_git_accept_reward_progress", 0);
    }

    public Observable<List<GameState>> getBattleRecordsByDate(List<DateTime> days) {
        return Observable.create(emitter -> {
            fetchBattleRecordsByDate(days, emitter);
        });
    }

    /**
     * Produces one GameState per requested day, in the same order as days. Days with no stored
     * game come back with count 0.
     */
    private void fetchBattleRecordsByDate(List<DateTime> days, @io.reactivex.annotations.NonNull ObservableEmitter<List<GameState>> emitter) throws Exception {
        List<GameState> records = new ArrayList<>();
        for (DateTime day : days) {
            GameState gameState = toBattleRecord(day.toString("MM/dd/yyyy"));
            records.add(gameState);
        }
        emitter.onNext(records);
        emitter.onComplete();
    }

    /**
     * 上周的报告，与再前一周对比
     */
    public Observable<Chapter> getBattleReport() {
        return Observable.create((ObservableOnSubscribe<Chapter>) this::fetchBattleReport).subscribeOn(IoSchedulers.io());
    }

    /**
     * Builds last week's report, then compares it with the week before. If that earlier week
     * starts before the install date, the report is emitted without comparison, so its tile
     * columns and progress keep their defaults.
     */
    private void fetchBattleReport(@io.reactivex.annotations.NonNull ObservableEmitter<Chapter> emitter) throws Exception {
        List<Long> currentWeek;
        List<Long> beforeWeek;
        Chapter currentChapter;
        Chapter beforeChapter;
        // Week offsets are relative to the current week: -1 is last week and -2 the week before.
        // The range values are in seconds, hence the *1000L against the install time in
        // milliseconds.
        currentWeek = ServerTimeSource.getWeekRange(-1);
        currentChapter = buildBattleReport(currentWeek, true);
        beforeWeek = ServerTimeSource.getWeekRange(-2);
        if (beforeWeek.get(0) * 1000L < AppConfig.INSTANCE.getInstallDate()) {
            emitter.onNext(currentChapter);
            emitter.onComplete();
            return;
        }

        beforeChapter = buildBattleReport(beforeWeek, false);
        List<Tile> tiles = currentChapter.getTiles();
        List<Tile> tileList = beforeChapter.getTiles();
        // Both chapters are built by buildBattleReport in QuaneRioType order, so index i is the
        // same ability in each. The column holds the week-over-week change: speed 15 against 12
        // gives 3.
        for (int i = 0; i < tiles.size(); i++) {
            Tile data = tiles.get(i);
            Tile lastData = tileList.get(i);
            data.setColumn(data.getRow() - lastData.getRow());
        }
        // Progress is the change in total score, where the chapter id holds the sum of all tile
        // rows. For example, 72 last week against 65 the week before gives 7.
        currentChapter.setProgress(currentChapter.getChapterId() - beforeChapter.getChapterId());
        emitter.onNext(currentChapter);
        emitter.onComplete();
    }

    /**
     * Scores one week of games into one Tile per QuaneRioType value, in enum order. Each ability
     * is 0 when there is no data, otherwise 10 to 20. The chapter id holds their sum, so it is at
     * most 100, matching setTotalStars(100).
     */
    private Chapter buildBattleReport(List<Long> currentWeek, boolean isfirst) {
        Chapter mChapter = new Chapter();
        // The first and last entries of the week range bound the query.
        List<PuzzleGame> puzzleGames = gameDao.getInTimeRange(currentWeek.get(0), currentWeek.get(currentWeek.size() - 1));
        List<List<PuzzleGame>> groupBy1DayPuzzleGameList = groupByDate(puzzleGames);
        List<PuzzleGame> winPuzzleGames = new ArrayList<>();
        List<PuzzleGame> perfectPuzzleGames = new ArrayList<>();
        for (PuzzleGame puzzleGame : puzzleGames) {
            if (puzzleGame.getState() == 15) {
                winPuzzleGames.add(puzzleGame);
            }
            // A game counts as perfect only when it is in state 15 with zero mistakes and zero
            // hints. Perfect games are a subset of the state-15 games.
            if (puzzleGame.mistakeCount == 0 && puzzleGame.hintCount == 0 && puzzleGame.getState() == 15) {
                perfectPuzzleGames.add(puzzleGame);
            }
        }
        List<List<PuzzleGame>> groupBy1DayWinPuzzleGameList = groupByDate(winPuzzleGames);

        // The statistics log runs only in debug builds and only for the newest week.
        if (BuildInfo.isDebug() && isfirst) {
            logBattleStatistics(winPuzzleGames, perfectPuzzleGames, groupBy1DayWinPuzzleGameList, groupBy1DayPuzzleGameList);
        }

        List<Tile> tiles = new ArrayList<>(); // List to store tile data

        int act = 0;
        QuaneRioType[] values = QuaneRioType.values();
        for (QuaneRioType mind : values) {
            Tile tiledata = new Tile();
            tiledata.setLabel(App.getInstance().getBaseContext().getString(mind.getName()));
            switch (mind) {
                case STAMINA:
                    tiledata.setRow(calculateStaminaScore(groupBy1DayWinPuzzleGameList.size()));
                    tiledata.setValue(20);
                    break;

                case INTENSITY:
                    tiledata.setRow(calculateIntensityScore(winPuzzleGames));
                    tiledata.setValue(20);
                    break;

                case SPEED:
                    tiledata.setRow(calculateSpeedScore(winPuzzleGames));
                    tiledata.setValue(20);
                    break;
                case EXPLOSIVENESS:
                    tiledata.setRow(calculateExplosivenessScore(groupBy1DayPuzzleGameList));
                    tiledata.setValue(20);
                    break;

                case ACCURACY:
                    // Accuracy is 0 when there are no perfect games or no games at all; this also
                    // keeps calculateAccuracyScore from dividing by zero.
                    if (perfectPuzzleGames.size() == 0 || puzzleGames.size() == 0) {
                        tiledata.setRow(0);
                    } else {
                        tiledata.setRow(calculateAccuracyScore(perfectPuzzleGames.size(), puzzleGames.size()));
                    }
                    tiledata.setValue(20);
                    break;
            }


            // Every ability adds its row to the running total, including rows of 0.
            act += tiledata.getRow();
            tiles.add(tiledata);
        }
        mChapter.setTiles(tiles);
        mChapter.setChapterId(act);

        // Start and end are turned from seconds to milliseconds. One second is added to the start
        // before formatting, and both are shown in US "MM.dd" form, e.g. "03.04-03.10".
        long startTime = currentWeek.get(0) * 1000L + 1000;
        long endTime = currentWeek.get(currentWeek.size() - 1) * 1000L;
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd", Locale.US);
        String dateStart = dateFormat.format(new Date(startTime));
        String dateEnd = dateFormat.format(new Date(endTime));
        mChapter.setTitle(dateStart + "-" + dateEnd);
        mChapter.setTotalStars(100);

        // 周期结束后 8 天
        long millisecond = endTime + 691200000L;
        String dateString = TimeUtils.format(new Date(millisecond));

        mChapter.setDescription(dateString);

        return mChapter;
    }

    private void logBattleStatistics(List<PuzzleGame> winPuzzleGames, List<PuzzleGame> perfectPuzzleGames, List<List<PuzzleGame>> groupBy1DayWinPuzzleGameList, List<List<PuzzleGame>> groupBy1DayPuzzleGameList) {
        int winPuzzleLevel6Count = 0;
        int winPuzzleLevel6Sum = 0;
        int winPuzzleLevel6TimeSum = 0;
        int winPuzzleLevel3Count = 0;
        int winPuzzleLevel3Sum = 0;
        int winPuzzleLevel3TimeSum = 0;
        int winPuzzleLevel4Count = 0;
        int winPuzzleLevel4Sum = 0;
        int winPuzzleLevel4TimeSum = 0;
        int winPuzzleLevel5Count = 0;
        int winPuzzleLevel5Sum = 0;
        int winPuzzleLevel5TimeSum = 0;
        int winPuzzleLevel6HarderCount = 0;
        int winPuzzleLevel6HarderTimeSum = 0;
        int winPuzzleTotalTime = 0;
        int oneDayMaxWin = 0;
        // The tallies group modes into buckets: SIX and EXPERT share the Level6 counters, and
        // EXTREME and SIXTEEN share the Level6Harder count and time. Modes not listed are skipped.
        for (PuzzleGame puzzle : winPuzzleGames) {
            winPuzzleTotalTime += puzzle.getTime();
        }
        for (PuzzleGame puzzle : winPuzzleGames) {
            if (puzzle.getMode() == GameMode.SIX.getValue()) {
                winPuzzleLevel6Count++;
                winPuzzleLevel6Sum += 2;
                winPuzzleLevel6TimeSum += puzzle.getTime();
            } else if (puzzle.getMode() == GameMode.EASY.getValue()) {
                winPuzzleLevel3Count++;
                winPuzzleLevel3Sum += 1;
                winPuzzleLevel3TimeSum += puzzle.getTime();
            } else if (puzzle.getMode() == GameMode.MEDIUM.getValue()) {
                winPuzzleLevel4Count++;
                winPuzzleLevel4Sum += 2;
                winPuzzleLevel4TimeSum += puzzle.getTime();
            } else if (puzzle.getMode() == GameMode.HARD.getValue()) {
                winPuzzleLevel5Count++;
                winPuzzleLevel5Sum += 2;
                winPuzzleLevel5TimeSum += puzzle.getTime();
            } else if (puzzle.getMode() == GameMode.EXPERT.getValue()) {
                winPuzzleLevel6Count++;
                winPuzzleLevel6Sum += 3;
                winPuzzleLevel6TimeSum += puzzle.getTime();
            } else if (puzzle.getMode() == GameMode.EXTREME.getValue()) {
                winPuzzleLevel6HarderCount++;
                winPuzzleLevel6Sum += 3;
                winPuzzleLevel6HarderTimeSum += puzzle.getTime();
            } else if (puzzle.getMode() == GameMode.SIXTEEN.getValue()) {
                winPuzzleLevel6HarderCount++;
                winPuzzleLevel6Sum += 3;
                winPuzzleLevel6HarderTimeSum += puzzle.getTime();
            } else {
                continue;
            }
        }
        for (List<PuzzleGame> day : groupBy1DayWinPuzzleGameList) {
            oneDayMaxWin = Math.max(oneDayMaxWin, day.size());
        }
        int dayExplosivenessTime = 0;
        for (List<PuzzleGame> day : groupBy1DayPuzzleGameList) {
            int explosiveness = 0;
            for (PuzzleGame game : day) {
                explosiveness += game.getTime();
            }
            dayExplosivenessTime = Math.max(dayExplosivenessTime, explosiveness);
        }
    }

    /**
     * 按最后操作时间所在的日期分组
     */
    private List<List<PuzzleGame>> groupByDate(List<PuzzleGame> puzzleGames) {
        // Groups games by the calendar day of their last operation time, given in seconds, with
        // groups in order of first appearance. Each new group starts on a day no earlier group's
        // first game matched, so a game can match at most one group.
        List<List<PuzzleGame>> groupByGameList = new ArrayList<>();

        for (PuzzleGame puzzleGame : puzzleGames) {
            boolean foundGroup = false;

            for (List<PuzzleGame> group : groupByGameList) {
                if (TimeUtils.isSameDay(group.get(0).getLastOperationTime() * 1000L, puzzleGame.getLastOperationTime() * 1000L)) {
                    group.add(puzzleGame);
                    foundGroup = true;
                }
            }

            if (!foundGroup) {
                List<PuzzleGame> newGroup = new ArrayList<>();
                newGroup.add(puzzleGame);
                groupByGameList.add(newGroup);
            }
        }

        return groupByGameList;
    }

    private int getModeWinCount(GameMode mode) {
        return preferences.getInt(getStatisticsKey(mode), 0);
    }

    /**
     * EASY and every mode without its own case share the "Easy_Statistics_Begin" key, so those
     * modes read the same stored count.
     */
    private String getStatisticsKey(GameMode gameMode) {
        switch (gameMode) {
            case EASY:
            default:
                return "Easy_Statistics_Begin";
            case MEDIUM:
                return "Medium_Statistics_Begin";
            case HARD:
                return "Hard_Statistics_Begin";
            case EXPERT:
                return "Expert_Statistics_Begin";
        }
    }

    /**
     * 当前的，周数据
     */
    public Observable<String> getBattleName(GameMode gameMode) {
        return Observable.create(emitter -> fetchWeeklyModeGames(gameMode, emitter));
    }

    private void fetchWeeklyModeGames(GameMode gameMode, @io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
        // Offset 0 is the current week. The won games of this mode in that range are turned into a
        // string by ServerTimeSource.formatWeekly.
        List<Long> weekRange = ServerTimeSource.getWeekRange(0);
        emitter.onNext(ServerTimeSource.formatWeekly(gameDao.getWonInTimeRangeByMode(weekRange.get(0), weekRange.get(weekRange.size() - 1), gameMode.getValue())));
        emitter.onComplete();
    }

    public Observable<String> getRandomBattleName(String key, boolean fromAssets) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> emitBattleName(fromAssets, key, emitter)).subscribeOn(IoSchedulers.io());
    }

    /**
     * Uses either a random six-character code or a random name from the assets file. A null or
     * empty name from the assets path also falls back to a random code, so subscribers always get
     * a non-empty string.
     */
    private void emitBattleName(boolean fromAssets, String key, @io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) {
        String name;
        if (!fromAssets) {
            name = generateRandomCode();
        } else {
            name = readBattleNameFromAssets(key);
        }
        emitter.onNext(TextUtils.isEmpty(name) ? generateRandomCode() : name);
        emitter.onComplete();
    }

    /**
     * Returns up to size games matching mode and type, scanning from the end of the cached list. A
     * null mode or type matches any value, and TEACHING games are always left out. Returns null
     * when the LiveData has no value yet or an exception is caught, so callers must handle null.
     */
    @Nullable
    public List<PuzzleGame> getRecentGames(GameMode level, GameType gameType, int size) {
        try {
            List<PuzzleGame> puzzleGameList = allGameData.getValue();

            if (puzzleGameList == null) {
                return null;
            }

            List<PuzzleGame> recentGames = new ArrayList<>();

            for (int i = puzzleGameList.size() - 1; i >= 0; i--) {
                PuzzleGame puzzleGame = puzzleGameList.get(i);
                if (level == null || puzzleGame.getMode() == level.getValue()) {
                    if (gameType == null || puzzleGame.getGameType() == gameType.getValue()) {
                        if (puzzleGame.getGameType() != GameType.TEACHING.getValue()) {
                            recentGames.add(puzzleGame);
                            // The scan stops as soon as size games are collected. A size of 0 or
                            // less still collects the first match, because the check only runs
                            // after an add.
                            if (recentGames.size() >= size) {
                                break;
                            }
                        }
                    }
                }
            }

            return recentGames;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 指定时间范围内指定类型的对局数
     */
    public int countGamesByType(long startTimeInSeconds, long endTimeInSeconds, GameType gameType) {
        return gameDao.countInTimeRangeByType(startTimeInSeconds, endTimeInSeconds, gameType.getValue());
    }

    public int countGames(long startTimeInSeconds, long endTimeInSeconds) {
        return gameDao.countInTimeRange(startTimeInSeconds, endTimeInSeconds);
    }

    public void recordWin(GameType gameType) {
        // Only NORMAL wins reset the daily counters, and only when the previous NORMAL win was not
        // today. The check must come before the timestamp is written, because the new timestamp
        // would make isToday true.
        if (gameType == GameType.NORMAL && !TimeUtils.isToday(getLastWinDate(GameType.NORMAL))) {
            setNormalWinCount(0);
            setAcceptRewardProgress(0);
        }
        // Each game type has its own key, e.g. "lastWinDate_" followed by the type's name, holding
        // wall-clock milliseconds.
        preferences.putLong("lastWinDate_" + gameType.getName(), System.currentTimeMillis());
    }

    /**
     * Counts a streak over at most the 5 most recent NORMAL games of this mode. Games with layer 0
     * or below are skipped. In above mode every counted game must pass GameWinChecker and have
     * layer at least layerLimit; in the other mode it must fail and have layer at most layerLimit.
     * The first game that breaks this returns 0, not the streak so far.
     */
    public int countContinuousWins(GameMode mode, int layerLimit, boolean aboveLayer) {
        List<PuzzleGame> games = getRecentGames(mode, GameType.NORMAL, 5);
        if (games == null || games.size() == 0) {
            return 0;
        }
        int count = 0;
        for (PuzzleGame game : games) {
            if (game.getLayer() <= 0) continue;
            boolean rs = GameWinChecker.isQualified(game);
            if (aboveLayer) {
                // Example with layerLimit 3 and aboveLayer true: layers 4 and 5 that both qualify
                // give 2, but if either one fails the check the result is 0.
                if (!rs || game.getLayer() < layerLimit) {
                    return 0;
                }
            } else {
                if (rs || game.getLayer() > layerLimit) {
                    return 0;
                }
            }
            count++;
        }
        return count;
    }

    public long getLastWinDate(GameType gameType) {
        // Defaults to 0 when no win was ever recorded, which isToday and isSameDate treat as an
        // earlier day, so the daily counters reset.
        return preferences.getLong("lastWinDate_" + gameType.getName(), 0);
    }

    public void saveSeasonStartDialogShown() {
        String currentSeason = DateUtil.formatTime(System.currentTimeMillis(), "yyyyMM");
        // The flag is scoped to the month by appending the "yyyyMM" key, so it starts false again
        // in each new season.
        preferences.putBoolean("season_start_dialog" + currentSeason, true);
    }

    public boolean isSeasonStartDialogShown() {
        String currentSeason = DateUtil.formatTime(System.currentTimeMillis(), "yyyyMM");
        return preferences.getBoolean("season_start_dialog" + currentSeason, false);
    }

    public List<GameModeLevel> getRecent7DaysUserModeCounts() {
        // The cut-off is in epoch seconds: now minus 604,800, seven days of 86,400 seconds. It is
        // cast to int for the DAO call.
        long sevenDaysAgo = System.currentTimeMillis() / 1000 - 24 * 60 * 60 * 7;


        List<GameModeLevel> modeLevels = new ArrayList<>();
        try {
            // A null result or any Throwable yields the list built so far, which may be empty,
            // instead of propagating.
            List<PuzzleGameDao.ModeCount> userModeCountsEntities = gameDao.getModeCountsSince((int) sevenDaysAgo);
            if (userModeCountsEntities == null) {
                LogUtils.logWarn("userModeCountsEntities null");
                return modeLevels;
            }
            for (PuzzleGameDao.ModeCount modeCount : userModeCountsEntities) {
                // 创建 GameModeLevel 对象并添加到列表中
                modeLevels.add(GameModeLevel.fromRecord(modeCount));
            }
        } catch (Throwable throwable) {
            LogUtils.warnThrowable("getRecent7DaysUserModeCounts", throwable);
        }

        return modeLevels;
    }

    public List<PuzzleGame> getAllGames() {

        return gameDao.getAll();
    }

    public Observable<List<GameRecord>> getRecordsAsync() {
        return Observable.create((ObservableOnSubscribe<List<GameRecord>>) this::loadAllGameRecords);
    }

    private void loadAllGameRecords(@io.reactivex.annotations.NonNull ObservableEmitter<List<GameRecord>> emitter) throws Exception {
        List<PuzzleGame> allGames = gameDao.getAll();
        List<GameRecord> recordDataList = new ArrayList<>();

        for (PuzzleGame game : allGames) {
            // A game without a UUID gets a random one in memory before conversion, so every
            // emitted record has a UUID. The row itself is not updated here.
            if (game.getUuid() == null) {
                game.setUuid(UUID.randomUUID().toString());
            }
            recordDataList.add(GameRecord.fromRecord(game));
        }

        emitter.onNext(recordDataList); // 发射数据
        emitter.onComplete(); // 完成发射
    }

    public void saveGameRecords(List<GameRecord> gameRecords) {
        if (gameRecords == null) return;
        // Records are converted on the caller's thread before the Observable is created. Only the
        // insert happens inside the subscription.
        List<DailyChallengeRecord> list = GameRecord.toEntries(gameRecords);
        Observable.create((ObservableOnSubscribe<Void>) emitter -> {
                    syncGameRecords(list, emitter);
                })
                .observeOn(IoSchedulers.io())
                .subscribe();
    }

    private void syncGameRecords(List<DailyChallengeRecord> list, ObservableEmitter<Void> emitter) {
        gameSyncer.insertAll(list);
        gameSyncer.insertAll(list);
    }

    public void saveGames(List<GameRecord> gameRecords) {
        if (gameRecords == null) return;
        // Converts on the calling thread, then inserts the whole list through insertAll when
        // subscribed.
        List<PuzzleGame> list = GameRecord.toRecordDataList(gameRecords);
        Observable.create((ObservableOnSubscribe<Void>) emitter -> {
                    insertGames(list, emitter);
                })
                .observeOn(IoSchedulers.io())
                .subscribe();
    }

    private void insertGames(List<PuzzleGame> list, ObservableEmitter<Void> emitter) {
        gameDao.insertAll(list);
    }

    public void updateBattleSeason(boolean win, boolean fromOn) {
        Observable.create((ObservableOnSubscribe<Void>) emitter -> {
                    updateBattleLevel(win, fromOn, emitter);
                })
                .subscribeOn(IoSchedulers.io())
                .subscribe();
    }

    /**
     * Applies one win or loss to the current month's season and writes the row back. It does
     * nothing when no row exists yet; fetchCurrentBattle creates that row.
     */
    private void updateBattleLevel(boolean win, boolean fromOn, @io.reactivex.annotations.NonNull ObservableEmitter<Void> emitter) {
        String currentSeason = DateUtil.formatTime(System.currentTimeMillis(), "yyyyMM");
        BattleSeasonEntity seasonEntity = battleSeasonDao.query(currentSeason);
        if (seasonEntity == null) return;
        SeasonProgress seasonProgress = SeasonProgress.fromEntity(seasonEntity);
        int currentLevel = seasonProgress.getLevel();
        if (win) {
            seasonProgress.onWin(fromOn);
        } else {
            seasonProgress.onLose(fromOn);
        }
        battleSeasonDao.insertSeason(SeasonProgress.toEntity(seasonProgress));

        // The level before the change is compared with the level after it, so a level that did not
        // move sends no event.
        if (seasonProgress.getLevel() > currentLevel) {
            SudokuAnalyze.getInstance().sendCountEvent(SudokuAnalyze.BattleLevelChangeType.INCREASE.getName(), currentLevel, seasonProgress.getLevel());
        } else if (seasonProgress.getLevel() < currentLevel) {
            SudokuAnalyze.getInstance().sendCountEvent(SudokuAnalyze.BattleLevelChangeType.DECREASE.getName(), currentLevel, seasonProgress.getLevel());
        }
    }


    public Observable<List<PuzzleGame>> getGamesByTypeAsync(int gameType) {
        return Observable.create((ObservableOnSubscribe<List<PuzzleGame>>) emitter -> fetchGamesByType(gameType, emitter)).subscribeOn(IoSchedulers.io());
    }

    private void fetchGamesByType(int gameType, @io.reactivex.annotations.NonNull ObservableEmitter<List<PuzzleGame>> emitter) {
        List<PuzzleGame> games = gameDao.getType2ByActiveId(gameType);
        // A null DAO result becomes an empty list, so subscribers never receive null.
        if (games == null) {
            games = new ArrayList<>();
        }
        emitter.onNext(games);
        emitter.onComplete();
    }

    public Observable<List<PuzzleGame>> getGamesByTypeFlow(int gameType) {
        return Observable.create((ObservableOnSubscribe<List<PuzzleGame>>) emitter -> loadGameListByType(gameType, emitter)).subscribeOn(IoSchedulers.io());
    }

    private void loadGameListByType(int gameType, @io.reactivex.annotations.NonNull ObservableEmitter<List<PuzzleGame>> emitter) {
        List<PuzzleGame> games = gameDao.getByActiveId(gameType);
        if (games == null) {
            games = new ArrayList<>();
        }

        emitter.onNext(games);
        emitter.onComplete();
    }

    public Observable<List<PuzzleGame>> getUnfinishedGames() {
        // This has no subscribeOn, so getType1Games runs on whichever thread subscribes.
        return Observable.create((ObservableOnSubscribe<List<PuzzleGame>>) this::fetchUnfinishedGames);
    }

    private void fetchUnfinishedGames(@io.reactivex.annotations.NonNull ObservableEmitter<List<PuzzleGame>> emitter) {
        List<PuzzleGame> games = gameDao.getType1Games();
        if (games == null) {
            games = new ArrayList<>();
        }

        emitter.onNext(games);
        emitter.onComplete();
    }

    public Observable<GameState> getBattleInfo(String date) {
        return Observable.create(emitter -> {
            fetchBattleRecord(date, emitter);
        });
    }

    private void fetchBattleRecord(String date, @io.reactivex.annotations.NonNull ObservableEmitter<GameState> emitter) {

        emitter.onNext(toBattleRecord(date));
        emitter.onComplete();
    }

    /**
     * Builds the record for one date. A date with no stored game gives a NORMAL-type state with
     * count 0 and nothing else set. Otherwise the state carries the game's id, date, level, mode,
     * state and layer.
     */
    private GameState toBattleRecord(String date) {
        PuzzleGame puzzleGame = findGameById(date);
        GameState gameState = new GameState();
        gameState.setType(SudokuType.NORMAL);
        if (puzzleGame == null) {
            gameState.setCount(0);
            return gameState;
        }

        gameState.setValue(puzzleGame.getId());
        gameState.setLabel(puzzleGame.getDcDate());
        // A null level is stored as position 0.
        gameState.setPosition(puzzleGame.getLevel() != null ? puzzleGame.getLevel() : 0);
        gameState.setMode(GameMode.fromInt(puzzleGame.getMode()));
        gameState.setCount(puzzleGame.getState());
        gameState.setLimit(puzzleGame.getLayer());
        // A non-negative position whose DC question can no longer be found in the bank is replaced
        // with -1, so callers see it has no question.
        if (gameState.getPosition() >= 0 &&
                getQuestionBankConfig(gameState.getMode(), GameType.DC, SudokuType.NORMAL, gameState.getLimit(), gameState.getPosition()) == null) {
            gameState.setPosition(-1);
        }
        return gameState;
    }

    /**
     * 创建对局
     */
    public GameState createBattleGame(GameState gameState, GameMode mode, int level, String label) {
        // Fills gameState and inserts both a challenge record, through fillGameDataId, and a
        // puzzle row in state 15 for the label date. The layer comes from DynamicDifficulty using
        // the mode already in gameState, before the new mode is set.
        DynamicDifficulty dynamicDifficulty = ServiceLocator.getService(DynamicDifficulty.class);
        gameState.setLimit(dynamicDifficulty.getLayer(GameType.DC, gameState.getMode()));
        gameState.setPosition(level);
        gameState.setLabel(label);
        gameState.setMode(mode);
        gameState.setCount(15);
        fillGameDataId(gameState);
        // The question is looked up with the new mode and level. buildGameData needs a non-null
        // bean, because it reads the question string.
        QuestionBean questionBean = getQuestionBank(gameState.getMode(), GameType.DC, SudokuType.NORMAL, gameState.getPosition());
        PuzzleGame puzzleGame = GameData.toEntity(buildGameData(questionBean, GameType.DC));
        if (puzzleGame.getUuid() == null) {
            puzzleGame.setUuid(UUID.randomUUID().toString());
        }
        puzzleGame.setDcDate(label);
        puzzleGame.setState(15);
        gameDao.insert(puzzleGame);
        return gameState;
    }


    public void fillGameDataId(GameState gameState) {
        DailyChallengeRecord msg = GameState.toMessage(gameState);
        // The record's insert id is narrowed to int and copied back into the caller's GameState as
        // its value.
        msg.setRecordId((int) gameSyncer.insert(msg));
        gameState.setValue(msg.getRecordId());
    }

    public Observable<List<SeasonProgress>> observeBattleSeasons() {
        return Observable.create((ObservableOnSubscribe<List<SeasonProgress>>) emitter -> {
            loadBattleSeasons(emitter);
        }).subscribeOn(IoSchedulers.io());
    }

    private void loadBattleSeasons(@io.reactivex.annotations.NonNull ObservableEmitter<List<SeasonProgress>> emitter) throws Exception {
        List<BattleSeasonEntity> entities = battleSeasonDao.getAllSeasons();
        List<SeasonProgress> seasonList = new ArrayList<>();
        // A null list of seasons becomes an empty list.
        if (entities != null) {
            for (BattleSeasonEntity entity : entities) {
                seasonList.add(SeasonProgress.fromEntity(entity));
            }
        }
        emitter.onNext(seasonList);
        emitter.onComplete();
    }

    public Observable<SeasonProgress> getBattleSeasonAsync() {
        return Observable.create((ObservableOnSubscribe<SeasonProgress>) emitter -> {
            upgradeBattleLevel(emitter);
        }).subscribeOn(IoSchedulers.io());
    }

    /**
     * Raises this month's season level by one, capped at 100: 99 becomes 100, and 100 stays 100.
     * The row must already exist, because entity is read without a null check.
     */
    private void upgradeBattleLevel(@io.reactivex.annotations.NonNull ObservableEmitter<SeasonProgress> emitter) throws Exception {
        String currentSeason = DateUtil.formatTime(System.currentTimeMillis(), "yyyyMM");
        BattleSeasonEntity entity = battleSeasonDao.query(currentSeason);
        if (entity.getLevel() < 100) {
            entity.setLevel(entity.getLevel() + 1);
        }
        battleSeasonDao.insertSeason(entity);
        emitter.onNext(SeasonProgress.fromEntity(entity));
        emitter.onComplete();

    }

    // speed：赢局总时间与按难度加权的赢局数之比越小，分数越高
    private int calculateSpeedScore(List<PuzzleGame> winPuzzleGames) {
        // With no wins the tile is 0, not the clamped minimum of 10.
        if (winPuzzleGames.size() == 0) {
            return 0;
        }

        float dayBestTime = 0;
        // One slot per mode value 0 through 6, indexed directly by the stored mode, so every
        // stored mode value must fall in that range.
        int[] modeCount = new int[7];

        for (PuzzleGame game : winPuzzleGames) {
            if (game.getMode() == null) {
                continue;
            }
            int mode = game.getMode();
            dayBestTime += game.getTime();

            modeCount[mode]++; // 记录每种模式出现的次数
        }

        // The weighted count is an int, and each compound += narrows its product to int. For
        // example, 3 MEDIUM wins add 3 × 1.4 = 4.2, which becomes 4.
        int explosiveness = 0;
        for (int i = 0; i < modeCount.length; i++) {
            if (i == GameMode.SIX.getValue()) {
                explosiveness += modeCount[i] * 0.5F;
            } else if (i == GameMode.EASY.getValue()) {
                explosiveness += modeCount[i];
            } else if (i == GameMode.MEDIUM.getValue()) {
                explosiveness += modeCount[i] * 1.4F;
            } else if (i == GameMode.HARD.getValue()) {
                explosiveness += modeCount[i] * 2.2F;
            } else if (i == GameMode.EXPERT.getValue()) {
                explosiveness += modeCount[i] * 3.5F;
            } else if (i == GameMode.EXTREME.getValue()) {
                explosiveness += modeCount[i] * 4.0F;
            } else if (i == GameMode.SIXTEEN.getValue()) {
                explosiveness += modeCount[i] * 8.0F;
            }
        }

        // Example with two EASY wins of 150 each: time 300 over weight 2 is 150, and -0.056 × 150
        // + 26.667 = 18.27, giving 18. A weight of 0 makes the float division infinite or NaN, and
        // both become 10 after the int cast and clamp.
        double score = -0.056 * (dayBestTime / explosiveness) + 26.667;
        return clampBattleLevel((int) score);
    }

    // Intensity
    //只要赢了一个medium-hard对局，token +1
    //只要赢了一个Expert 对局，token +2
    //只要赢了一个extreme，sixteen 对局，token +3
    private int calculateIntensityScore(List<PuzzleGame> winPuzzleGames) {
        int act = 0;
        if (winPuzzleGames.size() == 0) {
            return 0;
        }

        int intenseGames = 0;

        for (PuzzleGame game : winPuzzleGames) {
            if (game.getMode() == null) {
                continue;
            }
            int mode = game.getMode();

            if (mode == GameMode.MEDIUM.getValue() || mode == GameMode.HARD.getValue()) {
                intenseGames++;
            } else if (mode == GameMode.EXPERT.getValue()) {
                intenseGames += 2;
            } else if (mode == GameMode.EXTREME.getValue() || mode == GameMode.SIXTEEN.getValue()) {
                intenseGames += 3;
            }
        }

        // Example: two MEDIUM wins and one EXPERT win give 4 tokens, and 4 × 0.345 + 9.655 =
        // 11.04, giving 11. Only EASY or SIX wins give 9.655, which clamps to 10. 30 tokens give
        // 20.005, which becomes 20.
        act = (int) (intenseGames * 0.345 + 9.655);

        return clampBattleLevel(act);
    }

    // Stamina：按有赢局的天数计算
    private int calculateStaminaScore(int daysWon) {
        if (daysWon == 0) {
            return 0;
        }
        // Each day with a win adds 2.5: 1 day gives 10, 3 days give 15, and 5 or more days give 20
        // after the clamp.
        int act = (int) (2.5 * daysWon + 7.5);
        return clampBattleLevel(act);
    }

    // accuracy：mistake+hint=0 的赢局占全部对局的比例
    private int calculateAccuracyScore(int correctGames, int totalGames) {
        // totalGames must be non-zero; the caller returns 0 before calling when there are no
        // games.
        float k = (float) correctGames / (float) totalGames;

        // Example: 1 perfect game out of 4 gives 0.25 × 20.408 + 9.796 = 14.9, giving 14. All
        // games perfect gives 30.2, which clamps to 20.
        return clampBattleLevel((int) (k * 20.408F + 9.796F));
    }

    // Explosiveness：单日赢局总时间的最大值
    private int calculateExplosivenessScore(List<List<PuzzleGame>> groupBy1DayPuzzleGameList) {
        int oneDayMaxWin = 0;
        for (List<PuzzleGame> day : groupBy1DayPuzzleGameList) {
            int explosiveness = 0;
            for (PuzzleGame game : day) {
                // Only state-15 games add their time, although the groups were built from every
                // game in the week.
                if (game.getState() == 15) {
                    explosiveness += game.getTime();
                }
            }
            oneDayMaxWin = Math.max(oneDayMaxWin, explosiveness);
        }

        if (oneDayMaxWin == 0) {
            return 0;
        }
        // Example: a best day of 3000 in summed time gives 0.002 × 3000 + 7.5 = 13.5, giving 13.
        // Scores reach 20 from a best day of 6250.
        double score = 0.002 * oneDayMaxWin + 7.5;

        return clampBattleLevel((int) score);
    }

    /**
     * Keeps any computed score between 10 and 20. The zero results for "no data" are returned
     * before this is reached, so 0 stays distinct from the lowest real score.
     */
    private int clampBattleLevel(int act) {
        if (act <= 10) return 10;
        if (act >= 20) return 20;
        return act;
    }

    private String generateRandomCode() {
        List<String> list = new ArrayList<String>();
        // The two ranges add the ASCII digits '0' to '9' and the capitals 'A' to 'Z', 36 distinct
        // characters in all.
        for (int i = 48; i <= 57; i++) {
            list.add(Character.toString((char) i));
        }
        for (int i = 65; i <= 90; i++) {
            list.add(Character.toString((char) i));
        }
        Collections.shuffle(list);
        StringBuilder sb = new StringBuilder();
        // After the shuffle the first six entries are taken, so the code has six distinct
        // characters with no repeats.
        for (int i = 0; i < 6; i++) {
            if (i < list.size()) {
                sb.append(list.get(i));
            } else {
                break;
            }
        }
        return sb.toString();
    }

    /**
     * Reads config/battle_name.json from the app assets and returns a random string from the array
     * under key. A missing file, missing key, bad JSON or empty array is caught and gives null,
     * which emitBattleName replaces with a random code.
     */
    @Nullable
    private String readBattleNameFromAssets(String key) {
        try {
            InputStream is = App.getInstance().getAssets().open("config/battle_name.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();

            JSONObject jsonObject = new JSONObject(sb.toString());
            JSONArray jsonArray = jsonObject.getJSONArray(key);

            Random random = new Random();
            // nextInt(0) throws IllegalArgumentException, so an empty array ends in the catch
            // block and returns null.
            int randomIndex = random.nextInt(jsonArray.length());

            return jsonArray.getString(randomIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
