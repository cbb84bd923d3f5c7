/*
 * Holds one start time and two stage durations in static atomics. markStart must be called first,
 * because each recordStage call measures from the last start.
 */
package util;

import java.util.concurrent.atomic.AtomicLong;

public class ElapsedTimer {

    private static final AtomicLong startTime = new AtomicLong(0L);
    private static final AtomicLong stageOneElapsed = new AtomicLong(0L);
    private static final AtomicLong stageTwoElapsed = new AtomicLong(0L);

    public static long getStageOneElapsed() {
        return stageOneElapsed.get();
    }

    public static long getStageTwoElapsed() {
        return stageTwoElapsed.get();
    }

    public static void recordStageOne() {
        // If markStart was never called, the start is 0 and the stored value is the whole epoch
        // time in millis.
        stageOneElapsed.set(System.currentTimeMillis() - startTime.get());
    }

    public static void recordStageTwo() {
        stageTwoElapsed.set(System.currentTimeMillis() - startTime.get());
    }

    public static void markStart() {
        startTime.set(System.currentTimeMillis());
    }
}
