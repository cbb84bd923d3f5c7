/*
 * Lists the sudoku variants with a name and integer code; unknown codes map back to NORMAL, and
 * NORMAL reports its event name as classic.
 */
package com.minovex.sudoku;

public enum SudokuType {
    NORMAL("normal", 0),
    ICE("ice", 1),
    KILLER("killer", 2);

    private final String name;
    private final int value;

    SudokuType(String s, int i) {
        name = s;
        value = i;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code other than 1 or 2, including 0, yields NORMAL.
     */
    public static SudokuType fromInt(int value) {
        if (ICE.value == value) {
            return ICE;
        } else if (KILLER.value == value) {
            return KILLER;
        }
        return NORMAL;
    }

    public String getEventName() {
        if (this == NORMAL) {
            return "classic";
        } else {
            return getName();
        }
    }
}
