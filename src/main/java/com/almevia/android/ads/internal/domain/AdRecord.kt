/*
 * Immutable value that ties an ad and its ad set to an ad unit.
 */
package com.almevia.android.ads.internal.domain

internal data class AdRecord(
    val adUnitId: String,
    val adId: String,
    val adSetId: String
)
