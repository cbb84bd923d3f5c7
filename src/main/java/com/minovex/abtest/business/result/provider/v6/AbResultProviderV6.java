/*
 * Routes each lifecycle event of A/B result calculation to a V6 config processor. Startup goes to
 * LocalConfigProcessorV6, which reconciles the bundled and cached configs; group-id and user-tag
 * changes go to StorageConfigProcessorV6; remote config responses go to RemoteConfigProcessorV6.
 * Every call builds a fresh processor from the init params and helper held by the base class, so
 * this class keeps no state between events. Any Throwable from a processor, Errors included, is
 * swallowed and returned as null, so callers must treat null as "no result".
 */
package com.minovex.abtest.business.result.provider.v6;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbTotalConfig;
import com.drarania.abcenter.model.v6.AbResult;
import com.minovex.abtest.business.result.provider.BaseAbResultProvider;
import com.minovex.abtest.business.result.provider.v6.config.LocalConfigProcessorV6;
import com.minovex.abtest.business.result.provider.v6.config.RemoteConfigProcessorV6;
import com.minovex.abtest.business.result.provider.v6.config.StorageConfigProcessorV6;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbTestLog;

/**
 * AB测 Result提供类 V6版本
 *
 */
public class AbResultProviderV6 extends BaseAbResultProvider {
    public AbResultProviderV6(AbInitParams abInitParams, AbCenterHelper abCenterHelper) {
        super(abInitParams, abCenterHelper);
    }

    @Override
    public AbResult init(AbUserTagData userData) {
        AbTestLog.log("v6 初始化获取参数集");
        try {
            LocalConfigProcessorV6 originConfigProcessorV6 = new LocalConfigProcessorV6(getAbInitParams(), getAbCenterHelper());
            return originConfigProcessorV6.calculateAbResult(userData);
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public AbResult onGroupIdChange(AbUserTagData userData) {
        AbTestLog.log("v6 groupId改变，获取参数集");
        try {
            // Group-id changes recompute from the stored config only; no remote or assets config
            // is consulted.
            StorageConfigProcessorV6 originConfigProcessorV6 = new StorageConfigProcessorV6(getAbInitParams(), getAbCenterHelper());
            return originConfigProcessorV6.calculateAbResult(userData);
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public AbResult onRemoteConfigChange(AbTotalConfig abTotalConfig, AbUserTagData userData) {
        AbTestLog.log("v6 AB测接口结果回调，获取参数集");
        try {
            RemoteConfigProcessorV6 originConfigProcessorV6 = new RemoteConfigProcessorV6(getAbInitParams(), getAbCenterHelper());
            // Null here also covers the normal case where the remote versionCode is not strictly
            // newer, not only failures.
            return originConfigProcessorV6.calculateAbResult(abTotalConfig, userData);
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public AbResult onUserTagChange(AbUserTagData userData) {
        AbTestLog.log("v6 标签变化时获取参数集");
        try {
            // Same path as a group-id change: a tag change only alters userData, so the stored
            // config is reused.
            StorageConfigProcessorV6 originConfigProcessorV6 = new StorageConfigProcessorV6(getAbInitParams(), getAbCenterHelper());
            return originConfigProcessorV6.calculateAbResult(userData);
        } catch (Throwable t) {
            return null;
        }
    }
}
