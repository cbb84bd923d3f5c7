/*
 * Accumulates wall-clock milliseconds over start/stop cycles, ignoring repeated start or stop
 * calls. elapsedMills adds the live span while running; for example, run 1000–1500, restart at
 * 2000, query at 2100 gives 600.
 */
package com.almevia.android.ads.internal.util

/**
 * Simple class used for timing events
 */
internal class Stopwatch {
    private var isRunning = false
    private var elapsedMills = 0L
    private var startTick = 0L

    private fun tick() = System.currentTimeMillis()

    fun elapsedMills() = elapsedMills + if (isRunning) tick() - startTick else 0L

    fun isRunning() = isRunning

    /**
     * startTick is left as is, since the next start overwrites it.
     */
    fun reset() {
        elapsedMills = 0
        isRunning = false
    }

    fun start() {
        if (isRunning) return
        isRunning = true
        startTick = tick()
    }

    fun stop() {
        if (!isRunning) return
        isRunning = false
        elapsedMills += tick() - startTick
    }
}
