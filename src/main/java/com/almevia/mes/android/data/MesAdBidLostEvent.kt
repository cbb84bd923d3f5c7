/*
 * Records a lost bid with the winner's name and price; adResponse may be null.
 */
package com.almevia.mes.android.data

data class MesAdBidLostEvent(
    val ts: Long = System.currentTimeMillis(),
    val adRequest: MesAdRequest,
    val adResponse: MesAdResponse?,
    val winnerBidderName: String,
    val winnerPrice: Float,
    val mspSdkVersion: String
)
