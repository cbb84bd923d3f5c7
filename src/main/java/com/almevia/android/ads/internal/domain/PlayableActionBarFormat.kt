/*
 * Action bar formats a Playable can use; BOTTOM is the only value.
 */
package com.almevia.android.ads.internal.domain

enum class PlayableActionBarFormat {
    BOTTOM
}
