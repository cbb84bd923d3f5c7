package com.minovex.abtest.business.result.provider;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbTotalConfig;
import com.drarania.abcenter.model.v6.AbResult;

/**
 * Providing information source
 */
public interface IAbResultProvider {

    /**
     * INIT: Initialize and obtain parameter sets
     *
     * @param abUserTagData Initialize user tags
     * @return Final parameter set
     */
    AbResult init(AbUserTagData abUserTagData);

    /**
     * onUserTagChange: Obtain parameter sets when tagging changes
     *
     * @param abUserTagData User tag
     * @return Final parameter set
     */
    AbResult onUserTagChange(AbUserTagData abUserTagData);

    /**
     * onRemoteConfigChange: Server call result parameter set
     *
     * @param abTotalConfig Server side test results
     * @param abUserTagData User tag
     * @return Final parameter set
     */
    AbResult onRemoteConfigChange(AbTotalConfig abTotalConfig, AbUserTagData abUserTagData);

    /**
     * onGroupIdChange: Obtain parameter sets when Group id changes
     *
     * @param abUserTagData User tag
     * @return Final parameter set
     */
    AbResult onGroupIdChange(AbUserTagData abUserTagData);


}
