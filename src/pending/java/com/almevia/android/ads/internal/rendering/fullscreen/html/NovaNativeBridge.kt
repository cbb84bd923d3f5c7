/*
 * Lets JavaScript in an ad page close the ad, report clicks, read ad context, check for feedback
 * support and start feedback. Clicks and closes go to two callbacks that the owner assigns after
 * construction. Calls that act on the UI are posted to the view's thread.
 */
package com.almevia.android.ads.internal.rendering.fullscreen.html

import android.view.View
import android.webkit.JavascriptInterface
import com.almevia.android.ads.AdFeatures
import com.almevia.android.ads.NovaSdk
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.NovaInternal
import org.json.JSONException
import org.json.JSONObject

internal class NovaNativeBridge(
    private val view: View,
    private val ad: BaseAdImpl,
) {

    var onAdClickThrough: ((String?, String?) -> Unit)? = null
    var close: (() -> Unit)? = null

    @JavascriptInterface
    fun close() {
        // JavaScript interface methods run off the UI thread, so the call is posted to the view.
        // The callback is read when the post runs, so if it is null by then nothing happens.
        view.post { close?.invoke() }
    }

    @JavascriptInterface
    fun open(payload: String?) {
        // A null, blank or unparsable payload gives a null object. Both url and clickAreaName are
        // then null, but the click is still reported.
        val json = payload
            ?.takeIf { it.isNotBlank() }
            ?.let { runCatching { JSONObject(it) }.getOrNull() }
        val url = json?.optString("url")?.takeIf { it.isNotBlank() }
        val clickAreaName = json?.optString("click_area_name")?.takeIf { it.isNotBlank() }
        view.post { onAdClickThrough?.invoke(url, clickAreaName) }
    }

    @Throws(JSONException::class)
    @JavascriptInterface
    fun getAdContext(): String {
        // Builds a new JSON object on every call from device, app, SDK and current ad-session
        // fields, and returns it as a string.
        return JSONObject().apply {
            put("os", NovaInternal.osName)
            put("osv", NovaInternal.osVersion)
            put("bundle", view.context.packageName)
            put("cv", NovaInternal.appVersion)
            put("sdkv", NovaSdk.getVersion())
            put("ad_unit_id", ad.adUnitId)
            put("encrypted_ad_token", ad.adSession.ad.encryptedAdToken)
            put("impression_ts", ad.adSession.adImpressedAt)
        }.toString()
    }

    @JavascriptInterface
    fun supports(feature: String): Boolean = when (feature) {
        "feedback" -> AdFeatures.getOnAdFeedbackListener(ad) != null
        else -> false
    }

    @JavascriptInterface
    fun startFeedback() {
        view.post { AdFeatures.getOnAdFeedbackListener(ad)?.onClick(view) }
    }
}
