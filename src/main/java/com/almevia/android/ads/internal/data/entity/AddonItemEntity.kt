/*
 * Immutable public value pairing a type string and image URL with an integer display time.
 */
package com.almevia.android.ads.internal.data.entity

data class AddonItemEntity(
    val type: String,
    val imageUrl: String,
    val displayTime: Int
)
