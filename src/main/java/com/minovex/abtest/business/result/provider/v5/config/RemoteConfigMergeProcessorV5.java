/*
 * Applies a configuration received from the server. It stores the config when its version is newer
 * than the saved config version, and it recomputes the parameter set only when that version is
 * also newer than the saved result.
 */
package com.minovex.abtest.business.result.provider.v5.config;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.AbTotalConfig;
import com.drarania.abcenter.model.v5.AbConfigV5;
import com.drarania.abcenter.model.v5.AbFinalData;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbTestLog;

public class RemoteConfigMergeProcessorV5 extends BaseConfigProcessorV5 {

    public RemoteConfigMergeProcessorV5(AbInitParams abInitParams, AbCenterHelper abCenterHelper) {
        super(abInitParams, abCenterHelper);
    }

    @Override
    public AbFinalData calculateAbResult(AbTotalConfig abTotalConfig, AbUserTagData abUserTagData) {
        String originalJson = abTotalConfig.getConfigJsonV5();
        AbConfigV5 abConfigV5 = AbConfigV5.getFromJson(originalJson);
        ConfigChecker abConfigChecker = new ConfigChecker(AbCenterHelper.From.ABTEST_SDK);
        // A config that fails the check is dropped without touching storage.
        if(abConfigChecker.checkConfig(abConfigV5)){
            return null;
        }
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("服务器配置versionCode：" + abConfigV5.getVersionCode());
        }

        // Saving the config and recomputing are decided separately. With server 10, local config 8
        // and saved result 8, both happen; with server 8 and saved result 8, neither does.
        if (abConfigV5.getVersionCode() > getLocalConfigVersionCode()) {
            boolean configResult = saveLocalConfig(originalJson);
            if (configResult) {
                saveLocalConfigVersionCode(abConfigV5.getVersionCode());
            }
        }
        AbFinalData localAbFinalData = getLocalAbResult();
        // Without a saved result nothing is recomputed and null is returned, even though a newer
        // config may already have been stored above.
        if (localAbFinalData != null && abConfigV5.getVersionCode() > localAbFinalData.getVersionCode()) {
            if (AbTestLog.isShowLog()) {
                AbTestLog.log("服务器接口触发参数更新时用户标签: " + abUserTagData);
            }
            AbCenterHelper abCenterHelper = getAbCenterHelper();
            AbFinalData abFinalData = abCenterHelper.calculateAbResult(localAbFinalData, abConfigV5, abUserTagData);
            if (AbTestLog.isShowLog()) {
                AbTestLog.log("服务器接口触发参数更新：" + abFinalData.toJson());
            }
            saveAbTestParams(abFinalData, abConfigV5, abUserTagData);
            return abFinalData;
        } else {
            return null;
        }
    }

}
