package org.prebid.mobile.rendering.models.openrtb.bidRequests.apps;

/**
 * Stand-in for Prebid Mobile's OpenRTB publisher model.
 */
public class Publisher {
    public String id;
    public String name;
    public String[] cat;
    public String domain;
}
