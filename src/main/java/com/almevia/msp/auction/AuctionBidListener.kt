/*
 * Receives one bidder's bid, or an error message with its load info.
 */
package com.almevia.msp.auction

interface AuctionBidListener {
    fun onSuccess(bid: AuctionBid)

    fun onError(error: String, loadInfo: Map<String, Any>)
}
