/*
 * Turns one LocSerData response into the in-memory result used for lookups and dyeing. create
 * fills the parameter maps, then merges the response's experiment tags into the shared
 * LocSerAbTagManager set, then builds the dyeing-tag set. The last step filters against the merged
 * set, so the order of these steps matters. Both tag sets are TreeSets and iterate in sorted order
 * whatever order tags arrived in. Later calls to dyeingTag and removeLastDyeingTag rebuild
 * mDyeingTag from mDyeingTagSet.
 */
package com.minovex.abtest.locser;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarania.abcenter.util.CheckUtil;
import com.minovex.abtest.locser.remote.LocSerData;
import com.minovex.abtest.model.AbTagData;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class LocSerAbResult {

    /**
     * Joined form of mSessionExpAllTagSet; stays null when create leaves that set empty.
     */
    private String mSessionExpAllTag;
    /**
     * Joined form of mDyeingTagSet; null when create leaves that set empty.
     */
    private String mDyeingTag;
    private long mVersionCode;

    private final SortedSet<String> mSessionExpAllTagSet = new TreeSet<>();
    private final SortedSet<String> mDyeingTagSet = new TreeSet<>();

    /**
     * Both maps are keyed by parameter key and filled together in convertParams: this one keeps
     * the whole param (for its tag), the other only its value.
     */
    private final Map<String, LocSerData.LocSerParam> mAllDataMap = new HashMap<>();
    private final Map<String, Object> mAllParamsMap = new HashMap<>();

    public static LocSerAbResult create(@NonNull LocSerData data, List<String> delDyeingTagList) {
        LocSerAbResult result = new LocSerAbResult();
        result.mVersionCode = data.getVersionCode();

        result.convertParams(data);
        result.convertAllTag(data);
        result.convertDyeingTag(data, delDyeingTagList);
        return result;
    }

    private void convertParams(@NonNull LocSerData data) {
        List<LocSerData.LocSerParam> paramsList = data.getParamsList();
        if (CheckUtil.isCollectionNullOrEmpty(paramsList)) {
            return;
        }
        for (LocSerData.LocSerParam param : paramsList) {
            if (param == null) {
                continue;
            }
            String key = param.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // A repeated key overwrites the earlier entry, so the last param with that key wins.
            mAllParamsMap.put(key, param.getValue());
            mAllDataMap.put(key, param);
        }
    }

    private void convertAllTag(@NonNull LocSerData data) {
        // 未删除过期本地标签的，merge下
        LocSerAbTagManager abTagManager = LocSerAbTagManager.get();
        // Tags go into the shared singleton set, which keeps tags from earlier results until it is
        // cleared, so the session set is the union of old and new tags, not only this response's
        // list.
        abTagManager.addExpTag(data.getAllTagList());
        mSessionExpAllTagSet.addAll(abTagManager.getAllExpTag());
        if (!CheckUtil.isCollectionNullOrEmpty(mSessionExpAllTagSet)) {
            mSessionExpAllTag = AbUtil.collectionToString(mSessionExpAllTagSet);
        }
    }

    private void convertDyeingTag(@NonNull LocSerData data, List<String> delDyeingTagList) {
        // 剔除本地过期的
        if (!CheckUtil.isListNullOrEmpty(delDyeingTagList)) {
            // Keeps only earlier dyeing tags that still appear in the merged experiment set; e.g.
            // merged {a,b} with list [a,c] gives {a}.
            for (String s : delDyeingTagList) {
                if (!TextUtils.isEmpty(s) && mSessionExpAllTagSet.contains(s)) {
                    mDyeingTagSet.add(s);
                }
            }
        }
        // 存储需要清空染色的标签信息
        List<String> emptyTestTagList = data.getEmptyTestTagList();
        if (!CheckUtil.isCollectionNullOrEmpty(emptyTestTagList)) {
            // Tags from the empty-test list are added without that check; continuing the example,
            // [d] makes the set {a,d}.
            for (String emptyTestTag : emptyTestTagList) {
                if (!TextUtils.isEmpty(emptyTestTag)) {
                    mDyeingTagSet.add(emptyTestTag);
                }
            }
        }

        if (!CheckUtil.isCollectionNullOrEmpty(mDyeingTagSet)) {
            mDyeingTag = AbUtil.collectionToString(mDyeingTagSet);
        }
    }

    public Map<String, Object> getAllParamsMap() {
        return mAllParamsMap;
    }

    public String getSessionExpAllTag() {
        return mSessionExpAllTag;
    }

    public String getDyeingTag() {
        return mDyeingTag;
    }

    /**
     * Returns the live set, not a copy, so changes made through it do not update mDyeingTag.
     */
    public SortedSet<String> getDyeingTagSet() {
        return mDyeingTagSet;
    }

    /**
     * Adds the tag only when parameters were loaded and the tag is not yet in the set, and returns
     * whether it was added; key is used only in log text.
     */
    public boolean dyeingTag(String key, String tag) {
        if (CheckUtil.isMapNullOrEmpty(mAllDataMap)) {
            AbTestLog.log("服务端分流，dyeing fail, allDataMap is null");
            return false;
        }
        if (mDyeingTagSet.contains(tag)) {
            AbTestLog.log("服务端分流，dyeing fail, key: " + key + " is already dyed with tag: " + tag);
            return false;
        }
        mDyeingTagSet.add(tag);
        mDyeingTag = AbUtil.collectionToString(mDyeingTagSet);
        return true;
    }

    /**
     * Returns null for an unknown key or a param without a tag; otherwise a new AbTagData pairing
     * this result's version code with the tag.
     */
    public AbTagData getTagData(String key) {
        LocSerData.LocSerParam param = mAllDataMap.get(key);
        if (param == null || TextUtils.isEmpty(param.getTag())) {
            return null;
        }
        return new AbTagData(mVersionCode, param.getTag());
    }

    public long getVersionCode() {
        return mVersionCode;
    }

    /**
     * The joined string is rebuilt only when the tag was actually in the set.
     */
    public void removeLastDyeingTag(String lastDyeingTag) {
        if (!TextUtils.isEmpty(lastDyeingTag)) {
            if (mDyeingTagSet.remove(lastDyeingTag)) {
                mDyeingTag = AbUtil.collectionToString(mDyeingTagSet);
            }
        }
    }

}
