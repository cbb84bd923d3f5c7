/*
 * Coordinates a sudoku game between a board view, a rules helper and an ordered list of event
 * plugins. Callers set the board view and call init to create the plugins, then send actions
 * through dispatch, which routes new, resume, restart, fill, hint, undo, erase, pause and mode
 * toggles to private handlers. Each game start or undo binds a GameData into a fresh CellGrid and
 * the SudokuRules helper, while the selected row and column are shared state read by fill, erase
 * and fillAnswer. A fill is first offered to every plugin, any of which may take it over;
 * otherwise the cell changes, plugins are told, and the progress and auto-complete listeners are
 * refreshed before the loss and win checks. inputLocked blocks fill, undo and erase after a win or
 * loss until a new, restart, resume or SECOND_TIME_GAME action clears it.
 */
package com.minovex.sudoku;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.minovex.AppConfig;
import com.minovex.abtest.AbTestService;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.SoundUtil;
import com.minovex.common.utils.VibrationUtils;
import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.guide.GuideType;
import com.minovex.sudoku.plugin.SudokuTime;
import com.minovex.ui.view.SudokuBoardView;

import app.res.BuildInfo;
import app.res.ServiceLocator;
import app.res.StringIds;

import app.callback3.ActionCallback;
import app.callback3.SingleParamCallback;

import app.game.CellGrid;
import app.game.GameProgress;

import app.log.LogUtils;

import sudoku.rule.RulesFactory;
import sudoku.rule.SudokuRules;

import abtest.AbTestTask;

import app.sudoku.rule.AchievementTracker;
import app.sudoku.rule.BattleManager;
import app.sudoku.rule.BooleanFlagState;
import app.sudoku.rule.CellCallbackPlugin;
import app.sudoku.rule.CellSoundPlugin;
import app.sudoku.rule.GameEventListener;
import app.sudoku.rule.GameInfoRule;
import app.sudoku.rule.HintPlugin;
import app.sudoku.rule.IceRule;
import app.sudoku.rule.MistakeRule;
import app.sudoku.rule.PencilMarkRule;
import app.sudoku.rule.PluginTag;
import app.sudoku.rule.RecordPlugin;
import app.sudoku.rule.ScorePlugin;
import app.sudoku.rule.StartPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Main game controller and state holder. Serves as the mediator class.
 */
public class SudokuControl {

    /**
     * Registration order in init sets the order in which every plugin callback is delivered;
     * getModule also searches it in this order.
     */
    private final List<GameEventListener> plugins = new ArrayList<>();
    /**
     * Null until a game is bound by a new game, resume, restart or undo; getGameData may therefore
     * return null.
     */
    private GameData gameData;
    private CellGrid cellBoard;
    /**
     * Created by RulesFactory on new and resumed games and reused on restart and undo; bindGame
     * reads it, so it must be assigned before bindGame runs.
     */
    private SudokuRules boardHelper;
    private GameStateListener gameListener;
    private final Context context;
    /**
     * Set by startWithScore and invoked each time a fill solves the board.
     */
    private ActionCallback scoreCallback;

    private SingleParamCallback<AutoCompleteState> autoCompleteListener;
    private SudokuBoardView boardView;
    private String gameId;
    /**
     * Created lazily on the first addActionListener; being a HashSet, a listener added twice is
     * called once and call order is not defined.
     */
    private Set<ActionListener> actionListeners;
    /**
     * When this or lightModeEnabled is true, a board click fills numberFirstValue into the clicked
     * cell.
     */
    private boolean numberFirstEnabled;
    private boolean lightModeEnabled;
    private int numberFirstValue;

    /**
     * These plugin references are also entries of the plugins list, so they receive the same
     * callbacks as every other plugin.
     */
    private RecordPlugin historyManager;
    private PencilMarkRule pencilManager;
    private AchievementTracker highlightManager;
    /**
     * Holds pause flags added and cleared by handlePause; the board shows paused while any flag
     * remains set.
     */
    private BooleanFlagState timer;
    private ProgressListener progressListener;
    /**
     * Current selection, used by FILL when the progress gives -1 coordinates, and by erase and
     * fillAnswer.
     */
    private int selectedRow;
    private int selectedCol;
    /**
     * Set when the win animation starts; while true, handlePause does nothing.
     */
    private boolean animating;
    private boolean inputLocked;
    /**
     * Static, so shared by every instance; updated on each fill that passes the lock and
     * null-board checks, including fills later rejected.
     */
    public static long lastInputTime;
    /**
     * Counts correct fills made while auto-complete was available; reset on new and resumed games
     * but not on restart.
     */
    private int autoCompleteAttempts;
    private static final int MAX_AUTO_COMPLETE_ATTEMPTS = 5;
    /**
     * The non-regional auto-complete path offers completion only when between 5 and this many
     * cells remain unsolved.
     */
    private static final int MAX_SOLUTION_COUNT_FOR_AUTO_COMPLETE = 9;

    /**
     * Writes the current selection into the game data and reloads the view; needs a bound game and
     * a board view.
     */
    public void refreshSelection() {
        gameData.setFillCol(selectedCol);
        gameData.setFillRow(selectedRow);
        boardView.loadGame(gameData, selectedRow, selectedCol);
    }

    /**
     * onFinish(true) fires when the win animation starts and onFinish(false) from onSolved; onFail
     * fires from fail, followed by onEnd either after the fail animation or at once.
     */
    public interface GameStateListener {
        void onActionPerformed(Action action);

        void onWinAnimationEnd();

        void onEnd();

        void onFinish(boolean completedMood);

        void onFail();
    }

    public interface ProgressListener {
        /**
         * selected is the number just placed, or -1 for a plain refresh; progress is the rules
         * helper's digit counts and allCount is cellRow times cellCol.
         */
        void onProgress(int selected, int[] progress, int allCount);
    }

    public interface ActionListener {
        void onAction(Action action);
    }

    public enum Action {
        NEW_GAME, RESUME_GAME, RESTART_GAME, FILL, HINT, UNDO, ERASE, PENCIL, AUTO_REMOVE_PENCIL, AUTO_REMOVE_DUPLICATE_PENCIL, PAUSE, ENABLE_NUMBER_FIRST, ENABLE_LIGHT_MODE, SECOND_TIME_GAME
    }

    /**
     * updateAutoComplete only ever sends HIDDEN or EXPAND.
     */
    public enum AutoCompleteState {
        HIDDEN, FOLD, EXPAND
    }

    /**
     * 获取第一个可编辑且未填写的单元格位置
     */
    private int[] findFirstEmptyCell(GameData data) {
        List<CellData> cellDataList = data.getCellDataList();
        for (int i = 0; i < cellDataList.size(); i++) {
            CellData cellData = cellDataList.get(i);
            if (cellData.isCanEdit() && cellData.getFilledNum() <= 0 && !cellData.isShowIce()) {
                // The flat list is row-major, so index i maps to row i / allCol and column i %
                // allCol; with 9 columns, index 20 is row 2, column 2.
                return new int[]{i / data.getDescribe().getAllCol(), i % data.getDescribe().getAllCol()};
            }
        }
        // Null when no editable, empty, non-ice cell remains; callers then keep the saved fill
        // position.
        return null;
    }

    public SudokuControl(Context context) {
        this.context = context;
    }

    // ──────────────────
    // Action dispatch
    // ──────────────────

    /**
     * Executes an action from [progress] using current state.
     * Fill, hint, undo and erase also notify the action listeners.
     */
    public void dispatch(Action action, GameProgress progress) {
        // Only FILL, HINT, UNDO and ERASE notify action listeners, and they do so even when the
        // handler returned early without changing anything.
        switch (action) {
            case FILL:
                // Progress coordinates replace the selection only when both are set; otherwise the
                // fill goes to the current selection, which is how fillCellWithAnswer and
                // handleBoardClick aim it.
                if (progress.selectedRow != -1 && progress.selectedCol != -1) {
                    selectedRow = progress.selectedRow;
                    selectedCol = progress.selectedCol;
                }
                // progress.completed is passed as the comeFromHint flag.
                fillWithMode(PluginTag.forName("fill"), progress.step, selectedRow, selectedCol, progress.completed);
                notifyActionListeners(Action.FILL);
                break;
            case HINT:
                // A hint targets the cell named in the progress, not the current selection.
                applyHint(progress);
                notifyActionListeners(Action.HINT);
                break;
            case UNDO:
                undo();
                notifyActionListeners(Action.UNDO);
                break;
            case ERASE:
                erase();
                notifyActionListeners(Action.ERASE);
                break;
            case PAUSE:
                // completed chooses pause or resume, and step is the flag being set or cleared.
                handlePause(progress.completed, progress.step);
                break;
            case NEW_GAME:
                startNewGame(progress);
                break;
            case RESTART_GAME:
                restartGame(progress);
                break;
            case RESUME_GAME:
                resumeGame(progress);
                break;
            case ENABLE_NUMBER_FIRST:
                // completed turns number-first on or off and step is the number it will place; the
                // game data's number-first flag is set only when turning on and is not cleared
                // here.
                numberFirstEnabled = progress.completed;
                numberFirstValue = progress.step;
                if (numberFirstEnabled) {
                    gameData.setUseNumberFirst(true);
                }
                boardView.showMistakes(numberFirstEnabled, numberFirstValue);
                break;
            case ENABLE_LIGHT_MODE:
                lightModeEnabled = progress.completed;
                numberFirstEnabled = false; //两个模式互斥
                numberFirstValue = progress.step;
                // progress.dirty is passed to the board view with the light-mode state and number.
                boardView.setInteractive(lightModeEnabled, progress.step, progress.dirty);
                break;
            case PENCIL:
                // Each of the three pencil toggles passes completed straight to one pencil-rule
                // setting.
                pencilManager.setNoteMode(progress.completed);
                break;
            case AUTO_REMOVE_PENCIL:
                pencilManager.setHighlightMode(progress.completed);
                break;
            case AUTO_REMOVE_DUPLICATE_PENCIL:
                pencilManager.setPencilEnabled(progress.completed);
                break;
            case SECOND_TIME_GAME:
                // Unlocks input before the null check, so this happens even when no game is bound;
                // then the game is marked unfinished and every plugin gets onGameEnd.
                inputLocked = false;
                if (gameData == null) {
                    break;
                }
                gameData.setGameFinished(false);
                for (GameEventListener plugin : plugins) {
                    plugin.onGameEnd();
                }
        }
    }

    private void applyHint(GameProgress progress) {
        applyHintCell(progress, true);
    }

    /**
     * Sets the score applied once the game is solved, then fills every editable cell with its answer.
     *
     * @param score Score stored in the game data on completion
     */
    public void startWithScore(int score) {
        // The lambda captures score; the fill that solves the board in setupNumberPad invokes it
        // and the score is written into the game data.
        scoreCallback = () -> SudokuControl.this.setScore(score);
        setupNumberPad();
    }

    private void setScore(int score) {
        gameData.setScore(score);
    }

    public void setupNumberPad() {
        // Walks the whole grid and fills each cell that still needs its answer through the normal
        // FILL path, so plugins and listeners see every fill.
        CellGrid cellBoard = getCellBoard();
        cellBoard.getGameData();
        cellBoard.forEachCell(this::fillCellWithAnswer);
    }

    private void fillCellWithAnswer(Integer x, Integer y, CellData data) {
        // Fixed cells and cells already holding their answer are skipped, so empty and wrong cells
        // are both overwritten.
        if (!data.isCanEdit() || data.getFilledNum() == data.getAnswerNum()) {
            return;
        }
        GameProgress progress = new GameProgress();
        progress.step = data.getAnswerNum();
        // The target is passed through the selection fields rather than the progress coordinates.
        selectedRow = x;
        selectedCol = y;
        dispatch(Action.FILL, progress);
    }

    // ──────────────────
    // Life cycle
    // ──────────────────

    /**
     * Called after the fail animation finishes.
     */
    private void onFailDismissed() {
        if (gameListener != null) {
            gameListener.onEnd();
        }
    }

    /**
     * Processes a cell click:
     * - Updates internal selection coordinates
     * - Notifies plugins about the new selection
     * - Fills the current number in number-first or light mode
     * - Highlights the number of the clicked cell
     *
     * @param boardView Reference to the sudoku board being interacted with
     * @param x Row position
     * @param y Column position
     */
    private void handleBoardClick(SudokuBoardView boardView, int x, int y) {
        // Selection is stored before the null-board check, so a click is remembered even when no
        // game is bound.
        selectedRow = x;
        selectedCol = y;
        if (cellBoard == null) return;
        for (GameEventListener plugin : plugins) {
            plugin.onLayerChanged(x, y);
        }
        CellData cellData = cellBoard.getCell(x, y);
        int num = cellData.getFilledNum();
        // Fixed cells highlight their answer number; editable cells highlight whatever is filled.
        if (!cellData.isCanEdit()) {
            num = cellData.getAnswerNum();
        }
        // The click places numberFirstValue via FILL, so clicking a cell that already holds that
        // value clears it.
        if (numberFirstEnabled || lightModeEnabled) {
            GameProgress progress = new GameProgress();
            progress.step = numberFirstValue;
            dispatch(Action.FILL, progress);
        }
        boardView.highlightNumber(num, false, 500);
        logDebug("click form row:" + x + "  col:" + y);
    }

    private void logDebug(String msg) {
        LogUtils.logDebugWithTag("SUdokuControl", msg);
    }

    /**
     * Resets locks, builds rules for the new data, then selects the first empty cell, falling back
     * to the saved fill position when none is empty.
     */
    private void startNewGame(GameProgress progress) {
        inputLocked = false;
        animating = false;
        GameData gameData1 = progress.gameData;
        SudokuRules rules = RulesFactory.createRules(gameData1);
        boardHelper = rules;
        int row = gameData1.getFillRow();
        int col = gameData1.getFillCol();
        int[] position = findFirstEmptyCell(gameData1);
        if (position != null) {
            row = position[0];
            col = position[1];
        }
        // Must follow the boardHelper assignment above, since bindGame configures that helper and
        // reads its dimensions.
        bindGame(gameData1, row, col);
        for (GameEventListener plugin : plugins) {
            plugin.onGameStart();
        }
        autoCompleteAttempts = 0;
        boardView.reset();
        if (gameListener != null) {
            gameListener.onActionPerformed(Action.NEW_GAME);
        }
        refreshProgress();
        refreshAutoComplete();
    }

    /**
     * Fills the target cell with its own answer; isHint only chooses the tag plugins see, while
     * comeFromHint stays false.
     */
    private void applyHintCell(GameProgress progress, boolean isHint) {
        CellData data = getCellBoard().getCell(progress.selectedRow, progress.selectedCol);
        PluginTag tag = isHint ? PluginTag.forClass(HintPlugin.class) : PluginTag.forName("fill");
        fill(tag, data.getAnswerNum(), progress.selectedRow, progress.selectedCol);
    }

    private void notifyActionListeners(Action action) {
        if (actionListeners != null) {
            for (ActionListener listener : actionListeners) {
                listener.onAction(action);
            }
        }
    }

    /**
     * step is a flag bit; pausing adds it and resuming clears it, so if two flags were set, the
     * board stays paused until both are cleared.
     */
    private void handlePause(boolean pause, int step) {
        if (animating) {
            return;
        }
        if (pause) {
            timer.addFlags(step);
        } else {
            timer.clearFlags(step);
        }
        // flag 32 leaves the board's pause display unchanged
        if (step != 32) {
            boardView.pause(timer.hasFlags());
        }
    }

    /**
     * Coordinates of -1 keep the previous selection, so the view and plugins may see a position
     * from an earlier game.
     */
    private void bindGame(GameData gameData1, int selectedRow1, int selectedCol1) {
        gameData = gameData1;
        cellBoard = new CellGrid(gameData1);
        boardHelper.setGameData(gameData);
        boardHelper.attachControl(this);
        if (selectedRow1 != -1) {
            selectedRow = selectedRow1;
        }
        if (selectedCol1 != -1) {
            selectedCol = selectedCol1;
        }
        // Passes the block and cell dimensions from the rules helper so the view can lay out the
        // grid.
        boardView.selectRange(boardHelper.getBlockRow(), boardHelper.getBlockCol(), boardHelper.getCellRow(), boardHelper.getCellCol());
        boardView.loadGame(gameData1, selectedRow, selectedCol);
        // The analytics singleton is pointed at each newly bound game data object.
        SudokuAnalyze.getInstance().setGameData(gameData1);
    }

    /**
     * Reuses the current game data and rules helper; a game with no bound data is ignored.
     */
    private void restartGame(GameProgress progress) {
        if (gameData == null) {
            return;
        }
        inputLocked = false;
        animating = false;
        // Finished and death flags are cleared before the battle-mode check, so they stay cleared
        // even when a plugin stops the restart.
        gameData.setGameFinished(false);
        gameData.setDeath(false);
        // 如果Plugin拒绝重玩，则停止执行
        for (GameEventListener plugin : plugins) {
            if (plugin.isBattleMode()) {
                return;
            }
        }
        int row = gameData.getFillRow();
        int col = gameData.getFillCol();
        // The first empty cell is found before reset, so the selection reflects the board as it
        // stood before restarting.
        int[] position = findFirstEmptyCell(gameData);
        if (position != null) {
            row = position[0];
            col = position[1];
        }
        // Time and both mistake counters are zeroed after reset so the replay starts from clean
        // statistics.
        gameData.reset();
        // 清空时间
        gameData.setTime(0);
        gameData.setMistake(0);
        gameData.setTotalMistake(0);
        bindGame(gameData, row, col);
        for (GameEventListener plugin : plugins) {
            // Plugins are told onGameResume here, not onGameStart.
            plugin.onGameResume();
        }
        boardView.reset();
        if (gameListener != null) {
            gameListener.onActionPerformed(Action.RESTART_GAME);
        }
        refreshProgress();
        refreshAutoComplete();
        // 上报重玩
        SudokuAnalyze.getInstance().startGameAsync(gameId, progress.step, SudokuAnalyze.GameStartStatus.RESTART);
    }

    /**
     * Keeps the saved fill position unless the row is -1, in which case the first empty cell is
     * chosen.
     */
    private void resumeGame(GameProgress progress) {
        inputLocked = false;
        animating = false;
        GameData gameData1 = progress.gameData;
        SudokuRules rules = RulesFactory.createRules(gameData1);
        boardHelper = rules;
        int row = gameData1.getFillRow();
        int col = gameData1.getFillCol();
        if (row == -1) {
            int[] position = findFirstEmptyCell(gameData1);
            if (position != null) {
                row = position[0];
                col = position[1];
            }
        }
        bindGame(gameData1, row, col);
        for (GameEventListener plugin : plugins) {
            // On resume every plugin receives onGameExit.
            plugin.onGameExit();
        }
        autoCompleteAttempts = 0;
        // A completed progress keeps the board view's current state instead of resetting it.
        if (!progress.completed) {
            boardView.reset();
        }
        if (gameListener != null) {
            gameListener.onActionPerformed(Action.RESUME_GAME);
        }
        refreshProgress();
        refreshAutoComplete();
        // A resume restoring saved instance state skips both analytics reports.
        if ("main_save_instance_state".equals(progress.label)) {
            return;
        }
        SudokuAnalyze.getInstance().sendResumeEvent(context);
        SudokuAnalyze.getInstance().startGameAsync(gameId, progress.step, SudokuAnalyze.GameStartStatus.CONTINUE); //上报继续游戏
    }

    /**
     * Reverts to previous game state through history system.
     */
    private void undo() {
        if (inputLocked) {
            return;
        }
        // Read before undo so the selection returns to the cell of the state being undone.
        GameData currentGameData = historyManager.currentState();
        GameData undoData = historyManager.undo();
        if (undoData == null) {
            return;
        }
        // Identity, time, mistake, step and hint counters are copied from the live data, so undo
        // restores only the board, not the statistics.
        undoData.setUuid(gameData.getUuid());
        undoData.setId(gameData.getId());
        undoData.setTime(gameData.getTime());
        undoData.setMistake(gameData.getMistake());
        undoData.setTotalMistake(gameData.getTotalMistake());
        undoData.setPencilStep(gameData.getPencilStep());
        undoData.setStep(gameData.getStep());
        undoData.setHintUsedCount(gameData.getHintUsedCount());
        undoData.setLastFillTime(gameData.getLastFillTime());
        undoData.setNumerFirstStep(gameData.getNumerFirstStep());
        undoData.setNormalStep(gameData.getNormalStep());
        // Rebinding replaces gameData and cellBoard with the undone snapshot, leaving the rules
        // helper pointed at it.
        bindGame(undoData, currentGameData.getFillRow(), currentGameData.getFillCol());
        refreshProgress();
        refreshAutoComplete();
        SoundUtil.play(SoundUtil.SoundType.SOUND_UNDO);
    }

    private void refreshAutoComplete() {
        updateAutoComplete(false);
    }

    /**
     * State is computed before the counter moves: with 4 attempts, a correct fill that leaves
     * completion available sends EXPAND and raises the count to 5, and the next refresh sends
     * HIDDEN.
     */
    private void updateAutoComplete(boolean isFill) {
        if (autoCompleteListener == null) {
            return;
        }
        boolean canAutoComplete = canAutoComplete();
        AutoCompleteState state = canAutoComplete ? AutoCompleteState.EXPAND : AutoCompleteState.HIDDEN;
        if (canAutoComplete && isFill) {
            autoCompleteAttempts++;
        }
        autoCompleteListener.accept(state);
    }

    /**
     * Validates if current cell can be erased.
     * Displays error messages for invalid erase attempts.
     *
     * @return true if cell is erasable
     * @see SudokuBoardView#markCell for cannot_erase_blank error display
     */
    private boolean canErase(CellData cellData) {
        // 已填入正确答案
        if (cellData.getFilledNum() == cellData.getAnswerNum()) return false;

        // 预填入格子不能删除
        if (!cellData.isCanEdit()) {
            // Fixed cells show a message; cells already correct are refused silently.
            boardView.markCell(selectedRow, selectedCol, StringIds.cannot_erase_prefilled);
            return false;
        }
        // 如果已经填入正常数字，直接删除
        if (cellData.getFilledNum() != 0) {
            return true;
        }
        // 如果有笔记数字, 直接删除

        for (int i = 0; i < cellData.getPencilNum(); i++) {
            if (cellData.isPencilShow(i)) {
                return true;
            }
        }
        // 该格子未填入任何数字
        boardView.markCell(selectedRow, selectedCol, StringIds.cannot_erase_blank);
        return false;
    }

    /**
     * Notifies the progress listener without a selected number.
     */
    private void refreshProgress() {
        notifyProgress(-1);
    }

    private void notifyProgress(int step) {
        if (progressListener == null) {
            return;
        }

        // Example: with cellRow 9 and cellCol 9, listeners receive a total of 81.
        int[] digitCounts = boardHelper.getDigitCounts();
        int totalSize = boardHelper.getCellRow() * boardHelper.getCellCol();
        progressListener.onProgress(step, digitCounts, totalSize);
    }

    /**
     * Clears the selected cell unless it cannot be erased or a plugin blocks it.
     */
    private void erase() {
        if (inputLocked) {
            return;
        }
        // Acts on the current selection, not on any progress coordinates.
        CellData cellData = cellBoard.getCell(selectedRow, selectedCol);
        if (!canErase(cellData)) {
            // The same vibration is used for every refused erase.
            VibrationUtils.vibrateSuccess();
            return;
        }

        PluginTag customTag = PluginTag.forName("erase");
        boolean locked = false;
        List<GameEventListener> pluginList = plugins;
        for (GameEventListener plugin : pluginList) {
            // A plugin returning true vetoes the erase, and the loop stops at the first such
            // plugin.
            if (plugin.canChangeCell(customTag, selectedRow, selectedCol, cellData.getFilledNum())) {
                locked = true;
                break;
            }
        }
        if (locked) return;

        // The previous number is kept so plugins can record what was cleared.
        int lastFill = cellData.getFilledNum();
        cellData.setFilledNum(0);
        gameData.setFillRow(selectedRow);
        gameData.setFillCol(selectedCol);

        for (GameEventListener plugin : plugins) {
            plugin.onCellCleared(customTag, selectedRow, selectedCol, lastFill);
        }
        SoundUtil.play(SoundUtil.SoundType.SOUND_ERASE);
        boardView.loadGame(gameData, selectedRow, selectedCol);
        refreshProgress();
        refreshAutoComplete();
    }

    /**
     * Main cell fill logic handler:
     * 1. Validates fill permission against game rules
     * 2. Handles special cases (number-first mode, ice cells, etc)
     * 3. Updates game data and plugin states
     * 4. Triggers completion checks and animations
     *
     *
     * @param tag Fill origin identifier
     * @param step Number being placed
     * @param x Row position
     * @param y Column position
     */
    private void fill(PluginTag tag, int step, int x, int y) {
        fillWithMode(tag, step, x, y, false);
    }

    /**
     * Fills go through the lock and board checks, fixed-cell and already-correct checks, plugin
     * interception, the cell update and notifications, then the loss check and finally the win
     * check.
     */
    private void fillWithMode(PluginTag tag, int step, int x, int y, boolean comeFromHint) {
        if (inputLocked) {
            return;
        }
        if (cellBoard == null) {
            return;
        }
        // Stamped before validation, so rejected fills still update the time.
        lastInputTime = System.currentTimeMillis();
        CellData cellData = cellBoard.getCell(x, y);
        if (!cellData.isCanEdit()) {
            // Hints on fixed cells get their own message; other fills show a message and vibrate,
            // except in light mode, where they are dropped silently.
            if (tag.equals(PluginTag.forClass(HintPlugin.class))) {
                boardView.markCell(x, y, StringIds.cannot_hint_prefilled);
                return;
            }
            // 轻量模式用户可点击，其余情况不可编辑
            if (!lightModeEnabled) {
                boardView.markCell(x, y, StringIds.cannot_fill_prefilled);
                VibrationUtils.vibrateSuccess();
                return;
            }
            return;
        } else {
            // A cell already holding its answer ignores any further input.
            if (cellData.getFilledNum() == cellData.getAnswerNum()) {
                return;
            }
        }
        boolean correct = false;
        for (GameEventListener plugin : plugins) {
            // The first plugin returning true takes over the fill; the placed number is still
            // reported to the progress listener.
            if (plugin.canApplyCell(tag, x, y, step, comeFromHint)) {
                notifyProgress(step);
                return;
            }
        }
        if (step == cellData.getAnswerNum()) {
            correct = true;
        }
        // Entering the number already in the cell clears it; any other number is stored, and a
        // wrong one is reported to analytics.
        if (step == cellData.getFilledNum()) {
            cellData.setFilledNum(0);
        } else {
            cellData.setFilledNum(step);
            if (!correct) {
                SudokuAnalyze.getInstance().sendGameError();
            }
        }
        // Every pencil mark in the cell is cleared whether the cell was filled or cleared.
        for (int i = 0; i < cellData.getPencilNum(); i++) {
            cellData.updateHint(i, false);
        }
        gameData.setFillRow(x);
        gameData.setFillCol(y);

        for (GameEventListener plugin : plugins) {
            plugin.onCellChanged(tag, x, y, step, comeFromHint);
        }
        if (comeFromHint) {
            boardView.setGameMode(x, y, gameData.getGameMode());
        }
        notifyProgress(step);
        // Only a correct number can count as an auto-complete attempt.
        updateAutoComplete(correct);
        boardView.loadGame(gameData, x, y);
        // isCompleted reports the rules helper's game-over state, which is handled as a loss with
        // animation at this cell before any win check.
        if (isCompleted()) {
            fail(x, y, true);
            return;
        }
        // On a solved board the score is applied, the game is marked finished, the win animation
        // starts, and plugins are stopped.
        if (boardHelper.isSolved(comeFromHint)) {
            // 分数变更
            if (scoreCallback != null) {
                scoreCallback.invoke();
            }
            gameData.setGameFinished(true);
            boardView.playCellAnimation(x, y, gameData.isIce(), new SudokuBoardView.AnimationCallback() {
                @Override
                public void onStart() {
                    // Input locks only when the animation starts, so fills arriving before that
                    // are still processed.
                    inputLocked = true;
                    animating = true;
                    if (gameListener != null) {
                        gameListener.onFinish(true);
                    }
                }

                @Override
                public void onComplete() {
                    if (gameListener != null) {
                        gameListener.onWinAnimationEnd();
                    }
                }
            });
            for (GameEventListener plugin : plugins) {
                plugin.onGameStop();
            }
        } else {
            // The three completion flags feed the achievement tracker and, for non-hint fills
            // outside ice games, the line and block highlight.
            boolean colComplete = boardHelper.isRowFilled(y);
            boolean rowComplete = boardHelper.isColumnFilled(x);
            boolean blockComplete = boardHelper.isBlockFilled(x, y);
            highlightManager.awardByFlags(colComplete, rowComplete, blockComplete);
            logDebug("fullCol:" + colComplete + "  fullRow:" + rowComplete + " fullCube:" + blockComplete);
            // Fill events are counted for analytics only outside number-first mode.
            if (!numberFirstEnabled) {
                SudokuAnalyze.getInstance().countFillEvents(context);
            }
            if (!comeFromHint) {
                // In ice games a correct non-hint fill selects the cell instead of highlighting
                // completed lines.
                if (gameData.isIce()) {
                    if (step == cellData.getAnswerNum()) {
                        boardView.selectCell(x, y);
                    }
                } else if (colComplete || rowComplete || blockComplete) {
                    boardView.highlightCell(x, y, rowComplete, colComplete, blockComplete);
                }
            }
        }
    }

    public @Nullable GameData getGameData() {
        return gameData;
    }

    public int getSelectedCol() {
        return selectedCol;
    }

    public int getSelectedRow() {
        return selectedRow;
    }

    public String getGameId() {
        return gameId;
    }

    public CellGrid getCellBoard() {
        return cellBoard;
    }

    /**
     * Matches the exact runtime class, so a subclass is not found; the cast is unchecked.
     */
    @Nullable
    public <T> T getModule(Class<T> type) {
        for (GameEventListener plugin : plugins) {
            if (plugin.getClass() == type) {
                return (T) plugin;
            }
        }
        return null;
    }

    public SudokuBoardView getBoardView() {
        return boardView;
    }

    /**
     * Creates the game plugins and attaches them to this controller.
     */
    public void init() {
        // The record plugin is created first because the pencil rule takes it; all plugins are
        // attached only after the whole list is built.
        historyManager = new RecordPlugin(context);
        highlightManager = new AchievementTracker();
        pencilManager = new PencilMarkRule(historyManager);
        plugins.add(new StartPlugin());
        plugins.add(pencilManager);
        plugins.add(new HintPlugin());
        plugins.add(new CellCallbackPlugin());
        plugins.add(new ScorePlugin());
        plugins.add(historyManager);
        plugins.add(new CellSoundPlugin());
        plugins.add(new MistakeRule());
        timer = new BooleanFlagState();
        plugins.add(timer);
        plugins.add(new GameInfoRule());
        plugins.add(new SudokuTime());
        plugins.add(highlightManager);
        plugins.add(new IceRule());
        plugins.add(new BattleManager());
        for (GameEventListener plugin : plugins) {
            plugin.attachControl(this);
        }
    }

    /**
     * Returns whether number-first mode is enabled.
     */
    public boolean isNumberFirstEnabled() {
        return numberFirstEnabled;
    }

    /**
     * Checks board completion through rules helper
     */
    public boolean isCompleted() {
        // False before any game has been started, since the helper is then null.
        return boardHelper != null && boardHelper.isGameOver();
    }

    /**
     * Returns current animation blocking state
     */
    public boolean isAnimating() {
        return animating;
    }

    /**
     * 是否是指定国家，显示自动补齐的国家/地区
     */
    public boolean isSpecialRegion() {
        // Auto-complete uses the candidate-ratio rule only for these four lowercase country codes.
        String country = AppConfig.INSTANCE.getLowerCountryCode();
        return "fr".equals(country) || "de".equals(country) || "gb".equals(country) || "ru".equals(country);
    }

    /**
     * 播放格子动画，开始前回调 false，结束后回调 true
     */
    public void requestHint(GameProgress gameProgress, SingleParamCallback<Boolean> result) {
        // The callback receives false before the view's cell animation and true from the view's
        // completion callback.
        if (result != null) {
            result.accept(false);
        }
        boardView.setCellNumber(gameProgress.selectedRow, gameProgress.selectedCol, () -> {
            if (result != null) {
                result.accept(true);
            }
        });
    }

    public void setAutoCompleteListener(SingleParamCallback<AutoCompleteState> autoCompleteListener) {
        this.autoCompleteListener = autoCompleteListener;
    }

    public void setGameId(String currentGameId) {
        gameId = currentGameId;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setGameListener(GameStateListener gameListener) {
        this.gameListener = gameListener;
    }

    public void setBoardView(SudokuBoardView boardView) {
        this.boardView = boardView;
        // Board clicks are routed to handleBoardClick with the clicked row and column.
        boardView.setOnSudokuClickListener((x, y) -> handleBoardClick(boardView, x, y));
    }

    public GameData getGameDataCopy() {
        // Requires a bound game; gameData is dereferenced without a null check.
        return gameData.clone();
    }

    /**
     * Sends onGameReset to every plugin.
     */
    public void release() {
        for (GameEventListener plugin : plugins) {
            plugin.onGameReset();
        }
    }

    public void addActionListener(ActionListener actionListener) {
        if (actionListeners == null) {
            actionListeners = new HashSet<>();
        }
        actionListeners.add(actionListener);
    }

    /**
     * Checks run in order: the A/B task's skip decision, the attempt cap, missing data or ice type
     * or the SIX mode, then new users in the never-use guide group, before the counting rules.
     */
    public boolean canAutoComplete() {
        AbTestTask abTestTask = ServiceLocator.getService(AbTestTask.class);
        if (abTestTask.shouldSkip(gameData)) {
            return false;
        }

        if (autoCompleteAttempts >= MAX_AUTO_COMPLETE_ATTEMPTS) {
            return false;
        }

        if (getGameData() == null || getGameData().getSudokuType() == SudokuType.ICE || getGameData().getGameMode() == GameMode.SIX) {
            return false;
        }

        if (TextUtils.equals(AppConfig.INSTANCE.getUserGuideDivide(), GuideType.NEVER_USE.getName())
                && AppConfig.INSTANCE.isNewUser()) {
            return false;
        }

        List<CellData> list = getCellBoard().getCellDataList();
        // Here completion is offered when available candidates per remaining cell fall below a
        // threshold and at most 12 cells remain; with 6 candidates over 4 cells and a threshold of
        // 2.0, 1.5 passes.
        if (isSpecialRegion()) { //这些国家使用新的补齐功能
            // 剩余数字
            int allPencilNumber = pencilManager.countAvailableCandidates();
            int remainCount = 0;
            for (CellData c : list) {
                if (c.isCanEdit() && c.getAnswerNum() != c.getFilledNum()) {
                    remainCount++;
                }
            }

            AbTestService abTestService = ServiceLocator.getService(AbTestService.class);
            float threshold;

            if (remainCount != 0) {
                GameData gameData = getCellBoard().getGameData();
                threshold = abTestService.getAutoCompleteThreshold();
                // Easy games use a separate threshold.
                if (gameData.getGameMode() == GameMode.EASY) {
                    threshold = abTestService.getEasyAutoCompleteThreshold();
                }
                if (BuildInfo.isDebug()) {
                    LogUtils.logVerboseWithTag("auto_complete", new Object[]{"canAutoComplete 当前比例：" + (float) allPencilNumber / (float) remainCount + " remainCount：" + (float) remainCount + " allPencilNumber：" + (float) allPencilNumber + " threshold: " + threshold});
                }
                return allPencilNumber / (float) remainCount < threshold && remainCount <= 12;
            } else {
                return true;
            }
        } else { // 其他国家使用老的补齐功能
            int filledCount = 0;
            for (CellData cellData : list) {
                // Solved and fixed cells both count as filled; with 81 cells and 74 counted, 7
                // remain and completion is offered.
                if (cellData.getAnswerNum() == cellData.getFilledNum() || !cellData.isCanEdit()) {
                    filledCount++;
                }
            }
            int solutionCount = list.size() - filledCount;
            return solutionCount <= MAX_SOLUTION_COUNT_FOR_AUTO_COMPLETE && solutionCount >= 5;
        }
    }

    // 自动填入答案
    public void fillAnswer() {
        // Puts the selected cell's answer through FILL, so the same checks and plugins apply as
        // for a user fill.
        GameProgress progress = new GameProgress();
        CellData cellData = cellBoard.getCell(selectedRow, selectedCol);
        progress.step = cellData.getAnswerNum();
        progress.selectedCol = selectedCol;
        progress.selectedRow = selectedRow;
        dispatch(Action.FILL, progress);
    }

    /**
     * Forwards to the battle manager when it is registered.
     */
    public void triggerRecheck() {
        BattleManager battleManager = getModule(BattleManager.class);
        if (battleManager != null) {
            battleManager.triggerRobotError();
        }
    }

    /**
     * Finishes the game without the win animation or locking input, reports onFinish(false) and
     * stops every plugin.
     */
    public void onSolved() {
        gameData.setGameFinished(true);
        if (gameListener != null) {
            gameListener.onFinish(false);
        }
        for (GameEventListener plugin : plugins) {
            plugin.onGameStop();
        }
    }

    // 单独展示失败动画
    public void fail(int x, int y, boolean showAnimation) {
        // 先锁定插入
        inputLocked = true;
        // Input is locked before listeners and plugins run, so no fill gets through during the
        // loss handling.
        gameData.setGameFinished(true);
        gameData.setDeath(true);

        if (gameListener != null) {
            gameListener.onFail();
        }
        for (GameEventListener plugin : plugins) {
            plugin.onGameStop();
        }
        // With animation and valid coordinates, onEnd is deferred until the cell animation ends;
        // otherwise it fires at once.
        if (showAnimation && x >= 0 && y >= 0) {
            boardView.setCellNote(x, y, SudokuControl.this::onFailDismissed);
            return;
        }
        if (gameListener != null) {
            gameListener.onEnd();
        }
    }

    public Context getContext() {
        return context;
    }
}
