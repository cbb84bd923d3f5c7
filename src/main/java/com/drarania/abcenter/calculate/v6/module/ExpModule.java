/*
 * Writes the experiment group parameters into an AbResult; AbCenterHelper calls it after
 * StrategyModule. Groups kept by KeepHitExpModule apply without a condition or layer check. A new
 * group is bucketed only into a layer that no kept or earlier group holds. Keys are also grouped
 * by the experiment's tag time and stored as the result's cache data.
 */
package com.drarania.abcenter.calculate.v6.module;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.model.v6.AbExp;
import com.drarania.abcenter.model.v6.AbExpGroup;
import com.drarania.abcenter.model.v6.AbResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * V6 experiment module: puts the user into one group of each experiment and adds the group's
 * parameters to the result, over any strategy value of the same key.
 */
public class ExpModule extends BaseCalculateModule {
    public ExpModule(Context context, boolean dyeing, AbCenterHelper.From from, ConfigChecker configChecker) {
        super(context, dyeing, from, configChecker);
    }

    /**
     * A kept group wins. Otherwise the user's bucket picks the group, unless the condition does
     * not match or the layer is already taken (by a kept group or an earlier experiment). New hits
     * are recorded in keepHitModule when it is given.
     */
    public void calculate(AbConfigV6 config, AbUserTagData userTagData, KeepHitExpModule.KeepHitExpResult kept,
                          KeepHitExpModule keepHitModule, AbResult result) {
        final ConfigChecker configChecker = getConfigChecker();
        Set<String> usedLayerIds = new HashSet<>();
        Map<String, List<String>> dyeingTimes = new HashMap<>();
        // The map's iteration order decides which experiment takes a free layer first.
        for (AbExp exp : config.getExpMap().values()) {
            if (configChecker.checkListNullOrEmpty(exp.getGroups())) {
                continue;
            }
            final String layerId = exp.getLayerId();
            AbExpGroup group = getKeptGroup(exp, kept);
            AbResult.AbGroupStatus groupStatus = AbResult.AbGroupStatus.KEEP;
            if (group == null) {
                // A layer is blocked when the kept result holds it or an earlier experiment in
                // this pass took it. Kept groups skip this check and the condition check.
                if ((kept != null && kept.containsLayer(layerId)) || usedLayerIds.contains(layerId)
                        || isConditionNotMatch(exp.getCondition(), userTagData)) {
                    continue;
                }
                // For example, with 3 groups floorMod gives 0, 1 or 2, and that is the index of
                // the group picked.
                group = exp.getAbExpGroup(calculateIndex(exp.getId(), exp.getGroups().size()));
                groupStatus = AbResult.AbGroupStatus.NEW;
                if (keepHitModule != null) {
                    // Only the v6 path passes keepHitModule; the v5 path gives null, so its hits
                    // are not recorded.
                    keepHitModule.addKeepHittingData(exp, group, getFrom());
                }
            }
            // This is skipped before the layer is marked, so a group with no usable tag leaves the
            // layer free for later experiments.
            if (configChecker.checkNull(group) || configChecker.checkStringNullOrEmpty(group.getGroupTag())) {
                continue;
            }
            // An empty layer id never blocks other experiments.
            if (!TextUtils.isEmpty(layerId)) {
                usedLayerIds.add(layerId);
            }
            if (configChecker.checkMapNullOrEmpty(group.getGroupData())) {
                // A group without parameters still records its tag, so the hit stays known.
                result.getEmptyExpTagSet().add(group.getGroupTag());
                continue;
            }
            for (Map.Entry<String, Object> entry : group.getGroupData().entrySet()) {
                AbResult.AbResultData abResultData = new AbResult.AbResultData();
                abResultData.setType(AbResult.AbResultType.EXP);
                abResultData.setGroupStatus(groupStatus);
                abResultData.setKey(entry.getKey());
                abResultData.setValue(entry.getValue());
                abResultData.setTag(group.getGroupTag());
                // A later experiment with the same key replaces an earlier one, and any strategy
                // value too.
                result.getAllDataMap().put(entry.getKey(), abResultData);
                if (!TextUtils.isEmpty(exp.getExpTagTime())) {
                    // Experiments that share one tag time put all their keys into the same list.
                    dyeingTimes.computeIfAbsent(exp.getExpTagTime(), time -> new ArrayList<>()).add(entry.getKey());
                }
            }
        }
        // Replaces the cache data on every call, even with an empty map.
        result.setAbCacheData(dyeingTimes);
    }

    private static AbExpGroup getKeptGroup(AbExp exp, KeepHitExpModule.KeepHitExpResult kept) {
        // Null unless this experiment's id was kept and kept group data exists; the first group in
        // list order whose tag is a kept key wins.
        if (kept == null || !kept.containsExp(exp.getId()) || kept.getAbExpGroupData() == null) {
            return null;
        }
        for (AbExpGroup group : exp.getGroups()) {
            if (group != null && kept.getAbExpGroupData().containsKey(group.getGroupTag())) {
                return group;
            }
        }
        return null;
    }
}
