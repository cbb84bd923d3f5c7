/*
 * Turns a non-web ad URI into an Android intent and launches it. If no activity takes the intent,
 * it tries an HTTPS browser_fallback_url through redirectTo, then a Play Store listing in the
 * store app, then the same listing URL through redirectTo. handle returns false for http/https
 * URIs and for failures it does not catch, and true otherwise, even when nothing was opened.
 * onRedirectedToStore fires after a launch that shows a store listing.
 */
package com.almevia.android.ads.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.safedk.android.utils.Logger
import java.net.URLEncoder

class DeeplinkHandler(
    private val adBundleId: String?,
    private val redirectTo: (String) -> Unit
) {
    /**
     * Fired after the deep link itself opens a store listing, or after the store app is launched
     * with the fallback listing.
     */
    var onRedirectedToStore: (() -> Unit)? = null

    private fun getAppId(uri: Uri): String? {
        return when {
            uri.scheme == "market" && uri.host == "details" -> uri.getQueryParameter("id")
            uri.host == "play.google.com" && uri.path == "/store/apps/details" -> uri.getQueryParameter("id")
            else -> null
        }
    }

    fun handle(context: Context, uri: Uri): Boolean {
        if (URLUtil.isNetworkUrl(uri.toString())) return false
        try {
            // intent: URIs carry their own action, package and extras, while other schemes become
            // a VIEW intent with the URI as its data.
            var intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Adding BROWSABLE and clearing component and selector leaves resolution to activities
            // that accept browsable links, not to a class named in the URI.
            intent.component = null
            intent.selector = null
            var browserFallbackUrl = intent.getStringExtra("browser_fallback_url")
            val marketReferrer = intent.getStringExtra("market_referrer")
            // Both control extras are read and then removed, so the launched app does not receive
            // them.
            intent.removeExtra("browser_fallback_url")
            intent.removeExtra("market_referrer")
            try {
                safeStartActivity(context, intent)
                intent.data?.let { data ->
                    getAppId(data)?.let {
                        onRedirectedToStore?.invoke()
                    }
                }
                return true
            } catch (e: ActivityNotFoundException) {
                // no app handles the intent: fall back to the browser or the store
            }
            // Only an HTTPS fallback is used; an http or empty value counts as absent.
            if (browserFallbackUrl.isNullOrEmpty() || !URLUtil.isHttpsUrl(browserFallbackUrl)) {
                browserFallbackUrl = null
            }
            if (browserFallbackUrl != null) {
                redirectTo(browserFallbackUrl)
                return true
            }
            // With no package in the URI and no adBundleId, the method returns true without
            // opening anything.
            val bundleId = intent.`package` ?: adBundleId
            if (bundleId.isNullOrEmpty()) return true
            // Example: bundleId a.b with referrer "x y" gives ...details?id=a.b&referrer=x+y.
            val marketUrl = if (!marketReferrer.isNullOrEmpty()) {
                "https://play.google.com/store/apps/details?id=$bundleId&referrer=${URLEncoder.encode(marketReferrer)}"
            } else {
                "https://play.google.com/store/apps/details?id=$bundleId"
            }
            try {
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(marketUrl)
                intent.`package` = "com.android.vending"
                safeStartActivity(context, intent)
                onRedirectedToStore?.invoke()
            } catch (e: ActivityNotFoundException) {
                // With no store app installed, the listing URL goes to redirectTo.
                redirectTo(marketUrl)
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    companion object {
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
