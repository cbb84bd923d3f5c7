package com.drarania.abcenter.model.v6;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * One group of an experiment: its tag and the parameter values it sets.
 */
public class AbExpGroup {
    /**
     * Identifies the group in kept data; a group with an empty tag is skipped in calculation.
     */
    @SerializedName("group_tag")
    private String groupTag;
    @SerializedName("group_data")
    private Map<String, Object> groupData;
    /** Position in the experiment's group list, set when the config is read. */
    transient int groupIndex;

    public String getGroupTag() {
        return groupTag;
    }

    public Map<String, Object> getGroupData() {
        return groupData;
    }

    /**
     * 0 unless the config parser set it, so it is meaningful only for configs read through
     * AbConfigV6.parse.
     */
    public int getGroupIndex() {
        return groupIndex;
    }
}
