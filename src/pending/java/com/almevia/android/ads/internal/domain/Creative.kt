/*
 * Holds one ad's content (text, optional icon, video, addon and playable media, HTML pages,
 * images, carousel items), its display and click settings, and its impression, click and
 * verification data, all as read-only properties.
 */
package com.almevia.android.ads.internal.domain

import android.widget.ImageView

/**
 * Being a data class, equality and hashing compare every constructor property, lists included, and
 * copy() builds a variant with selected fields changed.
 */
data class Creative(
    val type: String,
    val adm: String,
    val headline: String,
    val body: String,
    val icon: Image?,
    val video: Video?,
    val addon: Addon?,
    val playable: Playable?,
    val htmlPages: List<HtmlPage>,
    val images: List<Image>,
    val imageScaleType: ImageView.ScaleType?,
    val isImageClickable: Boolean,
    val mediaLayoutType: String,
    val clickableComponents: List<ClickableComponent>,
    val skipAfter: Int,
    val starRating: Double,
    val advertiser: String,
    val callToAction: String,
    val clickThroughUrl: String,
    val browserOption: BrowserOption,
    val campaignObjective: CampaignObjective,
    val adBundleId: String,
    val carouselItems: List<CarouselItem>,
    val impressionTrackingUrls: List<String>,
    val clickTrackingUrls: List<String>,
    val adVerifications: List<AdVerification>
)
