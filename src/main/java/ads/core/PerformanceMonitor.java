/*
 * Takes snapshots of process and device performance around ad show and close events and passes
 * them to AdEventReporter with a scene label. trackShow and trackClose skip ad units whose
 * placement is not sampled. Otherwise they post one report at once and one 5-second delayed report
 * through CosmosExecutor. Each report reads PSS memory, available memory, CPU usage and thermal
 * status, using -1 when a reading fails. CPU usage is a delta against the previous sample kept in
 * lastCpuTime and lastRealtime, so every report both uses and replaces that shared baseline.
 */
package ads.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.PowerManager;
import android.os.SystemClock;

import ads.util.CosmosExecutor;
import ads.util.CosmosLog;

import app.adconfig.SdkContext;

public class PerformanceMonitor {

    /**
     * Volatile so that the double-checked lazy creation in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile PerformanceMonitor instance;
    /**
     * Process CPU time and elapsed realtime of the previous sample, both in milliseconds; -1 means
     * there is no baseline yet.
     */
    private long lastCpuTime = -1;
    private long lastRealtime = -1;

    private PerformanceMonitor() {

    }

    public static PerformanceMonitor getInstance() {
        if (instance == null) {
            synchronized (PerformanceMonitor.class) {
                if (instance == null) {
                    instance = new PerformanceMonitor();
                }
            }
        }
        return instance;
    }

    private double getPssMemory() {
        try {
            Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memInfo);
            // getTotalPss reports kilobytes, so dividing by 1024 gives megabytes.
            return memInfo.getTotalPss() / 1024.0;
        } catch (Throwable e) {
            return -1;
        }
    }

    private double getAvailableMemory() {
        try {
            ActivityManager am = (ActivityManager) SdkContext.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return -1;
            }
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            // availMem is in bytes, so dividing by 1024*1024 gives megabytes of free system
            // memory.
            return info.availMem / (1024.0 * 1024.0);
        } catch (Throwable e) {
            return -1;
        }
    }

    private double getCpuUsage() {
        try {
            long currentCpuTime = android.os.Process.getElapsedCpuTime();
            long currentRealtime = SystemClock.elapsedRealtime();

            // 首次采样：只保存基准数据，返回 0
            if (lastCpuTime < 0) {
                lastCpuTime = currentCpuTime;
                lastRealtime = currentRealtime;
                return 0;
            }

            long cpuDelta = currentCpuTime - lastCpuTime;
            long realtimeDelta = currentRealtime - lastRealtime;

            // The baseline moves forward before the zero-interval guard, so even a skipped reading
            // resets the window for the next one.
            lastCpuTime = currentCpuTime;
            lastRealtime = currentRealtime;

            if (realtimeDelta <= 0) {
                return 0;
            }

            int cores = Math.max(1, Runtime.getRuntime().availableProcessors());
            // cpuDelta 是所有核心的累积 CPU 时间，除以核心数得到归一化后的使用率
            double rawUsage = (double) cpuDelta * 100 / realtimeDelta / cores;
            return Math.min(100, Math.max(0, rawUsage));
        } catch (Throwable e) {
            return -1;
        }
    }

    private int getThermalStatus() {
        // getCurrentThermalStatus exists only from Android Q, so older devices report -1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return -1;
        }
        try {
            android.os.PowerManager pm = (android.os.PowerManager) SdkContext.getInstance().getContext().getSystemService(Context.POWER_SERVICE);
            if (pm == null) {
                return -1;
            }
            return pm.getCurrentThermalStatus();
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * 判断当前广告单元是否未采样，未采样则不需要上报性能数据
     */
    private boolean isNotSampled(String adUnit) {
        MediationUnit mediationUnit = AdConfigRepository.getInstance().getMediationUnit(adUnit);
        // An ad unit with no mediation config counts as unsampled, so nothing is reported for it.
        if (mediationUnit == null) {
            return true;
        }
        AdSlot placementEntity = AdConfigRepository.getInstance().getPlacement(mediationUnit.getPlacementName());
        return !placementEntity.isSampled();
    }

    /**
     * 上报广告的性能数据
     *
     * @param adUnit   广告单元 ID
     * @param adType   广告类型
     * @param scene    场景值
     * @param revenue  附加参数
     */
    private void reportStats(String adUnit, String adType, String scene, Bundle revenue) {
        double pss = getPssMemory();
        double available = getAvailableMemory();
        double cpu = getCpuUsage();
        int thermalStatus = getThermalStatus();
        AdEventReporter.reportAdPerformance(adUnit, adType, scene, pss, available, cpu, thermalStatus, revenue);
    }

    private void reportClose5s(String adUnit, String adType, Bundle revenue) {
        reportStats(adUnit, adType, "close_5s", revenue);
    }

    private void reportClose(String adUnit, String adType, Bundle revenue) {
        reportStats(adUnit, adType, "close", revenue);
    }

    private void reportShow5s(String adUnit, String adType, Bundle revenue) {
        reportStats(adUnit, adType, "show_5s", revenue);
    }

    private void reportBeforeShow(long cpuTime, long realTime, String adUnit, String adType, Bundle revenue) {
        // Replaces the baseline with values captured in trackShow, so this report's CPU figure
        // covers only the gap between that capture and the moment this task runs.
        lastCpuTime = cpuTime;
        lastRealtime = realTime;
        reportStats(adUnit, adType, "before_show", revenue);
    }

    /**
     * 广告关闭时触发的性能统计，立即上报一次，并在 5 秒后再补充一次
     */
    public void trackClose(String adUnit, String adType, Bundle revenue) {
        if (isNotSampled(adUnit)) {
            CosmosLog.logInfo("PerformanceMonitor", "stats adsdk_ad_performance error ad unit not sample choose :" + adUnit);
            return;
        }

        // 立即上报
        CosmosExecutor.postPerformance(() -> {
            reportClose(adUnit, adType, revenue);
        });

        // 5 秒后补充第二次上报
        CosmosExecutor.postPerformanceDelayed(() -> {
            reportClose5s(adUnit, adType, revenue);
        }, 5000);
    }

    /**
     * 广告展示时触发的性能统计，先上报展示前的 CPU 基准值，并在 5 秒后补充一次上报
     */
    public void trackShow(String adUnit, String adType, Bundle revenue) {
        if (isNotSampled(adUnit)) {
            CosmosLog.logInfo("PerformanceMonitor", "stats adsdk_ad_performance error ad unit not sample choose :" + adUnit);
            return;
        }

        // Captured synchronously so the before_show baseline marks when the show was requested,
        // not when the executor runs the task.
        long cpuTime = android.os.Process.getElapsedCpuTime();
        long realtime = SystemClock.elapsedRealtime();

        // 立即上报展示前的状态快照
        CosmosExecutor.postPerformance(() -> {
            reportBeforeShow(cpuTime, realtime, adUnit, adType, revenue);
        });

        // 5 秒后补充第二次上报
        CosmosExecutor.postPerformanceDelayed(() -> {
            reportShow5s(adUnit, adType, revenue);
        }, 5000);
    }

}
