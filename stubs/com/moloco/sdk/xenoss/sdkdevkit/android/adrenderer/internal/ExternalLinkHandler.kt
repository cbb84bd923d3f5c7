// Stand-in for the Moloco SDK's external link handler (the SDK is not served): LaunchUrlHandler opens URLs through it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

internal interface ExternalLinkHandler {
    fun launchUrl(url: String)
}
