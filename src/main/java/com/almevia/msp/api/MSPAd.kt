package com.almevia.msp.api

/**
 * An ad a network adapter loaded. adInfo carries price, networkName, networkCreativeId,
 * networkAdUnitId, nurl and burl.
 */
interface MSPAd {
    val adInfo: Map<String, Any>

    fun isInvalid(): Boolean

    fun destroy()

    fun trackGetAdSuccessEvent()

    fun trackLoadAdSuccessEvent(latency: Int, fromCache: Boolean)

    /**
     * Reports that this ad lost the auction to the named winner at winnerPrice.
     */
    fun sendBidLossEvent(winnerBidderName: String, winnerPrice: Float, requestId: String)
}
