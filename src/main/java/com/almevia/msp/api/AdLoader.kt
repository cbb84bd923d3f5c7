package com.almevia.msp.api

import bidding.BidResponse2
import com.almevia.mes.protos.ErrorCode
import com.almevia.mes.protos.GetAdEvent
import com.almevia.mes.protos.RequestContext
import com.almevia.mes.protos.RequestContextExt
import com.almevia.msp.AdCache
import com.almevia.msp.MSPManager
import com.almevia.msp.auction.AdConfigManager
import com.almevia.msp.auction.Auction
import com.almevia.msp.auction.AuctionBid
import com.almevia.msp.auction.AuctionListener
import com.almevia.msp.util.Logger
import com.almevia.msp.util.MesTrackerExt.trackLoadAd
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// Orchestrates the ad-load pipeline:
//   1. Reads the placement config for a given placementId
//   2. Resolves the bidder list (BidderProvider) for the placement
//   3. Runs an auction via Auction
//   4. Fires MES load events via MesTrackerExt (trackLoadAd) and get-ad events (trackGetAd)
//   5. Notifies the AdListener
//
// getAd() is the synchronous cache-only path: it runs a cache-only auction and returns the cached ad
// of the winning bid (or null when there is no winner or the ad is not in AdCache).
// sendLoadAdEvent() reports the load result: the ad's own success event, or a MES load event otherwise.
class AdLoader {

  /**
   * suspendCoroutine throws IllegalStateException if a continuation is resumed twice. The guard
   * turns any second listener callback into a logged warning and keeps the first result.
   */
  private suspend fun getWinnerBidFromCache(placementId: String): AuctionBid? =
    suspendCoroutine { cont ->
      // Track whether we've resumed to handle edge cases
      var isResumed = false
      // Add resume guard to prevent duplicate resumption
      fun safeResume(bid: AuctionBid?) {
        if (!isResumed) {
          isResumed = true
          cont.resume(bid)
        } else {
          Logger.warning("[AdLoader: getAd] Attempted to resume continuation more than once. Ignoring.")
        }
      }

      val adConfig = AdConfigManager.getAdConfig(placementId)

      val safeBidders = adConfig?.bidders
      // Initialize bidders from placement configuration
      val bidders = if (adConfig != null && safeBidders != null) {
        // Bidders the provider cannot supply are dropped. A null bidderProvider yields an empty
        // bidder list rather than an error.
        safeBidders.mapNotNull { bidderInfo ->
          MSPManager.bidderProvider?.getBidder(
            bidderInfo
          )
        }
      } else {
        emptyList()
      }

      // Cache-only auction without an ad request
      val auction = Auction(
        bidders,
        null,
        true,
        8000
      )
      auction.startAuction(object : AuctionListener {
        override fun onSuccess(winningBid: AuctionBid) {
          safeResume(winningBid)
        }

        override fun onError(error: String, loadInfo: Map<String, Any>) {
          safeResume(null) // Return null to indicate no winner bid from auction was found
        }
      }, null)
    }


  fun getAd(placementId: String): MSPAd? {
    var ad: MSPAd? = null
    // This blocks the calling thread until the cache-only auction calls its listener. That auction
    // is built with an 8000 ms timeout.
    val winnerBid = runBlocking {
      getWinnerBidFromCache(placementId)
    }
    if (winnerBid != null) {
      ad = AdCache.getAd(winnerBid.bidderPlacementId)
    }
    // Exactly one get-ad event is reported per call: a success from the ad, or a NO_FILL failure.
    if (ad != null) {
      ad.trackGetAdSuccessEvent()
    } else {
      Logger.verbose("[AdLoader: GetAd] failed to get ad from cache")
      trackGetAdFailed(placementId, "[AdLoader: GetAd] failed to get ad from cache")
    }
    return ad
  }

  private fun trackGetAdFailed(placementId: String, errorMessage: String) {
    // Send getAd event
    if (AdConfigManager.shouldLogMESEvent) {
      val requestContextExt = RequestContextExt.newBuilder().apply {
        this.placementId = placementId
        userId = MSPManager.mesMspUserId
      }.build()

      val requestContext = RequestContext.newBuilder().apply {
        tsMs = 0
        ext = requestContextExt
      }.build()

      MSPManager.mesTracker?.trackGetAd(
        GetAdEvent.newBuilder().apply {
          org = MSPManager.org
          app = MSPManager.app
          this.requestContext = requestContext
          errorCode = ErrorCode.ERROR_CODE_NO_FILL
          this.errorMessage = errorMessage
          mspSdkVersion = "3.4.1"
        }.build()
      )
    }
  }

  /**
   * Handles the ad loading process. It first sets the external ad configuration from the AdRequest,
   * then fetches the configuration for the given placementId and initiates an auction with the bidders
   * from that configuration (none if it has no bidders). Based on the auction result, it either calls the
   * onAdLoaded callback with the winning bid's load info or calls onError if no winning bid is found.
   *
   * @param placementId The ID of the ad placement.
   * @param adListener The listener for ad loading events.
   * @param adRequest The ad request containing details for the ad.
   */
  fun loadAd(placementId: String, adListener: AdListener, adRequest: AdRequest) {
    val loadStartTs = System.currentTimeMillis()

    // Finds the external ad config for the specified placementId and applies ad request metadata
    AdConfigManager.setExternalAdConfigFromAdRequest(placementId, adRequest)
    // Fetches the effective configuration after applying ad request metadata
    val adConfig = AdConfigManager.getAdConfig(placementId)

    val safeBidders = adConfig?.bidders
    // Initialize bidders from placement configuration
    val bidders = if (adConfig != null && safeBidders != null) {
      safeBidders.mapNotNull { bidderInfo ->
        MSPManager.bidderProvider?.getBidder(
          bidderInfo
        )
      }
    } else {
      emptyList()
    }

    Logger.info("Starting auction for placementId: $placementId. requestId: ${adRequest.uuid}")
    val auction = Auction(
      bidders,
      adRequest,
      false,
      adConfig?.auctionTimeout ?: 8000
    )
    auction.startAuction(object : AuctionListener {
      override fun onSuccess(winningBid: AuctionBid) {
        // The ad is looked up only to report the load event. If it is null, sendLoadAdEvent falls
        // back to a MES load event instead of the ad's own success event.
        val ad = AdCache.peakAd(winningBid.bidderPlacementId)
        // Send Mes load event
        val latency = (System.currentTimeMillis() - loadStartTs).toInt()
        sendLoadAdEvent(latency, adRequest, ad, fromCache = winningBid.fromCache)

        // The listener runs on the main dispatcher, after the load event has already been sent.
        CoroutineScope(Dispatchers.Main).launch {
          adListener.onAdLoaded(adRequest.placementId, winningBid.loadInfo)
        }
      }

      override fun onError(error: String, loadInfo: Map<String, Any>) {
        // Send Mes load event
        val latency = (System.currentTimeMillis() - loadStartTs).toInt()
        // No ad is passed here, so the MES event carries the default NO_FILL error code along with
        // the auction's message.
        sendLoadAdEvent(latency, adRequest, errorMessage = error)

        CoroutineScope(Dispatchers.Main).launch {
          adListener.onError("No winning bid from auction: $error", loadInfo)
        }
      }
    }, adListener)
  }

  private fun sendLoadAdEvent(latency: Int, adRequest: AdRequest, ad: MSPAd? = null, bidResponse: BidResponse2? = null, fromCache: Boolean = false, errorCode: ErrorCode = ErrorCode.ERROR_CODE_NO_FILL, errorMessage: String? = null) {
    // The MES load event is sent only when this left side is null, which always includes the case
    // of a null ad.
    ad?.trackLoadAdSuccessEvent(latency, fromCache) ?: run {
      MSPManager.mesTracker?.trackLoadAd(
        adRequest.toMESAdRequest(),
        bidResponse,
        ad,
        latency,
        errorCode,
        fromCache,
        errorMessage
      )
    }
  }
}
