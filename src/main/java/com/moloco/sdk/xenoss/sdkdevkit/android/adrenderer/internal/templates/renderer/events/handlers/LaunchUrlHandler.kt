package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the "launchUrl" event by opening the event's URL through the [ExternalLinkHandler].
 *
 * @property externalLinkHandler The ExternalLinkHandler used to launch the URL.
 */
internal class LaunchUrlHandler(
    private val externalLinkHandler: ExternalLinkHandler,
) : EventHandler {
    override val name: String
        get() = "LaunchUrlHandler"

    /**
     * Only events with this name are handled here.
     */
    override val eventNames: Set<String>
        get() = setOf("launchUrl")

    /**
     * Handles the "launchUrl" event.
     * Extracts the 'url' property from the event JSON and attempts to open it.
     *
     * @param event A [JSONObject] containing the URL to launch under the "url" key.
     */
    @Throws(JSONException::class)
    override fun handle(event: JSONObject) {
        // getString throws JSONException when "url" is absent or null, and handle passes it on, so
        // nothing is launched in that case.
        val url = event.getString("url")
        externalLinkHandler.launchUrl(url)
    }
}
