/*
 * Mutable per-game state holder; selectedRow and selectedCol start at -1.
 */
package app.game;

import com.minovex.data.bean.GameData;

public class GameProgress {
    public GameData gameData;
    public boolean dirty;
    public int step;
    public boolean completed;
    public int selectedCol = -1;
    public int selectedRow = -1;
    public String label;
}
