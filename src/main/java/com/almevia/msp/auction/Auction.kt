/*
 * Runs a bid auction across a list of bidders and reports the successful bid with the highest ecpm
 * to an AuctionListener. startAuction starts one fetchBid per bidder at the same time. fetchBid
 * answers from AdCache when an ad is cached for the bidder's placement. Otherwise it asks the
 * bidder through a callback that is turned into a suspension, or it returns a failed bid with zero
 * price. Each result is bounded by the timeout, and late results are dropped. When no bid
 * succeeds, the load info of the remaining bids is merged, saved with the request through
 * MSPManager and reported to onError.
 */
package com.almevia.msp.auction

import com.almevia.msp.AdCache
import com.almevia.msp.MSPManager
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest
import com.almevia.msp.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The timeout is in milliseconds and applies to each bidder separately. When cacheOnly is true,
 * only AdCache is consulted and no bidder is asked.
 */
class Auction(
    private val bidders: List<Bidder>,
    private val adRequest: AdRequest?,
    private val cacheOnly: Boolean,
    private val timeout: Int
) {
    /**
     * Suspends until exactly one AuctionBid is produced for this bidder. Every branch below
     * resumes, so the caller never waits forever unless a bidder never calls back.
     */
    private suspend fun fetchBid(
        bidder: Bidder,
        adListener: AdListener?,
        cacheOnly: Boolean
    ): AuctionBid = suspendCoroutine { continuation ->
        // 定义一个布尔标志来跟踪continuation是否已经被恢复
        var isResumed = false

        // Resuming a continuation twice throws IllegalStateException, so a bidder that calls
        // onSuccess and then onError only logs a warning. Callers pass cacheOnly as isGetAd, and
        // it only picks the log label.
        fun safeResume(isGetAd: Boolean, bid: AuctionBid) {
            if (!isResumed) {
                isResumed = true
                continuation.resume(bid)
            } else {
                Logger.warning("[Auction: ${if (isGetAd) "Get Ad" else "Load Ad"}] Attempted to resume continuation more than once. Ignoring.")
            }
        }
        if (!cacheOnly) {
            Logger.info("[Auction: Load Ad] Fetching bid from bidder: ${bidder.name}. bidderPlacementId: ${bidder.bidderPlacementId}")
        }

        // A cached ad wins over a network request even when cacheOnly is false.
        val peakAd = AdCache.peakAd(bidder.bidderPlacementId)

        when {
            !cacheOnly && peakAd == null -> {
                // If adRequest or adListener is null, the let chain yields null and the run
                // fallback below resumes with a failed bid.
                adRequest?.let { request ->
                    adListener?.let { listener ->
                        bidder.requestBid(request, object : AuctionBidListener {
                            override fun onSuccess(bid: AuctionBid) {
                                Logger.info("[Auction] Ads filled from bidder: ${bidder.name}. bidderPlacementId: ${bidder.bidderPlacementId}")
                                safeResume(cacheOnly, bid)
                            }

                            // The bidder's loadInfo is kept on the failed bid so startAuction can
                            // merge it when nobody wins.
                            override fun onError(error: String, loadInfo: Map<String, Any>) {
                                Logger.info("[Auction] Ads No fill from bidder: ${bidder.name}. bidderPlacementId: ${bidder.bidderPlacementId}")
                                safeResume(
                                    cacheOnly, AuctionBid(
                                        bidder.name,
                                        bidder.bidderPlacementId,
                                        0.0,
                                        false,
                                        false,
                                        loadInfo
                                    )
                                )
                            }
                        }, listener)
                    }
                } ?: run {
                    Logger.info("[Auction] adRequest or adListener is null. Bidder: ${bidder.name}. bidderPlacementId: ${bidder.bidderPlacementId}")
                    safeResume(
                        cacheOnly, AuctionBid(
                            bidder.name,
                            bidder.bidderPlacementId,
                            0.0,
                            false,
                            false,
                            emptyMap()
                        )
                    )
                }
            }

            // The cached price becomes the bid's value, and the bid is marked successful.
            peakAd != null -> {
                Logger.info("[Auction: ${if (cacheOnly) "Get Ad" else "Load Ad"}] Ads filled from cache: ${bidder.name}. price: ${peakAd.adInfo["price"]}. bidderPlacementId: ${bidder.bidderPlacementId}")
                safeResume(
                    cacheOnly, AuctionBid(
                        bidder.name,
                        bidder.bidderPlacementId,
                        peakAd.adInfo["price"] as Double,
                        true,
                        true
                    )
                )
            }

            else -> {
                // Reached only when cacheOnly is true and nothing is cached for this placement.
                Logger.info("[Auction: Get Ad ] Ads missed from cache: ${bidder.name}. bidderPlacementId: ${bidder.bidderPlacementId}")
                safeResume(
                    cacheOnly, AuctionBid(
                        bidder.name,
                        bidder.bidderPlacementId,
                        0.0,
                        false,
                        false,
                        emptyMap()
                    )
                )
            }
        }
    }

    fun startAuction(auctionListener: AuctionListener, adListener: AdListener?) {
        Logger.info("[Auction: ${if (cacheOnly) "Get Ad" else "Load Ad"}] started.")
        // Bids are gathered and the listener is called on the main dispatcher; a cache-only
        // auction runs on a worker, as AdLoader.getAd waits for it on the calling thread.
        val coroutineScope = CoroutineScope(if (cacheOnly) Dispatchers.Default else Dispatchers.Main)
        coroutineScope.launch {
            val bids = bidders.map { bidder ->
                async { fetchBid(bidder, adListener, cacheOnly) }
            }
            // withTimeoutOrNull cancels only the await, not the fetch itself. A bidder slower than
            // the timeout therefore becomes null here, and its later result is ignored.
            val bidResults = bids.map { deferredBid ->
                async {
                    withTimeoutOrNull(timeout.toLong()) {
                        deferredBid.await()
                    }
                }
            }

            // Bidders that timed out yield null and are dropped
            val allBids = bidResults.awaitAll().filterNotNull()
            val successfulBids = allBids.filter { it.success }
            // Example: with bids 1.2 (success), 3.0 (failed) and 2.5 (success), the winner is 2.5.
            // On a tie, maxByOrNull keeps the first bidder in list order.
            val winner = successfulBids.maxByOrNull { it.ecpm }

            winner?.let {
                Logger.info("[Auction: ${if (cacheOnly) "Get Ad" else "Load Ad"}] completed. winner: (${it.bidderName}, ${it.ecpm}, ${it.bidderPlacementId})")
                auctionListener.onSuccess(it)
            } ?: run {
                Logger.info("[Auction: ${if (cacheOnly) "Get Ad" else "Load Ad"}] completed. No winning bids")
                val loadInfo = mutableMapOf<String, Any>()
                // putAll lets later bids overwrite earlier keys, so request_id comes from the last
                // bid that carries one.
                for (bid in allBids) {
                    loadInfo.putAll(bid.loadInfo)
                }
                // as? gives null when request_id is missing or is not a String.
                MSPManager.saveAdRequest(loadInfo["request_id"] as? String, adRequest)
                auctionListener.onError("No bids received", loadInfo)
            }
        }
    }
}
