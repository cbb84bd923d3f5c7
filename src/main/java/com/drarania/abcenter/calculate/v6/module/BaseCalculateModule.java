package com.drarania.abcenter.calculate.v6.module;

import android.content.Context;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.util.AbCenterUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the v6 calculation modules share: the user's bucket hash, condition matching and the flow
 * domain ids the user went through.
 */
public class BaseCalculateModule {
    private final Context mContext;
    private final boolean mDyeing;
    private final AbCenterHelper.From mFrom;
    private final ConfigChecker mConfigChecker;

    public BaseCalculateModule(Context context, boolean dyeing, AbCenterHelper.From from, ConfigChecker configChecker) {
        mContext = context;
        mDyeing = dyeing;
        mFrom = from;
        mConfigChecker = configChecker;
    }

    protected Context getContext() {
        return mContext;
    }

    protected boolean isDyeing() {
        return mDyeing;
    }

    protected AbCenterHelper.From getFrom() {
        return mFrom;
    }

    protected ConfigChecker getConfigChecker() {
        return mConfigChecker;
    }

    /**
     * The user's bucket among size buckets for the config entry id. The same group id and entry id
     * always give the same bucket, so a user stays where it was put.
     */
    protected int calculateIndex(String id, int size) {
        // floorMod keeps the bucket in [0, size) even for a negative hash: a hash of -7 with size
        // 3 gives 2, where % would give -1. size must be above 0, or this throws. A new group id
        // moves the user to other buckets.
        return Math.floorMod((AbCenterUtil.getGroupId(mContext) + "_" + id).hashCode(), size);
    }

    /**
     * A condition maps user tags to accepted values; an empty condition matches everyone.
     */
    protected boolean isConditionNotMatch(Map<String, List<String>> condition, AbUserTagData userTagData) {
        // A null condition matches everyone.
        if (condition == null) {
            return false;
        }
        for (Map.Entry<String, List<String>> entry : condition.entrySet()) {
            List<String> values = entry.getValue();
            // Every entry must match. A null value list accepts any value. A tag the user lacks
            // reads as null and matches only a list holding null.
            if (values != null && !values.contains(userTagData.getAllTagData().get(entry.getKey()))) {
                return true;
            }
        }
        return false;
    }

    protected List<String> getAllFlowDomainIdList(List<AbResult.AbFlowDomainResult> flowDomainResultList) {
        List<String> ids = new ArrayList<>();
        // Null results are skipped; ids come in result order, root first within each path, with
        // duplicates kept.
        for (AbResult.AbFlowDomainResult result : flowDomainResultList) {
            if (result != null) {
                for (AbResult.AbFlowDomainResult.AbFlowDomainData data : result.getAbFlowDomainDataList()) {
                    ids.add(data.getId());
                }
            }
        }
        return ids;
    }
}
