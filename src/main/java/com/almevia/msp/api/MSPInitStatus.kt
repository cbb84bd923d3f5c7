/*
 * MSP's init outcome; only a success constant exists, with its message.
 */
package com.almevia.msp.api

enum class MSPInitStatus(val message: String) {
    SUCCESS("MSP initialized"),
}
