package org.prebid.mobile.rendering.models.openrtb.bidRequests.geo;

/**
 * Stand-in for Prebid Mobile's OpenRTB location model: the country code.
 */
public class Geo {
    public String country;
}
