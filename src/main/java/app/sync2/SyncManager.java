/*
 * Synchronizes a signed-in user's sudoku progress with a cloud copy. startSync loads local game
 * records and achievement progress, asks the cloud service for the sync status, and downloads the
 * remote copy when its update time differs from the stored one. It then merges each data set,
 * writes the results as four JSON files in the app's syncData directory, zips that directory and
 * uploads it through a presigned request. The merged records, the records split by game type and
 * the achievements live in fields shared across the pipeline steps, so the merge methods depend on
 * the order mergeUserData calls them in. Most conflicts go to the larger value (record state,
 * counts, stars, layers, season rank), and values won by the remote side are also written back to
 * local stores. A 60-second timeout, the success path and the error path each notify the
 * registered listeners and can show a toast.
 */
package app.sync2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.minovex.App;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.FileUtils;
import com.minovex.common.utils.GameStarManager;
import com.minovex.common.utils.MainThreadUtils;
import com.minovex.data.bean.BaseResponse;
import com.minovex.data.db.entities.BattleSeasonEntity;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.props.PropsType;
import com.minovex.ui.sync.data.RemoteAchievementData;

import app.res.StringIds;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.battle.medal.ActiveMedalDao;
import app.battle.medal.BattleSeasonDao;

import achievement.AchievementManager;
import achievement.CloudSyncService;
import achievement.SudokuRepository;

import app.achievement2.KeyValueStore;
import app.room.entity.ActiveMedal;
import app.record.GameRecord;
import app.sync.UserSyncStore;
import app.crash.CrashReporter;
import app.callback3.ActionCallback;
import app.log.LogUtils;
import app.statistics2.WinKeys;
import battle.BattleManager;
import props.PropsManager;
import rx.CallbackObserver;
import rx.DisposableCollector;
import schedulers.MainSchedulers;
import schedulers.IoSchedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.BuildInfo;

public class SyncManager {
    /**
     * Listener contract for one sync run: onFinished(true) comes from onSyncSuccess, and
     * onFinished(false) comes from either the error path or the timeout task.
     */
    public interface SyncCallback {
        void onFinished(boolean success);
    }
    ActiveMedalDao activeRecordDao;
    CloudSyncService cloudService;
    AchievementManager achievementRepository;
    SudokuRepository gameRepository;
    BattleSeasonDao battleSeasonDao;
    private final Context context;
    private final UserSyncStore userIdProvider;
    private final KeyValueStore preferences;
    private final BattleManager userProfile;
    private final PropsManager propsStore;
    private final GameStarManager levelStarStore;
    /**
     * Listeners stay registered across runs until removeListener, and each of them is called on
     * every outcome.
     */
    private final List<SyncCallback> listeners;
    private final CrashReporter errorReporter;
    /**
     * Passed to the pipeline's observer in fetchAndMerge; onSyncTimeout clears it when the
     * 60-second limit passes.
     */
    private final DisposableCollector timer = new DisposableCollector();
    /**
     * Set by each startSync call; showSyncToast does nothing while it is false.
     */
    private boolean showToast;
    private String userId;
    private ActionCallback startListener;
    /**
     * 未经解析的游戏记录数据 json 字符串，用于合并数据后保存数据
     */
    private String gameDataJson;

    private Gson gson;
    /**
     * Game records keyed by uuid. prepareRecords fills it from the repository, mergeRecordsByMode
     * replaces it with the merged map, and saveGameData persists and serializes it.
     */
    private ArrayMap<String, GameRecord> gameRecords;
    /**
     * Local records grouped by GameType value (normal, DC, active), rebuilt by prepareRecords
     * before the remote merge reads it as the local side.
     */
    private SparseArray<ArrayMap<String, GameRecord>> recordsByMode;
    /**
     * Posted by startSync with a 60 s delay; removed on success or failure so it only fires when
     * the pipeline has not finished.
     */
    private final Runnable timeoutTask = this::onSyncTimeout;
    /**
     * Achievement progress keyed by id; prepareRecords adds database rows to it and
     * mergeAchievements replaces it with the merged map.
     */
    private ArrayMap<String, RemoteAchievementData> achievements;

    public SyncManager(
            Context context,
            UserSyncStore userState,
            KeyValueStore storage,
            CrashReporter errorReporter,
            BattleManager gameStateHolder,
            PropsManager propsRepository,
            GameStarManager gameStarHolder
    ) {
        this.context = context;
        this.userIdProvider = userState;
        this.preferences = storage;
        this.errorReporter = errorReporter;
        this.userProfile = gameStateHolder;
        this.propsStore = propsRepository;
        this.levelStarStore = gameStarHolder;
        listeners = new ArrayList<>();
        // Injection fills the package-private DAO, service and repository fields, so it must run
        // before anything uses them; initCollections then creates the maps and Gson.
        App.getComponent().getSyncComponent().inject(this);
        initCollections();
    }

    /**
     * Per id, keeps the larger progress. For example, local 3 and remote 5 give 5. A merged entry
     * built here carries only the id and the progress, while unmatched entries on either side are
     * kept whole. Matched ids are removed from the remote map, which is iterated afterwards for
     * the remote-only entries.
     */
    private void mergeAchievements(ArrayMap<String, RemoteAchievementData> remote) {
        ArrayMap<String, RemoteAchievementData> merged = new ArrayMap<>();
        for (Map.Entry<String, RemoteAchievementData> entry : achievements.entrySet()) {
            if (remote.get(entry.getKey()) != null) {
                RemoteAchievementData data = new RemoteAchievementData();
                data.setId(entry.getKey());
                RemoteAchievementData existingRemote = remote.get(entry.getKey());

                int remoteProgress = existingRemote == null ? 0 : existingRemote.getProgress();
                data.setProgress(Math.max(entry.getValue().getProgress(), remoteProgress));
                merged.put(entry.getKey(), data);

                remote.remove(entry.getKey());
            } else {
                merged.put(entry.getKey(), entry.getValue());
            }
        }

        for (Map.Entry<String, RemoteAchievementData> entry : remote.entrySet()) {
            merged.put(entry.getKey(), entry.getValue());
        }

        achievements = merged;
        
    }

    /**
     * Same state-based merge as mergeGameRecords, except that active records first get their page
     * index from assignRanking. When local is empty the arguments are swapped, so the remote map
     * is ranked instead. Matched keys are removed from the caller's remote map.
     */
    private ArrayMap<String, GameRecord> mergeActiveRecords(ArrayMap<String, GameRecord> local, ArrayMap<String, GameRecord> remote) {
        if (local == null) {
            local = new ArrayMap<>();
        }
        if (remote == null) {
            remote = new ArrayMap<>();
        }
        if (local.size() == 0 && remote.size() == 0) {
            return local;
        }
        if (local.size() == 0) {
            // Swapping makes the non-empty side "local"; the loop then copies it into a new map
            // and leaves the empty map untouched.
            return mergeActiveRecords(remote, local);
        }

        assignRanking(local);

        ArrayMap<String, GameRecord> merged = new ArrayMap<>();
        for (Map.Entry<String, GameRecord> entry : local.entrySet()) {
            GameRecord remoteRecord = remote.get(entry.getKey());
            GameRecord localRecord = entry.getValue();

            if (remoteRecord == null) {
                merged.put(entry.getKey(), entry.getValue());
            } else {
                // A higher state number wins; on a tie the local record is kept.
                if (remoteRecord.getState() > localRecord.getState()) {
                    // The remote record replaces the local row, so it keeps that row's id.
                    remoteRecord.setId(localRecord.getId());
                    merged.put(entry.getKey(), remoteRecord);
                } else {
                    merged.put(entry.getKey(), localRecord);
                }

                remote.remove(entry.getKey());
            }
        }

        for (Map.Entry<String, GameRecord> entry : remote.entrySet()) {
            merged.put(entry.getKey(), entry.getValue());
        }
        return merged;
    }

    /**
     * Compares remote completedActives with local medals grouped by pagesToJson. A null result
     * tells mergeOtherData to leave the remote value in the upload as it is. Remote-only or longer
     * remote entries are written to the medal database through syncActives. A non-null result is
     * the local view plus those remote entries, returned when anything differs from the remote
     * copy.
     */
    private JSONObject mergeActives(JSONObject json) {
        JSONObject allActives = json.optJSONObject("completedActives");
        if (allActives == null) {
            allActives = new JSONObject();
        }
        List<ActiveMedal> actives = activeRecordDao.getAllMedals();
        JSONObject active = pagesToJson(actives);

        // Nothing remote yet, so the local medals are uploaded unchanged.
        if (allActives.length() == 0 && active.length() != 0) {
            return active;
        }

        if (allActives.length() == 0 && active.length() == 0) {
            return null;
        }
        boolean needSync = false;

        // Any local id that the remote copy lacks means the upload must include it.
        Iterator<String> iterator = active.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (allActives.optJSONObject(key) == null) {
                needSync = true;
            }
        }
        iterator = allActives.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject localActive = active.optJSONObject(key);
            if (localActive == null) {
                try {
                    // The remote entry may lack pageCount; fillPageCount derives it before
                    // storing, and a non-numeric id makes syncActives throw, which only skips this
                    // entry.
                    JSONObject fill = fillPageCount(allActives.optJSONObject(key));
                    active.put(key, fill);
                    syncActives(key, fill);
                    needSync = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                continue;
            }

            try {
                JSONArray localPage = localActive.optJSONArray("pages");
                JSONObject remoteActive = allActives.optJSONObject(key);
                JSONArray remotePage = remoteActive.optJSONArray("pages");
                if (remotePage == null || localPage == null) {
                    continue;
                }
                // The side with more pages wins. With remote 4 and local 3, the remote entry
                // replaces the local one and is saved to the database. With local 4 and remote 3,
                // only the upload flag is set.
                if (remotePage.length() > localPage.length()) {
                    active.put(key, remoteActive);
                    syncActives(key, remoteActive);
                    needSync = true;
                }

                if (localPage.length() > remotePage.length()) {
                    needSync = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (needSync) {
            return active;
        } else {
            return null;
        }
    }

    /**
     * Merges the battle-season blob. The unlock time is stored remotely in seconds and locally in
     * milliseconds, and the earliest non-zero time wins. Tickets go to the larger count, and a
     * non-empty remote user name wins. Seasons are merged per id through pickBetterSeason. The
     * merged seasons are written to the database, and the whole object is written to
     * battle_season_data.json for upload.
     */
    private void mergeBattleSeasonData(String data) throws Exception {
        if (BuildInfo.isDebug()) {
            LogUtils.debugTagged("SyncManage", "remoteData:" + data);
        }

        JSONObject json = TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data);
        long firstShowTime = userProfile.getFirstShowTime();
        long unlockTime = json.optLong("unlockTime", 0) * 1000;

        // Example: remote unlockTime 1000 s becomes 1,000,000 ms. If the local value is 0 or
        // 2,000,000, the local value becomes 1,000,000. Otherwise a positive local time is written
        // back in seconds.
        if (unlockTime != 0 && firstShowTime == 0) {
            userProfile.setFirstShowTime(unlockTime);
        } else if (unlockTime != 0 && unlockTime < firstShowTime) {
            userProfile.setFirstShowTime(unlockTime);
        } else {
            if (firstShowTime > 0) {
                json.put("unlockTime", firstShowTime / 1000);
            }
        }

        int localTicket = propsStore.getCount(PropsType.TICKET);
        int remoteTicket = json.optInt("ticketCount", 0);
        // On a tie or a smaller remote count, the local count is written into the upload.
        if (remoteTicket > localTicket) {
            propsStore.setCount(PropsType.TICKET, remoteTicket);
        } else {
            json.put("ticketCount", localTicket);
        }

        String remoteName = json.optString("userName", "");
        if (!TextUtils.isEmpty(remoteName)) {
            userProfile.setUserName(remoteName);
        } else {
            String localName = userProfile.getUserName();
            if (!TextUtils.isEmpty(localName)) {
                json.put("userName", localName);
            }
        }

        String remoteSeasonsJson = json.optString("seasonList", "");
        // seasonList is read through optString, which also yields the text of an array stored
        // there. Gson returns null for an empty string, which the next check turns into an empty
        // list.
        List<BattleSeasonEntity> remoteSeasons = gson.fromJson(remoteSeasonsJson, new TypeToken<ArrayList<BattleSeasonEntity>>() {
        }.getType());

        if (remoteSeasons == null) {
            remoteSeasons = new ArrayList<>();
        }

        List<BattleSeasonEntity> localSeasons = battleSeasonDao.getAllSeasons();
        if (localSeasons == null) {
            localSeasons = new ArrayList<>();
        }

        // Local seasons fill the map first, so a season present on only one side is kept as is;
        // overlapping ids are resolved by pickBetterSeason.
        ArrayMap<String, BattleSeasonEntity> mergedSeasonMap = new ArrayMap<>();
        for (BattleSeasonEntity season : localSeasons) {
            mergedSeasonMap.put(season.getId(), season);
        }
        for (BattleSeasonEntity remoteSeason : remoteSeasons) {
            BattleSeasonEntity localSeason = mergedSeasonMap.get(remoteSeason.getId());
            if (localSeason == null) {
                mergedSeasonMap.put(remoteSeason.getId(), remoteSeason);
            } else {
                BattleSeasonEntity pick = pickBetterSeason(remoteSeason, localSeason);
                mergedSeasonMap.put(remoteSeason.getId(), pick);
            }
        }
        battleSeasonDao.insertSeasons(new ArrayList<>(mergedSeasonMap.values()));
        json.put("seasonList", new JSONArray(gson.toJson(mergedSeasonMap.values())));

        File dir = new File(getSyncDir(context), "battle_season_data.json");
        String mergeData = json.toString();
        if (BuildInfo.isDebug()) {
            LogUtils.debugTagged("SyncManage", "mergeData:" + mergeData);
        }

        writeFile(dir, mergeData);
    }

    /**
     * Compares level, then star, then win count, then fail count, and the first difference
     * decides. Example: both at level 3 with stars 2 and 4 gives the star-4 season. A full tie
     * returns the local season.
     */
    private BattleSeasonEntity pickBetterSeason(BattleSeasonEntity remote, BattleSeasonEntity local) {
        if (remote.getLevel() > local.getLevel()) {
            return remote;
        } else if (local.getLevel() > remote.getLevel()) {
            return local;
        }

        if (remote.getStar() > local.getStar()) {
            return remote;
        } else if (local.getStar() > remote.getStar()) {
            return local;
        }

        if (remote.getWinCount() > local.getWinCount()) {
            return remote;
        } else if (local.getWinCount() > remote.getWinCount()) {
            return local;
        }

        if (remote.getFailCount() > local.getFailCount()) {
            return remote;
        } else {
            return local;
        }
    }

    /**
     * Merges the best-win counters named by WinKeys.bestWinKeys, read from preferences. It returns
     * the values to upload, or null to leave the remote sync_best_win as is. Local-larger values
     * are uploaded, while remote-larger values are written to preferences without setting
     * needSync. Both are capped by the count described below.
     */
    private JSONObject mergeBestWins(JSONObject json, SparseArray<ArrayMap<String, GameRecord>> val) {
        JSONObject allBestWin = json.optJSONObject("sync_best_win");
        if (allBestWin == null) {
            allBestWin = new JSONObject();
        }
        JSONObject mineBestWin = readIntSettings(new ArrayList<>(Arrays.asList(WinKeys.bestWinKeys)));

        if (allBestWin.length() == 0 && mineBestWin.length() != 0) {
            return mineBestWin;
        }

        if (allBestWin.length() == 0 && mineBestWin.length() == 0) {
            return null;
        }

        boolean needSync = false;

        int gameTypeNormal = GameType.NORMAL.getValue();

        // val is the empty SparseArray from mergeUserData when no remote game file exists, so its
        // normal entry is null and nothing is uploaded here.
        if (val == null || val.get(gameTypeNormal) == null) {
            return null;
        }
        // The cap is the number of merged normal records (mergeRecordsByMode has left only the
        // remote-only ones in val). For example, local 12, remote 8 and cap 10 gives an upload
        // value of 10.
        int maxWinCount = splitByMode(gameRecords).get(gameTypeNormal).size();

        try {
            Iterator<String> iterator = allBestWin.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getInt throws JSONException for a key present on only one side; the catch below
                // ends the loop, and values already changed keep their changes.
                int localBestWin = mineBestWin.getInt(key);
                int remoteBestWin = allBestWin.getInt(key);
                if (localBestWin == remoteBestWin) {
                    continue;
                }
                if (localBestWin > remoteBestWin) {
                    needSync = true;
                    mineBestWin.put(key, Math.min(localBestWin, maxWinCount));
                }

                if (localBestWin < remoteBestWin) {
                    preferences.putInt(key, Math.min(remoteBestWin, maxWinCount));
                    mineBestWin.put(key, Math.min(remoteBestWin, maxWinCount));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (needSync) {
            return mineBestWin;
        } else {
            return null;
        }
    }

    /**
     * Merges two uuid-keyed record maps. A key on both sides keeps the record with the higher
     * state, and a tie keeps the local record. Keys on one side are copied. Keys matched here are
     * removed from the caller's remote map, and mergeUserData relies on that. The result is always
     * a new map unless both inputs are empty.
     */
    private ArrayMap<String, GameRecord> mergeGameRecords(ArrayMap<String, GameRecord> local, ArrayMap<String, GameRecord> remote) {
        if (local == null) {
            local = new ArrayMap<>();
        }
        if (remote == null) {
            remote = new ArrayMap<>();
        }
        if (local.size() == 0 && remote.size() == 0) {
            return local;
        }
        if (local.size() == 0) {
            return mergeGameRecords(remote, local);
        }

        ArrayMap<String, GameRecord> merged = new ArrayMap<>();
        for (Map.Entry<String, GameRecord> entry : local.entrySet()) {
            GameRecord remoteRecord = remote.get(entry.getKey());
            GameRecord localRecord = entry.getValue();

            if (remoteRecord == null) {
                merged.put(entry.getKey(), entry.getValue());
            } else {
                if (remoteRecord.getState() > localRecord.getState()) {
                    // The remote record replaces the local row, so it keeps that row's id.
                    remoteRecord.setId(localRecord.getId());
                    merged.put(entry.getKey(), remoteRecord);
                } else {
                    merged.put(entry.getKey(), localRecord);
                }

                remote.remove(entry.getKey());
            }
        }

        for (Map.Entry<String, GameRecord> entry : remote.entrySet()) {
            merged.put(entry.getKey(), entry.getValue());
        }
        return merged;
    }

    /**
     * Merges each of the three game types separately and stores the union in gameRecords. It
     * returns without touching gameRecords when the remote side is null, which happens when
     * parseGameRecords gets empty data. A uuid present in more than one type ends up with the
     * later putAll value: active over DC over normal.
     */
    private void mergeRecordsByMode(SparseArray<ArrayMap<String, GameRecord>> remoteRecords) {
        if (recordsByMode == null || remoteRecords == null) {
            return;
        }
        int gameTypeNormal = GameType.NORMAL.getValue();
        ArrayMap mergedRecords = mergeGameRecords(recordsByMode.get(gameTypeNormal), remoteRecords.get(gameTypeNormal));
        int gameTypeDailyChallenge = GameType.DC.getValue();
        ArrayMap mergedDC = mergeGameRecords(recordsByMode.get(gameTypeDailyChallenge), remoteRecords.get(gameTypeDailyChallenge));

        int gameTypeActive = GameType.ACTIVE.getValue();
        ArrayMap mergedActive = mergeActiveRecords(recordsByMode.get(gameTypeActive), remoteRecords.get(gameTypeActive));

        ArrayMap<String, GameRecord> result = new ArrayMap<>();
        result.putAll((Map<String, GameRecord>) mergedRecords);
        result.putAll((Map<String, GameRecord>) mergedDC);
        result.putAll((Map<String, GameRecord>) mergedActive);
        this.gameRecords = result;
    }

    /**
     * For every game mode, takes the larger of the local preference "<name>_layer" and the remote
     * "modeLayer" entry keyed by the lower-cased name. The remote-larger value is stored locally;
     * otherwise the local value is written into the upload.
     */
    private void mergeModeLayers(JSONObject json) {
        JSONObject layers = json.optJSONObject("modeLayer");
        if (layers == null) {
            layers = new JSONObject();
        }

        GameMode[] gameModes = GameMode.getModes();

        try {
            for (GameMode gameMode : gameModes) {
                String key1 = gameMode.getName() + "_layer";
                String key2 = gameMode.getName().toLowerCase(Locale.getDefault());

                int local = preferences.getInt(key1, 0);
                int remote = layers.optInt(key2, 0);

                if (remote > local) {
                    preferences.putInt(key1, remote);
                } else {
                    layers.put(key2, local);
                }
            }
            json.put("modeLayer", layers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The record time total only covers the remote records left after mergeRecordsByMode. Example:
     * remote 100 with total 300 gives 100 < 150, so 300 is used. The result is then compared with
     * the stored total: a larger value updates the preference, and a smaller one puts the local
     * total into the upload.
     */
    private void mergeGameTime(JSONObject json, SparseArray<ArrayMap<String, GameRecord>> remoteRecords) {
        long remoteGameTime = json.optInt("key_user_sync_game_time", -1);
        int localTomeTime = 0;
        if (remoteRecords != null) {
            ArrayMap<String, GameRecord> normal = remoteRecords.get(GameType.NORMAL.getValue());
            ArrayMap<String, GameRecord> dc = remoteRecords.get(GameType.DC.getValue());
            ArrayMap<String, GameRecord> active = remoteRecords.get(GameType.ACTIVE.getValue());
            ArrayMap<String, GameRecord> merged = new ArrayMap<>();
            if (normal != null) {
                merged.putAll((Map<String, GameRecord>) normal);
            }
            if (dc != null) {
                merged.putAll((Map<String, GameRecord>) dc);
            }
            if(active!=null){
                merged.putAll((Map<String, GameRecord>) active);
            }
            for (String key : merged.keySet()) {
                GameRecord record = merged.get(key);
                if (record == null) {
                    continue;
                }

                localTomeTime += record.getTime();
            }
        }

        // 同步的时间缺失或低于记录总时长的一半时，改用记录总时长
        if (remoteGameTime == -1 || remoteGameTime < localTomeTime / 2) {
            remoteGameTime = localTomeTime;
        }

        // A missing preference reads as -1, so any non-negative remote time is stored.
        long l = preferences.getLong("sudoku_user_all_game_time", -1);

        try {
            if (remoteGameTime > l) {
                preferences.putLong("sudoku_user_all_game_time", remoteGameTime);
            } else if (remoteGameTime < l) {
                json.put("key_user_sync_game_time", l);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges the miscellaneous blob in place: actives, best wins, game time, mode layers, hints
     * and level stars, each changing the same JSONObject. The result is written to
     * other_data.json. Empty input starts from an empty object, so every local value ends up in
     * the file.
     */
    private void mergeOtherData(String data, SparseArray<ArrayMap<String, GameRecord>> remoteRecords) throws Exception {
        if (BuildInfo.isDebug()) {
            LogUtils.debugTagged("SyncManage", "remoteData:" + data);
        }

        JSONObject json = TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data);

        JSONObject actives = mergeActives(json);
        if (actives != null) {
            json.put("completedActives", actives);
        }

        JSONObject bestWins = mergeBestWins(json, remoteRecords);
        if (bestWins != null) {
            json.put("sync_best_win", bestWins);
        }

        mergeGameTime(json, remoteRecords);
        mergeModeLayers(json);
        mergeHintCount(json);
        mergeLevelStars(json);

        File dir = new File(getSyncDir(context), "other_data.json");
        String mergeData = json.toString();
        if (BuildInfo.isDebug()) {
            LogUtils.debugTagged("SyncManage", "mergeData:" + mergeData);
        }

        writeFile(dir, mergeData);

    }

    /**
     * Takes the larger hint count; a remote win updates the props store, and otherwise the local
     * count goes into the upload.
     */
    private void mergeHintCount(JSONObject json) {
        int remoteHintCount = json.optInt("hintCount", 0);
        int localHintCount = propsStore.getCount(PropsType.HINT);
        try {
            if (remoteHintCount > localHintCount) {
                propsStore.setCount(PropsType.HINT, remoteHintCount);
            } else {
                json.put("hintCount", localHintCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs mergeUserData when subscribed, on the pipeline's IO scheduler; a null path merges local
     * data only.
     */
    private Observable<Boolean> mergeUserDataObservable(String path) {
        return Observable.create(e -> {
            mergeUserData(path, e);
        });
    }

    /**
     * Lines are joined without separators, which drops the line breaks of the file; the JSON
     * readers here do not depend on them.
     */
    private String readFile(File file) throws Exception {
        FileReader fReader = new FileReader(file);
        BufferedReader reader = new BufferedReader(fReader);
        StringBuilder builder = new StringBuilder();
        String line;
            
        while ((line = reader.readLine()) != null) {
            builder.append(line);
        }
        reader.close();
            

        return builder.toString();
    }

    /**
     * Fills a missing or zero pageCount from the first page as medalLevel plus page. Example: 2
     * and 3 give 5. Null input, a missing pages array or a missing first page return the object
     * without changes.
     */
    private JSONObject fillPageCount(JSONObject active) {
        if (active == null) {
            return null;
        }

        if (active.optInt("pageCount") != 0) {
            return active;
        }

        JSONArray array = active.optJSONArray("pages");

        if (array == null) {
            return active;
        }

        JSONObject page = array.optJSONObject(0);
        if (page == null) {
            return active;
        }

        int pageCount = page.optInt("medalLevel") + page.optInt("page");
        try {
            active.put("pageCount", pageCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return active;
    }

    /**
     * The repository receives the merged map before the JSON file is written, so a write failure
     * still leaves the repository updated.
     */
    private void saveAchievementData() throws Exception {
        saveAchievementsToRepo();
        String achievementJson = gson.toJson(achievements);
        File dir = new File(getSyncDir(context), "achievement_data.json");
        FileWriter fWriter = new FileWriter(dir);
        BufferedWriter writer = new BufferedWriter(fWriter);
        writer.write(achievementJson);
        writer.close();
            

    }

    /**
     * Turns one remote active entry into medal rows, with the medal level set to the parsed
     * numeric id. They are keyed by "level_count" together with every stored medal, and stored
     * rows are put last, so a stored row beats a remote row with the same key. All of them are
     * then reinserted.
     */
    private void syncActives(String id, JSONObject active) {
        List<ActiveMedal> all = activeRecordDao.getAllMedals();

        List<ActiveMedal> pageToJson = pagesToJsonToMedals(active, Integer.parseInt(id));
        if (pageToJson != null) {
            HashMap<String, ActiveMedal> activeMap = new HashMap<>();
            for (ActiveMedal medal : pageToJson) {
                activeMap.put(medal.getMedalLevel() + "_" + medal.getMedalCount(), medal);
            }

            for (ActiveMedal medal : all) {
                activeMap.put(medal.getMedalLevel() + "_" + medal.getMedalCount(), medal);
            }

            activeRecordDao.insertMedals(new ArrayList<>(activeMap.values()));
        }
    }

    /**
     * Saving to the repository has to come first, because every record's id is then set to -1
     * before serialization, so the uploaded file carries no local row ids.
     */
    private void saveGameData() throws Exception {
        saveGameRecordsToRepo();
        for (Map.Entry<String, GameRecord> entry : gameRecords.entrySet()) {
            entry.getValue().setId(-1);
        }
        String record = serializeGameData(gameRecords);
        File dir = new File(getSyncDir(context), "game_data.json");
        FileWriter fWriter = new FileWriter(dir);
        BufferedWriter writer = new BufferedWriter(fWriter);
        writer.write(record);
        writer.close();
            
    }

    /**
     * Groups records by activeShardId / 1000, sorts the groups, and gives each record its group's
     * rank as page index. Example: shard ids 5012, 5020 and 7003 give groups 5, 5 and 7 and
     * indexes 0, 0 and 1.
     */
    private void assignRanking(ArrayMap<String, GameRecord> local) {
        SparseArray<List<GameRecord>> activeDayMap = new SparseArray<>();
        List<Integer> keys = new ArrayList<>();
        for (Map.Entry<String, GameRecord> entry : local.entrySet()) {
            int key = entry.getValue().getActiveShardId() / 1000;
            if (activeDayMap.get(key) == null) {
                List<GameRecord> value = new ArrayList<>();
                value.add(entry.getValue());
                activeDayMap.put(key, value);
                keys.add(key);
            } else {
                activeDayMap.get(key).add(entry.getValue());
            }
        }
        Collections.sort(keys);
        for (int j = 0; j < keys.size(); j++) {
            for (GameRecord record : activeDayMap.get(keys.get(j))) {
                record.setActivePageIndex(j);
            }
        }
    }

    /**
     * The pipeline order is: load local records, fetch the sync status, download and merge, zip,
     * get presigned upload data, upload, and register the upload. Each step starts only after the
     * previous one emits, and an error in any step goes to onError.
     */
    private void fetchAndMerge() {
        gameRepository.getRecordsAsync()
                .flatMap(this::prepareRecords)
                .flatMap(this::resolveGameData)
                .flatMap(this::zipLocalData)
                .flatMap(this::fetchPresignedUpload)
                .flatMap(this::uploadRemote)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.main())
                .subscribe(new CallbackObserver<BaseResponse<Map<String, String>>>(timer) {
                    @Override
                    public void onNext(BaseResponse<Map<String, String>> response) {
                        super.onNext(response);
                        if (response != null && response.data != null) {
                            // Storing the server's update time lets the next resolveGameData skip
                            // downloading a copy this device has already merged.
                            String uTime = response.data.get("u_time");
                            if (!TextUtils.isEmpty(uTime)) {
                                preferences.putString("key_last_sync_time", uTime);
                            }
                        }
                        onSyncSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onSyncFailed(e);
                    }
                });
    }

    /**
     * Removing the timeout keeps the listeners from getting a second false later.
     */
    private void onSyncFailed(Throwable e) {
        MainThreadUtils.removeCallbacks(timeoutTask);
        for (SyncCallback l : listeners) {
            l.onFinished(false);
        }
        showSyncToast(false);
        SudokuAnalyze.getInstance().sendItemEvent("failed", e.getMessage());
        LogUtils.verboseTagged("SyncManage", "sync data failed: " + e.getMessage());
    }

    private void onSyncSuccess() {
        MainThreadUtils.removeCallbacks(timeoutTask);
        for (SyncCallback l : listeners) {
            l.onFinished(true);
        }
        showSyncToast(true);
        SudokuAnalyze.getInstance().sendItemEvent("success", null);
        LogUtils.verboseTagged("SyncManage", "sync data success");
    }

    /**
     * Clears the collector given to the pipeline's observer, then reports failure just as the
     * error path does.
     */
    private void onSyncTimeout() {
        timer.clear();
        for (SyncCallback l : listeners) {
            l.onFinished(false);
        }
        showSyncToast(false);
        SudokuAnalyze.getInstance().sendItemEvent("failed", "timeout");
        LogUtils.verboseTagged("SyncManage", "sync data timeout");
    }

    private void showSyncToast(boolean success) {
        if (!showToast || context == null) {
            return;
        }
        final String sMessage = success ? context.getResources().getString(StringIds.sync_success) : context.getResources().getString(
                StringIds.sync_failed);
        Toast.makeText(context, sMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Every record goes to saveGames; daily-challenge records are also passed to saveGameRecords.
     */
    private void saveGameRecordsToRepo() {
        List<GameRecord> gameRecords = new ArrayList<>();
        List<GameRecord> dc = new ArrayList<>();
        for (Map.Entry<String, GameRecord> entry : this.gameRecords.entrySet()) {
            if (entry.getValue().getType() == GameType.DC.getValue()) {
                dc.add(entry.getValue());
            }
            gameRecords.add(entry.getValue());
        }
        gameRepository.saveGames(gameRecords);
        gameRepository.saveGameRecords(dc);
    }

    private void saveAchievementsToRepo() {
        achievementRepository.syncRemote(achievements);
    }

    /**
     * No append flag, so each call overwrites the previous file contents.
     */
    private void writeFile(File file, String data) throws IOException {
        FileWriter fWriter = new FileWriter(file);
        BufferedWriter writer = new BufferedWriter(fWriter);
        writer.write(data);
        writer.close();
            
    }

    public void addListener(SyncCallback listener) {
        listeners.add(listener);
    }

    public void setStartCallback(ActionCallback callback) {
        this.startListener = callback;
    }

    /**
     * Without a synced user id it returns before posting the timeout, so no listener hears about
     * that call. The timeout is posted before the pipeline starts, so even a quick failure finds a
     * task to remove.
     */
    public void startSync(boolean showTips) {
        userId = userIdProvider.getSyncedUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (startListener != null) {
            startListener.run();
        }
        this.showToast = showTips;
        MainThreadUtils.postDelayed(timeoutTask, 60 * 1000);
        fetchAndMerge();
        LogUtils.verboseTagged("SyncManage", "sync data start");
    }

    public void removeListener(SyncCallback listener) {
        listeners.remove(listener);
    }

    /**
     * Only creates fields that are still null, so calling it again keeps earlier contents;
     * prepareRecords also adds to these maps instead of clearing them.
     */
    public void initCollections() {
        if (gameRecords == null) {
            gameRecords = new ArrayMap<>();
        }
        if (achievements == null) {
            achievements = new ArrayMap<>();
        }
        if (recordsByMode == null) {
            recordsByMode = new SparseArray<>();
        }
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * Builds a key-to-int object from preferences, with 0 for a missing key; an empty or null key
     * list gives an empty object.
     */
    private JSONObject readIntSettings(List<String> keys) {
        if (keys == null || keys.isEmpty()) {
            return new JSONObject();
        }

        try {
            JSONObject result = new JSONObject();
            for (String key : keys) {
                result.put(key,
                        preferences.getInt(key, 0));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Adopts the remote current mode when none is set locally. The final curLvGameMode in the
     * upload is the local mode after that step, possibly still -1. Any exception drops the rest of
     * the star merge and leaves json partly updated.
     */
    private void mergeLevelStars(JSONObject json) {
        try {
            JSONObject mergedStarNum = new JSONObject();
            JSONObject remoteStarNum = json.optJSONObject("lvStarNum");
            int remoteMode = json.optInt("curLvGameMode", -1);
            int localMode = levelStarStore.getCurrentMode();

            if (localMode == -1 && remoteMode != -1) {
                levelStarStore.saveCurrentMode(remoteMode);
                localMode = remoteMode;
            }

            // When the remote data has no per-mode map, its single curLvStarNum is stored under
            // the remote current mode, if one is set and the count beats the local one, before
            // the per-mode merge.
            if (remoteStarNum == null && remoteMode != -1) {
                GameMode remoteGameMode = GameMode.fromInt(remoteMode);
                int remoteModeStarCount = json.optInt("curLvStarNum");
                if (remoteModeStarCount > levelStarStore.getStarCount(remoteGameMode)) {
                    levelStarStore.saveStarCount(remoteGameMode, remoteModeStarCount);
                }
            }

            GameMode[] gameModes = GameMode.getModes();
            // Every mode enters the uploaded map with the larger value. Modes where the remote
            // value won are also written locally.
            for (GameMode mode : gameModes) {
                int remote = remoteStarNum == null ? 0 : remoteStarNum.optInt(mode.getName());
                int local = levelStarStore.getStarCount(mode);
                try {
                    if (remote > local) {
                        levelStarStore.saveStarCount(mode, remote);
                        mergedStarNum.put(mode.getName(), remote);
                    } else {
                        mergedStarNum.put(mode.getName(), local);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            json.put("curLvGameMode", localMode);
            json.put("lvStarNum", mergedStarNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result always has all three type keys, each with a possibly empty map; records of other
     * types are dropped.
     */
    private SparseArray<ArrayMap<String, GameRecord>> splitByMode(ArrayMap<String, GameRecord> gameRecords) {
        SparseArray<ArrayMap<String, GameRecord>> map = new SparseArray<>();
        ArrayMap<String, GameRecord> normal = new ArrayMap<>();
        ArrayMap<String, GameRecord> dc = new ArrayMap<>();
        ArrayMap<String, GameRecord> active = new ArrayMap<>();
        for (Map.Entry<String, GameRecord> entry : gameRecords.entrySet()) {
            if (entry.getValue().getType() == GameType.NORMAL.getValue()) {
                normal.put(entry.getKey(), entry.getValue());
            } else if (entry.getValue().getType() == GameType.DC.getValue()) {
                dc.put(entry.getKey(), entry.getValue());
            }
            else if(entry.getValue().getType() == GameType.ACTIVE.getValue()){
                active.put(entry.getKey(), entry.getValue());
            }
        }
        map.put(GameType.NORMAL.getValue(), normal);
        map.put(GameType.DC.getValue(), dc);
        map.put(GameType.ACTIVE.getValue(),active);
        return map;
    }

    /**
     * Groups medal rows by medal level into the "completedActives" shape that pagesToJsonToMedals
     * reads back. Header fields come from the first row seen for each level. Each row becomes a
     * page at index medalCount, and JSONArray.put(index, value) pads skipped indexes with nulls,
     * which pagesToJsonToMedals then skips.
     */
    private JSONObject pagesToJson(List<ActiveMedal> actives) {
        if (actives == null || actives.isEmpty()) {
            return new JSONObject();
        }

        try {
            JSONObject json = new JSONObject();
            for (ActiveMedal active : actives) {
                String id = String.valueOf(active.getMedalLevel());
                JSONObject jsonActive = json.optJSONObject(id);
                if (jsonActive == null) {
                    jsonActive = new JSONObject();
                    json.put(id, jsonActive);
                    jsonActive.put("pageCount", active.getMedalProgress());
                    jsonActive.put("type", active.getMedalDesc());
                    jsonActive.put("theme", active.getMedalName());
                    jsonActive.put("medalFrame", active.getMedalType());
                    jsonActive.put("medalFrameType", active.getMedalStar());
                    jsonActive.put("bestRanking", active.getMedalTotal());
                }
                JSONArray array = jsonActive.optJSONArray("pages");
                if (array == null) {
                    array = new JSONArray();
                    jsonActive.put("pages", array);
                }
                JSONObject page = new JSONObject();
                page.put("activeTitle", active.getMedalIconUrl());
                page.put("completedDate", active.getMedalTip());
                page.put("medalLevel", active.getMedalRank());
                page.put("medalIcon", active.getMedalTag());
                array.put(active.getMedalCount(), page);
            }
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Gson parses the text only to get the key set; each value is then read as text, parsed into a
     * JSONObject and wrapped in a GameRecord. Empty input returns null, which makes
     * mergeRecordsByMode skip the merge.
     */
    private SparseArray<ArrayMap<String, GameRecord>> parseGameRecords(String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayMap<String, GameRecord> gameRecords = new ArrayMap<>();

        ArrayMap<String, String> records = gson.fromJson(data, ArrayMap.class);
        JSONObject json = new JSONObject(data);
        for (String key : records.keySet()) {
            gameRecords.put(key, new GameRecord(new JSONObject(json.getString(key))));
        }
        return splitByMode(gameRecords);
    }

    /**
     * The value emitted by downloadSyncData is used by mergeUserData as the directory holding the
     * remote JSON files.
     */
    private Observable<Boolean> downloadAndMerge(String path) {
        return cloudService.downloadSyncData(path)
                .flatMap(s -> mergeUserDataObservable(s));
    }

    /**
     * All four merged files are written here, and zipLocalData uploads the whole directory.
     */
    private File getSyncDir(Context context) {
        File dir = new File(context.getFilesDir(), "syncData");
        if (!dir.exists()) {
            dir.mkdir();
        }

        return dir;
    }

    /**
     * Each non-null page becomes one medal with medalCount set to its array index, so null padding
     * from pagesToJson produces no rows. Null input or a missing pages array returns null, and
     * syncActives then writes nothing.
     */
    private List<ActiveMedal> pagesToJsonToMedals(JSONObject active, int levelId) {
        if (active == null) {
            return null;
        }
        int pageCount = active.optInt("pageCount");
        String type = active.optString("type");
        String theme = active.optString("theme");
        String medalFrame = active.optString("medalFrame");
        int medalFrameType = active.optInt("medalFrameType", 0);
        int bestRanking = active.optInt("bestRanking", 0);
        JSONArray pages = active.optJSONArray("pages");
        if (pages == null) {
            return null;
        }
        List<ActiveMedal> medals = new ArrayList<>();
        for (int i = 0; i < pages.length(); i++) {
            ActiveMedal medal = new ActiveMedal();
            medal.setMedalLevel(levelId);
            medal.setMedalName(theme);
            medal.setMedalDesc(type);
            medal.setMedalProgress(pageCount);
            medal.setMedalType(medalFrame);
            medal.setMedalStar(medalFrameType);
            medal.setMedalTotal(bestRanking);

            JSONObject page = pages.optJSONObject(i);
            if (page == null) {
                continue;
            }
            String activeTitle = page.optString("activeTitle");
            String completedDate = page.optString("completedDate");
            String medalIcon = page.optString("medalIcon");
            int medalLevel = page.optInt("medalLevel");
            medal.setMedalIconUrl(activeTitle);
            medal.setMedalCount(i);
            medal.setMedalTip(completedDate);
            medal.setMedalTag(medalIcon);
            medal.setMedalRank(medalLevel);
            medals.add(medal);
        }
        return medals;
    }

    /**
     * Missing files leave the empty defaults, so each merge still runs and writes local data. On
     * an exception the emitter gets onError and then onComplete, which an ObservableEmitter
     * ignores after a terminal event.
     */
    private void mergeUserData(String path, ObservableEmitter<Boolean> e) throws Exception {
        try {
            SparseArray<ArrayMap<String, GameRecord>> remoteGameRecords = new SparseArray<>();
            ArrayMap<String, RemoteAchievementData> remoteAchievementData = new ArrayMap<>();
            String remoteOtherStr = "";
            String mergeRemoteBattleSeasonData = "";

            if (!TextUtils.isEmpty(path)) {
                File file = new File(path + "/game_data.json");

                //解析用户数据文件
                if (file.exists()) {
                    String data = readFile(file);
                    // Kept as the fallback that serializeGameData returns if building the merged
                    // JSON fails.
                    gameDataJson = data;
                    remoteGameRecords = parseGameRecords(data);
                }

                File achievementFile = new File(path + "/achievement_data.json");
                if (achievementFile.exists()) {
                    String data = readFile(achievementFile);
                    remoteAchievementData = gson.fromJson(data, new AchievementMapToken().getType());
                }

                File otherFile = new File(path + "/other_data.json");
                if (otherFile.exists()) {
                    remoteOtherStr = FileUtils.readFileToString(otherFile);
                }

                File battleSeasonFile = new File(path + "/battle_season_data.json");
                if (battleSeasonFile.exists()) {
                    mergeRemoteBattleSeasonData = FileUtils.readFileToString(battleSeasonFile);
                }
            }

            // The merges below run in a fixed order. mergeRecordsByMode removes from
            // remoteGameRecords every key that also exists locally, so mergeOtherData, which runs
            // last, only sees the remote records that had no local counterpart. Reordering these
            // calls changes the game-time sum.
            mergeRecordsByMode(remoteGameRecords);
            saveGameData();
            mergeAchievements(remoteAchievementData);
            saveAchievementData();
            mergeBattleSeasonData(mergeRemoteBattleSeasonData);
            mergeOtherData(remoteOtherStr, remoteGameRecords);

            e.onNext(true);
        } catch (Exception exception) {
            exception.printStackTrace();
            e.onError(exception);
            errorReporter.recordException(new Throwable("SyncManager mergeUserData fail.", exception));
        }
        e.onComplete();
    }

    /**
     * Adds the repository records and database achievement progress to the shared maps, rebuilds
     * the per-type split that the merge treats as local, then asks the service for this user's
     * sync status.
     */
    private Observable<BaseResponse<Map<String, String>>> prepareRecords(List<GameRecord> remoteGames) throws Exception {
        for (GameRecord record : remoteGames) {
            gameRecords.put(record.getUuid(), record);
        }
        this.recordsByMode = splitByMode(gameRecords);
        List<RemoteAchievementData> dbData = achievementRepository.getAchievementProgress();
        for (RemoteAchievementData data : dbData) {
            achievements.put(data.getId(), data);
        }

        return cloudService.fetchSyncStatus(userId);
    }

    /**
     * Downloads only when the status has a game data path and its u_time differs from the stored
     * one, which defaults to "0". In every other case the merge runs with no remote files, and the
     * local data is still written and uploaded.
     */
    private Observable<Boolean> resolveGameData(BaseResponse<Map<String, String>> response) throws Exception {
        if (response.data != null) {
            String gameDataPath = response.data.get("gameData");
            String lastUpdateTime = response.data.get("u_time");

            String lastSyncTime = preferences.getString("key_last_sync_time", "0");
            if (!TextUtils.isEmpty(gameDataPath)) {
                if (!lastSyncTime.equals(lastUpdateTime)) {
                    return downloadAndMerge(gameDataPath);
                }
            }
        }
        return mergeUserDataObservable(null);

    }

    /**
     * The incoming flag is not read. The zip in the cache directory is replaced on each run and
     * uploaded again by fetchPresignedUpload.
     */
    private Observable<BaseResponse<JsonObject>> zipLocalData(Boolean unuse) throws Exception {
        File localFile = getSyncDir(context);
        File remoteCacheData = new File(context.getCacheDir(), "remoteCacheData.zip");
        FileUtils.zipFiles(localFile, remoteCacheData);
        return cloudService.checkFileUpload(remoteCacheData);
    }

    /**
     * Sends the zip to the url with the form fields from the response, plus cdn_url. A response
     * without data becomes an error, which the observer reports as a sync failure.
     */
    private Observable<String> fetchPresignedUpload(BaseResponse<JsonObject> response) throws Exception {
        if (response != null && response.data != null) {
            JsonObject data = response.data;
            File remoteCacheData = new File(context.getCacheDir(), "remoteCacheData.zip");
            return cloudService.uploadSyncFile(
                    data.get("url").getAsString(),
                    data.get("cdn_url").getAsString(),
                    data.getAsJsonObject("fields"),
                    remoteCacheData
            );
        } else {
            return Observable.error(new Exception("pre sign error"));
        }
    }

    private Observable<BaseResponse<Map<String, String>>> uploadRemote(String path) throws Exception {
        return cloudService.uploadGameData(userId, path);
    }

    /**
     * Returns the last downloaded game data text if a record's JSON cannot be added; with no
     * download that value is null.
     */
    private String serializeGameData(ArrayMap<String, GameRecord> gameRecords) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, GameRecord> entry : gameRecords.entrySet()) {
                json.put(entry.getKey(), entry.getValue().getJson());
            }
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gameDataJson;
    }

    /**
     * A named TypeToken subclass keeps the generic map type available for Gson when it reads
     * achievement_data.json.
     */
    class AchievementMapToken extends TypeToken<ArrayMap<String, RemoteAchievementData>> {

    }
}
