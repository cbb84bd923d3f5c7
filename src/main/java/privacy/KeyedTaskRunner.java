/*
 * Process-wide gate that holds back Runnables until a string key is marked done. whenReady queues
 * tasks per key, and markDone records the key once and drains its queue. After that, whenReady
 * calls for the key run their task at once. The pending map and the completed set are both guarded
 * by the instance lock, so tasks run while that lock is held.
 */
package privacy;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KeyedTaskRunner {
    private final Map<String, List<Runnable>> pendingTasks;
    private final Set<String> completedKeys;

    private KeyedTaskRunner() {
        this.pendingTasks = new ArrayMap();
        this.completedKeys = new ArraySet();
    }

    public static KeyedTaskRunner getInstance() {
        return InstanceHolder.get();
    }

    private void runPendingTasks(String taskKey) {
        synchronized(this) {
            List<Runnable> tasks = pendingTasks.get(taskKey);
            if (tasks != null) {
                for(Runnable task : tasks) {
                    try {
                        task.run();
                    } catch (Throwable throwable) {
                        // a failing task must not stop the remaining ones
                    }
                }
            } else {
                return;
            }

            // The list is dropped only after all its tasks ran, and the key stays in completedKeys
            // for the life of the process.
            pendingTasks.remove(taskKey);
        }
    }

    public void whenReady(String taskKey, Runnable task) {
        synchronized(this) {
            if (!completedKeys.contains(taskKey)) {
                List<Runnable> tasks = pendingTasks.computeIfAbsent(taskKey, (k) -> new ArrayList());
                tasks.add(task);
            } else {
                // Runs on the caller's thread, and unlike queued tasks, an exception thrown here
                // propagates to the caller.
                task.run();
            }
        }
    }

    public void markDone(String taskKey) {
        synchronized(this) {
            if (!completedKeys.contains(taskKey)) {
                completedKeys.add(taskKey);
                runPendingTasks(taskKey);
                return;
            }
        }
    }

    private static class InstanceHolder {
        static KeyedTaskRunner get() {
            return InstanceHolder.instance;
        }

        private static final KeyedTaskRunner instance = new KeyedTaskRunner();
    }
}
