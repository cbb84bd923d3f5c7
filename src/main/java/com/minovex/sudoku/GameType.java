package com.minovex.sudoku;

/**
 * Kind of a game. The value is stored in the database's gameType column, where 0 to 2 are the
 * standard games and 3 the battle.
 */
public enum GameType {
    /**
     * The values are stored, so changing one misreads saved games.
     */
    NORMAL("normal", 0),
    DC("dc", 1),
    ACTIVE("active", 2),
    BATTLE("battle", 3),
    DAILY("daily", 4),
    TEACHING("teaching", 5);

    private final String name;
    private final int value;

    GameType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * The same string as getName.
     */
    public String getEventName() {
        return name;
    }

    /**
     * Any unknown value gives NORMAL.
     */
    public static GameType fromInt(int value) {
        for (GameType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NORMAL;
    }
}
