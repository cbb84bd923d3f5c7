package com.applovin.mediation;

import java.util.List;

/**
 * Stand-in for an AppLovin MAX user segment: a key and its values.
 */
public class MaxSegment {
    public MaxSegment(int key, List<Integer> values) {
    }
}
