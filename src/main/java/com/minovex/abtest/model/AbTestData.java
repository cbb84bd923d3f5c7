/*
 * create builds one instance per AbResult. It copies each parameter's value into a map, sorts the
 * tags into experiment and strategy sets, registers the experiment tags with AbTagManager, and
 * then takes the session's experiment tags back from it. Dyeing state lives in mDyeingTagSet:
 * saved tags are kept only if they belong to the session, groups with no parameter are added at
 * creation, and dyeing and removeLastDyeingTag change the set later. Sorted sets make each joined
 * tag string the same for the same tags. The other getters read from the AbResult when called.
 */
package com.minovex.abtest.model;

import android.text.TextUtils;

import com.drarania.abcenter.model.v6.AbResult;
import com.minovex.abtest.business.tag.AbTagManager;
import com.minovex.abtest.util.AbUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The parameter set in force and its tags: the experiment group tags of this result, those seen
 * in this session, the strategy tags, and the dyed tags (groups the user was really exposed to,
 * plus the groups with no parameter).
 */
public class AbTestData {
    private final AbResult mAbResult;
    private final Map<String, Object> mParamsDataMap = new HashMap<>();
    /**
     * TreeSet keeps tags in natural order, so tags b and a always join to "a,b", whatever order
     * the result lists them in.
     */
    private final SortedSet<String> mExpTagSet = new TreeSet<>();
    private final SortedSet<String> mStrategyTagSet = new TreeSet<>();
    private final SortedSet<String> mSessionExpTagSet = new TreeSet<>();
    private final SortedSet<String> mDyeingTagSet = new TreeSet<>();

    private AbTestData(AbResult abResult) {
        mAbResult = abResult;
    }

    /**
     * Saved dyeing tags stay dyed while their group is still among the session's groups.
     */
    public static AbTestData create(AbResult abResult, String localDyeingTag) {
        AbTestData data = new AbTestData(abResult);
        for (AbResult.AbResultData resultData : abResult.getAllDataMap().values()) {
            data.mParamsDataMap.put(resultData.getKey(), resultData.getValue());
            // A parameter without a tag adds only its value. EXP tags go to the experiment set and
            // every other type goes to the strategy set.
            if (!TextUtils.isEmpty(resultData.getTag())) {
                (resultData.getType() == AbResult.AbResultType.EXP ? data.mExpTagSet : data.mStrategyTagSet).add(resultData.getTag());
            }
        }
        data.mExpTagSet.addAll(abResult.getEmptyExpTagSet());
        // This result's experiment tags are handed over before the session tags are read back, so
        // the session set can include them alongside tags from earlier results.
        AbTagManager.get().addExpTags(data.mExpTagSet);
        data.mSessionExpTagSet.addAll(AbTagManager.get().getAllExpTag());
        // Example: with saved tags "a,c" and session tags {a,b}, only a stays dyed.
        for (String tag : AbUtil.splitTags(localDyeingTag)) {
            if (data.mSessionExpTagSet.contains(tag)) {
                data.mDyeingTagSet.add(tag);
            }
        }
        // Added after the filter, so groups with no parameter are dyed even when they are absent
        // from the saved tags.
        data.mDyeingTagSet.addAll(abResult.getEmptyExpTagSet());
        return data;
    }

    /**
     * Null when the key is unknown, has another result type, or has an empty tag. The version
     * comes from this result.
     */
    public AbTagData getTagData(String paramKey, AbResult.AbResultType abResultType) {
        AbResult.AbResultData resultData = mAbResult.getAllDataMap().get(paramKey);
        if (resultData == null || resultData.getType() != abResultType || TextUtils.isEmpty(resultData.getTag())) {
            return null;
        }
        return new AbTagData(getVersionCode(), resultData.getTag());
    }

    /**
     * False when the tag is already dyed or is no group of this session.
     */
    public boolean dyeing(String paramKey, String tag) {
        // Only the tag decides the outcome. It returns true just when a session tag that is not
        // yet dyed gets added.
        if (mDyeingTagSet.contains(tag) || !mSessionExpTagSet.contains(tag)) {
            return false;
        }
        return mDyeingTagSet.add(tag);
    }

    public void removeLastDyeingTag(String lastDyeingTag) {
        if (!TextUtils.isEmpty(lastDyeingTag)) {
            mDyeingTagSet.remove(lastDyeingTag);
        }
    }

    public boolean isDyeing(String paramKey) {
        // True when the key's group tag is in the dyed set, whether it got there from the saved
        // tags, at creation, or through dyeing.
        AbResult.AbResultData resultData = mAbResult.getAllDataMap().get(paramKey);
        return resultData != null && resultData.getTag() != null && mDyeingTagSet.contains(resultData.getTag());
    }

    public String getDyeingTag() {
        return AbUtil.collectionToString(mDyeingTagSet);
    }

    public String getSessionExpAllTag() {
        return AbUtil.collectionToString(mSessionExpTagSet);
    }

    public String getExpAllTag() {
        return AbUtil.collectionToString(mExpTagSet);
    }

    public String getStrategyAllTag() {
        return AbUtil.collectionToString(mStrategyTagSet);
    }

    public AbResult.AbGroupStatus getGroupStatus(String paramKey) {
        AbResult.AbResultData resultData = mAbResult.getAllDataMap().get(paramKey);
        return resultData == null || resultData.getGroupStatus() == null ? AbResult.AbGroupStatus.UNKNOWN : resultData.getGroupStatus();
    }

    public long getVersionCode() {
        return mAbResult.getVersionCode();
    }

    public Map<String, Object> getParamsDataMap() {
        return mParamsDataMap;
    }

    /**
     * The values set by experiment groups.
     */
    public Map<String, Object> getPublishParamsData() {
        // Only EXP entries are copied, so strategy values are left out, unlike getParamsDataMap,
        // which holds every parameter.
        Map<String, Object> publishData = new HashMap<>();
        for (AbResult.AbResultData resultData : mAbResult.getAllDataMap().values()) {
            if (resultData.getType() == AbResult.AbResultType.EXP) {
                publishData.put(resultData.getKey(), resultData.getValue());
            }
        }
        return publishData;
    }

    /**
     * Dyeing moment -> the keys to dye then.
     */
    public Map<String, List<String>> getAllDyeingTimes() {
        Map<String, List<String>> dyeingTimes = mAbResult.getAbCacheData();
        // Null cache data becomes a new empty map, so callers can iterate without a null check.
        return dyeingTimes == null ? new HashMap<>() : dyeingTimes;
    }

    public String getDyeingTime(String paramKey) {
        // Returns the first moment whose key list holds the key. An empty string means the key has
        // no dyeing moment.
        for (Map.Entry<String, List<String>> entry : getAllDyeingTimes().entrySet()) {
            if (entry.getValue().contains(paramKey)) {
                return entry.getKey();
            }
        }
        return "";
    }

    public Map<String, Object> getExtraInfo(String paramKey) {
        AbResult.AbResultData resultData = mAbResult.getAllDataMap().get(paramKey);
        // An unknown key gives a new empty map. Otherwise the result data's own extra info map is
        // returned.
        return resultData == null ? new HashMap<>() : resultData.getExtraInfo();
    }

    public Map<String, Map<String, Object>> getAllExtraInfos() {
        Map<String, Map<String, Object>> extraInfos = new HashMap<>();
        for (AbResult.AbResultData resultData : mAbResult.getAllDataMap().values()) {
            extraInfos.put(resultData.getKey(), resultData.getExtraInfo());
        }
        return extraInfos;
    }

    public List<String> getFlowDomainResult() {
        List<String> flowDomainResult = new ArrayList<>();
        for (AbResult.AbFlowDomainResult result : mAbResult.getFlowDomainResultList()) {
            // Each flow domain result is reported by its toString text.
            flowDomainResult.add(result.toString());
        }
        return flowDomainResult;
    }

    public Map<String, String> getFlowDomainData() {
        return mAbResult.getFlowDomainData();
    }
}
