/*
 * Keeps win streak counters in a key-value store: current and best streaks per difficulty mode, a
 * current streak per game type, an overall current and best pair, and daily and weekly current
 * counters that this class only resets. recordWin updates the mode, type and overall counters
 * together, but only for NORMAL, DC and ACTIVE games. The reset methods zero current counters and
 * never touch the best values. setPreferences must run before any other method, because every read
 * and write goes through the injected store.
 */
package app.statistics2;

import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;

import app.achievement2.KeyValueStore;

public class GameProgress {
    /**
     * Null until setPreferences is called, so any earlier call fails with a NullPointerException.
     */
    private KeyValueStore preferences;

    private int getAllBestWin() {
        return preferences.getInt("All_Best_Win", 0);
    }

    private int getAllCurrentWin() {
        return preferences.getInt("All_Current_Win", 0);
    }

    /**
     * Modes outside the seven listed fall to default and read as 0, so they always look like a
     * fresh streak.
     */
    private int getCurrentWin(GameMode level) {
        switch (level) {
            case SIX:
                return preferences.getInt("Six_Current_Win", 0);
            case EASY:
                return preferences.getInt("Easy_Current_Win", 0);
            case MEDIUM:
                return preferences.getInt("Medium_Current_Win", 0);
            case HARD:
                return preferences.getInt("Hard_Current_Win", 0);
            case EXPERT:
                return preferences.getInt("Expert_Current_Win", 0);
            case SIXTEEN:
                return preferences.getInt("Sixteen_Current_Win", 0);
            case EXTREME:
                return preferences.getInt("Extreme_Current_Win", 0);
            default:
                return 0;
        }
    }

    private void setAllBestWin(int num) {
        preferences.putInt("All_Best_Win", num);
    }

    private void setAllCurrentWin(int num) {
        preferences.putInt("All_Current_Win", num);
    }

    private void setBestWin(GameMode level, int num) {
        switch (level) {
            case SIX:
                preferences.putInt("Six_Best_Win", num);
                break;
            case EASY:
                preferences.putInt("Easy_Best_Win", num);
                break;
            case MEDIUM:
                preferences.putInt("Medium_Best_Win", num);
                break;
            case HARD:
                preferences.putInt("Hard_Best_Win", num);
                break;
            case EXPERT:
                preferences.putInt("Expert_Best_Win", num);
                break;
            case SIXTEEN:
                preferences.putInt("Sixteen_Best_Win", num);
                break;
            case EXTREME:
                preferences.putInt("Extreme_Best_Win", num);
                break;
            default:
                break;
        }
    }

    private void setCurrentWin(GameMode level, GameType type, int num) {
        switch (level) {
            case SIX:
                preferences.putInt("Six_Current_Win", num);
                break;
            case EASY:
                preferences.putInt("Easy_Current_Win", num);
                break;
            case MEDIUM:
                preferences.putInt("Medium_Current_Win", num);
                break;
            case HARD:
                preferences.putInt("Hard_Current_Win", num);
                break;
            case EXPERT:
                preferences.putInt("Expert_Current_Win", num);
                break;
            case SIXTEEN:
                preferences.putInt("Sixteen_Current_Win", num);
                break;
            case EXTREME:
                preferences.putInt("Extreme_Current_Win", num);
                break;
            default:
                break;
        }
    }

    /**
     * Types other than these three, such as BATTLE, write nothing. These key names must match the
     * ones getTypeCurrentWin reads, including the _v2 suffix on the DC key.
     */
    private void setTypeCurrentWin(GameType type, int num) {
        if (type == GameType.DC) {
            preferences.putInt("Dc_Current_Win_v2", num);
        } else if (type == GameType.NORMAL) {
            preferences.putInt("Normal_Current_Win", num);
        } else if (type == GameType.ACTIVE) {
            preferences.putInt("Active_Current_Win", num);
        }
    }

    public int getBestWin(GameMode level) {
        switch (level) {
            case SIX:
                return preferences.getInt("Six_Best_Win", 0);
            case EASY:
                return preferences.getInt("Easy_Best_Win", 0);
            case MEDIUM:
                return preferences.getInt("Medium_Best_Win", 0);
            case HARD:
                return preferences.getInt("Hard_Best_Win", 0);
            case EXPERT:
                return preferences.getInt("Expert_Best_Win", 0);
            case SIXTEEN:
                return preferences.getInt("Sixteen_Best_Win", 0);
            case EXTREME:
                return preferences.getInt("Extreme_Best_Win",0);
            default:
                return 0;
        }
    }

    public int getTypeCurrentWin(GameType type) {
        if (type == GameType.NORMAL) {
            return preferences.getInt("Normal_Current_Win", 0);
        } else if (type == GameType.DC) {
            return preferences.getInt("Dc_Current_Win_v2", 0);
        } else if (type == GameType.ACTIVE) {
            return preferences.getInt("Active_Current_Win", 0);
        }
        // -1 marks a type with no stored counter, such as BATTLE, and keeps it apart from a real
        // streak of 0.
        return -1;
    }

    public int getTypeCurrentWinValue(GameType type) {
        return getTypeCurrentWin(type);
    }

    public void setPreferences(KeyValueStore preferences) {
        this.preferences = preferences;
    }

    /**
     * 重置该游戏类型的当前连胜
     */
    public void resetTypeCurrentWin(GameType gameType) {
        // BATTLE games keep no type streak, so resetting one does nothing.
        if (gameType == GameType.BATTLE) {
            return;
        }
        setTypeCurrentWin(gameType, 0);
    }

    /**
     * Zeroes the same three current counters that recordWin increments: mode, type and overall.
     * Best values are kept.
     */
    public void resetCurrentWin(GameMode mode, GameType gameType) {
        if (gameType == GameType.BATTLE) {
            return;
        }
        setCurrentWin(mode, gameType, 0);
        setTypeCurrentWin(gameType, 0);
        setAllCurrentWin(0);
    }

    /**
     * reset daily challenge win
     */
    public void resetDayCurrentWin() {
        preferences.putInt("Day_Current_Win", 0);
    }

    /**
     * reset week challenge win
     */
    public void resetWeekCurrentWin() {
        preferences.putInt("Week_Current_Win", 0);
    }


    /**
     * 普通、每日挑战或活动游戏胜利之后，调用这个函数，记录胜场
     */
    public void recordWin(GameMode level, GameType gameType) {
        // Games of any other type return here without touching a single key.
        if (gameType != GameType.NORMAL
                && gameType != GameType.DC
                && gameType != GameType.ACTIVE) {
            return;
        }

        int bestWin = getBestWin(level);
        int currentWin = getCurrentWin(level);
        // The best value grows only while the current streak has reached it. With best 5 and
        // current 5, best becomes 6 and current becomes 6; with best 5 and current 3, best stays 5
        // and current becomes 4. Comparing before the increment keeps best at least equal to
        // current.
        if (currentWin >= bestWin) {
            ++bestWin;
            setBestWin(level, bestWin);
        }
        ++currentWin;
        setCurrentWin(level, gameType, currentWin);
        // The guard above rules out types for which getTypeCurrentWin returns -1, so this always
        // adds one to a real stored counter.
        setTypeCurrentWin(gameType, getTypeCurrentWin(gameType) + 1);
        // add all win
        final int allBestWin = getAllBestWin();
        int allCurrentWin = getAllCurrentWin();
        // Applies the same rule as the per-mode pair to the overall counters. For example, overall
        // best 2 and current 2 become 3 and 3.
        if (allCurrentWin >= allBestWin) {
            setAllBestWin(allBestWin + 1);
        }
        ++allCurrentWin;
        setAllCurrentWin(allCurrentWin);
    }
}
