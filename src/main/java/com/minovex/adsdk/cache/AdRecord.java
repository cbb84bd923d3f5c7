/*
 * Holds one ad-show record. fromShown fills it from a mediation unit, the current session and a
 * show-info bundle; toJson writes it as a flat JSON object; fromJson reads the same keys back.
 * Four getters replace null or the "void" marker with an empty string, so toJson writes neither
 * for those fields. The state field is not serialized, so fromJson takes it as a parameter.
 */
package com.minovex.adsdk.cache;

import android.os.Bundle;

import ads.core.AdSessionState;
import ads.core.MediationUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRecord {
    private static final String NULL_VALUE = "void";

    public enum AdState {
        FILLED,
        SHOWN
    }
    private String adShowId;
    private String secId;
    private String primaryNetwork;
    private String adUnitId;
    private String secondaryNetwork;
    private String secondaryAdUnitId;
    private String idType;
    private double adValue;
    private long timestamp;
    private boolean clicked;
    private AdState state;
    /**
     * Network, payment network, ad unit id, mediation id and value are always copied. Timestamp,
     * id type and show id are set only for SHOWN, so any other state leaves the timestamp at 0 and
     * those strings null.
     */
    public static AdRecord fromShown(MediationUnit unit, Bundle info, AdState state) {
        AdRecord record = new AdRecord();
        record.setSecId(AdSessionState.getInstance().getSessionId());
        record.setPrimaryNetwork(unit.getMediation().getName());
        record.setSecondaryNetwork(unit.getPaymentNetwork());
        record.setSecondaryAdUnitId(unit.getAdUnitId());
        // The mediation id goes into adUnitId, while the unit's ad unit id goes into
        // secondaryAdUnitId.
        record.setAdUnitId(unit.getMediationId());
        record.setAdValue(unit.getAdValue());
        if (state == AdState.SHOWN) {
            record.setClicked(false);
            record.setTimestamp(System.currentTimeMillis());
            record.setIdType(info.getString("id_type"));
            // On this path the stored state is FILLED, not the SHOWN value passed in.
            record.setState(AdState.FILLED);
            // The show id is looked up by placement name together with the session's current
            // position for that placement.
            String position = AdSessionState.getInstance()
                    .getPosition(unit.getPlacementName());
            record.setAdShowId(AdSessionState.getInstance()
                    .getShowId(unit.getPlacementName(), position));

        }
        return record;
    }
    /**
     * Missing keys fall back to org.json defaults: empty strings, false, 0 for ts and NaN for
     * adValue. Returns null when the text is not a valid JSON object.
     */
    public static AdRecord fromJson(String json, AdState state) {
        AdRecord record = new AdRecord();
        try {
            JSONObject jsonObject = new JSONObject(json);
            record.setAdShowId(jsonObject.optString("adShowId"));
            record.setSecId(jsonObject.optString("secId"));
            record.setPrimaryNetwork(jsonObject.optString("primaryNetwork"));
            record.setAdUnitId(jsonObject.optString("adUnitId"));
            record.setClicked(jsonObject.optBoolean("clicked"));
            record.setSecondaryNetwork(jsonObject.optString("secondaryNetwork"));
            record.setSecondaryAdUnitId(jsonObject.optString("secondaryAdUnitId"));
            record.setIdType(jsonObject.optString("idType"));
            record.setAdValue(jsonObject.optDouble("adValue"));
            record.setTimestamp(jsonObject.optLong("ts"));
            record.setState(state);
        } catch (Exception e) {
            return null;
        }
        return record;
    }
    public String getAdShowId() {
        // For example, null or "void" yields "", and any other id is returned as is.
        return adShowId != null && !NULL_VALUE.equals(adShowId)
                ? adShowId : "";
    }
    public String getAdUnitId() {
        return adUnitId;
    }
    public double getAdValue() {
        return adValue;
    }
    public String getIdType() {
        return idType!= null && !NULL_VALUE.equals(idType)? idType : "";
    }
    public String getPrimaryNetwork() {
        return primaryNetwork;
    }
    public String getSecId() {
        return secId;
    }
    public String getSecondaryAdUnitId() {
        return secondaryAdUnitId!= null && !NULL_VALUE.equals(secondaryAdUnitId)? secondaryAdUnitId : "";
    }
    public String getSecondaryNetwork() {
        return secondaryNetwork!= null && !NULL_VALUE.equals(secondaryNetwork)? secondaryNetwork : "";
    }
    public long getTimestamp() {
        return timestamp;
    }
    public boolean isClicked() {
        return clicked;
    }
    public void setAdShowId(String adShowId) {
        this.adShowId = adShowId;
    }
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
    public void setAdValue(double adValue) {
        this.adValue = adValue;
    }
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
    public void setIdType(String idType) {
        this.idType = idType;
    }
    public void setPrimaryNetwork(String primaryNetwork) {
        this.primaryNetwork = primaryNetwork;
    }
    public void setSecId(String secId) {
        this.secId = secId;
    }
    public void setSecondaryAdUnitId(String secondaryAdUnitId) {
        this.secondaryAdUnitId = secondaryAdUnitId;
    }
    public void setSecondaryNetwork(String secondaryNetwork) {
        this.secondaryNetwork = secondaryNetwork;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public void setState(AdState state) {
        this.state = state;
    }
    /**
     * Writes getter results, so a null or "void" show id, id type or secondary field becomes "".
     * The timestamp is written under "ts", matching fromJson.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("adShowId", getAdShowId());
            json.put("secId", getSecId());
            json.put("primaryNetwork", getPrimaryNetwork());
            json.put("adUnitId", getAdUnitId());
            json.put("clicked", isClicked());
            json.put("secondaryNetwork", getSecondaryNetwork());
            json.put("secondaryAdUnitId", getSecondaryAdUnitId());
            json.put("idType", getIdType());
            json.put("adValue", getAdValue());
            json.put("ts", getTimestamp());
        } catch (JSONException e) {
            e.getMessage();
        }
        return json;
    }
}
