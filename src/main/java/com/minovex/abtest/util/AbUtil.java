/*
 * Helpers for tag strings and their storage. Collections are joined with commas and split back,
 * the dyeing tags are saved as that comma string, the loc-ser dyeing tags are saved as Gson JSON,
 * and event and user properties are passed on to AbCenterAnalyzeUtil.
 */
package com.minovex.abtest.util;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.util.AbCenterAnalyzeUtil;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.locser.LocSerAbResult;
import com.minovex.abtest.model.AbTestData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Tag strings ("a,b,c"), the saved dyeing tags, and the analytics properties the tags go to.
 */
public class AbUtil {
    /**
     * Package-visible so that AbDataUtil clears the saved dyeing tags under the same key.
     */
    static final String KEY_DYEING_TAG = "abtest-dyeing-tag";
    private static final String KEY_LOC_SER_DYEING_TAG = "abtest-loc-ser-dyeing-tag";

    private AbUtil() {
    }

    public static void setEventProperty(String key, String value) {
        AbCenterAnalyzeUtil.setEventProperty(key, value);
    }

    public static void setUserProperty(String key, String value) {
        AbCenterAnalyzeUtil.setUserProperty(key, value);
    }

    public static String collectionToString(Collection<String> collection) {
        // A null collection gives an empty string. Elements are joined in iteration order, so a
        // sorted set gives a sorted string.
        return collection == null ? "" : TextUtils.join(",", collection);
    }

    public static List<String> splitTags(String tags) {
        // Null or empty input gives an empty ArrayList. Otherwise Arrays.asList returns a
        // fixed-size list. String.split drops trailing empty strings, so "a,b," gives [a, b] while
        // "a,,b" keeps an empty middle entry.
        return TextUtils.isEmpty(tags) ? new ArrayList<>() : Arrays.asList(tags.split(","));
    }

    public static String getLocalDyeingTag(Context context) {
        return AbCenterSharedUtil.getStringValue(context, KEY_DYEING_TAG);
    }

    public static void saveDyeingTag(Context context, AbTestData abTestData) {
        // Stores the current dyed set as a comma string, which AbTestData.create later reads back
        // through getLocalDyeingTag and splitTags.
        AbCenterSharedUtil.setStringValue(context, KEY_DYEING_TAG, abTestData.getDyeingTag());
    }

    public static List<String> getLocSerDyeingTag(Context context) {
        return AbCenterUtil.getListFromJson(AbCenterSharedUtil.getStringValue(context, KEY_LOC_SER_DYEING_TAG));
    }

    public static void saveLocSerDyeingTag(Context context, LocSerAbResult locSerAbResult) {
        // Saved as a Gson JSON array rather than a comma string, and read back with
        // AbCenterUtil.getListFromJson in getLocSerDyeingTag.
        AbCenterSharedUtil.setStringValue(context, KEY_LOC_SER_DYEING_TAG, AbCenterUtil.getGson().toJson(locSerAbResult.getDyeingTagSet()));
    }
}
