package com.drarania.abcenter.model.v6;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * A flow domain level: the user falls into one of its buckets, and each bucket value may lead to
 * a child level.
 */
public class AbFlowDomainTree {
    @SerializedName("flow_domain_id")
    private String id;
    @SerializedName("domain_tag")
    private String domainTag;
    @SerializedName("flow_domain_buckets")
    private List<String> flowDomainBucketList;
    /** The value chosen here is kept on later calculations. */
    @SerializedName("keep_hitting")
    private boolean keepHitting;
    /** Bucket value -> child level. */
    private Map<String, AbFlowDomainTree> children;

    public String getId() {
        return id;
    }

    public String getDomainTag() {
        return domainTag;
    }

    public List<String> getFlowDomainBucketList() {
        return flowDomainBucketList;
    }

    public boolean isKeepHitting() {
        return keepHitting;
    }

    public AbFlowDomainTree getChildrenFlowDomain(String value) {
        // A null value or no children ends the path. The value must equal the map key exactly.
        return children == null || value == null ? null : children.get(value);
    }
}
