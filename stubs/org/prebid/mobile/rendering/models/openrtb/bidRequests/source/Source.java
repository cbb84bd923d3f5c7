package org.prebid.mobile.rendering.models.openrtb.bidRequests.source;

/**
 * Stand-in for Prebid Mobile's OpenRTB source model; MSP's request mapper copies none of its fields.
 */
public class Source {
}
