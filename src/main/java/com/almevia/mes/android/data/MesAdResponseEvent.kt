package com.almevia.mes.android.data

import com.almevia.mes.protos.ErrorCode

/**
 * An internal data model for ad response event.
 */
data class MesAdResponseEvent(
    val clientTs: Long = System.currentTimeMillis(),
    val adRequest: MesAdRequest,
    val adResponse: MesAdResponse?,
    val latency: Int,
    val errorCode: ErrorCode,
    val errorMessage: String? = null,
    val mspSdkVersion: String,
)
