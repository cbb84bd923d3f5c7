package com.almevia.msp.util

/**
 * An ad request as the MES events report it (AdRequest.toMESAdRequest), kept after the request.
 */
data class MESAdRequest(
    val uuid: String,
    val placementId: String,
    val customParams: Map<String, Any>,
    val testParams: Map<String, Any>,
    val org: String,
    val app: String,
)
