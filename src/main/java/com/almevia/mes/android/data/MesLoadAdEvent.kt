package com.almevia.mes.android.data

import com.almevia.mes.protos.ErrorCode

/**
 * An internal data model for ad load request event.
 */
data class MesLoadAdEvent(
    val clientTs: Long = System.currentTimeMillis(),
    val adRequest: MesAdRequest?,
    val adResponse: MesAdResponse?,
    val org: String,
    val app: String,
    /**
     * Time costed for the served ad.
     */
    val latency: Int,
    val errorCode: ErrorCode,
    val errorMessage: String? = null,
    val filledFromCache: Boolean = false,
    val mspSdkVersion: String,
)
