// Stand-in for the Chartboost SDK's VAST companion ad (the SDK is not served): CompanionAdSelector scores its
// resources and returns a copy with the chosen one selected.
package com.chartboost.sdk.impl

data class CompanionAd(
    val width: Int?,
    val height: Int?,
    val staticResources: List<CompanionResource> = emptyList(),
    val htmlResources: List<CompanionResource> = emptyList(),
    val iFrameResources: List<CompanionResource> = emptyList(),
    val selectedResource: Any? = null
)
