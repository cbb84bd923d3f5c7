/*
 * Value type for one ad, visible only inside its module, with equality and copy generated from
 * every property.
 */
package com.almevia.android.ads.internal.data.entity

/**
 * abConfig is the only mutable field and stays null unless assigned.
 */
internal data class AdEntity(
    val raw: String,
    val requestId: String,
    val adId: String,
    val adSetId: String,
    val creative: CreativeEntity,
    val price: Double,
    val startTimeMs: Long,
    val expirationMs: Long,
    val encryptedAdToken: String,
    var abConfig: Map<String, String>? = null
)
