package org.prebid.mobile.rendering.models.openrtb.bidRequests;

import org.prebid.mobile.rendering.models.openrtb.bidRequests.apps.Publisher;

/**
 * Stand-in for Prebid Mobile's OpenRTB app model: the fields MSP's request mapper reads.
 */
public class App {
    public String id;
    public String name;
    public String domain;
    public String[] cat;
    public String[] sectioncat;
    public String[] pagecat;
    public String ver;
    public String bundle;
    public Integer privacypolicy;
    public Integer paid;
    public Publisher publisher = new Publisher();
    public String keywords;
    public String storeurl;
}
