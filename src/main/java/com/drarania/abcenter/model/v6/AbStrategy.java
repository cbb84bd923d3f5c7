/*
 * Gson fills this plain record from one strategy entry of the config, mapping the snake_case JSON
 * names onto its fields; it only holds data and does no condition or domain matching itself.
 */
package com.drarania.abcenter.model.v6;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * A strategy: one parameter value for every user who matches its condition (and, when it names
 * one, went through its flow domain).
 */
public class AbStrategy {
    @SerializedName("strategy_tag")
    private String strategyTag;
    @SerializedName("param_key")
    private String paramKey;
    /**
     * Declared as Object, so the JSON decides the Java type; read through the A/B center's Gson, a
     * whole number arrives as Integer or Long rather than Double.
     */
    @SerializedName("param_value")
    private Object paramValue;
    /**
     * A strategy whose JSON has no priority keeps the int default of 0.
     */
    private int priority;
    @SerializedName("flow_domain_id")
    private String flowDomainId;
    private Map<String, List<String>> condition;
    @SerializedName("extra_info")
    private Map<String, Object> extraInfo;

    public String getStrategyTag() {
        return strategyTag;
    }

    public String getParamKey() {
        return paramKey;
    }

    public Object getParamValue() {
        return paramValue;
    }

    public int getPriority() {
        return priority;
    }

    public String getFlowDomainId() {
        return flowDomainId;
    }

    public Map<String, List<String>> getCondition() {
        return condition;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
