/*
 * Makes a per-key callback wait until the key has been signalled. Whichever of notify and
 * registerPendingTask comes second for a key runs the task; the first call only records the key or
 * stores the task. The state is static and shared by every caller, and a second registration for
 * the same key replaces the first.
 */
package com.minovex.adsdk.inhouse.mediation.pubmatic;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PendingTaskManager {

    private static final Set<String> mTaskSet = new HashSet<>();
    private static final Map<String, PendingTask> mPendingTaskMaps = new HashMap<>();

    public static void notify(String adUnitId) {
        PendingTask pendingTask = mPendingTaskMaps.remove(adUnitId);
        if (pendingTask != null) {
            pendingTask.run();
            return;
        }
        mTaskSet.add(adUnitId);
    }

    public static void registerPendingTask(String key, PendingTask task) {
        if (mTaskSet.remove(key)) {
            task.run();
            return;
        }

        mPendingTaskMaps.put(key, task);
    }

    public static void removeTask(String key) {
        mTaskSet.remove(key);
        mPendingTaskMaps.remove(key);
    }

    public interface PendingTask {
        void run();
    }
}
