/*
 * Keeps expiry callbacks keyed by ad unit id, plus one scheduler thread that only posts checks to
 * the core thread via TaskDispatcher. Each check copies the ads in AdCachePool and compares the
 * milliseconds since each ad's cached time with the policy's duration for that ad. The interval is
 * read once, in start, so setCheckIntervalSeconds must come before start to take effect. The
 * policy can be swapped at any time and is used from the next check on.
 */
package com.minovex.adsdk.inhouse.core.cache;

import android.os.SystemClock;

import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Once started, checks the ads in AdCachePool every interval on the core thread and tells the
 * callbacks registered for an ad unit id when that ad has outlived the policy's duration.
 */
public class ExpiredMonitor {

    /**
     * Copy-on-write lists let callbacks be added or removed while checkExpired is iterating. An
     * emptied list stays in the map.
     */
    private final Map<String, List<ExpiredCallback<AdUnit>>> callbacks = new ConcurrentHashMap<>();
    private volatile PlatformExpiredPolicy expiredPolicy = new PlatformExpiredPolicy();
    /**
     * Volatile because the setters run on caller threads while the fields are read at start or on
     * the core thread.
     */
    private volatile long checkIntervalSeconds = 300L;
    private ScheduledExecutorService scheduler;

    private static class Holder {
        private static final ExpiredMonitor INSTANCE = new ExpiredMonitor();
    }

    public static ExpiredMonitor getInstance() {
        return Holder.INSTANCE;
    }

    private ExpiredMonitor() {
    }

    public void addCallback(String adUnitId, ExpiredCallback<AdUnit> callback) {
        // computeIfAbsent is atomic on the ConcurrentHashMap, so concurrent first registrations
        // share one list. A callback added twice is called twice.
        callbacks.computeIfAbsent(adUnitId, id -> new CopyOnWriteArrayList<>()).add(callback);
    }

    public void removeCallback(String adUnitId, ExpiredCallback<AdUnit> callback) {
        List<ExpiredCallback<AdUnit>> list = callbacks.get(adUnitId);
        if (list != null) {
            list.remove(callback);
        }
    }

    public void setExpiredPolicyProvider(PlatformExpiredPolicy expiredPolicy) {
        this.expiredPolicy = expiredPolicy;
    }

    public void setCheckIntervalSeconds(long checkIntervalSeconds) {
        this.checkIntervalSeconds = checkIntervalSeconds;
    }

    public synchronized boolean isStarted() {
        return scheduler != null;
    }

    /**
     * The synchronized null check makes repeated calls create only one scheduler.
     */
    public synchronized void start() {
        if (scheduler != null) {
            return;
        }
        scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "lite-ad-expired-monitor");
            thread.setDaemon(true);
            return thread;
        });
        // With a fixed delay, the first check runs one interval after start. The default 300 means
        // 300 s, and the next check is timed from when this one finishes posting.
        scheduler.scheduleWithFixedDelay(() -> TaskDispatcher.get().runTaskOnCoreThread(this::checkExpired),
                checkIntervalSeconds, checkIntervalSeconds, TimeUnit.SECONDS);
    }

    private void checkExpired() {
        long now = SystemClock.elapsedRealtime();
        // Iterates a copy, so a callback may remove the ad from the pool safely. An ad cached at
        // 1,000,000 ms with a 3,600,000 ms duration fires at a check at 4,600,000 ms, since >= is
        // inclusive. It fires again on each later check while it stays cached.
        for (AdUnit adUnit : AdCachePool.getInstance().getCachedAds()) {
            List<ExpiredCallback<AdUnit>> list = callbacks.get(adUnit.getAdUnitId());
            if (list != null && now - adUnit.getCachedTime() >= expiredPolicy.getExpireDuration(adUnit)) {
                for (ExpiredCallback<AdUnit> callback : list) {
                    callback.onExpired(adUnit);
                }
            }
        }
    }
}
