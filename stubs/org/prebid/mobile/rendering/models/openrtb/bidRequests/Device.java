package org.prebid.mobile.rendering.models.openrtb.bidRequests;

import org.prebid.mobile.rendering.models.openrtb.bidRequests.geo.Geo;

/**
 * Stand-in for Prebid Mobile's OpenRTB device model: its location.
 */
public class Device {
    public Geo geo = new Geo();
}
