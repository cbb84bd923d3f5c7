package com.almevia.android.ads.internal.rendering.mraid

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.almevia.android.ads.internal.rendering.mraid.data.toCommand
import com.almevia.android.ads.internal.rendering.mraid.data.toMraidMessage
import org.json.JSONObject

/**
 * MRAID JavaScript to Native bridge interface.
 *
 * Exposed to JavaScript via addJavascriptInterface as "MRAIDNativeBridge".
 * Allows JavaScript to communicate with native Android code.
 */
internal class MraidJsToNativeBridge(
    private val webView: WebView,
    private val handler: MraidCommandHandler
) {

    /**
     * Called by the WebView on a background thread. Parsing happens here and the command runs on
     * the UI thread.
     */
    @JavascriptInterface
    fun postMessage(json: String?) {
        if (json == null) return
        // Malformed JSON, or a message that can't be parsed, is dropped without reply.
        val message = runCatching { JSONObject(json).toMraidMessage() }.getOrNull() ?: return
        webView.post { handler.handleMraidCommand(message.toCommand()) }
    }
}
