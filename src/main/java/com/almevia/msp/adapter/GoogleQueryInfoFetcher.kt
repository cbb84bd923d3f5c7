package com.almevia.msp.adapter

import com.almevia.msp.api.AdRequest

/**
 * Abstraction over Google's QueryInfo fetching.
 */
internal fun interface GoogleQueryInfoFetcher {
    /**
     * The result arrives through the listener callback rather than a return value.
     */
    fun fetch(listener: GoogleQueryInfoListener, request: AdRequest)
}
