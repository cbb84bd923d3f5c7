/*
 * Handles a config response from the server by extracting its V6 JSON, validating it and comparing
 * its versionCode with the one recorded in AbConfigVersionUtil. Only a strictly newer, valid
 * config is saved as the stored JSON and used to compute a new AbResult. Invalid, equal or older
 * configs all yield null.
 */
package com.minovex.abtest.business.result.provider.v6.config;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.AbTotalConfig;
import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.model.v6.AbResult;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbConfigVersionUtil;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbUtil;

/**
 * 远程配置处理类
 *
 */
public class RemoteConfigProcessorV6 extends BaseConfigProcessorV6 {
    public RemoteConfigProcessorV6(AbInitParams abInitParams, AbCenterHelper abCenterHelper) {
        super(abInitParams, abCenterHelper);
    }

    @Override
    public AbResult calculateAbResult(AbTotalConfig abTotalConfig, AbUserTagData userData) {
        /*
            1、获取服务器V6版本配置
            2、判断版本
                2.1、服务器配置versionCode > 当前配置versionCode，重算并替换缓存
                2.2、服务器配置versionCode == 当前配置versionCode，不重算
                2.3、服务器配置versionCode < 当前配置versionCode，不重算
         */
        String configJsonV6 = abTotalConfig.getConfigJsonV6();
        AbConfigV6 remoteAbConfigV6 = AbConfigV6.getFromJson(configJsonV6);
        ConfigChecker configChecker = new ConfigChecker(AbCenterHelper.From.ABTEST_SDK);
        // As in LocalConfigProcessorV6, true means invalid and aborts before any version
        // comparison or save.
        boolean isAbConfigInvalid = configChecker.checkConfig(remoteAbConfigV6);
        if (isAbConfigInvalid) {
            return null;
        }
        // Set by LocalConfigProcessorV6 at startup from the chosen config.
        long abVersionCode = AbConfigVersionUtil.getAbVersionCode();
        // Guarded so the log string is not built when logging is off.
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("v6 服务器配置versionCode：" + remoteAbConfigV6.getVersionCode() + " , 当前配置versionCode：" + abVersionCode);
        }
        // Strictly greater: server 7 against current 7 returns null; server 8 saves and
        // recomputes.
        if (remoteAbConfigV6.getVersionCode() > abVersionCode) {
            AbTestLog.log("v6 服务器配置versionCode大于当前配置versionCode，更新本地配置，重算参数集");
            // The raw server JSON is stored, so a later storage or local read parses the same
            // config used below.
            saveLocalConfig(configJsonV6);
            // 取参数组
            String localDyeingTag = AbUtil.getLocalDyeingTag(getContext());
            return getAbCenterHelper().calculateAbResult(remoteAbConfigV6, userData, localDyeingTag);
        }
        return null;
    }
}
