package com.minovex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.data.bean.GameResumeMsg;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;

import org.joda.time.DateTime;

import java.io.Serializable;

/**
 * The ways into the game screen: each message says which game MainActivity is to start or resume,
 * and travels to it in the intent's "msg" extra.
 */
public final class MainRoute {
    /**
     * MainActivity reads the message back under this same key.
     */
    public static final String EXTRA_MSG = "msg";

    private MainRoute() {
    }

    /**
     * Starts the game screen for the message; with clearTop the screens above an open game screen
     * close and it takes the message.
     */
    public static void startMainActivity(Context context, MainMsg msg, boolean clearTop) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_MSG, msg);
        if (clearTop) {
            // With SINGLE_TOP an open game screen receives the message in onNewIntent instead of
            // being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // A context that is not an activity needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts a new battle, paid with a ticket; without one no battle starts.
     */
    public static void startTicketBattle(Context context, boolean battleMaster, String source) {
        props.PropsManager props = app.res.ServiceLocator.getService(props.PropsManager.class);
        // Without a ticket nothing is consumed, stored or started, and the caller is not told.
        if (props.getCount(com.minovex.sudoku.props.PropsType.TICKET) <= 0) {
            return;
        }
        // The ticket is spent and the master flag stored before the game screen starts.
        props.consume(com.minovex.sudoku.props.PropsType.TICKET, 1);
        com.minovex.common.utils.MmkvPrefs.putBoolean("key_current_is_master_battle_game", battleMaster);
        startMainActivity(context, new BattleGameMsg(battleMaster, source), false);
    }

    /**
     * Messages travel as Serializable extras, so every subclass's fields must stay serializable;
     * the package-private constructor keeps subclasses in this package.
     */
    public abstract static class MainMsg implements Serializable {
        private final GameType gameType;
        private final SudokuType sudokuType;
        private final boolean battleMaster;
        private final String source;

        MainMsg(GameType gameType, SudokuType sudokuType, boolean battleMaster, String source) {
            this.gameType = gameType;
            this.sudokuType = sudokuType;
            this.battleMaster = battleMaster;
            this.source = source;
        }

        public GameType getGameType() {
            return gameType;
        }

        public SudokuType getSudokuType() {
            return sudokuType;
        }

        public boolean isBattleMaster() {
            return battleMaster;
        }

        public String getSource() {
            return source;
        }
    }

    /**
     * A daily challenge game of the given day, with the saved state of the day's card.
     */
    public static class DcBeginGameMsg extends MainMsg {
        public final int value;
        public final int limit;
        public final int position;
        public final GameMode mode;
        public final DateTime date;

        public DcBeginGameMsg(int value, int limit, int position, GameMode mode, SudokuType sudokuType, DateTime date, String source) {
            // A daily challenge is never a master battle.
            super(GameType.DC, sudokuType, false, source);
            this.value = value;
            this.limit = limit;
            this.position = position;
            this.mode = mode;
            this.date = date;
        }
    }

    /**
     * The saved game of a mode, or of a game type (with its day for the daily challenge).
     */
    public static class ResumeGameMsg extends MainMsg implements GameResumeMsg {
        public final GameMode mode;
        public final DateTime date;

        @Override
        public String getFrom() {
            return getSource();
        }

        @Override
        public String getDcDate() {
            // Month, day and four-digit year; null when the message carries no day.
            return date == null ? null : date.toString("MM/dd/yyyy");
        }

        private int activeId;
        private int activeShardId;

        @Override
        public int getActiveId() {
            return activeId;
        }

        public void setActiveId(int activeId) {
            this.activeId = activeId;
        }

        @Override
        public int getActiveShardId() {
            return activeShardId;
        }

        public void setActiveShardId(int activeShardId) {
            this.activeShardId = activeShardId;
        }

        @Override
        public int getActiveLevel() {
            // Resumed games always report level 0.
            return 0;
        }

        /**
         * Resumes a normal game of a mode; it has no day.
         */
        public ResumeGameMsg(GameMode mode, String source) {
            super(GameType.NORMAL, SudokuType.NORMAL, false, source);
            this.mode = mode;
            this.date = null;
        }

        /**
         * Resumes a game of the given type; the mode is null, and the date carries the day for the
         * daily challenge.
         */
        public ResumeGameMsg(GameType gameType, DateTime date, String source) {
            super(gameType, SudokuType.NORMAL, false, source);
            this.mode = null;
            this.date = date;
        }
    }

    /**
     * A new game of a mode, or the menu to choose one.
     */
    public static class NewGameMenuMsg extends MainMsg {
        public final GameMode mode;
        public final boolean showMenu;

        public NewGameMenuMsg(GameMode mode, boolean showMenu, String source) {
            super(GameType.NORMAL, SudokuType.NORMAL, false, source);
            this.mode = mode;
            this.showMenu = showMenu;
        }
    }

    /**
     * A level of an event with its question (none for a tower floor, which gives its mode); a tower
     * floor also carries the frame reward its win earns (url and rank), else null and 0.
     */
    public static class ActiveBeginGameMsg extends MainMsg {
        public final int activeId;
        public final int questionId;
        public final GameMode mode;
        public final ActiveQuestionBean question;
        /**
         * Mutable and set after construction; left null and 0 when the level has no frame reward.
         */
        public String frameUrl;
        public int frameType;

        public ActiveBeginGameMsg(int activeId, int questionId, GameMode mode, GameType gameType, ActiveQuestionBean question, String gameKey) {
            // The game key is carried as the message's source.
            super(gameType, SudokuType.NORMAL, false, gameKey);
            this.activeId = activeId;
            this.questionId = questionId;
            this.mode = mode;
            this.question = question;
        }
    }

    /**
     * A game of a shared question, given by its content.
     */
    public static class QuestionIdGameMsg extends MainMsg {
        public final String content;

        public QuestionIdGameMsg(String content, GameType gameType) {
            // A shared question has no source.
            super(gameType, SudokuType.NORMAL, false, null);
            this.content = content;
        }
    }

    /**
     * A battle against an opponent, in master mode or not.
     */
    public static class BattleGameMsg extends MainMsg {
        public BattleGameMsg(boolean battleMaster, String source) {
            super(GameType.BATTLE, SudokuType.NORMAL, battleMaster, source);
        }
    }
}
