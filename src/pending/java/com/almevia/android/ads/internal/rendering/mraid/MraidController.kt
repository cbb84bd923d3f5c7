/*
 * Attaches MRAID behaviour to a WebView. It registers the JS-to-native bridge, installs the web
 * view client and records touches for gesture checks. When the page finishes loading, the state
 * moves from LOADING to DEFAULT, initial properties and the ready event are pushed to the page,
 * and the exposure and volume monitors start feeding updates through the bridge. Commands from
 * both the JS interface and mraid: URLs reach the same command handler. destroy() must run on the
 * main thread and undoes the monitors, the interface and the callback.
 */
package com.almevia.android.ads.internal.rendering.mraid

import android.content.res.Configuration
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import com.almevia.android.ads.internal.rendering.mraid.data.MraidCommand
import com.almevia.android.ads.internal.rendering.mraid.data.PlacementType
import com.almevia.android.ads.internal.rendering.mraid.data.State
import com.almevia.android.ads.internal.rendering.mraid.util.AudioVolumeMonitor
import com.almevia.android.ads.internal.rendering.mraid.util.ViewExposureMonitor
import com.almevia.android.ads.internal.util.getMainHandler
import java.util.concurrent.atomic.AtomicReference

internal class MraidController(
    private val view: WebView,
    private val placementType: PlacementType,
    private val callback: MraidCallback
) {

    companion object {
        private const val JAVASCRIPT_INTERFACE_NAME = "MRAIDNativeBridge"
        /**
         * The time is in milliseconds, so a touch counts as a recent gesture for two seconds.
         */
        private const val GESTURE_TIMEOUT = 2000L
    }

    //region Bridge
    private val bridge = MraidNativeToJsBridge(view)
    /**
     * The gesture check is passed as a function, so it is evaluated each time a command asks for
     * it rather than once here.
     */
    private val commandHandler = MraidCommandHandler(bridge, callback, this::hasRecentUserGesture)
    //endregion

    //region State
    private val state = AtomicReference(State.LOADING)
    //endregion

    //region Exposure Monitor
    private val exposureMonitor: ViewExposureMonitor = ViewExposureMonitor(view, getMainHandler()) { exposure ->
        bridge.setViewable(exposure.exposedPercentage >= 50F)
        // Viewability is decided on the line above with a threshold of 50, so 50.0 is viewable and
        // 49.9 is not; occlusion rectangles are always sent as null.
        bridge.setCurrentExposure(
            exposedPercentage = exposure.exposedPercentage,
            visibleRectangle = exposure.visibleRectangle,
            null
        )
    }
    //endregion

    //region Audio Volume Monitor
    private val audioVolumeMonitor: AudioVolumeMonitor = AudioVolumeMonitor(
        context = view.context.applicationContext,
        mainHandler = getMainHandler()
    ) { volume -> bridge.setAudioVolumePercentage(volume) }
    //endregion

    //region UserInteraction
    @Volatile
    private var lastUserInteractionTime: Long = 0L

    /**
     * Example: a touch at 10000 ms followed by a command at 11500 ms gives 1500 < 2000, which is
     * true; a command at 12000 ms gives false. With no touch yet the value is 0, so the check
     * fails except within two seconds of boot.
     */
    private fun hasRecentUserGesture(): Boolean =
        SystemClock.elapsedRealtime() - lastUserInteractionTime < GESTURE_TIMEOUT

    //endregion

    init {
        view.addJavascriptInterface(
            MraidJsToNativeBridge(view, commandHandler),
            JAVASCRIPT_INTERFACE_NAME
        )
        view.webViewClient = MraidWebViewClient(this@MraidController)
        // Only down and up actions are stamped; returning false leaves the touch for the WebView
        // to handle normally.
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
                lastUserInteractionTime = SystemClock.elapsedRealtime()
            }
            false
        }
    }

    internal fun handleFatalError(reason: String) {
        callback.onFatalError?.invoke(reason)
    }

    internal fun handleMraidCommand(command: MraidCommand) {
        commandHandler.handleMraidCommand(command)
    }

    internal fun handlePageFinished() {
        // The compare-and-set makes the setup below run once, and any later page-finished calls
        // return here.
        if (!state.compareAndSet(State.LOADING, State.DEFAULT)) return
        bridge.setPlacementType(placementType.name.lowercase())
        bridge.setState(State.DEFAULT.name.lowercase())
        val orientation = if (view.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            "landscape"
        } else {
            "portrait"
        }
        // The orientation is always reported as locked.
        bridge.setCurrentAppOrientation(orientation, true)
        bridge.fireReadyEvent()
        callback.onReady?.invoke()
        exposureMonitor.startTracking()
        audioVolumeMonitor.startTracking()
    }

    fun destroy() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("destroy() must be called from the main thread")
        }
        exposureMonitor.stopTracking()
        audioVolumeMonitor.stopTracking()
        // Removing the interface stops page scripts from reaching the command handler after
        // destroy.
        view.removeJavascriptInterface(JAVASCRIPT_INTERFACE_NAME)
        callback.clear()
    }
}
