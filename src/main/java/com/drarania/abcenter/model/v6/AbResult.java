/*
 * Holds the outcome of one parameter calculation, filled through its setters and through the flow
 * domain list it hands out, then read by the code that saves or reports it. Each parameter key
 * maps to an AbResultData that carries the value, whether an experiment group or a strategy gave
 * it, the group status and the source tag. A separate set holds the tags of groups that set no
 * parameter. Flow domain paths are stored root first and can be flattened into a tag-to-value map
 * or a one-line string for logging.
 */
package com.drarania.abcenter.model.v6;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One calculated parameter set: each parameter key with its value and the tag of the experiment
 * group or strategy that gave it, the tags of groups that set no parameter, and the flow domains
 * the user went through.
 */
public class AbResult {
    /**
     * Keyed by parameter key, so each key has exactly one source; putting the same key again
     * replaces the earlier entry.
     */
    private Map<String, AbResultData> allDataMap = new HashMap<>();
    private Set<String> emptyExpTagSet = new HashSet<>();
    /**
     * Final and without a setter: callers add paths by calling add on the returned list itself.
     */
    private final List<AbFlowDomainResult> flowDomainResultList = new ArrayList<>();
    private long versionCode;
    /** Parameter keys that are dropped from the merged set. */
    private List<String> paramExcludeRuleList;
    /** The moments ("app_start", ...) at which parameter keys are dyed: moment -> keys. */
    private Map<String, List<String>> abCacheData;

    public Map<String, AbResultData> getAllDataMap() {
        return allDataMap;
    }

    public void setAllDataMap(Map<String, AbResultData> allDataMap) {
        this.allDataMap = allDataMap;
    }

    public Set<String> getEmptyExpTagSet() {
        return emptyExpTagSet;
    }

    public void setEmptyExpTagSet(Set<String> emptyExpTagSet) {
        // Null becomes an empty set, so readers such as AbFinalData.create can add from it without
        // a null check.
        this.emptyExpTagSet = emptyExpTagSet == null ? new HashSet<>() : emptyExpTagSet;
    }

    public List<AbFlowDomainResult> getFlowDomainResultList() {
        return flowDomainResultList;
    }

    /**
     * Each domain path as "tag:value" steps joined by ">", the paths joined by ",".
     */
    public String getFlowDomainResultListString() {
        // For example, paths d1:a>d2:b and d3:c give "d1:a>d2:b,d3:c"; each path's text comes from
        // AbFlowDomainResult.toString.
        StringBuilder sb = new StringBuilder();
        for (AbFlowDomainResult result : flowDomainResultList) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(result);
        }
        return sb.toString();
    }

    /**
     * Domain tag -> chosen value, over every level of every domain.
     */
    public Map<String, String> getFlowDomainData() {
        Map<String, String> data = new HashMap<>();
        // When two domains or levels share a tag, the last one visited wins, so the map can hold
        // fewer entries than there are levels.
        for (AbFlowDomainResult result : flowDomainResultList) {
            for (AbFlowDomainResult.AbFlowDomainData domainData : result.getAbFlowDomainDataList()) {
                data.put(domainData.getDomainTag(), domainData.getDomainValue());
            }
        }
        return data;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public List<String> getParamExcludeRuleList() {
        return paramExcludeRuleList;
    }

    public void setParamExcludeRuleList(List<String> paramExcludeRuleList) {
        this.paramExcludeRuleList = paramExcludeRuleList;
    }

    public Map<String, List<String>> getAbCacheData() {
        return abCacheData;
    }

    public void setAbCacheData(Map<String, List<String>> abCacheData) {
        this.abCacheData = abCacheData;
    }

    public enum AbResultType {
        EXP,
        STRATEGY
    }

    /**
     * NEW: the user entered the group in this calculation; KEEP: a kept (retained) group;
     * UNKNOWN: strategies and v5 data.
     */
    public enum AbGroupStatus {
        UNKNOWN,
        NEW,
        KEEP
    }

    public static class AbResultData {
        private String key;
        private Object value;
        private AbResultType type;
        private AbGroupStatus groupStatus;
        private String tag;
        private Map<String, Object> extraInfo;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public AbResultType getType() {
            return type;
        }

        public void setType(AbResultType type) {
            this.type = type;
        }

        public AbGroupStatus getGroupStatus() {
            return groupStatus;
        }

        public void setGroupStatus(AbGroupStatus groupStatus) {
            this.groupStatus = groupStatus;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Never null.
         */
        public Map<String, Object> getExtraInfo() {
            // When nothing is set this returns a new empty map each time, so anything put into it
            // is lost; use setExtraInfo to store values.
            return extraInfo == null ? new HashMap<>() : extraInfo;
        }

        public void setExtraInfo(Map<String, Object> extraInfo) {
            this.extraInfo = extraInfo;
        }
    }

    /**
     * The path through one flow domain tree, root first.
     */
    public static class AbFlowDomainResult {
        /**
         * Levels are added in path order, so index 0 is always the root level.
         */
        private List<AbFlowDomainData> abFlowDomainDataList = new ArrayList<>();

        public void addAbFlowDomainData(AbFlowDomainData data) {
            abFlowDomainDataList.add(data);
        }

        public List<AbFlowDomainData> getAbFlowDomainDataList() {
            return abFlowDomainDataList;
        }

        public boolean isEmpty() {
            return abFlowDomainDataList.isEmpty();
        }

        public String getRootAbFlowDomainTag() {
            // Null for a path with no levels.
            return isEmpty() ? null : abFlowDomainDataList.get(0).getDomainTag();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (AbFlowDomainData data : abFlowDomainDataList) {
                // The separator is written only after the first step, so an empty path gives an
                // empty string and a single level gives just "tag:value".
                if (sb.length() > 0) {
                    sb.append('>');
                }
                sb.append(data.getDomainTag()).append(':').append(data.getDomainValue());
            }
            return sb.toString();
        }

        public static class AbFlowDomainData {
            private String id;
            private String domainTag;
            private String domainValue;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDomainTag() {
                return domainTag;
            }

            public void setDomainTag(String domainTag) {
                this.domainTag = domainTag;
            }

            public String getDomainValue() {
                return domainValue;
            }

            public void setDomainValue(String domainValue) {
                this.domainValue = domainValue;
            }
        }
    }
}
