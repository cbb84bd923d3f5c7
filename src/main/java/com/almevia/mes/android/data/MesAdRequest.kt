/*
 * Immutable record of one sent ad request, holding an optional OpenRTB bid request plus extension
 * data and flags.
 */
package com.almevia.mes.android.data

import org.prebid.mobile.rendering.models.openrtb.BidRequest

data class MesAdRequest(
    val sentRequestAtMillis: Long,
    val bidRequest: BidRequest? = null,
    val ext: MesAdRequestExt,
    val org: String,
    val app: String,
    val isOpenRtb: Boolean,
    val isTest: Boolean,
)
