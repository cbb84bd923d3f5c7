/*
 * Holds the display state of one sudoku game: its mode, rule set, game type, the ice and battle
 * sub-states, the score, the mistake count and the formatted time and mistake labels. load copies
 * these from a GameData. It writes the ice limit and the battle fields only into sub-states that
 * setIceState or setBattleState attached beforehand. It then builds the mistake label from the
 * MistakeRule, so setProgress must run before load and before any updateMistakes call. Later
 * mistake changes go through updateMistakes, which rebuilds mistakeText each time using the limit
 * held by that MistakeRule.
 */
package com.minovex.sudoku;

import android.text.TextUtils;
import android.view.View;

import com.minovex.App;
import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.common.utils.TimeUtils;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.rules.GameRulesDescribe;

import app.res.StringIds;

import app.season.PlayerStats;

import app.sudoku.rule.MistakeRule;

import java.util.Locale;

import org.joda.time.DateTime;

public class GameInfo {
    private GameMode gameMode;
    private GameRulesDescribe describe;
    private SudokuType sudokuType;
    private GameType gameType;
    private IceState iceState;
    private BattleState battleState;
    private int mistakes;
    private int score;
    private boolean guideGame;

    private boolean completed;
    private MistakeRule progress;
    private SudokuControl.Action action;
    private String modeName;
    private String timeText;
    private String mistakeText;
    private DateTime dcDate;
    /**
     * True only when the rule set is TIME_AND_MISTAKE_LIMIT_9_9 and the game's limit time differs
     * from ActiveQuestionBean.DEFAULT_NUMBER; it is recomputed on every load.
     */
    private boolean timeAndMistakeLimit;

    /**
     * Remembers the last total-display choice so updateMistakes(…, false) can reuse it;
     * updateMistakeText forces it to false in guide games.
     */
    private boolean showTotal = true;

    /**
     * Ice counters; only limit is filled in by GameInfo.load, while used and total are set by the
     * callers.
     */
    public static class IceState {
        private int used;
        private int total;
        private int limit;

        /**
         * Lets load write the limit without going through the public setter.
         */
        static void assignLimit(IceState iceState, int limit) {
            iceState.limit = limit;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Battle progress for two players: their stats, their step counts and the shared fill count;
     * needFill and battleMaster are copied from GameData by load, and only for BATTLE games.
     */
    public static class BattleState {
        private PlayerStats first;
        private PlayerStats second;
        private int firstStep = 0;
        private int secondStep = 0;
        private int fillCount = 0;

        private int needFill;
        private boolean battleMaster;

        static void assignBattleMaster(BattleState battleState, boolean battleMaster) {
            battleState.battleMaster = battleMaster;
        }

        static void assignNeedFill(BattleState battleState, int needFill) {
            battleState.needFill = needFill;
        }

        public int getNeedFill() {
            return needFill;
        }

        public PlayerStats getSecond() {
            return second;
        }

        public int getFillCount() {
            return fillCount;
        }

        public int getSecondStep() {
            return secondStep;
        }

        public PlayerStats getFirst() {
            return first;
        }

        public int getFirstStep() {
            return firstStep;
        }

        public boolean isBattleMaster() {
            return battleMaster;
        }

        public void setSecond(PlayerStats second) {
            this.second = second;
        }

        public void setFillCount(int fillCount) {
            this.fillCount = fillCount;
        }

        public void setSecondStep(int secondStep) {
            this.secondStep = secondStep;
        }

        public void setFirst(PlayerStats first) {
            this.first = first;
        }

        public void setFirstStep(int firstStep) {
            this.firstStep = firstStep;
        }
    }


    public GameInfo() {
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public BattleState getBattleState() {
        return battleState;
    }

    public DateTime getDcDate() {
        return dcDate;
    }

    public GameRulesDescribe getDescribe() {
        return describe;
    }

    public String getModeName() {
        return modeName;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public GameType getGameType() {
        return gameType;
    }

    public IceState getIceState() {
        return iceState;
    }

    public String getMistakeText() {
        return mistakeText;
    }

    public int getMistakes() {
        return mistakes;
    }

    public int getScore() {
        return score;
    }

    public SudokuType getSudokuType() {
        return sudokuType;
    }

    public String getTimeText() {
        return timeText;
    }

    /**
     * Order matters: gameMode must be set before its name is resolved, and progress must already
     * be attached because the mistake label is built from the MistakeRule's active flag and count
     * rather than from gameData.
     */
    public void load(GameData gameData) {
        this.gameMode = gameData.getGameMode();
        guideGame = gameData.isGuideGame();
        modeName = App.getInstance().getString(gameMode.getNameLocal());

        sudokuType = gameData.getSudokuType();
        gameType = gameData.getGameType();
        // A null date string leaves any dcDate from an earlier load in place.
        if (gameData.getDcDate() != null) {
            dcDate = TimeUtils.parseDate(gameData.getDcDate());
        }
        // The limit is applied only if setIceState was called first; otherwise it is silently
        // dropped.
        if (iceState != null) {
            IceState.assignLimit(iceState, gameData.getIceLimitNum());
        }

        if (gameType == GameType.BATTLE) {
            if (battleState != null) {
                BattleState.assignNeedFill(battleState, gameData.getNeedFillNumber());
                BattleState.assignBattleMaster(battleState, gameData.isBattleMaster());
            }
        }
        describe = gameData.getDescribe();
        // A later call to updateMistakes does not change this flag; only load recomputes it.
        timeAndMistakeLimit = gameData.getDescribe() == GameRulesDescribe.TIME_AND_MISTAKE_LIMIT_9_9 &&
                            gameData.getLimitTime() != ActiveQuestionBean.DEFAULT_NUMBER;
        score = gameData.getScore();
        updateMistakeText(progress.isMistakeRuleActive(), progress.getMistakeCount());
        timeText = TimeUtils.formatDuration(gameData.getTime());
    }

    public boolean isActive() {
        return gameType == GameType.ACTIVE;
    }

    public boolean isBattle() {
        return gameType == GameType.BATTLE;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isDc() {
        return gameType == GameType.DC;
    }

    public boolean isTimeAndMistakeLimit() {
        return timeAndMistakeLimit;
    }

    public void setBattleState(BattleState battleState) {
        this.battleState = battleState;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setAction(SudokuControl.Action action) {
        this.action = action;
    }

    public void setIceState(IceState iceState) {
        this.iceState = iceState;
    }

    /**
     * The value is stored as the absolute mistake count, not added to the current one. hideTotal
     * true always gives the count-only label; false reuses the last showTotal choice, so it cannot
     * re-enable the total after a guide game forced it off.
     */
    public void updateMistakes(int deltaMistakes, boolean hideTotal) {
        if (!hideTotal) {
            updateMistakeText(showTotal, deltaMistakes);
        } else {
            updateMistakeText(false, deltaMistakes);
        }
    }

    /**
     * Counts above 999 are capped, so 1200 is shown and stored as 999. In guide games the total is
     * suppressed whatever the argument says. With the total shown, a count of 2 and a limit of 3
     * gives "<label>: 2 / 3" in left-to-right locales and "<label>: 3 / 2" in right-to-left ones.
     */
    public void updateMistakeText(boolean showTotal, int currentMistake) {
        if (currentMistake > 999) {
            currentMistake = 999;
        }
        if (guideGame) {
            showTotal = false;
            this.showTotal = false;
        } else {
            this.showTotal = showTotal;
        }
        String m = App.getInstance().getString(StringIds.mistakes);
        this.mistakes = currentMistake;
        if (showTotal) {
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                mistakeText = m + ": " + progress.getMistakeLimit() + " / " + currentMistake;
            } else {
                mistakeText = m + ": " + currentMistake + " / " + progress.getMistakeLimit();
            }
        } else {
            mistakeText = m + ": " + currentMistake;
        }
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setProgress(MistakeRule progress) {
        this.progress = progress;
    }
}
