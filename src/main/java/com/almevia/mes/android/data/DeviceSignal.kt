/*
 * Holds one snapshot of device, display, power, memory, storage, network and locale readings in
 * read-only fields, so snapshots compare equal field by field and can be copied with changes.
 */
package com.almevia.mes.android.data

/**
 * Only isLowPowerMode, isLowDataMode and lmt default to false; callers must pass every other
 * field.
 */
data class DeviceSignal(
    val make: String,
    val model: String,
    val os: String,
    val osv: String,
    val kernelv: String,
    val w: Int,
    val h: Int,
    val orientation: String,
    val volumeLevel: Int,
    val brightness: Int,
    val batteryLevel: Int,
    val batteryStatus: String,
    val thermalStatus: String,
    val totalMemoryBytes: Long,
    val availableMemoryBytes: Long,
    val totalStorageBytes: Long,
    val availableStorageBytes: Long,
    val isLowPowerMode: Boolean = false,
    val isLowDataMode: Boolean = false,
    val fontSize: String,
    val theme: String,
    val carrier: String,
    val mccmnc: String,
    val connectionType: ConnectionType,
    val country: String,
    val timezone: String,
    val locale: String,
    val ua: String,
    val ifa: String,
    val ifv: String,
    val lmt: Boolean = false,
)
