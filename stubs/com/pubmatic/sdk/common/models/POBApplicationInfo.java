package com.pubmatic.sdk.common.models;

import java.net.URL;

/**
 * Stand-in for PubMatic OpenWrap's app description (the app's store page); PubMatic bids on no
 * ads here, so it is not kept.
 */
public class POBApplicationInfo {
    public void setStoreURL(URL storeURL) {
    }
}
