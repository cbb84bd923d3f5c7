/*
 * Counts play time in whole seconds on the current GameData. startTimer replaces any running
 * java.util.Timer with a new one that first fires after 200 ms and then every 1000 ms with fixed
 * delay. On each run it checks the pause flags, and when none are set it posts a tick to the main
 * thread. The tick adds one second to GameData and to GameTimeTracker's pending time and then
 * pushes the new total to the registered listeners. attachControl must run first, because it
 * supplies the pause source that every run reads.
 */
package com.minovex.sudoku.plugin;

import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.data.bean.GameData;
import com.minovex.common.utils.MainThreadUtils;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuControl;
import com.minovex.sudoku.rules.GameRulesDescribe;

import app.res.ServiceLocator;

import app.callback3.SingleParamCallback;

import app.game.GameTimeTracker;

import app.sudoku.rule.BooleanFlagState;
import app.sudoku.rule.PluginTag;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class SudokuTime extends SudokuPlugin {
    /**
     * A set, so registering the same callback twice has no effect; the notification order is
     * unspecified.
     */
    private final Set<SingleParamCallback<Integer>> timeListeners = new HashSet<>();
    /**
     * Cancelled before each replacement, so only one schedule runs at a time.
     */
    private Timer timer;

    /**
     * Time stops counting whenever this module reports any flag set.
     */
    private BooleanFlagState pauseSource;

    public enum TimerState {
        BEGIN, END, CONTINUE, PAUSE
    }

    private SingleParamCallback<TimerState> stateListener;

    private void startTimer() {
        if (stateListener != null) {
            stateListener.accept(TimerState.BEGIN);
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {

            // Runs on the main thread; if no game data is loaded, the second is skipped entirely,
            // including the tracker update.
            private void tick() {
                GameData gameData = control.getGameData();
                if (gameData == null) {
                    return;
                }
                gameData.setTime(gameData.getTime() + 1);
                ServiceLocator.getService(GameTimeTracker.class).addPendingTime(1);
                notifyTimeListeners();
            }

            // Runs on the timer's background thread, so the game state is touched only through the
            // posted tick.
            @Override
            public void run() {
                if (stateListener != null) {
                    if (isPaused()) {
                        stateListener.accept(TimerState.PAUSE);
                    } else {
                        stateListener.accept(TimerState.CONTINUE);
                    }
                }
                if (isPaused()) {
                    return;
                }
                MainThreadUtils.post(() -> tick());

            }
        }, 200, 1000);
    }

    private boolean isPaused() {
        return pauseSource.hasFlags();
    }

    private void notifyTimeListeners() {
        GameData gameData = this.control.getGameData();
        if (gameData == null) {
            return;
        }
        for (SingleParamCallback<Integer> listener : timeListeners) {
            listener.accept(gameData.getTime());
        }
    }

    /**
     * The cancelled Timer is kept; a later startTimer cancels it again, which does nothing, and
     * then creates a fresh one.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if (stateListener != null) {
            stateListener.accept(TimerState.END);
        }
    }


    @Override
    public void onCellChanged(PluginTag eventSender, int row, int col, int number, boolean isUserAction) {

    }

    @Override
    public void onCellCleared(PluginTag eventSender, int row, int col, int oldNumber) {

    }

    /**
     * Stops counting without sending the END state that stopTimer sends.
     */
    @Override
    public void onGameReset() {
        if(timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onGameExit() {
        startTimer();
    }

    /**
     * Under the time-and-mistake rule, a game that reached its limit gets 120 more seconds: time
     * 300 with limit 300 gives limit 420, while time 299 leaves the limit unchanged. The clock
     * then restarts and listeners receive the current time immediately.
     */
    @Override
    public void onGameEnd() {
        GameData gameData = control.getGameData();
        if (gameData != null) {
            //当前规则为 时间+错误次数 限制
            if (gameData.getDescribe() == GameRulesDescribe.TIME_AND_MISTAKE_LIMIT_9_9) {
                int time = gameData.getTime();
                int limitTime = gameData.getLimitTime();
                if (time >= limitTime) {
                    gameData.setLimitTime(limitTime + 120);
                }
            }
        }
        startTimer();
        notifyTimeListeners();
    }


    @Override
    public void onGameStop() {
        stopTimer();
    }

    @Override
    public boolean canChangeCell(PluginTag eventSender, int row, int col, int oldNumber) {
        return false;
    }

    @Override
    public boolean canApplyCell(PluginTag eventSender, int row, int col, int newNumber, boolean isUserAction) {
        return false;
    }

    /**
     * Notifies listeners at once so the display shows the stored time before the first tick.
     */
    @Override
    public void onGameStart() {
        startTimer();
        notifyTimeListeners();
    }

    @Override
    public void onGameResume() {
        startTimer();
    }

    @Override
    public boolean isBattleMode() {
        return false;
    }

    /**
     * Resets the tracker's pending time, so seconds counted for an earlier game are not carried
     * into this one.
     */
    @Override
    public void attachControl(SudokuControl control) {
        super.attachControl(control);
        this.pauseSource = control.getModule(BooleanFlagState.class);
        ServiceLocator.getService(GameTimeTracker.class).resetPendingTime();
    }

    /**
     * 添加时间回调
     */
    public void addTimeListener(SingleParamCallback<Integer> callback) {
        timeListeners.add(callback);
    }

    /**
     * Same path as a tick but for any number of seconds and on the caller's thread; game time and
     * tracker pending time move together.
     */
    public void addSeconds(int seconds) {
        GameData gameData = control.getGameData();
        if (gameData == null) {
            return;
        }
        gameData.setTime(gameData.getTime() + seconds);
        ServiceLocator.getService(GameTimeTracker.class).addPendingTime(seconds);
        notifyTimeListeners();
    }

    /**
     * Returns 0 when no game data is loaded.
     */
    public int getTime() {
        GameData gameData = control.getGameData();
        if (gameData != null) {
            return gameData.getTime();
        }
        return 0;
    }


    /**
     * Same test as GameInfo's time-and-mistake flag, plus a requirement that the game type is
     * ACTIVE.
     */
    public boolean isTimeLimitedActive() {
        GameData gameData = control.getGameData();
        if (gameData == null) {
            return false;
        }
        return gameData.getGameType() == GameType.ACTIVE &&
                gameData.getDescribe() == GameRulesDescribe.TIME_AND_MISTAKE_LIMIT_9_9 &&
                gameData.getLimitTime() != ActiveQuestionBean.DEFAULT_NUMBER;
    }
}
