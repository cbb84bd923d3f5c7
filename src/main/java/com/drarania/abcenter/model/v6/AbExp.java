package com.drarania.abcenter.model.v6;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * An experiment: the user is put into one of its groups. Experiments sharing a layer id are
 * exclusive: a user is in at most one of them.
 */
public class AbExp {
    /**
     * The map key and part of the bucket hash, so a changed id moves users to other groups.
     */
    private String id;
    @SerializedName("layer_id")
    private String layerId;
    /** A group once dyed is kept even when the groups change later. */
    @SerializedName("retain_experiment_hit")
    private boolean retainExperimentHit;
    /** User tag -> accepted values; a user matching none is left out. */
    private Map<String, List<String>> condition;
    /** The moment at which the app dyes the experiment's keys, e.g. "app_start". */
    @SerializedName("exp_tag_time")
    private String expTagTime;
    private List<AbExpGroup> groups;

    public String getId() {
        return id;
    }

    public String getLayerId() {
        return layerId;
    }

    public boolean isRetainExperimentHit() {
        return retainExperimentHit;
    }

    public Map<String, List<String>> getCondition() {
        return condition;
    }

    public String getExpTagTime() {
        return expTagTime;
    }

    public List<AbExpGroup> getGroups() {
        return groups;
    }

    /**
     * Null when the index is outside the groups.
     */
    public AbExpGroup getAbExpGroup(int index) {
        // A null list or an out-of-range index gives null instead of throwing.
        return groups == null || index < 0 || index >= groups.size() ? null : groups.get(index);
    }

    /**
     * Run by the config parser. A null entry is skipped, and every other group gets its list
     * position.
     */
    void indexGroups() {
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i) != null) {
                    groups.get(i).groupIndex = i;
                }
            }
        }
    }
}
