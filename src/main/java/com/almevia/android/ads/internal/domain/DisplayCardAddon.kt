package com.almevia.android.ads.internal.domain

/**
 * Being a data class, two addons with equal fields compare equal.
 */
data class DisplayCardAddon(
    val imageUrl: String,
    val displayTime: Int
): Addon()
