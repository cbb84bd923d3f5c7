/*
 * Reports strategy tags once each: tags taken from AbDataManager for the requested keys are
 * checked against a set of already reported tags, and new ones trigger
 * AbEventManager.sendStrategyEvent. Unlike the experiment processor, there is no dyeing check. The
 * reported set is read and written only inside tasks posted through AbThreadUtil.runOnUiThread.
 */
package com.minovex.abtest.business.tag;

import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.util.AbCenterUtil;
import com.drarania.abcenter.util.CheckUtil;
import com.minovex.abtest.business.AbDataManager;
import com.minovex.abtest.business.AbEventManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbTagData;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbThreadUtil;
import com.minovex.abtest.util.AbUtil;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 策略tag处理器
 *
 */
public class StrategyTagProcessor extends BaseTagProcessor {
    /**
     * TreeSet throws NullPointerException on a null tag in contains or add.
     */
    private final Set<String> mAllTagSet = new TreeSet<>();//已上报的策略tag

    public StrategyTagProcessor(AbInitParams abInitParams) {
        super(abInitParams);
    }

    /**
     * 取策略tag标签
     * 点1、使用过的key相应tag上报
     *
     * @param abTestKey 字段key
     */
    @Override
    public void dealTag(String abTestKey) {
        AbTagData abTagData = AbDataManager.get().getTagData(abTestKey, AbResult.AbResultType.STRATEGY);
        if (abTagData == null) {
            return;
        }
        // Read before posting so the task uses this fixed tag value.
        String tag = abTagData.getTag();

        AbThreadUtil.runOnUiThread(() -> {
            AbTestLog.log("取策略参数，key: " + abTestKey + " , tag: " + tag);
            // A tag already in the set is only logged, so repeated reads of the same key send one
            // event in total.
            if (!mAllTagSet.contains(tag)) {
                mAllTagSet.add(tag);
                AbTestLog.log("当前已缓存策略tag: " + AbCenterUtil.toJsonString(mAllTagSet));
                //发送策略事件
                AbEventManager.sendStrategyEvent(tag);
            } else {
                AbTestLog.log("当前已缓存策略tag: " + AbCenterUtil.toJsonString(mAllTagSet));
                AbTestLog.log("已上报过该策略tag，不再上报");
            }
        });
    }

    /**
     * 取策略tag标签
     * 点1、使用过的key相应tag上报
     *
     * @param abTestMap Map 集合，<地图键，默认值>
     */
    @Override
    public void dealTag(Map<String, Object> abTestMap) {
        // map判空
        if (CheckUtil.isMapNullOrEmpty(abTestMap)) {
            return;
        }
        // 缓存每轮取出的tag数据
        Set<String> roundTagSet = new TreeSet<>();
        // Gathers the tags of all keys first, so a whole map produces at most one event.
        for (String key : abTestMap.keySet()) {
            AbTagData tagData = AbDataManager.get().getTagData(key, AbResult.AbResultType.STRATEGY);
            if (tagData == null) {
                continue;
            }
            String tag = tagData.getTag();
            AbTestLog.log("取策略参数，key: " + key + " , tag: " + tag);

            // The TreeSet collapses duplicates: two keys sharing tag "a" add it once.
            roundTagSet.add(tag);
        }
        // Nothing to report when no key has strategy data.
        if (CheckUtil.isCollectionNullOrEmpty(roundTagSet)) {
            return;
        }

        AbTestLog.log("取所有策略参数tag汇总: " + AbCenterUtil.toJsonString(roundTagSet));

        AbThreadUtil.runOnUiThread(() -> {
            // Any new tag triggers one event carrying the whole round. Example: reported {a},
            // round {a,b} sends both a and b, so a is sent again; round {a} sends nothing.
            if (!mAllTagSet.containsAll(roundTagSet)) {
                mAllTagSet.addAll(roundTagSet);
                AbTestLog.log("当前已缓存策略tag: " + AbCenterUtil.toJsonString(mAllTagSet));
                //发送策略事件
                AbEventManager.sendStrategyEvent(AbUtil.collectionToString(roundTagSet));
            } else {
                AbTestLog.log("当前已缓存策略tag: " + AbCenterUtil.toJsonString(mAllTagSet));
                AbTestLog.log("已上报过该策略tag，不再上报");
            }
        });
    }
}
