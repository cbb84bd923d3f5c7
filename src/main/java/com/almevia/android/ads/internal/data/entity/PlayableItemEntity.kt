/*
 * Immutable data class holding a playable item's URL and three string-valued display settings.
 */
package com.almevia.android.ads.internal.data.entity

data class PlayableItemEntity(
    val url: String,
    val clickAreaMode: String,
    val tapToTryFormat: String,
    val actionBarFormat: String
)
