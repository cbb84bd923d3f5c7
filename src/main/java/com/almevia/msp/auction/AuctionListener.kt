/*
 * Receives the auction's winning bid, or an error with its load info.
 */
package com.almevia.msp.auction

interface AuctionListener {
    fun onSuccess(winningBid: AuctionBid)

    fun onError(error: String, loadInfo: Map<String, Any>)
}
