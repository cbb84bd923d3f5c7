/*
 * Stores and reads the list of kept parameter keys as a JSON string array in the A/B center's
 * shared preferences, under one key for the ad SDK and another for every other caller, so the two
 * lists never mix.
 */
package com.drarania.abcenter.model.v5;

import android.content.Context;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;

import java.util.List;

/**
 * The parameter keys held by dyed kept experiment groups, saved by each calculation so that no
 * strategy sets them.
 */
public class AbKeepHittingData {
    private AbKeepHittingData() {
    }

    private static String getKey(AbCenterHelper.From from) {
        // Any from value other than AD_SDK, null included, shares the pm list.
        return from == AbCenterHelper.From.AD_SDK ? "abtest-keep-hitting-ad-keys" : "abtest-keep-hitting-pm-keys";
    }

    public static List<String> getDyeingKeepHittingKeyList(Context context, AbCenterHelper.From from) {
        // Null when nothing was saved or the stored text does not parse as a string list.
        return AbCenterUtil.getListFromJson(AbCenterSharedUtil.getStringValue(context, getKey(from)));
    }

    public static void saveDyeingKeepHittingKeyList(Context context, AbCenterHelper.From from, List<String> keys) {
        AbCenterSharedUtil.setStringValue(context, getKey(from), AbCenterUtil.getGson().toJson(keys));
    }
}
