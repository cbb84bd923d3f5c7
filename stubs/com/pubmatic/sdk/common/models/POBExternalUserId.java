package com.pubmatic.sdk.common.models;

/**
 * Stand-in for a user id PubMatic OpenWrap passes to bidders (its source, the id and its type);
 * PubMatic bids on no ads here, so it is not kept.
 */
public class POBExternalUserId {
    public POBExternalUserId(String source, String id) {
    }

    public void setAtype(int atype) {
    }
}
