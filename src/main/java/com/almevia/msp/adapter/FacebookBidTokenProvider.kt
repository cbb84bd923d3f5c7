package com.almevia.msp.adapter

/**
 * Abstraction over Facebook's native bidding SDK.
 */
internal fun interface FacebookBidTokenProvider {
    /**
     * The request is untyped Any, so callers pass whatever the bidding SDK expects.
     */
    fun fetch(listener: FacebookBidTokenListener, request: Any)
}
