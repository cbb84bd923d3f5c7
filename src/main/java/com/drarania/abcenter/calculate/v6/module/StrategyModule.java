/*
 * Turns the config's strategies into result entries keyed by parameter key. calculate first
 * narrows the strategies to those belonging to the computed flow domains, then evaluates them in
 * descending priority. Strategies are skipped when incomplete, when their key is held by a dyed
 * keep-hitting record, or when their condition does not match the user data.
 */
package com.drarania.abcenter.calculate.v6.module;

import android.content.Context;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.v5.AbKeepHittingData;
import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.model.v6.AbStrategy;
import com.drarania.abcenter.util.CheckUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * V6 策略计算模块
 */
public class StrategyModule extends BaseCalculateModule {
    public StrategyModule(Context context, boolean isDebug, AbCenterHelper.From from, ConfigChecker configChecker) {
        super(context, isDebug, from, configChecker);
    }

    /**
     * 计算策略
     *
     * @param abUserTagData     用户相关信息
     * @param strategyList      策略配置
     */
    private Map<String, AbResult.AbResultData> calculateStrategy(AbUserTagData abUserTagData, List<AbStrategy> strategyList) {
        final ConfigChecker configChecker = getConfigChecker();
        Map<String, AbResult.AbResultData> resultData = new HashMap<>();
        // 按 priority 从大到小排序，null 排在最后
        strategyList.sort(Comparator.nullsLast(Comparator.comparingInt(AbStrategy::getPriority).reversed()));
        // Parameter keys already fixed by dyed keep-hitting data; strategies with any of these
        // keys produce no entry.
        final List<String> dyeingKeepHittingKeyList = AbKeepHittingData.getDyeingKeepHittingKeyList(getContext(), getFrom());
        for (AbStrategy strategy : strategyList) {
            if (configChecker.checkNull(strategy)
                    || configChecker.checkStringNullOrEmpty(strategy.getParamKey())
                    || configChecker.checkNull(strategy.getParamValue())) {
                continue;
            }
            if (!CheckUtil.isListNullOrEmpty(dyeingKeepHittingKeyList) && dyeingKeepHittingKeyList.contains(strategy.getParamKey())) {
                continue;
            }
            // isConditionNotMatch from the base module compares the strategy's condition with the
            // user tag data; a true result skips the strategy.
            if (isConditionNotMatch(strategy.getCondition(), abUserTagData)) {
                continue;
            }
            final String key = strategy.getParamKey();
            // 后遍历到的策略覆盖之前的结果
            resultData.remove(key);
            AbResult.AbResultData abResultData = new AbResult.AbResultData();
            abResultData.setType(AbResult.AbResultType.STRATEGY);
            abResultData.setGroupStatus(AbResult.AbGroupStatus.UNKNOWN);
            abResultData.setKey(key);
            abResultData.setValue(strategy.getParamValue());
            abResultData.setTag(strategy.getStrategyTag());
            // 策略额外信息
            abResultData.setExtraInfo(strategy.getExtraInfo());
            resultData.put(key, abResultData);
        }
        return resultData;
    }

    private List<AbStrategy> getCalculateStrategyList(AbConfigV6 abConfigV6, List<AbResult.AbFlowDomainResult> flowDomainResultList) {
        final ConfigChecker configChecker = getConfigChecker();
        final List<AbStrategy> allStrategyList = abConfigV6.getStrategyList();
        if (CheckUtil.isListNullOrEmpty(allStrategyList)) {
            return null;
        }
        // Without flow-domain results, or without any domain ids in them, every strategy is used
        // unfiltered. Otherwise only strategies whose flow-domain id is among those ids remain,
        // and strategies with no flow-domain id are dropped.
        if (CheckUtil.isListNullOrEmpty(flowDomainResultList)) {
            return allStrategyList;
        }
        final List<String> allFlowIdList = getAllFlowDomainIdList(flowDomainResultList);
        if (CheckUtil.isListNullOrEmpty(allFlowIdList)) {
            return allStrategyList;
        }
        List<AbStrategy> strategyList = new ArrayList<>();
        for (AbStrategy strategy : allStrategyList) {
            if (configChecker.checkNull(strategy)
                    || configChecker.checkStringNullOrEmpty(strategy.getFlowDomainId())
                    || !allFlowIdList.contains(strategy.getFlowDomainId())) {
                continue;
            }
            strategyList.add(strategy);
        }
        return strategyList;
    }

    /**
     * 计算变量
     *
     * @param abConfigV6            中心配置
     * @param abUserTagData         用户相关信息
     * @param flowDomainResultList  流量域数据
     */
    public Map<String, AbResult.AbResultData> calculate(AbConfigV6 abConfigV6, AbUserTagData abUserTagData, List<AbResult.AbFlowDomainResult> flowDomainResultList) {
        final List<AbStrategy> strategyList = getCalculateStrategyList(abConfigV6, flowDomainResultList);
        // Returns null when no strategy is configured or none survives the filter; otherwise it
        // returns a map that may be empty.
        if (CheckUtil.isListNullOrEmpty(strategyList)) {
            return null;
        }
        return calculateStrategy(abUserTagData, strategyList);
    }
}
