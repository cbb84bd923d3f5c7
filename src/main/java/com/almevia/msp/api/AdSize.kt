package com.almevia.msp.api

/**
 * Banner size in dp; the flags say whether it is an anchored or an inline adaptive size.
 */
data class AdSize(
    val width: Int,
    val height: Int,
    val isAnchorAdaptiveBanner: Boolean,
    val isInlineAdaptiveBanner: Boolean,
)
