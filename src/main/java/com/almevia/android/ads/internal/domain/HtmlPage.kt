/*
 * Describes HTML content with its URL, skip timings, click and close flags, and theme.
 */
package com.almevia.android.ads.internal.domain

data class HtmlPage(
    val url: String,
    val html: String,
    val skipDelay: Int,
    val skipCountdown: Int,
    val useClickUrl: Boolean,
    val useCustomClose: Boolean,
    val theme: Theme,
)
