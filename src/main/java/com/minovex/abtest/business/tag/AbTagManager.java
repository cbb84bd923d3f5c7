/*
 * Singleton that owns the tag processors and fans tag requests out to them. init must run before
 * any delegating method: it creates the ExpTagProcessor, keeps a direct reference for the
 * experiment-specific calls, and appends it and a StrategyTagProcessor to the list that both
 * dealTag overloads iterate. Only clearAllExpTag tolerates being called before init.
 */
package com.minovex.abtest.business.tag;

import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbTagData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AB测标签管理类
 *
 */
public class AbTagManager {
    /**
     * Order set by init: experiment processor first, then strategy processor; dealTag visits them
     * in that order.
     */
    private final List<BaseTagProcessor> mBaseTagProcessorList = new ArrayList<>();//标签处理类
    /**
     * Null until init; every delegating method except clearAllExpTag dereferences it unguarded.
     */
    private ExpTagProcessor mExpTagProcessor;

    public static AbTagManager get() {
        return Holder.instance;
    }

    /**
     * 新增实验tag
     *
     * @param tag 实验tag
     */
    public void addExpTag(String tag) {
        mExpTagProcessor.addExpTag(tag);
    }

    /**
     * 新增实验tag
     *
     * @param tag 实验tag
     */
    public void addExpTags(Collection<String> tag) {
        mExpTagProcessor.addExpTags(tag);
    }

    /**
     * 缓存上次染色tag
     *
     * @param abTestKey key
     * @param tag       tag
     */
    public void cacheLastDyeingTag(String abTestKey, String tag) {
        mExpTagProcessor.cacheLastDyeingTag(abTestKey, tag);
    }

    /**
     * 清空所有实验标签
     */
    public void clearAllExpTag() {
        // The null check lets this run before init without throwing.
        if (mExpTagProcessor != null) {
            mExpTagProcessor.clearAllExpTag();
        }
    }

    /**
     * 标签处理
     */
    public void dealTag(String abTestKey) {
        // Each processor applies its own rules; the experiment one ignores the key when dyeing is
        // off, the strategy one does not.
        for (BaseTagProcessor baseTagProcessor : mBaseTagProcessorList) {
            baseTagProcessor.dealTag(abTestKey);
        }
    }

    /**
     * 取所有实验tag
     *
     * @return tag集合
     */
    public Set<String> getAllExpTag() {
        // Returns the processor's own set, not a copy, so callers see later additions and clears.
        return mExpTagProcessor.getAllExpTag();
    }

    /**
     * 获取缓存的染色tag相关数据
     *
     * @param abTestKey key
     * @return 染色tag相关数据
     */
    public AbTagData getCacheDyeingTagData(String abTestKey) {
        return mExpTagProcessor.getCacheDyeingTagData(abTestKey);
    }

    /**
     * 获取上次染色tag
     *
     * @param abTestKey key
     * @return tag
     */
    public String getLastDyeingTag(String abTestKey) {
        return mExpTagProcessor.getLastDyeingTag(abTestKey);
    }

    /**
     * Each call appends two more processors to the list, so dealTag runs every processor added
     * across calls.
     */
    public void init(AbInitParams abInitParams) {
        mExpTagProcessor = new ExpTagProcessor(abInitParams);
        mBaseTagProcessorList.add(mExpTagProcessor);
        mBaseTagProcessorList.add(new StrategyTagProcessor(abInitParams));
    }

    /**
     * 标签处理
     */
    public void dealTag(Map<String, Object> abTestMap) {
        for (BaseTagProcessor baseTagProcessor : mBaseTagProcessorList) {
            baseTagProcessor.dealTag(abTestMap);
        }
    }


    private AbTagManager() {
    }

    /**
     * The holder class is initialized on the first get() call, and JVM class initialization makes
     * the single instance creation thread-safe.
     */
    private static final class Holder {
        private static final AbTagManager instance = new AbTagManager();
    }

}
