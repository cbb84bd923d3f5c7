/*
 * Carries a finished game's result to the result screens. fromGameData copies the game's fields
 * once, setters then add display flags and the battle opponent, and the Parcelable code moves the
 * object between components. writeToParcel and CREATOR must keep the same order: the question
 * string, three enum values as ints, four more strings, then one array of 13 ints and one of 5
 * booleans. Adding a field means extending both sides and the array sizes together, or every later
 * value lands in the wrong field.
 */
package com.minovex.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;

import app.season.PlayerStats;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * The outcome of a finished game as the result screens show it, taken from its GameData.
 */
public class GameWin implements Parcelable {
    /**
     * This is the question string passed to fromGameData, not a value taken from GameData.
     */
    private String from;
    private GameMode gameMode;
    private GameType gameType;
    private SudokuType sudokuType;
    private String groupInfo;
    private String gameQuestionId;
    /**
     * Kept as the raw MM/dd/yyyy text; getDcDate parses it again on every call.
     */
    private String dcDate;
    private int id;
    private int time;
    private int mistake;
    private int totalMistake;
    private int hintUsedCount;
    private int score;
    private int perfectTime;
    private int activeId;
    private int activeShardId;
    private int iceLimitNum;
    private int iceLimitStep;
    private int iceCurrentStep;
    private boolean guideGame;
    private boolean battleMaster;
    /**
     * fromGameData leaves showTimer, autoFill and noteMode false; the caller sets them afterwards
     * through the setters.
     */
    private boolean showTimer;
    private boolean autoFill;
    private boolean noteMode;
    /**
     * extraStep and resultCode stay 0 and null until setOpponent receives a non-null opponent.
     */
    private int extraStep;
    private String resultCode;

    /**
     * from is the game's question string (QuestionBankConfig.encodeCells), so the board can be
     * built again.
     */
    public static GameWin fromGameData(GameData gameData, boolean userAction, String from) {
        GameWin win = new GameWin();
        win.from = from;
        win.gameMode = gameData.getGameMode();
        win.gameType = gameData.getGameType();
        win.sudokuType = gameData.getSudokuType();
        win.groupInfo = gameData.getGroupInfo();
        win.gameQuestionId = gameData.getGameQuestionId();
        win.dcDate = gameData.getDcDate();
        win.id = gameData.getId();
        win.time = gameData.getTime();
        win.mistake = gameData.getMistake();
        win.totalMistake = gameData.getTotalMistake();
        win.hintUsedCount = gameData.getHintUsedCount();
        win.score = gameData.getScore();
        win.perfectTime = gameData.getPerfectTime();
        win.activeId = gameData.getActiveId();
        win.activeShardId = gameData.getActiveShardId();
        win.iceLimitNum = gameData.getIceLimitNum();
        win.iceLimitStep = gameData.getIceLimitStep();
        win.iceCurrentStep = gameData.getIceCurrentStep();
        win.guideGame = gameData.isGuideGame();
        win.battleMaster = gameData.isBattleMaster();
        return win;
    }

    public String getFrom() {
        return from;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public GameType getGameType() {
        return gameType;
    }

    public SudokuType getSudokuType() {
        return sudokuType;
    }

    public String getGroupInfo() {
        return groupInfo;
    }

    public String getGameQuestionId() {
        return gameQuestionId;
    }

    /**
     * The daily challenge's date, or null for other games.
     */
    public DateTime getDcDate() {
        // Null or empty text gives null instead of a parse error. Any other text that does not
        // match MM/dd/yyyy makes Joda's parseDateTime throw IllegalArgumentException. A match
        // gives a new DateTime at midnight in the default time zone.
        if (TextUtils.isEmpty(dcDate)) {
            return null;
        }
        return DateTimeFormat.forPattern("MM/dd/yyyy").parseDateTime(dcDate);
    }

    public int getId() {
        return id;
    }

    public int getTime() {
        return time;
    }

    public int getMistake() {
        return mistake;
    }

    public int getTotalMistake() {
        return totalMistake;
    }

    public int getHintUsedCount() {
        return hintUsedCount;
    }

    public int getScore() {
        return score;
    }

    public int getPerfectTime() {
        return perfectTime;
    }

    public int getActiveId() {
        return activeId;
    }

    public int getActiveShardId() {
        return activeShardId;
    }

    public int getIceLimitNum() {
        return iceLimitNum;
    }

    public int getIceLimitStep() {
        return iceLimitStep;
    }

    public int getIceCurrentStep() {
        return iceCurrentStep;
    }

    public boolean isGuideGame() {
        return guideGame;
    }

    /** The battle opponent's level for the result page (setOpponent). */
    public int getExtraStep() {
        return extraStep;
    }

    /** The battle opponent's name for the result page (setOpponent). */
    public String getResultCode() {
        return resultCode;
    }

    /** A won battle carries its opponent (the match's second player) to the result page. */
    public void setOpponent(PlayerStats opponent) {
        // A null opponent leaves both fields unchanged, so a page reading them without an earlier
        // opponent gets 0 and null.
        if (opponent != null) {
            extraStep = opponent.getRank();
            resultCode = opponent.getTitle();
        }
    }

    public boolean isBattleMaster() {
        return battleMaster;
    }

    public void setShowTimer(boolean showTimer) {
        this.showTimer = showTimer;
    }

    public boolean isAutoFill() {
        return autoFill;
    }

    public void setAutoFill(boolean autoFill) {
        this.autoFill = autoFill;
    }

    public boolean isNoteMode() {
        return noteMode;
    }

    public void setNoteMode(boolean noteMode) {
        this.noteMode = noteMode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(from);
        // A null enum is written as a default value (UNKNOWN mode, NORMAL game and sudoku type),
        // so the stream always has an int in each slot. The reader maps these ints back through
        // fromInt.
        dest.writeInt(gameMode == null ? GameMode.UNKNOWN.getValue() : gameMode.getValue());
        dest.writeInt(gameType == null ? GameType.NORMAL.getValue() : gameType.getValue());
        dest.writeInt(sudokuType == null ? SudokuType.NORMAL.getValue() : sudokuType.getValue());
        dest.writeString(groupInfo);
        dest.writeString(gameQuestionId);
        dest.writeString(dcDate);
        // resultCode is written with the strings, ahead of the arrays, while its partner extraStep
        // is the last int in the array.
        dest.writeString(resultCode);
        // Packing the ints into one array fixes their order. Positions 0 to 12 here must match the
        // ints[...] reads in CREATOR.
        dest.writeIntArray(new int[]{id, time, mistake, totalMistake, hintUsedCount, score, perfectTime,
                activeId, activeShardId, iceLimitNum, iceLimitStep, iceCurrentStep, extraStep});
        // The five flags work the same way and are read back as flags[0] to flags[4].
        dest.writeBooleanArray(new boolean[]{guideGame, battleMaster, showTimer, autoFill, noteMode});
    }

    /**
     * Rebuilds a GameWin by reading values in exactly the order writeToParcel wrote them.
     */
    public static final Creator<GameWin> CREATOR = new Creator<GameWin>() {
        @Override
        public GameWin createFromParcel(Parcel in) {
            GameWin win = new GameWin();
            win.from = in.readString();
            win.gameMode = GameMode.fromInt(in.readInt());
            win.gameType = GameType.fromInt(in.readInt());
            win.sudokuType = SudokuType.fromInt(in.readInt());
            win.groupInfo = in.readString();
            win.gameQuestionId = in.readString();
            win.dcDate = in.readString();
            win.resultCode = in.readString();
            // The array must have the length that was written, 13. Parcel.readIntArray fails when
            // the stored length differs.
            int[] ints = new int[13];
            in.readIntArray(ints);
            win.id = ints[0];
            win.time = ints[1];
            win.mistake = ints[2];
            win.totalMistake = ints[3];
            win.hintUsedCount = ints[4];
            win.score = ints[5];
            win.perfectTime = ints[6];
            win.activeId = ints[7];
            win.activeShardId = ints[8];
            win.iceLimitNum = ints[9];
            win.iceLimitStep = ints[10];
            win.iceCurrentStep = ints[11];
            win.extraStep = ints[12];
            // The same length rule applies here: 5, matching the boolean array written.
            boolean[] flags = new boolean[5];
            in.readBooleanArray(flags);
            win.guideGame = flags[0];
            win.battleMaster = flags[1];
            win.showTimer = flags[2];
            win.autoFill = flags[3];
            win.noteMode = flags[4];
            return win;
        }

        @Override
        public GameWin[] newArray(int size) {
            return new GameWin[size];
        }
    };
}
