/*
 * Holds one creative's fields as an immutable value with no logic of its own; nested item entities
 * hang off it, and the video, addon and playable items are nullable, so they may be absent.
 */
package com.almevia.android.ads.internal.data.entity

/**
 * As a data class, instances with equal fields compare equal, and copy() is the only way to change
 * a field because every property is a val.
 */
internal data class CreativeEntity(
    val adm: String,
    val ctrUrl: String,
    val headline: String,
    val body: String,
    val callToAction: String,
    val iconUrl: String,
    val imageUrl: String,
    val imageScaleMode: String,
    val imageUrls: List<String>,
    val isImageClickable: Boolean,

    val isVerticalImage: Boolean,
    val address: String,
    val advertiser: String,
    val creativeType: String,
    val layout: String,
    val clickableComponent: List<String>,
    val closeCountDownTimeSecond: Int,
    val thirdPartyImpressionTrackingUrls: List<String>,
    val thirdPartyViewTrackingUrls: List<String>,
    val thirdPartyClickTrackingUrls: List<String>,
    val launchOption: String,
    val campaignObjective: String,
    val adBundleId: String,
    val carouselItems: List<CarouselItemEntity>,
    val videoItem: VideoItemEntity?,
    val addonItem: AddonItemEntity?,
    val playableItem: PlayableItemEntity?,
    val htmlPageItems: List<HtmlPageItemEntity>,
)
