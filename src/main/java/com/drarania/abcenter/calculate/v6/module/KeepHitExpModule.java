/*
 * Keeps a persisted list of keep-hitting records, one per experiment id, stored as JSON under a
 * key chosen by the From value. Each record holds the experiment's hit groups by tag, a current
 * group index and a dyeing flag. addKeepHittingData records a group an experiment hit.
 * markKeepHittingDyeing first runs a one-time migration of the older record format, then marks
 * undyed records as dyed when they match a given tag list and switches them to the matching group.
 * calculate prunes records of experiments absent from the config and collects the groups of dyed
 * records into a KeepHitExpResult that callers query by experiment and layer.
 */
package com.drarania.abcenter.calculate.v6.module;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.check.ConfigChecker;
import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.model.v6.AbExp;
import com.drarania.abcenter.model.v6.AbExpGroup;
import com.drarania.abcenter.model.v6.AbKeepHitExp;
import com.drarania.abcenter.model.v6.AbKeepHitExpOld;
import com.drarania.abcenter.util.AbCenterLogUtil;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.drarania.abcenter.util.CheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * V6 不出组跳组模块
 * 1. 实验开启不出组/跳组
 * 2. 当使用不出组/跳组时，对不出组/跳组数据进行计算，生成不出组/跳组数据
 */
public class KeepHitExpModule extends BaseCalculateModule {
    public KeepHitExpModule(Context context, boolean isDebug, AbCenterHelper.From from, ConfigChecker configChecker) {
        super(context, isDebug, from, configChecker);
    }

    //根据已保存且已染色的不出组数据计算结果
    private KeepHitExpResult calculateKeepHittingExp(AbConfigV6 abConfig) {
        final Context context = getContext();
        final AbCenterHelper.From from = getFrom();
        final ConfigChecker configChecker = getConfigChecker();
        // Returns null when nothing is stored; otherwise it returns a result that may be empty, to
        // which only dyed records whose experiment and group still resolve in this config
        // contribute.
        final List<AbKeepHitExp> keepHittingExpDataList = getKeepHittingExpData(context, from);
        if (CheckUtil.isListNullOrEmpty(keepHittingExpDataList)) {
            return null;
        }
        KeepHitExpResult keepHitExpResult = new KeepHitExpResult();
        for (AbKeepHitExp data : keepHittingExpDataList) {
            // 实验未染色不处理
            if (!data.isDyeing()) {
                continue;
            }
            // The experiment is looked up by the stored id and its group by the stored index; if
            // either is missing, the record is skipped here but stays in storage.
            final AbExp exp = abConfig.getExp(data.getId());
            if (configChecker.checkNull(exp)) {
                continue;
            }
            final AbExpGroup group = exp.getAbExpGroup(data.getIndex());
            if (configChecker.checkNull(group)
                    || configChecker.checkMapNullOrEmpty(group.getGroupData())
                    || configChecker.checkStringNullOrEmpty(group.getGroupTag())) {
                continue;
            }
            keepHitExpResult.addExpId(exp.getId());
            keepHitExpResult.addLayerId(exp.getLayerId());
            // Groups are keyed by group tag, so two records whose groups share a tag leave only
            // the later one.
            keepHitExpResult.addAbExpGroupData(group);
        }
        return keepHitExpResult;
    }

    // 需要对旧格式的跳组数据进行迁移修复
    private void dataMigrate(){
        final AbCenterHelper.From from = getFrom();
        // Only ABTEST_SDK data is migrated; other sources return at once.
        if (from != AbCenterHelper.From.ABTEST_SDK) {
            return;
        }
        final Context context = getContext();
        final String dataMigrateKey = "abtest-keep-hitting-pm-exp-v6-data-migrate";
        final String dbValue = AbCenterSharedUtil.getStringValue(context, dataMigrateKey);
        // A non-empty flag means migration already ran. The flag is written before the old data is
        // read, so migration is attempted at most once per storage, even when there is nothing to
        // convert or conversion throws.
        if (!TextUtils.isEmpty(dbValue)) {
            return;
        }
        AbCenterSharedUtil.setStringValue(context, dataMigrateKey, "1");
        // 获取旧格式的数据进行修复
        final List<AbKeepHitExpOld> keepHittingExpDataList = getOldKeepHittingExpData(context, from);
        if (CheckUtil.isListNullOrEmpty(keepHittingExpDataList)) {
            return;
        }
        AbCenterLogUtil.log("v6 \u4e0d\u51fa\u7ec4\u8df3\u7ec4\u6570\u636e\u4fee\u590d");
        if(AbCenterLogUtil.isShowLog()){
            AbCenterLogUtil.log("v6 旧不出组数据: " + AbCenterUtil.getGson().toJson(keepHittingExpDataList));
        }
        List<AbKeepHitExp> newKeepHittingExpDataList = new ArrayList<>();
        for (AbKeepHitExpOld hitExpOld : keepHittingExpDataList) {
            AbKeepHitExp keepHitExp = new AbKeepHitExp();
            keepHitExp.setId(hitExpOld.getId());
            keepHitExp.setDyeing(hitExpOld.isDyeing());
            keepHitExp.addHitGroupData(hitExpOld.getTag(),hitExpOld.getIndex());
            keepHitExp.setIndex(hitExpOld.getIndex());
            newKeepHittingExpDataList.add(keepHitExp);
        }
        final String data = AbCenterUtil.getGson().toJson(newKeepHittingExpDataList);
        if(AbCenterLogUtil.isShowLog()){
            AbCenterLogUtil.log("v6 新不出组数据: " + data);
        }
        saveKeepHittingExpData(context,data,from);
    }

    /**
     * Same key scheme as the flow-domain module: AD_SDK has its own key, while null and all other
     * values use the pm key.
     */
    private static String getKeepHittingDataKey(final AbCenterHelper.From from) {
        if (from == null) {
            return "abtest-keep-hitting-pm-exp-v6";
        } else {
            switch (from) {
                case AD_SDK:
                    return "abtest-keep-hitting-ad-exp-v6";
                case ABTEST_SDK:
                default:
                    return "abtest-keep-hitting-pm-exp-v6";
            }
        }
    }

    /**
     * Public entry for reading the stored records; any exception while reading or parsing yields
     * null.
     */
    public static List<AbKeepHitExp> getKeepHittingExpData(Context context, final AbCenterHelper.From from) {
        try {
            final String jsonString = AbCenterSharedUtil.getStringValue(context, getKeepHittingDataKey(from));
            return AbCenterUtil.getGson().fromJson(jsonString, new TypeToken<List<AbKeepHitExp>>() {
            }.getType());
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Parses the same stored string as the old record type, and is used only by the migration.
     */
    private static List<AbKeepHitExpOld> getOldKeepHittingExpData(Context context, final AbCenterHelper.From from) {
        try {
            final String jsonString = AbCenterSharedUtil.getStringValue(context, getKeepHittingDataKey(from));
            return AbCenterUtil.getGson().fromJson(jsonString, new TypeToken<List<AbKeepHitExpOld>>() {
            }.getType());
        } catch (Throwable e) {
            return null;
        }
    }

    // 实验被删除后需要移除对应的不出组数据
    private void resetKeepHittingData(AbConfigV6 abConfig) {
        final Context context = getContext();
        final Map<String, AbExp> expMap = abConfig.getExpMap();
        // A missing or empty experiment map returns without pruning, so a config without
        // experiments never clears stored records.
        if (CheckUtil.isMapNullOrEmpty(expMap)) {
            return;
        }
        final AbCenterHelper.From from = getFrom();
        final List<AbKeepHitExp> keepHittingData = getKeepHittingExpData(context, from);
        if (CheckUtil.isListNullOrEmpty(keepHittingData)) {
            return;
        }
        if (AbCenterLogUtil.isShowLog()) {
            AbCenterLogUtil.log("v6 currentKeepHittingData: " + AbCenterUtil.toJsonString(keepHittingData));
        }
        boolean needResetData = false;
        // 当实验已经被删除时需要重置当前实验的不出组数据
        for (Iterator<AbKeepHitExp> iterator = keepHittingData.iterator(); iterator.hasNext(); ) {
            AbKeepHitExp hitExp = iterator.next();
            if (!expMap.containsKey(hitExp.getId())) {
                iterator.remove();
                needResetData = true;
                if (AbCenterLogUtil.isShowLog()) {
                    AbCenterLogUtil.log("v6 removeKeepHittingData: " + hitExp.getId());
                }
            }
        }
        if (!needResetData) {
            return;
        }
        // 保存最新的数据
        final String data = AbCenterUtil.getGson().toJson(keepHittingData);
        if (AbCenterLogUtil.isShowLog()) {
            AbCenterLogUtil.log("v6 newKeepHittingData: " + data);
        }
        saveKeepHittingExpData(context, data, from);
    }

    /**
     * Overwrites the whole stored list for the From value with the given JSON.
     */
    private static void saveKeepHittingExpData(Context context, String data, AbCenterHelper.From from) {
        AbCenterSharedUtil.setStringValue(context, getKeepHittingDataKey(from), data);
    }

    public void addKeepHittingData(AbExp hittingExp, AbExpGroup abExpGroupData, AbCenterHelper.From from) {
        final Context context = getContext();
        final ConfigChecker configChecker = getConfigChecker();
        // Records are kept only for experiments with retain-experiment-hit enabled, and only with
        // a non-null group that has group data and a tag.
        if (configChecker.checkNull(hittingExp) || configChecker.checkStringNullOrEmpty(hittingExp.getId())
                || configChecker.checkNull(abExpGroupData) || configChecker.checkMapNullOrEmpty(abExpGroupData.getGroupData())
                || configChecker.checkStringNullOrEmpty(abExpGroupData.getGroupTag()) || !hittingExp.isRetainExperimentHit()) {
            return;
        }
        // Uses the from argument, not the module's own From, for both reading and writing.
        List<AbKeepHitExp> keepHittingExpList = getKeepHittingExpData(context, from);
        if (keepHittingExpList == null) {
            keepHittingExpList = new ArrayList<>();
        }
        AbKeepHitExp keepHittingExp = null;
        // At most one record per experiment id: an existing record is updated in place, otherwise
        // a new one is appended.
        for (AbKeepHitExp data : keepHittingExpList) {
            if (TextUtils.equals(data.getId(), hittingExp.getId())) {
                keepHittingExp = data;
                break;
            }
        }
        if (keepHittingExp == null) {
            keepHittingExp = new AbKeepHitExp();
            keepHittingExpList.add(keepHittingExp);
        }
        keepHittingExp.setId(hittingExp.getId());
        keepHittingExp.setIndex(abExpGroupData.getGroupIndex());
        // The current index follows the latest hit, while the tag-to-index entry lets
        // markKeepHittingDyeing later switch to the group that was hit under a given tag.
        keepHittingExp.addHitGroupData(abExpGroupData.getGroupTag(),abExpGroupData.getGroupIndex());
        // When the module uses the dyeing flow, the flag is left as it is, so a record not yet
        // dyed is ignored by calculate until markKeepHittingDyeing marks it.
        if(!this.isDyeing()){
            //未启用染色流程时直接标记为已染色
            keepHittingExp.setDyeing(true);
        }
        final String data = AbCenterUtil.getGson().toJson(keepHittingExpList);
        if (AbCenterLogUtil.isShowLog()) {
            AbCenterLogUtil.log("v6 addKeepHittingData: " + data);
        }
        saveKeepHittingExpData(context, data, from);
    }

    public KeepHitExpResult calculate(AbConfigV6 abConfig) {
        // Pruning is persisted first, so the calculation reads the already cleaned list from
        // storage.
        resetKeepHittingData(abConfig);
        return calculateKeepHittingExp(abConfig);
    }

    public void markKeepHittingDyeing(List<String> expTagList){
        // 先进行旧数据迁移
        dataMigrate();
        if(CheckUtil.isListNullOrEmpty(expTagList)){
            return ;
        }
        final Context context = getContext();
        final AbCenterHelper.From from = getFrom();
        final List<AbKeepHitExp> keepHittingExpDataList = getKeepHittingExpData(context, from);
        if(CheckUtil.isListNullOrEmpty(keepHittingExpDataList)){
            return;
        }
        if (AbCenterLogUtil.isShowLog()) {
            AbCenterLogUtil.log("v6 before markKeepHittingDyeing dyeingTagList: " + AbCenterUtil.toJsonString(expTagList));
            AbCenterLogUtil.log("v6 before markKeepHittingDyeing KeepHittingData: " + AbCenterUtil.toJsonString(keepHittingExpDataList));
        }
        boolean needMarkDyeing = false;
        for(AbKeepHitExp data : keepHittingExpDataList){
            // Already dyed records keep their index; only undyed ones can change.
            if(data.isDyeing()){
                continue;
            }
            String curTag = data.getMixedTags(expTagList);
            // An empty tag from getMixedTags for the given list leaves the record untouched.
            // Otherwise the record is dyed and its index is reset to the group index recorded
            // under that tag.
            if(TextUtils.isEmpty(curTag)){
                continue;
            }
            needMarkDyeing = true;
            data.setDyeing(true);
            //获取出组信息，重置跳组数据
            data.setIndex(data.getHitGroupIndex(curTag));
            if(AbCenterLogUtil.isShowLog()){
                AbCenterLogUtil.log("v6 markKeepHittingDyeing expId: "+data.getId()+" , expTag: "+curTag);
            }
        }
        if(!needMarkDyeing){
            return;
        }
        // 保存最新的数据
        final String data = AbCenterUtil.getGson().toJson(keepHittingExpDataList);
        if (AbCenterLogUtil.isShowLog()) {
            AbCenterLogUtil.log("v6 after markKeepHittingDyeing KeepHittingData: " + AbCenterUtil.toJsonString(keepHittingExpDataList));
        }
        saveKeepHittingExpData(context, data, from);
    }

    /**
     * Accumulates the experiment ids, layer ids and groups of dyed keep-hitting records.
     * Collections are created on first add and empty ids are ignored, so the getters return null
     * when nothing was added, while containsExp and containsLayer return false.
     */
    public static class KeepHitExpResult {
        private Set<String> mExpIdSet;
        private Set<String> mLayerIdSet;
        private Map<String, AbExpGroup> abExpGroupData;

        public void addAbExpGroupData(AbExpGroup groupData) {
            if (abExpGroupData == null) {
                abExpGroupData = new HashMap<>();
            }
            abExpGroupData.put(groupData.getGroupTag(), groupData);
        }

        public void addExpId(String expId) {
            if (TextUtils.isEmpty(expId)) {
                return;
            }
            if (mExpIdSet == null) {
                mExpIdSet = new HashSet<>();
            }
            mExpIdSet.add(expId);
        }

        public void addLayerId(String layerId) {
            if (TextUtils.isEmpty(layerId)) {
                return;
            }
            if (mLayerIdSet == null) {
                mLayerIdSet = new HashSet<>();
            }
            mLayerIdSet.add(layerId);
        }

        public boolean containsExp(String expId) {
            if (CheckUtil.isCollectionNullOrEmpty(mExpIdSet)) {
                return false;
            }
            return mExpIdSet.contains(expId);
        }

        public boolean containsLayer(String layerId) {
            if (CheckUtil.isCollectionNullOrEmpty(mLayerIdSet)) {
                return false;
            }
            return mLayerIdSet.contains(layerId);
        }

        public Map<String, AbExpGroup> getAbExpGroupData() {
            return this.abExpGroupData;
        }

        public Set<String> getExpIdSet() {
            return mExpIdSet;
        }

        public Set<String> getLayerIdSet() {
            return mLayerIdSet;
        }
    }
}
