/*
 * Immutable data class holding an HTML page's URL, markup, skip timings, two behaviour flags and a
 * theme string.
 */
package com.almevia.android.ads.internal.data.entity

data class HtmlPageItemEntity(
    val url: String,
    val html: String,
    val skipDelay: Int,
    val skipCountdown: Int,
    val useClickUrl: Boolean,
    val useCustomClose: Boolean,
    val theme: String
)
