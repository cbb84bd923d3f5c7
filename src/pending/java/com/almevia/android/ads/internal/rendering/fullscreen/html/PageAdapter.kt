/*
 * Supplies one full-screen view for each HTML page in the ad's creative. getView first takes a
 * matching preloaded page from an interstitial ad and removes it so it is used once; otherwise it
 * builds a new WebView. Both paths send bridge and WebView clicks, closes and fatal errors to the
 * adapter's handlers. Both forward activity pause and resume while the view is attached, and
 * destroy the WebView when it detaches.
 */
package com.almevia.android.ads.internal.rendering.fullscreen.html

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.almevia.android.ads.R
import com.almevia.android.ads.internal.BaseAdImpl
import com.almevia.android.ads.internal.InterstitialAdImpl
import com.almevia.android.ads.internal.domain.HtmlPage
import com.almevia.android.ads.internal.rendering.InterstitialWebView

internal class PageAdapter(
    private val ad: BaseAdImpl,
    private val onAdClickThrough: ((View, String?, String?) -> Unit)? = null,
    private val onAdClose: (() -> Unit)? = null,
    private val onAdFatalError: ((String) -> Unit)? = null,
) : BaseAdapter() {

    /**
     * getCount and getItem read this list; an index past its end gives a null item.
     */
    private val items = ad.adSession.ad.creative.htmlPages

    private class ViewHolder(itemView: View) {
        private val container: ViewGroup = itemView.findViewById(R.id.container)

        /**
         * If creating the WebView throws, webView is null and every later use of it is skipped,
         * leaving the container empty.
         */
        val webView: InterstitialWebView? = runCatching {
            InterstitialWebView(itemView.context).also {
                container.addView(it)
            }
        }.getOrNull()
    }

    private fun createFreshView(position: Int, parent: ViewGroup): View {
        val html = getItem(position)

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout._nova_instl_html_item, parent, false)

        val holder = ViewHolder(view)

        // Turning off the gesture requirement lets page media start playing without a tap.
        holder.webView?.also { webView ->
            webView.settings.mediaPlaybackRequiresUserGesture = false

            NovaNativeBridge(webView, ad).also { bridge ->
                bridge.onAdClickThrough = { url, clickAreaName ->
                    onAdClickThrough?.invoke(webView, clickAreaName, url.takeIf { html?.useClickUrl == true })
                }
                bridge.close = onAdClose
                webView.addJavascriptInterface(bridge, "novaNativeBridge")
            }

            // Clicks that the WebView reports itself carry no click area name, so null is passed
            // in that slot.
            webView.onAdClickThrough = { url ->
                onAdClickThrough?.invoke(webView, null, url.takeIf { html?.useClickUrl == true })
            }
            webView.onAdClose = { onAdClose?.invoke() }

            webView.onAdFatalError = { message ->
                onAdFatalError?.invoke(message)
            }
        }

        // When the context is not a ComponentActivity the lifecycle is null, and pause and resume
        // are not forwarded.
        val lifecycle = (view.context as? ComponentActivity)?.lifecycle
        val lifecycleObserver = object : DefaultLifecycleObserver {

            override fun onPause(owner: LifecycleOwner) {
                holder.webView?.onPause()
            }

            override fun onResume(owner: LifecycleOwner) {
                holder.webView?.onResume()
            }

        }

        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(v: View) {

                // Content is loaded only once the view is attached, not when it is inflated.
                render(holder, html)

                lifecycle?.addObserver(lifecycleObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {

                // Detaching is final: the observer and this listener are removed and the WebView
                // is destroyed, so a reattached view would neither render nor follow the
                // lifecycle.
                lifecycle?.removeObserver(lifecycleObserver)

                view.removeOnAttachStateChangeListener(this)

                holder.webView?.destroy()
            }

        })

        return view
    }

    /**
     * The preloaded WebView already holds its content, so render is not called. Only callbacks,
     * lifecycle and teardown are wired, replacing the callbacks on the preloaded bridge.
     */
    private fun getPreloadedView(
        position: Int,
        preloadedPage: HtmlAdPreloader.PreloadedPage,
        parent: ViewGroup,
    ): View {
        val html = getItem(position)
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout._nova_instl_html_item, parent, false)

        val container = view.findViewById<ViewGroup>(R.id.container)

        // Detach the WebView from the parent for reuse
        (preloadedPage.webView.parent as? ViewGroup)?.removeView(preloadedPage.webView)
        container.addView(preloadedPage.webView)

        preloadedPage.bridge.onAdClickThrough = { url, clickAreaName ->
            onAdClickThrough?.invoke(
                preloadedPage.webView,
                clickAreaName,
                url.takeIf { html?.useClickUrl == true },
            )
        }
        preloadedPage.bridge.close = onAdClose
        preloadedPage.webView.onAdClickThrough = { url ->
            onAdClickThrough?.invoke(preloadedPage.webView, null, url.takeIf { html?.useClickUrl == true })
        }
        preloadedPage.webView.onAdClose = { onAdClose?.invoke() }

        preloadedPage.webView.onAdFatalError = { message ->
            onAdFatalError?.invoke(message)
        }

        val lifecycle = (view.context as? ComponentActivity)?.lifecycle
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                preloadedPage.webView.onPause()
            }

            override fun onResume(owner: LifecycleOwner) {
                preloadedPage.webView.onResume()
            }
        }

        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                lifecycle?.addObserver(lifecycleObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                lifecycle?.removeObserver(lifecycleObserver)
                view.removeOnAttachStateChangeListener(this)
                preloadedPage.webView.destroy()
            }
        })

        return view
    }

    /**
     * A null page loads about:blank. An empty html string loads the page's url directly. Otherwise
     * the html is loaded with the url as its base URL.
     */
    private fun render(holder: ViewHolder, item: HtmlPage?) {
        val webView = holder.webView ?: return

        if (item == null) {
            webView.loadUrl("about:blank")
            return
        }

        if (item.html.isEmpty()) {

            webView.loadUrl(item.url)

        } else {

            webView.loadDataWithBaseURL(
                item.url,
                item.html,
                "text/html",
                "UTF-8",
                null,
            )

        }
    }

    override fun getItem(position: Int) = items.getOrNull(index = position)

    /**
     * Each item's id is its position.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getCount() = items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val adImpl = (ad as? InterstitialAdImpl)

        // For example, with preloaded pages for indexes 0 and 1, getView(1) removes the index-1
        // entry and returns its view. A later getView(1) finds no entry and builds a fresh view.
        val preloadedPageMatchPosition = adImpl?.preloadedPages?.firstOrNull {
            it.pageIndex == position
        }

        if (adImpl != null && preloadedPageMatchPosition != null) {
            // Remove it from the list, to avoid reusing it again
            adImpl.preloadedPages = adImpl.preloadedPages?.minus(preloadedPageMatchPosition)

            return getPreloadedView(position, preloadedPageMatchPosition, parent)
        }

        // Non-interstitial ads, and positions without a preloaded page, always get a newly built
        // view.
        return createFreshView(position, parent)
    }

}
