/*
 * Immutable value holding a video's media and cover URLs plus boolean playback and interaction
 * flags.
 */
package com.almevia.android.ads.internal.domain

data class Video(
    val videoUrl: String,
    val coverUrl: String,
    val isVertical: Boolean,
    val isAutoPlay: Boolean,
    val isLoopPlay: Boolean,
    val isMutePlay: Boolean,
    val isClickable: Boolean,
    val isContinuePlay: Boolean
)
