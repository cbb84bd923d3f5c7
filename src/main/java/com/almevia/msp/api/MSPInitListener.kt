/*
 * Called with MSP's init status and a message when initialization finishes.
 */
package com.almevia.msp.api

interface MSPInitListener {
    fun onComplete(status: MSPInitStatus, message: String)
}
