/*
 * Builds the data for a result screen after a won game. loadGameResult runs at most once per
 * instance: it creates the LiveData fields and then starts independent loads for progress groups,
 * next puzzle info, season progress, best time with a result message, mode text, the tower
 * active's last shard, and a score. The score is read from a time-to-score asset table after
 * penalties for hints and mistakes. Apart from dialogVisible, each getter returns null until
 * loadGameResult has run. Separate helpers read reward thresholds and move the accepted reward
 * progress forward.
 */
package app.sudoku.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import rx.CallbackObserver;

import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.TimeUtils;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.GameWin;
import com.minovex.data.bean.ItemBean;
import com.minovex.data.bean.ProgressGroup;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;
import com.minovex.sudoku.props.PropsType;

import app.res.BuildInfo;
import app.res.ServiceLocator;
import app.res.StringIds;

import props.PropsManager;

import achievement.AchievementManager;
import achievement.ActiveRepository;
import achievement.ConfigStore;
import achievement.SudokuRepository;

import active.model.ActiveQuestionProvider;
import active.service.ActiveService;
import active.service.BaseActive;
import active.service.TowerActive;

import app.room.entity.PuzzleGame;
import app.season.SeasonProgress;
import app.log.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import schedulers.MainSchedulers;
import schedulers.IoSchedulers;

public class GameResultViewModel extends BaseViewModel {

    /**
     * These fields are only assigned in loadGameResult, so observing a getter before that call
     * yields null.
     */
    private MutableLiveData<Float> score;
    private MutableLiveData<List<ProgressGroup>> records;
    private MutableLiveData<String> configText;
    private MutableLiveData<String> message;
    private MutableLiveData<ItemBean> lastGame;
    private MutableLiveData<ActiveQuestionProvider> puzzleInfo;
    private MutableLiveData<SeasonProgress> winResult;
    private MutableLiveData<Boolean> flag;
    private MutableLiveData<TowerActive> lastPuzzle;
    private MutableLiveData<String> bestTime;

    /**
     * Set by the first loadGameResult call so that later calls neither recreate the LiveData nor
     * restart the loads.
     */
    private boolean started = false;

    SudokuRepository repository;
    AchievementManager gameRepo;
    ActiveRepository puzzleRepo;
    private final ConfigStore prefs;

    public GameResultViewModel(@NonNull Application application, SudokuRepository repository, AchievementManager gameRepo,
                               ActiveRepository puzzleRepo, ConfigStore prefs) {
        super(application);
        this.repository = repository;
        this.gameRepo = gameRepo;
        this.puzzleRepo = puzzleRepo;
        this.prefs = prefs;
        // The only LiveData created at construction, so showDialog and getDialogVisible work
        // before loadGameResult.
        dialogVisible = new MutableLiveData<>();
    }

    // Each asset line is "time:score"; the score is interpolated between the surrounding entries.
    private float loadScoreFromAsset(String assetName, int time) {
        try {
            InputStream inputStream = getApplication().getAssets().open(assetName);
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            List<Integer> keyList = new ArrayList<>();
            List<String> valueList = new ArrayList<>();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String[] parts = line.split(":");
                keyList.add(Integer.parseInt(parts[0]));
                valueList.add(parts[1]);
            }
            bufferedReader.close();
            inputStream.close();
            for (int i = 0; i < keyList.size(); i++) {
                if (time <= keyList.get(i)) {
                    float currentScore = Float.parseFloat(valueList.get(i));
                    if (i > 0) {
                        int leftKey = keyList.get(i - 1);
                        float leftScore = Float.parseFloat(valueList.get(i - 1));
                        int rightKey = keyList.get(i);
                        float rightScore = Float.parseFloat(valueList.get(i));
                        // Multiplying by 100, rounding and dividing keeps two decimals; for
                        // example 80.456 becomes 8046 and then 80.46.
                        currentScore = (float) Math.round(100.0f * interpolate(time, leftKey, leftScore, rightKey, rightScore)) / 100.0f;
                    }
                    SudokuAnalyze.getInstance().sendBeatEvent(getApplication(), currentScore);
                    return currentScore;
                }
            }
        } catch (Exception e) {
            // The exception is discarded, so any failure ends in the 0 returned below.
            e.getMessage();
        }
        return 0f;
    }

    /**
     * Synchronously available groups are collected first and stream emissions are appended after
     * them. For DC games the all-days stream is swapped through flatMap for the continuous-days
     * stream, whose source list fetchRecords ignores. Each emission appends to the same temp list
     * and posts it, so several emissions accumulate. On error, whatever was collected so far is
     * still posted.
     */
    private void loadRecords(GameType type, GameMode mode) {
        List<ProgressGroup> temp = new ArrayList<>();
        ProgressGroup currProgress = gameRepo.completeSolvedSudoku();
        if(currProgress != null)
            temp.add(currProgress);
        List<ProgressGroup> firstThisTypeProgress = gameRepo.onModeFinished(type, mode);
        if(firstThisTypeProgress != null)
            temp.addAll(firstThisTypeProgress);
        Observable<List<ProgressGroup>> progressesObservable = gameRepo.observeAllDays();
        if(type == GameType.DC){
            ProgressGroup progressGroup = gameRepo.completeSolvedDc();
            if(progressGroup != null)
                temp.add(progressGroup);
            progressesObservable = progressesObservable.flatMap(this::fetchRecords);
        }
        progressesObservable.subscribe(new CallbackObserver<List<ProgressGroup>>(disposables) {
            @Override
            public void onNext(@NotNull List<ProgressGroup> progressGroups) {
                temp.addAll(progressGroups);
                records.postValue(temp);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                records.postValue(temp);
            }
        });
    }

    private void loadWinResult(GameWin win) {
        repository.loadBattleSeason(true, win)
                .subscribe(new CallbackObserver<SeasonProgress>(disposables) {
                    @Override
                    public void onNext(@NotNull SeasonProgress seasonProgress) {
                        winResult.postValue(seasonProgress);
                    }
                });
    }
    @SuppressLint("CheckResult")
    private void checkBestTime(GameWin win) {
        GameMode mode = win.getGameMode();
        GameType type = win.getGameType();
        // The stored best time is observed on the main thread. It is posted in formatted form and
        // also compared with the win's raw time in showResultMessage.
        repository.getBattleScore(mode, type)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver<Integer>(disposables) {
                    @Override
                    public void onNext(@NotNull Integer integer) {
                        bestTime.postValue(TimeUtils.formatDuration(integer));
                        showResultMessage(win, integer);
                    }
                });
    }
    private void loadModeConfig(GameMode mode) {
        repository.getBattleName(mode)
                .subscribe(new CallbackObserver<String>(disposables) {
                    @Override
                    public void onNext(@NotNull String s) {
                        configText.postValue(s);
                    }
                });
    }
    /**
     * Only a TowerActive gets a result; a missing or other kind of active returns early, and
     * lastPuzzle is left without a value.
     */
    private void loadLastRecord(int id){
        BaseActive active = ServiceLocator.getService(ActiveService.class).getActive(id);
        if (active == null) return;
        if (!(active instanceof TowerActive)) return;

        TowerActive towerActive = (TowerActive) active;


        repository.getGamesByTypeFlow(towerActive.getActiveId())
                .map(puzzleGameList -> {
                    // An empty game list maps to 0; otherwise the active shard id of the list's
                    // last game is used.
                    if (puzzleGameList.size()==0)return 0;
                    else {
                        PuzzleGame puzzleGame = puzzleGameList.get(puzzleGameList.size()-1);
                        return puzzleGame.getActiveShardId();
                    }
                })
                .subscribeOn(IoSchedulers.io())
                .subscribe(new CallbackObserver<Integer>(disposables) {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        super.onNext(integer);
                        // setRank changes the active instance returned by ActiveService, and that
                        // same instance is published.
                        towerActive.setRank(integer);
                        lastPuzzle.postValue(towerActive);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, and lastPuzzle is not posted on failure.
                        e.printStackTrace();
                    }
                });

    }
    /**
     * The asset path is "config/" plus the type name, an underscore and the mode name in lower
     * case. Thirty seconds are added per hint and per mistake before the lookup. For example, 2
     * hints, 1 mistake and 300 seconds give a lookup time of 390.
     */
    private void emitScore(GameType type, GameMode mode, GameWin win, int time, ObservableEmitter<Float> emitter) throws Exception {
        String pathName = "config/" + type.getName() + "_" + mode.getName().toLowerCase(Locale.ROOT);
        int hintCount = win.getHintUsedCount();
        int mistake = win.getMistake();
        // every hint and every mistake adds 30 seconds
        int timePenalty = win.getHintUsedCount()*30 + win.getMistake()*30;
        if (BuildInfo.isDebug()){
            LogUtils.debugTagged("GameResultVm","hintCount:"+hintCount+" mistakes:"+mistake+" time penalty:30 time:"+ (time+timePenalty));
        }
        time += timePenalty;
        emitter.onNext(loadScoreFromAsset(pathName, time));
        emitter.onComplete();
    }
    /**
     * Ignores the all-days list it receives and switches to the continuous-days stream.
     */
    private ObservableSource<List<ProgressGroup>> fetchRecords(List<ProgressGroup> dailyList) throws Exception {
        return gameRepo.observeContinuousDays();
    }
    public LiveData<String> getMessage() {
        return message;
    }

    private float interpolate(int targetKey, int leftKey, float leftValue, int rightKey, float rightValue) {
        // Linear interpolation between (leftKey, leftValue) and (rightKey, rightValue). A target
        // halfway between the keys yields the midpoint of the two values.
        return leftValue - (targetKey - leftKey) / (float) (rightKey - leftKey) * (leftValue - rightValue);
    }
    public LiveData<ItemBean> getLastGame() {
        return lastGame;
    }
    public LiveData<Float> getScore() {
        return score;
    }
    public boolean getPreference(String key, boolean defaultValue) {
        // A null value from the store falls back to defaultValue.
        Boolean value = prefs.readBoolPref(key, defaultValue).getValue();
        return value == null ? defaultValue : value;
    }
    public void loadGameResult(GameWin win) {
        if (started) return;
        started = true;
        GameType type = win.getGameType();
        GameMode mode = win.getGameMode();
        int time = win.getTime();
        score = new MutableLiveData<>();
        records = new MutableLiveData<>();
        configText = new MutableLiveData<>();
        message = new MutableLiveData<>();
        lastGame = new MutableLiveData<>();
        puzzleInfo = new MutableLiveData<>();
        winResult = new MutableLiveData<>();
        flag = new MutableLiveData<>();
        lastPuzzle = new MutableLiveData<>();
        bestTime = new MutableLiveData<>();
        // These loads subscribe independently, and their results arrive in no fixed order.
        loadRecords(type, mode);
        loadPuzzleInfo(win.getActiveId(),win.getActiveShardId());
        loadWinResult(win);
        checkBestTime(win);
        loadModeConfig(mode);
        loadLastRecord(win.getActiveId());
        // The score is computed on the IO scheduler and posted, so observers see it after
        // loadGameResult returns.
        Observable.<Float>create(emitter -> this.emitScore(type, mode, win, time, emitter))
                .subscribeOn(IoSchedulers.io())
                .subscribe(new CallbackObserver<Float>(disposables) {
                    @Override
                    public void onNext(@NotNull Float score) {
                        GameResultViewModel.this.score.postValue(score);
                    }
                });
    }


    public void loadPuzzleInfo(int id,int shardId){
        puzzleRepo.observeNextQuestion(id,shardId)
                .subscribe(new CallbackObserver<ActiveQuestionProvider>(disposables) {
                    @Override
                    public void onNext(@NotNull ActiveQuestionProvider provider) {
                        // A null value is published when there is no question bean or its game
                        // mode is empty. setValue is only allowed on the main thread, unlike the
                        // postValue calls elsewhere.
                        if (provider.getActiveQuestionBean() == null || TextUtils.isEmpty(provider.getActiveQuestionBean().getGameMode())){
                            puzzleInfo.setValue(null);
                        } else{
                            puzzleInfo.setValue(provider);
                        }
                    }
                });
    }
    public boolean hasLastGame() {
        // False until fetchGameData has posted an item with a non-zero id; postValue is
        // asynchronous, so this can lag just after the fetch.
        return lastGame != null && lastGame.getValue() != null && lastGame.getValue().getId() != 0;
    }
    private final MutableLiveData<Boolean> dialogVisible;
    public void showDialog() {
        // setValue must be called on the main thread.
        dialogVisible.setValue(true);
    }
    public void fetchGameData(GameMode gameMode, float extraDiff, GameType type) {
        gameRepo.observeNextTip(gameMode, extraDiff, type)
                .subscribe(new CallbackObserver<ItemBean>(disposables) {
                    @Override
                    public void onNext(@NotNull ItemBean seq) {
                        lastGame.postValue(seq);
                    }
                });
    }
    /**
     * Finds the first threshold above the accepted progress and records it once the normal win
     * count reaches it. For example, with thresholds [3,6,10], accepted progress 3 and 7 wins, the
     * next threshold is 6 and it is stored; with 5 wins nothing changes.
     */
    public void acceptRewardProgress() {
        int[] binLabels = getHintThresholds();
        if (binLabels == null)return;
        int listCount = getUsedHints();
        int nextList = 0;
        for (int i : binLabels) {
            if (listCount<i) {nextList = i;break;}
        }
        int curProgress = repository.getNormalWinCount();
        // nextList stays 0 when no threshold exceeds the accepted progress, so nothing is
        // recorded.
        if (nextList == 0 || curProgress<nextList)return;
        repository.setAcceptRewardProgress(nextList);
    }

    public void useProp(PropsType type,int count){
        ServiceLocator.getService(PropsManager.class).consume(type,count);
    }
    public boolean isPuzzleInfoShown(){
        // Reads the puzzle-information preference and defaults to shown.
        return getPreference(getApplication().getResources().getString(StringIds.key_puzzle_information),true);
    }
    public void showResultMessage(GameWin win,int bestTime) {
        int mistake = win.getMistake();
        int hintCount = win.getHintUsedCount();
        int time = win.getTime();
        // The checks run in priority order: a time equal to the stored best wins first, then no
        // hints and no mistakes, then no mistakes. For example, 1 hint and 0 mistakes without a
        // best time gives the no-mistake message.
        if(time == bestTime) {
            message.postValue(getApplication().getString(StringIds.new_best_time));
        }else if(hintCount == 0 && mistake == 0) {
            message.postValue(getApplication().getString(StringIds.perfect_win));
        }else if(mistake == 0) {
            message.postValue(getApplication().getString(StringIds.no_mistake_win));
        }else {
            message.postValue(getApplication().getString(StringIds.congratulations));
        }
    }
    public LiveData<ActiveQuestionProvider> getPuzzleInfo() {
        return puzzleInfo;
    }

    public LiveData<SeasonProgress> getWinResult() {
        return winResult;
    }

    public LiveData<String> getConfigText() {
        return configText;
    }

    public int getHintCount(){
        return repository.getGameCount();
    }
    public LiveData<Boolean> getDialogVisible() {
        return dialogVisible;
    }

    public int getMaxHints() {
        // A fixed value that the repository doesn't supply.
        return 15;
    }

    public int getRemainingHints() {
        return repository.getNormalWinCount();
    }

    public int getUsedHints() {
        return repository.getAcceptRewardProgress();
    }

    public int[] getHintThresholds() {
        return repository.getGiftProgressConfig();
    }
    public int[] getTimeThresholds() {
        return repository.getFakeGiftProgressConfig();
    }

    public GameData loadGameData(String id, GameMode mode, GameType type, SudokuType sudokuType, String boardString) {
        // A null or empty id returns null without calling the repository.
        if(TextUtils.isEmpty(id)) {
            return null;
        }
        return repository.createGameDataFromQuestion(mode, type,sudokuType, id, boardString);
    }

    /**
     * The best time of the game's mode and type, formatted; set by loadGameResult.
     */
    public LiveData<String> getBestTime() {
        return bestTime;
    }

    public LiveData<TowerActive> getLastPuzzle() {
        return lastPuzzle;
    }
}
