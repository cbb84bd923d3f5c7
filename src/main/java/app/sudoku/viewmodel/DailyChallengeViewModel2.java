/*
 * Supplies a daily-challenge screen with two LiveData streams: a summary of the most recent normal
 * game and today's DayRecord. loadLatestGame reads the saved normal game on the IO scheduler and
 * posts a GameSummary. loadHistory asks the repository for today's battle info and maps it through
 * buildDayRecord into a status of 1 to 3, which it then posts. loadRecords hands an active's
 * puzzle games to a caller's callback on the main thread. Every subscription is built with the
 * inherited disposables, so the base class owns their lifetime.
 */
package app.sudoku.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import rx.CallbackObserver;

import com.minovex.data.bean.GameData;
import com.minovex.data.bean.GameState;
import com.minovex.sudoku.GameMode;

import app.res.ServiceLocator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import achievement.SudokuRepository;
import app.achievement2.GameDataSaver;
import app.callback3.SingleParamCallback;
import app.room.entity.PuzzleGame;
import active.service.BaseActive;

import schedulers.MainSchedulers;
import schedulers.IoSchedulers;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public class DailyChallengeViewModel2 extends BaseViewModel {
    private final MutableLiveData<GameSummary> latestGame;
    private final MutableLiveData<DayRecord> historyData;
    private final SudokuRepository repository;

    public DailyChallengeViewModel2(@NonNull Application application, SudokuRepository repository) {
        super(application);
        latestGame = new MutableLiveData<>();
        historyData = new MutableLiveData<>();
        this.repository = repository;
    }

    public static class GameSummary {
        private final GameMode mode;
        private final int time;
        private final boolean finished;
        private final boolean fresh;

        public GameSummary(GameMode mode, int time, boolean finished, boolean fresh) {
            this.mode = mode;
            this.time = time;
            this.finished = finished;
            this.fresh = fresh;
        }

        public GameMode getMode() {
            return mode;
        }

        public int getTime() {
            return time;
        }

        public boolean isFinished() {
            return finished;
        }

        public boolean isFresh() {
            return fresh;
        }
    }

    // 1: no saved game, 2: saved but unfinished, 3: finished
    private int getDayStatus(String date){
        // A day counts as status 1 both when no daily game is saved and when the saved data can't
        // be loaded or has no mode, so a broken save is treated like no save.
        GameDataSaver saver = ServiceLocator.getService(GameDataSaver.class);
        boolean hasGame = saver.hasDcGame(date);
        if (hasGame){
            GameData data = saver.loadDcGame(date, true);
            if (data == null || data.getGameMode() == null){
                return 1;
            }
            return data.isGameFinished() ? 3 : 2;
        }else {
            return 1;
        }
    }

    /**
     * Declared to throw so that it can be called directly inside the RxJava map lambda in
     * loadHistory.
     */
    private DayRecord buildDayRecord(String date, DateTime dateTime, GameState gameState) throws Exception{
        int status;
        // A count of exactly 15 marks the day finished without touching the saved game; any other
        // count falls back to the saved game. For example, a count of 14 with a finished save
        // still gives 3 through getDayStatus, and 14 with no save gives 1.
        if (gameState.getCount() == 15){
            status = 3;
        }else {
            status = getDayStatus(date);
        }
        return new DayRecord(dateTime, status);
    }

    public void loadRecords(BaseActive active, SingleParamCallback<List<PuzzleGame>> callback) {
        // Results are observed on the main thread, so the callback runs there; a null callback
        // silently drops the list.
        repository.getGamesByTypeFlow(active.getActiveId())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver<List<PuzzleGame>>(disposables) {
                    @Override
                    public void onNext(@NotNull List<PuzzleGame> puzzleGameList) {
                        super.onNext(puzzleGameList);
                        if (callback != null){
                            callback.accept(puzzleGameList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public LiveData<DayRecord> getHistory() {
        return historyData;
    }
    public LiveData<GameSummary> getLatestGame() {
        return latestGame;
    }
    public GameMode getCurrentMode() {
        // Runs synchronously on the caller's thread and defaults to MEDIUM when the repository has
        // no last normal game.
        PuzzleGame particle = repository.getLastNormalGame();
        if (particle == null){
            return GameMode.MEDIUM;
        }
        return GameMode.fromInt(particle.getMode());
    }
    public void loadLatestGame() {
        Observable.create((ObservableEmitter<GameSummary> emitter) -> {
            GameData data = ServiceLocator.getService(GameDataSaver.class).getNormalGame(true);
            GameSummary summary;
            // A missing or empty save becomes an EASY summary with time 0 and finished set to
            // true. The screen therefore sees nothing to resume. fresh is false on both branches.
            if (data == null || data.isEmpty()){
                summary = new GameSummary(GameMode.EASY, 0, true, false);
            }else {
                summary = new GameSummary(data.getGameMode(), data.getTime(), data.isGameFinished(), false);
            }
            emitter.onNext(summary);
            emitter.onComplete();
        })
                .subscribeOn(IoSchedulers.io())
                .subscribe(new CallbackObserver<GameSummary>(disposables) {
                    @Override
                    public void onNext(@NotNull GameSummary gameSummary) {
                        super.onNext(gameSummary);
                        // postValue is used because the emitter runs on the IO scheduler, and
                        // there is no observeOn before this observer.
                        latestGame.postValue(gameSummary);
                    }
                });
    }

    public void loadHistory() {
        // One DateTime is captured so the date string used as the lookup key and the DayRecord's
        // time describe the same day; the string is formatted as "MM/dd/yyyy".
        DateTime today = DateTime.now();
        String todayString = today.toString("MM/dd/yyyy");
        repository.getBattleInfo(todayString)
                .map(gameState -> buildDayRecord(todayString, today, gameState))
                .subscribeOn(IoSchedulers.io())
                .subscribe(new CallbackObserver<DayRecord>(disposables) {
                    @Override
                    public void onNext(@NotNull DayRecord dayRecord) {
                        super.onNext(dayRecord);
                        // Posted from the IO thread, so observers receive the record
                        // asynchronously.
                        historyData.postValue(dayRecord);
                    }
                });
    }

    /**
     * Pairs a day with the status code from buildDayRecord: 1 for no usable save, 2 for saved but
     * unfinished, 3 for finished.
     */
    public static class DayRecord {
        private final DateTime time;
        private final int status;

        public DayRecord(DateTime time, int status) {
            this.time = time;
            this.status = status;
        }

        public DateTime getTime() {
            return time;
        }

        public int getStatus() {
            return status;
        }
    }
}
