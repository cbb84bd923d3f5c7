/*
 * Gathers the A/B center's shared helpers: a single Gson instance for all of its JSON reading and
 * writing, small org.json conversions, and values kept in the A/B center's shared preferences. The
 * group id and country live in those preferences. getGroupId creates and saves a random UUID the
 * first time it finds none, and both group id methods are synchronized on the class, so two first
 * calls cannot save different ids. The version helpers read the app's own package info and fall
 * back to 0 or an empty name when it cannot be read.
 */
package com.drarania.abcenter.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * JSON, identity and app-version helpers of the A/B center. The group id is the user's random id
 * that every bucket hash starts from; it is created once and kept.
 */
public class AbCenterUtil {
    private static final String KEY_GROUP_ID = "abtest-group-id";
    private static final String KEY_COUNTRY = "abtest-country";

    /**
     * Untyped JSON numbers come back as Integer, Long or Double, as org.json gives them, so an
     * integer value stays an Integer for the typed getters.
     */
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(in -> {
        // Reading the token as text into BigDecimal keeps every digit, so 3 becomes Integer 3, 2.0
        // also becomes Integer 2 because its fraction is zero, 5000000000 becomes Long, and 1.5
        // becomes Double.
        BigDecimal number = new BigDecimal(in.nextString());
        try {
            return number.intValueExact();
        } catch (ArithmeticException notInt) {
            try {
                return number.longValueExact();
            } catch (ArithmeticException notLong) {
                // Values with a nonzero fraction or beyond long range fall through to double and
                // may lose precision.
                return number.doubleValue();
            }
        }
    }).create();

    private AbCenterUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static String toString(Object object) {
        // Unlike toJsonString, a null object gives null instead of the text "null".
        return object == null ? null : GSON.toJson(object);
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static String optString(JSONObject jsonObject, String key) {
        // optString would turn a JSON null into the text "null" and a missing key into an empty
        // string; testing isNull first gives null for both cases.
        return jsonObject.isNull(key) ? null : jsonObject.optString(key);
    }

    public static List<String> jsonArrayToStringList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // optString turns each element into text, so numbers and nested values come back in
            // their string form.
            list.add(jsonArray.optString(i));
        }
        return list;
    }

    /**
     * Null for empty or malformed JSON.
     */
    public static List<String> getListFromJson(String json) {
        try {
            // Gson gives null for null or empty input, and any syntax or type error is caught, so
            // callers see null in all of these cases.
            return GSON.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Throwable e) {
            return null;
        }
    }

    public static Map<String, String> getMapFromJson(String json) {
        try {
            return GSON.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The country set by setGroupIdAndCountry, else the device locale's.
     */
    public static String getCountry(Context context) {
        String country = AbCenterSharedUtil.getStringValue(context, KEY_COUNTRY);
        // An empty stored value counts as unset, so after setCountry with null or an empty string
        // the device locale's country is used.
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country;
    }

    public static void setCountry(Context context, String country) {
        AbCenterSharedUtil.setStringValue(context, KEY_COUNTRY, country);
    }

    public static synchronized String getGroupId(Context context) {
        String groupId = AbCenterSharedUtil.getStringValue(context, KEY_GROUP_ID);
        // The id is created and saved inside the same synchronized method, so concurrent first
        // calls return one id; apply updates the in-memory preferences at once and writes to disk
        // later.
        if (TextUtils.isEmpty(groupId)) {
            groupId = UUID.randomUUID().toString();
            setGroupId(context, groupId);
        }
        return groupId;
    }

    public static synchronized void setGroupId(Context context, String groupId) {
        AbCenterSharedUtil.setStringValue(context, KEY_GROUP_ID, groupId);
    }

    @SuppressWarnings("deprecation")
    public static long getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The deprecated int versionCode is widened to long; 0 means the package info could not be
        // read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            return null;
        }
    }
}
