/*
 * Loads an Audience Network creative won in an MSP auction and bridges the SDK's callbacks to the
 * MSP listeners. loadAdCreative wraps the winning bid in FacebookBid and picks one of three
 * loaders by creative type and request format. Each loader builds the SDK ad with the bid's
 * placement ID, loads it with the adm payload as the bid, and on success stores the SDK object in
 * a field and reports a wrapped MSP ad through handleAdLoaded. destroyAd, isAdInvalid and
 * prepareViewForInteraction act only on those stored fields, so they see only ads that finished
 * loading. initialize starts the SDK in a coroutine and reports completion through the init
 * listener.
 */
package com.almevia.facebookadapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSettings
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.BidderTokenProvider
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.adapter.AdapterInitListener
import com.almevia.msp.adapter.AdapterInitStatus
import com.almevia.msp.adapter.InitializationParameters
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.MSPAd
import com.almevia.msp.api.NativeAdView
import com.almevia.msp.auction.AuctionBidListener
import com.almevia.msp.auction.BidderInfo
import com.almevia.msp.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.c1
import kotlinx.coroutines.launch

import bidding.Bid
import bidding.BidResponse

import startup.ContextInitializer

/**
 * Facebook audience adaptor
 * This class wraps around FacebookAds.
 */

class FacebookAdapter : AdNetworkAdapter() {

    /**
     * Set only in the banner onAdLoaded callback, and read and cleared by destroyAd and
     * isAdInvalid.
     */
    private var adView: AdView? = null
    /**
     * Set only in the interstitial onAdLoaded callback, and used the same way as adView.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Set only in the native onAdLoaded callback. prepareViewForInteraction also registers views
     * on it.
     */
    private var nativeAd: NativeAd? = null
    private val tagPrefix = "[Adapter: Facebook]"

    private val metadata: Metadata = Metadata("6.21.0")
    private val adNetworkName: String = "facebook"
    private val adNetwork: AdNetwork = AdNetwork.Facebook

    /**
     * Native ad returned to MSP; it sends view registration back to the adapter held by its base
     * class.
     */
    class FacebookNativeAd(
        facebookAdapter: FacebookAdapter,
        nativeAdBuilder: com.almevia.msp.api.NativeAd.Builder
    ) : com.almevia.msp.api.NativeAd(facebookAdapter, nativeAdBuilder) {

        override fun prepareViewForInteraction(nativeAdView: Any) {
            adNetworkAdapter.prepareViewForInteraction(this, nativeAdView)
        }

        /**
         * The builder overrides build so the generic builder chain in loadNativeAd produces a
         * FacebookNativeAd tied to this adapter.
         */
        class Builder(private val adNetworkAdapter: FacebookAdapter) : com.almevia.msp.api.NativeAd.Builder(adNetworkAdapter) {
            override fun build(): com.almevia.msp.api.NativeAd {
                return FacebookNativeAd(adNetworkAdapter, this)
            }
        }
    }

    class FacebookInterstitialAd(
        facebookAdapter: FacebookAdapter,
        private val interstitialAd: InterstitialAd
    ) : com.almevia.msp.api.InterstitialAd(facebookAdapter) {
        /**
         * show does nothing unless the SDK reports the ad loaded and not invalidated, so an
         * expired interstitial is not shown and no error is raised.
         */
        override fun show(activity: Activity) {
            if (interstitialAd.isAdLoaded && !interstitialAd.isAdInvalidated) {
                interstitialAd.show()
            }
        }
    }

    private fun loadBannerAd(
        context: Context,
        fbBid: FacebookBid,
        winnerBid: Bid,
        adListener: AdListener,
        adRequest: AdRequest,
        auctionBidListener: AuctionBidListener,
        bidderPlacementId: String
    ) {
        // Any exception from the constructor becomes null, so the failure branch below reports a
        // load error instead of throwing out of loadAdCreative.
        val adView = try {
            AdView(context, fbBid.getPlacementId(), fbBid.getPayload())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        adView?.let { adView ->
            adView.loadAd (
                adView.buildLoadAdConfig()
                    .withAdListener(object: com.facebook.ads.AdListener {
                        // A load failure is both logged and reported to the auction through
                        // handleAdLoadError under the MSP placement ID.
                        override fun onError(ad: Ad?, adError: AdError) {
                            Logger.info("$tagPrefix Failed to load Facebook Banner Ad: ${adError.errorMessage}")
                            handleAdLoadError(auctionBidListener, bidderPlacementId, "Failed to load Facebook Banner Ad: ${adError.errorMessage}")
                        }

                        override fun onAdLoaded(ad: Ad?) {
                            Logger.info("$tagPrefix successfully loaded facebook banner ads ...")
                            // The view is stored only after a successful load, so destroyAd and
                            // isAdInvalid ignore banners that failed to load.
                            this@FacebookAdapter.adView = adView
                            val bannerAd =  BannerAdView(adView, this@FacebookAdapter)
                            // Prefers the placement ID the SDK reports on the callback, falling
                            // back to the one the view was created with.
                            val adPlacementId = ad?.placementId ?: adView.placementId
                            handleAdLoaded(bannerAd, auctionBidListener, bidderPlacementId, adPlacementId, winnerBid.price)
                        }

                        // Clicks and impressions are forwarded with the original adRequest so MSP
                        // can match them to the request.
                        override fun onAdClicked(ad: Ad?) {
                            handleAdClicked(adListener, adRequest)
                        }

                        override fun onLoggingImpression(ad: Ad?) {
                            handleAdImpression(adListener, adRequest)
                        }
                    })
                    .withBid(fbBid.getPayload())
                    .build()
            )
        } ?: run {
            // This branch is reached only when the AdView constructor threw.
            Logger.info("$tagPrefix Failed to create Ad view for facebook Ads")
            handleAdLoadError(auctionBidListener, bidderPlacementId, "Failed to create Ad view for facebook Ads")
        }
    }

    private fun loadInterstitialAd(
        context: Context,
        fbBid: FacebookBid,
        winnerBid: Bid,
        adListener: AdListener,
        adRequest: AdRequest,
        auctionBidListener: AuctionBidListener,
        bidderPlacementId: String
    ) {
        // The placement comes from the bid's adm; the creative itself comes from the payload
        // passed to withBid below.
        val interstitialAd = InterstitialAd(context, fbBid.getPlacementId())
        interstitialAd.loadAd (
            interstitialAd.buildLoadAdConfig()
                .withAdListener(object: InterstitialAdListener {
                    // Dismissal is forwarded to MSP, while the displayed callback is only logged.
                    override fun onInterstitialDismissed(ad: Ad) {
                        handleAdDismissed(adListener, adRequest)
                    }

                    override fun onInterstitialDisplayed(ad: Ad) {
                        Logger.info("$tagPrefix Callback onInterstitialDisplayed is invoked for facebook interstitial ads ...")
                    }

                    override fun onAdClicked(ad: Ad) {
                        handleAdClicked(adListener, adRequest)
                    }

                    // This loader reports the failure directly to the auction listener with the
                    // data from buildLoadInfo, instead of going through handleAdLoadError as the
                    // other loaders do.
                    override fun onError(ad: Ad, adError: AdError) {
                        auctionBidListener.onError(
                            "$tagPrefix Failed to load Facebook Interstitial Ad: ${adError.errorMessage}",
                            buildLoadInfo()
                        )
                    }

                    // handleAdLoaded receives the wrapper, whose show checks the SDK state before
                    // displaying.
                    override fun onAdLoaded(ad: Ad) {
                        Logger.info("$tagPrefix successfully loaded facebook interstitial ads ...")
                        this@FacebookAdapter.interstitialAd = interstitialAd
                        val fbIntAd =  FacebookInterstitialAd(this@FacebookAdapter, interstitialAd)
                        val placementId = ad.placementId
                        handleAdLoaded(fbIntAd, auctionBidListener, bidderPlacementId, placementId, winnerBid.price)
                    }

                    override fun onLoggingImpression(ad: Ad) {
                        handleAdImpression(adListener, adRequest)
                        Logger.info("$tagPrefix Callback onLoggingImpression is invoked for facebook interstitial ads ...")
                    }
                })
                .withBid(fbBid.getPayload())
                .build()
        )
    }

    private fun loadNativeAd(
        context: Context,
        fbBid: FacebookBid,
        winnerBid: Bid,
        adListener: AdListener,
        adRequest: AdRequest,
        auctionBidListener: AuctionBidListener,
        bidderPlacementId: String
    ) {
        // The native path follows the same create, load with bid, then store-on-success order as
        // the banner and interstitial paths.
        val nativeAd = NativeAd(context, fbBid.getPlacementId())
        nativeAd.loadAd(
            nativeAd.buildLoadAdConfig()
                .withAdListener(object : NativeAdListener {
                    override fun onError(ad: Ad?, error: AdError?) {
                        handleAdLoadError(auctionBidListener, bidderPlacementId, "Failed to load FB native Ad: ${error?.errorMessage}")
                        Logger.info("$tagPrefix Failed to load FB native Ad: ${error?.errorMessage}")
                    }
                    override fun onAdLoaded(ad: Ad?) {
                        Logger.info("$tagPrefix facebook native ad loaded ...")
                        this@FacebookAdapter.nativeAd = nativeAd
                        // Missing headline, body, advertiser and call-to-action become empty
                        // strings, while the icon URL may stay null. The options view and a new
                        // MediaView are built from the same context the ad was loaded with.
                        FacebookNativeAd.Builder(this@FacebookAdapter)
                            .title(nativeAd.adHeadline ?: "")
                            .body(nativeAd.adBodyText ?: "")
                            .advertiser(nativeAd.advertiserName ?: "")
                            .iconUrl(nativeAd.adIcon?.url)
                            .callToAction(nativeAd.adCallToAction ?: "")
                            .optionsView(AdOptionsView(context, nativeAd, null))
                            .mediaView(MediaView(context))
                            .build()?.let {
                                // Flags that the media view needs an extra bottom margin
                                it.adInfo.put("media_view_bottom_margin", true)
                                // Example: if the callback's ad is null, the placement ID the
                                // NativeAd was built with is reported instead.
                                val adPlacementId = ad?.placementId ?: nativeAd.placementId
                                handleAdLoaded(it, auctionBidListener, bidderPlacementId, adPlacementId, winnerBid.price)
                            } ?: handleAdLoadError(auctionBidListener, bidderPlacementId, "Failed to create FacebookNativeAd instance")

                    }
                    override fun onAdClicked(ad: Ad?) {
                        handleAdClicked(adListener, adRequest)
                    }
                    override fun onLoggingImpression(ad: Ad?) {
                        handleAdImpression(adListener, adRequest)
                    }
                    // Media download needs no action, because success is already reported in
                    // onAdLoaded.
                    override fun onMediaDownloaded(ad: Ad?) = Unit
                })
                .withBid(fbBid.getPayload())
                .build()
        )
    }

    /**
     * Sets the SDK's data processing options from the MSP do-not-sell flag at initialization.
     */
    private fun updateFbCCPA(doNotSell: Boolean) {
        if (doNotSell) {
            // The "LDU" option and the two numbers are passed exactly as shown; a false flag
            // passes an empty option list instead.
            AdSettings.setDataProcessingOptions(arrayOf("LDU"), 1, 1000)
        } else {
            AdSettings.setDataProcessingOptions(arrayOf())
        }
    }

    /**
     * Each stored SDK ad is destroyed and nulled, so calling this before any load, or twice, does
     * nothing. After it runs, isAdInvalid returns false and prepareViewForInteraction registers
     * nothing.
     */
    override fun destroyAd() {
        nativeAd?.destroy()
        nativeAd = null

        adView?.destroy()
        adView = null

        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun getAdNetwork(): AdNetwork {
        return adNetwork
    }

    override fun getAdNetworkName(): String {
        return adNetworkName
    }

    override fun getMetadata(): Metadata {
        return metadata
    }

    /**
     * super.initialize runs synchronously, and the SDK setup runs later in a coroutine. This
     * method therefore returns before the SDK is ready, and callers learn of completion only
     * through adapterInitListener.
     */
    override fun initialize(
        initParams: InitializationParameters,
        adapterInitListener: AdapterInitListener,
        context: Context
    ) {
        super.initialize(initParams, adapterInitListener, context)
        // The do-not-sell setting is applied before AudienceNetworkAds.initialize, so the SDK
        // starts with those options already set.
        CoroutineScope(c1.b()).launch {
            updateFbCCPA(initParams.isDoNotSell)
            AudienceNetworkAds.initialize(context)
            ContextInitializer.initialize(context)

            // Fetch the bidder token and log how long it took.
            val tke = System.currentTimeMillis()
            // The bidder token is only measured and logged by length and elapsed milliseconds; it
            // is not stored or passed on here.
            val token = getBidderToken(context)
            Logger.verbose("FacebookAdapter. Got Facebook token: (${token.length} chars)")
            Logger.verbose("Time spent getting fb token: ${System.currentTimeMillis() - tke}")

            // SUCCESS is reported whenever the coroutine reaches this call; an exception in an
            // earlier step ends the coroutine before any status is sent.
            adapterInitListener.onComplete(
                AdNetwork.Facebook,
                AdapterInitStatus.SUCCESS,
                AdapterInitStatus.SUCCESS.message
            )
        }
    }

    /**
     * Wraps the SDK's token provider for the timing code in initialize.
     */
    private fun getBidderToken(context: Context): String {
        return BidderTokenProvider.getBidderToken(context)
    }

    /**
     * Elvis binds tighter than ||, so each null field counts as false. The result is true only if
     * a stored banner, interstitial or native ad reports itself invalidated.
     */
    override fun isAdInvalid(): Boolean {
        return nativeAd?.isAdInvalidated ?: false ||
                interstitialAd?.isAdInvalidated ?: false ||
                adView?.isAdInvalidated ?: false
    }

    /**
     * bidResponse must be non-null, because the !! below throws otherwise. A response without a
     * winning bid is reported as an auction error instead.
     */
    override fun loadAdCreative(
        bidResponse: BidResponse?,
        auctionBidListener: AuctionBidListener,
        context: Context,
        adRequest: AdRequest,
        adListener: AdListener,
        bidderPlacementId: String,
        bidderInfo: BidderInfo
    ) {
        super.loadAdCreative(bidResponse, auctionBidListener, context, adRequest, adListener, bidderPlacementId, bidderInfo)
        Logger.info("$tagPrefix loadAdCreate for facebook Ads..... : ")
        bidResponse!!.winningBid?.let { bid ->
            val fbBid = FacebookBid(bid, bid.currency)
            // Example: adType "banner" with an INTERSTITIAL request loads an interstitial,
            // "banner" with any other format loads an AdView, "native" loads a native ad, and any
            // other value such as "video" is reported as unsupported.
            when (bid.creativeInfo.adType) {
                "banner" -> {
                    if (adRequest.getAdFormat() == AdFormat.INTERSTITIAL) {
                        loadInterstitialAd(context, fbBid, bid, adListener, adRequest, auctionBidListener, bidderPlacementId)
                    } else {
                        loadBannerAd(context, fbBid, bid, adListener, adRequest, auctionBidListener, bidderPlacementId)
                    }
                }
                "native" -> {
                    loadNativeAd(context, fbBid, bid, adListener, adRequest, auctionBidListener, bidderPlacementId)
                }
                else -> {
                    auctionBidListener.onError("Load FB Ad creative: Unsupported Ad type: ${bid.creativeInfo.adType}", buildLoadInfo())
                }
            }
        } ?: run {
            auctionBidListener.onError("Load FB Ad creative: No Winning bid returned", buildLoadInfo())
        }
    }

    /**
     * Only an MSP NativeAdView is handled; any other view type is ignored.
     */
    override fun prepareViewForInteraction(nativeAd: com.almevia.msp.api.NativeAd, nativeAdView: Any) {
        if (nativeAdView is NativeAdView) {
            // Whichever of the six subviews are non-null become the clickable list, in title,
            // body, advertiser, call-to-action, media and icon order.
            val clickableViews = mutableListOf<View>()
            nativeAdView.adTitleView?.let {
                clickableViews.add(it)
            }
            nativeAdView.adBodyView?.let {
                clickableViews.add(it)
            }
            nativeAdView.advertiserView?.let {
                clickableViews.add(it)
            }
            nativeAdView.adCallToActionView?.let {
                clickableViews.add(it)
            }
            nativeAdView.adMediaView?.let {
                clickableViews.add(it)
            }
            nativeAdView.adIconView?.let {
                clickableViews.add(it)
            }

            // Registration uses the stored SDK NativeAd, not the nativeAd parameter; from the
            // parameter only its mediaView is taken, and it becomes null if it is not an SDK
            // MediaView. Nothing is registered if no native ad has loaded or destroyAd has cleared
            // it.
            this.nativeAd?.registerViewForInteraction(
                nativeAdView,
                nativeAd.mediaView as? MediaView,
                clickableViews
            )
        }
    }
}
