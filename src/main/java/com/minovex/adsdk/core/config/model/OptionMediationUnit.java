/*
 * Describes one mediation unit option and parses it from JSON. getFromJson reads the scalar fields
 * as trimmed strings and hands the segment and attached networks to their own parsers. It also
 * derives a set of request networks from the subIds array. A throw anywhere in parsing yields null
 * for the whole unit; AdConfigResult then reads the mediation id and MD5 from the units it gets.
 */
package com.minovex.adsdk.core.config.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.adconfig.JsonStringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class OptionMediationUnit {
    private String adType;
    private List<AttachNetwork> attachNetwork;
    private int maxRetryType;
    private Segment maxSgment;
    private String mediation;
    private String mediationId;
    private String mediationMD5;
    private String subIds;
    private Set<String> requestNetWorkSet; // subIds 中配置的 requestNetwork 集合

    /**
     * Keeps one slot per array element. A non-object element gives null from optJSONObject and
     * then null from AttachNetwork.getFromJson, so the list can hold nulls.
     */
    private static List<AttachNetwork> getAttachNetworkListFromJson(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }

        try {
            List<AttachNetwork> attachNetworks = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                attachNetworks.add(AttachNetwork.getFromJson(jsonObject));
            }
            return attachNetworks;
        } catch (Throwable e) {
            return null;
        }
    }

    public static OptionMediationUnit getFromJson(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }

        try {
            OptionMediationUnit optionMediationUnit = new OptionMediationUnit();
            optionMediationUnit.setAdType(JsonStringUtils.trimmedString(json, "adType"));
            optionMediationUnit.setMediationId(JsonStringUtils.trimmedString(json, "mediationId"));
            optionMediationUnit.setMediation(JsonStringUtils.trimmedString(json, "mediation"));
            // An absent or non-numeric maxRetryType reads as 0 through optInt.
            optionMediationUnit.setMaxRetryType(json.optInt("maxRetryType"));
            optionMediationUnit.setMaxSgment(Segment.getFromJson(json.optJSONObject("maxSegment")));
            optionMediationUnit.setAttachNetwork(getAttachNetworkListFromJson(json.optJSONArray("attachNetwork")));
            optionMediationUnit.setMediationMD5(JsonStringUtils.trimmedString(json, "mediationMD5"));
            // The subIds key is read twice: as a trimmed string here and, when it holds an array,
            // as the request network set below. When it is not an array, optJSONArray gives null
            // and the set stays null.
            optionMediationUnit.setSubIds(JsonStringUtils.trimmedString(json, "subIds"));
            optionMediationUnit.setRequestNetWorkSet(getRequestNetWorkSetFromJson(json.optJSONArray("subIds")));
            return optionMediationUnit;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Collects the trimmed requestNetwork value of each object element. Non-object elements are
     * skipped, and repeated networks collapse into one entry.
     */
    private static Set<String> getRequestNetWorkSetFromJson(@Nullable JSONArray subIdsArray) {
        if (subIdsArray == null) {
            return null;
        }
        try {
            Set<String> set = new HashSet<>();
            for (int i = 0; i < subIdsArray.length(); i++) {
                JSONObject jsonObject = subIdsArray.optJSONObject(i);
                if (jsonObject != null) {
                    set.add(JsonStringUtils.trimOrEmpty(jsonObject.optString("requestNetwork")));
                }
            }
            return set;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Private, so the set is only filled during getFromJson.
     */
    private void setRequestNetWorkSet(Set<String> set) {
        this.requestNetWorkSet = set;
    }

    public String getAdType() {
        return adType;
    }

    public List<AttachNetwork> getAttachNetwork() {
        return attachNetwork;
    }

    public int getMaxRetryType() {
        return maxRetryType;
    }

    public Segment getMaxSgment() {
        return maxSgment;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getMediationMD5() {
        return mediationMD5;
    }

    public Set<String> getRequestNetWorkSet() {
        return requestNetWorkSet;
    }

    public String getSubIds() {
        return subIds;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAttachNetwork(List<AttachNetwork> attachNetwork) {
        this.attachNetwork = attachNetwork;
    }

    public void setMaxRetryType(int maxRetryType) {
        this.maxRetryType = maxRetryType;
    }

    public void setMaxSgment(Segment maxSgment) {
        this.maxSgment = maxSgment;
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }

    public void setMediationMD5(String mediationMD5) {
        this.mediationMD5 = mediationMD5;
    }

    public void setSubIds(String subIds) {
        this.subIds = subIds;
    }
}
