/*
 * Runs a keyed callback once both its registration and its completion signal have arrived, in
 * either order, under the instance's lock.
 */
package app.store;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Map;
import java.util.Set;

public class PendingCallbacks
{
    private final Map<String, Runnable> callbacks = new ArrayMap<>();
    private final Set<String> completedKeys = new ArraySet<>();

    private static class InstanceHolder
    {
        private static final PendingCallbacks instance = new PendingCallbacks();
    }

    public static PendingCallbacks getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Runs the task while holding the lock, then clears both entries so the same key can start a
     * new cycle.
     */
    private void runPending(String key) {
        synchronized (this) {
            Runnable task = callbacks.get(key);
            if (task == null) {
                return;
            }
            task.run();
            callbacks.remove(key);
            completedKeys.remove(key);
        }
    }

    /**
     * A second registration for a key still waiting is ignored; if the key already completed, the
     * task runs at once on the calling thread.
     */
    public void registerCallback(String key, Runnable task) {
        synchronized (this) {
            if (callbacks.containsKey(key)) {
                return;
            }
            callbacks.put(key, task);
            if (completedKeys.contains(key)) {
                runPending(key);
            }
        }
    }

    /**
     * A repeated completion for a key still waiting for its callback is ignored.
     */
    public void markCompleted(String key) {
        synchronized (this) {
            if (completedKeys.contains(key)) {
                return;
            }
            completedKeys.add(key);
            runPending(key);
        }
    }

    private PendingCallbacks() {
        // do nothing
    }

}
