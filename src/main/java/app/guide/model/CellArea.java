/*
 * Holds an immutable rectangle of board cells and tests whether a cell lies inside it.
 */
package app.guide.model;

/**
 * A rectangle of board cells, from (startRow, startCol) to (endRow, endCol), both ends included.
 */
public class CellArea {
    private final int startRow;
    private final int startCol;
    private final int endRow;
    private final int endCol;

    public CellArea(int startRow, int startCol, int endRow, int endCol) {
        this.startRow = startRow;
        this.startCol = startCol;
        this.endRow = endRow;
        this.endCol = endCol;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getStartCol() {
        return startCol;
    }

    public int getEndRow() {
        return endRow;
    }

    public int getEndCol() {
        return endCol;
    }

    /**
     * Inclusive on all four sides: the area (0,0)-(2,2) holds (2,2) but not (3,0); if a start
     * exceeds its end, no cell is ever contained.
     */
    public boolean contains(int row, int col) {
        return row >= startRow && row <= endRow && col >= startCol && col <= endCol;
    }
}
