package app.retry;

import ads.util.CosmosExecutor;
import ads.util.CosmosLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 重试任务排期器
 */
public class RetryScheduler<T> {
    private final String tag;

    /**
     * Holds the wrapped task posted for each id, so the same Runnable instance can later be passed
     * to cancelMainTask.
     */
    private final Map<T, Runnable> pending = new ConcurrentHashMap<>();

    public RetryScheduler(String tag) {
        this.tag = tag;
    }

    private void runTask(Object sceneName, Runnable runnable) {
        // The entry is removed before running, so a task that schedules its own retry from inside
        // run keeps the new entry.
        pending.remove(sceneName);
        runnable.run();
    }

    /**
     * 取消特定 ID 的重试任务
     * 此方法会从内部映射表中移除该 ID 的 Runnable，并取消已投递的延迟任务
     *
     * @param id 唯一标识符
     */
    public void cancel(T id) {
        if (id == null) {
            return;
        }

        // Only the wrapped task stored here is cancelled. An id with no entry does nothing.
        Runnable remove = pending.remove(id);
        if (remove != null) {
            CosmosExecutor.cancelMainTask(remove);
            CosmosLog.logVerbose("ADSDK_RetryScheduler", tag + " Cancelled task for ID: " + id);
        }
    }

    /**
     * 取消所有待执行的重试任务
     */
    public void cancelAll() {
        if (pending.isEmpty()) {
            return;
        }

        // Each posted task is cancelled before the map is emptied.
        for (Runnable runnable : pending.values()) {
            CosmosExecutor.cancelMainTask(runnable);
        }
        pending.clear();
        CosmosLog.logInfo("ADSDK_RetryScheduler", tag + " All scheduled tasks have been cancelled.");
    }

    /**
     * 检查特定 ID 是否已在待执行队列中
     *
     * @param id 唯一标识符
     * @return 是否已存在任务
     */
    public boolean isScheduled(T id) {
        return pending.containsKey(id);
    }

    /**
     * 提交一个延迟重试任务。
     * <p>
     * 如果该 ID 已有待执行任务，旧任务将被自动取消并替换。
     *
     * @param id       唯一标识符，用于任务的存储、覆盖和取消
     * @param runnable 需要执行的逻辑
     * @param delay    延迟时间，单位毫秒
     */
    public void schedule(T id, Runnable runnable, long delay) {
        if (id == null || runnable == null) {
            return;
        }

        // 包装任务：执行后必须从 pending 中清除
        Runnable task = () -> RetryScheduler.this.runTask(id, runnable);

        // 如果存在旧任务，先取消
        cancel(id);

        // 记录并延迟投递
        pending.put(id, task);
        // The old entry is cancelled before the put. Otherwise put would replace it in the map but
        // leave the old task posted. Delay is in milliseconds.
        CosmosExecutor.postMainDelayed(task, delay);
    }
}
