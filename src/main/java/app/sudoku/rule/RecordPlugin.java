/*
 * Keeps each board edit as a Step, plus a game data snapshot, so moves can be undone, and stores
 * the step list as JSON so an unfinished game can be rebuilt. onCellChanged and onCellCleared
 * build steps and pass them to recordStep, which pushes onto both stacks and marks the record
 * unsaved. undo pops both stacks and returns a clone of the earlier snapshot or of initialData.
 * Writes, deletes and reads run on one shared background thread; a loaded record is replayed on a
 * reset copy of the game and merged into the stacks on the main thread.
 */
package app.sudoku.rule;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.minovex.common.utils.Md5Utils;
import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.common.utils.MainThreadUtils;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.SudokuControl;
import com.minovex.sudoku.plugin.SudokuPlugin;
import com.minovex.sudoku.rules.GameRulesDescribe;

import app.achievement2.GameDataSaver;
import app.callback3.SingleParamCallback;
import app.callback3.TwoParamCallback;
import app.game.CellGrid;
import app.log.LogUtils;
import app.res.ActivityTracker;
import app.res.ServiceLocator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordPlugin extends SudokuPlugin {
    private final Context appContext;
    /**
     * Held in a field so the same instance that attachControl registers can be removed in
     * onGameReset.
     */
    private final TwoParamCallback<Boolean, Activity> focusListener = (hasFocus, activity) -> {
        onWindowFocus(hasFocus, activity);
    };
    /**
     * Registered and removed alongside focusListener; each GameDataSaver notice may trigger a save
     * through onStateChanged.
     */
    private final SingleParamCallback<GameData> dataListener = gameData -> {
        onStateChanged(gameData);
    };
    /**
     * One snapshot per recorded step, newest on top; an empty stack means no moves since
     * initialData was taken.
     */
    private Stack<GameData> stateHistory = new Stack<>();
    /**
     * Steps in the order they were made; this stack, not the snapshots, is what gets written to
     * the record file.
     */
    private Stack<Step> stepHistory = new Stack<>();
    /**
     * Clone of the game data taken at start, resume or exit; saveRecord writes only while it has
     * no filled digits or pencil marks, and its givens name the record file.
     */
    private GameData initialData;
    /**
     * Either 1 or 0 from setAssist; copied into each new step, and during replay a value of 1
     * makes applyStep clear matching pencil marks.
     */
    private int assist;
    /**
     * Set by every history change and cleared just before a write is queued, so repeated save
     * triggers with no new moves write nothing.
     */
    private boolean unsaved;
    /**
     * Static and created on first use with a single thread, so tasks from every instance run one
     * at a time in the order they were submitted.
     */
    private static ExecutorService executor;

    public RecordPlugin(Context context) {
        appContext = context;
    }

    private void deleteRecord(GameData data) {
        File file = recordFile(appContext, data);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Runs on the main thread after readRecord. copyStackFrom pushes entries of the live stack
     * onto the loaded one and returns the loaded one, so snapshots recorded while the file was
     * being read end up on top of the replayed ones. For example, 5 replayed snapshots plus 2 live
     * ones give a 7-entry stateHistory. For steps, copying starts at the live stack's second
     * entry. A reset clone of the replayed data becomes the new baseline.
     */
    private void applyLoaded(Stack recSteps, GameData recData, Stack stepsCopy) {
        stateHistory = copyStackFrom(recSteps, stateHistory, 0);
        if (stateHistory.size() > 0) {
            initialData = recData.clone();
            initialData.reset();
        }
        stepHistory = copyStackFrom(stepsCopy, stepHistory, 1);
    }

    private void onWindowFocus(Boolean hasFocus, Activity activity) {
        // Only losing focus saves; regaining it does nothing.
        if (!hasFocus) {
            saveCurrent();
        }
    }

    private void onStateChanged(GameData data) {
        if (initialData == null) {
            return;
        }
        // Skips when either side is empty or the game is already over, since there is nothing in
        // progress to keep.
        if (initialData.isEmpty() || data.isEmpty() || data.isGameFinished()) {
            return;
        }
        // A notice about a game of another mode or type must not write this game's steps under the
        // baseline's file name.
        if (data.getGameMode() != initialData.getGameMode()) {
            return;
        }
        if (data.getGameType() != initialData.getGameType()) {
            return;
        }
        saveRecord(initialData, stepHistory);
    }

    /**
     * Runs on the background thread; logs the elapsed milliseconds and step count, and prints any
     * exception instead of passing it on.
     */
    private void saveRecordTimed(GameData data, Stack steps) {
        try {
            long timeStamp = System.currentTimeMillis();
            writeRecord(appContext, data, steps);
            log("encode to json: time " + (System.currentTimeMillis() - timeStamp) + "  step:" + steps.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pushState() {
        // Called right after a step is pushed, so each step pairs with the snapshot taken after
        // it.
        stateHistory.push(control.getGameDataCopy());
    }

    private void applyStep(CellGrid board, Step step) {
        CellData cellData = board.getCell(step.row, step.col);
        // Type 1 toggles the digit: a filled cell is emptied, an empty one gets step.value. Type 2
        // empties the digit and flips pencil mark value - 1, because values are 1-based. Type 3
        // clears every pencil mark and the digit. Any other type only restores the guide IQ.
        switch (step.type) {
            case 1:
                if (cellData != null) {
                    if (cellData.getFilledNum() > 0) {
                        cellData.setFilledNum(0);
                    } else {
                        cellData.setFilledNum(step.value);
                    }
                }
                // Assisted placements also remove that digit from pencil marks in the row, column
                // and block, matching what the player saw.
                if (step.assisted == 1) {
                    clearConflictingHints(board, step.row, step.col, step.value);
                }
                break;
            case 2:
                if (cellData.getFilledNum() != 0) {
                    cellData.setFilledNum(0);
                }
                cellData.updateHint(step.value - 1, !cellData.isPencilShow(step.value - 1));
                break;
            case 3:
                for(int i=0; i <cellData.getPencilNum(); i++) {
                    cellData.updateHint(i, false);
                }
                cellData.setFilledNum(0);
                break;

        }

        // Each step carries the guide IQ at the time it was made, so after replay the grid holds
        // the value from the last step.
        board.getGameData().setGuideIQ(step.guideIq);
    }

    /**
     * Applies the steps oldest first, because Stack.get indexes in insertion order, to a grid
     * built over data, cloning data after each one. Three steps yield three snapshots, and the
     * last matches the final board. Returns null for a null or empty list.
     */
    private Stack<GameData> replaySteps(GameData data, Stack<Step> steps) {
        if (steps == null || steps.size() == 0) {
            return null;
        }

        int steps_length = steps.size();
        CellGrid board = new CellGrid(data);

        Stack<GameData> states = new Stack<>();
        for (int i = 0; i < steps_length; i++) {
            Step step = steps.get(i);
            applyStep(board, step);
            // The fill position is set before cloning, so each snapshot remembers the cell its
            // step touched.
            data.setFillCol(step.col);
            data.setFillRow(step.row);
            states.push(data.clone());
        }
        return states;
    }

    /**
     * A single thread keeps order, so a deletion queued by saveAsync finishes before a write
     * queued later for the same file.
     */
    private static void runInBackground(Runnable runnable) {
        if (executor == null)
            executor = Executors.newSingleThreadExecutor();
        executor.submit(runnable);
    }

    private void saveRecord(GameData data, Stack<Step> steps) {
        if (data == null) {
            return;
        }
        if (steps == null) {
            return;
        }
        if (steps.isEmpty()) {
            return;
        }
        if (initialData == null) {
            return;
        }
        // Only a baseline with no digits or pencil marks is saved, because replay rebuilds the
        // game by applying the steps to a reset board.
        if (!isEmptyBoard(initialData)) {
            log("sudoku data not clear, no save record");
            return;
        }
        if (!unsaved) {
            log("sudoku data not dirt, no save record");
            return;
        }

        // The flag is cleared before queueing, so triggers arriving before the write runs do not
        // queue it again. The task serializes the steps stack object it was given when it runs,
        // not a copy made at queue time.
        unsaved = false;
        runInBackground(() -> {
            saveRecordTimed(data, steps);
        });
    }

    /**
     * Overwrites the game's record file with the whole step stack as JSON, encoded with the
     * platform's default charset; errors are printed and swallowed.
     */
    public static void writeRecord(Context context, GameData data, Stack<Step> steps) {
        try {
            File recordFile = recordFile(context, data);
            FileOutputStream fos = new FileOutputStream(recordFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            Gson gson = new Gson();
            String encode = gson.toJson(steps);
            bos.write(encode.getBytes());
            bos.flush();
            bos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes source entries from index i to the end onto dest and returns dest, leaving source
     * unchanged. For example, dest [a] with source [x, y, z] and i = 1 gives [a, y, z]; an i at or
     * past the source size adds nothing.
     */
    private <T> Stack<T> copyStackFrom(Stack<T> dest, Stack<T> source, int i) {
        int source_size = source.size();

        while (i < source_size) {
            T item = source.get(i);
            dest.push(item);
            i++;
        }
        return dest;
    }

    private void clearConflictingHints(CellGrid board, int row, int col, int value) {
        CellData cellData = board.getCell(row, col);
        // Acts only when the cell now holds its correct answer, so a wrong guess never wipes marks
        // elsewhere.
        if (cellData.getAnswerNum() != value || cellData.getFilledNum() <= 0) {
            return;
        }

        // Pencil mark index is value - 1, e.g. digit 7 clears index 6 in every cell of the row,
        // the column and the block, the cell itself included.
        CellData[] members = board.getRow(row);
        for (CellData cell : members) {
            cell.updateHint(value - 1, false);
        }
        members = board.getColumn(col);
        for (CellData cell : members) {
            cell.updateHint(value - 1, false);
        }
        members = board.getBlockCells(row, col);
        for (CellData cell : members) {
            cell.updateHint(value - 1, false);
        }
    }

    private boolean isEmptyBoard(GameData data) {
        // Returns false at the first filled digit or visible pencil mark; an empty cell list
        // counts as empty.
        for (CellData cell : data.getCellDataList()) {
            if (cell.getFilledNum() > 0) {
                return false;
            }
            int pencilNum = cell.getPencilNum();
            for (int i=0; i<pencilNum; i++) {
                if (cell.isPencilShow(i)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void restoreSavedRecord() {
        GameData data = control.getGameData();
        // Without game data there is no file name to look up, so nothing is queued.
        if (data == null) {
            return;
        }
        runInBackground(() -> {
            readRecord(data);
        });
    }

    // The file name is the MD5 of the puzzle's given digits (editable cells as 0) plus its group info.
    private static File recordFile(Context context, GameData data) {
        // Only givens and group info feed the name, so every save of one puzzle maps to the same
        // file whatever the progress; the record folder under the app's files directory is created
        // on first use.
        List<CellData> cellDataList = data.getCellDataList();
        StringBuilder sb = new StringBuilder();
        for (CellData cellData : cellDataList) {
            if (cellData.isCanEdit()) {
                sb.append("0");
            } else {
                sb.append(cellData.getAnswerNum());
            }
        }
        if (!TextUtils.isEmpty(data.getGroupInfo())) {
            sb.append(data.getGroupInfo());
        }

        String fileName = Md5Utils.md5(sb.toString());
        String dir = context.getFilesDir().getAbsolutePath();
        File root = new File(dir, "record");
        if (!root.exists()) {
            root.mkdirs();
        }
        return new File(root, fileName);
    }

    void log(String message) {
        LogUtils.logWarnWithTag("SudokuRecord", message);
    }

    /**
     * Newest snapshot, or null when no step has been recorded since the last reset of the history.
     */
    public GameData currentState() {
        if (!stateHistory.isEmpty()) {
            return stateHistory.peek();
        }
        return null;
    }

    /**
     * Single entry point for new moves; every step makes the record unsaved.
     */
    public void recordStep(Step step) {
        unsaved = true;
        stepHistory.push(step);
        pushState();
    }

    public void setAssist(boolean a) {
        assist = a ? 1 : 0;
    }

    /**
     * More than one snapshot: drop the newest and return a clone of the one below. Exactly one:
     * drop it and return a clone of the baseline. None: queue deletion of the baseline's record
     * and return null. For example, with 2 snapshots the first undo returns snapshot 1, the second
     * returns the baseline, and the third returns null.
     */
    public GameData undo() {
        if (stateHistory.size() > 1) {
            stateHistory.pop();
            GameData current = stateHistory.peek();
            if (!stepHistory.isEmpty()) {
                stepHistory.pop();
            }
            unsaved = true;
            return current.clone();
        } else if (stateHistory.size() == 1) {
            stateHistory.pop();
            if (!stepHistory.isEmpty()) {
                stepHistory.pop();
            }
            unsaved = true;
            return initialData.clone();
        } else {
            saveAsync(initialData);
            return null;
        }
    }

    @Override
    public void onCellChanged(PluginTag pluginTag, int row, int col, int number,
                              boolean resetFlag) {
        GameData gameData = control.getGameData();
        // The total step count rises on every change; the number-first or normal counter rises
        // only when resetFlag is false.
        gameData.incrStep();
        if (!resetFlag) {
            if (control.isNumberFirstEnabled()) {
                gameData.incrNumberFirstStep();
            } else {
                gameData.incrNormalStep();
            }
        }

        CellGrid cellBoard = control.getCellBoard();
        CellData cell = cellBoard.getCell(row, col);
        boolean isComplete = cell.getAnswerNum() == cell.getFilledNum();

        // Fill times are updated only for a correct digit and never in SIXTEEN mode.
        if (gameData.getGameMode() != GameMode.SIXTEEN && isComplete) {
            gameData.updateFillTime();
            gameData.updateAllFillTime();
        }

        int guideIq = gameData.getGuideIQ();
        Step step = new Step();
        step.type = 1;
        step.row = row;
        step.col = col;
        step.value = number;
        step.guideIq = guideIq;
        step.assisted = assist;
        recordStep(step);
    }

    @Override
    public void onGameStop() {
        // Only while the control reports animating does it queue deletion of the current game's
        // record.
        if (control.isAnimating()) {
            GameData gameData = control.getGameData();
            saveAsync(gameData);
        }
    }

    @Override
    public boolean canChangeCell(PluginTag pluginTag, int row, int col, int type) {
        return false;
    }

    @Override
    public void onGameResume() {
        // Resuming starts a fresh history from the current data and deletes its stored record;
        // unsaved is set so the next trigger can write again.
        stateHistory.clear();
        stepHistory.clear();
        unsaved = true;
        GameData gameData = control.getGameData();
        initialData = gameData.clone();
        saveAsync(initialData);
    }

    @Override
    public boolean canApplyCell(PluginTag pluginTag, int row, int col, int number,
                                boolean fromUndo) {
        return false;
    }

    @Override
    public void onGameStart() {
        // Settles the previous game before replacing the baseline. If neither data object is
        // flagged by isDc, or the baseline is, its record is deleted. Only when the baseline is
        // unflagged and the current data is flagged are its steps saved.
        if (initialData != null) {
            GameData gameData = control.getGameData();
            if (!initialData.isDc() && !gameData.isDc()) {
                saveAsync(initialData);
            } else if (initialData.isDc()) {
                saveAsync(initialData);
            } else {
                saveRecord(initialData, stepHistory);
            }
        }

        // A new stack object, not clear(), so a write already queued with the old stack keeps its
        // own steps.
        stepHistory = new Stack<>();
        stateHistory.clear();
        unsaved = true;
        initialData = control.getGameData();
        initialData = initialData.clone();
        saveAsync(initialData);
    }

    @Override
    public boolean isBattleMode() {
        return false;
    }

    @Override
    public void attachControl(SudokuControl control) {
        super.attachControl(control);
        // Without a context no record file can be located, so no listeners are registered.
        if (appContext == null) {
            return;
        }

        ActivityTracker.getInstance().addForegroundListener(focusListener);
        ServiceLocator.getService(GameDataSaver.class).addListener(dataListener);
    }

    @Override
    public void onCellCleared(PluginTag pluginTag, int row, int col, int index) {
        GameData gameData = control.getGameData();
        gameData.incrStep();
        Step step = new Step();
        step.type = 3;
        step.row = row;
        step.col = col;
        step.assisted = assist;
        recordStep(step);
    }

    @Override
    public void onGameReset() {
        super.onGameReset();
        // Saves before the listeners are removed, so pending steps are written.
        saveCurrent();
        ActivityTracker.getInstance().removeForegroundListener(focusListener);
        ServiceLocator.getService(GameDataSaver.class).removeListener(dataListener);
    }

    @Override
    public void onGameEnd() {
        if (stateHistory.isEmpty()) {
            return;
        }
        GameData data = stateHistory.peek();
        if (data == null) {
            return;
        }

        // Rewrites the mistake count on the newest snapshot. A TIME_AND_MISTAKE_LIMIT_9_9 game at
        // its limit is set one below it, e.g. limit 3 with 3 mistakes becomes 2. Every other case,
        // including that mode below its limit, gets DEFAULT_MISTAKE_LIMIT - 1.
        if (data.getDescribe() == GameRulesDescribe.TIME_AND_MISTAKE_LIMIT_9_9
                && data.getLimitMistake() == data.getMistake()) {
            int mistakeLimit = data.getLimitMistake();
            data.setMistake(mistakeLimit - 1);
        } else {
            data.setMistake(MistakeRule.DEFAULT_MISTAKE_LIMIT - 1);
        }
    }

    @Override
    public void onGameExit() {
        // Clears history, deletes a flagged baseline's record, then queues a read of the current
        // game's record; the single thread runs the deletion first.
        stateHistory = new Stack<>();
        stepHistory = new Stack<>();
        unsaved = true;
        if (initialData != null && initialData.isDc()) {
            saveAsync(initialData);
        }
        restoreSavedRecord();
        initialData = control.getGameData();
        initialData = initialData.clone();
    }

    void saveCurrent() {
        // control is null until attachControl runs.
        if (control == null) {
            return;
        }
        saveRecord(control.getGameData(), stepHistory);
    }

    // Deletes the stored record of the given game in the background.
    public void saveAsync(GameData data) {
        if (data == null) {
            return;
        }
        // Shares the writer's single thread, so it runs after any write queued before it.
        runInBackground(() -> {
            deleteRecord(data);
        });
    }

    private void readRecord(GameData sourceData) {
        try {
            long timeStamp = System.currentTimeMillis();
            File recordFile = recordFile(appContext, sourceData);
            if (!recordFile.exists()) {
                return;
            }
            // Reads in 1 KB chunks and decodes each chunk with the platform's default charset.
            FileInputStream fos = new FileInputStream(recordFile);
            BufferedInputStream bis = new BufferedInputStream(fos);
            int len = 0;
            byte[] buffer = new byte[1024];
            StringBuilder sb = new StringBuilder();
            while ((len = bis.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, len));
            }
            bis.close();
            log("decode from json: read time " + (System.currentTimeMillis() - timeStamp));
            Gson gson = new Gson();

            // RecordTypeToken supplies the generic Stack<Step> type that Gson needs; a missing,
            // empty or null list ends the load.
            Stack<Step> recSteps = gson.fromJson(sb.toString(), new RecordTypeToken(this).getType());
            if (recSteps == null || recSteps.isEmpty()) {
                return;
            }

            // Replays on a reset clone so the live game data is not changed off the main thread.
            sourceData = sourceData.clone();
            sourceData.reset();
            Stack<GameData> recSteps_t = replaySteps(sourceData, recSteps);
            // New effectively-final locals, because sourceData is reassigned and cannot be
            // captured by the lambda.
            GameData recData_t = sourceData;
            Stack<Step> stepsCopy_t = recSteps;
            MainThreadUtils.post(() -> {
                applyLoaded(recSteps_t, recData_t, stepsCopy_t);
            });
            log("decode from json: time " + (System.currentTimeMillis() - timeStamp) + "  step:" + stateHistory.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One recorded move; Gson writes and reads these public fields by name, so renaming one stops
     * older record files from loading it. type is 1, 2 or 3 as handled in applyStep, value is a
     * 1-based digit, and assisted is 0 or 1.
     */
    public static class Step {
        public int type;
        public int row;
        public int col;
        public int value;
        public int guideIq = 0;
        public int assisted;
    }
}
