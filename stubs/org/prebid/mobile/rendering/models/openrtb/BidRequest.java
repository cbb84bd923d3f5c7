package org.prebid.mobile.rendering.models.openrtb;

import org.prebid.mobile.rendering.models.openrtb.bidRequests.Device;

/**
 * Stand-in for Prebid Mobile's OpenRTB bid request model (Prebid Mobile is not served): the
 * request id and device that MSP's MES events report.
 */
public class BidRequest {
    public String id;
    public Device device = new Device();
}
