/*
 * Configures a WebView for ad HTML: no scrollbars, wide viewport, no zoom, no caching, mixed
 * content allowed, and a transparent background. Link navigations started by a user gesture, and
 * not by a redirect, go to onAdClickThrough and never load inside the view. enableMraid adds an
 * MraidController whose open, close and unload events feed the same two callbacks, and destroy
 * releases it with the view.
 */
package com.almevia.android.ads.internal.rendering

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.almevia.android.ads.internal.rendering.mraid.MraidCallback
import com.almevia.android.ads.internal.rendering.mraid.MraidController
import com.almevia.android.ads.internal.rendering.mraid.data.PlacementType
import com.almevia.android.ads.internal.util.WebViews

internal class AdWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.webViewStyle) : BaseWebView(context, attrs, defStyleAttr) {

    var onAdClickThrough: ((deeplinkUrl: String) -> Unit)? = null
    var onAdClose: (() -> Unit)? = null

    private var mraidController: MraidController? = null

    init {
        disableScrollBar()

        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.supportZoom = false
        // Content is always fetched from the network and never served from the cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // A color value of 0 is fully transparent, so the host view shows through empty areas.
        setBackgroundColor(0)
        webViewClient =
            object : WebViewClient() {
                override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                    return WebViews.onRenderProcessGone(view, detail)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Only taps that are not redirects count as click-throughs; returning true
                    // stops the WebView from navigating itself.
                    if (
                        view != null && request != null &&
                        !request.isRedirect && request.hasGesture()
                    ) {
                        onAdClickThrough?.invoke(request.url.toString())
                        return true
                    }
                    // Redirects, navigations without a gesture and null arguments fall back to the
                    // default WebViewClient handling.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
    }

    private fun disableScrollBar() {
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
    }

    override fun destroy() {
        super.destroy()
        mraidController?.destroy()
        mraidController = null
    }

    fun enableMraid(isInterstitial: Boolean = false) {
        // Later calls keep the first controller, so the placement type is fixed by the first call.
        if (mraidController == null) {
            mraidController = MraidController(
                this,
                if (isInterstitial) PlacementType.INTERSTITIAL else PlacementType.INLINE,
                MraidCallback().apply {
                    setOnOpen { url ->
                        onAdClickThrough?.invoke(url ?: "")
                    }
                    setOnClose {
                        onAdClose?.invoke()
                    }
                    // Unload is treated like close, so either one fires onAdClose.
                    setOnUnload {
                        onAdClose?.invoke()
                    }
                },
            )
        }
    }

    fun loadHtml(html: String, baseUrl: String? = null) {
        // Null MIME type and encoding leave both to the WebView's defaults, and a null baseUrl is
        // the default.
        loadDataWithBaseURL(baseUrl, html, null, null, null)
    }
}
