package com.minovex.abtest.util;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.business.tag.AbTagManager;

/**
 * Clearing of the user's A/B data, and the group id and country set by the app.
 */
public class AbDataUtil {
    private AbDataUtil() {
    }

    /**
     * Drops what belongs to the old group id: the v5 data, the flow domain and kept-hit records and
     * the dyeing tags. The stored configs stay.
     */
    public static void clearData(Context context) {
        // The stored configs are left alone; only data tied to the group id goes.
        clearV5Data(context);
        // KEY_DYEING_TAG comes from AbUtil, so the clear hits the same key that saveDyeingTag
        // writes.
        for (String key : new String[]{"abtest-flow-domain-pm-v6", "abtest-keep-hitting-pm-exp-v6", "abtest-keep-hitting-pm-keys", AbUtil.KEY_DYEING_TAG}) {
            AbCenterSharedUtil.setStringValue(context, key, null);
        }
        // Clears the tags held by AbTagManager as well as the stored dyeing tag.
        AbTagManager.get().clearAllExpTag();
    }

    /**
     * Drops the v5 parameter set, config, version and merge records.
     */
    public static void clearV5Data(Context context) {
        IOUtil.deleteAbTestDataFromDisk(context, "abtestV4DiskCache");
        IOUtil.deleteAbTestDataFromDisk(context, "abtestV4DiskCacheConfig");
        AbCenterSharedUtil.setStringValue(context, "abtest-user-tag", null);
        AbCenterSharedUtil.setStringValue(context, "abtest-condition_field", null);
        // With the config files gone, a later getLocalConfigVersionCodeV5 reads 0.
        AbConfigVersionUtil.clearLocalConfigVersionCodeV5(context);
    }

    /**
     * Empty values leave the stored ones unchanged.
     */
    public static void setGroupIdAndCountry(Context context, String groupId, String country) {
        // TextUtils.isEmpty treats null and "" alike, so neither overwrites a stored value.
        if (!TextUtils.isEmpty(groupId)) {
            AbCenterUtil.setGroupId(context, groupId);
        }
        if (!TextUtils.isEmpty(country)) {
            AbCenterUtil.setCountry(context, country);
        }
    }
}
