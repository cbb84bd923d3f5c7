package com.amazon.aps.ads.model;

/**
 * Stand-in for Amazon APS's list of mediation networks that take its bids.
 */
public enum ApsAdNetwork {
    /**
     * This stub lists only MAX; APS names more networks.
     */
    MAX
}
