package com.minovex.abtest.business;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tasks that run at once and again each time the app comes back to the foreground, one per key.
 */
public class RelyTaskManager {
    private final Map<String, Runnable> mTasks = new ConcurrentHashMap<>();

    private static final class Holder {
        private static final RelyTaskManager instance = new RelyTaskManager();
    }

    public static RelyTaskManager get() {
        return Holder.instance;
    }

    private RelyTaskManager() {
    }

    public void dealTask(String taskKey, Runnable task) {
        // A new task under the same key replaces the old one, which then no longer runs on
        // foreground.
        mTasks.put(taskKey, task);
        // The task runs right away on the caller's thread.
        task.run();
    }

    void onForeground() {
        // Tasks run on the lifecycle callback's thread, in no fixed order.
        for (Runnable task : mTasks.values()) {
            task.run();
        }
    }
}
