/*
 * Keeps each saved game in an in-memory cache and writes changed entries as JSON files under
 * filesDir/gameDataCache. The cache maps a key built from the game's type, date or activity ids to
 * its GameData, with a per-key flag for changes not yet written. Every put restarts a 10-second
 * timer on a main-looper handler, and leaving the foreground posts an immediate pass. Each pass
 * snapshots the keys on the main thread and writes the flagged entries on a background executor.
 * Reads try the cache, then the file, and cache what they load. init must run first; it also moves
 * legacy preference strings into pending fields that getters or a background upgrade consume.
 */
package app.achievement2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.minovex.data.bean.GameData;
import com.minovex.common.utils.ExecutorUtils;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;

import app.callback3.SingleParamCallback;
import app.crash.CrashReporter;
import app.log.LogUtils;
import app.res.ActivityTracker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class GameDataSaver {
    /**
     * Makes init run at most once; every other field stays null until it has run.
     */
    private boolean initialized;
    private FileStore fileStore;
    private CrashReporter errorReporter;
    /**
     * True means the cached value still has to be written. It is a Hashtable so single puts
     * outside the cache lock, as in saveEntries, are still synchronized.
     */
    private Hashtable<String, Boolean> savePending;
    private HashMap<String, GameData> cache;
    /**
     * The three pending strings hold legacy JSON copied out of preferences and are set to null
     * once consumed.
     */
    private String pendingNormalData;
    private String pendingDcData;
    private String pendingActiveData;

    /**
     * Owns file I/O and save scheduling, and reaches the outer instance's cache, flags and
     * reporter through the service reference.
     */
    private static class FileStore {
        private final Context context;
        private final GameDataSaver service;
        /**
         * Called after each successful write with the written copy; a HashSet collapses duplicate
         * registrations.
         */
        private final Set<SingleParamCallback<GameData>> listeners;
        /**
         * Message 1 is the delayed save and 2 the immediate one; both only take a key snapshot
         * here and do the writing off the main thread.
         */
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                    case 2:
                        saveAllAsync();
                        break;
                }
            }
        };

        private FileStore(Context context, GameDataSaver service) {
            this.context = context;
            this.service = service;
            listeners = new HashSet<>();
        }

        public void addListener(SingleParamCallback<GameData> listener) {
            listeners.add(listener);
        }

        public void removeListener(SingleParamCallback<GameData> listener) {
            listeners.remove(listener);
        }

        /**
         * Removing the queued message first debounces bursts: puts at 0 s and 4 s give a single
         * pass at 14 s.
         */
        public void scheduleSave() {
            handler.removeMessages(1);
            Message msg = Message.obtain();
            msg.what = 1;
            handler.sendMessageDelayed(msg, 10000);
        }

        /**
         * The keys are copied under the cache lock so the executor iterates a snapshot while puts
         * keep changing the live map.
         */
        private void saveAllAsync() {
            Set<String> keys;
            synchronized (service.cache) {
                keys = new HashSet<>(service.cache.keySet());
            }
            ExecutorUtils.execute(() -> saveSet(keys));
        }

        private void saveSet(Set<String> keys) {
            saveEntries(keys);
        }

        /**
         * Synchronized so overlapping passes, such as a delayed one and a background one, don't
         * write files at the same time. Only keys whose flag is true are handled.
         */
        private synchronized void saveEntries(Set<String> keys) {
            log("execSave");
            int count = 0;
            for (String key : keys) {
                Boolean hasChange = service.savePending.get(key);
                // A missing flag counts as clean.
                if (hasChange != null && hasChange) {
                    GameData gameData;
                    synchronized (service.cache) {
                        gameData = service.cache.get(key);
                        // Cleared together with the read, so a newer change made during the write
                        // sets it again. A failure below sets it back to true.
                        service.savePending.put(key, false);
                    }
                    if (gameData != null) {
                        count++;
                        try {
                            // A finished game has its file deleted instead of written, so the file
                            // fallback in the hasXGame methods reports false; the cache entry
                            // stays.
                            if (gameData.isGameFinished()) {
                                deleteFile(key);
                            } else {
                                // The result of cloneAll, not the cached object, is serialized and
                                // passed to listeners.
                                gameData = gameData.cloneAll();
                                if (gameData == null) {
                                    Throwable error = new Throwable("v3.4.0 SaveGameDataService execSave error!!, gameData.clone return i null");
                                    service.errorReporter.recordException(error);
                                    // The flag is set back to true, so this entry is retried on
                                    // the next pass.
                                    service.savePending.put(key, true);
                                    continue;
                                }
                                // Only @Expose fields are written, matching the Gson setup in
                                // parseData, so a file reads back with the same fields.
                                String js = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(gameData);
                                // writeToFile rethrows failures, and the catch below marks the
                                // entry dirty again.
                                writeToFile(key, js);
                                if (listeners != null) {
                                    for (SingleParamCallback<GameData> listener : listeners) {
                                        listener.accept(gameData);
                                    }
                                }
                            }
                            // An exception from these steps leaves the entry dirty.
                        } catch (Exception e) {
                            service.savePending.put(key, true);
                            e.printStackTrace();
                        }
                    }
                }
            }

            log("execSave save count:" + count);
        }

        /**
         * Drops both queued messages so the 10-second timer can't fire a second pass, then queues
         * one immediate pass.
         */
        private void postSaveMessage() {
            handler.removeMessages(2);
            handler.removeMessages(1);
            Message msg = Message.obtain();
            msg.what = 2;
            handler.sendMessage(msg);
        }

        /**
         * Goes through the executor too, so it returns before the data reaches disk.
         */
        private void saveAllNow() {
            saveAllAsync();
        }

        /**
         * Joins the file's lines with their line breaks removed. Returns null for a missing file,
         * an empty file or a read error.
         */
        protected String readFromFile(String key) {
            String filePath = getFilePath(key);
            File file = new File(filePath);
            log("file: " + file.getAbsolutePath() + " is:" + file.exists());
            if (!file.exists()) {
                return null;
            }
            try {
                // A zero-length file is deleted and treated as absent, so hasSavedFile also
                // reports false afterwards.
                if (file.length() == 0) {
                    file.delete();
                    return null;
                }
                FileInputStream fis = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis, StandardCharsets.UTF_8));
                String line = null;
                StringBuilder builder = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                if (builder.length() == 0) {
                    service.errorReporter.recordException(new Throwable("SaveGameDataService getData data size is null"));
                }
                reader.close();
                return builder.toString();

            } catch (Exception e) {
                e.printStackTrace();
                service.errorReporter.recordException(new Throwable("SaveGameDataService getData read wrong", e));
                log("filePath:" + filePath);
            }
            return null;
        }

        private boolean hasSavedFile(String key) {
            String filepath = getFilePath(key);
            File file = new File(filepath);
            return file.exists();
        }

        /**
         * Key k maps to <filesDir>/gameDataCache/k; the temp variant is .../gameDataCache/k.temp.
         */
        private String getFilePath(String key) {
            return buildFilePath(key, false);
        }

        private String buildFilePath(String key, boolean isTemp) {
            File filesDir = context.getFilesDir();
            String filePath = "gameDataCache" + File.separator + key;
            if (isTemp) {
                filePath += ".temp";
            }
            filePath = filesDir.getAbsolutePath() + File.separator + filePath;
            return filePath;
        }

        /**
         * Shares the FileStore lock with writeToFile, so a delete can't interleave with a write.
         */
        private synchronized void deleteFile(String key) {
            String path = getFilePath(key);
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }

        /**
         * The JSON is written in full to the temp file before the old final file is deleted and
         * the temp renamed, so a failure while writing leaves the previous file in place.
         * handleContent records the steps reached, such as "1-2-", for the error report.
         */
        private synchronized void writeToFile(String key, String json) {
            StringBuilder handleContent = new StringBuilder();
            try {
                String tempPath = buildFilePath(key, true);
                File temp = new File(tempPath);
                // The first write creates the gameDataCache directory.
                if (!temp.getParentFile().exists()) {
                    temp.getParentFile().mkdirs();
                }

                FileOutputStream fos = new FileOutputStream(temp);
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos, StandardCharsets.UTF_8));
                handleContent.append("1-");
                writer.write(json);
                writer.flush();
                writer.close();

                handleContent.append("2-");
                String file = getFilePath(key);
                File finalFile = new File(file);
                if (finalFile.exists()) {
                    handleContent.append("3-");
                    finalFile.delete();
                }

                handleContent.append("4");
                // The rename result goes only to the log.
                boolean rename = temp.renameTo(finalFile);
                log("saveToFile renameTo : " + rename + " file:" + file);
            } catch (Exception e) {
                service.errorReporter.recordException(new Throwable("SaveGameDataService saveToFile step:" + handleContent, e));
                e.printStackTrace();
                // Rethrown so saveEntries sets the entry's flag back to true.
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * On a cache hit it returns the stored object when unsafe, otherwise a cloneAll copy. On a
     * miss it parses the file, caches the result with the flag false because it matches disk, and
     * returns it the same way.
     */
    private GameData loadData(String key, boolean unsafe) {

        GameData data;
        synchronized (cache) {
            // A key mapped to null falls through to reading the file.
            if (cache.containsKey(key)) {
                data = cache.get(key);
                if (data != null) {
                    if (unsafe) {
                        return data;
                    } else {
                        return data.cloneAll();
                    }
                }
            }
        }
        data = parseData(fileStore.readFromFile(key));

        if (data == null) {
            return null;
        }
        // putData still restarts the save timer, but that pass skips this clean entry.
        putData(key, data, false);
        if (unsafe) {
            return data;
        }
        return data.cloneAll();
    }

    /**
     * Stores a legacy game as dirty under a key built from its own fields. It skips content that
     * won't parse, finished games when dc is set, and DC games without a date.
     */
    private void restorePending(String old, boolean dc) {
        GameData data = parseData(old);
        if (data == null) {
            return;
        }
        if (dc && data.isGameFinished()) {
            return;
        }
        if (data.getGameType() == GameType.DC && TextUtils.isEmpty(data.getDcDate())) {
            return;
        }
        putDirty(buildKey(data.getGameType(), data.getSudokuType(), data.getDcDate(), data.getActiveId(), data.getActiveShardId()), data);
    }


    /**
     * Every put resets the 10-second timer, so the write waits for a quiet period.
     */
    private void putData(String key, GameData data, boolean pending) {
        synchronized (cache) {
            cache.put(key, data);
            savePending.put(key, pending);
        }
        fileStore.scheduleSave();
    }

    /**
     * A false report from the foreground listener posts an immediate save.
     */
    private void onBackgroundEvent(Boolean aBoolean, Activity activity) {
        if (!aBoolean) {
            fileStore.postSaveMessage();
        }
    }

    /**
     * The same directory that buildFilePath uses.
     */
    public static String getCacheDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "gameDataCache";
    }

    /**
     * Returns null for empty content, a null Gson result or a missing game type. Parse exceptions
     * are reported with the content.
     */
    @Nullable
    private GameData parseData(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        GameData gd;
        try {
            gd = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(content, GameData.class);
            if (gd == null) {
                return null;
            }
            if (gd.getGameType() == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorReporter.recordException(new Throwable("SaveGameDataService stringParseData is wrong ; content " + content, e));
            return null;
        }
        return gd;
    }

    private static void log(String msg) {
        logDebug(msg);
    }

    private static void logDebug(String msg) {
        LogUtils.debugTagged("SaveGameDataService", msg);
    }

    /**
     * Runs on the executor. Normal data is restored even when finished, while DC and activity data
     * are skipped when finished. If a getter consumed a field first, parseData returns null for it
     * and nothing is stored.
     */
    private void upgradeOldData() {
        restorePending(pendingNormalData, false);
        restorePending(pendingDcData, true);
        restorePending(pendingActiveData, true);
        pendingNormalData = null;
        pendingDcData = null;
        pendingActiveData = null;
    }

    private void putDirty(String key, GameData data) {
        putData(key, data, true);
    }

    /**
     * DC keys become "<name>_<date>" with "/" turned into "-", so "x/y" gives "<name>_x-y". ACTIVE
     * keys are "<name>_<activeId>_<shardId>", so ids 7 and 2 give "<name>_7_2". Any other type
     * gives "<name>" alone, and sudokuType is never used.
     */
    private String buildKey(GameType gameType, SudokuType sudokuType, String dcDate, int activeId, int activeShardId) {
        String paramStr = "";
        if (gameType == GameType.DC) {
            // A missing date is reported, but the key is still built as "<name>_".
            if (TextUtils.isEmpty(dcDate)) {
                errorReporter.recordException(new Throwable("SaveGameDataService getGameDataKey dcData is null"));
            } else {
                paramStr = dcDate.replace("/", "-");
            }
            paramStr = gameType.getName() + "_" + paramStr;
        } else if (gameType == GameType.ACTIVE) {
            paramStr = gameType.getName() + "_" + activeId + "_" + activeShardId;
        } else {
            paramStr = gameType.getName();
        }
        return paramStr;
    }

    /**
     * Each non-empty legacy value is copied to a pending field, then blanked along with its
     * related old keys, so later calls find nothing to migrate. The restore runs on the executor,
     * and a report records that an upgrade happened.
     */
    public void migratePreferences(KeyValueStore preferences) {
        boolean needUpgrade = false;
        String value = preferences.getString("sudokuGameData_normal", "");
        if (!TextUtils.isEmpty(value)) {
            needUpgrade = true;
            pendingNormalData = value;
            preferences.putString("sudokuGameData_normal", "");
            preferences.putString("savedGame", "");
        }
        value = preferences.getString("sudokuGameData_dc", "");
        if (!TextUtils.isEmpty(value)) {
            needUpgrade = true;
            pendingDcData = value;
            preferences.putString("sudokuGameData_dc", "");
            preferences.putString("dcSavedGame", "");
            preferences.putString("savedDcBean", "");
        }

        value = preferences.getString("sudokuGameData_activity", "");
        if (!TextUtils.isEmpty(value)) {
            needUpgrade = true;
            pendingActiveData = value;
            preferences.putString("sudokuGameData_activity", "");
        }
        if (!needUpgrade) {
            return;
        }

        ExecutorUtils.execute(this::upgradeOldData);
        errorReporter.recordException(new Throwable("SaveGameDataService upgrade users"));
    }

    public void addListener(SingleParamCallback<GameData> callback) {
        fileStore.addListener(callback);
    }

    /**
     * A cached entry decides the answer through its finished state. Without one, only the file's
     * existence is checked and its content is not parsed.
     */
    public boolean hasActiveGame(int activeId, int activeShardId) {
        String key = buildKey(GameType.ACTIVE, SudokuType.NORMAL, null, activeId, activeShardId);
        GameData cacheData;
        synchronized (cache) {
            cacheData = cache.get(key);
        }
        if (cacheData != null) {
            return !cacheData.isGameFinished();
        }
        return fileStore.hasSavedFile(key);
    }

    public boolean hasDcGame(String dcDate) {
        String key = buildKey(GameType.DC, SudokuType.NORMAL, dcDate, 0, 0);
        GameData cacheData;
        synchronized (cache) {
            cacheData = cache.get(key);
        }
        if (cacheData != null) {
            return !cacheData.isGameFinished();
        }
        return fileStore.hasSavedFile(key);
    }

    public boolean hasNormalGame() {
        String key = buildKey(GameType.NORMAL, SudokuType.NORMAL, null, 0, 0);
        GameData cacheData;
        synchronized (cache) {
            cacheData = cache.get(key);
        }
        if (cacheData != null) {
            return !cacheData.isGameFinished();
        }
        return fileStore.hasSavedFile(key);
    }

    public void flush() {
        fileStore.saveAllNow();
    }

    /**
     * 获取Active Data
     *
     * @param unsafe true: 不会拷贝GameData，直接返回，注意：I know what I am doing.
     */
    @Nullable
    public GameData getActiveGame(int activeId, int activeShardId, boolean unsafe) {
        // Pending legacy activity data is consumed first: it is stored dirty under its own ids and
        // the field cleared. It is returned only when those ids match; otherwise the normal load
        // follows.
        if (!TextUtils.isEmpty(pendingActiveData)) {
            GameData gameData = parseData(pendingActiveData);
            if (gameData != null) {
                putDirty(buildKey(GameType.ACTIVE, SudokuType.NORMAL, null, gameData.getActiveId(), gameData.getActiveShardId()), gameData);
                pendingActiveData = null;
                if (activeId == gameData.getActiveId() && activeShardId == gameData.getActiveShardId()) {
                    if (unsafe) {
                        return gameData;
                    }
                    return gameData.cloneAll();
                }
            }
        }
        return loadData(buildKey(GameType.ACTIVE, SudokuType.NORMAL, null, activeId, activeShardId), unsafe);
    }

    /**
     * The reporter, cache and flag map are set before FileStore and migratePreferences, which use
     * them.
     */
    public void init(Context context, KeyValueStore preferences, CrashReporter errorReporter) {
        if (initialized) {
            return;
        }
        this.errorReporter = errorReporter;
        cache = new HashMap<>();
        savePending = new Hashtable<>();
        initialized = true;
        fileStore = new FileStore(context, this);
        ActivityTracker.getInstance().addForegroundListener(this::onBackgroundEvent);
        migratePreferences(preferences);
    }

    @Nullable
    public GameData getDcGame(String dcDate) {
        return loadDcGame(dcDate, false);
    }

    /**
     * Pending legacy DC data is consumed the same way, and when its date matches it returns the
     * parsed object itself.
     */
    public GameData loadDcGame(String dcDate, boolean unsafe) {
        if (!TextUtils.isEmpty(pendingDcData)) {
            GameData gameData = parseData(pendingDcData);
            if (gameData != null) {
                putDirty(buildKey(GameType.DC, SudokuType.NORMAL, gameData.getDcDate(), 0, 0), gameData);
                pendingDcData = null;
                if (TextUtils.equals(gameData.getDcDate(), dcDate)) {
                    return gameData;
                }
            }
        }
        return loadData(buildKey(GameType.DC, SudokuType.NORMAL, dcDate, 0, 0), unsafe);
    }

    @Nullable
    public GameData getNormalGame(boolean unsafe) {
        String key = buildKey(GameType.NORMAL, SudokuType.NORMAL, null, 0, 0);
        // Legacy normal data has no ids to compare, so when it parses it is always stored and
        // returned.
        if (!TextUtils.isEmpty(pendingNormalData)) {
            GameData gameData = parseData(pendingNormalData);
            if (gameData != null) {
                putDirty(key, gameData);
                pendingNormalData = null;
                if (unsafe) {
                    return gameData;
                }
                return gameData.cloneAll();
            }
        }
        return loadData(key, unsafe);
    }

    public void removeListener(SingleParamCallback<GameData> callback) {
        fileStore.removeListener(callback);
    }

    /**
     * Caches the result of cloneAll rather than the caller's object and marks it for the next save
     * pass.
     */
    public void saveGame(GameData gameData) {
        putDirty(buildKey(gameData.getGameType(), gameData.getSudokuType(), gameData.getDcDate(), gameData.getActiveId(), gameData.getActiveShardId()), gameData.cloneAll());
    }

}
