/*
 * Builds the A/B SDK's analytics events and passes each one to AbCenterAnalyzeUtil.sendEvent under
 * a fixed event name. The events cover the parameter-set result, the dyeing of a tag (local,
 * loc-ser and server), strategy tags, and the outcome and time of config requests. Every method is
 * static and fills a new Bundle. The three public dyeing variants go through one private builder,
 * so their payloads share the keys tag, key and version_code.
 */
package com.minovex.abtest.business;

import android.os.Bundle;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.util.AbCenterAnalyzeUtil;
import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.locser.remote.LocSerData;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbTagData;
import com.minovex.abtest.model.AbTestData;

/**
 * The A/B SDK's analytics events.
 */
public class AbEventManager {
    private AbEventManager() {
    }

    /**
     * A new parameter set; updateType is null for the one init gives.
     */
    public static void sendResultEvent(AbInitParams initParams, AbTestData abTestData, AbResult abResult,
                                       AbUserTagData userTagData, AbTestManager.UpdateType updateType) {
        Bundle bundle = new Bundle();
        // A null type is the init case. Any enum constant is sent by its name(), so a caller must
        // pass null, not a constant, for the first result.
        bundle.putString("update_type", updateType == null ? "init" : updateType.name());
        bundle.putLong("version_code", abResult.getVersionCode());
        bundle.putString("all_tag", abTestData.getSessionExpAllTag());
        // With dyeing off, tag repeats all_tag, so the two fields are equal. With dyeing on, tag
        // holds only the dyed tags.
        bundle.putString("tag", initParams.isDyeing() ? abTestData.getDyeingTag() : abTestData.getSessionExpAllTag());
        // String.valueOf writes "null" when no user tag data is given, instead of throwing.
        bundle.putString("user_tag", String.valueOf(userTagData));
        AbCenterAnalyzeUtil.sendEvent("abtest_result", bundle);
    }

    public static void sendLocalDyeingEvent(AbTagData abTagData, String key, long versionCode) {
        sendDyeingEvent("abtest_dyeing", abTagData.getTag(), key, versionCode);
    }

    public static void sendLocSerDyeingEvent(AbTagData abTagData, String key, long versionCode) {
        sendDyeingEvent("abtest_loc_ser_dyeing", abTagData.getTag(), key, versionCode);
    }

    public static void sendServerDyeingEvent(String tag, String key) {
        // Server dyeing has no config version, so 0 is sent as version_code.
        sendDyeingEvent("abtest_server_dyeing", tag, key, 0);
    }

    private static void sendDyeingEvent(String eventName, String tag, String key, long versionCode) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("key", key);
        bundle.putLong("version_code", versionCode);
        AbCenterAnalyzeUtil.sendEvent(eventName, bundle);
    }

    public static void sendStrategyEvent(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        AbCenterAnalyzeUtil.sendEvent("abtest_strategy", bundle);
    }

    /**
     * code 0: new or unchanged config, 1: request failed, 2: unreadable answer.
     */
    public static void sendConfigGetEvent(int code, long costTime) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putLong("time", costTime);
        AbCenterAnalyzeUtil.sendEvent("abtest_config_get", bundle);
    }

    /**
     * locSerData is null when the request failed.
     */
    public static void sendSerConfigGetEvent(LocSerData locSerData, long costTime) {
        Bundle bundle = new Bundle();
        // A null locSerData gives code 1 and version_code -1. Any answer gives code 0 with its own
        // version.
        bundle.putInt("code", locSerData == null ? 1 : 0);
        bundle.putLong("version_code", locSerData == null ? -1 : locSerData.getVersionCode());
        bundle.putLong("time", costTime);
        AbCenterAnalyzeUtil.sendEvent("abtest_loc_ser_config_get", bundle);
    }
}
