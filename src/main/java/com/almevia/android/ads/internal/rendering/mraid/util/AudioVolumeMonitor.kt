package com.almevia.android.ads.internal.rendering.mraid.util

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings

/**
 * Monitors system audio volume changes and notifies listeners when changes occur.
 *
 * This class listens for changes to the system settings content provider.
 *
 * @param context The current context.
 * @param handler The handler thread to deliver the data on.
 * @param onVolumeChanged Callback notified with the value (0.0-100.0) or null on volume changes.
 */
class AudioVolumeMonitor(
    private val context: Context,
    private val handler: Handler = Handler(Looper.getMainLooper()),
    private val onVolumeChanged: (Float?) -> Unit,
) {
    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var lastVolumePercentage: Float? = null
    private var isTracking = false
    /**
     * This flag keeps at most one check queued, so a burst of settings changes within 100 ms
     * produces a single volume read.
     */
    private var pendingNotification = false

    /**
     * [ContentObserver] that watches for system settings changes and updates audio data.
     */
    private val contentObserver =
        object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                notifyVolumeChangeThrottled()
            }
        }

    private val notifyRunnable =
        Runnable {
            // The flag is cleared before the check so that a change arriving afterwards can queue
            // a new one.
            pendingNotification = false
            checkAndNotifyVolumeChange()
        }

    /**
     * Calculate the current system volume as a percentage (0.0-100.0).
     */
    private fun calculateVolumePercentage(): Float? =
        try {
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // A non-positive maximum yields null instead of dividing by zero. For example, volume
            // 7 of max 15 gives about 46.67.
            if (maxVolume <= 0) {
                null
            } else {
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                (currentVolume.toFloat() / maxVolume.toFloat()) * 100f
            }
        } catch (e: Exception) {
            // Volume is unavailable.
            null
        }

    /**
     * Check if volume changed and notify callback if it did.
     */
    private fun checkAndNotifyVolumeChange() {
        val newPercentage = calculateVolumePercentage()
        // Null equals null, so an unavailable volume is reported only once. The first reading
        // after start is reported if it is non-null.
        if (newPercentage != lastVolumePercentage) {
            lastVolumePercentage = newPercentage
            onVolumeChanged(newPercentage)
        }
    }

    /**
     * Notify volume change, throttling the notifications the system sends during rapid
     * state changes.
     */
    private fun notifyVolumeChangeThrottled() {
        if (pendingNotification) return
        pendingNotification = true
        handler.postDelayed(notifyRunnable, THROTTLE_MILLIS)
    }

    /**
     * Register listeners for volume data changes.
     */
    fun startTracking() {
        if (isTracking) return
        isTracking = true
        // With descendants on, any system setting change fires the observer. The comparison in
        // checkAndNotifyVolumeChange filters out unrelated ones.
        context.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            contentObserver,
        )
        // The baseline is reported right away, without the throttle delay.
        checkAndNotifyVolumeChange()
    }

    /**
     * Stop listening for volume data changes.
     */
    fun stopTracking() {
        if (!isTracking) return
        isTracking = false
        context.contentResolver.unregisterContentObserver(contentObserver)
        handler.removeCallbacks(notifyRunnable)
        pendingNotification = false
        // This reset makes the next startTracking report the current value again.
        lastVolumePercentage = null
    }

    companion object {
        private const val THROTTLE_MILLIS = 100L
    }
}
