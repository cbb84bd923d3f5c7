/*
 * Round-trips one MesAdImpressionEvent through EventMapper. The request side is built from a
 * Prebid BidRequest plus its extension fields, and the response side from a Bid parsed out of
 * OpenRTB JSON. The event is mapped to the AdImpressionEvent protobuf, serialised and parsed back.
 * Each assert shows where a source value lands: request values under requestContext, response
 * values under ad and its first seat bid.
 */
package com.almevia.mes.android.data.mapper

import bidding.Bid
import com.almevia.mes.android.data.MesAdImpressionEvent
import com.almevia.mes.android.data.MesAdRequest
import com.almevia.mes.android.data.MesAdRequestExt
import com.almevia.mes.android.data.MesAdResponse
import com.almevia.mes.android.data.MesAdType
import com.almevia.mes.protos.AdImpressionEvent
import com.almevia.mes.protos.AdType
import com.almevia.mes.protos.openrtb.CreativeAttribute
import com.almevia.mes.protos.openrtb.Protocol
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.prebid.mobile.rendering.models.openrtb.BidRequest
import org.robolectric.RobolectricTestRunner

/**
 * An ad impression as MES sends it: mapped to its protobuf message, written and read back.
 */
@RunWith(RobolectricTestRunner::class)
class EventMapperTest {
    @Test
    fun impressionEventRoundTripsThroughItsProto() {
        // Only the id and the device country are set; the rest of the request keeps its defaults.
        val bidRequest = BidRequest().apply {
            id = "bid-request-1"
            device.geo.country = "DE"
        }
        // The mapper turns the numeric attr and protocol codes into proto enum values; the asserts
        // at the end pin which ones come out.
        val bid = Bid.fromJSONObject(JSONObject("""
            {"id": "bid-1", "impid": "imp-1", "price": 2.5, "crid": "creative-9",
             "adomain": ["example.org"], "attr": [3, 99], "protocol": 7}
        """.trimIndent()))
        // Event, request and response each get a different timestamp, so the asserts can tell
        // which one landed in which tsMs field.
        val event = MesAdImpressionEvent(
            ts = 1_700_000_000_000L,
            adRequest = MesAdRequest(
                sentRequestAtMillis = 1_699_999_999_000L,
                bidRequest = bidRequest,
                ext = MesAdRequestExt(position = 2, placementId = "android_feed", buckets = listOf("b1", "b2"),
                    adSlotId = "slot-4", userId = "user-5"),
                org = "1060",
                app = "17",
                isOpenRtb = true,
                isTest = true,
            ),
            adResponse = MesAdResponse(
                receivedResponseAtMillis = 1_700_000_000_500L,
                adType = MesAdType.AD_TYPE_NATIVE,
                bid = bid,
                title = "A title",
                advertiser = "Advertiser",
            ),
            mspSdkVersion = "3.4.1",
        )

        // Parsing the serialised bytes, not the mapper's object, checks that every field survives
        // the wire format.
        val read = AdImpressionEvent.parseFrom(EventMapper.map(event).toByteArray())

        assertEquals(1_700_000_000_000L, read.tsMs)
        assertEquals("3.4.1", read.mspSdkVersion)
        val context = read.requestContext
        assertEquals(1_699_999_999_000L, context.tsMs)
        assertEquals("bid-request-1", context.bidRequest.id)
        assertEquals("DE", context.bidRequest.device.geo.country)
        // The isTest flag on the request wrapper ends up as the test flag of the proto bid
        // request.
        assertEquals(true, context.bidRequest.test)
        assertEquals("1060", context.org)
        assertEquals("17", context.app)
        assertEquals(2, context.ext.position)
        assertEquals("android_feed", context.ext.placementId)
        // Buckets come back as a repeated field with their order kept.
        assertEquals(listOf("b1", "b2"), context.ext.bucketsList)
        assertEquals("slot-4", context.ext.adSlotId)
        assertEquals("user-5", context.ext.userId)
        val ad = read.ad
        assertEquals(1_700_000_000_500L, ad.tsMs)
        assertEquals(AdType.AD_TYPE_NATIVE, ad.type)
        assertEquals("A title", ad.title)
        // No body was given to the response, and it reads back as an empty string, not null.
        assertEquals("", ad.body)
        assertEquals("Advertiser", ad.advertiser)
        // The mapped bid is the first bid of the ad's seat bid.
        val readBid = ad.seatBid.getBid(0)
        assertEquals("bid-1", readBid.id)
        assertEquals("imp-1", readBid.impid)
        assertEquals(2.5, readBid.price, 0.0)
        assertEquals("creative-9", readBid.crid)
        assertEquals(listOf("example.org"), readBid.adomainList)
        // An attribute code OpenRTB does not list is left out.
        assertEquals(listOf(CreativeAttribute.EXPANDABLE_AUTOMATIC), readBid.attrList)
        assertEquals(Protocol.VAST_4_0, readBid.protocol)
        // The bid JSON has no adm, so the field stays unset, which hasAdm tells apart from an
        // empty value.
        assertFalse(readBid.hasAdm())
    }
}
