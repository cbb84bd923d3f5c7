/*
 * Builds a Google query-info request for an ad request and generates the query string on a
 * background coroutine, then returns it to the listener on the main thread. The bundle carries a
 * fixed requester type plus adaptive banner dimensions when present, and the app's ad format is
 * mapped to the Google library format. Success passes the query string and failure passes an empty
 * string. Both log the elapsed time, measured from when fetch was called.
 */
package com.almevia.googleadapter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.query.QueryInfo
import com.google.android.gms.ads.query.QueryInfoGenerationCallback
import com.almevia.msp.adapter.GoogleQueryInfoFetcher
import com.almevia.msp.adapter.GoogleQueryInfoListener
import com.almevia.msp.api.AdFormat
import com.almevia.msp.api.AdRequest
import com.almevia.msp.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.prebid.mobile.rendering.sdk.ManagersResolver
import com.google.android.gms.ads.AdFormat as LibAdFormat

internal class GoogleQueryInfoFetcherImp : GoogleQueryInfoFetcher {

    override fun fetch(completeListener: GoogleQueryInfoListener, adRequest: AdRequest) {
        // The start time is taken before the bundle is built, so the logged duration covers
        // request setup as well as generation.
        val startTime = System.currentTimeMillis()

        val bundle = Bundle()
        bundle.putString("query_info_type", "requester_type_8")
        val adaptiveSize = adRequest.adaptiveBannerSize
        if (adaptiveSize != null) {
            // The anchor size wins when both flags are set, and a size with neither flag adds no
            // dimension keys.
            if (adaptiveSize.isAnchorAdaptiveBanner) {
                bundle.putInt("adaptive_banner_w", adaptiveSize.width)
                bundle.putInt("adaptive_banner_h", adaptiveSize.height)
            } else if (adaptiveSize.isInlineAdaptiveBanner) {
                bundle.putInt("inlined_adaptive_banner_w", adaptiveSize.width)
                bundle.putInt("inlined_adaptive_banner_h", adaptiveSize.height)
            }
        }
        val builder =
            AdManagerAdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)

        // Every format value other than interstitial or banner maps to NATIVE.
        val gAdFormat = when (adRequest.adFormat) {
            AdFormat.INTERSTITIAL -> LibAdFormat.INTERSTITIAL
            AdFormat.BANNER -> LibAdFormat.BANNER
            else -> LibAdFormat.NATIVE
        }

        CoroutineScope(Dispatchers.Default).launch {
            QueryInfo.generate(
                ManagersResolver.d().b().applicationContext,
                gAdFormat, builder.build(),
                object : QueryInfoGenerationCallback() {
                    override fun onSuccess(queryInfo: QueryInfo) {
                        val endTime = System.currentTimeMillis()
                        Logger.info("Time spent to generate Google query info: ${endTime - startTime}ms")
                        // Posting through a main-looper Handler moves the listener call off the
                        // thread the library used for onSuccess, so listeners can touch UI state.
                        Handler(Looper.getMainLooper()).post { completeListener.onComplete(queryInfo.query) }
                    }

                    // Failure logs the elapsed time and gives the listener an empty token on the main thread.
                    override fun onFailure(error: String) {
                        val endTime = System.currentTimeMillis()
                        Logger.info("Time spent to generate Google query info(Failure): ${endTime - startTime}ms")
                        Handler(Looper.getMainLooper()).post { completeListener.onComplete("") }
                    }
                }
            )
        }
    }
}
