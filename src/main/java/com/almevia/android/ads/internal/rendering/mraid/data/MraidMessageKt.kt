/*
 * Turns bridge input, either a URI or a JSON object, into an MraidMessage holding an action name
 * and optional parameters.
 */
package com.almevia.android.ads.internal.rendering.mraid.data

import android.net.Uri
import org.json.JSONException
import org.json.JSONObject

/**
 * Extension to convert a URI to an MraidMessage.
 */
fun Uri.toMraidMessage(): MraidMessage? {
    val action = host ?: return null
    // Repeated query keys keep only their first value.
    val params = queryParameterNames.associateWith { getQueryParameter(it) }
    return MraidMessage(action, params)
}

/**
 * Extension to convert a JSONObject to an MraidMessage.
 */
@Throws(JSONException::class)
fun JSONObject.toMraidMessage(): MraidMessage {
    // A missing action throws JSONException rather than returning null.
    val action = getString("action")
    // A missing or non-object params entry leaves params null, not empty.
    val paramsObj = optJSONObject("params")
    val params = paramsObj?.let {
        val map = mutableMapOf<String, Any?>()
        val keys = it.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = it.get(key)
        }
        map
    }
    return MraidMessage(action, params)
}
