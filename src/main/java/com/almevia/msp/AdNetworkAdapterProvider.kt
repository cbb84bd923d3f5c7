package com.almevia.msp

import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter

/**
 * Creates the adapter of a network, or null when the app ships none for it.
 */
interface AdNetworkAdapterProvider {
    /**
     * Callers must handle null, because not every AdNetwork value has an adapter in the app.
     */
    fun getAdNetworkAdapter(adNetwork: AdNetwork): AdNetworkAdapter?
}
