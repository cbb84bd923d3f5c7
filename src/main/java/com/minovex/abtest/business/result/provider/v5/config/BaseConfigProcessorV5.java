/*
 * Holds the shared init params and helper for the v5 processors and wraps every disk and shared
 * preference access they make. Three stores carry state between processors and app runs: the
 * parameter set JSON under abtestV4DiskCache, the config JSON under abtestV4DiskCacheConfig, and
 * the user tag area snapshot under abtest-user-tag. A config version code is also kept through
 * AbConfigVersionUtil. Subclasses override one of the two calculateAbResult overloads, and the
 * base versions return null.
 */
package com.minovex.abtest.business.result.provider.v5.config;

import android.content.Context;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbTotalConfig;
import com.drarania.abcenter.model.v5.AbConfigV5;
import com.drarania.abcenter.model.v5.AbFinalData;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbConfigVersionUtil;
import com.minovex.abtest.util.IOUtil;

import java.util.Map;

/**
 * Provide base processing functions such as storage, calculation, etc
 */
public class BaseConfigProcessorV5 {
    private final AbInitParams mAbInitParams;
    private final AbCenterHelper mAbCenterHelper;

    public BaseConfigProcessorV5(AbInitParams abInitParams, AbCenterHelper abCenterHelper) {
        mAbInitParams = abInitParams;
        mAbCenterHelper = abCenterHelper;
    }

    /**
     * This is the default for processors that work from user tags alone, and it returns null
     * unless overridden.
     */
    public AbFinalData calculateAbResult(AbUserTagData abUserTagData) {
        return null;
    }

    protected AbCenterHelper getAbCenterHelper() {
        return mAbCenterHelper;
    }

    /**
     * Reads the assets file named by the init params and returns only its v5 configuration JSON.
     */
    protected String getAssetsConfigJson() {
        String defaultConfigStr = IOUtil.loadAbTestFromAssets(getContext(), mAbInitParams.getDefaultConfigFileName());
        AbTotalConfig abTotalConfig = new AbTotalConfig(defaultConfigStr, 2);
        return abTotalConfig.getConfigJsonV5();
    }

    protected Context getContext() {
        return mAbInitParams.getContext();
    }

    protected Map<String, String> getLastConfigUserTagAreaData() {
        // This snapshot is written by saveConfigUserTagAreaData and compared against the current
        // tags by UserTagAreaChangeProcessorV5.
        String lastConfigUserTagAreaData = AbCenterSharedUtil.getStringValue(getContext(), "abtest-user-tag");
        return AbCenterUtil.getMapFromJson(lastConfigUserTagAreaData);
    }

    public AbFinalData getLocalAbResult() {
        String abFinalDataJsonString = IOUtil.loadAbTestDataFromDisk(getContext(), "abtestV4DiskCache");
        return AbFinalData.getFromJson(abFinalDataJsonString);
    }

    protected String getLocalConfigJson() {
        return IOUtil.loadAbTestDataFromDisk(getContext(), "abtestV4DiskCacheConfig");
    }

    public long getLocalConfigVersionCode() {
        return AbConfigVersionUtil.getLocalConfigVersionCodeV5(getContext());
    }

    /**
     * The tag area snapshot is written only after the parameter set is saved, so a failed save
     * leaves the previous snapshot in place. abFinalData must be non-null because
     * saveLocalParamSet calls toJson on it.
     */
    protected boolean saveAbTestParams(AbFinalData abFinalData, AbConfigV5 abConfigV5, AbUserTagData abUserTagData) {
        boolean result = saveLocalParamSet(abFinalData);
        if (result) {
            Map<String, String> lastConfigUserTagAreaData = AbUserTagData.getConfigUserTagAreaData(abConfigV5, abUserTagData);
            saveConfigUserTagAreaData(lastConfigUserTagAreaData);
        }
        return result;
    }

    protected boolean saveLocalConfig(String json) {
        return IOUtil.saveAbTestDataToDisk(getContext(), "abtestV4DiskCacheConfig", json);
    }

    protected void saveLocalConfigVersionCode(long versionCode) {
        AbConfigVersionUtil.saveLocalConfigVersionCodeV5(getContext(), versionCode);
    }

    private boolean saveLocalParamSet(AbFinalData abFinalData) {
        return IOUtil.saveAbTestDataToDisk(getContext(), "abtestV4DiskCache", abFinalData.toJson());
    }

    private void saveConfigUserTagAreaData(Map<String, String> map) {
        saveConfigUserTagAreaData(getContext(), AbCenterUtil.getGson().toJson(map));
    }

    /**
     * It is static so the snapshot can be written with only a context, without a processor
     * instance.
     */
    static public void saveConfigUserTagAreaData(Context context, String configUserTagAreaJson) {
        AbCenterSharedUtil.setStringValue(context, "abtest-user-tag", configUserTagAreaJson);
    }

    /**
     * This is the default for processors that start from a server config, and it returns null
     * unless overridden, as in RemoteConfigMergeProcessorV5.
     */
    public AbFinalData calculateAbResult(AbTotalConfig abTotalConfig, AbUserTagData abUserTagData) {
        return null;
    }
}
