package com.drarania.abcenter.model.v6;

import com.drarania.abcenter.util.AbCenterUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Reads a parameter's "value" and "extra_info" out of its JSON object. Numbers, strings and
 * booleans keep their org.json types; objects become Maps and arrays Lists.
 */
public class AbValue {
    private AbValue() {
    }

    public static Object getValue(JSONObject jsonObject) {
        Object value = jsonObject.opt("value");
        if (value instanceof JSONObject || value instanceof JSONArray) {
            // Going through Gson turns nested objects and arrays into plain Maps and Lists, with
            // numbers typed by AbCenterUtil's number strategy.
            return AbCenterUtil.getGson().fromJson(value.toString(), Object.class);
        }
        // JSONObject.NULL becomes a Java null. A missing key is already null from opt.
        return value == JSONObject.NULL ? null : value;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getExtraInfo(JSONObject jsonObject) {
        JSONObject extraInfo = jsonObject.optJSONObject("extra_info");
        // This is null when extra_info is missing or is not an object.
        return extraInfo == null ? null : AbCenterUtil.getGson().fromJson(extraInfo.toString(), Map.class);
    }
}
