package com.almevia.android.ads.internal.rendering.mraid.data

/**
 * Represents a message sent from the MRAID bridge.
 */
data class MraidMessage(
    val action: String,
    val params: Map<String, Any?>? = null
)
