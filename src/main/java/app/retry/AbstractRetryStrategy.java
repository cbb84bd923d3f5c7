/*
 * Keeps a per-key attempt counter shared by all strategies and turns each nextDecision call into a
 * numbered attempt for the subclass's decide.
 */
package app.retry;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 基础抽象类，处理 attempts map 与计数
 */
public abstract class AbstractRetryStrategy implements RetryStrategy {
    /**
     * Attempt counts by key; a key is absent until its first nextDecision and again after reset or
     * drainKeys.
     */
    protected final Map<String, Integer> attempts = new ConcurrentHashMap<>();

    @Override
    public void reset(String key) {
        attempts.remove(key);
    }

    @Override
    public final RetryDecision nextDecision(String key) {
        // Attempts count from 1: the first call for a key stores and passes 1, and the third call
        // passes 3.
        int nextAttempt = attempts.getOrDefault(key, 0) + 1;
        attempts.put(key, nextAttempt);
        return decide(key, nextAttempt);
    }

    @Override
    public Set<String> drainKeys() {
        // The keys are copied before clearing so the returned set is not emptied with the map;
        // every drained key starts again at attempt 1.
        HashSet<String> keys = new HashSet<>(attempts.keySet());
        attempts.clear();
        return keys;
    }

    /**
     * 子类实现：根据 attempt（从1开始计数）返回 RetryDecision
     */
    protected abstract RetryDecision decide(String key, int attempt);
}
