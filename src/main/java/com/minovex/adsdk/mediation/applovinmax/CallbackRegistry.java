package com.minovex.adsdk.mediation.applovinmax;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One-shot rendezvous per key: whichever of trigger or register comes second runs the task. A
 * second register before trigger replaces the first task, and repeated triggers store the key only
 * once.
 */
public class CallbackRegistry {
    private static final Set<String> pendingKeys = new HashSet<>();
    private static final Map<String, Task2> callbacks = new HashMap<>();

    public static void trigger(String key) {
        Task2 task2 = callbacks.remove(key);
        if (task2 != null) {
            task2.run();
        } else {
            pendingKeys.add(key);
        }
    }

    public static void register(String key, Task2 task2) {
        if (pendingKeys.remove(key)) {
            task2.run();
        } else {
            callbacks.put(key, task2);
        }
    }

    public interface Task2 {
        void run();
    }
}
