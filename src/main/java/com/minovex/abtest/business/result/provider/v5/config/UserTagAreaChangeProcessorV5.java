/*
 * Recomputes the parameter set when the user tags that the configuration splits on differ from the
 * snapshot saved with the last result. It reuses the stored local config and the previous result
 * instead of the assets or server config.
 */
package com.minovex.abtest.business.result.provider.v5.config;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.v5.AbConfigV5;
import com.drarania.abcenter.model.v5.AbFinalData;
import com.minovex.abtest.model.AbInitParams;

/**
 * User configuration change processing
 */
public class UserTagAreaChangeProcessorV5 extends BaseConfigProcessorV5 {

    public UserTagAreaChangeProcessorV5(AbInitParams abInitParams, AbCenterHelper abCenterHelper) {
        super(abInitParams, abCenterHelper);
    }

    @Override
    public AbFinalData calculateAbResult(AbUserTagData abUserTagData) {
        //当用户dp areaCode发生变化时
        String configJsonV5 = getLocalConfigJson();
        AbConfigV5 localConfigV5 = AbConfigV5.getFromJson(configJsonV5);
        // Both the stored config and the previous result are required; if either is missing, null
        // is returned and nothing is saved.
        if (localConfigV5 == null) {
            return null;
        }
        AbFinalData localAbFinalData = getLocalAbResult();
        if (localAbFinalData == null) {
            return null;
        } else {
            AbCenterHelper abCenterHelper = getAbCenterHelper();
            AbFinalData abFinalData = abCenterHelper.calculateAbResult(localAbFinalData, localConfigV5, abUserTagData);
            saveAbTestParams(abFinalData, localConfigV5, abUserTagData);
            return abFinalData;
        }
    }

    public boolean isConfigUserTagAreaChange(AbUserTagData abUserTagData) {
        // The snapshot comes from the shared preference written by saveAbTestParams.
        return AbUserTagData.isConfigUserTagAreaChange(abUserTagData, getLastConfigUserTagAreaData());
    }
}
