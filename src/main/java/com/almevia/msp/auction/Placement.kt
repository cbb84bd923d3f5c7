package com.almevia.msp.auction

import kotlinx.serialization.Serializable

/**
 * A placement's auction: its bidders and the auction timeout in milliseconds.
 */
@Serializable
data class Placement(
    val placementId: String,
    val timeout: Int,
    val bidders: List<BidderInfo>,
) {
    /**
     * Alias of timeout, so callers read the milliseconds under an auction name.
     */
    val auctionTimeout: Int
        get() = timeout
}
