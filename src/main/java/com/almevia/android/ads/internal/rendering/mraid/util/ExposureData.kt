package com.almevia.android.ads.internal.rendering.mraid.util

import android.graphics.Rect

/**
 * Data class containing exposure information for a view.
 *
 * @property exposedPercentage Percentage of the view visible on screen (0-100)
 * @property visibleRectangle DIPs rectangle of the visible portion of the view, or null if not visible
 */
data class ExposureData(
    val exposedPercentage: Float,
    val visibleRectangle: Rect?,
)
