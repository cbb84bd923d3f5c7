/*
 * Keeps a difficulty layer per mode for normal games and one shared layer for DC games in a
 * key-value store, and turns a layer into a question-bank index. init must run first: it stores
 * the context, store and A/B service, builds a GameWinChecker as range and state provider, and
 * loads one of two built-in JSON configs into it. onLevelStart asks that provider whether to
 * raise, lower or keep a layer. getLayer seeds a missing layer, clamps it, and randomly lowers DC
 * layers before use.
 */
package difficulty;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.decryption.DecryptionUtils;
import com.minovex.App;
import com.minovex.AppConfig;
import com.minovex.abtest.AbTestService;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.GameStatUtils;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.data.QuestionBankConfig;
import com.minovex.data.bean.GameModeLevel;
import com.minovex.guide.GuideType;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.questionbank.LayerState;

import app.achievement2.KeyValueStore;

import app.log.LogUtils;

import app.res.BuildInfo;

import achievement.SudokuRepository;

import crypto.AesCipherStreams;

import injection.AppComponent;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicDifficulty {

    private final Random random = new Random();
    /**
     * Null until init; pickModeByLayer, getMinLayer, getMaxLayer and updateLayerState fall back to
     * defaults while it is null.
     */
    private LayerRangeProvider layerConfig;
    /**
     * Package-private so DifficultyBinder can set it; init hands whatever value it holds at that
     * moment to GameWinChecker.
     */
    SudokuRepository levelSource;
    private String configName;
    private Context context;
    /**
     * Set before the config is parsed, so later init calls return at once even if parsing failed.
     */
    private boolean initialized;

    /**
     * Every weight table sums to 100. For the easy band the picked index plus one is the new
     * layer; in the other DC bands the index is the number of layers to subtract.
     */
    private static final int[] weightsEasyBand = {20, 40, 40};

    private static final int[] weightsMediumBand = {20, 50, 30};

    private static final int[] weightsHardBand = {30, 30, 40};

    private static final int[] weightsKillerBand = {20, 20, 20, 20, 20};

    /**
     * Used for DC layers 10 to 12 under the killer-recovery flag; offsets 2 and 3 are the most
     * likely.
     */
    private static final int[] weightsRecoveryBand = {10, 10, 30, 30, 10, 10};
    /**
     * Persistent store for layers under layerKey keys and for the normal game total written in
     * init.
     */
    private KeyValueStore counterStore;


    private AbTestService abTestService;

    /**
     * The two built-in configs differ only in the dc upper bound: 12 with the killer-recovery
     * flag, 9 without. It reads abTestService, so it is only callable after init has stored it.
     */
    private String getDefaultConfigJson(){
        if (abTestService.isDcKillerRecovery()) {
            // Dc: 1-12
            return "{" +
                    "\"name\":\"config_0\"," +
                    "\"config\":{" +
                    "\"easy\":[" +
                    "1," +
                    "3" +
                    "]," +
                    "\"medium\":[" +
                    "4," +
                    "6" +
                    "]," +
                    "\"hard\":[" +
                    "7," +
                    "9" +
                    "]," +
                    "\"expert\":[" +
                    "10," +
                    "12" +
                    "]," +
                    "\"dc\":[" +
                    "1," +
                    "12" +
                    "]," +
                    "\"downgrade_window\":1," +
                    "\"upgrade_window\":5" +
                    "}" +
                    "}";
        }
        // Dc: 1-9
        return "{" +
                "\"name\":\"config_0\"," +
                "\"config\":{" +
                "\"easy\":[" +
                "1," +
                "3" +
                "]," +
                "\"medium\":[" +
                "4," +
                "6" +
                "]," +
                "\"hard\":[" +
                "7," +
                "9" +
                "]," +
                "\"expert\":[" +
                "10," +
                "12" +
                "]," +
                "\"dc\":[" +
                "1," +
                "9" +
                "]," +
                "\"downgrade_window\":1," +
                "\"upgrade_window\":5" +
                "}" +
                "}";
    }

    /**
     * Sums the array lengths under keys "0", "1", and so on up to the object's key count, skipping
     * other keys: "0" to "2" with 10, 20 and 30 entries give 60. Returns 0 when the asset cannot
     * be loaded.
     */
    private int countLayerEntries() {
        JSONObject defaultQbConfig = getDefaultQbConfig();
        if (defaultQbConfig == null) {
            return 0;
        }

        int total = 0;

        for (int difficultyIndex = 0; difficultyIndex < defaultQbConfig.length(); difficultyIndex++) {
            JSONArray levels = defaultQbConfig.optJSONArray(String.valueOf(difficultyIndex));
            if (levels != null) {
                total += levels.length();
            }
        }
        return total;
    }

    /**
     * Rejected games get layer 1 without touching the store.
     */
    private int resolveLayer(GameType gameType, GameMode mode, boolean fromDb) {
        if (!isValidGame(mode, gameType)) {
            return 1;
        }
        if (gameType == GameType.DC) {
            return getDcLayer(mode, fromDb);
        }
        return getNormalLayer(mode);
    }

    /**
     * DC games share one key for all modes; each normal mode gets its own.
     */
    private String layerKey(GameType gameType, GameMode mode) {
        if (gameType == GameType.DC) {
            return "dc_layer";
        }
        return mode.getName() + "_layer";
    }

    /**
     * Randomly lowers a DC layer by band without storing it. Layers up to 3 become 1 to 3, and 4
     * to 6 drop by 0 to 2. Layers 7 to 9 drop by 2 to 4 without the killer-recovery flag (7 gives
     * 5, 4 or 3) or by 0 to 4 with it. Layers 10 to 12 stay without the flag or drop by 0 to 5
     * with it, and higher layers stay.
     */
    private int adjustDcLayer(int oldLayer) {
        int newLayer;

        if (oldLayer <= 3) {
            newLayer = pickWeightedIndex(weightsEasyBand) + 1;

        } else if (oldLayer <= 6) {
            int offset = pickWeightedIndex(weightsMediumBand);
            newLayer = oldLayer - offset;

        } else if (oldLayer <= 9) {
            if (!abTestService.isDcKillerRecovery()) {
                int offset = pickWeightedIndex(weightsHardBand);
                newLayer = oldLayer - 2 - offset;
            } else {
                int offset = pickWeightedIndex(weightsKillerBand);
                newLayer = oldLayer - offset;
            }

        } else if (oldLayer <= 12) {
            if (!abTestService.isDcKillerRecovery()) {
                newLayer = oldLayer;
            } else {
                int offset = pickWeightedIndex(weightsRecoveryBand);
                newLayer = oldLayer - offset;
            }

        } else {
            newLayer = oldLayer;
        }

        LogUtils.logVerbose("dc dynamic qlayer oldLayer: " + oldLayer + " newLayer " + newLayer);
        return newLayer;
    }

    /**
     * Draws pick below the weight sum and subtracts weights until pick falls under one: with {20,
     * 40, 40} and pick 55, 55 - 20 = 35 < 40 returns index 1. A weight sum of 0 makes nextInt
     * throw IllegalArgumentException.
     */
    private int pickWeightedIndex(int[] weights) {
        int total = 0;
        for (int w : weights) {
            total += w;
        }
        int pick = random.nextInt(total);
        LogUtils.logVerbose("dc dynamic qlayer random probability: " + pick);

        for (int i = 0; i < weights.length; i++) {
            if (pick < weights[i]) {
                return i;
            }
            pick -= weights[i];
        }

        return 0;
    }

    /**
     * Uses the stored layer (fromDb true), so DC layers are not randomly lowered here. A missing
     * range does nothing; the store and change event are touched only when the layer changes.
     */
    private void adjustLayer(GameMode mode, GameType gameType, boolean shouldIncrease) {
        int oldLayer = resolveLayer(gameType, mode, true);
        String key = layerKey(gameType, mode);
        LayerRangeProvider.LayerRange range = gameType == GameType.DC
                ? layerConfig.getDcRange() : layerConfig.getModeRange(mode);
        if (range != null) {
            int newLayer = oldLayer;
            if (oldLayer > range.getMaxLayer()) {
                newLayer = range.getMaxLayer();
            }
            // Step from the stored layer, only while it stays inside the range
            if (shouldIncrease) {
                int candidate = oldLayer + 1;
                if (candidate <= range.getMaxLayer()) {
                    newLayer = candidate;
                }
            } else {
                int candidate = oldLayer - 1;
                if (candidate >= range.getMinLayer()) {
                    newLayer = candidate;
                }
            }
            if (newLayer != oldLayer) {
                if (BuildInfo.isDebug()) {
                    logDifficulty(key + " new layer:" + newLayer);
                }
                counterStore.putInt(key, newLayer);
                SudokuAnalyze.getInstance().sendLevelChangeEvent(oldLayer, newLayer);
            }
        }
    }

    /**
     * True only when getInstallDay is 0 or below and the lower-case country code is mx or tr.
     */
    private boolean isNewUserInSpecialRegion() {
        AppConfig appConfig = AppConfig.INSTANCE;
        if (appConfig.getInstallDay() > 0) {
            return false;
        }
        String countryCode = appConfig.getLowerCountryCode();
        return "mx".equals(countryCode) || "tr".equals(countryCode);
    }

    private void logDifficulty(String msg) {
        LogUtils.logDebugWithTag("DynamicDifficulty", msg);
    }

    /**
     * Stores the default question bank's entry count plus a fixed 329, for example 60 + 329 = 389;
     * each call decrypts the asset again.
     */
    private void updateNormalGameCount(KeyValueStore store) {
        int modeGameCount = countLayerEntries();

        int dailyGameCount = 329;

        int totalGameCount = modeGameCount + dailyGameCount;
        store.putInt("all_normal_game_count", totalGameCount);
    }

    /**
     * No-op before init or for rejected games; ADD raises the layer by one, NO_CHANGE keeps it,
     * and any other state lowers it.
     */
    private void updateLayerState(GameMode mode, GameType normalGame) {
        if (layerConfig == null) {
            return;
        }
        if (!isValidGame(mode, normalGame)) {
            return;
        }
        LayerState state = layerConfig.getLayerState(mode, normalGame);
        logDifficulty("update layer:" + state.name());
        if (state != LayerState.NO_CHANGE) {
            adjustLayer(mode, normalGame, state == LayerState.ADD);
        }
    }

    /**
     * Normal games only: saves two counts from levelSource, one at the mode's minimum layer with
     * flag true and one at its maximum with flag false; before init both layers are 0.
     */
    public void refreshNormalLayers(GameMode mode, GameType gameType) {
        if (gameType != GameType.NORMAL) {
            return;
        }
        int minLayer = getMinLayer(mode);
        int winStreak = levelSource.countContinuousWins(mode, minLayer, true);
        GameStatUtils.saveTopWinNum(mode, winStreak);
        int maxLayer = getMaxLayer(mode);
        int loseStreak = levelSource.countContinuousWins(mode, maxLayer, false);
        GameStatUtils.saveBottomFailNum(mode, loseStreak);
    }

    public String getConfigName() {
        return configName;
    }

    /**
     * Picks uniformly among modes whose range holds the layer, so when only medium's 4 to 6 range
     * holds layer 5 it always gives MEDIUM. Returns EASY before init and HARD when nothing fits.
     */
    public GameMode pickModeByLayer(int layer) {
        GameMode[] candidates = new GameMode[]{GameMode.EXPERT, GameMode.HARD, GameMode.MEDIUM, GameMode.EASY};
        if (layerConfig == null) {
            return GameMode.EASY;
        }
        List<GameMode> fitting = new ArrayList<>();
        for (GameMode mode : candidates) {
            LayerRangeProvider.LayerRange range = layerConfig.getModeRange(mode);
            if (range != null && layer >= range.getMinLayer() && layer <= range.getMaxLayer()) {
                fitting.add(mode);
            }
        }
        if (fitting.size() <= 0) {
            return GameMode.HARD;
        }
        return fitting.get(random.nextInt(fitting.size()));
    }

    /**
     * A stored value of 0 or less is seeded and saved. The seed is 5 when levelSource has no last
     * normal game, else the rounded-up middle of this mode's range, for example ceil(5.5) = 6 for
     * 5 to 6; without a range the value is left unchanged. The result is capped at the DC maximum
     * without saving the cap, then randomly lowered unless fromDb is set.
     */
    protected int getDcLayer(GameMode mode, boolean fromDb) {
        String key = layerKey(GameType.DC, mode);
        int dcLayer = counterStore.getInt(key, 0);
        if (dcLayer <= 0) {
            if (levelSource.getLastNormalGame() == null) {
                dcLayer = 5;
            } else {
                LayerRangeProvider.LayerRange rangeConfig = layerConfig != null
                        ? layerConfig.getModeRange(mode)
                        : null;
                if (rangeConfig != null) {
                    float rawMid = (rangeConfig.getMaxLayer() + rangeConfig.getMinLayer()) / 2f;
                    dcLayer = (int) Math.ceil(rawMid);
                }
            }
            counterStore.putInt(key, dcLayer);
        }

        dcLayer = Math.min(dcLayer, layerConfig.getDcRange().getMaxLayer());
        logDifficulty("now dc layer : " + dcLayer);
        return fromDb ? dcLayer : adjustDcLayer(dcLayer);
    }

    /**
     * Returns the mode of the recent-seven-day entry with the largest level, the first one on
     * ties, or EASY for an empty list.
     */
    public GameMode getLowestLayerMode() {
        GameModeLevel config = null;

        for (GameModeLevel mode : levelSource.getRecent7DaysUserModeCounts()) {
            if (config == null || mode.getLevel() > config.getLevel()) {
                config = mode;
            }
        }
        if (config != null) {
            return config.getGameMode();
        }
        return GameMode.EASY;
    }

    public int getLayer(GameType gameType, GameMode gameMode) {
        return resolveLayer(gameType, gameMode, false);
    }

    /**
     * Returns a per-layer MmkvPrefs counter modulo the bank size and saves counter + 1: with 4
     * entries and a stored 6 it returns 2 and stores 7. A bank size of 0 or less returns 0 and
     * stores 1.
     */
    public int pickQuestionBankIndex(int layer) {
        int total = QuestionBankConfig.getDynamicBank().getLayerCount(layer);
        String cycleKey = "question_bank_layer_" + layer;
        int cycleCount = 0;
        if (total > 0) {
            int firstIndex = new Random().nextInt(total);
            // The random start is passed as getInt's fallback only when BuildInfo.isEnabled() is
            // false; otherwise the fallback is 0.
            if (!BuildInfo.isEnabled()) {
                cycleCount = firstIndex;
            }
            cycleCount = MmkvPrefs.getInt(cycleKey, cycleCount) % total;
        }
        MmkvPrefs.putInt(cycleKey, cycleCount + 1);
        if (BuildInfo.isDebug()) {
            logDifficulty("use layer:" + layer + " qb index:" + cycleCount + " current layer count:" + total);
        }
        return cycleCount;
    }

    public int getQuestionBankIndex(GameType gameType, GameMode gameMode) {
        return pickQuestionBankIndex(getLayer(gameType, gameMode));
    }

    public int getMinLayer(GameMode mode) {
        if (layerConfig == null) {
            return 0;
        }
        return layerConfig.getMinLayer(mode);
    }

    public int getMaxLayer(GameMode mode) {
        if (layerConfig == null) {
            return 0;
        }
        return layerConfig.getMaxLayer(mode);
    }

    /**
     * A missing layer is seeded from the guide flow. NEVER_USE takes the minimum. PLAY_SUDOKU
     * takes minimum + 1 for easy and medium, else the rounded-up middle (8 for 7 to 9).
     * PLAY_KILLER takes minimum + 2 for easy and medium, else the maximum. Both + 1 and + 2 are
     * capped at the maximum.
     */
    protected int getNormalLayer(GameMode gameMode) {
        String key = layerKey(GameType.NORMAL, gameMode);
        int layer = counterStore.getInt(key, 0);
        LayerRangeProvider.LayerRange rangeConfig = layerConfig != null
                ? layerConfig.getModeRange(gameMode)
                : null;
        if (layer <= 0) {
            String flow = AppConfig.INSTANCE.getUserGuideDivide();
            if (rangeConfig != null && !TextUtils.isEmpty(flow)) {
                logDifficulty("minLayer : " + rangeConfig.getMinLayer() + " maxLayer : " + rangeConfig.getMaxLayer());
                if (TextUtils.equals(flow, GuideType.NEVER_USE.getName())) {
                    layer = rangeConfig.getMinLayer();
                } else if (TextUtils.equals(flow, GuideType.PLAY_SUDOKU.getName())) {
                    if (gameMode == GameMode.EASY || gameMode == GameMode.MEDIUM) {
                        layer = Math.min(rangeConfig.getMinLayer() + 1, rangeConfig.getMaxLayer());
                    } else {
                        layer = (int) Math.ceil((rangeConfig.getMaxLayer() + rangeConfig.getMinLayer()) / 2f);
                    }
                } else if (TextUtils.equals(flow, GuideType.PLAY_KILLER.getName())) {
                    if (gameMode == GameMode.EASY || gameMode == GameMode.MEDIUM) {
                        layer = Math.min(rangeConfig.getMinLayer() + 2, rangeConfig.getMaxLayer());
                    } else {
                        layer = rangeConfig.getMaxLayer();
                    }
                }
            }
            // With an empty or unmatched flow a stored 0 is kept until here and replaced by the
            // maximum.
            if (layer == 0 && rangeConfig != null) {
                layer = rangeConfig.getMaxLayer();
            }
            if (isNewUserInSpecialRegion() && rangeConfig != null) {
                layer = rangeConfig.getMinLayer();
            }
            // Saved even when it stays 0 because no range exists.
            counterStore.putInt(key, layer);
            logDifficulty("now layer : " + layer);
            return layer;
        }
        // A stored layer is clamped into the range, or forced to the minimum for a new user in mx
        // or tr, and written back on each call.
        if (rangeConfig != null) {
            if (isNewUserInSpecialRegion()) {
                layer = rangeConfig.getMinLayer();
            } else if (layer > rangeConfig.getMaxLayer()) {
                layer = rangeConfig.getMaxLayer();
            } else if (layer < rangeConfig.getMinLayer()) {
                layer = rangeConfig.getMinLayer();
            }
            counterStore.putInt(key, layer);
        }
        logDifficulty("now layer : " + layer);
        return layer;
    }

    public JSONObject getDefaultQbConfig() {
        return loadLocalConfig("config/defaultQb.json");
    }

    /**
     * Sets the store and A/B service before getDefaultConfigJson reads the flag, and calls the
     * component injection before GameWinChecker receives levelSource. A JSON parse failure leaves
     * configName null and no ranges loaded.
     */
    public void init(App appContext, KeyValueStore counter,  AbTestService abTestService) {
        if (initialized) {
            return;
        }
        context = appContext.getApplicationContext();
        initialized = true;
        this.counterStore = counter;
        this.abTestService = abTestService;

        AppComponent appComponent = appContext.getAppComponent();
        if (appComponent != null) {
            appComponent.injectDynamicDifficulty(this);
        }
        layerConfig = new GameWinChecker(appContext, this, levelSource, counter);
        JSONObject configRoot = null;
        // read config name
        String defaultConfig = getDefaultConfigJson();
        try {
            configRoot = new JSONObject(defaultConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (configRoot != null) {
            configName = configRoot.optString("name");
            LogUtils.logVerbose("init config name:" + configName);
            JSONObject body = configRoot.optJSONObject("config");
            layerConfig.loadConfig(body);
            updateNormalGameCount(counter);
            LogUtils.logVerbose("init config name complete");
        }
    }

    public boolean isValidGame(GameMode mode, GameType gametype) {
        if (mode == GameMode.SIXTEEN || mode == GameMode.UNKNOWN) {
            return false;
        }
        return gametype == GameType.NORMAL || gametype == GameType.DC;
    }

    /**
     * Decrypts the asset with a key from DecryptionUtils.nativeGetKey, read as UTF-8 text, and
     * parses the result as JSON. Any exception, including a null context before init, is printed
     * and yields null.
     */
    public JSONObject loadLocalConfig(String assetPath) {
        try {
            long startTime = System.currentTimeMillis();
            InputStream open = context.getAssets().open(assetPath);
            logDifficulty("use local config" + assetPath);
            byte[] key = DecryptionUtils.nativeGetKey(context);
            String decryptedContent = AesCipherStreams.decrypt(new String(key, StandardCharsets.UTF_8), open);

            JSONObject jsonObject = new JSONObject(decryptedContent);
            logDifficulty("use local questionBank parse time:" + (System.currentTimeMillis() - startTime) + "ms");
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has effect only after init and for valid normal or DC games.
     */
    public void onLevelStart(GameMode mode, GameType gameType) {
        updateLayerState(mode, gameType);
    }

}
