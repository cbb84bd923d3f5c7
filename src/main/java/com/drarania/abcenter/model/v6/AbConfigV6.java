/*
 * Gson reads a config's JSON into this tree of version, flow domains, experiments, strategies and
 * excluded parameter keys. parse is the single reading path, shared with subclasses, and after
 * reading it numbers each experiment's groups by position so later code can look a group up by
 * index. getExpMap builds a fresh id-keyed map on every call, so each getExp lookup repeats that
 * work.
 */
package com.drarania.abcenter.model.v6;

import android.text.TextUtils;

import com.drarania.abcenter.util.AbCenterUtil;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A v6 A/B config: its version, the flow domain trees, the experiments and the strategies.
 */
public class AbConfigV6 {
    @SerializedName("version_code")
    private long versionCode;
    @SerializedName("flow_domain")
    private List<AbFlowDomainTree> flowDomainList;
    @SerializedName("v6_exp")
    private List<AbExp> expList;
    @SerializedName("v6_strategy")
    private List<AbStrategy> strategyList;
    @SerializedName("param_exclude")
    private List<String> paramExcludeRuleList;

    /**
     * Null for empty or malformed JSON.
     */
    public static AbConfigV6 getFromJson(String json) {
        return parse(json, AbConfigV6.class);
    }

    public static AbConfigV6 getFromJson(JSONObject jsonObject) {
        return jsonObject == null ? null : getFromJson(jsonObject.toString());
    }

    /**
     * Generic so that a subclass gets its own type back from the same reading and indexing steps.
     */
    protected static <T extends AbConfigV6> T parse(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            T config = AbCenterUtil.getGson().fromJson(json, type);
            // Gson returns null for input such as the JSON literal null, and this check keeps the
            // indexing loop from failing on it.
            if (config != null) {
                for (AbExp exp : config.getExpMap().values()) {
                    // groupIndex is transient, so Gson never fills it; without this pass every
                    // group would report index 0.
                    exp.indexGroups();
                }
            }
            return config;
        } catch (Throwable e) {
            return null;
        }
    }

    public long getVersionCode() {
        return versionCode;
    }

    public List<AbFlowDomainTree> getFlowDomainList() {
        return flowDomainList;
    }

    public List<AbStrategy> getStrategyList() {
        return strategyList;
    }

    public List<String> getParamExcludeRuleList() {
        return paramExcludeRuleList;
    }

    /**
     * Experiment id -> experiment, in config order.
     */
    public Map<String, AbExp> getExpMap() {
        Map<String, AbExp> expMap = new LinkedHashMap<>();
        if (expList != null) {
            for (AbExp exp : expList) {
                // Null entries and entries without an id are dropped; with a repeated id the later
                // experiment replaces the earlier one but keeps its position, as LinkedHashMap
                // does for a key put twice.
                if (exp != null && !TextUtils.isEmpty(exp.getId())) {
                    expMap.put(exp.getId(), exp);
                }
            }
        }
        return expMap;
    }

    public AbExp getExp(String id) {
        return getExpMap().get(id);
    }
}
