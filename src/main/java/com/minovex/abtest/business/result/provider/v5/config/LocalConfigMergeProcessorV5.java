/*
 * Recomputes the parameter set when the stored merge condition no longer matches the current
 * country, group id and version code. needMergeConfig compares the stored condition with the
 * current one, and calculateAbResult merges the assets configuration with the saved one and the
 * previous result. markConfigMerge then records the current condition, so the merge is not
 * repeated until one of those values changes. Callers run the three in that order.
 */
package com.minovex.abtest.business.result.provider.v5.config;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.v5.AbConfigV5;
import com.drarania.abcenter.model.v5.AbFinalData;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbTestLog;

/**
 * Merges the assets configuration with the local configuration when the merge condition changes
 */
public class LocalConfigMergeProcessorV5 extends BaseConfigProcessorV5 {

    public LocalConfigMergeProcessorV5(AbInitParams abInitParams, AbCenterHelper abCenterHelper) {
        super(abInitParams, abCenterHelper);
    }

    /**
     * @return merge condition built from country, group id and version code
     */
    private String obtainCurrentConditionField() {
        // For example, country US, group id 3 and version code 120 give US_3_120.
        Context context = getContext();
        return AbCenterUtil.getCountry(context) + "_" + AbCenterUtil.getGroupId(context) + "_" + AbCenterUtil.getVersionCode(context);
    }

    @Override
    public AbFinalData calculateAbResult(AbUserTagData abUserTagData) {
        AbFinalData localAbFinalData = getLocalAbResult();
        String assetsConfigJson = getAssetsConfigJson();
        String localConfigJson = getLocalConfigJson();
        AbConfigV5 assetsConfig = AbConfigV5.getFromJson(assetsConfigJson);
        AbConfigV5 localConfig = AbConfigV5.getFromJson(localConfigJson);
        ConfigChecker abConfigChecker = new ConfigChecker(AbCenterHelper.From.ABTEST_SDK);
        // A true result means the assets config failed the check, so no merge happens.
        if (abConfigChecker.checkConfig(assetsConfig)) {
            //Assets configuration exception
            AbTestLog.log("版本升级时，assets v5配置异常");
            return null;
        }
        AbConfigV5 configV5 = null;
        // The assets config wins when no local config is saved or the local version is lower. For
        // example, local 5 and assets 7 saves and uses the assets config, while local 7 and assets
        // 7 keeps the local one. The version code is recorded only if the JSON was saved.
        if (localConfig == null || localConfig.getVersionCode() < assetsConfig.getVersionCode()) {
            AbTestLog.log("assets配置versionCode升级，更新本地配置");
            boolean configResult = saveLocalConfig(assetsConfigJson);
            if (configResult) {
                saveLocalConfigVersionCode(assetsConfig.getVersionCode());
            }
            configV5 = assetsConfig;
        } else {
            configV5 = localConfig;
        }
        AbCenterHelper abCenterHelper = getAbCenterHelper();
        // The previous result, which may be null, is passed in so the helper can merge against it.
        // Whether the save succeeds does not change the returned value.
        AbFinalData abFinalData = abCenterHelper.calculateAbResult(localAbFinalData, configV5, abUserTagData);
        saveAbTestParams(abFinalData, configV5, abUserTagData);
        return abFinalData;
    }

    public void markConfigMerge() {
        AbCenterSharedUtil.setStringValue(getContext(), "abtest-condition_field", obtainCurrentConditionField());
    }

    public boolean needMergeConfig() {
        String configMergeCondition = AbCenterSharedUtil.getStringValue(getContext(), "abtest-condition_field");
        // The built condition always contains two underscores, so it never equals a null or empty
        // stored value, and a run with nothing stored always needs a merge.
        return !TextUtils.equals(configMergeCondition, obtainCurrentConditionField());
    }


}
