/*
 * Records an ad click; ts defaults to creation time in epoch milliseconds.
 */
package com.almevia.mes.android.data

data class MesAdClickEvent(
    val ts: Long = System.currentTimeMillis(),
    val adRequest: MesAdRequest,
    val adResponse: MesAdResponse,
    val mspSdkVersion: String
)
