/*
 * Shows a banner by loading the creative's adm HTML into a full-size AdWebView and passes the
 * view's click-throughs on to ad.onAdClicked. When the creative has adVerifications, the OM SDK
 * script is injected into the HTML and an OMTracker wraps the web view. That tracker starts
 * tracking and records an impression on attach to a window, and stops on detach.
 */
package com.almevia.android.ads.internal.rendering

import android.content.Context
import android.util.AttributeSet
import com.almevia.android.ads.banner.BannerAdView
import com.almevia.android.ads.internal.domain.AdSession
import com.almevia.android.ads.internal.util.viewability.OMSDKUtil
import com.almevia.android.ads.internal.util.viewability.OMTracker

internal class BannerHtmlAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BannerAdView(context, attrs, defStyleAttr) {

    private val webView = AdWebView(context)

    /**
     * Built lazily on first access, which happens on attach, so adSession is read at that point;
     * with no verifications the tracker stays null and every tracking call is skipped.
     */
    private val omTracker: OMTracker? by lazy {
        if(adSession?.ad?.creative?.adVerifications.isNullOrEmpty()){
            null
        } else {
            OMTracker.createWebViewDisplayTracker(webView)
        }
    }

    init {
        webView.onAdClickThrough = { deeplinkUrl ->
            ad?.onAdClicked(this, url = deeplinkUrl)
        }
        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        omTracker?.startTracking()
        omTracker?.trackImpression()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        omTracker?.stopTracking()
    }

    override fun onRenderAd(adSession: AdSession?) {
        // A missing session, ad, creative or adm yields an empty string, so an empty page is
        // loaded.
        var adm = adSession?.ad?.creative?.adm ?: ""
        if (adSession?.ad?.creative?.adVerifications?.isNotEmpty() == true) {
            adm = OMSDKUtil.injectScriptContentIntoHtml(context, adm)
        }
        webView.loadHtml(adm)
    }
}
