/*
 * Computes the parameter set from the assets configuration alone, with no previous result; init
 * uses it as the fallback when its other paths give nothing.
 */
package com.minovex.abtest.business.result.provider.v5.config;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.v5.AbConfigV5;
import com.drarania.abcenter.model.v5.AbFinalData;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbTestLog;

/**
 * Calculates the parameter set from the assets configuration
 */
public class LocalResultProcessorV5 extends BaseConfigProcessorV5 {

    public LocalResultProcessorV5(AbInitParams abInitParams, AbCenterHelper abCenterHelper) {
        super(abInitParams, abCenterHelper);
    }

    @Override
    public AbFinalData calculateAbResult(AbUserTagData abUserTagData) {
        //首次初始化，直接使用Assets配置计算
        AbConfigV5 assetsConfigV5 = AbConfigV5.getFromJson(getAssetsConfigJson());
        ConfigChecker abConfigChecker = new ConfigChecker(AbCenterHelper.From.ABTEST_SDK);
        // A true check result means the assets config is unusable, so null is returned.
        if (abConfigChecker.checkConfig(assetsConfigV5)) {
            //Assets configuration exception
            AbTestLog.log("assets v5配置异常");
            return null;
        }
        AbCenterHelper abCenterHelper = getAbCenterHelper();
        AbFinalData abFinalData = abCenterHelper.calculateAbResult(assetsConfigV5, abUserTagData);
        // Only the config version code is recorded, and only after a successful parameter save.
        // The assets JSON itself is not written to the local config store.
        boolean success = saveAbTestParams(abFinalData, assetsConfigV5, abUserTagData);
        if (success) {
            saveLocalConfigVersionCode(assetsConfigV5.getVersionCode());
        }
        return abFinalData;
    }

}
