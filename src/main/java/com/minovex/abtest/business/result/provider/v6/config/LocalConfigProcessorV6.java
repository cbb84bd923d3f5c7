/*
 * Computes the startup AbResult by choosing between the config bundled in assets and the one
 * stored locally. The assets config must pass ConfigChecker or nothing is computed. The stored
 * config wins unless it is missing or older, in which case the assets JSON overwrites the stored
 * copy. The chosen versionCode is published through AbConfigVersionUtil, where
 * RemoteConfigProcessorV6 later compares against it.
 */
package com.minovex.abtest.business.result.provider.v6.config;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.model.v6.AbResult;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbConfigVersionUtil;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbUtil;

/**
 * 本地配置处理类
 *
 */
public class LocalConfigProcessorV6 extends BaseConfigProcessorV6 {
    private static final String TAG = "LocalConfigProcessor_V6";

    public LocalConfigProcessorV6(AbInitParams abInitParams, AbCenterHelper abCenterHelper) {
        super(abInitParams, abCenterHelper);
    }

    @Override
    public AbResult calculateAbResult(AbUserTagData userData) {
        /*
            1、获取本地预埋资源配置
            2、获取缓存配置
            3、对比，取versionCode较大值
            4、保存本地配置
            5、计算返回AbResult
         */

        String abConfigJsonFromAssets = getAssetsConfigJson();
        String abConfigJsonFromStorage = getLocalConfigJson();

        AbConfigV6 abConfigV6FromAssets = AbConfigV6.getFromJson(abConfigJsonFromAssets);
        AbConfigV6 abConfigV6FromStorage = AbConfigV6.getFromJson(abConfigJsonFromStorage);
        ConfigChecker configChecker = new ConfigChecker(AbCenterHelper.From.ABTEST_SDK);
        // A true result means invalid: the method then returns null even if the stored config
        // would have been usable.
        boolean isAbConfigInvalid = configChecker.checkConfig(abConfigV6FromAssets);
        if (isAbConfigInvalid) {
            AbTestLog.log("v6 预埋资源配置异常");
            return null;
        }

        AbConfigV6 usedAbConfigV6;
        // Ties go to storage. Example: stored 5, assets 5 keeps storage; stored 5, assets 6 uses
        // assets and saves it.
        if (abConfigV6FromStorage != null && abConfigV6FromStorage.getVersionCode() >= abConfigV6FromAssets.getVersionCode()) {
            // 使用本地配置
            usedAbConfigV6 = abConfigV6FromStorage;
        } else {
            // 使用预埋assets配置
            usedAbConfigV6 = abConfigV6FromAssets;
            AbTestLog.log("v6 assets配置versionCode升级，更新本地配置");
            // Saving the assets JSON makes it the stored copy, so the next startup finds equal
            // versions and takes the storage branch.
            saveLocalConfig(abConfigJsonFromAssets);
        }
        // 设置ab版本号
        AbConfigVersionUtil.setAbVersionCode(usedAbConfigV6.getVersionCode());

        // 取参数组
        String localDyeingTag = AbUtil.getLocalDyeingTag(getContext());
        // The local dyeing tag is passed through to the helper along with the chosen config and
        // user data.
        return getAbCenterHelper().calculateAbResult(usedAbConfigV6, userData, localDyeingTag);
    }
}
