/*
 * Restores cached ad campaigns from the local campaign database into the ad controller's session
 * queue. startRecovery runs recoverPages on a background executor with the configured recovery
 * size, while recoverAdFromDatabaseSync runs on the caller's thread, falls back to 3 when the
 * setting is not positive, and stops after one added session. Both paths go through runRecovery,
 * which uses the recovering flag to turn away overlapping runs, loads candidates through
 * loadValidAds, turns them into queued sessions in convertAdsToSessions, and tracks the counts and
 * duration as a recovery_ad event. Only a controller that is an ActiveSessionQueue gets anything
 * restored. checkDatabase is a static probe that counts unexpired and ready rows without touching
 * any queue.
 */
package com.vallania.sdk.base.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vallania.sdk.base.common.campaign.db.CampaignDao;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.logging.log.DeveloperLog;
import com.vallania.sdk.base.common.setting.AdTypeSettings;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.common.setting.model.AdSetting;
import com.vallania.sdk.base.common.util.AdResponseUtils;
import com.vallania.sdk.base.common.util.ObjectUtils;
import com.vallania.sdk.base.common.util.PriceComparator;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.track.EventTracker2;
import com.vallania.sdk.track.TrackEvent;

import java.util.ArrayList;
import java.util.Collections;

public final class AdQueueRecoveryManager {
    private static final String LOG_TAG = "AdQueueRecoveryManager";

    /**
     * Controller whose queue receives restored sessions; recovery only acts when it is an
     * ActiveSessionQueue, otherwise loading and converting both yield nothing.
     */
    public final AdController adQueue;
    /**
     * Set while runRecovery is running so a second run, from the async path or a sync caller,
     * returns false instead of loading the same rows; volatile so a flag set on the executor
     * thread is seen by other threads.
     */
    public volatile boolean recovering = false;

    public AdQueueRecoveryManager(AdController adQueue) {
        this.adQueue = adQueue;
    }

    /**
     * 启动初始化时的异步恢复，尝试把本地缓存的广告恢复到队列中。
     *
     * @param unitId 广告位ID
     */
    public final void startRecovery(String unitId) {
        // 提前判断，避免进入线程池
        if (TextUtils.isEmpty(unitId)) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + "recovery_init >> UnitId is empty, skip recovery");
            return;
        }

        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + "recovery_init >> Starting database recovery for unitId: " + unitId);

        // The database work runs on the TaskExecutor under the task name given last; recoverPages
        // already catches its own exceptions, so this catch is only a last guard around it.
        TaskExecutor.runAsync(() -> {
            try {
                recoverPages(unitId, "recovery_init");
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                        BattleSeasonDao.concat(LOG_TAG, "recovery_init", " >> Database recovery failed"), e);
            }
        }, "recoveryAdsFromDatabaseAsync");
    }

    /**
     * 同步恢复单个广告到队列
     *
     * @param unitId 广告位ID
     * @return 恢复流程是否执行成功
     */
    public final boolean recoverAdFromDatabaseSync(String unitId, String scene) {
        if (TextUtils.isEmpty(unitId)) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, BattleSeasonDao.concat(LOG_TAG, scene, " >> UnitId is empty, skip recovery"));
            return false;
        }

        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> Starting database recovery for unitId: " + unitId);
            // A non-positive recoverySize setting falls back to 3 here, e.g. 0 or -1 becomes 3,
            // unlike recoverPages, which passes the setting through and then stops.
            int maxRecoverySize = SettingManager.INSTANCE.sdkSetting.recoverySize;
            maxRecoverySize = maxRecoverySize <= 0 ? 3 : maxRecoverySize;
            // Passing true makes convertAdsToSessions stop after the first session it adds; the
            // returned value says whether the run completed, not whether a session was added.
            return runRecovery(true, unitId, scene, maxRecoverySize);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    BattleSeasonDao.concat(LOG_TAG, scene, " >> recoverAdFromDatabaseSync "), e);
        }
        return false;
    }

    /**
     * Diagnostic probe: counts the unexpired active rows for the unit and how many of them pass
     * the readiness check, then logs and tracks both with the scene and duration; it only reads
     * the database and never changes the queue.
     */
    public static void checkDatabase(boolean isReadySingle, String unitId, String scene) {
        long startTime = System.currentTimeMillis();
        CampaignDao campaignDao = CampaignStoreHolder.INSTANCE.getCampaignDao();
        ArrayList<AdResponse> notExpiredAdResponse = new ArrayList<>();
        // The current time is concatenated into the SQL when the string is built, so a row counts
        // as unexpired when create_time plus expire is later than that moment; only unitId is
        // bound as a parameter.
        String sql = "SELECT * FROM zm_campaign WHERE unit_id = ?  AND campaign_status = 1 AND (create_time + expire) > "
                + System.currentTimeMillis() + " ORDER BY price DESC";
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDatabase = campaignDao.dbHelper.getReadableDatabase();
            // A null or closed database is skipped, which leaves both counts at zero.
            if (!ObjectUtils.isNull(readableDatabase) && readableDatabase.isOpen()) {
                cursor = readableDatabase.rawQuery(sql, new String[]{unitId});
                while (cursor != null && cursor.moveToNext()) {
                    notExpiredAdResponse.add(AdResponse.toSimpleAdResponse(
                            cursor.getString(cursor.getColumnIndexOrThrow("campaign_data"))));
                }
            }
        } catch (Exception e) {
            // A failed query or row parse is only logged; rows read before the failure are still
            // counted below.
            DeveloperLog.LogD("CampaignDao", e.getMessage());
        } finally {
            // The cursor is closed in finally whether the loop finished or threw, and a failure
            // while closing is ignored.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        int notExpiredAdResponseSize = notExpiredAdResponse.size();
        int readyResponseSize = 0;
        for (AdResponse adResponse : notExpiredAdResponse) {
            // Each ad is checked with a fresh FlowContext and the same true flag that
            // convertAdsToSessions uses for its first readiness check.
            if (AdResponseUtils.isAdReady(adResponse, new FlowContext(), true)) {
                readyResponseSize++;
            }
        }
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + " >> check database for unitId: " + unitId
                + "   notExpiredCount = " + notExpiredAdResponseSize
                + "  readyResponseCount = " + readyResponseSize);
        long costTime = System.currentTimeMillis() - startTime;
        EventTracker2.getInstance().track(new TrackEvent(null, "check_database")
                .put("unit_id", unitId)
                .put("ad_response_size", notExpiredAdResponseSize)
                .put("ready_size", readyResponseSize)
                .put("check_scene", scene)
                .put("is_handle_recovery", isReadySingle)
                .put("duration", costTime));
    }

    /**
     * 按配置的数量恢复广告到队列中
     *
     * @param unitId 广告位ID
     */
    public final void recoverPages(String unitId, String scene) {
        try {
            int recoverySize = SettingManager.INSTANCE.sdkSetting.recoverySize;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> recovery page size: " + recoverySize);
            // Unlike the sync path, the configured size is used as is, so zero or a negative value
            // makes runRecovery log and return false without touching the database; false lets
            // every ready candidate be added, and the boolean result is dropped.
            runRecovery(false, unitId, scene, recoverySize);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    BattleSeasonDao.concat(LOG_TAG, scene, " >> Recovery process failed"), e);
        }
    }

    public final boolean runRecovery(boolean isReadySingle, String unitId, String scene, int recoverySize) {
        // Overlapping runs are turned away rather than waited on, so a sync caller arriving during
        // an async run gets false at once.
        if (recovering) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LOG_TAG + scene + " >> Starting recovery, but current is recovering, return, unitId: " + unitId);
            return false;
        }
        boolean recoveryResult;
        recovering = true;
        try {
            // recoverySize is the limit handed to the DAO query; a value of 0 or less skips all
            // loading and makes the run return false.
            if (recoverySize > 0) {
                long startTime = System.currentTimeMillis();
                int adResponseSizeTemp = 0;
                int recoverySizeTemp = 0;
                // 加载有效广告
                ArrayList<AdResponse> validAds = loadValidAds(recoverySize, unitId, scene);
                if (!validAds.isEmpty()) {
                    adResponseSizeTemp = validAds.size();
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> Found " + validAds.size() + " valid ads in database");
                    // 转换为会话并加入队列
                    recoverySizeTemp = convertAdsToSessions(validAds, isReadySingle, scene);

                } else {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> No valid ads found in database");
                }
                long costTime = System.currentTimeMillis() - startTime;
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> recovery cost = " + costTime);
                // Tracked for every positive-size run, including runs that found nothing;
                // ad_response_size counts candidates left after the in-queue filter and
                // recovery_size the sessions actually added, e.g. 5 found and 2 added.
                EventTracker2.getInstance().track(new TrackEvent(null, "recovery_ad")
                        .put("unit_id", unitId)
                        .put("recovery_scene", scene)
                        .put("ad_response_size", adResponseSizeTemp)
                        .put("recovery_size", recoverySizeTemp)
                        .put("duration", costTime));
                // True means the run finished, even when zero sessions were added.
                recoveryResult = true;
            } else {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> Max recovery size is less zero, stop recovery");
                recoveryResult = false;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    BattleSeasonDao.concat(LOG_TAG, scene, " >> Recovery recoveryImpl failed"), e);
            recoveryResult = false;
        }
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> finish recovery, recoveryResult: " + recoveryResult);
        // Exceptions are caught above, so the flag is cleared after normal and failed runs alike
        // and later recoveries are not blocked.
        recovering = false;
        return recoveryResult;
    }

    /**
     * 从数据库加载有效的广告
     */
    public final ArrayList<AdResponse> loadValidAds(int recoverySize, String unitId, String scene) {
        try {
            ArrayList<AdResponse> validAds = new ArrayList<>();
            // Only an ActiveSessionQueue controller is searched; any other controller gets an
            // empty list.
            if (adQueue instanceof ActiveSessionQueue) {
                ActiveSessionQueue adQueue = (ActiveSessionQueue) this.adQueue;
                ArrayList list = adQueue.getQueuedItems();
                // The items already queued are handed to the DAO together with the size limit.
                validAds = CampaignStoreHolder.INSTANCE.getCampaignDao().queryValidAds(unitId, list, recoverySize);
                AdType adType = AdType.fromId(this.adQueue.adTypeId);
                // Only banner ads are re-sorted, and only when their type setting, or
                // AdSetting.DEFAULT when none is set, has sortMode 1; other types keep the order
                // queryValidAds returned.
                if (adType == AdType.BANNER) {
                    AdSetting adSetting1 = AdTypeSettings.INSTANCE.getAdTypeConfig(adType).adSetting;
                    if (adSetting1 == null) {
                        adSetting1 = AdSetting.DEFAULT;
                    }
                    boolean sortByPrice = adSetting1.sortMode == 1;
                    if (sortByPrice) {
                        Collections.sort(validAds, new PriceComparator());
                    }
                }
                // 过滤已经在队列中的广告
                ArrayList<AdResponse> filteredAds = new ArrayList<>();
                // Ads whose id is already queued are dropped so the caller only sees new
                // candidates, e.g. 3 rows with one already queued leave 2.
                for (AdResponse adResponse : validAds) {
                    if (!adQueue.containsAd(adResponse.getId())) {
                        filteredAds.add(adResponse);
                    }
                }
                validAds = filteredAds;
            }
            return validAds;
        } catch (Exception e) {
            // Any failure yields an empty list, which runRecovery reports as no valid ads found.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    BattleSeasonDao.concat(LOG_TAG, scene, " >> Failed to query database"), e);
            return new ArrayList<>();
        }
    }

    /**
     * 将广告响应转换为会话并加入队列
     *
     * @param validAds       可用的广告列表
     * @param isReadySingle  是否只处理单个就绪的广告
     * @param scene          调用场景
     * @return               成功添加的会话数量
     */
    public final int convertAdsToSessions(ArrayList<AdResponse> validAds, boolean isReadySingle, String scene) {
        // Counts only sessions actually added; e.g. with isReadySingle true and candidates A
        // already queued, B not ready, C ready and D, the call adds C, stops and returns 1 without
        // looking at D.
        int sessionAdded = 0;
        try {
            // Same type gate as loadValidAds: any other controller adds nothing and 0 is returned.
            if (!(adQueue instanceof ActiveSessionQueue)) {
                return sessionAdded;
            }
            ActiveSessionQueue activeSessionQueue = (ActiveSessionQueue) adQueue;
            for (AdResponse adResponse : validAds) {
                // 检查是否已经在队列中
                boolean duplicate = adResponse != null && adResponse.getId() != null && adQueue instanceof ActiveSessionQueue
                        && ((ActiveSessionQueue) adQueue).containsAd(adResponse.getId());
                if (duplicate) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> Skipping duplicate ad, adResponseId: " + adResponse.getId());
                    continue;
                }

                // 检查广告是否准备好
                if (!AdResponseUtils.isAdReady(adResponse, new FlowContext(), true)) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> Skipping not ready ad, adResponseId: " + adResponse.getId());
                    continue;
                }

                // 创建会话
                GiftItem session = adQueue.createSession(adResponse, scene);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> create recovery session , adResponseId: " + adResponse.getId());
                // A null session is skipped with no log beyond the one above.
                if (session != null) {
                    // 检查会话是否准备好
                    if (!AdResponseUtils.isSessionReady(session)) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> Skipping not ready Session, adResponseId: " + adResponse.getId());
                        continue;
                    }

                    // 再次检查是否已经在队列中
                    boolean duplicateAgain = adResponse.getId() != null && adQueue instanceof ActiveSessionQueue
                            && ((ActiveSessionQueue) adQueue).containsAd(adResponse.getId());
                    if (duplicateAgain) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> Skipping duplicate ad 2, adResponseId: " + adResponse.getId());
                        continue;
                    }

                    // 添加到队列
                    activeSessionQueue.addSession(session);
                    sessionAdded++;

                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> Converted ad: " + adResponse.getId() +
                            " (price: " + adResponse.getPrice() + "), sessionId: " + session.sessionId);
                    // 如果只需要单个广告，则退出
                    if (isReadySingle) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> Converted one ad to SessionQueue, break");
                        break;
                    }
                }
            }
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LOG_TAG + scene + " >> Added " + sessionAdded + " sessions to temp queue");
        } catch (Exception e) {
            // A failure ends the loop but keeps sessions already added, and the count reached so
            // far is returned.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE,
                    BattleSeasonDao.concat(LOG_TAG, scene, " >> Failed to convert ads to sessions"), e);
        }
        return sessionAdded;
    }
}
