/*
 * Records a hidden ad with its reason; request and response are both required.
 */
package com.almevia.mes.android.data

data class MesAdHideEvent(
    val ts: Long = System.currentTimeMillis(),
    val adRequest: MesAdRequest,
    val adResponse: MesAdResponse,
    val reason: String,
    val mspSdkVersion: String
)
