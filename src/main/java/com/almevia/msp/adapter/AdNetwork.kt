package com.almevia.msp.adapter

/**
 * The networks MSP has adapters for.
 */
enum class AdNetwork {
    /**
     * Each value is named by one adapter, through AdNetworkAdapter.adNetwork.
     */
    Prebid,
    Google,
    Facebook,
    Nova,
}
