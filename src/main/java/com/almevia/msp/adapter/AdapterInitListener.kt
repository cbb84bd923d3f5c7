/*
 * Receives the network, its init status and a message when an adapter's initialize completes.
 */
package com.almevia.msp.adapter

interface AdapterInitListener {
    fun onComplete(adNetwork: AdNetwork, adapterInitStatus: AdapterInitStatus, message: String)
}
