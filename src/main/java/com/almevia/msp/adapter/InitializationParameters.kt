package com.almevia.msp.adapter

/**
 * The init parameters MSP itself and its adapters read.
 */
interface InitializationParameters {
    val orgId: Int
    val appId: Int
    val prebidAPIKey: String
    /**
     * Free-form extras for adapters; values are typed Any, so readers must cast them.
     */
    val parameters: Map<String, Any>
    val mesHostUrl: String
}
