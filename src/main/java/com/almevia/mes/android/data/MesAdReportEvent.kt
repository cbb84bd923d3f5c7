/*
 * Records a report on an ad with its reason; description is optional and defaults to null.
 */
package com.almevia.mes.android.data

data class MesAdReportEvent(
    val ts: Long = System.currentTimeMillis(),
    val adRequest: MesAdRequest,
    val adResponse: MesAdResponse,
    val reason: String,
    val description: String? = null,
    val mspSdkVersion: String
)
