package com.minovex.adsdk.core.config.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.adconfig.JsonStringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One ad plan of the config ("planList"): the placement it serves, its type, and the mediation
 * units to load, in order. Banner plans also give their refresh interval, in seconds, by default
 * and per network.
 */
public class Plan {
    private String planId;
    private String placementName;
    private String placementType;
    private String placementAdType;
    private List<OptionMediationUnit> optionMediationUnits;
    private int refreshSeconds;
    private final Map<String, Integer> adapterRefreshSeconds = new HashMap<>();
    private boolean eventReport;
    private boolean sampleChoose;

    /**
     * Null for a null object. Units that do not parse are left out. Events are reported unless
     * "eventReport" is false; a banner refreshes every 30 seconds unless "refreshSeconds" says
     * otherwise.
     */
    public static Plan getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Plan plan = new Plan();
        plan.planId = JsonStringUtils.optTrimmedString(jsonObject, "planId");
        plan.placementName = JsonStringUtils.optTrimmedString(jsonObject, "placementName");
        plan.placementType = JsonStringUtils.optTrimmedString(jsonObject, "placementType");
        plan.placementAdType = JsonStringUtils.optTrimmedString(jsonObject, "placementAdType");
        // optInt also gives 30 when the value is present but not a number. Zero or negative values
        // are kept as given.
        plan.refreshSeconds = jsonObject.optInt("refreshSeconds", 30);
        plan.eventReport = jsonObject.optBoolean("eventReport", true);
        // False when missing.
        plan.sampleChoose = jsonObject.optBoolean("sampleChoose");
        // Example: {"admob": 45} gives 45 for "admob" and 0 for any other network.
        JSONObject adapterRefresh = jsonObject.optJSONObject("adapterRefreshSeconds");
        if (adapterRefresh != null) {
            Iterator<String> keys = adapterRefresh.keys();
            while (keys.hasNext()) {
                String adapter = keys.next();
                // A value that is not a number is stored as 0, which reads the same as no entry.
                plan.adapterRefreshSeconds.put(adapter, adapterRefresh.optInt(adapter));
            }
        }
        // Without the array, optionMediationUnits stays null. With an empty array it is an empty
        // list, so callers must check for null.
        JSONArray units = jsonObject.optJSONArray("optionMediationUnits");
        if (units != null) {
            // Kept in array order, which is the load order.
            plan.optionMediationUnits = new ArrayList<>();
            for (int i = 0; i < units.length(); i++) {
                OptionMediationUnit unit = OptionMediationUnit.getFromJson(units.optJSONObject(i));
                if (unit != null) {
                    plan.optionMediationUnits.add(unit);
                }
            }
        }
        return plan;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getPlacementType() {
        return placementType;
    }

    public String getPlacementAdType() {
        return placementAdType;
    }

    public List<OptionMediationUnit> getOptionMediationUnits() {
        return optionMediationUnits;
    }

    public int getRefreshSeconds() {
        return refreshSeconds;
    }

    /**
     * 0 when the network has no interval of its own.
     */
    public int getAdapterRefreshSeconds(String adapter) {
        Integer seconds = adapterRefreshSeconds.get(adapter);
        return seconds == null ? 0 : seconds;
    }

    public boolean isEventReport() {
        return eventReport;
    }

    public boolean isSampleChoose() {
        return sampleChoose;
    }
}
