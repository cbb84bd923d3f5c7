/*
 * Connects the Prebid SDK to the AdNetworkAdapter framework. initialize configures the SDK from
 * InitializationParameters and reports the result to the init listener. loadAdCreative turns a bid
 * response into a banner or interstitial load. The request's AdFormat picks the path, and for
 * MULTI_FORMAT the winning bid's ad type decides. Each load reports back through base class
 * helpers: handleAdLoaded or handleAdLoadError for the auction, and impression, click and dismiss
 * events for the AdListener, while destroyAd tears down the held banner view and interstitial
 * controller.
 */
package com.almevia.prebidadapter

import android.content.Context

import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.adapter.AdapterInitListener
import com.almevia.msp.adapter.AdapterInitStatus
import com.almevia.msp.adapter.InitializationParameters
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.NativeAd
import com.almevia.msp.auction.AuctionBidListener
import com.almevia.msp.auction.BidderInfo
import com.almevia.msp.util.Logger
import com.almevia.msp.util.getBidder

import java.util.EnumSet

import org.prebid.mobile.Host
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.api.data.AdUnitFormat
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.api.rendering.BannerView
import org.prebid.mobile.rendering.models.AdPosition

import sdk.SdkInitListener

import errors.InitError

import bidding.Bid
import bidding.BidResponse

import interstitial.InterstitialController

import callbacks.InterstitialListener

import banner.BannerListener

import requests.InterstitialRequestBuilder

import sizing.BannerSize

class PrebidAdapter : AdNetworkAdapter() {
    override val adNetwork: AdNetwork = AdNetwork.Prebid
    private val tagPrefix = "[Adapter: Prebid]"
    /**
     * Replaced on each interstitial load, nulled by destroyAd, and wrapped into the
     * PrebidInterstitialAd handed to the auction.
     */
    private var interstitialController: InterstitialController? = null
    /**
     * Replaced on each banner load; destroyAd detaches its listener but keeps the reference.
     */
    private var bannerView: BannerView? = null

    override fun initialize(
        initParams: InitializationParameters,
        adapterInitListener: AdapterInitListener,
        context: Context
    ) {
        super.initialize(initParams, adapterInitListener, context)
        PrebidMobile.m(initParams.prebidAPIKey)
        // setHostUrl is applied to Host.CUSTOM before it is passed in, so the server host carries
        // the URL from initParams.
        PrebidMobile.setPrebidServerHost(Host.CUSTOM.apply {
            setHostUrl(initParams.prebidHostUrl)
        })
        PrebidMobile.o(true)
        PrebidMobile.p(10000)

        // Each SDK outcome ends in one onComplete call tagged Prebid; the InitError detail is not
        // passed on, only the generic FAILURE message.
        PrebidMobile.initializeSdk(context, object : SdkInitListener {
            override fun onSdkInit() {
                adapterInitListener.onComplete(AdNetwork.Prebid, AdapterInitStatus.SUCCESS,
                    AdapterInitStatus.SUCCESS.message)
            }

            override fun onSdkFailedToInit(error: InitError?) {
                adapterInitListener.onComplete(AdNetwork.Prebid, AdapterInitStatus.FAILURE,
                    AdapterInitStatus.FAILURE.message)
            }
        })
    }

    override fun loadAdCreative(
        bidResponse: BidResponse?,
        auctionBidListener: AuctionBidListener,
        context: Context,
        adRequest: AdRequest,
        adListener: AdListener,
        bidderPlacementId: String,
        bidderInfo: BidderInfo
    ) {
        // The base call comes first; the banner and interstitial loaders and getAdNetworkName read
        // bidResponse from the inherited property, not from this parameter.
        super.loadAdCreative(bidResponse, auctionBidListener, context, adRequest, adListener, bidderPlacementId, bidderInfo)
        val adUnitId: String = adRequest.placementId
        var bidError: String

        // A null response and a response with no winning bid are handled alike: the auction gets
        // an error and nothing is loaded.
        val winnerBid = bidResponse?.winningBid()
        if (winnerBid == null) {
            bidError = "Failed to load prebid Ad: No Winning bid returned"
            handleAdLoadError(auctionBidListener, bidderPlacementId, bidError)
            return
        }

        when (adRequest.adFormat) {
            AdFormat.BANNER -> {
                loadBannerAd(context, adUnitId, winnerBid, adRequest,
                    adListener, auctionBidListener, bidderPlacementId)
            }
            AdFormat.NATIVE -> {
                loadNativeAd(context, adUnitId, winnerBid, adRequest,
                    adListener, auctionBidListener, bidderPlacementId)
            }
            AdFormat.INTERSTITIAL -> {
                loadInterstitialAd(context, adUnitId, winnerBid, adRequest,
                    adListener, auctionBidListener, bidderPlacementId)
            }
            AdFormat.MULTI_FORMAT -> {
                // A MULTI_FORMAT request is settled by the winning bid's ad type: "banner" and
                // "native" go to their loaders, and any other type, interstitial included, fails.
                when (winnerBid.adInfo().adType()) {
                    "banner" -> {
                        loadBannerAd(context, adUnitId, winnerBid, adRequest,
                            adListener, auctionBidListener, bidderPlacementId)
                    }
                    "native" -> {
                        loadNativeAd(context, adUnitId, winnerBid, adRequest,
                            adListener, auctionBidListener, bidderPlacementId)
                    }
                    else -> {
                        val adType = winnerBid.adInfo().adType()
                        bidError = "Failed to load prebid Ad: Unsupported Ad type: $adType"
                        handleAdLoadError(auctionBidListener, bidderPlacementId, bidError)
                    }
                }
            }
            else ->  {
                // Any AdFormat other than the four handled above is failed here without contacting
                // the SDK.
                bidError = "Failed to load prebid Ad: Unsupported Ad Format: ${adRequest.adFormat}"
                handleAdLoadError(auctionBidListener, bidderPlacementId, bidError)
            }
        }
    }

    override fun prepareViewForInteraction(nativeAd: NativeAd, nativeAdView : Any) {
    }

    override fun getAdNetworkName(): String {
        // Taken from the winning bid's bidder source via getBidder; a null at any step along the
        // chain yields "unknown".
        return bidResponse?.winningBid()?.bidderSource()?.getBidder() ?: "unknown"
    }

    override fun destroyAd() {
        // The listener is detached before the view's own call below, so no later banner event
        // reaches the handle methods through the old listener.
        bannerView?.setBannerListener(null)
        bannerView?.k()
        interstitialController?.destroy()
        interstitialController = null
    }

    private fun loadBannerAd(context : Context, adUnitId: String, winnerBid: Bid, request: AdRequest,
                             adListener: AdListener,listener: AuctionBidListener,
                             bidderPlacementId: String) {
        //load banner ad
        val defaultSize = BannerSize(320, 50)
        // The request's size wins when set: for example, an adSize of 300x250 gives
        // BannerSize(300, 250), while a null adSize falls back to 320x50.
        val adSize = request.adSize?.let { BannerSize(it.width, it.height) }
        val size = adSize ?: defaultSize

        bannerView = BannerView(context,
            request.placementId,
            size).apply {
            // Uses the adapter's inherited bidResponse rather than winnerBid; the loaded callback
            // likewise takes its price from that response, defaulting to 0.0.
            setBidResponse(this@PrebidAdapter.bidResponse)
            setBannerListener(object : BannerListener {
                override fun onAdLoaded(bannerView: BannerView?) {
                    // bidderPlacementId is passed for both id arguments of handleAdLoaded, whereas
                    // the interstitial path passes adUnitId as the second.
                    val ad = BannerAdView(bannerView!!, this@PrebidAdapter)
                    Logger.info("$tagPrefix Prebid banner ad loaded successfully.")
                    handleAdLoaded(ad, listener, bidderPlacementId, bidderPlacementId,
                        this@PrebidAdapter.bidResponse?.winningBid()?.price() ?: 0.0)
                }

                override fun onAdFailed(bannerView: BannerView?, exception: AdException?) {
                    Logger.info("$tagPrefix Failed to load Prebid banner Ad: ${exception?.message}")
                    handleAdLoadError(listener, bidderPlacementId,
                        "Failed to load Prebid banner Ad: ${exception?.message}")
                }
                override fun onAdClicked(bannerView: BannerView?) {handleAdClicked(adListener, request)}
                override fun onAdDisplayed(bannerView: BannerView?) {handleAdImpression(adListener, request)}
                override fun onAdClosed(bannerView: BannerView?) {}
                override fun onBidResponse(bannerView: BannerView?) {}
            })
        }
        bannerView?.t()
    }

    private fun loadInterstitialAd(context : Context, adUnitId: String, winnerBid: Bid, request: AdRequest,
                                   adListener: AdListener,listener: AuctionBidListener,
                                   bidderPlacementId: String) {
        //loading interstitial ad
        Logger.info("$tagPrefix start to load prebid interstitial ads: $bidderPlacementId")
        val requestBuilder = InterstitialRequestBuilder()
        requestBuilder.setAdUnitId(adUnitId)
        // The interstitial request accepts banner and video creatives, shown fullscreen, for the
        // request's placementId used as the ad unit.
        requestBuilder.setAdFormats(EnumSet.of(AdUnitFormat.BANNER, AdUnitFormat.VIDEO))
        requestBuilder.setAdPosition(AdPosition.FULLSCREEN)

        // Building the controller and starting the load both sit inside the try, so an AdException
        // from either one becomes a load error instead of propagating.
        try {
            interstitialController = InterstitialController(context, object : InterstitialListener {
                override fun onInterstitialReadyForDisplay() {
                    Logger.info("$tagPrefix successfully loaded Prebid interstitial ad")
                    // The controller is read from the field when the callback runs; if destroyAd
                    // has nulled it, the ready event is dropped without calling handleAdLoaded.
                    interstitialController?.let {
                        val ad = PrebidInterstitialAd(this@PrebidAdapter, it)
                        // Unlike the banner path, the reported price comes from winnerBid.
                        handleAdLoaded(ad, listener, bidderPlacementId, adUnitId, winnerBid.price())
                    }
                }

                override fun onInterstitialFailedToLoad(e: AdException?) {
                    Logger.info("$tagPrefix Failed to load Prebid interstitial Ad: ${e?.message}")
                    handleAdLoadError(listener, bidderPlacementId,
                        "Failed to load Prebid interstitial Ad: ${e?.message}")
                }

                override fun onInterstitialDisplayed() {handleAdImpression(adListener, request)}
                override fun onInterstitialClicked() { handleAdClicked(adListener, request) }
                // Only interstitials report a dismissal; the banner listener ignores onAdClosed.
                override fun onInterstitialClosed() { handleAdDismissed(adListener, request) }
            })

            interstitialController?.loadAd(requestBuilder, bidResponse)
        } catch (e: AdException) {
            Logger.info("$tagPrefix Failed to load Prebid interstitial Ad: ${e.message}")
            handleAdLoadError(listener, bidderPlacementId, "Failed to load Prebid interstitial Ad: ${e.message}")
        }
    }

    private fun loadNativeAd(context : Context, adUnitId: String, winnerBid: Bid, request: AdRequest,
                             adListener: AdListener, auctionBidListener: AuctionBidListener,
                             cacheId: String) {
        // native ads are not supported by this adapter
        Logger.info("$tagPrefix Failed to load Prebid native Ad: not supported")
        // Native is never loaded here: both the NATIVE format and a MULTI_FORMAT bid of type
        // "native" end in this error, with the placement id passed as cacheId.
        handleAdLoadError(auctionBidListener, cacheId,
            "Failed to load Prebid native Ad: not supported")
    }
}
