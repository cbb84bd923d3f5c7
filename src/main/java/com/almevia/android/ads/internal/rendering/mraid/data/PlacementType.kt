package com.almevia.android.ads.internal.rendering.mraid.data

/**
 * Represents the MRAID placement type.
 */
enum class PlacementType { INLINE, INTERSTITIAL }
