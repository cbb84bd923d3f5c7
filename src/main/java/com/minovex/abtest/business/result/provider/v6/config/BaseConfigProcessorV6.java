/*
 * Base for the v6 config processors. It holds the init parameters and AbCenterHelper, reads the
 * default config from the assets, and reads or writes the stored config as the file STORAGE_NAME
 * through IOUtil. Each subclass picks a source and overrides one calculateAbResult overload to
 * turn that source into an AbResult.
 */
package com.minovex.abtest.business.result.provider.v6.config;

import android.content.Context;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbTotalConfig;
import com.drarania.abcenter.model.v6.AbResult;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.IOUtil;

/**
 * The v6 config sources: the assets default and the stored copy of the newest config.
 */
public class BaseConfigProcessorV6 {
    private static final String STORAGE_NAME = "abtestV6DiskCacheConfig";
    private final AbInitParams mAbInitParams;
    private final AbCenterHelper mAbCenterHelper;

    public BaseConfigProcessorV6(AbInitParams abInitParams, AbCenterHelper abCenterHelper) {
        mAbInitParams = abInitParams;
        mAbCenterHelper = abCenterHelper;
    }

    /**
     * The base returns null; subclasses override the overload they use.
     */
    public AbResult calculateAbResult(AbUserTagData userData) {
        return null;
    }

    public AbResult calculateAbResult(AbTotalConfig abTotalConfig, AbUserTagData userData) {
        return null;
    }

    protected AbCenterHelper getAbCenterHelper() {
        return mAbCenterHelper;
    }

    protected Context getContext() {
        return mAbInitParams.getContext();
    }

    protected String getAssetsConfigJson() {
        String json = IOUtil.loadAbTestFromAssets(getContext(), mAbInitParams.getDefaultConfigFileName());
        // A missing or unreadable asset gives null before any AbTotalConfig is built. Otherwise
        // the whole asset is wrapped with the argument 2 and only its v6 config JSON is returned.
        return json == null ? null : new AbTotalConfig(json, 2).getConfigJsonV6();
    }

    /**
     * Null when nothing has been saved yet or the read fails. This is the file saveLocalConfig
     * writes, so a later read returns the last saved JSON.
     */
    protected String getLocalConfigJson() {
        return IOUtil.loadAbTestDataFromDisk(getContext(), STORAGE_NAME);
    }

    /**
     * Replaces the whole file and returns false on an IOException, which leaves the caller to
     * decide whether to go on.
     */
    protected boolean saveLocalConfig(String json) {
        return IOUtil.saveAbTestDataToDisk(getContext(), STORAGE_NAME, json);
    }
}
