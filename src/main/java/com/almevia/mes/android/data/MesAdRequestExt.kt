/*
 * Extra identifiers for an ad request; placement, slot, user and buckets are required, and
 * position defaults to zero.
 */
package com.almevia.mes.android.data

data class MesAdRequestExt(
    val docId: String? = null,
    val sessionId: String? = null,
    val source: String? = null,
    val position: Int = 0,
    val placementId: String,
    val buckets: List<String>,
    val adSlotId: String,
    val userId: String
)
