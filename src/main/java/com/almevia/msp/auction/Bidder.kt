package com.almevia.msp.auction

import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest

/**
 * A demand source in the auction, bidding for one of its placements.
 */
interface Bidder {
    val name: String
    val bidderPlacementId: String

    /**
     * The bid answer goes to auctionBidListener; adListener receives the ad events of the request.
     */
    fun requestBid(adRequest: AdRequest, auctionBidListener: AuctionBidListener, adListener: AdListener)
}
