/*
 * Shows a playable ad as an interstitial, built on BaseInterstitialDelegate. onCreate inflates the
 * layout, binds the web view, icon, advertiser text and dismiss button, and renders the ad. It
 * then registers an AdViewHelper on the web view with the same NativeAdImpl that was rendered.
 * onDestroy unregisters that helper, then blanks and destroys the web view. The dismiss button and
 * the page's close request both call dismiss, and click-throughs are reported as a "playable"
 * click.
 */
package com.almevia.android.ads.internal.rendering.fullscreen

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.almevia.android.ads.AdActivity
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.rendering.AdWebView
import com.almevia.android.ads.internal.util.AdViewHelper

internal class PlayableInterstitialDelegate(
    activity: AdActivity,
    private val ad: BaseAdImpl
) : BaseInterstitialDelegate(
    activity = activity,
    ad = ad
) {
    private var adDismissView: View? = null
    private var adWebView: AdWebView? = null
    private var adViewHelper: AdViewHelper? = null
    private var adIconView: ImageView? = null
    private var advertiserView: TextView? = null

    private fun initLayout() {
        adWebView = findViewById<AdWebView>(R.id.ad_playable)?.apply {
            // Media in the playable page will not start playing without a user gesture.
            settings?.mediaPlaybackRequiresUserGesture = true
        }
        adWebView?.setOnAdClickThrough(this::onAdClickThrough)
        adWebView?.setOnAdClose {
            dismiss()
        }
        adIconView = findViewById(R.id.ad_icon)
        advertiserView = findViewById(R.id.ad_social_context)
        adDismissView = findViewById(R.id.ad_dismiss)
        adDismissView?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The url is ignored; the click is attributed to the web view, and nothing is reported when
     * the web view is absent.
     */
    private fun onAdClickThrough(url: String) {
        val adWebView = adWebView ?: return
        ad.onAdClicked(adWebView, "playable")
    }

    private fun render(ad: NativeAdImpl) {
        adIconView?.run {
            // This reads ad.icon?.uri, unlike the action bar, which reads the creative icon's url.
            val url = ad.icon?.uri
            Glide.with(this@PlayableInterstitialDelegate.context)
                .load(url)
                .i()
                .into(this)
            // The icon is hidden when the url is null or empty, although Glide is still called
            // with it.
            visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        advertiserView?.text = ad.advertiser
        adWebView?.apply {
            enableMraid(true)
        }
        ad.creative.playable?.url?.run {
            adWebView?.loadUrl(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout._nova_playable_ads)
        initLayout()
        // A non-native ad is wrapped in a NativeAdImpl that shares its session and extras.
        val nativeAdImpl = if (ad is NativeAdImpl) {
            ad
        } else {
            NativeAdImpl(adSession = ad.adSession).apply {
                extras = ad.extras
            }
        }
        render(nativeAdImpl)
        // The helper is made only when the web view exists, and it is registered with the same
        // object render used.
        adViewHelper = adWebView?.let {
            AdViewHelper(it)
        }
        adViewHelper?.register(nativeAdImpl)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is released before the web view it wraps is blanked and destroyed.
        adViewHelper?.unregister()
        adWebView?.loadUrl("about:blank")
        adWebView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        adWebView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        adWebView?.onResume()
    }
}
