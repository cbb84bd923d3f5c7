package com.almevia.android.ads.internal.rendering.mraid.data

/**
 * Represents the MRAID state of the ad.
 */
enum class State {
    LOADING,
    DEFAULT,
    EXPANDED,
    RESIZED,
    HIDDEN
}
