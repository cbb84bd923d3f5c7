/*
 * Holds one immutable ad request for a placement, created only through its Builder, which collects
 * the format, placement, sizes and parameter maps before build copies them in. Each request gets a
 * random UUID at construction; toMESAdRequest passes it on with the placement, maps, and the
 * organisation and app read from MSPManager at call time.
 */
package com.almevia.msp.api

import android.content.Context
import com.almevia.msp.MSPManager
import com.almevia.msp.util.MESAdRequest
import java.util.UUID

/**
 * One ad request for a placement, built with [Builder]; each request gets its own uuid.
 */
class AdRequest private constructor(builder: Builder) {
    /**
     * Generated per instance, so calling build twice on one Builder yields two requests with
     * different ids.
     */
    val uuid: String = UUID.randomUUID().toString()
    val placementId: String = builder.placementId
    val context: Context? = builder.context
    val adFormat: AdFormat = builder.adFormat
    val adSize: AdSize? = builder.adSize
    val adaptiveBannerSize: AdSize? = builder.adaptiveBannerSize
    val customParams: Map<String, Any> = builder.customParams
    val testParams: Map<String, Any> = builder.testParams

    /**
     * The request as the MES events report it, with the organisation and app MSP was started for.
     */
    fun toMESAdRequest(): MESAdRequest =
        MESAdRequest(uuid, placementId, customParams, testParams, MSPManager.org, MSPManager.app)

    class Builder(internal val adFormat: AdFormat) {
        internal var context: Context? = null
        // Stays the empty string when setPlacement is never called; build does not check it.
        internal var placementId: String = ""
        internal var adSize: AdSize? = null
        internal var adaptiveBannerSize: AdSize? = null
        internal var customParams: Map<String, Any> = emptyMap()
        internal var testParams: Map<String, Any> = emptyMap()

        fun setContext(context: Context): Builder = apply { this.context = context }

        fun setPlacement(placementId: String): Builder = apply { this.placementId = placementId }

        fun setAdSize(adSize: AdSize): Builder = apply { this.adSize = adSize }

        fun setAdaptiveBannerSize(adSize: AdSize): Builder = apply { this.adaptiveBannerSize = adSize }

        // toMap takes a copy, so later changes to the caller's map do not reach the request;
        // String values widen to Any.
        fun setCustomParams(params: Map<String, String>): Builder = apply { customParams = params.toMap() }

        fun setTestParams(params: Map<String, String>): Builder = apply { testParams = params.toMap() }

        fun build(): AdRequest = AdRequest(this)
    }
}
