/*
 * Computes a result from the stored v6 config alone, with no request. It reads the saved JSON,
 * parses it, and hands it to AbCenterHelper together with the user tag data and the saved dyeing
 * tags.
 */
package com.minovex.abtest.business.result.provider.v6.config;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.model.v6.AbResult;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbUtil;

/**
 * Recalculates from the stored config (user tag or group id changes); null when none is stored.
 */
public class StorageConfigProcessorV6 extends BaseConfigProcessorV6 {
    public StorageConfigProcessorV6(AbInitParams abInitParams, AbCenterHelper abCenterHelper) {
        super(abInitParams, abCenterHelper);
    }

    @Override
    public AbResult calculateAbResult(AbUserTagData userData) {
        AbConfigV6 storageConfig = AbConfigV6.getFromJson(getLocalConfigJson());
        // Whenever getFromJson yields no config, null is returned before any calculation or read
        // of the dyeing tags.
        if (storageConfig == null) {
            return null;
        }
        return getAbCenterHelper().calculateAbResult(storageConfig, userData, AbUtil.getLocalDyeingTag(getContext()));
    }
}
