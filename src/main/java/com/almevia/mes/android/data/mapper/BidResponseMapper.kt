/*
 * Converts bidding-layer SeatBid and Bid objects into protobuf BidResponse.SeatBid messages, and
 * SeatBid.map converts each of its bids through Bid.map. Nullable source fields are copied only
 * when non-null; otherwise the proto default remains.
 */
package com.almevia.mes.android.data.mapper

import com.almevia.mes.protos.openrtb.BidResponse
import com.almevia.mes.protos.openrtb.CreativeAttribute
import com.almevia.mes.protos.openrtb.Protocol
import bidding.Bid
import bidding.SeatBid

object BidResponseMapper {

    fun SeatBid.map(): BidResponse.SeatBid = BidResponse.SeatBid.newBuilder()
        .apply {
            this@map.seat?.let { setSeat(it) }
            this@map.bids.forEach {
                addBid(it.map())
            }
            // group is an integer in the source, and any nonzero value becomes true.
            setGroup(this@map.group != 0)
        }
        .build()

    fun Bid.map(): BidResponse.SeatBid.Bid = BidResponse.SeatBid.Bid.newBuilder()
        .apply {
            this@map.id?.let { setId(it) }
            this@map.impid?.let { setImpid(it) }
            this@map.adid?.let { setAdid(it) }
            this@map.adomain.forEach {
                addAdomain(it)
            }
            setPrice(this@map.price)
            this@map.adm?.let { setAdm(it) }
            this@map.bundle?.let { setBundle(it) }
            this@map.cid?.let { setCid(it) }
            this@map.crid?.let { setCrid(it) }
            this@map.tactic?.let { setTactic(it) }
            this@map.cat.forEach {
                addCat(it)
            }
            this@map.attr.forEach {
                // Attribute codes that CreativeAttribute does not recognise are skipped rather
                // than added, because return@forEach moves on to the next code.
                addAttr(CreativeAttribute.forNumber(it) ?: return@forEach)
            }
            // An unknown protocol number leaves protocol unset.
            Protocol.forNumber(this@map.protocol)?.let { setProtocol(it) }
            this@map.language?.let { setLanguage(it) }
            this@map.dealid?.let { setDealid(it) }
        }
        .build()
}
