/*
 * Computes, for each configured flow-domain tree, a path of bucket values from the root downwards,
 * and persists the results as JSON. calculate loads the previously stored results keyed by root
 * tag. For each root, the private calculateFlowDomain first replays the stored levels that the
 * tree marks as keep-hitting, then descends from the next node. At each node it picks one bucket
 * value with calculateIndex and follows the child registered for that value. Descent stops at a
 * null node or at a node lacking an id or tag, and the non-empty results replace the stored list
 * under a key chosen by the module's From value.
 */
package com.drarania.abcenter.calculate.v6.module;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.model.v6.AbFlowDomainTree;
import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.drarania.abcenter.util.CheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * V6 流量域计算模块
 */
public class FlowDomainModule extends BaseCalculateModule {
    public FlowDomainModule(Context context, boolean isDebug, AbCenterHelper.From from, ConfigChecker configChecker) {
        super(context, isDebug, from, configChecker);
    }

    /**
     * 计算流量域
     * @param newFlowDomainTree 流量域配置树根对象
     * @param oldFlowDomainResult 旧流量域
     * @param flowDomainResult 流量域数据对象
     */
    private void calculateFlowDomain(AbFlowDomainTree newFlowDomainTree, AbResult.AbFlowDomainResult oldFlowDomainResult,
                                     AbResult.AbFlowDomainResult flowDomainResult) {
        // Replayed levels are already added to flowDomainResult here. The returned node is where
        // fresh computation resumes: the unchanged root when nothing is kept, or null when the
        // last kept level has no child, in which case the loop below does not run.
        newFlowDomainTree = getReCalculatorAbFlowDomainTree(newFlowDomainTree, oldFlowDomainResult, flowDomainResult);
        while (newFlowDomainTree != null) {
            // A null node, or a node with an empty id or tag, yields null and ends the path; an
            // empty bucket value is still added.
            final AbResult.AbFlowDomainResult.AbFlowDomainData flowDomainData = calculateFlowDomain(newFlowDomainTree);
            if (flowDomainData == null) {
                break;
            }
            flowDomainResult.addAbFlowDomainData(flowDomainData);
            // Each level's chosen value selects the next child, so the result list holds one entry
            // per level from the root down.
            newFlowDomainTree = newFlowDomainTree.getChildrenFlowDomain(flowDomainData.getDomainValue());
        }
    }

    /**
     * AD_SDK gets its own storage key; null, ABTEST_SDK and every other From value share the pm
     * key, so their stored results overwrite each other.
     */
    private static String getFlowDomainDataKey(final AbCenterHelper.From from) {
        if (from == null) {
            return "abtest-flow-domain-pm-v6";
        } else {
            switch (from) {
                case AD_SDK:
                    return "abtest-flow-domain-ad-v6";
                case ABTEST_SDK:
                default:
                    return "abtest-flow-domain-pm-v6";
            }
        }
    }

    /**
     * Reads the JSON list written by saveFlowDomainResult for the same From value; any exception
     * while reading or parsing is swallowed and returns null, so callers must handle null.
     */
    public static List<AbResult.AbFlowDomainResult> getFlowDomainListResult(Context context, final AbCenterHelper.From from) {
        try {
            final String jsonString = AbCenterSharedUtil.getStringValue(context, getFlowDomainDataKey(from));
            return AbCenterUtil.getGson().fromJson(jsonString, new TypeToken<List<AbResult.AbFlowDomainResult>>() {
            }.getType());
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Indexes the stored results by root tag for lookup against each tree's domain tag. Null
     * entries and entries with an empty root tag are dropped, and a later entry with the same tag
     * replaces an earlier one. The map is empty, never null, when nothing is stored.
     */
    private Map<String, AbResult.AbFlowDomainResult> getFlowDomainMapResult(AbCenterHelper.From from) {
        Map<String, AbResult.AbFlowDomainResult> dataMap = new HashMap<>();
        final List<AbResult.AbFlowDomainResult> listData = getFlowDomainListResult(getContext(), from);
        if (!CheckUtil.isListNullOrEmpty(listData)) {
            for (AbResult.AbFlowDomainResult data : listData) {
                if (data == null) {
                    continue;
                }
                final String rootTag = data.getRootAbFlowDomainTag();
                if (TextUtils.isEmpty(rootTag)) {
                    continue;
                }
                dataMap.put(rootTag, data);
            }
        }
        return dataMap;
    }

    private String getFlowDomainValue(AbFlowDomainTree flowDomainTree) {
        final ConfigChecker configChecker = getConfigChecker();
        final List<String> flowDomainBucketList = flowDomainTree.getFlowDomainBucketList();
        if (CheckUtil.isListNullOrEmpty(flowDomainBucketList)) {
            return "";
        }
        // calculateIndex from the base module maps the node id to a bucket position; for example,
        // with buckets [a, b, c] and an index of 1 the value is b.
        final int index = calculateIndex(flowDomainTree.getId(), flowDomainBucketList.size());
        // When the checker's bounds check returns true, the empty string is returned instead of
        // reading the list.
        if (configChecker.checkIndexOfBounds(flowDomainBucketList, index)) {
            return "";
        }
        final String flowDomainValue = flowDomainBucketList.get(index);
        if (TextUtils.isEmpty(flowDomainValue)) {
            return "";
        }
        return flowDomainValue;
    }

    private AbFlowDomainTree getReCalculatorAbFlowDomainTree(AbFlowDomainTree newFlowDomainTree, AbResult.AbFlowDomainResult oldFlowDomainResult, AbResult.AbFlowDomainResult flowDomainResult) {
        // Without stored data for this root, the whole tree is computed afresh.
        if (oldFlowDomainResult == null || oldFlowDomainResult.isEmpty()) {
            return newFlowDomainTree;
        } else {
            int index = -1;
            // 先遍历获取最后一个满足条件的索引
            int current = 0;
            AbFlowDomainTree flowDomainTree = null;
            final List<AbResult.AbFlowDomainResult.AbFlowDomainData> dataList = oldFlowDomainResult.getAbFlowDomainDataList();
            AbFlowDomainTree currentFlowDomain = newFlowDomainTree;
            // Walks the stored levels alongside the new tree. The walk stops at a null entry or at
            // the first level whose stored tag differs from the current node's tag, so a reshaped
            // tree discards the rest of the stored path.
            while (current < dataList.size()) {
                AbResult.AbFlowDomainResult.AbFlowDomainData abFlowDomainData = dataList.get(current);
                if (abFlowDomainData == null) {
                    break;
                }
                final String domainValue = abFlowDomainData.getDomainValue();
                final String abTag = abFlowDomainData.getDomainTag();
                if (!AbCenterUtil.equals(currentFlowDomain.getDomainTag(), abTag)) {
                    break;
                }
                final AbFlowDomainTree nextFlow = currentFlowDomain.getChildrenFlowDomain(domainValue);
                // index ends as the deepest matched level whose node is keep-hitting, and
                // flowDomainTree as that node's child for the stored value. Example: stored [A=x,
                // B=y, C=z] with only A keep-hitting gives index 0 and flowDomainTree = B, so A=x
                // is reused and B onward is recomputed.
                if (currentFlowDomain.isKeepHitting()) {
                    index = current;
                    flowDomainTree = nextFlow;
                }
                // With no child for the stored value the walk stays on the current node, so later
                // stored entries are compared against it.
                if (nextFlow != null) {
                    currentFlowDomain = nextFlow;
                }
                current++;
            }
            // 没有找到满足条件的节点，直接返回原始树
            if (index == -1) {
                return newFlowDomainTree;
            } else {
                // 将保持命中的旧节点数据依次加入 flowDomainResult
                current = 0;
                // Replays entries 0..index into the new result. Each entry gets the id of its node
                // in the new tree, because newFlowDomainTree is advanced to the child at every
                // step.
                while (current <= index) {
                    AbResult.AbFlowDomainResult.AbFlowDomainData abFlowDomainData = dataList.get(current);
                    abFlowDomainData.setId(newFlowDomainTree.getId());
                    flowDomainResult.addAbFlowDomainData(abFlowDomainData);
                    final AbFlowDomainTree nextFlow = newFlowDomainTree.getChildrenFlowDomain(abFlowDomainData.getDomainValue());
                    if (nextFlow != null) {
                        newFlowDomainTree = nextFlow;
                    }
                    current++;
                }
                return flowDomainTree;
            }
        }
    }

    private void saveFlowDomainResult(List<AbResult.AbFlowDomainResult> abFlowDomainData, AbCenterHelper.From from) {
        // An empty list writes nothing, so the previously stored JSON remains for the next run.
        if (CheckUtil.isListNullOrEmpty(abFlowDomainData)) {
            return;
        }
        final String json = AbCenterUtil.getGson().toJson(abFlowDomainData);
        AbCenterSharedUtil.setStringValue(getContext(), getFlowDomainDataKey(from), json);
    }

    /**
     * 计算流域
     *
     * @param abConfig 配置
     */
    public List<AbResult.AbFlowDomainResult> calculate(AbConfigV6 abConfig) {
        final List<AbFlowDomainTree> flowDomainList = abConfig.getFlowDomainList();
        if (getConfigChecker().checkListNullOrEmpty(flowDomainList)) {
            return null;
        }
        final AbCenterHelper.From from = getFrom();
        // 流量域结果集
        List<AbResult.AbFlowDomainResult> flowDomainDataList = new ArrayList<>();
        final Map<String, AbResult.AbFlowDomainResult> oldFlowDomainResultMap = getFlowDomainMapResult(from);
        for (AbFlowDomainTree flowDomainTree : flowDomainList) {
            // Stored results are matched by the root's domain tag against their root tag; no match
            // means a fresh computation for this root.
            final AbResult.AbFlowDomainResult oldFlowDomainResult = oldFlowDomainResultMap.get(flowDomainTree.getDomainTag());
            AbResult.AbFlowDomainResult flowDomainResult = new AbResult.AbFlowDomainResult();
            calculateFlowDomain(flowDomainTree, oldFlowDomainResult, flowDomainResult);
            // 空结果不加入结果集
            if (flowDomainResult.isEmpty()) {
                continue;
            }
            flowDomainDataList.add(flowDomainResult);
        }
        // Saving before returning lets the next calculate call reuse keep-hitting levels; the
        // returned list is never null here, though it may be empty.
        saveFlowDomainResult(flowDomainDataList, from);
        return flowDomainDataList;
    }

    /**
     * Builds one level's entry from the node's id, tag and chosen bucket value. It returns null
     * for a null node or a missing id or tag, which the caller treats as the end of the path.
     */
    private AbResult.AbFlowDomainResult.AbFlowDomainData calculateFlowDomain(AbFlowDomainTree newFlowDomainTree) {
        final ConfigChecker configChecker = getConfigChecker();
        if (configChecker.checkNull(newFlowDomainTree)) {
            return null;
        }
        final String flowDomainId = newFlowDomainTree.getId();
        final String flowDomainTag = newFlowDomainTree.getDomainTag();
        if (configChecker.checkStringNullOrEmpty(flowDomainId) || configChecker.checkStringNullOrEmpty(flowDomainTag)) {
            return null;
        }
        AbResult.AbFlowDomainResult.AbFlowDomainData flowDomainData = new AbResult.AbFlowDomainResult.AbFlowDomainData();
        flowDomainData.setId(flowDomainId);
        flowDomainData.setDomainTag(flowDomainTag);
        flowDomainData.setDomainValue(getFlowDomainValue(newFlowDomainTree));
        return flowDomainData;
    }
}
