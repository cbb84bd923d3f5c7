/*
 * Routes WebView callbacks to the controller. A finished page starts MRAID setup. Main-frame load
 * errors and loss of the renderer are reported as fatal errors with a text reason. Any request
 * whose last path segment is mraid.js is answered with the bundled script. Navigations using the
 * mraid scheme become commands, and user-initiated, non-redirect navigations become Open commands
 * instead of loading in the ad.
 */
package com.almevia.android.ads.internal.rendering.mraid

import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.almevia.android.ads.internal.BaseWebViewClient
import com.almevia.android.ads.internal.rendering.mraid.data.MraidCommand
import com.almevia.android.ads.internal.rendering.mraid.data.MraidJsProvider
import com.almevia.android.ads.internal.rendering.mraid.data.toCommand
import com.almevia.android.ads.internal.rendering.mraid.data.toMraidMessage
import java.io.ByteArrayInputStream

internal class MraidWebViewClient(private val controller: MraidController) : BaseWebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        controller.handlePageFinished()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Only main-frame failures are fatal; errors for subresources such as images go to the
        // base class.
        if (request != null && request.isForMainFrame) {
            // Example: ERROR_TIMEOUT is reported as main_frame_network_error:timeout. A null error
            // maps to unknown, and a code not listed here such as -99 becomes unknown_-99.
            val category = when (error?.errorCode) {
                WebViewClient.ERROR_AUTHENTICATION -> "authentication"
                WebViewClient.ERROR_BAD_URL -> "bad_url"
                WebViewClient.ERROR_CONNECT -> "connect"
                WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> "failed_ssl_handshake"
                WebViewClient.ERROR_FILE -> "file"
                WebViewClient.ERROR_FILE_NOT_FOUND -> "file_not_found"
                WebViewClient.ERROR_HOST_LOOKUP -> "host_lookup"
                WebViewClient.ERROR_IO -> "io"
                WebViewClient.ERROR_PROXY_AUTHENTICATION -> "proxy_authentication"
                WebViewClient.ERROR_REDIRECT_LOOP -> "redirect_loop"
                WebViewClient.ERROR_TIMEOUT -> "timeout"
                WebViewClient.ERROR_TOO_MANY_REQUESTS -> "too_many_requests"
                null, WebViewClient.ERROR_UNKNOWN -> "unknown"
                WebViewClient.ERROR_UNSAFE_RESOURCE -> "unsafe_resource"
                WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> "unsupported_auth_scheme"
                WebViewClient.ERROR_UNSUPPORTED_SCHEME -> "unsupported_scheme"
                else -> "unknown_${error?.errorCode}"
            }
            controller.handleFatalError("main_frame_network_error:$category")
        } else {
            super.onReceivedError(view, request, error)
        }
    }

    /**
     * didCrash separates a renderer crash from the system killing the renderer; the return value
     * is left to the base class.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        val reason = when {
            detail == null -> "renderer_gone_unknown"
            detail.didCrash() -> "renderer_crash"
            else -> "renderer_killed"
        }
        controller.handleFatalError(reason)
        return super.onRenderProcessGone(view, detail)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Any host or path ending in mraid.js is matched. Kotlin's toByteArray encodes the text as
        // UTF-8, which agrees with the charset declared in the response.
        if (view != null && request?.url?.lastPathSegment == "mraid.js") {
            val response: ByteArray = MraidJsProvider.getMraidJsSource(view.context).toByteArray()
            return WebResourceResponse("application/javascript", "utf-8", ByteArrayInputStream(response))
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val scheme = request?.url?.scheme
        // mraid: URLs are always consumed, even when they fail to parse into a command, so the
        // WebView never navigates to them.
        if (scheme == "mraid") {
            request?.url?.toMraidMessage()?.toCommand()?.let(controller::handleMraidCommand)
            return true
        } else if (request != null && !request.isRedirect && request.hasGesture()) {
            controller.handleMraidCommand(MraidCommand.Open(request.url.toString()))
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
