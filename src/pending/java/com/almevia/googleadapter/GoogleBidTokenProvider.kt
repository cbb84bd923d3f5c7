/*
 * Builds a Google ad request from an AdRequest and generates query info with it, passing the
 * resulting query string to onComplete on the main thread. Network extras carry an adaptive banner
 * size, and customParams supply the content URL and the neighboring content URLs. The msp ad
 * format is mapped to a Google AdFormat. Generation starts from a Default coroutine. On failure
 * the caller gets an empty string instead. Both paths log the time elapsed since fetch began.
 */
package com.almevia.googleadapter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.query.QueryInfo
import com.google.android.gms.ads.query.QueryInfoGenerationCallback
import com.almevia.msp.adapter.BidTokenProvider
import com.almevia.msp.api.AdRequest
import com.almevia.msp.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.prebid.mobile.rendering.sdk.ManagersResolver

class GoogleBidTokenProvider : BidTokenProvider {
    override fun fetch(adRequest: AdRequest, onComplete: (String) -> Unit) {
        // Taken before the request is built, so the logged time also covers building it and
        // dispatching the coroutine.
        val start = System.currentTimeMillis()
        val networkExtras = Bundle()
        @Suppress("DEPRECATION") networkExtras.putString("query_info_type", "requester_type_8")
        // A null size, or one that is neither anchor nor inline adaptive, adds no size extras.
        adRequest.adaptiveBannerSize?.let { size ->
            if (size.isAnchorAdaptiveBanner) {
                networkExtras.putInt("adaptive_banner_w", size.width)
                networkExtras.putInt("adaptive_banner_h", size.height)
            } else if (size.isInlineAdaptiveBanner) {
                networkExtras.putInt("inlined_adaptive_banner_w", size.width)
                networkExtras.putInt("inlined_adaptive_banner_h", size.height)
            }
        }
        val builder = AdManagerAdRequest.Builder()
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, networkExtras)
        // A missing or non-list param gives an empty list, and any non-String entries are dropped.
        builder.setNeighboringContentUrls(mutableListOf<String>().apply {
            addAll((adRequest.customParams["google_ads_multi_content_urls"] as? List<*>)?.filterIsInstance<String>() ?: listOf())
        })
        (adRequest.customParams["google_ad_content_url"] as? String)?.let {
            Logger.debug("Set content url when generating Google Ad query info: $it")
            builder.setContentUrl(it)
        }
        // INTERSTITIAL and BANNER map directly, and any format not listed falls to NATIVE.
        val format: AdFormat = when(adRequest.adFormat) {
            com.almevia.msp.api.AdFormat.INTERSTITIAL -> AdFormat.INTERSTITIAL
            com.almevia.msp.api.AdFormat.BANNER -> AdFormat.BANNER
            com.almevia.msp.api.AdFormat.MULTI_FORMAT -> {
                // A missing flag counts as true, so MULTI_FORMAT gives NATIVE unless the flag is
                // explicitly false.
                if (adRequest.customParams["google_multi_format_enabled"] as Boolean? ?: true) {
                    AdFormat.NATIVE
                } else {
                    AdFormat.BANNER
                }
            }
            else -> AdFormat.NATIVE
        }
        CoroutineScope(Dispatchers.Default).launch {
            // Uses the application context from ManagersResolver rather than adRequest.context.
            QueryInfo.generate(
                ManagersResolver.getInstance().context.applicationContext,
                format,
                builder.build(),
                object : QueryInfoGenerationCallback() {
                    // The elapsed time is logged here and onComplete is called with an empty token on this path.
                    override fun onFailure(error: String) {
                        val end = System.currentTimeMillis()
                        Logger.verbose("Time spent to generate Google query info(Failure): ${end - start}ms")

                        // The error text is neither logged nor passed on, so the empty token is
                        // the only failure signal the caller receives.
                        Handler(Looper.getMainLooper()).post {
                            onComplete("")
                        }
                    }

                    override fun onSuccess(queryInfo: QueryInfo) {
                        val end = System.currentTimeMillis()
                        Logger.verbose("Time spent to generate Google query info: ${end - start}ms")

                        // Whatever thread this callback is called from, we need to switch to the main thread before calling onComplete.
                        val mainHandler = Handler(Looper.getMainLooper())
                        mainHandler.post {
                            onComplete(queryInfo.query)
                        }
                    }
                }
            )
        }
    }
}
