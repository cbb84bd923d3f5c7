package com.minovex.killer.bean;

/**
 * One corner of a cage outline: the cell and which of its corners (1 left-top, 2 right-top,
 * 4 right-bottom, 8 left-bottom).
 */
public class PathPoint {
    public int row;
    public int col;
    /**
     * One of 1, 2, 4 or 8; each names a single corner.
     */
    public int location;

    public PathPoint(int row, int col, int location) {
        this.row = row;
        this.col = col;
        this.location = location;
    }
}
