/*
 * Immutable data class pairing video and cover URLs with six boolean playback and layout flags;
 * data-class equality compares all eight fields.
 */
package com.almevia.android.ads.internal.data.entity

data class VideoItemEntity(
    val videoUrl: String,
    val coverUrl: String,
    val isPlayAutomatically: Boolean,
    val isMute: Boolean,
    val isLoop: Boolean,
    val isVideoClickable: Boolean,
    val isVertical: Boolean,
    val isPlayOnLandingPage: Boolean
)
