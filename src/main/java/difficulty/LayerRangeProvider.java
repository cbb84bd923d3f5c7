package difficulty;

import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.questionbank.LayerState;

import org.json.JSONObject;

/**
 * The question-bank layers each mode and the daily challenge may use, and whether a mode's layer
 * should move.
 */
public interface LayerRangeProvider {

    interface LayerRange {
        int getMinLayer();

        int getMaxLayer();
    }

    /**
     * Reads {"easy":[1,3], ..., "dc":[1,9], "upgrade_window":5, "downgrade_window":1}.
     */
    void loadConfig(JSONObject config);

    /**
     * Null for a mode the config does not name.
     */
    LayerRange getModeRange(GameMode mode);

    /**
     * The range under the "dc" key, or null when the config has none.
     */
    LayerRange getDcRange();

    int getMinLayer(GameMode mode);

    int getMaxLayer(GameMode mode);

    /**
     * ADD, SUBTRACT or NO_CHANGE for the layer the given type currently plays in that mode.
     */
    LayerState getLayerState(GameMode mode, GameType type);
}
