/*
 * Result of one adapter's init, each constant carrying a fixed message text.
 */
package com.almevia.msp.adapter

enum class AdapterInitStatus(val message: String) {
    SUCCESS("adapter initialized"),
    FAILURE("adapter failed to initialize"),
}
