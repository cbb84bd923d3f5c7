/*
 * Handles pencil notes on the board. In note mode, canApplyCell intercepts number input that does
 * not come from HintPlugin and toggles a note on the target cell instead, counting the step,
 * recording it and playing a sound. With pencilEnabled, a note that repeats a number already in
 * its row, column or block is refused and that number is flashed. In highlight mode a correct
 * entry erases its note from its row, column and block. CandidateCounter sums the numbers still
 * open in every unsolved editable cell.
 */
package app.sudoku.rule;

import app.game.CellGrid;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.SoundUtil;
import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.sudoku.SudokuControl;
import com.minovex.sudoku.plugin.SudokuPlugin;

import java.util.concurrent.atomic.AtomicInteger;

public class PencilMarkRule extends SudokuPlugin {

    /**
     * Receives every note toggle as a step, and the assist flag from setHighlightMode.
     */
    private final RecordPlugin history;

    private boolean highlightMode;

    private boolean pencilEnabled;

    private boolean noteMode;



    public PencilMarkRule(RecordPlugin history) {
        this.history = history;
    }



    /**
     * Editable cells are compared by the player's entry and fixed cells by their answer, so a
     * wrong entry still counts as present.
     */
    private boolean containsNumber(CellData[] cellDatas, int value) {
        for (CellData cellData : cellDatas) {
            if(cellData.isCanEdit()) {
                if(cellData.getFilledNum() == value) {
                    return true;
                }
            }else {
                if(cellData.getAnswerNum() == value) {
                    return true;
                }
            }
        }
        return false;
    }

    private GameData getGameData() {
        return control.getGameData();
    }


    @Override
    public void onCellChanged(PluginTag tag, int row, int col, int value, boolean isAction) {

        CellGrid cellBoard = control.getCellBoard();
        CellData cellData = cellBoard.getCell(row, col);

        if (highlightMode) {
            // 正确答案时关联删除
            if (cellData.getAnswerNum() == value && cellData.getFilledNum() > 0) {
                CellData[] cellDatas = cellBoard.getRow(row);
                for (CellData data1 : cellDatas) {
                    data1.updateHint(value - 1, false);
                }
                cellDatas = cellBoard.getColumn(col);
                for (CellData data1: cellDatas) {
                    data1.updateHint(value - 1, false);
                }
                cellDatas = cellBoard.getBlockCells(row,col);
                for (CellData data1: cellDatas) {
                    data1.updateHint(value - 1, false);
                }
            }

        }
    }

    @Override
    public boolean canChangeCell(PluginTag tag, int row, int col, int oldValue) {
        CellGrid cellBoard = control.getCellBoard();
        CellData cellData = cellBoard.getCell(row, col);
        // Clears every note index of the cell before a change; it returns false in all cases.
        for (int i = 0; i < cellData.getPencilNum(); i++) {
            cellData.updateHint(i, false);
        }
        return false;
    }

    @Override
    public boolean canApplyCell(PluginTag tag, int row, int col, int value, boolean isNoteMode) {

        // 系统标注
        boolean isMarkHint = tag.equals(PluginTag.forClass(HintPlugin.class));

        // 笔记
        if (noteMode && !isMarkHint) {
            boolean hasData;

            CellGrid cellBoard = control.getCellBoard();
            CellData cellData = cellBoard.getCell(row, col);
            // 修改的时候，原来是隐藏的，所以要改成显示
            int pos = value - 1;
            // The duplicate check runs only when a hidden note is being shown; hiding a shown note
            // always goes ahead.
            if (!cellData.isPencilShow(pos) && pencilEnabled) {
                // 检查同行，同列，同区域的其他块，是不是存在同样的数字

                CellData[] cellDatas = cellBoard.getRow(row);
                hasData = containsNumber(cellDatas, value);

                // Each later scan runs only if the earlier ones found nothing, so the first match
                // ends the search.
                if (!hasData) {
                    cellDatas = cellBoard.getColumn(col);
                    hasData = containsNumber(cellDatas, value);
                }

                if (!hasData) {
                    cellDatas = cellBoard.getBlockCells(row, col);
                    hasData = containsNumber(cellDatas, value);
                }

                // Highlights the clashing number for 500 and returns true without toggling,
                // counting or recording anything.
                if (hasData) {
                    control.getBoardView().highlightNumber(value, true, 500);
                    return true;
                }
            }

            // A note and a filled value do not coexist here: toggling a note empties the cell.
            if (cellData.getFilledNum() != 0) {
                cellData.setFilledNum(0);
            }

            cellData.updateHint(pos, !cellData.isPencilShow(pos));
            control.refreshSelection();

            GameData gameData = getGameData();
            // Every toggle counts as a pencil step plus either a number-first step or a normal
            // step, by the control's input mode.
            gameData.incrPencilStep();
            if (control.isNumberFirstEnabled()) {
                gameData.incrNumberFirstStep();
            } else {
                gameData.incrNormalStep();
            }

            // 笔记次数分析
            SudokuAnalyze.getInstance().sendPencilEvent(control.getContext());

            RecordPlugin.Step step = new RecordPlugin.Step();
            step.type = 2;
            step.value = value;
            step.row = row;
            step.col = col;
            // assisted is 1 when highlight mode was on at the time of the toggle.
            step.assisted = highlightMode ? 1 : 0;
            history.recordStep(step);
            SoundUtil.play(SoundUtil.SoundType.SOUND_EDIT_NOTE);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isBattleMode() {
        return false;
    }

    @Override
    public void attachControl(SudokuControl helper) {
        this.control = helper;
    }

    @Override
    public void onCellCleared(PluginTag tag, int row, int col, int oldValue) {

    }

    public int countAvailableCandidates() {
        CellGrid cellBoard = control.getCellBoard();
        // A fresh counter is built for each call, so no state carries between calls.
        return CandidateCounter.countCandidatesOf(new CandidateCounter(cellBoard));
    }

    public void setHighlightMode(boolean highlightMode) {
        this.highlightMode = highlightMode;
        if (this.history != null) {
            // Tells the history whether later steps are made with assistance.
            this.history.setAssist(highlightMode);
        }
    }

    public void setPencilEnabled(boolean enabled) {
        this.pencilEnabled = enabled;
    }

    public void setNoteMode(boolean noteMode) {
        this.noteMode = noteMode;
    }

    /**
     * For each editable cell not holding its answer, starts with 1 to N as candidates, strikes
     * every number that is fixed or correctly entered in the cell's block, row and column, and
     * counts what is left. An instance is used for one count: countCandidates drops the flag array
     * afterwards.
     */
    public static class CandidateCounter {

        private final CellGrid board;

        /**
         * Reused bound buffers filled by getBlockBounds; the loops treat min as inclusive and max
         * as exclusive.
         */
        private int[] minCoord;

        private int[] maxCoord;

        /**
         * Slot i holds i + 1 while number i + 1 is still possible and 0 once it is struck. It is
         * sized by rows here but resized to the column count when used.
         */
        private int[] candidateFlags;

        public CandidateCounter(CellGrid board) {
            this.board = board;
            minCoord = new int[2];
            maxCoord = new int[2];
            candidateFlags = new int[board.getTotalRows()];
        }

        static int countCandidatesOf(CandidateCounter counter) {
            return counter.countCandidates();
        }

        private int countCandidates() {
            AtomicInteger hintCount = new AtomicInteger();
            board.forEachCell((row, col, data) -> {
                accumulateCandidates(hintCount, row, col, data);
            });
            // A later use finds null and reallocates the array in markUsedCandidates.
            candidateFlags = null;
            return hintCount.get();
        }

        /**
         * Wrong or empty entries give 0, so they never strike a candidate; only correct entries
         * and fixed answers do.
         */
        private int candidateValue(CellData data) {
            if (data.isCanEdit()) {
                if (data.getFilledNum() == data.getAnswerNum()) {
                    return data.getAnswerNum();
                } else {
                    return 0;
                }
            } else {
                return data.getAnswerNum();
            }
        }

        private int countCandidatesAt(int row, int col, CellData data) {
            markUsedCandidates(row, col, data);

            int hintNum = 0;
            for (int value : candidateFlags) {
                if (value > 0) {
                    ++hintNum;
                }
            }
            return hintNum;
        }

        private void accumulateCandidates(AtomicInteger total, Integer row, Integer col, CellData item) {
            if (item.isCanEdit()) {
                int answer = item.getAnswerNum();
                int filled = item.getFilledNum();
                // Example: on a 9x9 board, an empty cell whose row, column and block show only 1,
                // 2, 5 and 7 adds 5 to the total.
                if (filled == 0 || filled != answer) {
                    int hintNum = countCandidatesAt(row, col, item);
                    total.addAndGet(hintNum);
                }
            }
        }

        private void markUsedCandidates(int x, int y, CellData item) {
            if (item.isCanEdit()) {
                int col, row;

                if (minCoord == null) {
                    minCoord = new int[2];
                }
                if (maxCoord == null) {
                    maxCoord = new int[2];
                }

                board.getBlockBounds(x, y, minCoord, maxCoord);
                int size = board.getTotalCols();
                if (candidateFlags == null || size != candidateFlags.length) {
                    candidateFlags = new int[size];
                }
                for (int i = 0; i < size; ++i) {
                    candidateFlags[i] = i + 1;
                }

                // The first coordinate in the outer loop goes first to getCell, matching index 0
                // of the bounds.
                for (col = minCoord[0]; col < maxCoord[0]; ++col) {
                    for (row = minCoord[1]; row < maxCoord[1]; ++row) {
                        CellData data = board.getCell(col, row);
                        int value = candidateValue(data);
                        if (value > 0) {
                            candidateFlags[value - 1] = 0;
                        }
                    }
                }

                CellData[] arr = board.getRow(x);
                for (CellData data : arr) {
                    int value = candidateValue(data);
                    if (value > 0) {
                        candidateFlags[value - 1] = 0;
                    }
                }
                // A number seen in several of block, row and column is simply zeroed again, so
                // overlaps never count twice.
                arr = board.getColumn(y);
                for (CellData data : arr) {
                    int value = candidateValue(data);
                    if (value > 0) {
                        candidateFlags[value - 1] = 0;
                    }
                }
            }
        }
    }
}
