/*
 * Runs a full-screen, browser-style screen for a playable ad inside AdActivity. onCreate sets the
 * window to draw edge-to-edge, inflates the layout, binds the back button, web view and action
 * bar, and then renders. Rendering puts the advertiser into the toolbar title, turns on MRAID
 * before loading the playable URL, and fills the bottom action bar only when the creative asks for
 * it. Web-view click-throughs are reported to the ad as a "playable" click. The back button and
 * close requests from the page finish the activity, and lifecycle calls are forwarded to the web
 * view.
 */
package com.almevia.android.ads.internal.rendering.fullscreen

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.WindowCompat
import com.almevia.android.ads.AdActivity
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.NativeAdImpl
import com.almevia.android.ads.internal.domain.PlayableActionBarFormat
import com.almevia.android.ads.internal.rendering.AdWebView
import com.almevia.android.ads.internal.util.Themes

internal class PlayableBrowserDelegate(
    activity: AdActivity,
    private val ad: BaseAdImpl
) : BaseActivityDelegate(activity) {
    /**
     * These stay null until initLayout runs, and stay null for good if the layout lacks the id.
     */
    private var adWebView: AdWebView? = null
    private var dismissView: View? = null
    private var adActionBar: View? = null
    private var titleView: TextView? = null

    private fun initLayout() {
        dismissView = findViewById<View>(R.id.toolbar_back)?.apply {
            setOnClickListener {
                finish()
            }
        }
        titleView = findViewById(R.id.toolbar_title)
        adWebView = findViewById<AdWebView>(R.id.ad_playable)?.apply {
            setOnAdClickThrough(this@PlayableBrowserDelegate::onAdClickThrough)
        }
        adWebView?.apply {
            setOnAdClose {
                finish()
            }
        }
        adActionBar = findViewById(R.id.ad_action_bar)
    }

    /**
     * The url is ignored; the click is reported with the web view as its source and dropped if
     * there is no web view.
     */
    private fun onAdClickThrough(url: String) {
        val adWebView = adWebView ?: return
        ad.onAdClicked(adWebView, "playable")
    }

    private fun render(ad: NativeAdImpl) {
        titleView?.run {
            text = ad.advertiser
        }

        adWebView?.apply {
            // MRAID is switched on before loadUrl below, so the page loads with it already
            // enabled.
            enableMraid(true)
        }

        ad.creative.playable?.url?.run {
            adWebView?.loadUrl(this)
        }

        // If there is no playable or the format is not BOTTOM, the action bar is left as the
        // layout defines it.
        if (ad.creative.playable?.actionBarFormat == PlayableActionBarFormat.BOTTOM) {
            adActionBar?.run {
                setBackgroundColor(
                    this@PlayableBrowserDelegate.context.getColor(R.color._nova_browser_bg)
                )

                // The holder is built from the bar and rendered at once; when the bar is missing,
                // ?. skips both.
                PlayableActionBarViewHolder(this)
            }?.render(ad)
        }
    }

    private fun setupWindow() {
        val window = window
        // Content draws behind the system bars. Status-bar icons are dark outside night mode, and
        // the status-bar color matches the browser background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = !Themes.isNightModeActive(activity)
        window.statusBarColor = activity.getColor(R.color._nova_browser_bg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setContentView(R.layout._nova_playable_ads_browser)
        initLayout()
        // A non-native ad is wrapped in a NativeAdImpl that shares its session and extras, so
        // render reads the same creative.
        render(
            if (ad is NativeAdImpl) {
                ad
            } else {
                NativeAdImpl(adSession = ad.adSession).apply {
                    extras = ad.extras
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The page is replaced with a blank one before the WebView is destroyed.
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
