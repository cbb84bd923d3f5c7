package org.prebid.mobile.rendering.models.openrtb.bidRequests;

/**
 * Stand-in for Prebid Mobile's OpenRTB Regs model; MSP's request mapper copies none of its fields.
 */
public class Regs {
}
