/*
 * Parses the difficulty config into layer ranges keyed by mode name or "dc", plus two window
 * sizes. getLayerState takes the current layer (the daily challenge layer for DC games, the normal
 * one otherwise) and counts continuous wins there through the repository, with the flag true for
 * the upgrade check and false for the downgrade check. loadConfig must run first: until then no
 * range exists and both windows are 0, which turns both checks off.
 */
package difficulty;

import com.minovex.App;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.questionbank.LayerState;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import achievement.SudokuRepository;
import app.achievement2.KeyValueStore;
import app.room.entity.PuzzleGame;

/**
 * Layer ranges from the difficulty config, and the layer move they allow: up after
 * upgrade_window qualified wins in a row at the current layer or above, down after
 * downgrade_window unqualified games in a row at or below it.
 */
public class GameWinChecker implements LayerRangeProvider {
    private final DynamicDifficulty difficulty;
    private final SudokuRepository repository;
    private final Map<String, LayerRange> ranges = new HashMap<>();
    private int upgradeWindow;
    private int downgradeWindow;

    public GameWinChecker(App app, DynamicDifficulty difficulty, SudokuRepository repository, KeyValueStore store) {
        this.difficulty = difficulty;
        this.repository = repository;
    }

    /**
     * A qualified game is a perfect win: solved with no mistake and no hint.
     */
    public static boolean isQualified(PuzzleGame game) {
        // Only state 15 passes, and a null mistake or hint count counts as zero. So state 15 with
        // null mistakes and 0 hints qualifies, while one hint fails it.
        return game.getState() != null && game.getState() == 15
                && (game.getMistakeCount() == null || game.getMistakeCount() == 0)
                && (game.getHintCount() == null || game.getHintCount() == 0);
    }

    @Override
    public void loadConfig(JSONObject config) {
        // Clearing comes first, so keys dropped from a new config stop resolving even when config
        // is null. On null the windows keep their previous values.
        ranges.clear();
        if (config == null) {
            return;
        }
        for (Iterator<String> it = config.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONArray pair = config.optJSONArray(key);
            // Only two-element arrays become ranges, so the numeric window entries, for which
            // optJSONArray gives null, are skipped. A non-numeric element reads as 0 through
            // optInt.
            if (pair != null && pair.length() == 2) {
                final int min = pair.optInt(0);
                final int max = pair.optInt(1);
                ranges.put(key, new LayerRange() {
                    @Override
                    public int getMinLayer() {
                        return min;
                    }

                    @Override
                    public int getMaxLayer() {
                        return max;
                    }
                });
            }
        }
        // A missing window defaults to 5 and 1. A value of 0 or less turns that direction off in
        // getLayerState.
        upgradeWindow = config.optInt("upgrade_window", 5);
        downgradeWindow = config.optInt("downgrade_window", 1);
    }

    @Override
    public LayerRange getModeRange(GameMode mode) {
        return ranges.get(mode.getName());
    }

    @Override
    public LayerRange getDcRange() {
        return ranges.get("dc");
    }

    @Override
    public int getMinLayer(GameMode mode) {
        LayerRange range = getModeRange(mode);
        return range == null ? 0 : range.getMinLayer();
    }

    @Override
    public int getMaxLayer(GameMode mode) {
        LayerRange range = getModeRange(mode);
        return range == null ? 0 : range.getMaxLayer();
    }

    @Override
    public LayerState getLayerState(GameMode mode, GameType type) {
        int layer = type == GameType.DC ? difficulty.getDcLayer(mode, true) : difficulty.getNormalLayer(mode);
        // Upgrade is checked first, so it wins when both thresholds are met.
        if (upgradeWindow > 0 && repository.countContinuousWins(mode, layer, true) >= upgradeWindow) {
            return LayerState.ADD;
        }
        if (downgradeWindow > 0 && repository.countContinuousWins(mode, layer, false) >= downgradeWindow) {
            return LayerState.SUBTRACT;
        }
        return LayerState.NO_CHANGE;
    }
}
