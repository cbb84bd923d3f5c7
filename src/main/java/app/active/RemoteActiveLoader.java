/*
 * Produces the list of events to show, from a JSON list read from local storage and, when online,
 * from the server. Each emitted list passes in turn through parseRemoteConfig, which filters by
 * time window, version and dialog state and prunes stale folders and keys. It then goes through
 * downloadResources to find or fetch each event's zip or folder, unzipResources to unpack into
 * active/<id>, and parseActives to build ActiveInfo objects via ActiveFactory. The saved list
 * lives at active/new_active_config.json: it is written after a successful fetch and read first on
 * the next run.
 */
package app.active;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.minovex.active.manager.ActiveType;
import com.minovex.common.utils.FileUtils;
import com.minovex.common.utils.NetworkUtils;

import app.di.NetworkModule;
import app.res.BuildInfo;
import app.res.ServiceLocator;
import app.achievement2.KeyValueStore;
import app.dialog5.ActiveOverDialog;
import app.log.LogUtils;
import completedialog.CompleteDialogHelper;
import completedialog.ZipHttpClient;

import schedulers.IoSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import active.model.ActiveInfo;
import active.service.ActiveService;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteActiveLoader {


    private final Context context;

    public RemoteActiveLoader(Context context) {
        this.context = context;
    }


    /**
     * The fetch runs on the IO scheduler, and every map step runs on that same thread because no
     * observeOn follows. The source can emit twice, first the local list and then the server list,
     * so a subscriber may receive two results. An exception in any step ends the stream with
     * onError.
     */
    public Observable<List<ActiveInfo>> fetchActiveList() {
        return Observable.create(this::fetchRemoteActives)
                .subscribeOn(IoSchedulers.io())
                .map(this::parseRemoteConfig)
                .map(this::downloadResources)
                .map(this::unzipResources)
                .map(this::parseActives);
    }


    /**
     * Emits at most two JSON list strings and ends every path with either onComplete or onError.
     * When offline, on an HTTP failure, or for a body without data.list, only the local list, if
     * any, is emitted.
     */
    private void fetchRemoteActives(ObservableEmitter<String> emitter) throws Exception {
        try {
            String localData;

            // The local list goes out first so events can be shown without waiting for the
            // network; readLocalConfig may also seed it from the assets.
            localData = readLocalConfig();
            if (localData != null) {
                LogUtils.verboseTagged("ActiveService", "local data : " + localData);
                emitter.onNext(localData);
            }

            // Offline, the stream ends right after the local list.
            if (!NetworkUtils.isNetworkConnected(context)) {
                emitter.onComplete();
                return;
            }

            // The activity path is absolute, so HttpUrl.resolve replaces any path already in the
            // base URL.
            String activeUrl = HttpUrl.get(new NetworkModule().getBaseUrl()).resolve("/sudoku/v1/activity?group=default").toString();
            LogUtils.logVerbose("activeUrl: " + activeUrl);
            Response response = ZipHttpClient.newDownloadCall(activeUrl).execute();
            ResponseBody body = response.body();
            if (response.isSuccessful() && body != null) {
                String etag = response.header("etag");
                String bodyString = body.string();
                JSONObject jSONObject = new JSONObject(bodyString);
                JSONObject data = jSONObject.optJSONObject("data");
                if (data == null) {
                    emitter.onComplete();
                    return;
                }
                JSONArray list = data.optJSONArray("list");
                if (list == null) {
                    emitter.onComplete();
                    return;
                }
                LogUtils.verboseTagged("ActiveService", "remote data fetch success : " + localData);
                // Only the data.list array is emitted and saved, so the saved file has the same
                // shape that parseRemoteConfig reads on the next run.
                String listString = list.toString();
                emitter.onNext(listString);
                // The etag is stored only when the list was written, under
                // BuildInfo.getFirstString() plus the activity path; a missing header stores null.
                if (writeConfigFile(listString)) {
                    ServiceLocator.getService(KeyValueStore.class).putString(BuildInfo.getFirstString() + "/sudoku/v1/activity", etag);
                }
                emitter.onComplete();
            } else {
                LogUtils.verboseTagged("ActiveService", "remote data fetch fail : " + response.code());
                emitter.onComplete();
            }
        } catch (Exception e) {
            LogUtils.verboseTagged("ActiveService", "fetch remote error : " + e.getMessage());
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    /**
     * For each kept entry, returns the file holding its resources, checked in this order: an
     * existing <id>.zip, an already unpacked active/<id> folder, or a fresh download. Entries with
     * none of these are left out of the map, so later steps never see them.
     */
    private ArrayMap<JSONObject, File> downloadResources(JSONArray remoteDataConfigList) {
        // Connectivity is read once for the whole loop.
        boolean connected = NetworkUtils.isNetworkConnected(context);
        ArrayMap<JSONObject, File> files = new ArrayMap<>();
        for (int i = 0; i < remoteDataConfigList.length(); i++) {
            JSONObject object = remoteDataConfigList.optJSONObject(i);
            if (object != null) {
                int id = object.optInt("id");
                File zipFile = getZipFile(id);
                if (zipFile != null && zipFile.exists()) {
                    files.put(object, zipFile);
                    LogUtils.verboseTagged("ActiveService", "FetchRemoteActiveConfig loadActiveResource zip file already exists activeId : " + id);
                    continue;
                }
                // Same active/<id> folder name that deleteStaleDirs and clearActiveDir work on.
                String path = FileUtils.getFilePath(this.context, String.format("active/%s", Integer.valueOf(id)), false);
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        files.put(object, file);
                        LogUtils.verboseTagged("ActiveService", "FetchRemoteActiveConfig loadActiveResource file already exists activeId : " + id);
                        continue;
                    }
                }
                String root = object.optString("resource_zip");
                long endTime = object.optLong("release_end_at");
                // Downloads only before release_end_at and while online; release_end_at is in
                // milliseconds here because parseRemoteConfig rewrote it. Example: an event that
                // has ended and has no local files is dropped instead of downloaded.
                if (System.currentTimeMillis() < endTime && connected) {
                    File file = ZipHttpClient.downloadZip(root, id, this.context);
                    if (file == null) {
                        LogUtils.verboseTagged("ActiveService", "FetchRemoteActiveConfig download false : " + id);
                        // Removes any partial <id>.zip, so that getZipFile on a later run does not
                        // treat it as a finished archive.
                        FileUtils.deletePath(FileUtils.getFilePath(this.context, id + ".zip", false));
                    } else {
                        files.put(object, file);
                    }
                }
            }
        }
        return files;
    }

    /**
     * Keeps only entries whose four times all parse to something other than -1. An entry must also
     * either be the current event inside its window, or pass the version range while inside the
     * window or while its end dialog is enabled. After a parse error, returns whatever was kept up
     * to that point.
     */
    private JSONArray parseRemoteConfig(String listString) {
        JSONArray result = new JSONArray();
        LogUtils.verboseTagged("ActiveService", "FetchRemoteActiveConfig parseRemoteConfig json : " + listString);
        try {
            JSONArray list = new JSONArray(listString);
            LogUtils.verboseTagged("ActiveService", "FetchRemoteActiveConfig parseRemoteConfig list : " + list);
            for (int i = 0; i < list.length(); i++) {
                JSONObject asd = list.optJSONObject(i);
                if (asd != null) {
                    long willStartAt = CompleteDialogHelper.getTimeMillisFromJson("will_start_at", asd);
                    long willEndAt = CompleteDialogHelper.getTimeMillisFromJson("will_end_at", asd);
                    long releaseStartAt = CompleteDialogHelper.getTimeMillisFromJson("release_start_at", asd);
                    long releaseEndAt = CompleteDialogHelper.getTimeMillisFromJson("release_end_at", asd);
                    int id = asd.optInt("id");
                    String androidMinVersion = asd.optString("android_min_version");
                    String androidMaxVersion = asd.optString("android_max_version");
                    if (willStartAt != -1 && willEndAt != -1 && releaseStartAt != -1 && releaseEndAt != -1) {
                        long currentTimeMillis = System.currentTimeMillis();
                        ActiveService service = ServiceLocator.getService(ActiveService.class);
                        int lastActiveId = service.getLastActiveId();
                        int nowActiveId = service.getNowActiveId();
                        // Example: with will_start_at 1000, release_end_at 5000 and now 3000,
                        // isPreDownloadTime is true. The entry is kept outside the version range
                        // if its id is the service's current id, and otherwise only if the version
                        // check passes. At now 6000 it is kept only if the id is the last or
                        // current one, its end dialog is enabled and the version passes.
                        boolean isPreDownloadTime = currentTimeMillis >= willStartAt && currentTimeMillis < releaseEndAt;
                        boolean isNowActiveId = isPreDownloadTime && nowActiveId == id;
                        boolean isEffectiveVersion = CompleteDialogHelper.isVersionNotNewer(androidMinVersion) && CompleteDialogHelper.isVersionNotOlder(androidMaxVersion);
                        boolean isDialogEnableId = (lastActiveId == id || nowActiveId == id) && ActiveOverDialog.isOverDialogEnabled(id);
                        if (isNowActiveId || ((isPreDownloadTime || isDialogEnableId) && isEffectiveVersion)) {
                            // Writing the converted times back lets downloadResources and
                            // ActiveParser read them with optLong.
                            asd.put("will_start_at", willStartAt);
                            asd.put("release_start_at", releaseStartAt);
                            asd.put("will_end_at", willEndAt);
                            asd.put("release_end_at", releaseEndAt);
                            result.put(asd);
                        }
                    }
                }
            }
            // Cleanup uses the filtered list, so the folders and keys of every dropped event are
            // removed; it is skipped when parsing threw first.
            deleteStaleDirs(result);
            clearStaleKeys(result);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.verboseTagged("ActiveService", "FetchRemoteActiveConfig parseRemoteConfig error : " + e.getMessage());
        }
        if (result.length() == 0) {
            LogUtils.verboseTagged("ActiveService", "FetchRemoteActiveConfig parseRemoteConfig have no appropriate active to show");
        }
        return result;
    }

    /**
     * For each key fragment below, removes every stored key containing that fragment but no id of
     * a kept entry; removeStaleKeys holds the match rule.
     */
    private void clearStaleKeys(JSONArray remoteDataConfigList) {
        KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);

        List<String> dialogKeys = keyValueStore.getKeysContaining("key_in_guide_dialog_");
        removeStaleKeys(keyValueStore, dialogKeys, remoteDataConfigList);

        List<String> sawActivys = keyValueStore.getKeysContaining("user_first_see_activity_");
        removeStaleKeys(keyValueStore, sawActivys, remoteDataConfigList);

        List<String> firstSees = keyValueStore.getKeysContaining("last_tower_active_show_lv_");
        removeStaleKeys(keyValueStore, firstSees, remoteDataConfigList);

        List<String> dismiss = keyValueStore.getKeysContaining("_over_dialog_dismiss");
        removeStaleKeys(keyValueStore, dismiss, remoteDataConfigList);

        List<String> overDialogs = keyValueStore.getKeysContaining("_over_dialog_show");
        removeStaleKeys(keyValueStore, overDialogs, remoteDataConfigList);

        List<String> totalTime = keyValueStore.getKeysContaining("activeState_");
        removeStaleKeys(keyValueStore, totalTime, remoteDataConfigList);

        List<String> activeTimes = keyValueStore.getKeysContaining("active_begin_time_");
        removeStaleKeys(keyValueStore, activeTimes, remoteDataConfigList);

        List<String> activeTitle = keyValueStore.getKeysContaining("key_active_title_");
        removeStaleKeys(keyValueStore, activeTitle, remoteDataConfigList);

        List<String> activeComplete = keyValueStore.getKeysContaining("key_active_complete_date_");
        removeStaleKeys(keyValueStore, activeComplete, remoteDataConfigList);

        List<String> activeNotification = keyValueStore.getKeysContaining("is_add_active_notification_");
        removeStaleKeys(keyValueStore, activeNotification, remoteDataConfigList);

        List<String> activeFrameType = keyValueStore.getKeysContaining("key_active_frame_type_reward_");
        removeStaleKeys(keyValueStore, activeFrameType, remoteDataConfigList);

        List<String> activeFrameUrl = keyValueStore.getKeysContaining("key_active_frame_url_reward_");
        removeStaleKeys(keyValueStore, activeFrameUrl, remoteDataConfigList);
    }

    /**
     * Recursively deletes every subfolder of active/ whose name is not the id of a kept entry, and
     * leaves plain files there, such as the saved list, alone. With an empty list, every event
     * folder is deleted.
     */
    private void deleteStaleDirs(final JSONArray asd) {
        String path = FileUtils.getFilePath(context, "active/", false);
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (!file.isDirectory()) return;
        File[] files = file.listFiles();
        if (files == null) return;

        for (File file1 : files) {
            if (file1.isDirectory()) {
                String name = file1.getName();
                boolean isUsed = false;
                for (int i = 0; i < asd.length(); i++) {
                    int id = asd.optJSONObject(i).optInt("id");
                    LogUtils.verboseTagged("ActiveService", "use : " + id + " delete : " + name);
                    if (name.equals(String.valueOf(id))) {
                        isUsed = true;
                    }
                }
                if (!isUsed) {
                    LogUtils.verboseTagged("ActiveService", "delete : " + file1.getName());
                    FileUtils.deleteRecursively(file1);
                }
            }
        }
    }

    /**
     * Empties active/<id> before unpacking, so no file from an earlier unpack remains next to the
     * new ones.
     */
    private void clearActiveDir(int activeId) {
        String path = FileUtils.getFilePath(this.context, String.format("active/%s", Integer.valueOf(activeId)), false);
        FileUtils.deletePath(path);
    }

    /**
     * Returns the <id>.zip file only when it exists, and null otherwise, including when the path
     * is empty.
     */
    @Nullable
    private File getZipFile(int activeId) {
        String path = FileUtils.getFilePath(this.context, activeId + ".zip", false);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File zipFile = new File(path);
        if (zipFile.exists()) {
            return zipFile;
        }
        return null;
    }

    /**
     * Checks for active/active_config.json, the file updateOldConfig reads, not the list written
     * by writeConfigFile.
     */
    private boolean hasConfigFile() {
        String path = FileUtils.getFilePath(context, String.format("active/%s", "active_config.json"), false);
        return FileUtils.fileExists(path);
    }

    /**
     * A key survives when its text contains the decimal id of any kept entry as a plain substring.
     * Example: with kept id 12, both activeState_12 and activeState_123 stay, while activeState_7
     * is removed. With no kept entries, every key in the list is removed.
     */
    private void removeStaleKeys(KeyValueStore keyValueStore, List<String> keys, JSONArray asd) {
        for (String key : keys) {
            boolean isRemove = true;
            for (int i = 0; i < asd.length(); i++) {
                JSONObject object = asd.optJSONObject(i);
                if (object != null) {
                    int id = object.optInt("id");
                    if (key.contains(String.valueOf(id))) {
                        isRemove = false;
                    }
                }
            }
            if (isRemove) {
                keyValueStore.remove(key);
            }
        }
    }

    /**
     * Turns the entry-to-file map into the array of entries ready to parse. A file that
     * FileUtils.isZipFile rejects, such as an unpacked folder, passes through untouched. A zip is
     * unpacked into a cleared active/<id>, and its entry is dropped when unpacking fails.
     */
    private JSONArray unzipResources(ArrayMap<JSONObject, File> jSONObjectFileArrayMap) {
        JSONArray resultArray = new JSONArray();
        for (int i = 0; i < jSONObjectFileArrayMap.size(); i++) {
            JSONObject object = jSONObjectFileArrayMap.keyAt(i);
            int activeId = object.optInt("id");
            File zipFile = jSONObjectFileArrayMap.get(object);
            if (!FileUtils.isZipFile(zipFile)) {
                resultArray.put(object);
                continue;
            }
            clearActiveDir(activeId);
            boolean canShow = FileUtils.unzipActiveResource(zipFile, activeId, context);
            if (canShow) {
                LogUtils.verboseTagged("ActiveService", "unzipActiveResource for success : " + activeId);
                resultArray.put(object);
            } else {
                LogUtils.verboseTagged("ActiveService", "unzipActiveResource for fail : " + activeId);
            }
        }
        return resultArray;
    }

    /**
     * Folds entries from active/active_config.json into the array about to be parsed. For each
     * entry there that has not yet ended, array entries with the same id are removed and a
     * converted object is appended, with activeNoticeTime, activeBeginTime, activeWillEndTime and
     * activeEndTime mapped to the four release fields. When no such entry is still running, the
     * file is deleted. The array is changed in place and nothing is written back to disk.
     */
    private void updateOldConfig(JSONArray array) {
        if (!hasConfigFile()) return;
        String path = FileUtils.getFilePath(context, String.format("active/%s", "active_config.json"), false);
        if (path == null) return;
        File file = new File(path);
        String content = FileUtils.readFileToString(file);
        try {
            JSONArray oldArray = new JSONArray(content);
            boolean isCommit = false;
            for (int i = 0; i < oldArray.length(); i++) {
                JSONObject activeObj = oldArray.getJSONObject(i);
                long currentTimeMillis = System.currentTimeMillis();
                long activeNoticeTime = activeObj.optLong("activeNoticeTime");
                long activeBeginTime = activeObj.optLong("activeBeginTime");
                long activeWillEndTime = activeObj.optLong("activeWillEndTime");
                long activeEndTime = activeObj.optLong("activeEndTime");
                // An entry without activeEndTime reads it as 0 and is skipped like one that has
                // ended.
                if (currentTimeMillis > activeEndTime) continue;

                JSONObject replaceObject = new JSONObject();
                List<Integer> dels = new ArrayList<>();
                for (int j = 0; j < array.length(); j++) {
                    int activeId = activeObj.optInt("activeId");
                    int oldId = array.optJSONObject(j).optInt("id");
                    if (oldId == activeId) {
                        dels.add(j);
                    }
                }

                for (Integer del : dels) {
                    array.remove(del);
                }

                replaceObject.put("id", activeObj.optInt("activeId"));
                replaceObject.put("android_min_version", CompleteDialogHelper.getVersionName(activeObj.optInt("minAppVersion")));
                replaceObject.put("will_start_at", activeNoticeTime);
                replaceObject.put("release_start_at", activeBeginTime);
                replaceObject.put("will_end_at", activeWillEndTime);
                replaceObject.put("release_end_at", activeEndTime);
                replaceObject.put("type", activeObj.optString("activeType"));
                array.put(replaceObject);
                LogUtils.verboseTagged("ActiveService", "updateOldConfig content : " + replaceObject);
                isCommit = true;
            }
            if (!isCommit) {
                FileUtils.deleteRecursively(file);
            }
        } catch (Exception e) {
            LogUtils.verboseTagged("ActiveService", "ParseRemoteConfig updateOldConfig fail : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds one ActiveInfo for each entry whose type ActiveType knows and for which the factory
     * does not return null, in array order. Entries appended by updateOldConfig therefore come
     * last.
     */
    private List<ActiveInfo> parseActives(JSONArray listData) {
        // Must run before the loop so that the merged entries are parsed too.
        updateOldConfig(listData);
        LogUtils.verboseTagged("ActiveService", "parseActiveData begin");
        List<ActiveInfo> result = new ArrayList<>();
        for (int i = 0; i < listData.length(); i++) {
            JSONObject object = listData.optJSONObject(i);
            if (object == null) {
                continue;
            }

            int id = object.optInt("id");
            String activeType = object.optString("type");
            if (BuildInfo.isDebug()){
                LogUtils.verboseTagged("ActiveService", "parseActiveData " + "activeId : " + id + " activeType : " + activeType);
            }

            ActiveType type = ActiveType.stringToType(activeType);
            if (type == null) {
                continue;
            }

            ActiveInfo activeInfo = ActiveFactory.createActive(type, context, object);

            if (activeInfo != null) {
                result.add(activeInfo);
            }
        }

        return result;
    }

    /**
     * Re-parses the string so that only valid JSON is saved to active/new_active_config.json.
     * Returns true only when the write succeeds, and false for a null path, a failed write or any
     * exception.
     */
    private boolean writeConfigFile(String listString) {
        try {
            JSONArray list = new JSONArray(listString);
            String path = FileUtils.getFilePath(context, String.format("active/%s", "new_active_config.json"), false);
            if (path == null) {
                return false;
            }
            File file = FileUtils.createDirOrFile(path);
            boolean isWrite = FileUtils.writeStringToFile(file, list, false);
            if (isWrite) {
                LogUtils.verboseTagged("ActiveService", "writeConfigFile success size: " + list.length());
                return true;
            } else {
                LogUtils.verboseTagged("ActiveService", "writeConfigFile false");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the list saved by writeConfigFile. Returns null when the path is empty. Before any
     * list was saved, the events shipped in the assets are put in its place.
     */
    @Nullable
    private String readLocalConfig() {
        String path = FileUtils.getFilePath(context, String.format("active/%s", "new_active_config.json"), false);
        if (TextUtils.isEmpty(path)) return null;
        if (!FileUtils.fileExists(path)) {
            // The whole assets active folder is copied into active/, so shipped event folders
            // named by id are then found by downloadResources and not downloaded.
            copyShippedActives("active", new File(FileUtils.getFilePath(context, "active", false)));
        }
        return FileUtils.readFileToString(new File(path));
    }

    /**
     * The assets' "active" folder holds a list and unpacked events in the layout that
     * writeConfigFile and unzipResources leave on disk; it is copied there file by file.
     */
    private void copyShippedActives(String assetPath, File target) {
        try {
            String[] names = context.getAssets().list(assetPath);
            // AssetManager.list returns an empty array for a file, so a non-empty result marks a
            // folder to recurse into.
            if (names != null && names.length > 0) {
                for (String name : names) {
                    copyShippedActives(assetPath + "/" + name, new File(target, name));
                }
                return;
            }
            FileUtils.createDirOrFile(target.getAbsolutePath());
            // Copies in 8 KB chunks; try-with-resources closes both streams even when a read or
            // write fails.
            try (InputStream in = context.getAssets().open(assetPath);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            // Each recursive call has its own catch, so one failing file is logged and its
            // siblings are still copied.
            LogUtils.verboseTagged("ActiveService", "copy shipped actives fail : " + e.getMessage());
        }
    }


}
