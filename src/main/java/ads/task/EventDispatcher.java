package ads.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tasks waiting for a one-time event, by key (such as "task_key_app_enter_front"). dispatch runs
 * the key's tasks in the order they were added; a task added after its key was dispatched runs at
 * once, on the caller's thread. Several tasks may wait on one key.
 */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final Map<String, List<Runnable>> pending = new HashMap<>();
    private final Set<String> dispatched = new HashSet<>();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void addTask(String key, Runnable task) {
        synchronized (this) {
            if (!dispatched.contains(key)) {
                List<Runnable> tasks = pending.get(key);
                if (tasks == null) {
                    tasks = new ArrayList<>();
                    pending.put(key, tasks);
                }
                tasks.add(task);
                return;
            }
        }
        task.run();
    }

    /**
     * Later calls for the same key do nothing.
     */
    public void dispatch(String key) {
        List<Runnable> tasks;
        synchronized (this) {
            if (!dispatched.add(key)) {
                return;
            }
            tasks = pending.remove(key);
        }
        if (tasks != null) {
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }

    public boolean isDispatched(String key) {
        synchronized (this) {
            return dispatched.contains(key);
        }
    }
}
