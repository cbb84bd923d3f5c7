/*
 * Models a positive integer key with a non-empty list of integers, parsed from objects shaped like
 * the one in the class comment. getFromJson accepts only such segments, getSegmentMsg renders one
 * as cached text, and toPair exposes the same key and list as an Android Pair.
 */
package com.minovex.adsdk.core.config.model;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <pre>
 * {
 *     "key": 11,
 *     "value": [30, 89]
 *  }
 * </pre>
 */
public class Segment {
    private int key;
    private List<Integer> value;
    private String segmentMsg;

    /**
     * Returns null for a null object, a key that is missing, zero or negative, a missing or empty
     * value array, or any Throwable. Elements are read with optInt, so a non-numeric one becomes
     * 0: [30, "x"] gives [30, 0].
     */
    public static Segment getFromJson(JSONObject jsonObject) {

        if (null == jsonObject) return null;

        try {
            Segment segment = new Segment();
            segment.setKey(jsonObject.optInt("key"));
            if (segment.getKey() <= 0)
                return null;

            List<Integer> valueList = new ArrayList<>();
            // The list is attached before it is filled, so the segment holds the very list being
            // built.
            segment.setValue(valueList);
            JSONArray valueArray = jsonObject.optJSONArray("value");
            if (valueArray != null) {
                int size = valueArray.length();
                for (int i = 0; i < size; i++) {
                    valueList.add(Integer.valueOf(valueArray.optInt(i)));
                }
            }

            if (valueList.isEmpty())
                return null;

            return segment;

        } catch (Throwable throwable) {
            return null;
        }
    }

    public int getKey() {
        return key;
    }

    /**
     * Built once and then cached: key 11 with [30, 89] gives "11:30,89". Later changes to the key
     * or to the list do not show up in the cached text.
     */
    public String getSegmentMsg() {
        if (TextUtils.isEmpty(segmentMsg)) {
            StringBuilder builder = new StringBuilder();
            builder.append(key);
            builder.append(":");
            for (int i = 0; i < value.size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(value.get(i));
            }
            segmentMsg = builder.toString();
        }

        return segmentMsg;
    }

    public List<Integer> getValue() {
        return value;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setValue(List<Integer> value) {
        this.value = value;
    }

    /**
     * The Pair holds the same list object that this segment holds.
     */
    public Pair<Integer, List<Integer>> toPair() {
        return new Pair<>(key, value);
    }
}
