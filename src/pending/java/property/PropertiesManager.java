/*
 * Maintains three growing histories of property snapshots: app-level public info kept as dynamic
 * records, user properties and event properties. Each is mirrored in a CopyOnWriteArrayList and
 * persisted through EventDao. init must run first: it builds the AppInfo, loads stored rows, then
 * starts advertising-id tracking. Every accepted change advances the shared CommitIdManager id,
 * stores a full JSON snapshot under that id, appends it in memory and calls
 * TaskScheduler.schedule(0, false). deleteExpiredProperties later removes ranges of older snapshot
 * rows from the database by commit id.
 */
package property;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import app.analytics.storage.EventDao;
import app.task.TaskScheduler;

import info.AppInfo;

import com.drarania.learningsanalyze.repository.database.Database;

import entity.DynamicPropertiesRecord;
import entity.EventProperty;
import entity.UserPropertiesRecord;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import util.DeviceInfo2;
import util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertiesManager {
    private static final String TAG = "PropertiesManager";
    private Context context;
    private AppInfo publicProperty;
    private List<UserPropertiesRecord> userProperties;
    private List<EventProperty> eventProperties;
    private List<DynamicPropertiesRecord> dynamicProperties;
    /**
     * Set only as the last step of init, so a second init call returns early and keeps the lists
     * and AppInfo already loaded.
     */
    private volatile boolean initialized = false;

    private PropertiesManager() {
    }

    /**
     * Holder idiom: the JVM creates the singleton lazily and once, on the first getInstance call.
     * The lint suppression is needed because the instance keeps the Context passed to init.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final PropertiesManager instance = new PropertiesManager();
    }

    public static PropertiesManager getInstance() {
        return PropertiesManager.InstanceHolder.instance;
    }

    /**
     * Advances the commit id before reading it, so each snapshot gets a fresh id. The record is
     * appended to the in-memory list even when the DAO returns a non-positive id; that case only
     * logs a warning.
     */
    private void insertDynamicProperty() {
        CommitIdManager commitIdManager = CommitIdManager.getInstance();
        commitIdManager.nextCommitId();
        DynamicPropertiesRecord record = new DynamicPropertiesRecord(commitIdManager.getCommitId(), publicProperty.toJson().toString(), System.currentTimeMillis());
        long id = Database.getInstance().eventDao().insertDynamicProperty(record);
        if (id <= 0) {
            Logger2.warn(TAG, "Insert dynamic property failed.");
        }
        dynamicProperties.add(record);
        TaskScheduler.getInstance().schedule(0, false);
    }

    /**
     * Writes a baseline snapshot only when there is no stored dynamic record or when the current
     * AppInfo differs from one rebuilt from the newest record. This avoids a duplicate row on each
     * app start. The advertising id then arrives asynchronously.
     */
    private void registerGaidListener() {
        DynamicPropertiesRecord lastDynamicRecord = null;
        if (dynamicProperties == null || dynamicProperties.isEmpty()) {
            lastDynamicRecord = null;
        } else {
            lastDynamicRecord = dynamicProperties.get(dynamicProperties.size() - 1);
        }
        boolean insert = true;
        if (lastDynamicRecord != null) {
            AppInfo appInfo = new AppInfo(lastDynamicRecord);
            insert = !publicProperty.isSame(appInfo);
        }
        if (insert) {
            insertDynamicProperty();
        }

        // The callback hands its work to TaskScheduler.execute, so the AppInfo update and database
        // insert run through the scheduler instead of the caller of fetchAdvertisingId.
        DeviceInfo2.fetchAdvertisingId(context, (gaId, isLimitedAdTrackingEnabled) -> {
            TaskScheduler.getInstance().execute(() -> {
                // The single | evaluates both updates, so the limited-ad-tracking flag is stored
                // even when the gaid already reported a change. Any change produces one new
                // snapshot.
                if (publicProperty.updateGaid(gaId) | publicProperty.updateLimitedAdTracking(isLimitedAdTrackingEnabled)) {
                    if (Logger2.isDebug()) {
                        Logger2.debug(TAG, "PublicProperty update gaid = " + gaId + " isLimitedAdTracking = " + isLimitedAdTrackingEnabled);
                    }
                    insertDynamicProperty();
                }
            });
        });
    }

    /**
     * Lists with zero or one record are left alone. When the argument is zero or negative, the
     * range runs from the oldest commit id to the second newest, so only the newest row is kept.
     * Otherwise the scan runs from newest to oldest and skips ids above the argument. The first id
     * at or below the argument is kept, since it was in effect at that commit, and the next one
     * ends the range. Example: ids 3, 5, 8, 12 with argument 9 gives a range of 3..5, keeping 8
     * and 12.
     */
    public void deleteExpiredProperties(long systemTimeCommitFailed) {
        EventDao eventDao = Database.getInstance().eventDao();
        // Reads the list through the singleton, which is this same instance, so it sees the list
        // that add and insert methods append to.
        List<DynamicPropertiesRecord> dynamicRecords = PropertiesManager.getInstance().getDynamicProperties();
        if (dynamicRecords != null && dynamicRecords.size() > 1) {
            int size = dynamicRecords.size();
            long startCommitIdUsd = dynamicRecords.get(0).getCommitId();
            long endCommitIdUsd = 0;
            if (systemTimeCommitFailed <= 0) {
                endCommitIdUsd = dynamicRecords.get(size - 2).getCommitId();
                eventDao.deleteDynamicProperties(startCommitIdUsd, endCommitIdUsd);
            } else {
                boolean failed = false;
                for (int i = size - 1; i >= 0; --i) {
                    // If fewer than two records are at or below the argument, the loop ends
                    // without any delete call.
                    if (dynamicRecords.get(i).getCommitId() <= systemTimeCommitFailed) {
                        if (failed) {
                            endCommitIdUsd = dynamicRecords.get(i).getCommitId();
                            eventDao.deleteDynamicProperties(startCommitIdUsd, endCommitIdUsd);
                            break;
                        } else {
                            failed = true;
                        }
                    }
                }
            }
        }

        // Same pruning rule, applied to user-property snapshots.
        List<UserPropertiesRecord> userRecords = PropertiesManager.getInstance().getUserProperties();
        if (userRecords != null && userRecords.size() > 1) {
            int size = userRecords.size();
            long startCommitIdUp = userRecords.get(0).getCommitId();
            long endCommitIdUp = 0;
            if (systemTimeCommitFailed <= 0) {
                endCommitIdUp = userRecords.get(size - 2).getCommitId();
                eventDao.deleteUserProperties(startCommitIdUp, endCommitIdUp);
            } else {
                boolean failed = false;
                for (int i = size - 1; i >= 0; --i) {
                    if (userRecords.get(i).getCommitId() <= systemTimeCommitFailed) {
                        if (failed) {
                            endCommitIdUp = userRecords.get(i).getCommitId();
                            eventDao.deleteUserProperties(startCommitIdUp, endCommitIdUp);
                            break;
                        } else {
                            failed = true;
                        }
                    }
                }
            }
        }

        // The local variable shadows the field but refers to the same list. The same pruning rule
        // applies to event-property snapshots.
        List<EventProperty> eventProperties = PropertiesManager.getInstance().getEventProperties();
        if (eventProperties != null && eventProperties.size() > 1) {
            int size = eventProperties.size();
            long startCommitIdEp = eventProperties.get(0).getCommitId();
            long endCommitIdEp = 0;
            if (systemTimeCommitFailed <= 0) {
                endCommitIdEp = eventProperties.get(size - 2).getCommitId();
                eventDao.deleteEventProperties(startCommitIdEp, endCommitIdEp);
            } else {
                boolean failed = false;
                for (int i = size - 1; i >= 0; --i) {
                    if (eventProperties.get(i).getCommitId() <= systemTimeCommitFailed) {
                        if (failed) {
                            endCommitIdEp = eventProperties.get(i).getCommitId();
                            eventDao.deleteEventProperties(startCommitIdEp, endCommitIdEp);
                            break;
                        } else {
                            failed = true;
                        }
                    }
                }
            }
        }
    }

    public List<EventProperty> getEventProperties() {
        return this.eventProperties;
    }

    public List<DynamicPropertiesRecord> getDynamicProperties() {
        return this.dynamicProperties;
    }

    public AppInfo getPublicProperty() {
        return this.publicProperty;
    }


    public List<UserPropertiesRecord> getUserProperties() {
        return this.userProperties;
    }

    /**
     * Order matters here. publicProperty and dynamicProperties must exist before
     * registerGaidListener compares against the last stored snapshot. DeviceInfo2.prefetch and the
     * initialized flag come last.
     */
    public void init(Context context, String appKey, String appSecret, String channel) {
        if (initialized) {
            Logger2.info(TAG, "has init. do not init again.");
            return;
        }
        this.context = context;
        this.publicProperty = new AppInfo(context);
        this.publicProperty.init(appKey, appSecret, DeviceInfo2.getAppVersion(), channel);
        if (Logger2.isDebug()) {
            Logger2.debug(TAG, "init PublicProperty = " + this.publicProperty.toString());
        }
        EventDao eventDao = Database.getInstance().eventDao();
        // The DAO results are wrapped in copy-on-write lists, so readers iterating a list are not
        // disturbed by appends made while a snapshot is stored.
        userProperties = new CopyOnWriteArrayList<>(eventDao.getAllUserProperties());
        eventProperties = new CopyOnWriteArrayList<>(eventDao.getAllEventProperties());
        dynamicProperties = new CopyOnWriteArrayList<>(eventDao.getAllDynamicProperties());
        registerGaidListener();
        DeviceInfo2.prefetch(context);
        initialized = true;
    }

    /**
     * A null map, or a missing or empty value, becomes "unset". For example, a map with only
     * media_source=x stores afStatus, campaignId and campaignName as "unset". Before init,
     * publicProperty is null and the call does nothing.
     */
    public void updateAfConversionData(Map<String, String> mapAfConversionData) {
        String afStatus = null;
        String mediaSource = null;
        String campaignId = null;
        String campaignName = null;
        if (mapAfConversionData != null) {
            afStatus = mapAfConversionData.get("af_status");
            mediaSource = mapAfConversionData.get("media_source");
            campaignId = mapAfConversionData.get("campaign_id");
            campaignName = mapAfConversionData.get("campaign_name");
        }
        if (TextUtils.isEmpty(afStatus)) {
            afStatus = "unset";
        }
        if (TextUtils.isEmpty(mediaSource)) {
            mediaSource = "unset";
        }
        if (TextUtils.isEmpty(campaignId)) {
            campaignId = "unset";
        }
        if (TextUtils.isEmpty(campaignName)) {
            campaignName = "unset";
        }

        // Non-short-circuit | runs all four updates, so every field is written even after one
        // reports a change. At most one snapshot is inserted.
        if (publicProperty != null &&
                (publicProperty.updateAfStatus(afStatus)
                        | publicProperty.updateMediaSource(mediaSource)
                        | publicProperty.updateCampaignId(campaignId)
                        | publicProperty.updateCampaignName(campaignName))) {
            Logger2.warn(TAG, "PublicProperty update AfConversionData. "
                    + " afStatus = " + afStatus
                    + " mediaSource = " + mediaSource
                    + " campaignId = " + campaignId
                    + " campaignName = " + campaignName
            );

            insertDynamicProperty();
        }
    }

    /**
     * A snapshot is written only when updateLearningsId returns true. Before init, the call is
     * ignored.
     */
    public void updateLearningsId(String id) {
        if (publicProperty != null && publicProperty.updateLearningsId(id)) {
            Logger2.debug(TAG, "PublicProperty update learningsId. id = " + id);
            insertDynamicProperty();
        }
    }

    /**
     * Same pattern as updateLearningsId, for the luid field.
     */
    public void updateLuid(String luid) {
        if (publicProperty != null && publicProperty.updateLuid(luid)) {
            Logger2.debug(TAG, "PublicProperty update luid. id = " + luid);
            insertDynamicProperty();
        }
    }

    /**
     * Same pattern as updateLearningsId, for the pseudo id.
     */
    public void updatePseudoId(String id) {
        if (publicProperty != null && publicProperty.updatePseudoId(id)) {
            Logger2.debug(TAG, "PublicProperty update pseudoId. id = " + id);
            insertDynamicProperty();
        }
    }

    /**
     * Snapshots are cumulative. The newest record's JSON is taken, the key is added or
     * overwritten, and the result is stored as a new record. Example: with newest {"a":"1"},
     * adding ("b","2") stores {"a":"1","b":"2"}, and then adding ("a","1") is skipped as repeated.
     */
    @WorkerThread
    public void addEventProperty(String key, String value) {
        EventProperty lastRecord = null;
        if (eventProperties == null || eventProperties.isEmpty()) {
            lastRecord = null;
        } else {
            lastRecord = eventProperties.get(eventProperties.size() - 1);
        }
        boolean insert = true;
        JSONObject jsonProperty = null;
        if (lastRecord == null) {
            jsonProperty = new JSONObject();
        } else {
            jsonProperty = lastRecord.getPropertiesJson();

            // The comparison uses the stored value's string form, so a stored number 1 matches the
            // value "1".
            if (jsonProperty.has(key) && jsonProperty.optString(key, "").equals(value)) {
                insert = false;
            }
        }

        if (!insert) {
            Logger2.warn(TAG, "Repeated event property.");
            return;
        }

        try {
            // If put fails, the error is logged and a snapshot is still stored without the new
            // key, under a new commit id.
            jsonProperty.put(key, value);
        } catch (JSONException e) {
            Logger2.error(e);
        }

        CommitIdManager commitIdManager = CommitIdManager.getInstance();
        commitIdManager.nextCommitId();
        // Commit ids come from the same CommitIdManager as dynamic and user snapshots. This gives
        // one ordering across the three histories, which the threshold in deleteExpiredProperties
        // relies on.
        EventProperty record = new EventProperty(commitIdManager.getCommitId(), jsonProperty.toString(), System.currentTimeMillis());
        long id = Database.getInstance().eventDao().insertEventProperty(record);

        if (id <= 0) {
            Logger2.warn(TAG, "Insert event property failed.");
        }
        eventProperties.add(record);
        if (Logger2.isDebug()) {
            Logger2.info(TAG, "add eventProperties to dataBase key = " + key);
        }
        TaskScheduler.getInstance().schedule(0, false);
    }

    /**
     * Same cumulative snapshot logic as addEventProperty, applied to user properties and their own
     * list and table.
     */
    @WorkerThread
    public void addUserProperty(String key, String value) {
        UserPropertiesRecord lastRecord = null;
        if (userProperties == null || userProperties.isEmpty()) {
            lastRecord = null;
        } else {
            lastRecord = userProperties.get(userProperties.size() - 1);
        }
        boolean insert = true;
        JSONObject jsonProperty = null;
        if (lastRecord == null) {
            jsonProperty = new JSONObject();
        } else {
            jsonProperty = lastRecord.getPropertiesJson();

            // The repeat check looks only at the newest user snapshot, so a value set in an older
            // snapshot and later overwritten is treated as new.
            if (jsonProperty.has(key) && jsonProperty.optString(key, "").equals(value)) {
                insert = false;
            }
        }

        if (!insert) {
            Logger2.warn(TAG, "Repeated user property.");
            return;
        }

        try {
            jsonProperty.put(key, value);
        } catch (JSONException e) {
            Logger2.error(e);
        }

        CommitIdManager commitIdManager = CommitIdManager.getInstance();
        commitIdManager.nextCommitId();
        UserPropertiesRecord record = new UserPropertiesRecord(commitIdManager.getCommitId(), jsonProperty.toString(), System.currentTimeMillis());
        long id = Database.getInstance().eventDao().insertUserProperty(record);

        if (id <= 0) {
            Logger2.warn(TAG, "Insert user property failed.");
        }
        userProperties.add(record);
        if (Logger2.isDebug()) {
            Logger2.info(TAG, "add UserProperties to dataBase key = " + key);
        }
        TaskScheduler.getInstance().schedule(0, false);
    }

    /**
     * Requires init, because publicProperty is read without a null check. The commit id is
     * advanced and the language set before the AppInfo is serialized, so the snapshot holds the
     * new language. The steps then mirror insertDynamicProperty.
     */
    public void updateLanguage() {
        String language = DeviceInfo2.getLanguage();
        if (!language.equals(publicProperty.getLanguage())) {
            CommitIdManager commitIdManager = CommitIdManager.getInstance();
            commitIdManager.nextCommitId();
            Logger2.debug(TAG, "PublicProperty updateLanguage, language = " + language);
            publicProperty.setLanguage(language);

            DynamicPropertiesRecord record = new DynamicPropertiesRecord(commitIdManager.getCommitId(), publicProperty.toJson().toString(), System.currentTimeMillis());
            long id = Database.getInstance().eventDao().insertDynamicProperty(record);
            if (id <= 0) {
                Logger2.warn(TAG, "Insert dynamic property failed.");
            }
            dynamicProperties.add(record);
            TaskScheduler.getInstance().schedule(0, false);
        }
    }

}
