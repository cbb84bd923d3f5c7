package com.almevia.msp.auction

/**
 * Makes the bidder a placement config names, or null when none is available.
 */
interface BidderProvider {
    /**
     * Called once for each BidderInfo of a placement; the caller must handle null.
     */
    fun getBidder(bidderInfo: BidderInfo): Bidder?
}
