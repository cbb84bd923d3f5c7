/*
 * Keeps at most one pending timeout per id on the main looper, in static state shared by all
 * callers. scheduleTimeout stores the callback, drops any pending task for the id without
 * notifying it, and posts a new task. That task clears both map entries before calling onTimeout,
 * and cancel removes a pending task and calls onCancelled.
 */
package com.minovex.adsdk.mediation.msp;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimeoutScheduler {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Map<String, Runnable> pendingTasks = new ConcurrentHashMap<>();
    private static final Map<String, TimeoutCallback> callbacks = new HashMap<>();

    public static void scheduleTimeout(String id, long delayMs, TimeoutCallback callback) {
        if (id == null || id.isEmpty() || callback == null) return;

        // A zero or negative delay calls onTimeout at once on the caller's thread and stores
        // nothing.
        if(delayMs <= 0){
            callback.onTimeout(id);
            return;
        }

        // The callback is stored before the old task is removed, so a replaced timer's callback is
        // overwritten and gets no onCancelled.
        callbacks.put(id, callback);

        // 防止 id 重复，先移除已有任务
        cancelAndNotify(id, false);

        Runnable task = () -> {
            pendingTasks.remove(id);
            TimeoutCallback cb = callbacks.remove(id);
            if (cb != null) {
                cb.onTimeout(id);
            }
        };
        pendingTasks.put(id, task);
        mainHandler.postDelayed(task, delayMs);
    }

    public static void cancel(String id) {
        cancelAndNotify(id, true);
    }

    private static void cancelAndNotify(String id, boolean shouldNotifyCallback) {
        if (id == null || id.isEmpty()) return;

        Runnable task = pendingTasks.remove(id);
        if (task != null) {
            mainHandler.removeCallbacks(task);
            // onCancelled fires only when a task was still pending and a callback is registered
            // for the id.
            if (shouldNotifyCallback && null != callbacks.get(id)) {
                callbacks.get(id).onCancelled(id);
            }
        }
    }

    public interface TimeoutCallback {
        void onTimeout(String companyId);

        default void onCancelled(String companyId) {
        }
    }
}
