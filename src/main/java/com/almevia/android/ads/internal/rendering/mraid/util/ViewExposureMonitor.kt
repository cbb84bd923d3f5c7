package com.almevia.android.ads.internal.rendering.mraid.util

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver

/**
 * Monitors view exposure changes and notifies listeners when the exposed percentage changes.
 *
 * This monitor uses multiple ViewTreeObserver hooks (OnPreDraw, OnGlobalLayout,
 * OnScrollChanged) to detect when a view's visibility might change. Checks are throttled, and a
 * periodic heartbeat check runs while tracking.
 *
 * @param view The [View] to monitor for visibility changes.
 * @param handler The handler the checks run on.
 * @param onExposureChanged Callback notified when the view's exposed percentage changes.
 */
class ViewExposureMonitor(
    private val view: View,
    private val handler: Handler = Handler(Looper.getMainLooper()),
    private val onExposureChanged: (ExposureData) -> Unit,
) {
    private var isTracking = false
    private var isScheduled = false
    /**
     * -1 lies below any real percentage, so the first check always notifies, even at 0.
     */
    private var lastExposedPercentage: Float = -1f

    // Reuse Rect objects to reduce GC pressure during frequent layout/scroll events
    private val tempRect = Rect()

    // Reuse int array for location calculation
    private val tempLocation = IntArray(2)

    private val onPreDrawListener =
        ViewTreeObserver.OnPreDrawListener {
            if (isTracking) {
                scheduleExposureCheck()
            }
            // Returning true lets the draw proceed; the listener only observes.
            true
        }

    private val onScrollChangedListener =
        ViewTreeObserver.OnScrollChangedListener {
            if (isTracking) {
                scheduleExposureCheck()
            }
        }

    private val onGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            if (isTracking) {
                scheduleExposureCheck()
            }
        }

    private val exposureCheckRunnable = Runnable {
        // This is cleared first so that an event arriving after it can schedule the next check.
        isScheduled = false
        checkExposure()
        // Schedule the next heartbeat check
        handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MILLIS)
    }

    private val heartbeatRunnable = Runnable {
        if (isTracking) {
            scheduleExposureCheck()
        }
    }

    /**
     * Calculate exposure (% visible, visible area) without notifying the observer.
     */
    private fun calculateExposure(): ExposureData {
        // View must be shown, have window focus, and its window must be visible
        if (!view.isShown || !view.hasWindowFocus() || view.windowVisibility != View.VISIBLE) {
            // A hidden, unfocused or invisible window counts as fully unexposed.
            return ExposureData(0f, null)
        }

        // Calculate if the view is actually on the screen
        if (!view.getGlobalVisibleRect(tempRect) || tempRect.isEmpty) {
            return ExposureData(0f, null)
        }

        // Calculate the globally visible area as a percentage of total area
        val width = view.width
        val height = view.height
        if (width <= 0 || height <= 0) {
            return ExposureData(0f, null)
        }
        // Long arithmetic keeps large areas from overflowing Int. For example, 1080×960 visible of
        // a 1080×1920 view gives 50.
        val visibleArea = tempRect.width().toLong() * tempRect.height().toLong()
        val exposedPercentage = (visibleArea * 100f) / (width.toLong() * height)

        // Calculate the visible rectangle relative to the view's on-screen position, in DIPs
        view.getLocationOnScreen(tempLocation)
        // Screen pixels are converted to DIPs. For example, left 300 with the view at x 100 and
        // density 2.5 gives 80.
        val density = view.resources.displayMetrics.density
        // tempRect is overwritten on every check, so its values are copied into a new Rect below.
        val globalRect = tempRect
        val visibleRectangle =
            Rect(
                ((globalRect.left - tempLocation[0]) / density).toInt(),
                ((globalRect.top - tempLocation[1]) / density).toInt(),
                ((globalRect.right - tempLocation[0]) / density).toInt(),
                ((globalRect.bottom - tempLocation[1]) / density).toInt(),
            )

        return ExposureData(exposedPercentage, visibleRectangle)
    }

    /**
     * Check current exposure and notify callback if the percentage changed.
     */
    private fun checkExposure() {
        val exposureData = calculateExposure()
        if (exposureData.exposedPercentage != lastExposedPercentage) {
            lastExposedPercentage = exposureData.exposedPercentage
            onExposureChanged(exposureData)
        }
    }

    /**
     * Schedule a throttled exposure check.
     */
    private fun scheduleExposureCheck() {
        if (isScheduled) return
        isScheduled = true
        // The pending heartbeat is dropped because this check re-posts it when it runs, which
        // keeps a single chain.
        handler.removeCallbacks(heartbeatRunnable)
        handler.postDelayed(exposureCheckRunnable, CHECK_THROTTLE_MILLIS)
    }

    /**
     * Start tracking changes for exposure.
     */
    fun startTracking() {
        if (isTracking) return

        isTracking = true

        val viewTreeObserver = view.viewTreeObserver
        // If the observer is not alive, no listeners are added and only the heartbeat checks run.
        if (viewTreeObserver != null && viewTreeObserver.isAlive) {
            viewTreeObserver.addOnPreDrawListener(onPreDrawListener)
            viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
            viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }

        // Initial check to set the baseline
        scheduleExposureCheck()
    }

    /**
     * Stop tracking changes for exposure.
     */
    fun stopTracking() {
        if (!isTracking) return

        isTracking = false

        val viewTreeObserver = view.viewTreeObserver
        if (viewTreeObserver != null && viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(onPreDrawListener)
            viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
            viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }

        // Pending checks and heartbeats are cancelled so that no callback fires after stop.
        handler.removeCallbacks(exposureCheckRunnable)
        handler.removeCallbacks(heartbeatRunnable)
        isScheduled = false

        // This reset makes a restarted monitor report the current exposure again.
        lastExposedPercentage = -1f
    }

    companion object {
        private const val CHECK_THROTTLE_MILLIS = 100L
        private const val HEARTBEAT_INTERVAL_MILLIS = 900L
    }
}
