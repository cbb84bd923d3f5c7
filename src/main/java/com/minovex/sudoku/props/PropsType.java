/*
 * Two kinds of prop, each carrying a string name and an int code. fromInt and fromString map a
 * code back to its constant. Unknown input throws in debug builds and falls back to HINT
 * otherwise, so fromInt(5) returns HINT in a release build.
 */
package com.minovex.sudoku.props;

import app.res.BuildInfo;

public enum PropsType {
    HINT("hint",0), TICKET("tickets",1);

    private final String name;
    private final int value;

    PropsType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public static PropsType fromInt(int hint) {
        if (hint == 0) {
            return HINT;
        }
        if (hint == 1) {
            return TICKET;
        }
        if (BuildInfo.isDebug()) {
            throw new IllegalArgumentException("Out of range: PropsType fromInt");
        }
        return HINT;
    }

    /**
     * Matching is case-sensitive, so "Hint" is unknown; a null name is also unknown, because
     * equals is called on the literal.
     */
    public static PropsType fromString(String itemName) {
        if ("hint".equals(itemName)) {
            return HINT;
        }
        if ("tickets".equals(itemName)) {
            return TICKET;
        }
        if (BuildInfo.isDebug()) {
            throw new IllegalArgumentException("Out of range: PropsType fromString");
        }
        return HINT;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
