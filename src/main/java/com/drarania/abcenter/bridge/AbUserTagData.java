/*
 * Holds one snapshot of user tags, usually built by AbUserTagManager. BaseCalculateModule matches
 * conditions against getAllTagData, and toJSONObject adds the group id and dyed tags for sending.
 * The two static helpers take the tags a config's conditions name, then later compare them with
 * current values to tell whether the saved result still fits.
 */
package com.drarania.abcenter.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.model.v5.AbConfigV5;
import com.drarania.abcenter.model.v6.AbExp;
import com.drarania.abcenter.model.v6.AbStrategy;
import com.drarania.abcenter.util.AbCenterUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's tags at one moment (country, app versions, flow domain values), which conditions
 * match against and which the servers receive.
 */
public class AbUserTagData {
    public static final String TAG_COUNTRY = "country";
    public static final String TAG_APP_VERSION = "app_version";
    public static final String TAG_FIRST_APP_VERSION = "first_app_version";

    private final Map<String, String> allTagData;
    private List<String> dyeingTagsList;

    public AbUserTagData(Map<String, String> allTagData) {
        // Keeps the given map itself rather than a copy, so later changes to it show through.
        this.allTagData = allTagData;
    }

    public Map<String, String> getAllTagData() {
        return allTagData;
    }

    public Map<String, Object> getOriginAllTagData() {
        // A shallow copy, so callers can change it without touching this object's tags.
        return new HashMap<>(allTagData);
    }

    public String getFirstAppVersion() {
        return allTagData.get(TAG_FIRST_APP_VERSION);
    }

    /**
     * The attribution media source, when a tag gives one.
     */
    public String getMediaSource() {
        return allTagData.get("media_source");
    }

    public void setDyeingTagsList(List<String> dyeingTagsList) {
        this.dyeingTagsList = dyeingTagsList;
    }

    /**
     * The tags with the user's group id and the tags dyed so far.
     */
    public JSONObject toJSONObject(Context context) throws Exception {
        // group_id and dyeing_tags are put after the tags, so they replace any tag with the same
        // name. A null list gives an empty array.
        JSONObject jsonObject = new JSONObject(allTagData);
        jsonObject.put("group_id", AbCenterUtil.getGroupId(context));
        jsonObject.put("dyeing_tags", new JSONArray(dyeingTagsList == null ? new ArrayList<>() : dyeingTagsList));
        return jsonObject;
    }

    /**
     * Any failure while building the object gives "" instead of an exception.
     */
    public String toJson(Context context) {
        try {
            return toJSONObject(context).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The user's values of the tags that the config's conditions name.
     */
    public static Map<String, String> getConfigUserTagAreaData(AbConfigV5 config, AbUserTagData userTagData) {
        // Gathers the condition of every experiment and every strategy. A null strategy adds a
        // null condition, which the loop below skips.
        List<Map<String, List<String>>> conditions = new ArrayList<>();
        for (AbExp exp : config.getExpMap().values()) {
            conditions.add(exp.getCondition());
        }
        if (config.getStrategyList() != null) {
            for (AbStrategy strategy : config.getStrategyList()) {
                conditions.add(strategy == null ? null : strategy.getCondition());
            }
        }
        Map<String, String> areaData = new HashMap<>();
        for (Map<String, List<String>> condition : conditions) {
            if (condition != null) {
                for (String tag : condition.keySet()) {
                    // A tag the user lacks maps to null. A tag named by several conditions is
                    // stored once.
                    areaData.put(tag, userTagData.allTagData.get(tag));
                }
            }
        }
        return areaData;
    }

    /**
     * True when a tag saved with the last parameter set now has another value.
     */
    public static boolean isConfigUserTagAreaChange(AbUserTagData userTagData, Map<String, String> lastAreaData) {
        // For example, saved {country: "US"} with a current country of "DE" gives true. Null saved
        // data gives false. Only saved tags are compared, and TextUtils.equals treats two nulls as
        // equal.
        if (lastAreaData != null) {
            for (Map.Entry<String, String> entry : lastAreaData.entrySet()) {
                if (!TextUtils.equals(entry.getValue(), userTagData.allTagData.get(entry.getKey()))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return allTagData + (dyeingTagsList == null ? "" : " dyeing " + dyeingTagsList);
    }
}
