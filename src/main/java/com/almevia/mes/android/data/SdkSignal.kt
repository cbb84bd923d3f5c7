/*
 * Holds one SDK signal record; clientTs defaults to the current wall-clock time in milliseconds
 * when omitted.
 */
package com.almevia.mes.android.data

import com.almevia.mes.protos.SdkPlatform

data class SdkSignal(
    val orgId: Int,
    val appId: Int,
    val mspId: String,
    val sdkVersion: String,
    val platform: SdkPlatform,
    val clientTs: Long = System.currentTimeMillis(),
    val uuid: String
)
