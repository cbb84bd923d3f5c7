/*
 * Wraps an ad request with an SDK version; clientTs defaults to the time of construction in epoch
 * milliseconds.
 */
package com.almevia.mes.android.data

data class MesAdRequestEvent(
    val clientTs: Long = System.currentTimeMillis(),
    val adRequest: MesAdRequest,
    val mspSdkVersion: String
)
