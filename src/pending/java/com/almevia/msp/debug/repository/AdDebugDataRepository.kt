/*
 * Thin pass-through over the injected AdDebugDataSource that adds no caching, mapping or error
 * handling, so exceptions and a null placement list reach the caller unchanged.
 */
package com.almevia.msp.debug.repository

import com.almevia.msp.debug.AdDebugCategory
import com.almevia.msp.debug.datasource.AdDebugDataSource
import com.almevia.msp.debug.models.AdDebugResource

class AdDebugDataRepository(
    private val adDebugDataSource: AdDebugDataSource,
) {

    suspend fun fetchAdResources(category: AdDebugCategory): List<AdDebugResource> {
        return adDebugDataSource.fetchAdDebugResources(category = category)
    }

    suspend fun fetchPlacementIds(): List<String>? {
        return adDebugDataSource.fetchPlacementIds()
    }

}
