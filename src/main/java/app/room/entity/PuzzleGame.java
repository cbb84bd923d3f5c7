/*
 * Room entity for one puzzle game in the PuzzleGame table. It holds the puzzle text and ids, mode,
 * state, timing, hint and mistake counters, scoring, and optional links to a daily challenge date
 * or an active event. Every column uses a boxed type, so any of them can be null. Only setId,
 * getLayer and getTotalMistakeCount add logic: the first skips non-positive ids, and the other two
 * return a fixed value in place of null.
 */
package app.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * <br> Description: 游戏表
 */
@Entity(tableName = "PuzzleGame")
public class PuzzleGame {
    /**
     * A boxed key with autoGenerate may stay null until insert, and Room then assigns the row's
     * id. Its accessors are named getId and setId rather than after the field.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer gameId;

    @ColumnInfo(name = "questionId")
    private Integer questionId;

    @ColumnInfo(name = "question")
    private String question;

    @ColumnInfo(name = "mode")
    private Integer mode;

    @ColumnInfo(name = "state")
    private Integer state;

    @ColumnInfo(name = "time")
    private Integer time;

    @ColumnInfo(name = "lastOperationTime")
    private Long lastOperationTime;

    @ColumnInfo(name = "dcDate")
    private String dcDate;

    @ColumnInfo(name = "gameType")
    private Integer gameType;

    /**
     * Public fields like this one can be read or written directly, bypassing their setters. None
     * of those setters adds logic, so both routes store the same value.
     */
    @ColumnInfo(name = "hintCount")
    public Integer hintCount;

    @ColumnInfo(name = "mistakeCount")
    public Integer mistakeCount;

    @ColumnInfo(name = "activeId")
    public Integer activeId;
    @ColumnInfo(name = "activeShardId")
    public Integer activeShardId;
    @ColumnInfo(name = "uuid")
    private String uuid;

    @ColumnInfo(name = "level")
    private Integer level;

    @ColumnInfo(name = "sudokuType")
    private Integer sudokuType;

    @ColumnInfo(name = "totalMistakeCount")
    public Integer totalMistakeCount;

    @ColumnInfo(name = "perfectTime")
    public Integer perfectTime;

    /**
     * Boxed Boolean, so null, true and false are three distinct stored states.
     */
    @ColumnInfo(name = "isPerfect")
    public Boolean isPerfect;

    @ColumnInfo(name = "gameStartTime")
    private Long gameStartTime;

    @ColumnInfo(name = "layer")
    private Integer layer;

    @ColumnInfo(name = "score")
    private Integer score;

    public void setHintCount(Integer hintCount) {
        this.hintCount = hintCount;
    }

    public void setId(Integer id) {
        // non-positive ids are ignored
        if ( id <= 0 ) {
            return;
        }
        // E.g. setId(0) or setId(-3) leave the current id in place, which is null on a new object,
        // while setId(7) stores 7.
        this.gameId = id;
    }

    public void setLastOperationTime(Long lastOperationTime) {
        this.lastOperationTime = lastOperationTime;
    }

    public void setLayer(Integer layer) {
        this.layer = layer;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setMistakeCount(Integer mistakeCount) {
        this.mistakeCount = mistakeCount;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public void setPerfectTime(Integer perfectTime) {
        this.perfectTime = perfectTime;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSudokuType(Integer sudokuType) {
        this.sudokuType = sudokuType;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setTotalMistakeCount(Integer totalMistakeCount) {
        this.totalMistakeCount = totalMistakeCount;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getActiveId() {
        return activeId;
    }

    public Integer getActiveShardId() {
        return activeShardId;
    }

    public String getDcDate() {
        return dcDate;
    }

    public Long getGameStartTime() {
        return gameStartTime;
    }

    public Integer getGameType() {
        return gameType;
    }

    public Integer getHintCount() {
        return hintCount;
    }

    /**
     * Returns gameId, which on a new object stays null until setId receives a positive id.
     */
    public Integer getId() {
        return gameId;
    }

    public Long getLastOperationTime() {
        return lastOperationTime;
    }

    public Integer getLayer() {
        // A null layer reads as 0, so callers get a number even for a game stored without one.
        if (layer == null) {
            return 0;
        }
        return layer;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getMistakeCount() {
        return mistakeCount;
    }

    public Integer getMode() {
        return mode;
    }

    public Integer getPerfectTime() {
        return perfectTime;
    }

    public String getQuestion() {
        return question;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getState() {
        return state;
    }

    public Integer getSudokuType() {
        // Unlike DailyChallengeRecord, this getter returns null when the column is null.
        return sudokuType;
    }

    public Integer getTime() {
        return time;
    }

    public Integer getTotalMistakeCount() {
        // A null total reads as -1, which differs from a real count of 0, so callers can tell an
        // unset total from a game with no mistakes.
        if (totalMistakeCount == null) {
            return -1;
        }
        return totalMistakeCount;
    }

    public String getUuid() {
        return uuid;
    }

    public void setActiveId(Integer activeId) {
        this.activeId = activeId;
    }

    public void setActiveShardId(Integer activeShardId) {
        this.activeShardId = activeShardId;
    }

    public void setDcDate(String dcDate) {
        this.dcDate = dcDate;
    }

    public void setGameStartTime(Long gameStartTime) {
        this.gameStartTime = gameStartTime;
    }

    public void setGameType(Integer gameType) {
        this.gameType = gameType;
    }
}
