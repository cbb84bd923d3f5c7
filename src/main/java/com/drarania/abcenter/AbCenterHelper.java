/*
 * Turns an A/B config into the user's parameter result, with one entry point for v6 configs and
 * one for v5. The v6 path first lets KeepHitExpModule mark dyed tags and find kept groups, saves
 * their parameter keys, and then computes flow domains. calculate runs StrategyModule and then
 * ExpModule into the same result, so experiment values replace strategy values. The v5 path
 * derives kept groups from the last result instead and uses neither flow domains nor hit
 * recording. Each call builds new modules and a new ConfigChecker; the helper itself keeps only
 * the context, the From and the dyeing flag.
 */
package com.drarania.abcenter;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.bridge.AbUserTagManager;
import com.drarania.abcenter.calculate.v6.module.ExpModule;
import com.drarania.abcenter.calculate.v6.module.FlowDomainModule;
import com.drarania.abcenter.calculate.v6.module.KeepHitExpModule;
import com.drarania.abcenter.calculate.v6.module.StrategyModule;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.v5.AbConfigV5;
import com.drarania.abcenter.model.v5.AbFinalData;
import com.drarania.abcenter.model.v5.AbKeepHittingData;
import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.model.v6.AbExp;
import com.drarania.abcenter.model.v6.AbExpGroup;
import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.util.AbCenterLogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Calculates a user's parameter set from an A/B config: flow domains, then kept experiment
 * groups, strategies and experiments. The app's A/B SDK and the ad SDK each use their own.
 */
public class AbCenterHelper {
    /**
     * The application context, so the helper never holds on to an activity.
     */
    private final Context mContext;
    private final From mFrom;
    private boolean mDyeing;

    /**
     * getName's "pm" or "mo" is passed to every module and is reported as "from" in config error
     * events.
     */
    public enum From {
        ABTEST_SDK("pm"),
        AD_SDK("mo");

        private final String name;

        From(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public AbCenterHelper(Context context, From from) {
        mContext = context.getApplicationContext();
        mFrom = from;
        // Initializes the shared AbUserTagManager singleton; building a second helper just sets
        // its context again.
        AbUserTagManager.get().init(mContext);
    }

    /**
     * With dyeing on, a retained experiment's group is kept only once it has been dyed.
     */
    public AbCenterHelper setDyeing(boolean dyeing) {
        mDyeing = dyeing;
        return this;
    }

    public AbCenterHelper setShowLog(boolean showLog) {
        AbCenterLogUtil.setShowLog(showLog);
        return this;
    }

    public AbResult calculateAbResult(AbConfigV6 config, AbUserTagData userTagData) {
        return calculateAbResult(config, userTagData, null);
    }

    /**
     * @param dyeingTag the tags dyed so far, joined by ","; kept groups among them count as dyed
     */
    public AbResult calculateAbResult(AbConfigV6 config, AbUserTagData userTagData, String dyeingTag) {
        ConfigChecker configChecker = new ConfigChecker(mFrom);
        KeepHitExpModule keepHitModule = new KeepHitExpModule(mContext, mDyeing, mFrom, configChecker);
        // A null or empty tag string gives an empty list; "a,b" gives ["a", "b"].
        keepHitModule.markKeepHittingDyeing(TextUtils.isEmpty(dyeingTag) ? new ArrayList<>() : Arrays.asList(dyeingTag.split(",")));
        KeepHitExpModule.KeepHitExpResult kept = keepHitModule.calculate(config);
        // Collects the parameter keys of every kept group and saves them for this From before the
        // rest of the calculation runs.
        List<String> keptKeys = new ArrayList<>();
        if (kept != null && kept.getAbExpGroupData() != null) {
            for (AbExpGroup group : kept.getAbExpGroupData().values()) {
                keptKeys.addAll(group.getGroupData().keySet());
            }
        }
        AbKeepHittingData.saveDyeingKeepHittingKeyList(mContext, mFrom, keptKeys);
        // The flow domain results feed StrategyModule through calculate, and are added to the
        // result only afterwards.
        List<AbResult.AbFlowDomainResult> flowDomainResults = new FlowDomainModule(mContext, mDyeing, mFrom, configChecker).calculate(config);
        AbResult result = calculate(config, userTagData, flowDomainResults, kept, keepHitModule, configChecker);
        if (flowDomainResults != null) {
            result.getFlowDomainResultList().addAll(flowDomainResults);
        }
        // The exclude rules are only attached here; the caller removes them later through
        // excludeParam.
        result.setParamExcludeRuleList(config.getParamExcludeRuleList());
        return result;
    }

    public AbFinalData calculateAbResult(AbConfigV5 config, AbUserTagData userTagData) {
        return calculateAbResult(null, config, userTagData);
    }

    /**
     * The groups the last parameter set holds are kept; other experiments are bucketed anew.
     */
    public AbFinalData calculateAbResult(AbFinalData lastData, AbConfigV5 config, AbUserTagData userTagData) {
        // A v5 group counts as kept when its tag appears in the last result's tag map or in its
        // empty-tag set; its experiment and layer are then kept with it.
        KeepHitExpModule.KeepHitExpResult kept = new KeepHitExpModule.KeepHitExpResult();
        for (AbExp exp : config.getExpMap().values()) {
            // Without last data nothing is kept, so every experiment is bucketed anew.
            if (lastData == null || exp.getGroups() == null) {
                continue;
            }
            for (AbExpGroup group : exp.getGroups()) {
                if (group != null && group.getGroupTag() != null && (lastData.getAbTestTagConf().containsKey(group.getGroupTag())
                        || lastData.getEmptyTestTagConf().contains(group.getGroupTag()))) {
                    kept.addExpId(exp.getId());
                    kept.addLayerId(exp.getLayerId());
                    kept.addAbExpGroupData(group);
                }
            }
        }
        // With no keepHitModule here, new hits on the v5 path are not recorded.
        AbResult result = calculate(config, userTagData, null, kept, null, new ConfigChecker(mFrom));
        return AbFinalData.create(result, config.getVersionCode());
    }

    private AbResult calculate(AbConfigV6 config, AbUserTagData userTagData, List<AbResult.AbFlowDomainResult> flowDomainResults,
                               KeepHitExpModule.KeepHitExpResult kept, KeepHitExpModule keepHitModule, ConfigChecker configChecker) {
        AbResult result = new AbResult();
        // Strategies go in first so that ExpModule's put of the same key replaces them.
        Map<String, AbResult.AbResultData> strategyData = new StrategyModule(mContext, mDyeing, mFrom, configChecker)
                .calculate(config, userTagData, flowDomainResults);
        if (strategyData != null) {
            result.getAllDataMap().putAll(strategyData);
        }
        new ExpModule(mContext, mDyeing, mFrom, configChecker).calculate(config, userTagData, kept, keepHitModule, result);
        // The config's version code is stamped on the result; the v5 entry also uses it to build
        // AbFinalData.
        result.setVersionCode(config.getVersionCode());
        return result;
    }

    /**
     * Drops the keys the result's exclude list names.
     */
    public void excludeParam(AbResult abResult) {
        // Without an exclude list the map is left as it is. Removing from keySet removes the
        // entries from the map itself.
        if (abResult.getParamExcludeRuleList() != null) {
            abResult.getAllDataMap().keySet().removeAll(abResult.getParamExcludeRuleList());
        }
    }

    /**
     * A newly hit group of a retained experiment is kept from its first dyeing on.
     */
    public void markKeepHittingDyeing(String paramKey, String tag, AbResult.AbGroupStatus groupStatus) {
        // Only NEW groups are marked; a KEEP status changes nothing.
        if (groupStatus == AbResult.AbGroupStatus.NEW) {
            new KeepHitExpModule(mContext, mDyeing, mFrom, new ConfigChecker(mFrom)).markKeepHittingDyeing(Collections.singletonList(tag));
        }
    }
}
