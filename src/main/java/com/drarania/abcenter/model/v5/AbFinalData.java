/*
 * Turns one calculated AbResult into a flat saved record and back again through the A/B center's
 * shared Gson. create copies every key's value, files the keys of experiment results under their
 * group tag, copies the tags of groups that set no parameter and stamps the given config version.
 * toJson and getFromJson round-trip the record as JSON, and getFromJson gives null instead of
 * throwing.
 */
package com.drarania.abcenter.model.v5;

import android.text.TextUtils;

import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.util.AbCenterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A saved v5 parameter set: all values, the experiment group tags with the keys each set, the
 * tags of groups with no parameter, and the config version it came from.
 */
public class AbFinalData {
    private Map<String, Object> data = new HashMap<>();
    private Map<String, List<String>> abTestTagConf = new HashMap<>();
    private Set<String> emptyTestTagConf = new HashSet<>();
    private long versionCode;

    public static AbFinalData create(AbResult abResult, long versionCode) {
        AbFinalData finalData = new AbFinalData();
        for (AbResult.AbResultData resultData : abResult.getAllDataMap().values()) {
            finalData.data.put(resultData.getKey(), resultData.getValue());
            if (resultData.getType() == AbResult.AbResultType.EXP) {
                // Strategy results add only their value, never a tag entry; keys from the same
                // experiment group collect in one list, so keys a and b from group g give {g: [a,
                // b]}.
                finalData.abTestTagConf.computeIfAbsent(resultData.getTag(), tag -> new ArrayList<>()).add(resultData.getKey());
            }
        }
        // addAll copies the tags into this record's own set, so later changes to the result's set
        // do not reach the saved record.
        finalData.emptyTestTagConf.addAll(abResult.getEmptyExpTagSet());
        finalData.versionCode = versionCode;
        return finalData;
    }

    /**
     * Null for empty or malformed JSON.
     */
    public static AbFinalData getFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return AbCenterUtil.getGson().fromJson(json, AbFinalData.class);
        } catch (Throwable e) {
            // Any parse failure, including a JSON shape that does not fit the fields, becomes
            // null, so callers must treat null as no saved set.
            return null;
        }
    }

    public String toJson() {
        return AbCenterUtil.getGson().toJson(this);
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Map<String, List<String>> getAbTestTagConf() {
        return abTestTagConf;
    }

    public Set<String> getEmptyTestTagConf() {
        return emptyTestTagConf;
    }

    public long getVersionCode() {
        return versionCode;
    }
}
