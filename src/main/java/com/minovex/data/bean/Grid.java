/*
 * Stores a fixed-size table in one flat array in row-major order. get checks bounds and returns
 * null outside the table; set does not check. forEachCell visits positions row by row, and
 * getColumnValues collects one column through get.
 */
package com.minovex.data.bean;

import java.util.ArrayList;
import java.util.List;

import app.callback3.TwoParamCallback;

/**
 * A rows by columns table of values; a position outside the table reads as null.
 */
public class Grid<T> {
    private final int rows;
    private final int columns;
    private final Object[] values;

    public Grid(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        values = new Object[rows * columns];
    }

    @SuppressWarnings("unchecked")
    public T get(int row, int column) {
        if (row < 0 || row >= rows || column < 0 || column >= columns) {
            return null;
        }
        // Row-major index: in a 9 by 9 grid, row 2 column 3 is 2*9+3 = 21.
        return (T) values[row * columns + column];
    }

    public void set(T value, int row, int column) {
        // No bounds check here. A column past the end writes into the next row: in a 9 by 9 grid,
        // row 0 column 10 lands on index 10, which is row 1 column 1. A flat index outside the
        // array throws ArrayIndexOutOfBoundsException.
        values[row * columns + column] = value;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public void forEachCell(TwoParamCallback<Integer, Integer> callback) {
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                callback.accept(row, column);
            }
        }
    }

    public List<T> getColumnValues(int column) {
        List<T> list = new ArrayList<>(rows);
        for (int row = 0; row < rows; row++) {
            list.add(get(row, column));
        }
        return list;
    }
}
