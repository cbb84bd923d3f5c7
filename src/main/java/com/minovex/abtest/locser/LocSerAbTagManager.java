/*
 * Keeps process-wide tag state for the server-split code: which tag each read parameter key
 * carries, the tag each key was last dyed with, and the union of experiment tags across results.
 * dealTag records tags when keys are read. LocSerAbResultManager.dyeingTag later reads both
 * per-key maps, and LocSerAbResult.create merges each response into the experiment tag set.
 */
package com.minovex.abtest.locser;

import android.text.TextUtils;

import com.drarania.abcenter.util.AbCenterUtil;
import com.drarania.abcenter.util.CheckUtil;
import com.minovex.abtest.model.AbTagData;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbThreadUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * @Desc: 分流标签信息管理
 * 1. 统一记录上报参数
 * 2. 统一处理参数埋点
 */
public class LocSerAbTagManager {

    // 本次使用到的参数埋点
    private final Map<String, AbTagData> mKeyTagMap = new HashMap<>();
    // 上次染色的tag
    private final Map<String, String> mLastDyeingKeyTagMap = new HashMap<>();

    // 临时的所有标签（最新+本地）
    private final SortedSet<String> mAllExpTagSet = new ConcurrentSkipListSet<>();

    public static LocSerAbTagManager get() {
        return Holder.instance;
    }

    private static final class Holder {
        private static final LocSerAbTagManager instance = new LocSerAbTagManager();
    }

    private LocSerAbTagManager() {
    }

    /**
     * Records tags for every key of the map that has a tag in the current result; keys without one
     * are ignored.
     */
    public void dealTag(Map<String, Object> allParamsMap) {
        if (CheckUtil.isMapNullOrEmpty(allParamsMap)) {
            return;
        }
        for (String key : allParamsMap.keySet()) {
            dealTag(key);
        }
    }

    public void dealTag(String key) {
        // The lookup runs on the calling thread against the current result and yields null when no
        // result is loaded.
        AbTagData tagData = LocSerAbResultManager.get().getTagData(key);
        // 没有参数，不做处理
        if (tagData == null) {
            return;
        } else {
            // The put is posted to the UI thread, so getCacheTagData may not see the entry before
            // that task runs; a later read of the same key replaces the entry.
            AbThreadUtil.runOnUiThread(() -> {
                mKeyTagMap.put(key, tagData);

                // 日志
                if (AbTestLog.isShowLog()) {
                    AbTestLog.log("服务端分流，取服务端分流实验参数，key: " + key + " , tag: " + tagData);
                    AbTestLog.log("服务端分流，当前已缓存服务端分流实验tag: " + AbCenterUtil.toJsonString(mKeyTagMap));
                }
            });
        }
    }

    public void clearAllExpTag() {
        mAllExpTagSet.clear();
    }

    public String getLastDyeingTag(String key) {
        return mLastDyeingKeyTagMap.get(key);
    }

    public void cacheLastDyeingTag(String key, String value) {
        mLastDyeingKeyTagMap.put(key, value);
    }

    /**
     * Returns the live set; LocSerAbResult.create copies its contents into each new result.
     */
    public SortedSet<String> getAllExpTag() {
        return mAllExpTagSet;
    }

    /**
     * Null or empty tags are skipped, and duplicates collapse because the target is a set.
     */
    public void addExpTag(List<String> allExpTagList) {
        if (CheckUtil.isCollectionNullOrEmpty(allExpTagList)) {
            return;
        }
        for (String exp : allExpTagList) {
            if (TextUtils.isEmpty(exp)) {
                continue;
            }
            mAllExpTagSet.add(exp);
        }
    }

    /**
     * 获取缓存的标签信息，用于埋点
     */
    public AbTagData getCacheTagData(String key) {
        return mKeyTagMap.get(key);
    }
}
