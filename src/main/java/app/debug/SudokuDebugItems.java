/*
 * Builds cached debug-menu entries that drive a running Sudoku game through the SudokuControl
 * passed in: adding time, calling control actions, setting an end score from typed input, and
 * locating the first open cell on screen. Every entry works through control or the modules and
 * views it returns. The only state kept here is the board-select entry's title suffix.
 * getMenuItems builds the list on its first call and returns that same list on every later call.
 */
package app.debug;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.dialog4.InputDialog;
import app.game.CellGrid;

import com.minovex.data.bean.CellData;
import com.minovex.debug.tools.DebugItem;
import com.minovex.sudoku.SudokuControl;
import com.minovex.sudoku.plugin.SudokuTime;
import com.minovex.ui.view.CellDrawable;
import com.minovex.ui.view.SudokuBoardView;
import com.minovex.ui.view.SudokuView2;

import java.util.ArrayList;
import java.util.List;

import presenter.BasePresenter;

public class SudokuDebugItems implements BasePresenter {
    public final Activity activity;
    private final SudokuControl control;
    private List<DebugItem> items;

    public SudokuDebugItems(Activity activity, SudokuControl control) {
        this.control = control;
        this.activity = activity;
    }

    @Override
    public List<DebugItem> getMenuItems() {
        if (items != null) {
            return items;
        }
        items = new ArrayList<>();
        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "添加1分钟";
                }

                @Override
                public void onClick(View v) {
                    // getModule may return null when this game has no timer module, and the add is
                    // then skipped; otherwise each click adds 60 seconds.
                    SudokuTime stModule = control.getModule(SudokuTime.class);
                    if (stModule != null) {
                        stModule.addSeconds(60);
                    }
                }
            };
            items.add(item);
        }
        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "添加10分钟";
                }

                @Override
                public void onClick(View v) {
                    // Same null guard as above, adding 600 seconds per click.
                    SudokuTime stModule = control.getModule(SudokuTime.class);
                    if (stModule != null) {
                        stModule.addSeconds(600);
                    }
                }
            };
            items.add(item);
        }
        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "填数";
                }

                @Override
                public void onClick(View v) {
                    control.fillAnswer();
                }
            };
            items.add(item);
        }
        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "自动完成";
                }

                @Override
                public void onClick(View v) {
                    control.setupNumberPad();
                }
            };
            items.add(item);
        }
        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "设置结算时分数";
                }

                private void applyEndScore(String value) {
                    // There is no try/catch here: a non-numeric entry makes parseInt throw
                    // NumberFormatException out of the dialog callback, while a number such as 500
                    // goes straight to startWithScore.
                    control.startWithScore(Integer.parseInt(value));
                }

                @Override
                public void onClick(View v) {
                    InputDialog dlg = new InputDialog(activity, "设置游戏结束时分数", null, "写一个数字", value -> applyEndScore(value));
                    dlg.show();
                }
            };
            items.add(item);
        }
        {
            DebugItem item = new DebugItem() {
                @Override
                public String getTitle() {
                    return "机器人失败";
                }

                @Override
                public void onClick(View v) {
                    control.triggerRecheck();
                }
            };
            items.add(item);
        }
        {
            DebugItem item = new DebugItem() {
                // Starts empty, so the title is the plain label until a click on a SudokuView2
                // board stores the target cell's screen point and answer.
                private String suffix = "";

                @Override
                public String getTitle() {
                    return "棋盘选择" + suffix;
                }

                @Override
                public void onClick(View v) {
                    // Clicks from views that are not a TextView are ignored, and suffix keeps its
                    // value.
                    if (!(v instanceof TextView)) {
                        return;
                    }
                    CellGrid cellGrid = control.getCellBoard();
                    int cols = cellGrid.getTotalCols();
                    int rows = cellGrid.getTotalRows();
                    // -1 means not found yet; the row >= 0 test below ends the outer loop once the
                    // inner loop has found a cell.
                    int row = -1;
                    int col = -1;
                    int answer = -1;
                    // Find the first empty, editable cell
                    for (int i = 0; i < rows; i++) {
                        for (int j = 0; j < cols; j++) {
                            CellData tmp = cellGrid.getCell(i, j);
                            // A cell is open when no positive number is filled in and it is
                            // editable. The scan runs row by row, left to right, so if (0,0) is
                            // filled and (0,1) is open, row=0 and col=1.
                            if (tmp.getFilledNum() <= 0 && tmp.isCanEdit()) {
                                row = i;
                                col = j;
                                answer = tmp.getAnswerNum();
                                break;
                            }
                        }
                        if (row >= 0) {
                            break;
                        }
                    }

                    SudokuBoardView boardView = control.getBoardView();
                    // Only a SudokuView2 board is asked for per-cell drawables; for any other
                    // board type the suffix keeps its previous value.
                    if (boardView instanceof SudokuView2) {
                        int[] screenLocation = new int[2];
                        SudokuView2 sudokuView2 = (SudokuView2) boardView;
                        CellDrawable drawable = (CellDrawable) sudokuView2.getCellDrawGrid().get(row, col);
                        int[] boardViewScreenLoc = new int[2];
                        sudokuView2.getLocationOnScreen(boardViewScreenLoc);
                        int[] cellOnBoard = drawable.getScreenLocation();
                        // Centre of the cell on screen: the board's screen position, plus the
                        // location the drawable reports, plus half its scaled size; e.g. board at
                        // (100, 400), drawable at (50, 60), scaled 40 by 40, gives (170, 480).
                        screenLocation[0] = boardViewScreenLoc[0] + cellOnBoard[0] + drawable.getScaledWidth() / 2;
                        screenLocation[1] = boardViewScreenLoc[1] + cellOnBoard[1] + drawable.getScaledHeight() / 2;
                        // For that example with answer 5, the title becomes the label followed by
                        // "::170,480,5".
                        suffix = "::" + screenLocation[0] + "," + screenLocation[1] + "," + answer;
                    }
                }
            };
            items.add(item);
        }
        return items;
    }

}
