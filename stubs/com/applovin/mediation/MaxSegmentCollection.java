package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's user segments. The stand-in serves every segment the same test ad.
 */
public class MaxSegmentCollection {
    private MaxSegmentCollection() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        /**
         * Ignores the segment here; MAX keeps it.
         */
        public Builder addSegment(MaxSegment segment) {
            return this;
        }

        public MaxSegmentCollection build() {
            return new MaxSegmentCollection();
        }
    }
}
