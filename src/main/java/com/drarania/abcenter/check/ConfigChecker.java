/*
 * Holds the checks the calculation modules run on config parts; each answers true when the value
 * cannot be used. Only checkConfig sends the error event, filling the name and version code from
 * the rejected config first. sendConfigErrorEvent reports whatever those fields hold at the time.
 */
package com.drarania.abcenter.check;

import android.os.Bundle;
import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.util.AbCenterAnalyzeUtil;
import com.drarania.abcenter.util.AbCenterLogUtil;

import java.util.List;
import java.util.Map;

/**
 * Config checks. Each check answers true when the value is unusable; a rejected config is
 * reported once as an "abtest_config_error" event.
 */
public class ConfigChecker {
    /**
     * With the one-argument constructor these stay null and 0 until checkConfig rejects a config.
     */
    private String mConfigName;
    private long mVersionCode;
    private final AbCenterHelper.From mFrom;

    public ConfigChecker(AbCenterHelper.From from) {
        mFrom = from;
    }

    public ConfigChecker(String configName, long versionCode, AbCenterHelper.From from) {
        this(from);
        mConfigName = configName;
        mVersionCode = versionCode;
    }

    /**
     * True for a missing config or one with a negative version code.
     */
    public boolean checkConfig(AbConfigV6 config) {
        // A missing config is only logged; no event is sent.
        if (config == null) {
            AbCenterLogUtil.log("config missing or unreadable");
            return true;
        }
        // Version code 0 is accepted; only negative codes are rejected, and they are reported
        // under the config class's simple name.
        if (config.getVersionCode() < 0) {
            mConfigName = config.getClass().getSimpleName();
            mVersionCode = config.getVersionCode();
            sendConfigErrorEvent();
            return true;
        }
        return false;
    }

    public void sendConfigErrorEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("config", mConfigName);
        bundle.putLong("version_code", mVersionCode);
        // A null From is sent as a null "from" value.
        bundle.putString("from", mFrom == null ? null : mFrom.getName());
        AbCenterAnalyzeUtil.sendEvent("abtest_config_error", bundle);
    }

    public boolean checkNull(Object object) {
        return object == null;
    }

    public boolean checkStringNullOrEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public boolean checkListNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public boolean checkMapNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * True for an index of -1 or one equal to the size. The list must not be null.
     */
    public boolean checkIndexOfBounds(List<?> list, int index) {
        return index < 0 || index >= list.size();
    }
}
