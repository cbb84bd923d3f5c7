/*
 * Requests a Prebid bid for a placement and, when a bid arrives, passes it to the adapter for the
 * winning ad network so that adapter can load the creative. loadAd records a start time and asks
 * the bid loader for a bid. Its listener leads either to the adapter or straight to the caller's
 * AuctionBidListener. Each outcome is tracked as an ad response event, timed from that start,
 * before it is forwarded.
 */
package com.almevia.prebidadapter

import android.content.Context

import com.almevia.mes.protos.ErrorCode
import com.almevia.msp.AdCache
import com.almevia.msp.BidListener
import com.almevia.msp.BidLoader
import com.almevia.msp.MSPManager
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.MSPAd
import com.almevia.msp.auction.AuctionBid
import com.almevia.msp.auction.AuctionBidListener
import com.almevia.msp.auction.BidderInfo
import com.almevia.msp.util.Logger
import com.almevia.msp.util.MesTrackerExt.trackAdRequest
import com.almevia.msp.util.MesTrackerExt.trackAdResponse

import bidding.BidResponse

class PrebidAdLoader {
    /**
     * Set from the provider on each bid response, so it holds the adapter for the latest bid; it
     * stays null until a bid arrives, or if the provider returns none for the network.
     */
    var adNetworkAdapter: AdNetworkAdapter? = null
    private var bidLoader: BidLoader? = null

    fun loadAd(
        bidderPlacementId: String,
        auctionBidListener: AuctionBidListener,
        context: Context,
        adRequest: AdRequest,
        adListener: AdListener,
        bidderInfo: BidderInfo
    ) {
        // Taken before the bid request, so a tracked response time covers both the bid and the
        // creative load; for example, a start of 1000 and a callback at 1350 give 350 ms.
        val adResponseStartTime = System.currentTimeMillis()
        // Fetched again on each call; if the provider or its loader is null, no bid is requested
        // and no listener fires, but the ad request event below is still tracked.
        bidLoader = MSPManager.bidLoaderProvider?.getBidLoader()

        //Sending bid request to prebid
        Logger.verbose("[Bidder: Prebid] sending bid request for bidderPlacementId: $bidderPlacementId")

        bidLoader?.loadBid(
            bidderPlacementId,
            listOf(),
            object : BidListener {
            override fun onBidResponse(bidResponse: BidResponse, adNetwork: AdNetwork) {
                Logger.info("[Bidder: Prebid] Loading creative from adNetwork: $adNetwork ...")

                //preparing ad network adapter
                adNetworkAdapter = MSPManager.adNetworkAdapterProvider?.getAdNetworkAdapter(adNetwork)

                // Wraps the caller's listener so the adapter's outcome is first tracked as an ad
                // response event and then passed on unchanged.
                val extendedAuctionBidListener = object : AuctionBidListener {
                    override fun onSuccess(bid: AuctionBid) {
                        //send out ad response success event
                        trackAdResponse(bid.bidderPlacementId, adRequest, bidResponse, adResponseStartTime)
                        auctionBidListener.onSuccess(bid)
                    }

                    override fun onError(error: String, loadInfo: Map<String, Any?>) {
                        //send out ad response failed event
                        trackAdResponseFailed(adRequest, bidResponse, adResponseStartTime, error)
                        auctionBidListener.onError(error, loadInfo)
                    }
                }

                adNetworkAdapter?.apply {
                    loadAdCreative(
                        bidResponse,
                        extendedAuctionBidListener,
                        context,
                        adRequest,
                        adListener,
                        bidderPlacementId,
                        bidderInfo
                    )
                } ?: run {
                    // With no adapter for the winning network no creative can load, so the failure
                    // is tracked and reported to the caller directly rather than through the
                    // wrapper.
                    val error = "[Bidder: Prebid] adNetwork Adapter is null for network: $adNetwork"
                    //send out ad response failed event
                    trackAdResponseFailed(adRequest, bidResponse, adResponseStartTime, error)
                    auctionBidListener.onError(error, buildLoadInfo(bidResponse))
                    Logger.info(error)
                }
            }

            override fun onError(msg: String, bidResponse: BidResponse?) {
                // The caller and the log get the prefixed message, while the tracked event below
                // gets the raw msg; bidResponse may be null on this path.
                val error  = "[Bidder: Prebid] Prebid bid request error: $msg"
                auctionBidListener.onError(error, buildLoadInfo(bidResponse))
                Logger.info(error)
                //send out failed ad response event
                trackAdResponseFailed(adRequest, bidResponse, adResponseStartTime, msg)
            }
        },
            adRequest
        )

        //send out ad request event
        Logger.verbose("[Bidder: Prebid] track ad request event")
        // Runs after loadBid returns, so if the bid loader calls back synchronously, the response
        // event is tracked before this request event.
        MSPManager.mesTracker?.trackAdRequest(adRequest.toMESAdRequest())
    }

    /**
     * track ad response event
     */
    internal fun trackAdResponse(bidderPlacementId: String?, adRequest: AdRequest, bidResponse: BidResponse,
                                 adResponseStartTime: Long) {
        // Success is confirmed by looking up the placement in AdCache; a missing entry is tracked
        // as a failure, although the wrapper still passes onSuccess to the caller.
        val ad: MSPAd? = AdCache.peakAd(bidderPlacementId)
        if (ad == null) {
            trackAdResponseFailed(adRequest, bidResponse, adResponseStartTime,"Failed to get ad from cache")
            return
        }
        trackAdResponseSuccess(adRequest, bidResponse, ad, adResponseStartTime)
    }

    /**
     * track ad response failed event
     */
    internal fun trackAdResponseFailed(adRequest: AdRequest, bidResponse: BidResponse?,
                                       adResponseStartTime: Long,
                                       errorMsg: String? = null) {
        Logger.verbose("[Bidder: Prebid] track ad response failed event. errorMessage = $errorMsg")
        // Each failure is reported as NO_FILL whatever its cause, and the elapsed Long is narrowed
        // with toInt.
        MSPManager.mesTracker?.trackAdResponse(
            request = adRequest.toMESAdRequest(),
            bidResponse = bidResponse,
            ad = null,
            responseTimeInMillis = (System.currentTimeMillis() - adResponseStartTime).toInt(),
            errorCode = ErrorCode.ERROR_CODE_NO_FILL,
            errorMessage = errorMsg
        )
    }

    /**
     * track ad response success event
     */
    private fun trackAdResponseSuccess(adRequest: AdRequest, bidResponse: BidResponse, ad: MSPAd,
                                       adResponseStartTime: Long) {
        Logger.verbose("[Bidder: Prebid] track ad response success event")
        MSPManager.mesTracker?.trackAdResponse(
            request = adRequest.toMESAdRequest(),
            bidResponse = bidResponse,
            ad = ad,
            responseTimeInMillis = (System.currentTimeMillis() - adResponseStartTime).toInt(),
            errorCode = ErrorCode.ERROR_CODE_SUCCESS
        )
    }
}
