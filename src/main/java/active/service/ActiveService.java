/*
 * Keeps a registry of event objects keyed by each ActiveInfo's sort order and stores completion
 * records through a medal DAO and a key-value store. Call init first: it saves the preferences,
 * clears the cached current event, runs injection, moves legacy completion keys into records and
 * then starts the remote load. loadActives creates one BaseActive subclass per new entry and then
 * fires finishCallback. findNowActive picks the event to show and caches it until resetCurrent.
 * The tower frame reward and best rank are written to the records, the preferences and the
 * TowerActive object together, so all three stay in step.
 */
package active.service;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.minovex.App;
import com.minovex.active.manager.ActiveState;
import com.minovex.active.manager.ActiveSubjectType;
import com.minovex.active.manager.ActiveType;
import com.minovex.common.utils.TimeUtils;

import app.active.RemoteActiveLoader;
import app.achievement2.KeyValueStore;
import app.battle.medal.ActiveMedalDao;
import app.callback3.ActionCallback;
import app.log.LogUtils;
import app.res.BuildInfo;
import app.res.ServiceLocator;
import app.room.entity.ActiveMedal;
import schedulers.IoSchedulers;
import schedulers.MainSchedulers;

import active.model.ActiveInfo;
import active.model.ActiveSubjectGroup;
import active.model.ActiveSubjectItem;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import notification.NotificationScheduler;

import rx.CallbackObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ActiveService
{
    /**
     * The key is the sort order, because bindData sets the event id from it. loadActives skips an
     * entry whose key is already present, so the first registration wins.
     */
    private final ArrayMap<Integer, BaseActive> activeMap = new ArrayMap<>();
    /**
     * Cached result of findNowActive. It is cleared by resetCurrent, which init also calls.
     */
    private BaseActive currentActive;
    /**
     * Set by init. getLastActiveId, getNowActiveId and setNowActive read it, so they must only run
     * after init.
     */
    private KeyValueStore prefs;
    /**
     * Fired after each remote result has been processed, even when the list is empty or creating
     * an event threw part way through.
     */
    private ActionCallback finishCallback;

    private boolean ready;
    /**
     * Package-private so that ActiveServiceSetter can assign it.
     */
    ActiveMedalDao store;

    /**
     * Runs once. It turns each legacy "key_active_complete_date_<id>" entry into a record, for
     * example id 7 with its title from "key_active_title_7", count 0 and progress 1, which gives
     * rank 1. The flag is only written after the records are saved, so an empty key list returns
     * early and the check runs again next time.
     */
    private void upgradeCompleteData(KeyValueStore preferences)
    {
        if (!preferences.getBoolean("upgradeActivityCompleteData", false)) {
            List<String> keys = preferences.getKeysContaining("key_active_complete_date_");
            if (keys == null || keys.size() == 0) {
                return;
            }
            if (BuildInfo.isDebug()) {
                LogUtils.debugTagged("ActiveManage", "upgradeCompleteData:" + keys);
            }
            List<ActiveMedal> recordList = new ArrayList<>();
            for (String key : keys) {
                // Removing the prefix leaves the id. If the suffix is not numeric, parseInt
                // throws, the migration stops and the flag stays unset.
                String activeId = key.replace("key_active_complete_date_", "");
                String activeName = preferences.getString(String.format("key_active_title_%s", activeId), "");
                String date = preferences.getString("key_active_complete_date_" + activeId, "");
                // The title becomes the icon-url field, the type name becomes the description and
                // the date becomes the tip.
                ActiveMedal record = buildRecord(Integer.parseInt(activeId), activeName,
                        ActiveType.fromId(activeId).getName(), date, "", "", 0, 1);
                recordList.add(record);
            }
            saveRecords(recordList);
            preferences.putBoolean("upgradeActivityCompleteData", true);
        }
    }

    public void setReady(boolean ready)
    {
        this.ready = ready;
    }

    /**
     * With a negative position, all records for the event are counted against the progress target
     * of the first record. For example, a target of 3 with 2 records gives false, and with 3
     * records gives true. With a position of zero or more, any record on that page gives true. The
     * DAO is queried on the calling thread.
     */
    public boolean isAvailable(int activeId, int position)
    {
        if (position < 0) { // 没指定位置，读取特殊位置来进行判断
            List<ActiveMedal> medals = store.getMedalsByActiveId(activeId);
            if (medals.isEmpty()) {
                return false;
            } else {
                return medals.size() >= medals.get(0).getMedalProgress();
            }
        } else { // 指定位置，读指定位置来进行判断
            List<ActiveMedal> medals = store.getMedalsByActiveIdAndPage(activeId, position);
            return !medals.isEmpty();
        }
    }

    /**
     * The result is observed on the main thread. The try block wraps the whole loop, so one failed
     * entry stops the remaining entries from being created, but the finish callback still runs.
     */
    public void loadActives() {
        RemoteActiveLoader activeLoader = new RemoteActiveLoader(App.getInstance().getApplicationContext());
        activeLoader.fetchActiveList()
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackObserver<List<ActiveInfo>>(null) {
                    @Override
                    public void onNext(@NotNull List<ActiveInfo> list) {
                        LogUtils.verboseTagged("ActiveService", "parseData:" + list.size());
                        try {
                            for (ActiveInfo data: list) {
                                // Entries already registered, entries with an unknown type string
                                // and types without a class are skipped.
                                if (activeMap.get(data.getSortOrder()) != null) {
                                    continue;
                                }
                                ActiveType type = ActiveType.stringToType(data.getActiveId());
                                if (type == null) {
                                    continue;
                                }

                                Class<?> clazz = type.getActiveClass();
                                if (clazz == null) {
                                    continue;
                                }

                                // Reflective creation needs a public no-argument constructor. A
                                // class that is not a BaseActive throws ClassCastException, which
                                // the catch below handles.
                                BaseActive obj = (BaseActive) clazz.newInstance();
                                // The notification uses the sort order as its id, which is the
                                // same id that BaseActive.removeNotification cancels.
                                scheduleNotification(data);
                                obj.bindData(data);
                                LogUtils.verboseTagged("ActiveService", "parseData add manager:" + obj.getActiveId());
                                // After bindData, getActiveId equals data.getSortOrder(), so this
                                // key matches the check at the top of the loop.
                                putActive(obj.getActiveId(), obj);
                            }
                        } catch (Exception e) {
                            LogUtils.verboseTagged("ActiveService", "create active wrong " + e.getMessage());
                            e.printStackTrace();
                        }

                        if (finishCallback != null) {
                            LogUtils.verboseTagged("ActiveService", "parseData call parseFinishCallback");
                            finishCallback.call();
                        }
                    }
                });
    }

    /**
     * Uses position -1, which selects the all-records rule in isAvailable.
     */
    public Single<Boolean> checkAvailable(int activeId) {
        return checkAvailableAt(activeId, -1);
    }

    /**
     * The DAO query is deferred until subscription and runs on the IO scheduler. A failure in
     * emitAvailability reaches the subscriber through onError.
     */
    public Single<Boolean> checkAvailableAt(int activeId, int position) {
        return Single.<Boolean>create(emitter ->
            emitAvailability(activeId, position, emitter))
            .subscribeOn(IoSchedulers.io());
    }

    /**
     * Returns without writing anything when the id is not registered. The subject type name is
     * stored as the medal name, and getActiveProgress parses it back with
     * ActiveSubjectType.fromString.
     */
    public void recordCompletion(int activeId, String bonusTag, int bonusCount, int totalCount)
    {
        ActiveInfo activeInfo = getActiveInfo(activeId);
        if (activeInfo == null) {
            return;
        }
        String activeName = activeInfo.getTitle();
        String desc = activeInfo.getActiveId();
        String completeDate = TimeUtils.format(new Date());
        String medalName = activeInfo.getSubjectType().getName();
        String medalTag = bonusTag;
        // The ActiveInfo id string is passed in the iconUrl slot, which saveActiveRecord stores as
        // the description. getActiveProgress later uses it as the group name.
        saveActiveRecord(activeId, activeName, desc, completeDate, medalName, medalTag, bonusCount, totalCount);
    }

    /**
     * Fields are mapped by position: id to level, cardName to iconUrl, iconUrl to desc, frame to
     * tip and countNum to tag. Rank is progress minus count, so progress 5 with count 2 gives rank
     * 3. Frame type, frame url and best rank are copied from the preferences under this id, and
     * they default to 0, "" and 0.
     */
    public void saveActiveRecord(int id, String cardName, String iconUrl, String frame, String medalName, String countNum, int medalCount, int medalProgress)
    {
        // This local variable shadows the DAO field, so the DAO is reached as this.store below.
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);

        ActiveMedal medal = new ActiveMedal();
        medal.setMedalLevel(id);
        medal.setMedalIconUrl(cardName);
        medal.setMedalTip(frame);
        medal.setMedalTag(countNum);
        medal.setMedalCount(medalCount);
        medal.setMedalDesc(iconUrl);
        medal.setMedalProgress(medalProgress);
        medal.setMedalName(medalName);

        int starCount = medalProgress - medalCount;
        medal.setMedalRank(starCount);
        medal.setMedalStar(store.getInt(String.format("key_active_frame_type_reward_%s", id), 0));
        medal.setMedalType(store.getString(String.format("key_active_frame_url_reward_%s", id), ""));
        medal.setMedalTotal(store.getInt(String.format("tower_best_rank_key_%s", id), 0));

        this.store.insertMedal(medal);
    }

    /**
     * A null or empty list is ignored, so the DAO is never called with nothing to insert.
     */
    public void saveRecords(List<ActiveMedal> recordList) {
        if (recordList == null || recordList.size() == 0) {
            return;
        }
        store.insertMedals(recordList);
    }

    /**
     * Uses the same field mapping and rank rule as saveActiveRecord. Star, type and total are not
     * set, so they keep the ActiveMedal defaults.
     */
    public ActiveMedal buildRecord(int id, String cardName, String mImageType, String frame, String medalName, String countNum, int medalCount, int medalProgress)
    {
        ActiveMedal medal = new ActiveMedal();
        medal.setMedalLevel(id);
        medal.setMedalIconUrl(cardName);
        medal.setMedalTip(frame);
        medal.setMedalTag(countNum);
        medal.setMedalCount(medalCount);
        medal.setMedalDesc(mImageType);
        medal.setMedalProgress(medalProgress);
        medal.setMedalName(medalName);

        int starCount = medalProgress - medalCount;
        medal.setMedalRank(starCount);

        return medal;
    }

    public BaseActive getActive(int activeId)
    {
        return activeMap.get(activeId);
    }

    /**
     * Returns null when the id is not registered, for example before loadActives has delivered its
     * result.
     */
    @Nullable
    public ActiveInfo getActiveInfo(int id)
    {
        BaseActive manager = activeMap.get(id);
        if (manager == null) {
            return null;
        }
        return manager.getData();
    }

    /**
     * The group header (index, count taken from progress, subject type and name from the
     * description) comes from the first record, and each record becomes one item. Any exception
     * gives null, the same as having no records.
     */
    @Nullable
    public ActiveSubjectGroup getActiveProgress(int id) {
        try {
            List<ActiveMedal> medals = store.getMedalsByActiveId(id);
            if (medals.isEmpty()) {
                return null;
            }

            List<ActiveSubjectItem> medalItems = new ArrayList<>();
            ActiveSubjectGroup medalInfo = null;
            for (int i = 0; i < medals.size(); i++) {
                ActiveMedal medal = medals.get(i);
                if (medalInfo == null) {
                    medalInfo = new ActiveSubjectGroup();
                    medalInfo.setIndex(id);
                    medalInfo.setCount(medal.getMedalProgress());
                    ActiveSubjectType type = ActiveSubjectType.fromString(medal.getMedalName());
                    medalInfo.setSubjectType(type);
                    medalInfo.setName(medal.getMedalDesc());
                }

                String key = medal.getMedalIconUrl();
                String label = medal.getMedalTip();
                String description = medal.getMedalTag();
                int starCount = medal.getMedalRank();
                ActiveSubjectItem item = new ActiveSubjectItem();
                item.setKey(key);
                item.setLabel(label);
                item.setDescription(description);
                item.setCount(starCount);
                item.setIconUrl(medal.getMedalType());

                int total = medal.getMedalTotal();
                // Position is only set for a best rank from 1 to 100. For example, 0 or 150 leaves
                // the item's position unset.
                if (total > 0 && total <= 100) {
                    item.setPosition(total);
                }

                int starType = medal.getMedalStar();
                item.setSortIndex(starType);

                medalItems.add(item);
            }

            if (medalInfo != null) {
                medalInfo.setEntries(medalItems);
            }
            return medalInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the cached pick if there is one. Otherwise it keeps events whose preload-to-end
     * window strictly contains the current time. A single candidate is picked even if it is
     * complete. With several candidates, complete ones are skipped, and an event in its main
     * period beats one in its preload period. When nothing qualifies, null is returned and not
     * cached, so the next call scans again.
     */
    @Nullable
    public BaseActive findNowActive()
    {
        if (currentActive != null) {
            return currentActive;
        }

        List<BaseActive> nowShowActiveList = new ArrayList<>();
        for (Map.Entry<Integer, BaseActive> entry : activeMap.entrySet()) {
            BaseActive manager = entry.getValue();
            if (manager == null) {
                continue;
            }
            ActiveInfo activeData = manager.getData();
            if (activeData == null) {
                continue;
            }
            long endTime = activeData.getEndTime();
            long preloadTime = activeData.getPreloadTime();
            if ((System.currentTimeMillis() > preloadTime)
                    && (System.currentTimeMillis() < endTime)) {
                nowShowActiveList.add(manager);
            }
        }

        LogUtils.verboseTagged("ActiveService", "nowShowActiveList:" + nowShowActiveList.size());
        if (nowShowActiveList.size() == 1) {
            return currentActive = nowShowActiveList.get(0);
        }
        int nowActiveId = ServiceLocator.getService(KeyValueStore.class).getInt("nowActiveId", 0);
        BaseActive currentManager = null;
        BaseActive preloadManager = null;
        for (BaseActive manager : nowShowActiveList) {
            if (manager.getState() == ActiveState.COMPLETE) {
                continue;
            }
            ActiveInfo activeData = manager.getData();
            if (activeData == null) {
                continue;
            }
            long preloadTime = activeData.getPreloadTime();
            long startTime = activeData.getStartTime();
            long endTime = activeData.getEndTime();
            // The bounds are strict. With preload 100, start 200 and end 300, time 250 is the main
            // period, 150 is the preload period and exactly 200 is neither.
            boolean isPreloadTime = System.currentTimeMillis() > preloadTime && System.currentTimeMillis() < startTime;
            boolean isMainTime = System.currentTimeMillis() > startTime && System.currentTimeMillis() < endTime;
            if (isMainTime) {
                // The stored nowActiveId wins in the main period and ends the scan. Without it,
                // the highest id wins, so ids 4 and 9 give 9.
                if (manager.getActiveId() == nowActiveId) {
                    currentManager = manager;
                    break;
                } else if (currentManager == null || currentManager.getActiveId() < manager.getActiveId()) {
                    currentManager = manager;
                }
            }
            if (isPreloadTime) {
                if (manager.getActiveId() == nowActiveId) {
                    preloadManager = manager;
                    continue;
                } else if (preloadManager == null || (preloadManager.getActiveId() != nowActiveId
                        && preloadManager.getActiveId() < manager.getActiveId())) {
                    preloadManager = manager;
                }
            }
        }
        if (currentManager != null) {
            currentActive = currentManager;
        } else if (preloadManager != null) {
            currentActive = preloadManager;
        }
        return currentActive;
    }

    public int getLastActiveId()
    {
        return prefs.getInt("last_active_id", 0);
    }

    public int getNowActiveId()
    {
        return prefs.getInt("nowActiveId", 0);
    }

    /**
     * Preferences are set before the migration, which reads them. Injection runs before
     * upgradeCompleteData and loadActives, so whatever it supplies is in place for both.
     */
    public void init(KeyValueStore store)
    {
        this.prefs = store;
        resetCurrent();
        App.getInstance().getAppComponent().inject(this);

        upgradeCompleteData(store);
        loadActives();
    }

    /**
     * Makes the next findNowActive call choose again from the current times and states.
     */
    public void resetCurrent()
    {
        this.currentActive = null;
    }

    /**
     * The id must name a registered TowerActive, otherwise the cast or the setter call fails. The
     * preference copies let later saveActiveRecord calls carry the same reward.
     */
    public void updateFrameReward(int id, String frameUrl, int frameType)
    {
        List<ActiveMedal> medals = store.getMedalsByActiveId(id);
        for (ActiveMedal medal : medals) {
            medal.setMedalType(frameUrl);
            medal.setMedalStar(frameType);
        }

        // This local variable shadows the DAO field, which is why the DAO is written through
        // this.store at the end.
        KeyValueStore store = ServiceLocator.getService(KeyValueStore.class);
        store.putInt(String.format("key_active_frame_type_reward_%s", id), frameType);
        store.putString(String.format("key_active_frame_url_reward_%s", id), frameUrl);

        TowerActive activeData = (TowerActive) ServiceLocator.getService(ActiveService.class).getActive(id);
        activeData.setFrameUrl(frameUrl);
        activeData.setFrameType(frameType);

        this.store.insertMedals(medals);
    }

    /**
     * Records and preferences take any value. TowerActive.setBestRank ignores values of zero or
     * less, so its cached rank then keeps its old value.
     */
    public void updateTowerBestRank(int id, int totalCount)
    {
        List<ActiveMedal> medals = store.getMedalsByActiveId(id);
        for (ActiveMedal medal : medals) {
            medal.setMedalTotal(totalCount);
        }
        ServiceLocator.getService(KeyValueStore.class).putInt(String.format("tower_best_rank_key_%s", id), totalCount);
        ((TowerActive) ServiceLocator.getService(ActiveService.class).getActive(id)).setBestRank(totalCount);
        // No local variable shadows the field here, so store is the DAO.
        store.insertMedals(medals);
    }

    /**
     * The previous id is kept as last_active_id only when it is non-zero and different. With now
     * 3, setting 5 gives last 3 and now 5. Setting 5 again leaves last unchanged.
     */
    public void setNowActive(int id) {
        int nowActiveId = getNowActiveId();
        if (nowActiveId != 0 && nowActiveId != id) {
            prefs.putInt("last_active_id", nowActiveId);
        }
        prefs.putInt("nowActiveId", id);
    }

    public void setFinishCallback(ActionCallback callback) {
        finishCallback = callback;
    }

    /**
     * A notification is scheduled only when the close time is still ahead and the content is
     * non-empty. The sort order is the notification id.
     */
    private void scheduleNotification(ActiveInfo activeInfo)
    {
        if (activeInfo != null) {
            long closeTime = activeInfo.getCloseTime();
            if (closeTime > System.currentTimeMillis()) {
                String message = activeInfo.getNotificationContent();
                if (!TextUtils.isEmpty(message)) {
                    int activeId = activeInfo.getSortOrder();
                    NotificationScheduler notificationScheduler = ServiceLocator.getService(NotificationScheduler.class);
                    notificationScheduler.scheduleNotification(App.getInstance().getApplicationContext(), activeId, message, closeTime);
                }
            }
        }
    }

    private void putActive(int id, BaseActive manager)
    {
        if (manager != null) {
            activeMap.put(id, manager);
        }
    }

    /**
     * Runs on the thread that subscribes, which is IO when the call comes from checkAvailableAt.
     */
    private void emitAvailability(int activeId, int position, SingleEmitter<Boolean> emitter) throws Exception {
        emitter.onSuccess(isAvailable(activeId, position));
    }
}
