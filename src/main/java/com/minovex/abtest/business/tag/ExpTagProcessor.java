/*
 * Keeps three independent experiment-tag stores. A sorted concurrent set of experiment tags is
 * filled and cleared by callers; a key-to-AbTagData map is filled by dealTag when dyeing is
 * enabled; and a key-to-last-dyeing-tag map is filled by cacheLastDyeingTag. The map overload of
 * dealTag just applies the single-key version to each key.
 */
package com.minovex.abtest.business.tag;

import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.util.AbCenterUtil;
import com.drarania.abcenter.util.CheckUtil;
import com.minovex.abtest.business.AbDataManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbTagData;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbThreadUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * ExpTag处理器，处理实验类tag标签，缓存实验tag，缓存上次染色tag
 *
 */
public class ExpTagProcessor extends BaseTagProcessor {
    /**
     * ConcurrentSkipListSet keeps tags sorted and rejects null, so addExpTag(null) throws
     * NullPointerException.
     */
    private final Set<String> mAllTagSet = new ConcurrentSkipListSet<>();//实验tag

    /**
     * Written only inside the task given to AbThreadUtil.runOnUiThread, but read directly by
     * getCacheDyeingTagData on the caller's thread.
     */
    private final Map<String, AbTagData> mKeyTagMap = new HashMap<>();//key对应生效的tag

    private final Map<String, String> mLastDyeingKeyTagMap = new HashMap<>();//key对应上次染色tag

    public ExpTagProcessor(AbInitParams abInitParams) {
        super(abInitParams);
    }

    /**
     * 新增实验tag
     *
     * @param tag 实验tag
     */
    public void addExpTag(String tag) {
        mAllTagSet.add(tag);
    }

    /**
     * 新增实验tag
     *
     * @param tagCol 实验tag
     */
    public void addExpTags(Collection<String> tagCol) {
        mAllTagSet.addAll(tagCol);
    }

    /**
     * 缓存上次染色tag
     *
     * @param abTestKey key
     * @param tag       tag
     */
    public void cacheLastDyeingTag(String abTestKey, String tag) {
        mLastDyeingKeyTagMap.put(abTestKey, tag);
    }

    /**
     * 清空所有实验标签
     */
    public void clearAllExpTag() {
        mAllTagSet.clear();
    }

    /**
     * 取实验tag标签，染色时缓存key对应的tag
     *
     * @param abTestKey 字段key
     */
    @Override
    public void dealTag(String abTestKey) {
        // With dyeing disabled nothing is cached, so getCacheDyeingTagData keeps returning null
        // for this key.
        if (!getAbInitParams().isDyeing()) {
            return;
        }
        // Only experiment-type tag data is looked up; a key with no experiment data is skipped.
        AbTagData abTagData = AbDataManager.get().getTagData(abTestKey, AbResult.AbResultType.EXP);
        if (abTagData == null) {
            return;
        }

        // 增加到Tag集合
        AbThreadUtil.runOnUiThread(() -> {
            mKeyTagMap.put(abTestKey, abTagData);
            if (AbTestLog.isShowLog()) {
                AbTestLog.log("取实验参数，key: " + abTestKey + " , tag: " + abTagData);
                AbTestLog.log("当前已缓存实验tag: " + AbCenterUtil.toJsonString(mKeyTagMap));
            }
        });

    }

    /**
     * 取所有实验tag
     *
     * @return tag集合
     */
    public Set<String> getAllExpTag() {
        // Returns the live set; callers can observe or alter it directly.
        return mAllTagSet;
    }

    /**
     * 获取缓存的染色tag相关数据
     *
     * @param abTestKey key
     * @return 染色tag相关数据
     */
    public AbTagData getCacheDyeingTagData(String abTestKey) {
        return mKeyTagMap.get(abTestKey);
    }

    /**
     * 获取上次染色tag
     *
     * @param abTestKey key
     * @return tag
     */
    public String getLastDyeingTag(String abTestKey) {
        return mLastDyeingKeyTagMap.get(abTestKey);
    }

    /**
     * 取实验tag标签，逐个处理集合中的key
     *
     * @param abTestMap Map 集合，<地图键，默认值>
     */
    @Override
    public void dealTag(Map<String, Object> abTestMap) {
        // Checked here too so a disabled processor skips iterating the map altogether.
        if (!getAbInitParams().isDyeing()) {
            return;
        }
        if (CheckUtil.isMapNullOrEmpty(abTestMap)) {
            return;
        }
        // Each key goes through the single-key dealTag, giving one posted task per key that has
        // experiment data.
        for (String key : abTestMap.keySet()) {
            dealTag(key);
        }
    }
}
