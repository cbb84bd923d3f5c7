package com.almevia.msp.adapter

import android.content.Context

/**
 * Base of the network adapters: each one starts its network's SDK in initialize and answers the
 * listener when done.
 */
abstract class AdNetworkAdapter {
    abstract val adNetwork: AdNetwork

    /**
     * Null by default; an adapter overrides it only when it has metadata to report.
     */
    open val metadata: Metadata? = null

    abstract fun initialize(
        initParams: InitializationParameters,
        adapterInitListener: AdapterInitListener,
        context: Context,
    )

    /**
     * What an adapter tells about itself; MSPManager keeps it per network.
     */
    class Metadata
}
