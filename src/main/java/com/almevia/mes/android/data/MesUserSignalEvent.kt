/*
 * Pairs a user signal type with SDK, device and app signals.
 */
package com.almevia.mes.android.data

data class MesUserSignalEvent(
    val type: UserSignalType,
    val sdkSignal: SdkSignal,
    val deviceSignal: DeviceSignal,
    val appSignal: AppSignal
)
