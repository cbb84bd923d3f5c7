/*
 * Shows an ad's landing page in an in-app WebView. It reads the URL and ad extras from the
 * launching intent and picks a layout with or without a media header, then either loads the URL or
 * passes it to a DeeplinkHandler first. A WebChromeClient and a WebViewClient drive the progress
 * bar, the loading overlay and the toolbar title, and they report load events to the tracker. The
 * lifecycle and toolbar callbacks report resume, pause and close, with the page index and scroll
 * depth. When a media header is present, the app bar collapses and nested scrolling stops once the
 * page history allows going back.
 */
package com.almevia.android.ads.browser

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.NestedScrollingChild
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.util.Themes
import com.almevia.android.ads.internal.util.WebViews

internal class BrowserActivity : AppCompatActivity() {
    private lateinit var appBar: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarBack: View
    private lateinit var toolbarClose: View
    private lateinit var toolbarTitle: TextView
    private lateinit var webProgressBar: ProgressBar
    private lateinit var loading: View

    /**
     * When non-null, onCreate picks the header layout, and the web clients toggle nested scrolling
     * on each page.
     */
    private var mediaHeader: BrowserMediaHeader? = null

    /**
     * Stays null unless both ad_unit_id and ad_token extras are present; every call uses ?., so
     * tracking events are then skipped.
     */
    private var tracker: BrowserTracker? = null

    /**
     * Read later by the WebViewClient's deeplink handler for the bundle id and the app-install
     * flag.
     */
    var adTrackingInfo: AdTrackingInfo? = null

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate and setContentView, so the inflated views use this theme.
        Themes.applyTheme(this)
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val intent = intent
        mediaHeader = BrowserMediaHeader.obtain(intent)
        if (mediaHeader != null) {
            setContentView(R.layout._nova_activity_ads_browser_with_media_header)
        } else {
            setContentView(R.layout._nova_activity_ads_browser)
        }
        // These setups need the views from setContentView, and they must run before any loadUrl so
        // that the clients and the overlay are in place for the first page.
        setupActionBar()
        setupWebView()
        setupLoading()
        val url = intent.getStringExtra("url")
        val adUnitId = intent.getStringExtra("ad_unit_id")
        // A missing click time falls back to the current time.
        val adClickedAt = intent.getLongExtra("ad_clicked_at", System.currentTimeMillis())
        val adToken = intent.getStringExtra("ad_token")
        val isAppInstall = intent.getBooleanExtra("is_app_install", false)
        val adBundleId = intent.getStringExtra("ad_bundle_id")
        // Both ids are required; a missing ad_token leaves adTrackingInfo and tracker null even
        // when ad_unit_id is set.
        if (adUnitId != null && adToken != null) {
            adTrackingInfo =
                AdTrackingInfo(adUnitId, adClickedAt, adToken, isAppInstall, adBundleId)
            tracker = BrowserTracker(adUnitId, adClickedAt, adToken)
        }
        // The raw URL serves as the title until onReceivedTitle or onPageFinished replaces it.
        title = url
        val isDeeplink = WebViews.isDeeplink(url)
        when {
            isDeeplink -> {
                // The fallback URL goes through the same overlay and page-start logging as a plain
                // URL load.
                val deeplinkHandler = DeeplinkHandler(adBundleId) {
                    showLoading()
                    tracker?.logPageStart()
                    webView.loadUrl(it)
                }
                deeplinkHandler.handle(this, Uri.parse(url))
                // Nothing was loaded into the web view, so there is nothing to show.
                if (webView.url.isNullOrEmpty()) {
                    finish()
                }
            }
            url != null -> {
                showLoading()
                tracker?.logPageStart()
                webView.loadUrl(url)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        tracker?.logPageResume()
    }

    override fun onPause() {
        super.onPause()
        // Sends the current page index and scroll depth with each pause.
        tracker?.logPagePause(WebViews.getPageIndex(webView), WebViews.getScrollDepth(webView))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loads a blank page before destroy(), so the current page is replaced before the WebView
        // is torn down.
        webView.loadUrl("about:blank")
        webView.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home action goes through onBackPressed, so it walks the web history
            // before leaving.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Writes to the custom toolbar TextView; each assignment to title elsewhere in this class
     * lands here.
     */
    override fun setTitle(title: CharSequence?) {
        toolbarTitle.text = title
    }

    override fun onBackPressed() {
        // Back steps through the web history first and then reveals the close button, which
        // nothing hides again.
        if (webView.canGoBack()) {
            webView.goBack()
            toolbarClose.isVisible = true
        } else {
            super.onBackPressed()
            // Logged only when there is no history left and the activity is leaving.
            tracker?.logPageClose(
                "go_back",
                WebViews.getPageIndex(webView),
                WebViews.getScrollDepth(webView)
            )
        }
    }

    private fun setupActionBar() {
        appBar = findViewById<AppBarLayout>(R.id.app_bar).apply {
            // Drops the app bar's state-driven elevation animation; the media header, if any, is
            // attached here.
            stateListAnimator = null
            mediaHeader?.attach(this)
        }
        toolbar = findViewById(R.id.toolbar)
        toolbarBack = toolbar.findViewById<View>(R.id.toolbar_back).apply {
            setOnClickListener { onBackPressed() }
        }
        toolbarClose = toolbar.findViewById<View>(R.id.toolbar_close).apply {
            // Close finishes at once whatever the history holds, and logs the reason "close".
            setOnClickListener {
                finish()
                tracker?.logPageClose(
                    "close",
                    WebViews.getPageIndex(webView),
                    WebViews.getScrollDepth(webView)
                )
            }
        }
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title)
        setSupportActionBar(toolbar)
    }

    private fun setupLoading() {
        loading = findViewById(R.id.loading)
    }

    private fun setupWebView() {
        webProgressBar = findViewById(R.id.progress_bar)
        webView = findViewById<WebView>(R.id.web_view).apply {
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // For example, 40 shows the bar at 40; 100 hides it, clears the overlay and
                    // logs loaded. This can happen on each report of 100, so once or more per
                    // page.
                    webProgressBar.progress = newProgress
                    webProgressBar.visibility =
                        if (newProgress < 100) View.VISIBLE else View.INVISIBLE
                    if (newProgress >= 100) {
                        hideLoading()
                        tracker?.logPageLoaded()
                        if (mediaHeader != null) {
                            // Nested scrolling stays on only while there is no history. On the
                            // first page it is on; after following a link it is off and the app
                            // bar collapses.
                            this@BrowserActivity.setNestedScrollingEnabled((view == null || !view.canGoBack()))
                        }
                    }
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    if (title != null) {
                        this@BrowserActivity.title = title
                    }
                }
            }
            webViewClient = object : WebViewClient() {
                // Lazy, so it is built at the first URL check, after onCreate has set
                // adTrackingInfo; setupWebView runs before that assignment.
                val deeplinkHandler: DeeplinkHandler by lazy {
                    DeeplinkHandler(adTrackingInfo?.adBundleId) {
                        webView.loadUrl(it)
                    }.apply {
                        setOnRedirectedToStore {
                            // A store redirect closes the browser only for app-install ads.
                            if (adTrackingInfo?.isAppInstall == true) {
                                finish()
                            }
                        }
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    if (view != null && request != null) {
                        // Returning true stops the WebView from loading a URL that the handler
                        // took; false lets the WebView load it.
                        if (deeplinkHandler.handle(this@BrowserActivity, request.url)) {
                            return true
                        }
                    }
                    return false
                }

                @RequiresApi(Build.VERSION_CODES.M)
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                    hideLoading()
                    tracker?.logTextLoaded()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Falls back to the URL when the page has no title.
                    this@BrowserActivity.title = view?.title ?: url
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    if (mediaHeader != null) {
                        // Checked again at every page start, so history gained by navigating turns
                        // nested scrolling off before the page loads.
                        this@BrowserActivity.setNestedScrollingEnabled((view == null || !view.canGoBack()))
                    }
                }

                @RequiresApi(Build.VERSION_CODES.O)
                override fun onRenderProcessGone(
                    view: WebView?,
                    detail: RenderProcessGoneDetail?
                ): Boolean {
                    // The return value tells the WebView whether the render process loss was
                    // handled.
                    return WebViews.onRenderProcessGone(view, detail)
                }
            }
        }
    }

    private fun setNestedScrollingEnabled(enable: Boolean) {
        // The as? cast gives null if the WebView does not implement NestedScrollingChild; then
        // only the app bar collapse takes effect.
        val nestedScrollingChild = webView as? NestedScrollingChild
        nestedScrollingChild?.isNestedScrollingEnabled = enable
        if (!enable) {
            // Enabling never re-expands the app bar; it only turns scrolling back on.
            appBar.setExpanded(false)
        }
    }

    private fun showLoading() {
        // Shown before each load and hidden by the first of onPageCommitVisible or 100 percent
        // progress.
        loading.isVisible = true
    }

    private fun hideLoading() {
        loading.isVisible = false
    }
}
