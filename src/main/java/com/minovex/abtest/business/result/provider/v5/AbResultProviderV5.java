/*
 * Turns v5 configuration processing into AbResult parameter sets for the four provider events.
 * Each event builds the processor it needs from the shared init params and helper, lets it compute
 * and store an AbFinalData, and converts that through getAbResult. Init always tries to produce a
 * result and falls back to computing from the assets configuration. The other three events return
 * null when there is nothing to update or when any Throwable is thrown. The processors share state
 * only through the disk and shared preference entries that BaseConfigProcessorV5 reads and writes.
 */
package com.minovex.abtest.business.result.provider.v5;

import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbTotalConfig;
import com.drarania.abcenter.model.v5.AbFinalData;
import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.util.CheckUtil;
import com.minovex.abtest.business.result.provider.BaseAbResultProvider;
import com.minovex.abtest.business.result.provider.v5.config.LocalConfigMergeProcessorV5;
import com.minovex.abtest.business.result.provider.v5.config.LocalResultProcessorV5;
import com.minovex.abtest.business.result.provider.v5.config.RemoteConfigMergeProcessorV5;
import com.minovex.abtest.business.result.provider.v5.config.UserTagAreaChangeProcessorV5;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbTestLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides parameter sets calculated from v5 configurations
 */
public class AbResultProviderV5 extends BaseAbResultProvider {

    public AbResultProviderV5(AbInitParams abInitParams, AbCenterHelper abCenterHelper) {
        super(abInitParams, abCenterHelper);
    }

    /**
     * Converts the v5 final data into an AbResult
     *
     * @param abFinalData v5 final data
     * @return result, or null when abFinalData is null
     */
    private AbResult getAbResult(AbFinalData abFinalData) {
        // A null input gives null, which every event method passes straight to its caller.
        if (abFinalData == null) {
            return null;
        }
        AbResult abResult = new AbResult();
        HashMap<String, AbResult.AbResultData> dataMap = new HashMap<>();
        // The map is attached before it is filled, so a result with no usable data still has an
        // empty, non-null map.
        abResult.setAllDataMap(dataMap);
        Map<String, Object> strategyMap = abFinalData.getData();
        if (!CheckUtil.isMapNullOrEmpty(strategyMap)) {
            for (String key : strategyMap.keySet()) {
                Object value = strategyMap.get(key);
                // Entries with an empty key or a null value are dropped rather than stored.
                if (!TextUtils.isEmpty(key) && value != null) {
                    AbResult.AbResultData strategyData = new AbResult.AbResultData();
                    strategyData.setKey(key);
                    strategyData.setValue(value);
                    strategyData.setType(AbResult.AbResultType.STRATEGY);
                    strategyData.setGroupStatus(AbResult.AbGroupStatus.UNKNOWN);
                    dataMap.put(key, strategyData);
                }
            }
        }
        // In this second pass, each experiment layer listed under a tag is re-added as an EXP
        // entry and replaces the STRATEGY entry from the first pass with the same key. For
        // example, strategy data {a=1, b=2} with tag conf {t=[b, c]} gives a as STRATEGY and b as
        // EXP tagged t with value 2, while c is skipped because it has no value. A layer listed
        // under two tags keeps whichever tag is visited last.
        Map<String, List<String>> expTagMap = abFinalData.getAbTestTagConf();
        // Layer values are looked up in the strategy map, so nothing is added when that map is
        // empty.
        if (!CheckUtil.isMapNullOrEmpty(expTagMap) && !CheckUtil.isMapNullOrEmpty(strategyMap)) {
            for (String tag : expTagMap.keySet()) {
                List<String> expLayerList = expTagMap.get(tag);
                if (!TextUtils.isEmpty(tag) && !CheckUtil.isListNullOrEmpty(expLayerList)) {
                    for (String expLayer : expLayerList) {
                        Object value = strategyMap.get(expLayer);
                        if (value == null) {
                            continue;
                        }
                        AbResult.AbResultData abExpData = new AbResult.AbResultData();
                        abExpData.setTag(tag);
                        abExpData.setKey(expLayer);
                        abExpData.setValue(value);
                        abExpData.setType(AbResult.AbResultType.EXP);
                        abExpData.setGroupStatus(AbResult.AbGroupStatus.UNKNOWN);
                        dataMap.put(expLayer, abExpData);
                    }
                }
            }
        }
        // The empty tag conf and the version code are copied even when both maps were empty.
        abResult.setEmptyExpTagSet(abFinalData.getEmptyTestTagConf());
        abResult.setVersionCode(abFinalData.getVersionCode());
        return abResult;
    }

    @Override
    public AbResult init(AbUserTagData abUserTagData) {
        AbTestLog.log("v5 初始化获取参数集");
        AbCenterHelper abCenterHelper = getAbCenterHelper();

        // All three processors are built before the try block because the fallback after it needs
        // the local result processor.
        LocalConfigMergeProcessorV5 localConfigMergeProcessorV5 = new LocalConfigMergeProcessorV5(getAbInitParams(), abCenterHelper);
        LocalResultProcessorV5 localResultProcessorV5 = new LocalResultProcessorV5(getAbInitParams(), abCenterHelper);
        UserTagAreaChangeProcessorV5 userTagAreaChangeProcessorV5 = new UserTagAreaChangeProcessorV5(getAbInitParams(), abCenterHelper);

        AbFinalData abFinalData = null;
        // The order matters. A changed country, group or version condition forces a merge first, a
        // tag area change is checked only when no merge is needed, and the saved parameter set is
        // read back only when neither applies. The merge condition is recorded once the merge call
        // returns, whether or not it produced data.
        try {
            //上次合并assets测试配置时条件字段：根据Country、Group、Version的组合去做合并
            if (localConfigMergeProcessorV5.needMergeConfig()) {
                //1.与本地测试配置合并
                abFinalData = localConfigMergeProcessorV5.calculateAbResult(abUserTagData);
                //2.合并过后标识再次合并的条件
                localConfigMergeProcessorV5.markConfigMerge();
                AbTestLog.log("v5 应用版本升级更新参数集");
            } else if (userTagAreaChangeProcessorV5.isConfigUserTagAreaChange(abUserTagData)) {
                //用户dp areaCode 那一级别的分流标签发生了变化，要重新计算分流结果
                abFinalData = userTagAreaChangeProcessorV5.calculateAbResult(abUserTagData);
                AbTestLog.log("v5 初始化用户标签发生变化，更新参数集");
            } else {
                //直接读取
                abFinalData = localResultProcessorV5.getLocalAbResult();
                AbTestLog.log("v5 初始化直接读取之前保存的参数集");
            }
        } catch (Throwable e) {
        }
        // This is reached when the chosen branch returned null or threw, since a caught Throwable
        // is dropped. The fallback runs outside the try, so its exceptions reach the caller, and
        // if it also returns null then init returns null.
        if (abFinalData == null) {
            //使用assets默认配置计算参数集
            abFinalData = localResultProcessorV5.calculateAbResult(abUserTagData);
            AbTestLog.log("v5 初始化参数集获取失败，读取默认配置来计算参数集");
        }
        return getAbResult(abFinalData);
    }

    @Override
    public AbResult onGroupIdChange(AbUserTagData abUserTagData) {
        AbTestLog.log("v5 groupId改变，获取参数集");
        // Only a changed merge condition produces a result here; otherwise, or on any Throwable,
        // null is returned.
        try {
            LocalConfigMergeProcessorV5 localConfigMergeProcessorV5 = new LocalConfigMergeProcessorV5(getAbInitParams(), getAbCenterHelper());
            //上次合并assets测试配置时条件字段：根据Country、Group、Version的组合去做合并
            if (localConfigMergeProcessorV5.needMergeConfig()) {
                //1.与本地测试配置合并
                AbFinalData resultData = localConfigMergeProcessorV5.calculateAbResult(abUserTagData);
                //2.合并过后标识再次合并的条件
                localConfigMergeProcessorV5.markConfigMerge();
                return getAbResult(resultData);
            } else {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public AbResult onRemoteConfigChange(AbTotalConfig abTotalConfig, AbUserTagData abUserTagData) {
        AbTestLog.log("v5 AB测接口结果回调，获取参数集");
        AbFinalData abFinalData = null;
        // The processor returns null when the server config fails its check or is not newer than
        // the saved result, and getAbResult passes that null on.
        try {
            RemoteConfigMergeProcessorV5 remoteConfigMergeProcessorV5 = new RemoteConfigMergeProcessorV5(getAbInitParams(), getAbCenterHelper());
            abFinalData = remoteConfigMergeProcessorV5.calculateAbResult(abTotalConfig, abUserTagData);
            return getAbResult(abFinalData);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public AbResult onUserTagChange(AbUserTagData abUserTagData) {
        AbTestLog.log("v5 标签变化时获取参数集");
        AbFinalData abFinalData = null;
        UserTagAreaChangeProcessorV5 userTagAreaChangeProcessorV5 = new UserTagAreaChangeProcessorV5(getAbInitParams(), getAbCenterHelper());
        try {
            //用户dp areaCode 那一级别的分流标签发生了变化，要重新计算分流结果
            if (userTagAreaChangeProcessorV5.isConfigUserTagAreaChange(abUserTagData)) {
                // The guard avoids building the log string, which concatenates the whole tag data,
                // when logging is off.
                if (AbTestLog.isShowLog()) {
                    //当用户dp areaCode发生变化时
                    AbTestLog.log("v5 标签发生变化触发参数更新时用户标签: " + abUserTagData);
                }
                abFinalData = userTagAreaChangeProcessorV5.calculateAbResult(abUserTagData);
                return getAbResult(abFinalData);
            } else {
                //未配置过该用户标签的分流，不需要更新参数集
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }
}
