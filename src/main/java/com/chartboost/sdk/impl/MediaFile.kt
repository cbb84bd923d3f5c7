/*
 * Describes one media file by MIME type and URL, with optional width, height and bitrate.
 */
package com.chartboost.sdk.impl

internal data class MediaFile(
    val mimeType: String,
    val width: Int?,
    val height: Int?,
    val bitrate: Int?,
    val url: String
)
