package com.minovex.sudoku;

import app.res.StringIds;

/**
 * Difficulty of a game. The value is one digit: question ids start with it and the database keeps
 * it in the mode column.
 */
public enum GameMode {
    EASY("easy", 0, StringIds.easy),
    MEDIUM("medium", 1, StringIds.medium),
    HARD("hard", 2, StringIds.hard),
    EXPERT("expert", 3, StringIds.expert),
    SIXTEEN("sixteen", 4, StringIds.sixteen),
    SIX("six", 5, StringIds.six),
    EXTREME("extreme", 6, StringIds.extreme),
    UNKNOWN("unknown", -1, StringIds.unknown);

    /**
     * The order modes are offered in, which is not value order: SIX comes first and SIXTEEN last.
     */
    private static final GameMode[] MODES = {SIX, EASY, MEDIUM, HARD, EXPERT, EXTREME, SIXTEEN};

    private final String name;
    private final int value;
    private final int nameLocal;

    GameMode(String name, int value, int nameLocal) {
        this.name = name;
        this.value = value;
        this.nameLocal = nameLocal;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * String resource id of the mode's shown name.
     */
    public int getNameLocal() {
        return nameLocal;
    }

    /**
     * The same string as getName.
     */
    public String getEventName() {
        return name;
    }

    /**
     * The playable modes, UNKNOWN left out.
     */
    public static GameMode[] getModes() {
        // Returns a copy, so callers cannot reorder the shared array.
        return MODES.clone();
    }

    /**
     * Any value with no matching mode gives UNKNOWN, and so does -1 itself.
     */
    public static GameMode fromInt(int value) {
        for (GameMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return UNKNOWN;
    }

    public static GameMode fromString(String name) {
        for (GameMode mode : values()) {
            // Case is ignored, so "Easy" gives EASY. Null or unknown names give UNKNOWN.
            if (mode.name.equalsIgnoreCase(name)) {
                return mode;
            }
        }
        return UNKNOWN;
    }
}
