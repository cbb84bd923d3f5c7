/*
 * Produces the app's A/B experiment result by asking a v5 provider and a v6 provider for their
 * results, merging them, and passing the merged result to listeners on the UI thread. init must
 * run first, because it creates the shared helper and both providers. getAbParamsResult then sets
 * the baseline merged result, and later triggers build on it: a user-tag change, a group-id change
 * or a fetched remote config. Each trigger asks both providers again, merges through
 * mergeAbResult, and uses getFinalAbResult to report a result only when it differs from the last
 * one. The last v5, v6 and merged results are fields shared by all these paths.
 */
package com.minovex.abtest.business.result;

import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.bridge.AbUserTagManager;
import com.drarania.abcenter.model.AbTotalConfig;
import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.util.AbCenterUtil;
import com.drarania.abcenter.util.CheckUtil;
import com.minovex.abtest.business.remote.AbConfigLoader;
import com.minovex.abtest.business.result.provider.IAbResultProvider;
import com.minovex.abtest.business.result.provider.v5.AbResultProviderV5;
import com.minovex.abtest.business.result.provider.v6.AbResultProviderV6;
import com.minovex.abtest.locser.LocSerAbResultManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbThreadUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @description 实验结果管理器
 */
public class AbResultManager {
    /** 最近一次v5实验结果*/
    private AbResult mLastAbResultV5;
    /** 最近一次v6实验结果*/
    private AbResult mLastAbResultV6;
    /** v5与v6合并后的最终实验结果*/
    private AbResult mLastFinalAbResult;
    /** 初始化时用户标签*/
    private Map<String, String> mInitAllTagData;
    /** 实验基础能力帮助类*/
    private AbCenterHelper mAbCenterHelper;
    /** 初始化参数*/
    private AbInitParams mAbInitParams;
    /** v5实验结果提供者*/
    private IAbResultProvider mAbResultProviderV5;
    /** v6实验结果提供者*/
    private IAbResultProvider mAbResultProviderV6;

    private AbResultManager() {
    }

    /**
     * Holder is loaded only on the first call to get(), and JVM class initialisation creates the
     * single instance exactly once, even across threads.
     */
    private static class Holder {
        private static final AbResultManager singleton = new AbResultManager();
    }

    public static AbResultManager get() {
        return Holder.singleton;
    }

    /**
     * 初始化
     */
    public void init(AbInitParams abInitParams) {
        // Every other public method reads these fields, so init must be called before any of them.
        this.mAbInitParams = abInitParams;
        mAbCenterHelper = new AbCenterHelper(mAbInitParams.getContext(), AbCenterHelper.From.ABTEST_SDK)
                .setDyeing(mAbInitParams.isDyeing())
                .setShowLog(abInitParams.isShowLog());
        // Both providers get the same helper, which mergeAbResult later uses for excludeParam.
        mAbResultProviderV5 = new AbResultProviderV5(mAbInitParams, mAbCenterHelper);
        mAbResultProviderV6 = new AbResultProviderV6(mAbInitParams, mAbCenterHelper);
    }

    /**
     * 获取实验结果
     */
    public void getAbParamsResult(AbParamsResultListener abParamsResultListener) {
        if (abParamsResultListener == null) {
            return;
        }
        // The tag snapshot is taken on the calling thread. Its map is kept so that
        // observeAbUserTagChange can skip its first notification when the tags have not changed
        // since this call.
        AbUserTagData abUserTagData = AbUserTagManager.get().generaAbUserTagData();
        mInitAllTagData = abUserTagData.getAllTagData();
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("初始化时用户标签: " + abUserTagData);
        }
        // The work runs on the single background thread. Tasks queued there run one at a time, so
        // the shared result fields are updated in submission order.
        AbThreadUtil.runOnSingleThread(() -> {
            LocSerAbResultManager.get().getLocalResult();
            // Any failure from either provider, or from the merge, is swallowed here, and the code
            // below then falls back to an empty result.
            try {
                AbResult abResultV5 = mAbResultProviderV5.init(abUserTagData);
                AbResult abResultV6 = mAbResultProviderV6.init(abUserTagData);
                mLastFinalAbResult = mergeAbResult(abResultV5, abResultV6);
                if (AbTestLog.isShowLog()) {
                    AbTestLog.log("初始化时v5实验结果: " + AbCenterUtil.toJsonString(abResultV5));
                    AbTestLog.log("初始化时v6实验结果: " + AbCenterUtil.toJsonString(abResultV6));
                }
            } catch (Throwable throwable) {}
            // This fallback means the listener here never receives null, even when both providers
            // return null or throw.
            if (mLastFinalAbResult == null) {
                mLastFinalAbResult = new AbResult();
            }
            if (AbTestLog.isShowLog()) {
                AbTestLog.log("初始化时v5和v6合并且进行排除后实验结果: " + AbCenterUtil.toJsonString(mLastFinalAbResult));
            }
            AbThreadUtil.runOnUiThread(() -> {
                // The field is read only when the UI-thread task runs, not when it is posted.
                AbResult finalResult = mLastFinalAbResult;
                abParamsResultListener.onResult(finalResult, abUserTagData);
            });
        });
    }

    /**
     * groupId发生改变时获取实验结果
     */
    public void getAbParamsResultByGroupIdChange(AbUserTagData abUserTagData, AbParamsResultListener abParamsResultListener) {
        // If a provider or the merge throws, finalResult stays null and the listener is still
        // called, with null.
        AbResult finalResult = null;
        if (abParamsResultListener == null) {
            return;
        }
        // Unlike the other triggers, this runs on the caller's thread, not on the single
        // background thread.
        try {
            AbResult abResultV5 = mAbResultProviderV5.onGroupIdChange(abUserTagData);
            AbResult abResultV6 = mAbResultProviderV6.onGroupIdChange(abUserTagData);
            // A null from getFinalAbResult means nothing changed, so the previous merged result is
            // sent again instead.
            finalResult = getFinalAbResult(abResultV5, abResultV6);
            if (finalResult == null) {
                AbTestLog.log("groupId发生改变时实验结果未发生改变, 使用之前的结果");
                finalResult = mLastFinalAbResult;
            } else {
                if (AbTestLog.isShowLog()) {
                    AbTestLog.log("groupId发生改变时实验结果改变");
                    AbTestLog.log("groupId发生改变时用户标签: " + abUserTagData);
                    AbTestLog.log("groupId发生改变时v5实验结果: " + AbCenterUtil.toJsonString(abResultV5));
                    AbTestLog.log("groupId发生改变时v6实验结果: " + AbCenterUtil.toJsonString(abResultV6));
                    AbTestLog.log("groupId发生改变时v5和v6合并且进行排除后实验结果: " + AbCenterUtil.toJsonString(finalResult));
                }
            }
        } catch (Throwable throwable) {}
        // The lambda needs an effectively final copy, because finalResult is reassigned above.
        final AbResult finalResult2 = finalResult;
        AbThreadUtil.runOnUiThread(() -> {
            abParamsResultListener.onResult(finalResult2, abUserTagData);
        });
    }

    /**
     * 观察标签变化
     */
    public void observeAbUserTagChange( AbParamsResultListener abParamsResultListener) {
        if (abParamsResultListener == null) {
            return;
        }
        // The callback runs once per tag change. Each run is queued on the single background
        // thread, so one never overlaps another.
        AbUserTagManager.get().observeAbUserTagChange((abUserTagData) -> {
            AbThreadUtil.runOnSingleThread(() -> {
                try {
                    // The snapshot from getAbParamsResult is cleared after the first comparison.
                    // Only the first notification can be skipped as unchanged; every later one is
                    // recomputed.
                    boolean isSameTagData = mInitAllTagData != null && mInitAllTagData.equals(abUserTagData.getAllTagData());
                    mInitAllTagData = null;
                    if (!isSameTagData) {
                        AbResult abResultV5 = mAbResultProviderV5.onUserTagChange(abUserTagData);
                        AbResult abResultV6 = mAbResultProviderV6.onUserTagChange(abUserTagData);
                        AbResult finalResult = getFinalAbResult(abResultV5, abResultV6);
                        if (finalResult == null) {
                            AbTestLog.log("标签变化时实验结果未发生改变");
                            // Returning here means the listener is not called when the merged
                            // result is unchanged.
                            return;
                        } else {
                            if (AbTestLog.isShowLog()) {
                                AbTestLog.log("标签变化时实验结果改变");
                                AbTestLog.log("标签变化时用户标签: " + abUserTagData);
                                AbTestLog.log("标签变化时v5实验结果: " + AbCenterUtil.toJsonString(abResultV5));
                                AbTestLog.log("标签变化时v6实验结果: " + AbCenterUtil.toJsonString(abResultV6));
                                AbTestLog.log("标签变化时v5和v6合并且进行排除后实验结果: " + AbCenterUtil.toJsonString(finalResult));
                            }
                        }
                        AbThreadUtil.runOnUiThread(() -> {
                            abParamsResultListener.onResult(finalResult, abUserTagData);
                        });
                    }
                } catch (Throwable throwable) {}
            });
        });
    }

    /**
     * 拉取最新配置
     */
    public void requestRemoteConfig(AbParamsRemoteResultListener abParamsRemoteResultListener) {
        if (abParamsRemoteResultListener == null) {
            return;
        }
        // Tags are captured on the caller's thread, before the background fetch starts.
        AbUserTagData abUserTagData = AbUserTagManager.get().generaAbUserTagData();
        AbConfigLoader abConfigLoader = new AbConfigLoader(mAbInitParams);
        AbThreadUtil.runOnSingleThread(() -> {
            try {
                AbTotalConfig abTotalConfig = abConfigLoader.getRemoteConfig(abUserTagData);
                // onFailed covers three cases: no config was fetched, the merged result did not
                // change, or an exception was thrown.
                if (abTotalConfig == null) {
                    AbTestLog.log("未获取最新服务器配置");
                    AbThreadUtil.runOnUiThread(abParamsRemoteResultListener::onFailed);
                    return;
                }
                AbResult abResultV5 = mAbResultProviderV5.onRemoteConfigChange(abTotalConfig, abUserTagData);
                AbResult abResultV6 = mAbResultProviderV6.onRemoteConfigChange(abTotalConfig, abUserTagData);
                AbResult finalResult = getFinalAbResult(abResultV5, abResultV6);
                if (finalResult == null) {
                    AbTestLog.log("服务器配置更新时实验结果未发生改变");
                    AbThreadUtil.runOnUiThread(abParamsRemoteResultListener::onFailed);
                    return;
                }
                if (AbTestLog.isShowLog()) {
                    AbTestLog.log("服务器配置更新时实验结果改变");
                    AbTestLog.log("服务器配置更新时用户标签: " + abUserTagData);
                    AbTestLog.log("服务器配置更新时v5实验结果: " + AbCenterUtil.toJsonString(abResultV5));
                    AbTestLog.log("服务器配置更新时v6实验结果: " + AbCenterUtil.toJsonString(abResultV6));
                    AbTestLog.log("服务器配置更新时v5和v6合并且进行排除后实验结果: " + AbCenterUtil.toJsonString(finalResult));

                }
                AbThreadUtil.runOnUiThread(() -> {
                    abParamsRemoteResultListener.onResult(finalResult, abUserTagData);
                });
            } catch (Throwable throwable) {
                AbThreadUtil.runOnUiThread(abParamsRemoteResultListener::onFailed);
            }
        });
    }

    /**
     * dyeing下标记保持染色的实验组
     */
    public void markKeepHittingDyeing(String firstId, String secondId, AbResult.AbGroupStatus abGroupStatus) {
        // Requires init to have run, because mAbCenterHelper is created there.
        mAbCenterHelper.markKeepHittingDyeing(firstId, secondId, abGroupStatus);
    }

    public interface AbParamsResultListener {
        /**
         * 实验结果状态发生改变
         * @param abResult 实验结果
         */
        void onResult(AbResult abResult, AbUserTagData abUserTagData);
    }

    /**
     * onResult is called only when a fetched config changes the merged result; every other outcome
     * calls onFailed.
     */
    public interface AbParamsRemoteResultListener extends AbParamsResultListener {
        void onFailed();
    }

    /**
     * Returns the new merged result and stores it as mLastFinalAbResult only if it differs from
     * the previous one; otherwise it returns null and keeps the old one. It expects
     * mLastFinalAbResult to be already set by getAbParamsResult. The checks run from cheapest to
     * most detailed: the empty experiment tag sets, then the flow-domain list strings, then each
     * data entry.
     */
    private AbResult getFinalAbResult(AbResult abResultV5, AbResult abResultV6) {
        AbResult newFinalResult = mergeAbResult(abResultV5, abResultV6);
        if (newFinalResult == null) {
            return null;
        }
        if (!mLastFinalAbResult.getEmptyExpTagSet().equals(newFinalResult.getEmptyExpTagSet())) {
            mLastFinalAbResult = newFinalResult;
            return mLastFinalAbResult;
        }
        if (!AbCenterUtil.equals(mLastFinalAbResult.getFlowDomainResultListString(), newFinalResult.getFlowDomainResultListString())) {
            mLastFinalAbResult = newFinalResult;
            return mLastFinalAbResult;
        }
        Map<String, AbResult.AbResultData> lastFinalResultMap = mLastFinalAbResult.getAllDataMap();
        Map<String, AbResult.AbResultData> newFinalResultMap = newFinalResult.getAllDataMap();
        // Using the union of both key sets also catches added and removed keys. For example, last
        // {a} and new {a, b}: the old entry for b is null, its string differs from the new b, and
        // so a change is reported.
        Set<String> keySet = new HashSet<>();
        keySet.addAll(lastFinalResultMap.keySet());
        keySet.addAll(newFinalResultMap.keySet());
        for (String key : keySet) {
            AbResult.AbResultData abResultData1 = lastFinalResultMap.get(key);
            AbResult.AbResultData abResultData2 = newFinalResultMap.get(key);
            // Entries are compared by their string forms, not by object identity.
            if (!TextUtils.equals(AbCenterUtil.toString(abResultData1), AbCenterUtil.toString(abResultData2))) {
                mLastFinalAbResult = newFinalResult;
                return mLastFinalAbResult;
            }
        }
        return null;
    }

    /**
     * 获取给V6的v5实验结果数据
     */
    private Map<String, AbResult.AbResultData> getV5FilterData() {
        // Picks from the last v5 result only the keys named in the init params filter list. Keys
        // with no v5 entry are skipped. It returns an empty map when there is no v5 result or the
        // list is null or empty.
        Map<String, AbResult.AbResultData> filterData = new HashMap<>();
        if (mLastAbResultV5 != null) {
            List<String> filterKeyList = mAbInitParams.getFilterGroupKeyList();
            if (!CheckUtil.isListNullOrEmpty(filterKeyList)) {
                if (AbTestLog.isShowLog()) {
                    AbTestLog.log("需要保留的v5实验KeyList: " + AbCenterUtil.toJsonString(filterKeyList));
                }
                for (String filterKey : filterKeyList) {
                    AbResult.AbResultData abResultData = mLastAbResultV5.getAllDataMap().get(filterKey);
                    if (abResultData != null) {
                        filterData.put(filterKey, abResultData);
                    }
                }
            }
        }
        return filterData;
    }

    /**
     * 是否需要过滤v5结果, 第一个流量域为baseline、applied或periodic_applied时过滤
     */
    private boolean isFilterV5Result() {
        // Looks only at the first data item of the first flow domain of the last v6 result. An
        // empty list or a null along that path throws, and the catch turns that into false, so v5
        // is then kept.
        if (mLastAbResultV6 == null) {
            return false;
        }
        try {
            AbResult.AbFlowDomainResult abFlowDomainResult = mLastAbResultV6.getFlowDomainResultList().get(0);
            AbResult.AbFlowDomainResult.AbFlowDomainData abFlowDomainData = abFlowDomainResult.getAbFlowDomainDataList().get(0);
            switch (abFlowDomainData.getDomainValue()) {
                case "baseline":
                case "applied":
                case "periodic_applied":
                    return true;
                default:
                    return false;
            }
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * A null input leaves the stored result for that version as it was, so a provider can return
     * null to mean no change. It returns null only when neither version has ever produced a
     * result.
     */
    private AbResult mergeAbResult(AbResult abResultV5, AbResult abResultV6) {
        if (abResultV5 != null) {
            mLastAbResultV5 = abResultV5;
        }
        if (abResultV6 != null) {
            mLastAbResultV6 = abResultV6;
        }
        if (mLastAbResultV5 == null && mLastAbResultV6 == null) {
            return null;
        }
        AbResult finalResult = new AbResult();
        // v5 data is copied first, so v6 entries written later replace it on any key they share.
        if (mLastAbResultV5 != null && !isFilterV5Result()) {
            finalResult.getAllDataMap().putAll(mLastAbResultV5.getAllDataMap());
            finalResult.getEmptyExpTagSet().addAll(mLastAbResultV5.getEmptyExpTagSet());
        }
        if (mLastAbResultV6 != null) {
            // The kept v5 keys are added before the v6 data, so v6 still wins. For example, v5
            // {a:1, b:2}, v6 {b:3}, filter list [a], first domain value "baseline": v5 is skipped,
            // a:1 is added back, and b:3 is added, giving {a:1, b:3}.
            finalResult.getAllDataMap().putAll(getV5FilterData());
            finalResult.getAllDataMap().putAll(mLastAbResultV6.getAllDataMap());
            finalResult.getEmptyExpTagSet().addAll(mLastAbResultV6.getEmptyExpTagSet());
            // Flow domains, version code, exclusion rules and cache data come only from v6, so a
            // merge with no v6 result leaves them at the defaults of a new AbResult.
            finalResult.getFlowDomainResultList().addAll(mLastAbResultV6.getFlowDomainResultList());
            finalResult.setVersionCode(mLastAbResultV6.getVersionCode());
            finalResult.setParamExcludeRuleList(mLastAbResultV6.getParamExcludeRuleList());
            finalResult.setAbCacheData(mLastAbResultV6.getAbCacheData());
        }
        // Exclusion is applied to the merged result, so its rules act on data from both v5 and v6.
        mAbCenterHelper.excludeParam(finalResult);
        return finalResult;
    }
}
