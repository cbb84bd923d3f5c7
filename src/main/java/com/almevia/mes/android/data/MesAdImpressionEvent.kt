/*
 * Records an ad impression; unlike the bid-lost event, adResponse cannot be null here.
 */
package com.almevia.mes.android.data

data class MesAdImpressionEvent(
    val ts: Long = System.currentTimeMillis(),
    val adRequest: MesAdRequest,
    val adResponse: MesAdResponse,
    val mspSdkVersion: String
)
