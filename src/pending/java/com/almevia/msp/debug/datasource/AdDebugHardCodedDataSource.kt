/*
 * Serves fixed, in-memory option lists for each debug category, with exactly one entry per list
 * preset as selected, while placement ids come from AdConfigManager. fetchAdDebugResources
 * dispatches on the category to a private builder that creates a fresh list on every call.
 */
package com.almevia.msp.debug.datasource

import com.almevia.msp.auction.AdConfigManager
import com.almevia.msp.debug.AdDebugCategory
import com.almevia.msp.debug.models.AdDebugResource

class AdDebugHardCodedDataSource : AdDebugDataSource {

    /**
     * Of the four networks only Nova starts selected; each value comes from the AdDebugResource
     * default derived from its text.
     */
    private fun fetchAdDebugNetworkResources() = listOf(
        AdDebugResource(
            text = "Google",
        ),
        AdDebugResource(
            text = "Facebook"
        ),
        AdDebugResource(
            text = "Nova",
            selected = true,
        ),
        AdDebugResource(
            text = "Pubmatic",
        ),
    )

    private fun fetchAdDebugFormatResources() = listOf(
        AdDebugResource(
            text = "Native",
        ),
        AdDebugResource(
            text = "Interstitial",
            selected = true,
        ),
    )

    private fun fetchAdDebugCreativeTypeResources() = listOf(
        AdDebugResource(
            text = "Image",
        ),
        AdDebugResource(
            text = "Video",
            selected = true,
        ),
    )

    private fun fetchAdDebugLayoutResources() = listOf(
        AdDebugResource(
            text = "Horizontal",
        ),
        AdDebugResource(
            text = "Vertical",
            selected = true,
        ),
    )

    private fun fetchAdDebugHighEngagementResources() = listOf(
        AdDebugResource(
            text = "yes",
        ),
        AdDebugResource(
            text = "no",
            selected = true,
        ),
    )

    /**
     * Because the when is used as an expression it must cover every category, so any new category
     * needs its own builder branch here.
     */
    override suspend fun fetchAdDebugResources(category: AdDebugCategory): List<AdDebugResource> {
        return when (category) {
            AdDebugCategory.NETWORK -> fetchAdDebugNetworkResources()
            AdDebugCategory.FORMAT -> fetchAdDebugFormatResources()
            AdDebugCategory.CREATIVE_TYPE -> fetchAdDebugCreativeTypeResources()
            AdDebugCategory.LAYOUT -> fetchAdDebugLayoutResources()
            AdDebugCategory.HIGH_ENGAGEMENT -> fetchAdDebugHighEngagementResources()
        }
    }

    /**
     * Narrows the interface's nullable return to a non-null list and delegates straight to
     * AdConfigManager.
     */
    override suspend fun fetchPlacementIds(): List<String> {
        return AdConfigManager.getPlacementIds()
    }
}
