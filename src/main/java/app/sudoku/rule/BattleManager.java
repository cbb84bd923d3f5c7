/*
 * Drives the robot from SudokuTime ticks. attachControl hooks onTime, and a game start or exit
 * reseeds and replays the robot. Each tick makes moves until the count of steps plus errors
 * matches the elapsed time. Moves report through the optional callbacks, and finish stops the
 * robot.
 */
package app.sudoku.rule;

import com.minovex.data.bean.GameData;
import com.minovex.sudoku.SudokuControl;
import com.minovex.sudoku.plugin.SudokuPlugin;
import com.minovex.sudoku.plugin.SudokuTime;

import java.util.Random;

import app.callback3.ActionCallback;
import app.callback3.SingleParamCallback;
import app.season.SeasonProgress;

/**
 * The robot opponent of a battle game. It moves with the game clock: one move every few seconds
 * (fewer at a higher season level), each move filling one cell or, now and then, a mistake. The
 * moves follow from the question and the elapsed time, so a resumed battle gets the same robot.
 * Callbacks are named from the robot's side: win when it fills its board first, fail at its
 * mistake limit.
 */
public class BattleManager extends SudokuPlugin {
    private SeasonProgress battleRecord;
    private SingleParamCallback<Integer> stepCallback;
    private SingleParamCallback<Integer> robotErrorCallback;
    private ActionCallback winCallback;
    private ActionCallback failCallback;
    private SingleParamCallback<Boolean> finishCallback;

    /**
     * Random, counters and running are rebuilt by startRobot; while running is false onTime makes
     * no move, so random is never used before it is set.
     */
    private Random random;
    private int robotSteps;
    private int robotErrors;
    private boolean running;

    @Override
    public void attachControl(SudokuControl control) {
        super.attachControl(control);
        SudokuTime timer = control.getModule(SudokuTime.class);
        if (timer != null) {
            timer.addTimeListener(this::onTime);
        }
    }

    @Override
    public void onGameStart() {
        startRobot();
    }

    /**
     * Exiting reseeds and replays up to the saved time, the same as a start.
     */
    @Override
    public void onGameExit() {
        startRobot();
    }

    @Override
    public void onGameEnd() {
        running = isBattle();
    }

    @Override
    public void onGameStop() {
        running = false;
    }

    @Override
    public void onGameReset() {
        running = false;
    }

    /**
     * A battle cannot be restarted.
     */
    @Override
    public boolean isBattleMode() {
        return isBattle();
    }

    /**
     * A forced error also fills a slot of the time schedule, so the next timed move waits one
     * interval longer.
     */
    public void triggerRobotError() {
        if (running) {
            move(true);
        }
    }

    private boolean isBattle() {
        GameData gameData = control.getGameData();
        return gameData != null && gameData.isBattle();
    }

    private void startRobot() {
        running = isBattle();
        if (!running) {
            return;
        }
        GameData gameData = control.getGameData();
        // Seeding from the question string makes the error rolls repeat for the same question.
        random = new Random(String.valueOf(gameData.getQuestion()).hashCode());
        robotSteps = 0;
        robotErrors = 0;
        onTime(gameData.getTime());
    }

    private void onTime(int time) {
        int level = battleRecord == null ? 1 : battleRecord.getLevel();
        // Level 1 gives 15 seconds per move, level 50 gives 10, and level 110 or more reaches the
        // floor of 4; at level 1 and 45 seconds, three moves are owed.
        int secondsPerMove = Math.max(4, 15 - level / 10);
        while (running && robotSteps + robotErrors < time / secondsPerMove) {
            // An error comes with a chance of 1 in (20 + level/4): 1 in 20 at level 1, 1 in 30 at
            // level 40.
            move(random.nextInt(20 + level / 4) == 0);
        }
    }

    private void move(boolean error) {
        if (error) {
            robotErrors++;
            if (robotErrorCallback != null) {
                robotErrorCallback.accept(robotErrors);
            }
            if (robotErrors >= MistakeRule.DEFAULT_MISTAKE_LIMIT) {
                finish(false, failCallback);
            }
            return;
        }
        robotSteps++;
        if (stepCallback != null) {
            stepCallback.accept(robotSteps);
        }
        // The robot wins once its steps reach the number of cells the question needs filled.
        if (robotSteps >= control.getGameData().getNeedFillNumber()) {
            finish(true, winCallback);
        }
    }

    private void finish(boolean robotWon, ActionCallback callback) {
        // Clearing running first ends the catch-up loop in onTime and makes later forced errors do
        // nothing.
        running = false;
        if (finishCallback != null) {
            finishCallback.accept(robotWon);
        }
        if (callback != null) {
            callback.invoke();
        }
    }

    public void setBattleRecord(SeasonProgress battleRecord) {
        this.battleRecord = battleRecord;
    }

    public void setStepCallback(SingleParamCallback<Integer> stepCallback) {
        this.stepCallback = stepCallback;
    }

    public void setRobotErrorCallback(SingleParamCallback<Integer> robotErrorCallback) {
        this.robotErrorCallback = robotErrorCallback;
    }

    public void setWinCallback(ActionCallback winCallback) {
        this.winCallback = winCallback;
    }

    public void setFailCallback(ActionCallback failCallback) {
        this.failCallback = failCallback;
    }

    public void setFinishCallback(SingleParamCallback<Boolean> finishCallback) {
        this.finishCallback = finishCallback;
    }
}
