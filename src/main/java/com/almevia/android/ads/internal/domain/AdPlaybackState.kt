/*
 * Mutable playback values, where position and volume start at -1 and the repeat count starts at
 * zero.
 */
package com.almevia.android.ads.internal.domain

internal data class AdPlaybackState(
    var repeatCount: Int = 0,
    var position: Long = -1,
    var volume: Float = -1f,
    var playWhenReady: Boolean = false
)
