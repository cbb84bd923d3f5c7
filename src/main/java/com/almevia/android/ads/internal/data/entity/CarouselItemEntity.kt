/*
 * Immutable public value holding one carousel item's body, call-to-action text, image URL and
 * ctrUrl.
 */
package com.almevia.android.ads.internal.data.entity

data class CarouselItemEntity(
    val ctrUrl: String,
    val body: String,
    val callToAction: String,
    val imageUrl: String
)
