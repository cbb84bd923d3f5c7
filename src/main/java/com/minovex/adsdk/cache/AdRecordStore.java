package com.minovex.adsdk.cache;

import android.content.Context;
import android.os.Bundle;

import com.drarania.abcenter.util.CheckUtil;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.AppContextHolder;
import com.minovex.adsdk.core.config.remote.AdConfigLoader;

import ads.util.CosmosExecutor;
import ads.util.CosmosLog;

import ads.core.MediationUnit;

import ad.cache.AdEventDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps recent show records per ad type in memory, backed by AdEventDb. recordsByType is guarded
 * by its own monitor.
 */
public class AdRecordStore {
    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final AdRecordStore instance =
                new AdRecordStore();
        static AdRecordStore get() {
            return instance;
        }
    }
    private final Map<String, List<AdRecord>> recordsByType =
            new HashMap<>();
    private AdEventDb storage;
    /** Whether records have been loaded from disk. */
    private volatile boolean loaded = false;
    /** Whether {@link #init(android.content.Context)} was called. */
    private volatile boolean initialized = false;

    public static AdRecordStore getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Reading trims the stored list in place, so it also drops records from memory.
     */
    private JSONArray buildRecordsJson(String adType) {
        JSONArray arr = new JSONArray();
        synchronized (recordsByType) {
            if (!recordsByType.containsKey(adType)) {
                return arr;
            }
            List<AdRecord> records = recordsByType.get(adType);
            trimRecords(records);
            if (records == null || records.isEmpty()) {
                return arr;
            }
            for (AdRecord record : records) {
                arr.put(record.toJson());
            }
        }
        return arr;
    }

    private void trimRecords(List<AdRecord> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        // Sorted ascending by timestamp, so index 0 is the oldest and removing from the front
        // drops the oldest records.
        Collections.sort(records, (o1, o2) ->
                (int) (o1.getTimestamp() - o2.getTimestamp()));
        // Keep at most the 50 newest records
        while (records.size() > 50) {
            records.remove(0);
        }
        Iterator<AdRecord> iterator = records.iterator();
        while (iterator.hasNext()) {
            AdRecord record = iterator.next();
            if (record == null) {
                iterator.remove();
                continue;
            }
            long pastTime = System.currentTimeMillis() - record.getTimestamp();
            // Evict records older than 36 hours (36 * 60 * 60 * 1000)
            if (pastTime > 36L * 60 * 60 * 1000) {
                iterator.remove();
            }
        }
    }
    /**
     * Persists a new ad showing record to local storage.
     */
    private void saveRecord(String adType, AdRecord record) {
        // Runs on the background executor. The record's show id is passed alongside its JSON.
        storage.saveEvent(adType, record.toJson().toString(), record.getAdShowId(), "false");
    }

    private void deleteRecords(String adType) {
        storage.markClicked(adType);
    }

    /**
     * Disk records are merged into any in-memory list of the same type. Records added for those
     * types before the first load are kept.
     */
    private void loadRecords() {
        if (loaded) return;
        Map<String, List<AdRecord>> loadedMap = storage.queryLatest(AdType.INTERSTITIAL.getName(), AdType.REWARDED.getName(), AdType.BANNER.getName());
        synchronized (recordsByType) {
            if (loaded) return;
            for (Map.Entry<String, List<AdRecord>> entry : loadedMap.entrySet()) {
                List<AdRecord> current = recordsByType.get(entry.getKey());
                if (current == null) {
                    recordsByType.put(entry.getKey(), entry.getValue());
                    continue;
                }
                for (AdRecord diskRecord : entry.getValue()) {
                    boolean present = false;
                    for (AdRecord memRecord : current) {
                        if (memRecord != null && diskRecord != null
                                && Objects.equals(memRecord.getAdShowId(), diskRecord.getAdShowId())) {
                            present = true;
                            break;
                        }
                    }
                    if (!present) {
                        current.add(diskRecord);
                    }
                }
            }
            loaded = true;
        }
    }

    /**
     * Records an ad being shown to the user.
     * Creates the record and persists it to DB on a background thread.
     */
    public void addShownRecord(MediationUnit unit, Bundle info) {
        // Before init, shows are not recorded at all.
        if (!initialized) {
            return;
        }

        AdRecord record = AdRecord.fromShown(unit, info, AdRecord.AdState.SHOWN);
        String placementType = unit.getPlacementType().getName();

        synchronized (recordsByType) {
            // Get or create the list for this ad type
            List<AdRecord> records = recordsByType.get(placementType);
            if (records == null) {
                records = new ArrayList<>();
                recordsByType.put(placementType, records);
            } else if (records.size() > 50) {
                records.remove(0);
            }
            records.add(record);
        }
        // Save to DB on background thread
        CosmosExecutor.executeSingle(() -> saveRecord(placementType, record));
    }
    public void flush() {
        if (storage != null) {
            // Does nothing before init, while storage is still null.
            storage.clearExpired();
        }
    }

    /**
     * Gets the latest ad showing records, with 36-hour expiration applied.
     *
     * @param configType the config type to filter by, or ALL for all types
     * @return JSON object containing latest event arrays per ad type
     */
    public JSONObject getLatestEvents(AdConfigLoader.ConfigType configType) {
        // Safety: ensure initialized
        if (!initialized) {
            // Initializes on demand with the application context.
            Context context = AppContextHolder.getInstance().getContext();
            init(context);
        }
        // Runs before the first load from disk.
        flush();

        // Lazy-load records from disk if not yet done
        if (!loaded) {
            loadRecords();
        }

        // Build the result JSON
        JSONObject latestEventsObj = new JSONObject();
        try {
            // Only the requested types get a key. A failure keeps the types already added.
            if (configType == AdConfigLoader.ConfigType.CONFIG_TYPE_ALL || configType == AdConfigLoader.ConfigType.CONFIG_TYPE_REWARDED) {
                latestEventsObj.put(AdType.REWARDED.getName(), buildRecordsJson(AdType.REWARDED.getName()));
            }
            if (configType == AdConfigLoader.ConfigType.CONFIG_TYPE_ALL || configType == AdConfigLoader.ConfigType.CONFIG_TYPE_INTERSTITIAL) {
                latestEventsObj.put(AdType.INTERSTITIAL.getName(), buildRecordsJson(AdType.INTERSTITIAL.getName()));
            }
            if (configType == AdConfigLoader.ConfigType.CONFIG_TYPE_ALL || configType == AdConfigLoader.ConfigType.CONFIG_TYPE_BANNER) {
                latestEventsObj.put(AdType.BANNER.getName(), buildRecordsJson(AdType.BANNER.getName()));
            }
        } catch (Throwable ignored) {
        }
        CosmosLog.logInfo("AlgorithmParams", "latestEventsObj:" + latestEventsObj);
        return latestEventsObj;
    }

    public void init(Context context) {
        // Only the first call creates the storage; contexts passed later are ignored.
        if (initialized) {
            return; // Already initialized
        }
        initialized = true;
        storage = new AdEventDb(context);
    }

    /**
     * Marks the most recent ad of the given type as clicked.
     */
    public void markClicked(MediationUnit unit) {
        if (!initialized) {
            return;
        }

        synchronized (recordsByType) {
            String placementType = unit.getPlacementType().getName();
            if (recordsByType.get(placementType) == null) {
                return;
            }

            List<AdRecord> records = recordsByType.get(placementType);
            if(CheckUtil.isListNullOrEmpty(records)) {
                return;
            }

            // Mark the most recent record as clicked
            AdRecord lastRecord = records.get(records.size() - 1);
            // Records are appended, so the last one is the most recently added.
            lastRecord.setClicked(true);

            // Update the store on a background thread
            CosmosExecutor.executeSingle(() -> deleteRecords(placementType));
        }
    }

    private AdRecordStore() {
    }
}
