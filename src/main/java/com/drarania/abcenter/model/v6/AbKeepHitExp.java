package com.drarania.abcenter.model.v6;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A kept experiment hit: the experiment id, the group index in force, whether it was dyed, and
 * every group the user was put in (group tag -> index).
 */
public class AbKeepHitExp {
    private String id;
    private int index;
    private boolean dyeing;
    /**
     * Null until the first hit. Insertion order is kept; adding a tag again updates its index but
     * not its position.
     */
    private Map<String, Integer> hitGroupData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isDyeing() {
        return dyeing;
    }

    public void setDyeing(boolean dyeing) {
        this.dyeing = dyeing;
    }

    public void addHitGroupData(String tag, int index) {
        if (hitGroupData == null) {
            hitGroupData = new LinkedHashMap<>();
        }
        hitGroupData.put(tag, index);
    }

    /**
     * The first of the given tags that this record's groups hold, or null.
     */
    public String getMixedTags(List<String> tags) {
        // The order of the given tags, not the order of hits, decides which tag is returned.
        if (hitGroupData != null) {
            for (String tag : tags) {
                if (hitGroupData.containsKey(tag)) {
                    return tag;
                }
            }
        }
        return null;
    }

    public int getHitGroupIndex(String tag) {
        Integer hitIndex = hitGroupData == null ? null : hitGroupData.get(tag);
        // A tag never recorded falls back to the group index in force.
        return hitIndex == null ? index : hitIndex;
    }
}
