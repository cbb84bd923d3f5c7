/*
 * Connects the Google Mobile Ads SDK to the MSP adapter framework: it starts the SDK, loads
 * banner, interstitial and native creatives, and reports the results through the framework's
 * handle helpers and the auction listener. loadAdCreative chooses a loader from the request's ad
 * format when there is no bid response, or from the winning bid's creative type when there is one.
 * Each loader resolves an ad unit id and a price, builds an AdManagerAdRequest that carries the
 * bid's ad string when present, and wires the Google callbacks to the framework. Successful loads
 * store the SDK object in one of three nullable fields, which destroyAd releases and
 * prepareViewForInteraction reads to bind the native ad to a view.
 */
package com.almevia.googleadapter

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.adapter.AdapterInitListener
import com.almevia.msp.adapter.AdapterInitStatus
import com.almevia.msp.adapter.InitializationParameters
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.AdSize
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.InterstitialAd
import com.almevia.msp.api.NativeAd as MSPNativeAd
import com.almevia.msp.api.NativeAdView as MSPNativeAdView
import com.almevia.msp.auction.AuctionBidListener
import com.almevia.msp.auction.BidderInfo
import com.almevia.msp.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import bidding.Bid
import bidding.BidResponse

/**
 * Each format has one field, so a new successful load of the same kind replaces the object held
 * before.
 */
class GoogleAdapter : AdNetworkAdapter() {

    private val tagPrefix = "[Adapter: Google]"

    /**
     * The SDK version is read once, when the adapter is constructed, and getMetadata returns that
     * same object.
     */
    private val metadata = Metadata(MobileAds.getVersion().toString())

    private val adNetworkName = "google"

    private val adNetwork = AdNetwork.Google

    /**
     * Set by the banner onAdLoaded callback or by the multi-format branch of loadNativeAd;
     * destroyAd destroys the view and clears the field.
     */
    private var adManagerAdView :AdManagerAdView ? = null

    /**
     * Assigned when an interstitial finishes loading; destroyAd detaches its full-screen callback
     * before dropping the reference.
     */
    private var interstitialAd :AdManagerInterstitialAd ? = null

    /**
     * The native ad most recently delivered by AdLoader; prepareViewForInteraction binds this SDK
     * object, not the MSP wrapper, so a native load must succeed before that call.
     */
    private var nativeAd : NativeAd ? = null


    /**
     * Wraps a loaded Google interstitial in the framework's InterstitialAd type; showing just
     * forwards the activity to the SDK ad.
     */
    class GoogleInterstitialAd (googleAdapter: GoogleAdapter, private val interstitialAd: AdManagerInterstitialAd):
        InterstitialAd(googleAdapter) {
        override fun show(activity: Activity) {
            this.interstitialAd.show(activity)
        }
    }

    /**
     * Native ad wrapper that hands view binding back to the owning adapter, because the adapter
     * holds the Google NativeAd object.
     */
    class GoogleNativeAd :MSPNativeAd {
        constructor(googleAdapter: GoogleAdapter, nativeAdBuilder: MSPNativeAd.Builder): super(googleAdapter, nativeAdBuilder)

        /**
         * Returns the Google-specific subclass from build(); loadNativeAd fills it from the SDK
         * ad's assets.
         */
        class Builder(private val adNetworkAdapter: GoogleAdapter): MSPNativeAd.Builder(adNetworkAdapter) {
            override fun build(): MSPNativeAd {
                return GoogleNativeAd(adNetworkAdapter, this)
            }
        }

        /**
         * Passes itself along so the adapter can take this wrapper's mediaView when it builds the
         * Google view.
         */
        override fun prepareViewForInteraction(nativeAdView: Any) {
            return adNetworkAdapter.prepareViewForInteraction(this, nativeAdView)
        }
    }




    /**
     *  Public methods
     */

    companion object {

        /**
         * Parse original google ad_unit id from winning bid json.
         */
        fun getOriginalGoogleAdUnitId(winner: Bid): String ? {
            // Reads winner.rawJson and returns ext.google.ad_unit_id; for example,
            // {"ext":{"google":{"ad_unit_id":"X"}}} yields X. It returns null when ext or
            // ext.google is missing, or when the JSON cannot be parsed, because the JSONException
            // is swallowed.
            try {
                val extObj = JSONObject(winner.rawJson).optJSONObject("ext")
                if(extObj != null) {
                    val googleObj = extObj.optJSONObject("google")
                    if(googleObj != null) {
                        return googleObj.optString("ad_unit_id")
                    }
                }
            } catch (e:JSONException) {
            }
            return null
        }

    }

    override fun getMetadata(): Metadata {
        return metadata
    }

    override fun getAdNetworkName(): String {
        return adNetworkName
    }

    override fun getAdNetwork(): AdNetwork {
        return adNetwork
    }

    override fun initialize(
        initParams: InitializationParameters,
        adapterInitListener: AdapterInitListener,
        context: Context
    ) {
        // The base initialization runs synchronously before the SDK start is launched.
        super.initialize(initParams, adapterInitListener, context)
        // MobileAds.initialize is launched on an IO coroutine so the caller returns at once, and
        // completion is reported only from the SDK's callback. The report is SUCCESS whatever
        // status the SDK passes in.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(context) {
                adapterInitListener.onComplete(
                    AdNetwork.Google,
                    AdapterInitStatus.SUCCESS,
                    AdapterInitStatus.SUCCESS.message
                )
                // Mute is applied only after initialization completes, and it is an app-level SDK
                // setting, so it covers every later ad.
                MobileAds.setAppMuted(true)
            }

        }
    }

    override fun loadAdCreative(
        bidResponse: BidResponse?,
        auctionBidListener: AuctionBidListener,
        context: Context,
        adRequest: AdRequest,
        adListener: AdListener,
        bidderPlacementId: String,
        bidderInfo: BidderInfo
    )
    {
        super.loadAdCreative(
            bidResponse,
            auctionBidListener,
            context,
            adRequest,
            adListener,
            bidderPlacementId,
            bidderInfo
        )
        // Loads started here finish asynchronously; the early return keeps the bid-based branch
        // below from running as well.
        if(bidResponse == null) {
            // No bid response: load the ad directly with the bidder placement id
            CoroutineScope(Dispatchers.Main).launch {
                // Any format other than these three fails at once through handleAdLoadError, and
                // no SDK call is made.
                when(adRequest.adFormat) {
                    AdFormat.BANNER -> loadBannerAd(context, null, adListener, adRequest, auctionBidListener, bidderPlacementId, bidderInfo)
                    AdFormat.NATIVE-> loadNativeAd(context, null,  adListener, adRequest, auctionBidListener, bidderPlacementId, bidderInfo)
                    AdFormat.INTERSTITIAL -> loadInterstitialAd(context, null, adListener, adRequest, auctionBidListener, bidderPlacementId, bidderInfo)
                    else -> handleAdLoadError(auctionBidListener, bidderPlacementId, "Failed to load Google Ad: Unsupported Ad Format: ${adRequest.adFormat}")
                }
            }
            return
        }

        // With a bid, the creative type rather than the request format chooses the loader. A
        // banner creative in an interstitial request loads an interstitial, a native creative
        // always goes to loadNativeAd, and a missing winning bid falls through the elvis to
        // handleAdLoadError. Unlike the no-bid branch, these loaders run on the calling thread.
        bidResponse.winningBid?.let { winningBid->
            when (winningBid.creative.type) {
                "banner" -> {
                    if(adRequest.adFormat == AdFormat.INTERSTITIAL) {
                        loadInterstitialAd(context, winningBid,  adListener, adRequest, auctionBidListener, bidderPlacementId, bidderInfo)
                    } else {
                        loadBannerAd(context, winningBid,  adListener, adRequest,auctionBidListener, bidderPlacementId, bidderInfo)
                    }
                }
                "native" -> {
                    loadNativeAd(context, winningBid, adListener, adRequest, auctionBidListener, bidderPlacementId, bidderInfo)
                }
                else -> {
                    // Unknown creative types go straight to auctionBidListener.onError with
                    // buildLoadInfo instead of through handleAdLoadError.
                    auctionBidListener.onError("Load FB Ad creative: Unsupported Ad type: ${winningBid.creative.type}", buildLoadInfo())
                }
            }
        } ?: handleAdLoadError(auctionBidListener, bidderPlacementId, "Load Google Ad creative: No Winning bid returned")
    }


    /**
     * Releases every SDK object the adapter holds and nulls the fields. The interstitial has no
     * destroy call here, so clearing its callback is what stops its events from reaching the
     * framework listeners.
     */
    override fun destroyAd() {
        adManagerAdView?.destroy()
        adManagerAdView = null
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
        nativeAd?.destroy()
        nativeAd = null
    }

    fun loadBannerAd(
        context: Context,
        winnerBid: Bid ?,
        adListener: AdListener,
        adRequest: AdRequest,
        auctionBidListener: AuctionBidListener,
        bidderPlacementId: String,
        bidderInfo: BidderInfo
    ): Unit {
        Logger.info("$tagPrefix start to load google banner ads: $bidderPlacementId")
        // A winning bid must carry the Google ad unit id in its ext JSON, while without a bid the
        // bidder placement id is used as it is. A null id fails the load before any view is
        // created.
        val id = if (winnerBid != null) getOriginalGoogleAdUnitId(winnerBid) else bidderPlacementId
        if (id == null) {
            Logger.info("$tagPrefix Load Google Ad creative: failed to parse original placementId")
            handleAdLoadError(auctionBidListener, bidderPlacementId, "Load Google Ad creative: failed to parse original placementId")
            return
        }

        // The price falls back from the bid price to the bidder's configured price and then to
        // 0.0. For example, a null bid with bidderInfo.price 1.5 gives 1.5.
        val price: Double = winnerBid?.price ?: bidderInfo.price ?:0.0

        // The adaptive size is kept only when its width is positive or exactly -1; otherwise it
        // becomes null and only the fixed size below can be offered.
        val adaptiveBannerSize = adRequest.adaptiveBannerSize?.let { adSize ->
            if (adSize.width > 0 || adSize.width == -1) {
                adSize
            } else {
                null
            }
        }?.let {
            when {
                // An anchored adaptive size uses the requested width in the current orientation,
                // and the SDK computes the height.
                it.isAnchorAdaptiveBanner -> com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    context,
                    it.width
                )

                // For an inline adaptive size, a positive height is passed as the maximum height;
                // otherwise the SDK chooses the height for the current orientation.
                it.isInlineAdaptiveBanner -> when {
                    it.height > 0 -> com.google.android.gms.ads.AdSize.getInlineAdaptiveBannerAdSize(
                        it.width,
                        it.height
                    )

                    else -> com.google.android.gms.ads.AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                        context,
                        it.width
                    )
                }

                else -> null
            }
        }

        // The fixed size needs a width that is positive or -1 and a height that is positive or -2.
        // Standard pairs map to the SDK's named constants, so 320x50 becomes AdSize.BANNER, while
        // 320x60 becomes a custom AdSize(320, 60).
        val normalBannerAdSize = adRequest.adSize?.let { adSize: AdSize ->
            if ((adSize.width > 0 || adSize.width == -1) &&
                (adSize.height > 0 || adSize.height == -2)
            ) {
                adSize
            } else {
                null
            }
        }?.let {
            when {
                it.width == 320 && it.height == 50 -> com.google.android.gms.ads.AdSize.BANNER
                it.width == 320 && it.height == 100 -> com.google.android.gms.ads.AdSize.LARGE_BANNER
                it.width == 300 && it.height == 250 -> com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE
                it.width == 728 && it.height == 90 -> com.google.android.gms.ads.AdSize.LEADERBOARD
                else -> com.google.android.gms.ads.AdSize(it.width, it.height)
            }
        }
        // Both sizes can be offered together, with the adaptive one first. If neither passes
        // validation, the load fails before a view is created.
        val adSizes: List<com.google.android.gms.ads.AdSize> = listOf(adaptiveBannerSize, normalBannerAdSize).filterNotNull()
        if (adSizes.isEmpty()) {
            handleAdLoadError(auctionBidListener, bidderPlacementId, "Failed to load google banner ad: invalid ad size.")
            return
        }

        // The view is created before loading but stored in the field only in onAdLoaded, so a
        // failed load leaves the previously held banner in place.
        val adManagerAdView = AdManagerAdView(context).apply {
            setAdSizes(*adSizes.toTypedArray())
            adUnitId = id
            this.adListener = object : com.google.android.gms.ads.AdListener() {
                override fun onAdClicked() {
                    handleAdClicked(adListener, adRequest)
                }

                override fun onAdImpression() {
                    handleAdImpression(adListener, adRequest)
                }

                override fun onAdLoaded() {
                    Logger.info("$tagPrefix successfully loaded google banner ads ...")
                    // this@apply is the AdManagerAdView under construction, not the anonymous
                    // Google listener.
                    this@GoogleAdapter.adManagerAdView = this@apply
                    val bannerAdView = BannerAdView(this@apply, this@GoogleAdapter)
                    handleAdLoaded(bannerAdView, auctionBidListener, bidderPlacementId, id, price)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Logger.info("$tagPrefix failed to load google banner ads ...${error.message}")
                    auctionBidListener.onError("Failed to load Google Banner Ad: ${error.message}", buildLoadInfo())
                }
            }
        }

        // When the winning bid has an ad string, it is attached to the request; without a bid this
        // is a plain request for the ad unit.
        try {
            val adRequestBuilder = AdManagerAdRequest.Builder()
            winnerBid?.adString?.let {
                adRequestBuilder.setAdString(it)
            }
            adManagerAdView.loadAd(adRequestBuilder.build())
        } catch (error: OutOfMemoryError) {
            // Only an OutOfMemoryError raised while building or starting the request is caught,
            // and it is reported as a load error.
            handleAdLoadError(auctionBidListener, bidderPlacementId, "Load Google Ad creative: OutOfMemoryError when loading banner Ads")
        }

    }

    fun loadInterstitialAd(
        context: Context,
        winnerBid: Bid?,
        adListener: AdListener,
        adRequest: AdRequest,
        auctionBidListener: AuctionBidListener,
        bidderPlacementId: String,
        bidderInfo: BidderInfo
    ): Unit {
        Logger.info("$tagPrefix start to load google interstitial ads: $bidderPlacementId")
        // The same id rule as for banners applies: a bid without ext.google.ad_unit_id fails
        // before any SDK call.
        val id = if (winnerBid != null) getOriginalGoogleAdUnitId(winnerBid) else bidderPlacementId
        if (id == null) {
            Logger.info("$tagPrefix Load Google Ad creative: failed to parse original placementId")
            handleAdLoadError(auctionBidListener, bidderPlacementId, "Load Google Ad creative: failed to parse original placementId")
            return
        }

        val price: Double = winnerBid?.price ?: bidderInfo.price ?:0.0

        val adRequestBuilder = AdManagerAdRequest.Builder()
        winnerBid?.adString?.let {
            adRequestBuilder.setAdString(it)
        }
        // The load is asynchronous, and its outcome arrives in one of the two callbacks below.
        AdManagerInterstitialAd.load(context, id, adRequestBuilder.build(), object: AdManagerInterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Logger.info("$tagPrefix Failed to load Google interstitial Ad: ${loadAdError.message}")
                handleAdLoadError(auctionBidListener, bidderPlacementId, "Failed to load Google interstitial Ad: ${loadAdError.message}")
            }

            override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                super.onAdLoaded(ad)
                Logger.info("$tagPrefix successfully loaded google interstitial ads ...")
                // The field is set before the wrapper is built, so destroyAd can reach this ad
                // even if the framework never shows it.
                interstitialAd = ad
                val interstitialAdResult = GoogleInterstitialAd(this@GoogleAdapter, ad)
                // The full-screen callback is installed before handleAdLoaded, so click,
                // impression and dismiss events from a later show go to the framework listener.
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {

                    override fun onAdClicked() {
                        handleAdClicked(adListener, adRequest)
                    }


                    override fun onAdDismissedFullScreenContent() {
                        handleAdDismissed(adListener, adRequest)
                    }

                    override fun onAdImpression() {
                        handleAdImpression(adListener, adRequest)
                    }

                }
                handleAdLoaded(interstitialAdResult, auctionBidListener, bidderPlacementId, id, price)
            }
        })

    }

    fun loadNativeAd(context: Context, winnerBid: Bid ?, adListener: AdListener, adRequest: AdRequest, auctionBidListener: AuctionBidListener, bidderPlacementId: String, bidderInfo: BidderInfo): Unit {
        Logger.info("$tagPrefix start to load google native ads: $bidderPlacementId")
        // The id and price are resolved exactly as in the banner and interstitial loaders.
        val id = if (winnerBid != null) getOriginalGoogleAdUnitId(winnerBid) else bidderPlacementId

        if (id == null) {
            Logger.info("$tagPrefix Load Google Ad creative: failed to parse original placementId")
            handleAdLoadError(auctionBidListener, bidderPlacementId, "Load Google Ad creative: failed to parse original placementId")
            return
        }

        val price: Double = winnerBid?.price ?: bidderInfo.price ?:0.0

        // One listener serves both the native and the multi-format banner results; success is
        // reported by the forNativeAd and forAdManagerAdView callbacks, not here.
        val listener = object : com.google.android.gms.ads.AdListener() {
            override fun onAdClicked() {
                handleAdClicked(adListener, adRequest)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Logger.info("$tagPrefix failed to load google native ads ...${adError.message}")
                handleAdLoadError(auctionBidListener, bidderPlacementId, "Failed to load Google native Ad: ${adError.message}")
            }

            override fun onAdImpression() {
                handleAdImpression(adListener, adRequest)
            }
        }

        // This is the size for the multi-format banner slot. The requested width and height are
        // passed straight through without the mapping that loadBannerAd applies, and
        // MEDIUM_RECTANGLE is used when the request has no size.
        val normalBannerAdSize = adRequest.adSize?.let {
            com.google.android.gms.ads.AdSize(it.width, it.height)
        } ?: com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE


        // Custom params are read with safe casts, so a value of the wrong type is ignored and the
        // SDK's default AdChoices placement stays.
        val adChoicesPlacement = adRequest.customParams["google_ad_choices_placement"] as? Int

        // One loader accepts either a native ad or an AdManagerAdView for the same ad unit, and
        // the kind of ad returned decides which callback runs.
        val adLoader = AdLoader.Builder(context, id)
            .forNativeAd {nativeAd->
                Logger.info("$tagPrefix successfully loaded google native ads ...")
                // Kept for prepareViewForInteraction, which binds this SDK object to the
                // publisher's view.
                this.nativeAd = nativeAd

                // Missing text assets are replaced so the builder always gets non-null text, while
                // the icon URL may stay null.
                val nativeAdResult = GoogleNativeAd.Builder(this)
                    .title(nativeAd.headline ?: "")
                    .body(nativeAd.body ?: "")
                    .advertiser(nativeAd.advertiser ?: "")
                    .callToAction(nativeAd.callToAction ?: "")
                    .iconUrl(nativeAd.icon?.uri?.toString())
                    .mediaView(MediaView(context).apply {
                        // The scale type is applied only when the custom param actually holds an
                        // ImageView.ScaleType.
                        val imageScaleType = adRequest.customParams["image_scale_type"] as? ImageView.ScaleType
                        if(imageScaleType != null) {
                            this.setImageScaleType(imageScaleType)
                        }
                    })
                    .build()
                handleAdLoaded(nativeAdResult, auctionBidListener, bidderPlacementId, id, price)
            }
            .forAdManagerAdView(
                { adView ->
                    Logger.info("$tagPrefix successfully loaded google banner ads(multi-format) ...")
                    // A multi-format banner is stored in the same field that loadBannerAd uses, so
                    // destroyAd releases it the same way.
                    this.adManagerAdView = adView
                    val bannerAdView = BannerAdView(adView, this)
                    handleAdLoaded(bannerAdView, auctionBidListener, bidderPlacementId, id, price)
                }, normalBannerAdSize)
            .withAdListener(listener)
            .withNativeAdOptions(NativeAdOptions.Builder().also {
                adChoicesPlacement?.let { placement->
                    it.setAdChoicesPlacement(placement)
                }
            }.build())
            .build()

        val adRequestBuilder = AdManagerAdRequest.Builder()
        winnerBid?.adString?.let {
            adRequestBuilder.setAdString(it)
        }

        adLoader.loadAd(adRequestBuilder.build())

    }

    /**
     * Moves each child from src to dest in its original order, always taking index 0 so the
     * indices shift under the loop in a predictable way.
     */
    private fun moveChildren(src: ViewGroup, dest: ViewGroup) {
        while (src.childCount > 0) {
            val child = src.getChildAt(0)
            if (child != null) {
                src.removeView(child)
                dest.addView(child)
            }
        }
    }


    /**
     * Does nothing unless a native ad has been loaded and nativeAdView is an MSPNativeAdView. It
     * builds a Google NativeAdView, registers the MSP view's asset views and the wrapper's
     * MediaView on it, then calls setNativeAd so the SDK can track clicks and impressions on those
     * views.
     */
    override fun prepareViewForInteraction(nativeAd: MSPNativeAd, nativeAdView: Any) {
        this.nativeAd?.let { loadedNativeAd->
            (nativeAdView as? MSPNativeAdView)?.also { mspNativeAdView ->
                val googleNativeAdView = com.google.android.gms.ads.nativead.NativeAdView(mspNativeAdView.context).apply {
                    this.advertiserView = mspNativeAdView.advertiserView
                    this.headlineView = mspNativeAdView.adTitleView
                    this.bodyView = mspNativeAdView.adBodyView
                    this.mediaView = nativeAd.mediaView as? MediaView
                    this.callToActionView = mspNativeAdView.adCallToActionView
                    this.iconView = mspNativeAdView.adIconView
                    setNativeAd(loadedNativeAd)
                }
                // The order matters: the MSP view's children move into the Google view first, and
                // then the Google view becomes the MSP view's only child. The asset views stay on
                // screen, now inside the Google container.
                moveChildren(mspNativeAdView, googleNativeAdView)
                mspNativeAdView.addView(googleNativeAdView)
            }
        }
    }


}
