/*
 * Builds and sends a bid request for one placement and reports the outcome to a BidListener.
 * loadBid either sends at once with no tokens, when the request asks for Nova only, or first
 * gathers four optional bid tokens concurrently on the IO dispatcher and then calls
 * makeBidRequest. makeBidRequest takes size and native settings from the loader's create methods,
 * merges tokens and device and app signals into a copy of the request's custom params, and turns
 * that map into targeting through addCustomTargeting. The response callback maps the winning
 * bidder key to an AdNetwork before handing the bid to the listener.
 */
package com.almevia.prebidadapter

import android.content.Context
import androidx.annotation.RequiresPermission
import com.almevia.msp.BidListener
import com.almevia.msp.BidLoader
import com.almevia.msp.MSPManager
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.BidTokenProvider
import com.almevia.msp.adapter.fetchAsync
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdRequest
import com.almevia.msp.util.Logger
import com.almevia.msp.util.UserId
import com.almevia.msp.util.getAppInstallTime
import com.almevia.msp.util.getAvailableMemory
import com.almevia.msp.util.getConnectionTypeString
import com.almevia.msp.util.getDeviceTimezone
import com.almevia.msp.util.getFontSize
import com.almevia.msp.util.getIsInForeground
import com.almevia.msp.util.getIsLowDataMode
import com.almevia.msp.util.getIsLowPowerMode
import com.almevia.msp.util.getOrientation
import com.almevia.msp.util.setBatteryStatusAndLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import org.prebid.mobile.NativeAdUnit
import org.prebid.mobile.NativeAsset
import org.prebid.mobile.NativeDataAsset
import org.prebid.mobile.NativeEventTracker
import org.prebid.mobile.NativeImageAsset
import org.prebid.mobile.TargetingParams
import qs.f
import qs.k_2
import ts.d_2
import ts.e_2
import xs.b_2

/**
 * context is only dereferenced for interstitial sizing; the four providers are handed to
 * BidLoader, and each may be null, in which case its token is skipped.
 */
class PrebidBidLoader(
    val context: Context?,
    googleQueryInfoFetcher: BidTokenProvider?,
    facebookBidTokenProvider: BidTokenProvider?,
    molocoBidTokenProvider: BidTokenProvider?,
    liftoffBidTokenProvider: BidTokenProvider?,
) : BidLoader(
    googleQueryInfoFetcher,
    facebookBidTokenProvider,
    molocoBidTokenProvider,
    liftoffBidTokenProvider
) {
    /**
     * A null field means the fetch timed out or tokens were not fetched at all, as on the
     * Nova-only path; an empty string means no provider was configured.
     */
    private data class BidTokens(
        val google: String? = null,
        val facebook: String? = null,
        val moloco: String? = null,
        val liftoff: String? = null,
    )

    /**
     * All four fetches start before any await, so they run in parallel and the total wait is about
     * the slowest one, not the sum. If any fetch throws, coroutineScope cancels the others and
     * rethrows to the caller.
     */
    private suspend fun fetchBidTokens(
        adRequest: AdRequest,
        timeoutMillis: Long
    ) = coroutineScope {
        /**
         * withTimeoutOrNull turns a fetch slower than timeoutMillis into null instead of an
         * exception, so one slow provider does not fail the whole request.
         */
        val google = async(Dispatchers.IO) {
            withTimeoutOrNull(timeoutMillis) {
                fetchGoogleBidToken(adRequest)
            }
        }
        val facebook = async(Dispatchers.IO) {
            withTimeoutOrNull(timeoutMillis) {
                fetchFacebookBidToken(adRequest)
            }
        }
        val moloco = async(Dispatchers.IO) {
            withTimeoutOrNull(timeoutMillis) {
                fetchMolocoBidToken(adRequest)
            }
        }
        val liftoff = async(Dispatchers.IO) {
            withTimeoutOrNull(timeoutMillis) {
                fetchLiftoffBidToken(adRequest)
            }
        }
        BidTokens(
            google = google.await(),
            facebook = facebook.await(),
            moloco = moloco.await(),
            liftoff = liftoff.await()
        )
    }

    /**
     * Evaluates to an empty string when no provider was supplied, so the caller never has to tell
     * null from absent here.
     */
    private suspend fun fetchFacebookBidToken(adRequest: AdRequest) =
        facebookBidTokenProvider?.fetchAsync(adRequest) ?: ""

    private suspend fun fetchGoogleBidToken(adRequest: AdRequest) =
        googleQueryInfoFetcher?.fetchAsync(adRequest) ?: ""

    private suspend fun fetchLiftoffBidToken(adRequest: AdRequest) =
        liftoffBidTokenProvider?.fetchAsync(adRequest) ?: ""

    private suspend fun fetchMolocoBidToken(adRequest: AdRequest) =
        molocoBidTokenProvider?.fetchAsync(adRequest) ?: ""

    /**
     * Size rules: BANNER gives 320x50, INTERSTITIAL gives the screen size in dp, and every other
     * format gives 300x250. An explicit adRequest.adSize overrides all of them; for example,
     * NATIVE with no adSize ends up as 300x250.
     */
    fun createBannerParameters(adRequest: AdRequest): f {
        val currentAdSize = if (adRequest.adFormat == AdFormat.BANNER) qs.a_2(320, 50) else qs.a_2(300, 250)

        val adSize = if (adRequest.adFormat == AdFormat.INTERSTITIAL) {
            // context must be non-null for interstitial requests, or the !! throws before any
            // request is sent.
            val config = context!!.resources.configuration
            qs.a_2(config.screenWidthDp, config.screenHeightDp)
        } else {
            currentAdSize
        }

        val finalAdSize = adRequest.adSize?.let { qs.a_2(it.width, it.height) } ?: adSize
        val bannerParameters = f()
        // The set always holds exactly one size, the one chosen above.
        val adSizeSet: MutableSet<qs.a_2> = HashSet();
        adSizeSet.add(finalAdSize)
        bannerParameters.e(adSizeSet)
        return bannerParameters
    }

    /**
     * Builds a fixed list of six assets in a fixed order, each given c(true), then adds an
     * impression tracker and content settings. No input changes the result.
     */
    fun createNativeParameters(): k_2 {
        val nativeAssets = ArrayList<NativeAsset>()
        // Configure native parameters
        // First the TITLE asset
        val titleNativeAsset = org.prebid.mobile.b_2()
        titleNativeAsset.b(90)
        titleNativeAsset.c(true)
        nativeAssets.add(titleNativeAsset)


        // Second the ICON
        val imageAssetIcon = NativeImageAsset(
            50,
            50, 50, 50
        )
        imageAssetIcon.b(NativeImageAsset.IMAGE_TYPE.ICON)
        imageAssetIcon.c(true)
        nativeAssets.add(imageAssetIcon)


        // Third the MAIN image, with some minimum sizes specified
        val imageAssetMain = NativeImageAsset(
            382, 200,
            382, 200
        )
        imageAssetMain.b(NativeImageAsset.IMAGE_TYPE.MAIN)
        imageAssetMain.c(true)
        nativeAssets.add(imageAssetMain)

        // 4th the SPONSORED text
        val sponsoredText = NativeDataAsset()
        sponsoredText.b(NativeDataAsset.DATA_TYPE.SPONSORED)
        sponsoredText.c(true)
        nativeAssets.add(sponsoredText)

        // 5th the DESC text
        val descText = NativeDataAsset()
        descText.c(true)
        descText.b(NativeDataAsset.DATA_TYPE.DESC)
        nativeAssets.add(descText)

        // 6th the TEXT to show on the CALL-to-ACTION button
        val ctaText = NativeDataAsset()
        ctaText.c(true)
        ctaText.b(NativeDataAsset.DATA_TYPE.CTATEXT)
        nativeAssets.add(ctaText)

        val nativeParameters =
            k_2(nativeAssets)

        val methods: MutableList<NativeEventTracker.EVENT_TRACKING_METHOD> =
            ArrayList()
        methods.add(NativeEventTracker.EVENT_TRACKING_METHOD.IMAGE)
        methods.add(NativeEventTracker.EVENT_TRACKING_METHOD.JS)
        // If creating or adding the impression tracker throws, the exception is dropped and the
        // parameters are returned without a tracker.
        try {
            val imps =
                NativeEventTracker(
                    NativeEventTracker.EVENT_TYPE.IMPRESSION,
                    methods
                )
            nativeParameters.a(imps)
        } catch (e: Exception) {
        }
        nativeParameters.c(NativeAdUnit.CONTEXT_TYPE.CONTENT_CENTRIC)

        nativeParameters.d(NativeAdUnit.PLACEMENTTYPE.CONTENT_FEED)
        return nativeParameters
    }

    /**
     * Reads the "hb_bidder" value from the response's nested map; a null at any step or an
     * unlisted bidder name falls through to AdNetwork.Prebid.
     */
    fun getAdNetwork(bidResponse: b_2): AdNetwork {
        return when (bidResponse.h()?.w()?.j()?.get("hb_bidder")) {
            "msp_google" -> AdNetwork.Google
            "msp_moloco" -> AdNetwork.Moloco
            "vungle" -> AdNetwork.Liftoff
            "msp_nova" -> AdNetwork.Nova
            "audienceNetwork" -> AdNetwork.Facebook
            else -> AdNetwork.Prebid
        }
    }

    /**
     * The permission is needed by the connection-type lookup that makeBidRequest performs.
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    override fun loadBid(
        placementId: String,
        adParams: Map<String, Any?>,
        bidListener: BidListener,
        adRequest: AdRequest,
    ) {
        // Only a Boolean true matches; a string "true" or any other value takes the token-fetch
        // path.
        val requestNovaOnly = adRequest.customParams["request_nova_only"] == true
        if (requestNovaOnly) {
            // This runs on the caller's thread with all tokens null, so no token keys are added to
            // the params.
            makeBidRequest(placementId, this, adRequest, bidListener, BidTokens());
            return
        }
        // The listener is called from an IO thread on this path, both for errors and for
        // responses.
        CoroutineScope(Dispatchers.IO).launch {
            val tokens = try {
                // Each of the four fetches gets its own 10000 ms limit; because they run together,
                // the wait is about 10 s at most.
                fetchBidTokens(adRequest, 10000)
            } catch (e: Exception) {
                bidListener.onError("PrebidBidLoader. Bid token fetch failed: ${e.message}", null)
                return@launch
            }
            makeBidRequest(placementId, this@PrebidBidLoader, adRequest, bidListener, tokens)
        }
    }

    companion object {
        /**
         * Each key and value pair outside the blacklist becomes a key with a set of strings, and
         * the whole map is then passed to prebidRequest.j.
         */
        fun addCustomTargeting(
            prebidRequest: e_2,
            params: Map<String, Any?>
        ) {
            val blacklist = setOf(
                "google_multi_format_enabled",
                "google_ads_multi_content_urls",
                "google_ad_content_url",
                "use_controller",
                "video_play_inline_enabled",
                "popup_cta_enabled",
                "image_scale_type",
                "sharable",
                "msp_ad_config",
            )

            val customTargetings: MutableMap<String, HashSet<String>> = HashMap()
            params.filter { it.key !in blacklist }
                .forEach { (key, value) ->
                    if (value is List<*>) {
                        if (value.isNotEmpty()) {
                            customTargetings[key] =
                                HashSet(value.map { it.toString() })
                        }
                    } else {
                        // A null value is dropped; any other value becomes a one-element set
                        // holding its toString().
                        value?.let { customTargetings[key] = HashSet(setOf(it.toString())) }
                    }
                }

            prebidRequest.j(customTargetings)
        }

        private fun makeBidRequest(
            placementId: String,
            loader: PrebidBidLoader,
            request: AdRequest,
            listener: BidListener,
            tokens: BidTokens,
        ) {
            // The Facebook token is passed as it is, even when null or empty, unlike the other
            // three tokens, which are added only when non-empty.
            TargetingParams.q(tokens.facebook)
            val prebidSender = d_2(placementId)
            val prebidRequest = e_2()
            prebidRequest.i(loader.createBannerParameters(request))
            // NATIVE and MULTI_FORMAT requests carry both the banner size and the native assets.
            if (request.adFormat == AdFormat.MULTI_FORMAT || request.adFormat == AdFormat.NATIVE) {
                prebidRequest.l(loader.createNativeParameters())
            }
            if (request.adFormat == AdFormat.INTERSTITIAL) {
                prebidRequest.k(true)
            }
            // The copy keeps the request's own customParams unchanged while tokens and device
            // values are added.
            val customParams = request.customParams.toMutableMap()

            tokens.google?.let {
                if (it.isNotEmpty()) {
                    customParams["query_info"] = tokens.google
                }
            }

            tokens.moloco?.let {
                if (it.isNotEmpty()) {
                    customParams["moloco_bid_token"] = tokens.moloco
                }
            }

            tokens.liftoff?.let {
                if (it.isNotEmpty()) {
                    customParams["liftoff_bid_token"] = tokens.liftoff
                }
            }

            // user_id and app_install_time are added only when the caller did not supply them. The
            // device keys below always overwrite any value the caller passed.
            if (!customParams.containsKey("user_id")) {
                UserId.cachedUserId?.let { customParams["user_id"] = it }
            }
            if (!customParams.containsKey("app_install_time")) {
                customParams["app_install_time"] = getAppInstallTime(request.context)
            }
            // testParams are serialised into one JSON string under "test".
            customParams["test"] = JSONObject(request.testParams).toString()

            // Adapter SDK versions are keyed by the lowercased name of each entry; if
            // adapterMetadataMap is null, no "adn_sdk_versions" key is sent.
            val adnSdkVersions = mutableMapOf<String, String?>()
            MSPManager.adapterMetadataMap?.let {
                for ((adn, metadata) in it) {
                    adnSdkVersions[adn.name.lowercase()] = metadata.sdkVersion
                }
                customParams["adn_sdk_versions"] = JSONObject(adnSdkVersions).toString()
            }

            customParams["available_memory"] = getAvailableMemory(request.context)
            customParams["font_size"] = getFontSize(request.context)
            customParams["is_low_data_mode"] = getIsLowDataMode(request.context)
            customParams["is_low_power_mode"] = getIsLowPowerMode(request.context)
            customParams["orientation"] = getOrientation(request.context)
            customParams["network_connection"] = getConnectionTypeString(request.context)
            customParams["is_in_foreground"] = getIsInForeground()
            customParams["timezone"] = getDeviceTimezone()
            // The mutable map itself is passed, so anything this helper puts there is included in
            // the targeting built next.
            setBatteryStatusAndLevel(request.context, customParams)

            // This must come after every entry is added, because the targeting map is built from
            // the params at this point.
            addCustomTargeting(prebidRequest, customParams)
            Logger.verbose("PrebidBidLoader. send bid request $prebidRequest with custom params: $customParams")
            prebidSender.b(
                prebidRequest
            ) { bidInfo: rs.a_2, innerMessage: String?, bidResponse: b_2? ->
                Logger.verbose("PrebidBidLoader. Bid response received. price: ${bidInfo.b()?.h()?.x()}")
                // A non-null bid goes to onBidResponse with the network from getAdNetwork.
                // Otherwise onError gets bidInfo.d() joined with innerMessage, along with the raw
                // response, which may be null.
                bidInfo.b()?.let {
                    listener.onBidResponse(it, loader.getAdNetwork(it))
                } ?: listener.onError("${bidInfo.d()}. $innerMessage", bidResponse)
            }
        }
    }
}
