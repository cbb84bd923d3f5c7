/*
 * Holds the state of one sudoku game: its cells, type and mode, counters for steps, hints and
 * mistakes, timing records, and ice and limit settings. fromEntity and toEntity convert between
 * this object and the stored PuzzleGame row, and each copies only part of the fields. Values that
 * depend on the board, such as fill counts, the group map and the rules description, are computed
 * from cellDataList when asked for. getDescribe and getGroup keep their result, so the cell list
 * should be in place before they are first called. clone copies each cell; cloneAll also copies
 * the fill-time collections. updateFillTime and updateAllFillTime record whatever value time holds
 * when they run.
 */
package com.minovex.data.bean;

import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.minovex.active.bean.ActiveQuestionBean;
import com.minovex.battle.FailReasonType;
import com.minovex.killer.bean.CellDataGroup;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;
import com.minovex.sudoku.rules.GameRulesDescribe;

import app.killer.path.PathSolver;
import app.log.LogUtils;
import app.room.entity.PuzzleGame;
import app.season.SeasonProgress;
import sudoku.rule.RulesFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameData implements Cloneable, Serializable {
    /**
     * Package-private, unlike the other fields, so classes in this package can reach it directly.
     */
    @Expose
    String uuid;

    // 游戏类型：每日挑战，ACTIVE， BATTLE
    @Expose
    private GameType gameType;

    // 游戏问题id
    @Expose
    private String gameQuestionId;

    // 问题
    @Expose
    private String question;

    // 游戏规则描述
    @Expose
    private GameRulesDescribe describe;

    @Expose
    private int[] targetIndex;

    /**
     * Starts as an empty list sized for 81 cells; setCellDataList replaces the list object itself.
     */
    @Expose
    private List<CellData> cellDataList = new ArrayList<>(81);

    @Expose
    private boolean isLightMode;

    /**
     * -1 until a position is set; reset puts both fillRow and fillCol back to -1.
     */
    @Expose
    private int fillRow = -1;

    @Expose
    private int fillCol = -1;

    @Expose
    private GameMode gameMode;

    @Expose
    private String dcDateTime;

    @Expose
    private int activeId;

    @Expose
    private int activeShardId;

    @Expose
    private int level;

    @Expose
    private int mistake;

    @Expose
    private int time;

    @Expose
    private int id;

    // 当前步数
    @Expose
    private int step;

    @Expose
    private int hintUsedCount;

    @Expose
    private int normalStep;

    @Expose
    private int pencilStep;

    // 数字优先的步数
    @Expose
    private int numerFirstStep;

    @Expose
    private boolean isDeath;


    @Expose
    private SudokuType sudokuType;

    @Expose
    private String completeRate;

    @Expose
    private String noCompleteRate;

    @Expose
    private int perfectTime;

    @Expose
    private int totalMistake;

    private SeasonProgress battleBean;

    private FailReasonType battleFailReason;

    @Expose
    private boolean isGameFinished;

    /**
     * Ice settings start at 0; reset clears iceCurrentStep and iceFixNum but keeps iceLimitNum and
     * iceLimitStep.
     */
    @Expose
    private int iceLimitNum = 0;

    @Expose
    private int iceLimitStep = 0;

    @Expose
    private int iceCurrentStep = 0;

    @Expose
    private int iceFixNum = 0;

    @Expose
    private boolean isShowAutoComplete;

    // 当前的组别
    @Expose
    private String groupInfo;

    /**
     * Seconds since the epoch at construction; fromEntity overwrites it with the stored start
     * time.
     */
    @Expose
    private long gameStartTime = System.currentTimeMillis() / 1000;

    /**
     * Stays null until the first updateFillTime call creates it.
     */
    @Expose
    private List<Integer> topFillTime;

    // 最后填写数字的时间
    @Expose
    private int lastFillTime;

    @Expose
    private boolean isUseNumberFirst;

    @Expose
    private int qLayer;

    /**
     * Built on demand by initGroup from groupInfo and the cell list.
     */
    private Map<String, CellDataGroup> group;

    private boolean isBattleMaster;

    @Expose
    private List<Integer> achievementId;


    /**
     * Maps a count of correctly filled editable cells to the time value recorded when that count
     * was reached; written by updateAllFillTime.
     */
    @Expose
    private SparseIntArray fillTime;

    @Expose
    private int limitTime;

    /**
     * Initializing limitMistake also assigns limitTime, so both start at
     * ActiveQuestionBean.DEFAULT_NUMBER.
     */
    @Expose
    private int limitMistake = limitTime = ActiveQuestionBean.DEFAULT_NUMBER;

    /**
     * -1 until a score is set or loaded from the entity.
     */
    @Expose
    private int score = -1;

    @Expose
    private boolean isGuideGame;

    // 智商
    @Expose
    private int guideIQ = -1;

    /**
     * Builds a GameData from a stored PuzzleGame. Nullable entity columns are copied only when
     * present, so missing ones keep this class's defaults, e.g. score stays -1 and sudokuType
     * stays null until getSudokuType defaults it. Active ids are read only for ACTIVE games and
     * the date only for DC games; any other type value goes through GameType.fromInt. Cells,
     * question and groupInfo are not restored here.
     */
    public static GameData fromEntity(PuzzleGame entity) {
        GameData data = new GameData();
        if (entity.getGameType() == GameType.ACTIVE.getValue()) {
            data.setGameType(GameType.ACTIVE);
            if (entity.getActiveId() != null) {
                data.setActiveId(entity.getActiveId());
            }
            if (entity.getActiveShardId() != null) {
                data.setActiveShardId(entity.getActiveShardId());
            }
        } else if (entity.getGameType() == GameType.DC.getValue()) {
            data.setGameType(GameType.DC);
            data.setDcDate(entity.getDcDate());
        } else {
            data.setGameType(GameType.fromInt(entity.getGameType()));
        }
        if (entity.getLevel() != null) {
            data.setLevel(entity.getLevel());
        }
        if (entity.getMode() != null) {
            data.setGameMode(GameMode.fromInt(entity.getMode()));
        }
        if (entity.getTime() != null) {
            data.setTime(entity.getTime());
        }
        if (entity.getId() != null) {
            data.setId(entity.getId());
        }
        if (entity.getMistakeCount() != null) {
            data.setMistake(entity.getMistakeCount());
        }
        if (entity.getHintCount() != null) {
            data.setHintUsedCount(entity.getHintCount());
        }
        if (entity.getUuid() != null) {
            data.setUuid(entity.getUuid());
        }
        if (entity.getSudokuType() != null) {
            data.setSudokuType(SudokuType.fromInt(entity.getSudokuType()));
        }
        if (entity.getPerfectTime() != null) {
            data.setPerfectTime(entity.getPerfectTime());
        }
        if (entity.getTotalMistakeCount() != null) {
            data.setTotalMistake(entity.getTotalMistakeCount());
        }
        if (entity.getScore() != null) {
            data.setScore(entity.getScore());
        }
        data.setQLayer(entity.getLayer());
        data.setGameStartTime(entity.getGameStartTime());

        return data;
    }

    /**
     * Builds a PuzzleGame from this state and stamps the last operation time with the current time
     * in seconds. Finished games get state 15 and others 0. gameMode has to be non-null because
     * its value is read without a check; sudokuType falls back to NORMAL through its getter. The
     * date is written only for DC games that have a non-empty date.
     */
    public static PuzzleGame toEntity(GameData data) {
        PuzzleGame imp = new PuzzleGame();
        if (data.isActive()) {
            imp.setGameType(GameType.ACTIVE.getValue());
            imp.setActiveId(data.getActiveId());
            imp.setActiveShardId(data.getActiveShardId());
            // An event level's question is its shard; ActiveRepository reads it as questionId.
            imp.setQuestionId(data.getActiveShardId());
        } else if (data.isDc()) {
            imp.setGameType(GameType.DC.getValue());
        } else {
            imp.setGameType(data.getGameType().getValue());
        }

        imp.setLastOperationTime(System.currentTimeMillis() / 1000);

        imp.setLevel(data.getLevel());
        imp.setMode(data.getGameMode().getValue());
        imp.setTime(data.getTime());
        imp.setId(data.getId());
        imp.setMistakeCount(data.getMistake());
        imp.setHintCount(data.getHintUsedCount());
        imp.setUuid(data.getUuid());
        imp.setState(data.isGameFinished ? 15 : 0);
        imp.setTotalMistakeCount(data.getTotalMistake());
        imp.setPerfectTime(data.getPerfectTime());
        imp.setScore(data.getScore());
        if (data.isDc() && !TextUtils.isEmpty(data.getDcDate())) {
            imp.setDcDate(data.getDcDate());
        }
        imp.setSudokuType(data.getSudokuType().getValue());
        imp.setGameStartTime(data.getGameStartTime());
        imp.setLayer(data.getQLayer());
        return imp;
    }

    /**
     * Runs clone, then gives the copy its own topFillTime and achievementId lists and a cloned
     * fillTime, so fill-time updates on one object do not show in the other. Returns null whenever
     * clone does.
     */
    public GameData cloneAll(){
        GameData gameData = clone();
        if (gameData == null) {
            return null;
        }
        if (this.topFillTime != null) {
            gameData.topFillTime = new ArrayList<>(topFillTime);
        }

        if (this.achievementId != null) {
            gameData.achievementId = new ArrayList<>(achievementId);
        }

        if (this.fillTime != null) {
            gameData.fillTime = this.fillTime.clone();
        }
        return gameData;
    }

    public List<Integer> getAchievementId() {
        return achievementId;
    }

    public int getActiveId() {
        return activeId;
    }

    public int getActiveShardId() {
        return activeShardId;
    }

    public SeasonProgress getBattleBean() {
        return battleBean;
    }

    @NonNull
    public FailReasonType getBattleFailReason() {
        // Falls back to MISTAKE when no reason was set, so callers never receive null.
        return battleFailReason == null ? FailReasonType.MISTAKE : battleFailReason;
    }

    public List<CellData> getCellDataList() {
        return cellDataList;
    }

    public String getCompleteRate() {
        return completeRate;
    }

    public String getDcDate() {
        return dcDateTime;
    }

    public GameRulesDescribe getDescribe() {
        // Resolved once from the cell count, game type and sudoku type, then kept; later changes
        // to those values do not refresh it unless setDescribe is called. The sudokuType field is
        // passed as stored and may be null here, unlike the value from getSudokuType.
        if (describe == null) {
            describe = RulesFactory.resolveRules(getCellDataList().size(),
                    gameType,
                    sudokuType);
        }
        return describe;
    }

    public int getFillCol() {
        return fillCol;
    }

    /**
     * Counts givens (non-editable cells) plus editable cells whose filled number equals the
     * answer; 30 givens and 20 correct entries give 50, and a solved 81-cell board gives 81.
     */
    public int getFillCount() {
        int fillCount = 0;
        for (CellData data : cellDataList) {
            if (!data.isCanEdit() || data.getFilledNum() == data.getAnswerNum()) {
                fillCount = fillCount + 1;
            }
        }
        return fillCount;
    }

    public int getFillRow() {
        return fillRow;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public String getGameQuestionId() {
        return gameQuestionId;
    }

    public long getGameStartTime() {
        return gameStartTime;
    }

    public GameType getGameType() {
        return gameType;
    }

    public Map<String, CellDataGroup> getGroup() {
        // When initGroup returns early because groupInfo is empty or there are no cells, group
        // stays null, so each later call tries again and returns null.
        if (group == null) {
            initGroup();
        }
        return group == null ? null : group;
    }

    public String getGroupInfo() {
        return groupInfo;
    }

    public int getGuideIQ() {
        return guideIQ;
    }

    public int getHintUsedCount() {
        return hintUsedCount;
    }

    public int getIceCurrentStep() {
        return iceCurrentStep;
    }

    public int getIceFixNum() {
        return iceFixNum;
    }

    public int getIceLimitNum() {
        return iceLimitNum;
    }

    public int getIceLimitStep() {
        return iceLimitStep;
    }

    public int getId() {
        return id;
    }

    public int getLastFillTime() {
        return lastFillTime;
    }

    public int getLevel() {
        return level;
    }

    public int getLimitMistake() {
        return limitMistake;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public int getMistake() {
        return mistake;
    }

    /**
     * Counts every editable cell, whatever it currently holds, which is the number the player must
     * fill.
     */
    public int getNeedFillNumber() {
        int fillCount = 0;
        for (CellData data : cellDataList) {
            if (data.isCanEdit()) {
                fillCount = fillCount + 1;
            }
        }
        return fillCount;
    }

    public String getNoCompleteRate() {
        return noCompleteRate;
    }

    public int getNormalStep() {
        return normalStep;
    }

    public int getNumerFirstStep() {
        return numerFirstStep;
    }

    public int getPencilStep() {
        return pencilStep;
    }

    public int getPerfectTime() {
        return perfectTime;
    }

    public int getQLayer() {
        return qLayer;
    }

    public String getQuestion() {
        return question;
    }

    public int getScore() {
        return score;
    }

    public int getStep() {
        return step;
    }

    public SudokuType getSudokuType() {
        // A missing type defaults to NORMAL and is stored, so later reads of the field, including
        // isIce and isKiller, also see NORMAL.
        if (sudokuType == null) {
            sudokuType = SudokuType.NORMAL;
        }
        return sudokuType;
    }

    public int[] getTargetIndex() {
        return targetIndex;
    }

    public int getTime() {
        return time;
    }

    public List<Integer> getTopFillTime() {
        return topFillTime;
    }

    public int getTotalMistake() {
        return totalMistake;
    }

    /**
     * Counts only editable cells that hold their answer; with 30 givens and 20 correct entries
     * this returns 20, while getFillCount returns 50.
     */
    public int getUserFillCount() {
        int fillCount = 0;
        for (CellData data : cellDataList) {
            if (data.isCanEdit() && data.getFilledNum() == data.getAnswerNum()) {
                fillCount = fillCount + 1;
            }
        }
        return fillCount;
    }

    public String getUuid() {
        return uuid;
    }

    public void incrHintUsedCount() {
        hintUsedCount += 1;
        LogUtils.logDebugWithTag("GameData", "incrHintUsedCount: " + hintUsedCount);
    }

    public void incrNormalStep() {
        normalStep += 1;
        LogUtils.logDebugWithTag("GameData", "incrNormalStep: " + normalStep);
    }

    public void incrNumberFirstStep() {
        numerFirstStep += 1;
        LogUtils.logDebugWithTag("GameData", "incrNumberFirstStep: " + numerFirstStep);
    }

    public void incrPencilStep() {
        pencilStep += 1;
        LogUtils.logDebugWithTag("GameData", "incrPencilStep: " + pencilStep);
    }

    public void incrStep() {
        step += 1;
        LogUtils.logDebugWithTag("GameData", "incrStep: " + step);
    }

    /**
     * Splits groupInfo into one group id per cell index, collects cells that share an id into
     * CellDataGroup objects, and writes each cell's group id, row and column. Row is the index
     * divided by getAllRow and column is the index modulo getAllCol; on a 9x9 board index 40 gives
     * row 4, column 4. Cells past the number of ids are left ungrouped. Synchronized on this
     * object, so concurrent builds run one after another.
     */
    public synchronized void initGroup() {
        if (TextUtils.isEmpty(groupInfo)) {
            return;
        }
        if (cellDataList == null || cellDataList.size() == 0) {
            return;
        }
        // groupInfo 按格子顺序以逗号分隔各格所属的组 id
        String[] s = groupInfo.split(",");

        // The rules supply the row and column counts; this call may resolve and store describe
        // first.
        final GameRulesDescribe describe = getDescribe();
        Map<String, CellDataGroup> map = new HashMap<>();
        for (int i = 0; i < cellDataList.size(); i++) {
            CellData cell = cellDataList.get(i);
            if (i < s.length) {
                String gid = s[i];
                CellDataGroup group = map.get(gid);
                if (group == null) {
                    group = new CellDataGroup();
                    group.setId(gid);
                    map.put(gid, group);
                }
                cell.setGroupId(gid);
                cell.setRow(i / describe.getAllRow());
                cell.setCol(i % describe.getAllCol());
                group.addCell(cell);
            }
        }
        // Paths are built on the finished map before it is published to the group field, so
        // readers never see a map without paths.
        new PathSolver().buildPaths(map);
        this.group = map;
    }

    public boolean isActive() {
        return gameType == GameType.ACTIVE;
    }

    public boolean isBattle() {
        return gameType == GameType.BATTLE;
    }

    public boolean isBattleMaster() {
        return isBattleMaster;
    }

    public boolean isDc() {
        return gameType == GameType.DC;
    }

    public boolean isDeath() {
        return isDeath;
    }

    /**
     * Treats the game as empty when the mode is missing or UNKNOWN, the cell list is null or
     * empty, or groupInfo is empty.
     */
    public boolean isEmpty() {
        if (gameMode == null) {
            return true;
        }
        if (gameMode == GameMode.UNKNOWN) {
            return true;
        }
        if (cellDataList == null) {
            return true;
        }
        if (TextUtils.isEmpty(groupInfo)) {
            return true;
        }
        return cellDataList.size() == 0;
    }

    public boolean isGameFinished() {
        return isGameFinished;
    }

    public boolean isGuideGame() {
        return isGuideGame;
    }

    public boolean isIce() {
        return sudokuType == SudokuType.ICE;
    }

    public boolean isKiller() {
        return sudokuType == SudokuType.KILLER;
    }

    public boolean isLightMode() {
        return isLightMode;
    }

    /**
     * Checks the current mistake count only; totalMistake is not considered.
     */
    public boolean isPerfect() {
        return hintUsedCount == 0 && mistake == 0;
    }

    public boolean isShowAutoComplete() {
        return isShowAutoComplete;
    }

    public boolean isUseNumberFirst() {
        return isUseNumberFirst;
    }

    /**
     * Clears the selected position, ice progress, step and hint counters and the number-first
     * flag, and resets every cell. Time, mistake, totalMistake, the limits and the fill-time
     * records keep their values.
     */
    public void reset() {
        fillCol = -1;
        fillRow = -1;
        iceCurrentStep = 0;
        iceFixNum = 0;
        step = 0;
        pencilStep = 0;
        normalStep = 0;
        numerFirstStep = 0;
        hintUsedCount = 0;
        isUseNumberFirst = false;
        for (CellData data : cellDataList) {
            data.reset();
        }
    }

    public void setAchievementId(List<Integer> achievementId) {
        this.achievementId = achievementId;
    }

    public void setActiveId(int activeId) {
        this.activeId = activeId;
    }

    public void setActiveShardId(int activeShardId) {
        this.activeShardId = activeShardId;
    }

    public void setBattleBean(SeasonProgress battleBean) {
        this.battleBean = battleBean;
    }

    public void setBattleFailReason(FailReasonType battleFailReason) {
        this.battleFailReason = battleFailReason;
    }

    public void setBattleMaster(boolean battleMaster) {
        isBattleMaster = battleMaster;
    }

    public void setCellDataList(List<CellData> cellDataList) {
        this.cellDataList = cellDataList;
    }

    public void setCompleteRate(String rate) {
        completeRate = rate;
    }

    public void setDcDate(String dcDate) {
        dcDateTime = dcDate;
    }

    public void setDeath(boolean death) {
        isDeath = death;
    }

    public void setDescribe(GameRulesDescribe desc) {
        describe = desc;
    }

    public void setFillCol(int col) {
        fillCol = col;
    }

    public void setFillRow(int row) {
        fillRow = row;
    }

    public void setGameFinished(boolean gameFinished) {
        this.isGameFinished = gameFinished;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public void setGameQuestionId(String gameQuestionId) {
        this.gameQuestionId = gameQuestionId;
    }

    public void setGameStartTime(long gameStartTime) {
        this.gameStartTime = gameStartTime;
    }

    public void setGameType(GameType type) {
        gameType = type;
    }

    public void setGroupInfo(String v) {
        groupInfo = v;
    }

    public void setGuideGame(boolean guideGame) {
        isGuideGame = guideGame;
    }

    public void setGuideIQ(int guideIQ) {
        this.guideIQ = guideIQ;
    }

    public void setHintUsedCount(int hintUsedCount) {
        LogUtils.logDebugWithTag("GameData", "setHintUsedCount: " + hintUsedCount);
        this.hintUsedCount = hintUsedCount;
    }

    public void setIceCurrentStep(int iceCurrentStep) {
        this.iceCurrentStep = iceCurrentStep;
    }

    public void setIceFixNum(int iceFixNum) {
        this.iceFixNum = iceFixNum;
    }

    public void setIceLimitNum(int iceLimitNum) {
        this.iceLimitNum = iceLimitNum;
    }

    public void setIceLimitStep(int iceLimitStep) {
        this.iceLimitStep = iceLimitStep;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastFillTime(int lastFillTime) {
        this.lastFillTime = lastFillTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLightMode(boolean v) {
        isLightMode = v;
    }

    public void setLimitMistake(int limitMistake) {
        this.limitMistake = limitMistake;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public void setMistake(int mistake) {
        this.mistake = mistake;
    }

    public void setNoCompleteRate(String noCompleteRate) {
        this.noCompleteRate = noCompleteRate;
    }

    public void setNormalStep(int normalStep) {
        this.normalStep = normalStep;
    }

    public void setNumerFirstStep(int numerFirstStep) {
        this.numerFirstStep = numerFirstStep;
    }

    public void setPencilStep(int pencilStep) {
        LogUtils.logDebugWithTag("GameData", "setPencilStep: " + pencilStep);
        this.pencilStep = pencilStep;
    }

    public void setPerfectTime(int perfectTime) {
        this.perfectTime = perfectTime;
    }

    public void setQLayer(int qLayer) {
        this.qLayer = qLayer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setShowAutoComplete(boolean showAutoComplete) {
        isShowAutoComplete = showAutoComplete;
    }

    public void setStep(int step) {
        LogUtils.logDebugWithTag("GameData", "setStep: " + step);
        this.step = step;
    }

    public void setSudokuType(SudokuType sudokuType) {
        this.sudokuType = sudokuType;
    }

    public void setTargetIndex(int[] targetIndex) {
        this.targetIndex = targetIndex;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTotalMistake(int totalMistake) {
        this.totalMistake = totalMistake;
    }

    public void setUseNumberFirst(boolean useNumberFirst) {
        isUseNumberFirst = useNumberFirst;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 以用户正确填写的格子数为键，记录当前的游戏用时
     */
    public void updateAllFillTime() {
        // Counts correctly filled editable cells in the same way as getUserFillCount.
        int fillCount = 0;
        for (CellData data : cellDataList) {
            if (data.isCanEdit() && data.getFilledNum() == data.getAnswerNum()) {
                fillCount = fillCount + 1;
            }
        }
        if (fillTime == null) {
            fillTime = new SparseIntArray();
        }
        // SparseIntArray.append adds at the end when the key is larger than every existing key and
        // otherwise acts like put, so reaching a count again overwrites its earlier time; 12
        // correct cells at time 300 stores 12 -> 300.
        this.fillTime.append(fillCount, getTime());
    }

    // 记录两次填写之间的间隔，按降序只保留最长的 8 个
    public void updateFillTime() {
        int time;
        // A non-positive lastFillTime marks the first fill, so the whole elapsed time counts as
        // the first interval; fills at time 50 and then 80 record 50 and then 30.
        if (lastFillTime <= 0) {
            lastFillTime = getTime();
            time = getTime();
        } else {
            time = getTime() - lastFillTime;
            lastFillTime = getTime();
        }
        // A new list holds a single value, so it needs no sorting.
        if (topFillTime == null) {
            topFillTime = new ArrayList<>();
            topFillTime.add(time);
        } else {
            topFillTime.add(time);
            // Subtracting the first argument from the second orders the list largest first, so the
            // sublist below keeps the longest intervals.
            Collections.sort(topFillTime, (integer, integer2) -> {
                return integer2 - integer;
            });
            if (topFillTime.size() > 8) {
                // The field becomes a new list holding only the eight longest intervals.
                topFillTime = new ArrayList<>(topFillTime.subList(0, 8));
            }
        }
        LogUtils.logDebugWithTag("updateFillTime", topFillTime);
    }

    /**
     * Object.clone makes a shallow copy, then the cell list is rebuilt from each cell's own clone,
     * so edits to the copy's cells leave this board alone. targetIndex, achievementId and fillTime
     * stay shared, and topFillTime is set to the same list. Returns null if cloning throws, and
     * cloneAll passes that null on.
     */
    @Override
    public GameData clone() {
        try {
            GameData data = (GameData) super.clone();
            List<CellData> dataList = new ArrayList<>(cellDataList.size());
            for (CellData d : cellDataList) {
                dataList.add(d.clone());
            }
            data.cellDataList = dataList;
            data.topFillTime = this.topFillTime;
            // getGroup may first build the map on this object; the copy gets the same map, whose
            // groups hold this object's cells, not the cloned ones.
            data.group = getGroup();
            data.perfectTime = perfectTime;
            data.setGuideIQ(getGuideIQ());
            return data;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
