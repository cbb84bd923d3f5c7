/*
 * Connects an auction-based mediation layer to the Nova ads SDK. initialize starts the SDK on an
 * IO coroutine and reports success once the SDK calls back. loadAdCreative takes the winning bid,
 * reads Nova's own ad unit id from the bid's raw JSON, and sends the load to a banner, native or
 * interstitial loader, chosen by the request format or, for multi-format requests, by the bid's
 * format name. Each loader keeps the first returned Nova ad in a field, wraps it in the mediation
 * ad type with Nova ids in adInfo, forwards Nova callbacks to the handle* methods, and reports the
 * bid price. prepareViewForInteraction, the hide and report events, and destroyAd later read those
 * fields.
 */
package com.almevia.novaadapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import bidding.Bid
import bidding.BidResponse
import com.almevia.android.ads.AdError
import com.almevia.android.ads.AdFeatures
import com.almevia.android.ads.AdLoadListener
import com.almevia.android.ads.AdLoader
import com.almevia.android.ads.AdRequest as NovaAdRequest
import com.almevia.android.ads.AdSize as NovaAdSize
import com.almevia.android.ads.NovaSdk
import com.almevia.android.ads.banner.BannerAd
import com.almevia.android.ads.banner.BannerAdListener
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.util.PlayableUtils
import com.almevia.android.ads.interstitial.InterstitialAd
import com.almevia.android.ads.interstitial.InterstitialAdListener
import com.almevia.android.ads.nativead.MediaView
import com.almevia.android.ads.nativead.NativeAd
import com.almevia.android.ads.nativead.NativeAdListener
import com.almevia.android.ads.nativead.NativeAdView as NovaNativeAdView
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter
import com.almevia.msp.adapter.AdapterInitListener
import com.almevia.msp.adapter.AdapterInitStatus
import com.almevia.msp.adapter.InitializationParameters
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.AdRequest
import com.almevia.msp.api.BannerAdView
import com.almevia.msp.api.NativeAdView
import com.almevia.msp.auction.AuctionBidListener
import com.almevia.msp.auction.BidderInfo
import com.almevia.msp.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps one reference per ad kind, and each successful load of a kind replaces the previous
 * reference of that kind.
 */
class NovaAdapter : AdNetworkAdapter() {
    /**
     * Set in the loader success callbacks and nulled in destroyAd. The native field is what
     * prepareViewForInteraction binds, and all three fields receive hide and report reasons.
     */
    private var bannerAd: BannerAd? = null
    private var interstitialAd: InterstitialAd? = null
    private var nativeAd: NativeAd? = null

    private val tagPrefix = "[Adapter: Nova]"
    override val metadata: Metadata = Metadata(NovaSdk.getVersion())
    override val adNetworkName: String = "nova"
    override val adNetwork: AdNetwork = AdNetwork.Nova

    /**
     * Runs the base implementation first, then initializes the Nova SDK with the server host from
     * initParams. The listener is notified only inside the SDK's completion callback, and always
     * with SUCCESS.
     */
    override fun initialize(
        initParams: InitializationParameters,
        adapterInitListener: AdapterInitListener,
        context: Context
    ) {
        super.initialize(initParams, adapterInitListener, context)

        // A new scope is created on each call and not stored, so nothing in this class can cancel
        // the launched job.
        CoroutineScope(Dispatchers.IO).launch {
            NovaSdk.initialize(context, initParams.getNovaServerApiHost()) {
                adapterInitListener.onComplete(
                    AdNetwork.Nova,
                    AdapterInitStatus.SUCCESS,
                    AdapterInitStatus.SUCCESS.getMessage()
                )
            }
        }
    }

    /**
     * Validates the bid response, resolves Nova's ad unit id, then hands every input to one
     * format-specific loader. Each failure path reports through handleAdLoadError with a message
     * naming the cause.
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
        // The base call runs before any validation, so it happens even when the response turns out
        // to have no winner.
        super.loadAdCreative(
            bidResponse,
            auctionBidListener,
            context,
            adRequest,
            adListener,
            bidderPlacementId,
            bidderInfo
        )
        // A null response and a response with no winning bid take the same path. The return inside
        // run leaves loadAdCreative, so format dispatch never sees a null winner.
        val winner = bidResponse?.getWinningBid() ?: run {
            handleAdLoadError(
                auctionBidListener,
                bidderPlacementId,
                "Failed to load Nova Ad: No Winning bid returned"
            )
            return
        }
        // Nova loads need Nova's own ad unit id rather than the mediation placement id. The id is
        // taken from the bid, and a null result stops the load here.
        val adUnitId = getOriginalNovaAdUnitId(winner) ?: run {
            handleAdLoadError(
                auctionBidListener,
                bidderPlacementId,
                "Failed to load Nova Ad: failed to parse original ad unit id"
            )
            return
        }

        // The request format picks the loader. For example, a BANNER request goes straight to
        // loadBannerAd, while a MULTI_FORMAT request whose winning bid names "native" goes to
        // loadNativeAd.
        when (adRequest.getAdFormat()) {
            AdFormat.BANNER ->
                this.loadBannerAd(
                    context,
                    adUnitId,
                    winner,
                    adRequest,
                    adListener,
                    auctionBidListener,
                    bidderPlacementId
                )
            // For multi-format requests the bid's format name decides, matched exactly. Only
            // "native" and "banner" load, so interstitial is never chosen through this branch.
            AdFormat.MULTI_FORMAT -> {
                when (winner.getFormatInfo().getName()) {
                    "native" -> this.loadNativeAd(
                        context,
                        adUnitId,
                        winner,
                        adRequest,
                        adListener,
                        auctionBidListener,
                        bidderPlacementId
                    )
                    "banner" -> this.loadBannerAd(
                        context,
                        adUnitId,
                        winner,
                        adRequest,
                        adListener,
                        auctionBidListener,
                        bidderPlacementId
                    )
                    else -> handleAdLoadError(
                        auctionBidListener,
                        bidderPlacementId,
                        "Failed to load Nova Ad: Unsupported Ad type: ${winner.getFormatInfo().getName()}"
                    )
                }
            }
            AdFormat.NATIVE ->
                this.loadNativeAd(
                    context,
                    adUnitId,
                    winner,
                    adRequest,
                    adListener,
                    auctionBidListener,
                    bidderPlacementId
                )
            AdFormat.INTERSTITIAL ->
                this.loadInterstitialAd(
                    context,
                    adUnitId,
                    winner,
                    adRequest,
                    adListener,
                    auctionBidListener,
                    bidderPlacementId
                )
            else -> handleAdLoadError(
                auctionBidListener,
                bidderPlacementId,
                "Failed to load Nova Ad: Unsupported Ad Format: ${adRequest.getAdFormat()}"
            )
        }
    }

    /**
     * Loads a banner through a Nova AdLoader. The Nova request carries the bid's placement id and
     * ad string, plus the mediation request's size when one is set.
     */
    private fun loadBannerAd(
        context: Context,
        adUnitId: String,
        winnerBid: Bid,
        adRequest: AdRequest,
        adListener: AdListener,
        auctionBidListener: AuctionBidListener,
        bidderPlacementId: String
    ) {
        // build() may return null. In that case the safe call skips loadAd, and neither a success
        // nor a failure is reported to the auction listener.
        AdLoader.Builder(context, adUnitId)
            .forBannerAd(object : AdLoadListener<BannerAd> {
                override fun onAdLoaded(ads: List<BannerAd>) {
                    Logger.info("$tagPrefix successfully loaded nova banner ads ...")
                    // Only the first ad is used, so the list must hold at least one ad because
                    // indexing an empty list throws.
                    ads[0].also { ad ->
                        bannerAd = ad
                        // Nova's ad view is wrapped in the mediation banner view, with this
                        // adapter as its network.
                        val bannerAdView = BannerAdView(ad.adView, adNetwork = this@NovaAdapter)
                        // add Nova ad info to the adInfo map
                        bannerAdView.adInfo["nova_ad_id"] = ad.adId
                        bannerAdView.adInfo["nova_ad_set_id"] = ad.adSetId

                        // Clicks and impressions are forwarded with the original request. This
                        // listener is set before success is reported to the auction.
                        ad.adListener = object : BannerAdListener {
                            override fun onAdClicked() {
                                handleAdClicked(adListener, adRequest)
                            }

                            override fun onAdImpressed() {
                                handleAdImpression(adListener, adRequest)
                            }
                        }

                        // Reports success with the Nova ad unit id and the winning bid's price.
                        handleAdLoaded(
                            bannerAdView,
                            auctionBidListener,
                            bidderPlacementId,
                            adUnitId,
                            winnerBid.getPrice()
                        )
                    }
                }

                // Load failures are logged and reported to the auction with the SDK's error
                // message appended.
                override fun onAdLoadFailed(error: AdError) {
                    Logger.info("$tagPrefix failed to load nova banner ads ...${error.message}")

                    handleAdLoadError(
                        auctionBidListener,
                        bidderPlacementId,
                        "Failed to load Nova Ad: ${error.message}"
                    )
                }
            })
            .build()
            ?.loadAd(
                NovaAdRequest.Builder(winnerBid.getPlacementId())
                    .setAdSize(
                        adRequest.getAdSize()?.let {
                            // Only width and height are carried across. A request without a size
                            // makes this whole expression null, so null is passed to setAdSize.
                            NovaAdSize(
                                it.getWidth(),
                                it.getHeight()
                            )
                        }
                    )
                    .setAdString(winnerBid.getAdString())
                    .build()
            )
    }

    /**
     * Builds the mediation native ad from the Nova ad's assets. Unlike the banner and interstitial
     * loaders, the Nova request here sends no size, only the placement id and ad string.
     */
    private fun loadNativeAd(
        context: Context,
        adUnitId: String,
        winnerBid: Bid,
        adRequest: AdRequest,
        adListener: AdListener,
        auctionBidListener: AuctionBidListener,
        bidderPlacementId: String
    ) {
        AdLoader.Builder(context, adUnitId)
            .forNativeAd(object : AdLoadListener<NativeAd> {
                override fun onAdLoaded(ads: List<NativeAd>) {
                    Logger.info("$tagPrefix successfully loaded nova native ads ...")
                    // As with banners, only the first loaded ad is used, and the list must not be
                    // empty.
                    ads[0].also { ad ->
                        nativeAd = ad

                        (adRequest.getCustomParams()
                            .get("video_play_inline_enabled") as? Boolean)?.let {
                            // Custom params act as optional flags. Each one is applied only when
                            // the key is present and its value is a Boolean, so a missing key or a
                            // string value such as "true" leaves the SDK default.
                            AdFeatures.setVideoInlinePlaybackEnabled(ad, it)
                        }
                        (adRequest.getCustomParams()
                            .get("popup_cta_enabled") as? Boolean)?.let {
                            AdFeatures.setPopupCtaEnabled(ad, it)
                        }

                        // Text assets fall back to empty strings, so the builder never receives
                        // null text. Only the icon URL may stay null.
                        val builder = NovaNativeAd.Builder(this@NovaAdapter)
                            .title(ad.headline ?: "")
                            .body(ad.body ?: "")
                            .advertiser(ad.advertiser ?: "")
                            .iconUrl(ad.icon?.uri)
                            .callToAction(ad.callToAction ?: "")

                        // The media view is created from the load context. use_controller is
                        // applied only as a Boolean and image_scale_type only as an
                        // ImageView.ScaleType.
                        val novaMediaView = MediaView(context)
                        adRequest.getCustomParams().let { customParams ->
                            (customParams.get("use_controller") as? Boolean)?.let {
                                novaMediaView.useController = it
                            }
                            (customParams.get("image_scale_type") as? ImageView.ScaleType)?.let {
                                novaMediaView.imageScaleType = it
                            }
                        }
                        builder.mediaView(novaMediaView)
                        // One controller instance serves both as the Nova ad's media listener and
                        // as the wrapper's media controller.
                        val novaMediaController = NovaMediaController()
                        ad.setMediaListener(novaMediaController)
                        builder.mediaController(novaMediaController)

                        // The adInfo entries are added after build. isVideo is true only for
                        // CreativeType.VIDEO.
                        val nativeAdEx = builder.build()
                        // add Nova ad info to the adInfo map
                        nativeAdEx.adInfo["isVideo"] =
                            ad.creativeType == NativeAd.CreativeType.VIDEO
                        nativeAdEx.adInfo["nova_ad_id"] = ad.adId
                        nativeAdEx.adInfo["nova_ad_set_id"] = ad.adSetId
                        (ad as? NativeAdImpl)?.let { ad ->
                            nativeAdEx.adInfo["nova_creative_type"] = ad.creative.type
                            // These creative details need the SDK's internal NativeAdImpl. Any
                            // other NativeAd implementation skips this whole block, including the
                            // playable and share entries.
                            nativeAdEx.adInfo["nova_layout"] = ad.creative.mediaLayoutType
                            // The playable entries are added only when the A/B config value is
                            // non-empty and PlayableUtils reports a playable ad. The playable URL
                            // falls back to an empty string.
                            ad.abConfig["immersive_playable_ui"].let { uiVersion ->
                                if (!uiVersion.isNullOrEmpty() && PlayableUtils.isPlayableAd(ad)) {
                                    nativeAdEx.adInfo["nova_immersive_playable_ui"] = uiVersion
                                    nativeAdEx.adInfo["nova_playable_url"] =
                                        ad.creative.playable?.url ?: ""
                                }
                            }
                            (adRequest.getCustomParams().get("sharable") as? Boolean)?.let {
                                // Only a Boolean true adds the share text, which is the creative's
                                // click-through URL. A false or non-Boolean value adds nothing.
                                if (it) {
                                    nativeAdEx.adInfo["ad_share_text"] = ad.creative.clickThroughUrl
                                }
                            }
                        }

                        // Native ads forward clicks and impressions only. No dismissal callback is
                        // wired for them.
                        ad.adListener = object : NativeAdListener {
                            override fun onAdClicked() {
                                handleAdClicked(adListener, adRequest)
                            }

                            override fun onAdImpressed() {
                                handleAdImpression(adListener, adRequest)
                            }
                        }

                        handleAdLoaded(
                            nativeAdEx,
                            auctionBidListener,
                            bidderPlacementId,
                            adUnitId,
                            winnerBid.getPrice()
                        )
                    }
                }

                // Failures use a message that names the native format, unlike the banner path.
                override fun onAdLoadFailed(error: AdError) {
                    Logger.info("$tagPrefix failed to load nova native ads ...${error.message}")
                    handleAdLoadError(
                        auctionBidListener,
                        bidderPlacementId,
                        "Failed to load Nova native Ad: ${error.message}"
                    )
                }
            })
            .build()
            ?.loadAd(
                NovaAdRequest.Builder(winnerBid.getPlacementId())
                    .setAdString(winnerBid.getAdString())
                    .build()
            )
    }

    /**
     * Sends the same Nova request as the banner path, including the optional size. Only
     * popup_cta_enabled is read from the custom params.
     */
    private fun loadInterstitialAd(
        context: Context,
        adUnitId: String,
        winnerBid: Bid,
        adRequest: AdRequest,
        adListener: AdListener,
        auctionBidListener: AuctionBidListener,
        bidderPlacementId: String
    ) {
        AdLoader.Builder(context, adUnitId)
            .forInterstitialAd(object : AdLoadListener<InterstitialAd> {
                override fun onAdLoaded(ads: List<InterstitialAd>) {
                    Logger.info("$tagPrefix successfully loaded nova interstitial ads ...")
                    ads[0].also { ad ->
                        interstitialAd = ad
                        (adRequest.getCustomParams()
                            .get("popup_cta_enabled") as? Boolean)?.let {
                            AdFeatures.setPopupCtaEnabled(ad, it)
                        }

                        // The wrapper holds the Nova ad so that show and feedback registration can
                        // be delegated to it.
                        val interstitialAdEx = NovaInterstitialAd(this@NovaAdapter, ad)
                        // add Nova ad info to the adInfo map
                        interstitialAdEx.adInfo["nova_ad_id"] = ad.adId
                        interstitialAdEx.adInfo["nova_ad_set_id"] = ad.adSetId

                        // Interstitial is the only format whose dismissal is forwarded, through
                        // handleAdDismissed.
                        ad.adListener = object : InterstitialAdListener {
                            override fun onAdClicked() {
                                handleAdClicked(adListener, adRequest)
                            }

                            override fun onAdDismissed() {
                                handleAdDismissed(adListener, adRequest)
                            }

                            override fun onAdImpressed() {
                                handleAdImpression(adListener, adRequest)
                            }
                        }

                        handleAdLoaded(
                            interstitialAdEx,
                            auctionBidListener,
                            bidderPlacementId,
                            adUnitId,
                            winnerBid.getPrice()
                        )
                    }
                }

                override fun onAdLoadFailed(error: AdError) {
                    Logger.info("$tagPrefix Failed to load Nova interstitial Ad: ${error.message}")
                    handleAdLoadError(
                        auctionBidListener,
                        bidderPlacementId,
                        "Failed to load Nova interstitial Ad: ${error.message}"
                    )
                }
            })
            .build()
            ?.loadAd(
                NovaAdRequest.Builder(winnerBid.getPlacementId())
                    .setAdSize(
                        adRequest.getAdSize()?.let {
                            NovaAdSize(
                                it.getWidth(),
                                it.getHeight()
                            )
                        }
                    )
                    .setAdString(winnerBid.getAdString())
                    .build()
            )
    }

    /**
     * Mediation interstitial type backed by a Nova interstitial, which receives show and
     * feedback-listener calls.
     */
    class NovaInterstitialAd(
        novaAdapter: NovaAdapter,
        private val interstitialAd: InterstitialAd
    ) : com.almevia.msp.api.InterstitialAd(novaAdapter) {
        override fun setOnAdFeedbackListener(listener: View.OnClickListener) {
            // Base registration runs first, then the same listener is attached to the Nova ad, so
            // both layers hold it.
            super.setOnAdFeedbackListener(listener)
            AdFeatures.setOnAdFeedbackListener(interstitialAd, listener)
        }

        override fun show(activity: Activity) {
            // Showing goes entirely to the Nova ad, and the base show is not called.
            interstitialAd.show(activity)
        }
    }

    /**
     * The native and interstitial ads get destroy() before their references are nulled. The banner
     * reference is set to null without a destroy call.
     */
    override fun destroyAd() {
        nativeAd?.destroy()
        nativeAd = null
        bannerAd = null
        interstitialAd?.destroy()
        interstitialAd = null
    }

    /**
     * Acts only when the passed view is the mediation NativeAdView. It builds a Nova NativeAdView,
     * maps each asset view onto it, moves the existing children into it, and adds it under the
     * original view.
     */
    override fun prepareViewForInteraction(nativeAd: com.almevia.msp.api.NativeAd, nativeAdView: Any) {
        (nativeAdView as? NativeAdView)?.let { novaNativeAdView ->
            val tempNativeAdView = NovaNativeAdView(novaNativeAdView.context)
            tempNativeAdView.advertiserView = novaNativeAdView.getAdvertiserView()
            tempNativeAdView.headlineView = novaNativeAdView.getAdTitleView()
            tempNativeAdView.bodyView = novaNativeAdView.getAdBodyView()
            // The media view comes from the mediation ad passed in, and is kept only if it is a
            // Nova MediaView, otherwise null.
            tempNativeAdView.mediaView = nativeAd.mediaView as? MediaView
            tempNativeAdView.callToActionView = novaNativeAdView.getAdCallToActionView()
            tempNativeAdView.iconView = novaNativeAdView.getAdIconView()

            Utils.moveChildren(nativeAdView as ViewGroup, tempNativeAdView)
            novaNativeAdView.addView(tempNativeAdView)

            // Binds the adapter's stored Nova native ad, not the nativeAd parameter. If no native
            // ad is loaded, the views are rearranged but nothing is bound.
            this.nativeAd?.let { ad ->
                tempNativeAdView.setNativeAd(ad)
            }
        }
    }

    /**
     * After the base call, the reason goes to each ad that is held. The banner and interstitial
     * need a cast to the SDK's BaseAdImpl and are skipped if the cast fails, while the native ad
     * is called directly.
     */
    override fun sendHideAdEvent(reason: String, areaScreenshot: ByteArray?, fullScreenshot: ByteArray?) {
        super.sendHideAdEvent(reason, areaScreenshot, fullScreenshot)
        (bannerAd as? BaseAdImpl)?.let {
            it.onAdHidden(reason)
        }
        (nativeAd)?.let {
            it.onAdHidden(reason)
        }
        (interstitialAd as? BaseAdImpl)?.let {
            it.onAdHidden(reason)
        }
    }

    override fun sendReportAdEvent(
        reason: String, description: String?, areaScreenshot: ByteArray?,
        fullScreenshot: ByteArray?
    ) {
        // Forwards like sendHideAdEvent: only the reason reaches the Nova ads, through onAdHidden.
        // The description and screenshots go to the base call alone.
        super.sendReportAdEvent(reason, description, areaScreenshot, fullScreenshot)
        (bannerAd as? BaseAdImpl)?.let {
            it.onAdHidden(reason)
        }
        (nativeAd)?.let {
            it.onAdHidden(reason)
        }
        (interstitialAd as? BaseAdImpl)?.let {
            it.onAdHidden(reason)
        }
    }

    companion object {
        /**
         * Reads ext.nova.ad_unit_id from the bid's raw JSON. Raw JSON that fails to parse, or a
         * missing ext or nova object, gives null. If nova exists but has no ad_unit_id, optString
         * returns an empty string, which is not null and so reaches the loaders.
         */
        fun getOriginalNovaAdUnitId(winner: Bid): String? {
            return try {
                // get the original adUnitId of Nova.
                JSONObject(winner.getRawJson()).optJSONObject("ext")?.optJSONObject("nova")
                    ?.optString("ad_unit_id")
            } catch (ex: JSONException) {
                null
            }
        }
    }
}
