/*
 * Pushes native ad state into the page by building JavaScript calls to underscore-prefixed
 * functions on window.mraid. Each script is guarded by "window.mraid &&", so nothing runs until
 * the MRAID script has defined that object. Every script goes through evaluateJS. Rectangles are
 * sent as JSON literals, and missing values are sent as the JavaScript literal null.
 */
package com.almevia.android.ads.internal.rendering.mraid

import android.graphics.Rect
import android.webkit.WebView
import org.json.JSONArray
import org.json.JSONObject

/**
 * Bridge for communicating from native Android code to JavaScript via WebView.
 */
internal class MraidNativeToJsBridge(private val view: WebView) {

    /**
     * Backslashes are doubled first, so the backslashes added by the later replacements are not
     * doubled again; for example it's becomes it\'s and a\b becomes a\\b, which lets the text sit
     * inside a quoted JS string.
     */
    private fun escapeForJs(text: String): String {
        return text.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\t", "\\t")
    }

    /**
     * Queues the call on the view's thread, so any thread may call the public methods; the
     * script's return value is discarded.
     */
    private fun evaluateJS(script: String) {
        view.post {
            view.evaluateJavascript(script, null)
        }
    }

    /**
     * Example: Rect(10, 20, 110, 70) becomes {"x":10,"y":20,"width":100,"height":50}.
     */
    private fun Rect.toJsonObject(): JSONObject {
        return JSONObject().apply {
            put("x", left)
            put("y", top)
            put("width", width())
            put("height", height())
        }
    }

    fun fireErrorEvent(message: String, action: String) {
        evaluateJS("window.mraid && window.mraid._fireEvent('error', '${escapeForJs(message)}', '${escapeForJs(action)}')")
    }

    fun fireReadyEvent() {
        evaluateJS("window.mraid && window.mraid._fireEvent('ready')")
    }

    fun setAudioVolumePercentage(volumePercentage: Float?) {
        // A null volume becomes the JS literal null, while 37.5F is sent as 37.5.
        val jsValue = volumePercentage?.toString() ?: "null"
        evaluateJS("window.mraid && window.mraid._setAudioVolumePercentage($jsValue)")
    }

    fun setCurrentAppOrientation(orientation: String, locked: Boolean) {
        evaluateJS("window.mraid && window.mraid._setCurrentAppOrientation('$orientation', $locked)")
    }

    fun setCurrentExposure(
        exposedPercentage: Float,
        visibleRectangle: Rect?,
        occlusionRectangles: List<Rect>?
    ) {
        val visibleJson = visibleRectangle?.toJsonObject()?.toString() ?: "null"
        // A null list is sent as null, but an empty list is sent as [].
        val occlusionJson = occlusionRectangles?.map { it.toJsonObject() }?.let { JSONArray(it).toString() } ?: "null"
        evaluateJS("window.mraid && window.mraid._setCurrentExposure($exposedPercentage, $visibleJson, $occlusionJson)")
    }

    fun setPlacementType(placementType: String) {
        evaluateJS("window.mraid && window.mraid._setPlacementType('$placementType')")
    }

    fun setState(newState: String) {
        evaluateJS("window.mraid && window.mraid._setState('$newState')")
    }

    fun setViewable(isViewable: Boolean) {
        evaluateJS("window.mraid && window.mraid._setViewable($isViewable)")
    }

}
