package com.almevia.android.ads.internal.rendering.video

/**
 * Represents the current state of the video player.
 */
data class PlayerState(
    val position: Long,
    val volume: Float,
    val playWhenReady: Boolean
)
