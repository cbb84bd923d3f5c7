// Stand-in for the Moloco SDK's template event handler (the SDK is not served): LaunchUrlHandler is one.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events

import org.json.JSONObject

internal interface EventHandler {
    val name: String
    val eventNames: Set<String>
    fun handle(event: JSONObject)
}
