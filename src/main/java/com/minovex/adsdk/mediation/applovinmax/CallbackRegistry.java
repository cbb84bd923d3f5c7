/*
 * Pairs a trigger with a registered Task by key so the task runs whichever call comes first; all
 * state is static and shared by every caller.
 */
package com.minovex.adsdk.mediation.applovinmax;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CallbackRegistry {
    private static final Set<String> pendingKeys = new HashSet<>();
    private static final Map<String, Task> callbacks = new HashMap<>();

    public static void trigger(String key) {
        Task task = callbacks.remove(key);
        if (task != null) {
            task.run();
        } else {
            pendingKeys.add(key);
        }
    }

    /**
     * A second register before trigger replaces the first task.
     */
    public static void register(String key, Task task) {
        if (pendingKeys.remove(key)) {
            task.run();
        } else {
            callbacks.put(key, task);
        }
    }

    public interface Task {
        void run();
    }
}
