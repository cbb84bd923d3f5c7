/*
 * Converts a Prebid OpenRTB bid request model into the protobuf BidRequest message. The public map
 * copies the request id, the mapped device and the caller's test flag. Nested extension functions
 * turn each Prebid sub-model into its proto counterpart through that message's builder.
 */
package com.almevia.mes.android.data.mapper

import com.almevia.mes.protos.openrtb.BidRequest
import org.prebid.mobile.rendering.models.openrtb.bidRequests.App
import org.prebid.mobile.rendering.models.openrtb.bidRequests.Device
import org.prebid.mobile.rendering.models.openrtb.bidRequests.Imp
import org.prebid.mobile.rendering.models.openrtb.bidRequests.Regs
import org.prebid.mobile.rendering.models.openrtb.bidRequests.User
import org.prebid.mobile.rendering.models.openrtb.bidRequests.apps.Publisher
import org.prebid.mobile.rendering.models.openrtb.bidRequests.source.Source
import openrtb.OpenRtbContent

object BidRequestMapper {

    /**
     * Every other request field stays at its proto default in the result.
     */
    fun map(source: org.prebid.mobile.rendering.models.openrtb.BidRequest, isTest: Boolean): BidRequest =
        BidRequest.newBuilder()
            .setId(source.id)
            .setDevice(source.device.map())
            .setTest(isTest)
            .build()

    /**
     * Copies app scalars directly and appends each category list entry by entry, skipping a list
     * that is null. The integer flags privacypolicy and paid become true for any nonzero value, so
     * 1 gives true and 0 gives false. Content is cleared rather than mapped.
     */
    private fun App.map(): BidRequest.App = BidRequest.App.newBuilder()
        .setId(id)
        .setName(name)
        .setDomain(domain)
        .apply { cat?.forEach { addCat(it) } }
        .apply { sectioncat?.forEach { addSectioncat(it) } }
        .apply { pagecat?.forEach { addPagecat(it) } }
        .setVer(ver)
        .setBundle(bundle)
        .setPrivacypolicy(privacypolicy != 0)
        .setPaid(paid != 0)
        .setPublisher(publisher.map())
        .clearContent()
        .setKeywords(keywords)
        .setStoreurl(storeurl)
        .build()

    private fun Publisher.map(): BidRequest.Publisher = BidRequest.Publisher.newBuilder()
        .setId(id)
        .setName(name)
        .apply { cat?.forEach { addCat(it) } }
        .setDomain(domain)
        .build()

    // Content mapping is not supported and always fails.
    private fun OpenRtbContent.map(): BidRequest.Content {
        BidRequest.Content.newBuilder()
        throw NullPointerException()
    }

    private fun Device.map(): BidRequest.Device = BidRequest.Device.newBuilder()
        .apply {
            // The geo message is set only when a country is present, so a device without one
            // yields an empty Device.
            this@map.geo.country?.let { country ->
                this.geo = BidRequest.Geo.newBuilder()
                    .setCountry(country)
                    .build()
            }
        }
        .build()

    private fun Imp.map(): BidRequest.Imp = BidRequest.Imp.newBuilder().build()
    private fun Regs.map(): BidRequest.Regs = BidRequest.Regs.newBuilder().build()
    private fun User.map(): BidRequest.User = BidRequest.User.newBuilder().build()
    private fun Source.map(): BidRequest.Source = BidRequest.Source.newBuilder().build()
}
