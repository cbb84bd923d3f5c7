/*
 * Runs the action registered under a key only after both register and markReady have been called
 * for that key, in either order, all under one shared lock. When a task runs, its action and its
 * ready mark are both dropped, so the key starts over and needs another register and markReady
 * before it runs again.
 */
package app.push2;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Map;
import java.util.Set;

public class KeyedTaskRunner {
    private static volatile KeyedTaskRunner instance;
    private final Map<String, Runnable> tasks = new ArrayMap<>();
    private final Set<String> readyKeys = new ArraySet<>();

    private KeyedTaskRunner() {
    }

    public static KeyedTaskRunner getInstance() {
        if (instance == null) {
            synchronized (KeyedTaskRunner.class) {
                if (instance == null) {
                    instance = new KeyedTaskRunner();
                }
            }
        }
        return instance;
    }

    /**
     * The task runs while the lock is held, so other register and markReady calls wait until it
     * returns.
     */
    private void runTask(String key) {
        synchronized (this) {
            Runnable task = tasks.get(key);
            if (task != null) {
                task.run();
                tasks.remove(key);
                readyKeys.remove(key);
            }
        }
    }

    public void register(String key, Runnable action) {
        synchronized (this) {
            // A second register for a key that is still waiting keeps the first action and ignores
            // the new one.
            if (!tasks.containsKey(key)) {
                tasks.put(key, action);
                if (readyKeys.contains(key)) {
                    runTask(key);
                }
            }
        }
    }

    public void markReady(String key) {
        synchronized (this) {
            if (!readyKeys.contains(key)) {
                readyKeys.add(key);
                runTask(key);
            }
        }
    }
}
