/*
 * Serves Sudoku puzzles from a JSON question bank supplied by a DynamicDifficulty config. Each
 * bank key is a layer number, and each array entry is a string of fields split on ';'.
 * loadQuestion picks a layer and an index within it and turns that entry into a QuestionBean with
 * a generated id. findQuestion reverses that id by searching every layer for a matching first
 * field. The bank is fetched lazily into cachedBank, and id creation and parsing both read the
 * digit count of the stored all_normal_game_count.
 */
package app.achievement2;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.minovex.data.bean.QuestionBean;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;

import app.crash.CrashReporter;
import app.log.LogUtils;
import app.res.ServiceLocator;

import difficulty.DynamicDifficulty;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicQuestionBankProvider extends QuestionProvider {
    /**
     * Null until the first getQuestionBank call; it stays null and is requested again for as long
     * as the config returns null.
     */
    private JSONObject cachedBank;
    private final DynamicDifficulty config;

    public DynamicQuestionBankProvider(DynamicDifficulty config) {
        this.config = config;
    }

    private String createQuestionId(String question, SudokuType sudokuType, GameMode gameMode,
            GameType gameType) {
        KeyValueStore dataUtil = ServiceLocator.getService(KeyValueStore.class);
        // Digit count of the stored game count, e.g. 1234 gives 4; passed to the inherited
        // buildQuestionId together with the entry's first field.
        int questionLength = String.valueOf(
                dataUtil.getInt("all_normal_game_count", 0)
        ).length();
        return buildQuestionId(sudokuType, gameMode, gameType, question, questionLength);
    }

    @Nullable
    private Pair<String, String> parseQuestionId(String questionId) {
        if (TextUtils.isEmpty(questionId)) {
            return null;
        }
        //采用0-[seedIdLength]+seedId 拼接其长度就需要采用如下逻辑进行还原
        KeyValueStore dataUtil = ServiceLocator.getService(KeyValueStore.class);
        int offsetRecordLength = String.valueOf(
                dataUtil.getInt("all_normal_game_count", 0)
        ).length();
        // Accepts only ids exactly two characters longer than the current digit count: with a
        // count of 1234 an id must have 6 characters. An id made when the count had a different
        // number of digits returns null.
        if (questionId.length() != offsetRecordLength + 2) {
            return null;
        }
        // Takes the trailing digits, e.g. "0042" from the 6-character id "xx0042"; the first two
        // characters are never read.
        String offsetRecord = questionId.substring(questionId.length() - offsetRecordLength);
        int offset = 0;
        // Counts leading zeros: "0042" yields offset 2.
        while (offset < offsetRecord.length() && offsetRecord.charAt(offset) == '0') {
            offset++;
        }
        // 全为0时不跳过前缀
        if (offset == offsetRecord.length()) {
            offset = 0;
        }
        // With 4 digits and offset 2 on a 6-character id, the substring starts at index 4 and
        // gives "42"; for "0000" offset is 0 and the id keeps all four zeros.
        String id = questionId.substring(questionId.length() - offsetRecordLength + offset);
        JSONObject qb = getQuestionBank();
        if (qb == null) {
            return null;
        }
        // Scans every layer and returns the first entry whose first field equals the id, so an id
        // present in two layers resolves to whichever match is found first.
        Iterator<String> iterator = qb.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONArray array = qb.optJSONArray(key);
            if (array == null) {
                continue;
            }
            for (int i = 0; i < array.length(); i++) {
                String[] value0 = array.optString(i).split(";");
                if (TextUtils.equals(id, value0[0])) {
                    // Pair.first is field 2 and Pair.second is field 1; findQuestion reads them in
                    // that order as the killer group and the question.
                    return new Pair<>(value0[2], value0[1]);
                }
            }
        }
        return null;
    }

    private JSONArray getLayerArray(int layer) {
        JSONObject qb = getQuestionBank();
        if (qb == null) {
            return null;
        }
        // Layers are looked up by their decimal string key; a missing or non-array value gives
        // null.
        return qb.optJSONArray(String.valueOf(layer));
    }

    private JSONArray getLayerArrayFor(GameType type, GameMode gameMode) {
        return getLayerArray(config.getLayer(type, gameMode));
    }

    private JSONObject getQuestionBank() {
        if (this.cachedBank == null) {
            this.cachedBank = this.config.getDefaultQbConfig();
        }
        return this.cachedBank;
    }

    /**
     * Records a created, not thrown, exception naming the mode and layer, so an empty layer is
     * reported without interrupting the caller.
     */
    private void reportMissingLayer(GameMode gameMode, int layer) {
        Exception exception = new Exception(
                "QuestionBankProviderDynamic getQuestionOfLayer() is null mode:" +
                        gameMode.getName() +
                        " layer:" + layer);
        ServiceLocator.getService(CrashReporter.class).recordException(exception);
    }

    @Override
    @Nullable
    public synchronized QuestionBean loadQuestion(
            GameMode gameMode,
            GameType type,
            SudokuType sudokuType, int layer, int level) {
        JSONArray arr;
        int layerRaw;
        // A layer of 0 or below means the config chooses it for this type and mode.
        if (layer <= 0) {
            layerRaw = config.getLayer(type, gameMode);
        } else {
            layerRaw = layer;
        }
        LogUtils.logVerboseWithTag("QuestionBankProviderDynamic", "use layer: " + layerRaw);
        arr = getLayerArray(layerRaw);
        if (arr == null || arr.length() == 0) {
            reportMissingLayer(gameMode, layerRaw);
            return null;
        }
        // An out-of-range level falls back to the first entry rather than failing: level 12 in a
        // 10-entry layer loads index 0, and setLevel records 0.
        if (level < 0 || level >= arr.length()) {
            level = 0;
        }
        // Fields are positional: 0 is the id, 1 the question and 2 the killer group, the same
        // layout parseQuestionId reads.
        String[] data = arr.optString(level, null).split(";");
        String id = createQuestionId(data[0], sudokuType, gameMode, type);
        QuestionBean bean = new QuestionBean();
        bean.setId(id);
        bean.setGameMode(gameMode);
        bean.setSudokuType(sudokuType);
        bean.setKillerGroup(data[2]);
        bean.setQuestion(data[1]);
        bean.setLayer(layerRaw);
        bean.setLevel(level);
        return bean;
    }

    @Override
    @Nullable
    public synchronized QuestionBean findQuestion(
            GameMode gameMode, GameType type,
            SudokuType sudokuType, String questionId) {
        // Unlike loadQuestion, layer and level are not set here; if parsing fails the partly
        // filled bean is dropped and null is returned.
        QuestionBean questionBean = new QuestionBean();
        questionBean.setSudokuType(sudokuType);
        questionBean.setId(questionId);
        Pair<String, String> pair = parseQuestionId(questionId);
        if (pair == null) {
            return null;
        }
        questionBean.setQuestion(pair.second);
        questionBean.setGameMode(gameMode);
        questionBean.setKillerGroup(pair.first);
        return questionBean;
    }

    /**
     * Returns the entry count of the layer the config picks, or 0 when that layer is missing or
     * empty.
     */
    @Override
    public int getDifficultyId(GameMode gameMode, GameType type) {
        JSONArray arr = getLayerArrayFor(type, gameMode);
        if (arr == null || arr.length() == 0) {
            return 0;
        } else {
            return arr.length();
        }
    }

    /**
     * Same count as getDifficultyId, but for an explicit layer number.
     */
    public int getLayerCount(int layer) {
        JSONArray arr = getLayerArray(layer);
        if (arr == null || arr.length() == 0) {
            return 0;
        } else {
            return arr.length();
        }
    }
}
