/*
 * Plain data holder for one tile: a label plus row, column and value integers. Each has a getter
 * and setter, and no range checks.
 */
package model;

public class Tile {


    private String label;

    private int row;
    private int column;
    /**
     * The ints start at 0 and the label at null until set.
     */
    private int value;

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
