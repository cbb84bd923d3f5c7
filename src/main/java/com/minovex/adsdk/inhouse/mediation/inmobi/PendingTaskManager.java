/*
 * Pairs a keyed signal with a keyed callback so the callback runs once, whichever of notify or
 * registerPendingTask arrives first for that key. removeTask discards both halves for a key.
 */
package com.minovex.adsdk.inhouse.mediation.inmobi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PendingTaskManager {

    public interface PendingTask {
        void run();
    }
    private static final Set<String> mTaskSet = new HashSet<>();
    private static final Map<String, PendingTask> mPendingTaskMaps = new HashMap<>();


    public static void notify(String key) {

        PendingTask task = mPendingTaskMaps.remove(key);
        if (task != null) {
            task.run();
        } else {
            mTaskSet.add(key);
        }
    }

    public static void registerPendingTask(String key, PendingTask task) {
        if (mTaskSet.remove(key)) {
            task.run();
        } else {
            // A second registration before notify replaces the earlier task, so only the latest
            // one runs.
            mPendingTaskMaps.put(key, task);
        }
    }

    public static void removeTask(String key) {
        mTaskSet.remove(key);
        mPendingTaskMaps.remove(key);
    }

}
