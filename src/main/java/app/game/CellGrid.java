/*
 * Holds a puzzle's cells in a 2D grid sized from the game description. cellRows by cellCols is the
 * size of one block, and the block counts give how many blocks tile each axis. The constructor
 * lays the game data's flat cell list into the grid row by row, and later lookups read that grid.
 * getCellDataList returns the game data's own list rather than the grid. The block helpers map any
 * coordinate to the block that contains it.
 */
package app.game;

import com.minovex.data.bean.CellData;
import com.minovex.data.bean.GameData;
import com.minovex.data.bean.Grid;

import java.util.List;

import app.callback3.ThreeParamCallback;

public class CellGrid {
    private final GameData gameData;
    private final int cellRows;
    private final int cellCols;
    private final int totalCols;
    private final int totalRows;
    private final Grid<CellData> cells;

    public CellGrid(GameData gameData) {
        this.gameData = gameData;
        cellRows = gameData.getDescribe().getCellRow();
        cellCols = gameData.getDescribe().getCellCol();
        int blockRowCount = gameData.getDescribe().getBlockRow();
        int blockColCount = gameData.getDescribe().getBlockCol();
        totalCols = cellCols * blockColCount;
        totalRows = cellRows * blockRowCount;
        cells = new Grid<>(totalRows, totalCols);
        List<CellData> list = gameData.getCellDataList();
        // Fills in row-major order: with 9 total columns, list index 20 lands at row 2, column 2.
        // Only the first list.size() slots are written.
        for (int i = 0; i < list.size(); i++) {
            CellData data = list.get(i);
            cells.set(data, i / totalCols, i % totalCols);
        }
    }


    public void forEachCell(ThreeParamCallback<Integer, Integer, CellData> callback) {
        int col = cells.getColumns();
        int row = cells.getRows();
        for (int x = 0; x < col; x++) {
            for (int y = 0; y < row; y++) {
                callback.accept(x, y, cells.get(x, y));
            }
        }
    }

    public List<CellData> getCellDataList() {
        return gameData.getCellDataList();
    }

    public CellData getCell(int row, int col) {
        return cells.get(row, col);
    }

    public CellData[] getColumn(int columnIndex) {
        CellData[] column = new CellData[cells.getColumns()];
        for (int i = 0; i < cells.getColumns(); i++) {
            column[i] = cells.get(i, columnIndex);
        }
        return column;
    }

    public CellData[] getBlockCells(int row, int col) {
        // Rounding down to a multiple of the block size finds the block's first row and column.
        // With 3 by 3 blocks, cell (7, 4) gives start (6, 3) and exclusive end (9, 6), so 9 cells
        // are returned in row-major order.
        int startRow = (row / cellRows) * cellRows;
        int startCol = (col / cellCols) * cellCols;
        int endRow = startRow + cellRows; // exclusive
        int endCol = startCol + cellCols; // exclusive
        CellData[] result = new CellData[(endRow - startRow) * (endCol - startCol)];
        int idx = 0;
        for (int r = startRow; r < endRow; r++) {
            for (int c = startCol; c < endCol; c++) {
                result[idx++] = cells.get(r, c);
            }
        }
        return result;
    }

    // 复用版：将方格 [row,col] 所在区块的上下左右边界写入提供的数组，避免分配
    public void getBlockBounds(int row, int col, int[] startRowCol, int[] endRowCol) {
        // Computes the same bounds as getBlockCells. Both arrays need at least two slots, with
        // index 0 for the row and 1 for the column.
        int startRow = (row / cellRows) * cellRows;
        int startCol = (col / cellCols) * cellCols;
        startRowCol[0] = startRow;
        startRowCol[1] = startCol;
        endRowCol[0] = startRow + cellRows; // exclusive
        endRowCol[1] = startCol + cellCols; // exclusive
    }

    public GameData getGameData() {
        return gameData;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public int getTotalCols() {
        return totalCols;
    }

    public CellData[] getRow(int rowIndex) {
        CellData[] row = new CellData[cells.getRows()];
        for (int i = 0; i < cells.getRows(); i++) {
            row[i] = cells.get(rowIndex, i);
        }
        return row;
    }
}
