/*
 * Filled ad data with price, start and expiry times; only localCachePath can change, and only code
 * in this module can construct it.
 */
package com.almevia.android.ads.internal.domain

data class Ad internal constructor(
    val raw: String,
    val requestId: String,
    val adId: String,
    val adSetId: String,
    val creative: Creative,
    val price: Double,
    val startTimeMillis: Long,
    val expireTimeMillis: Long,
    /**
     * Used for event tracking.
     */
    val encryptedAdToken: String,
    /**
     * AB test configs.
     */
    val abConfig: AbConfig,
    var localCachePath: String? = null,
)
