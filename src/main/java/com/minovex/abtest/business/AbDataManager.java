/*
 * Holds the current A/B result and serves every read of it. init stores the params, publishes
 * group id and country as user properties, and asks AbResultManager for a first result. Only in
 * that first callback does it start the remote config request and the user-tag observer. Remote
 * config, user-tag and group-id changes all pass through dealResult, which replaces the held
 * AbTestData, republishes tag properties and sends an event. Before the first result arrives, the
 * getters return empty or default values; dyeingAbTest needs a key whose tag data was cached
 * earlier.
 */
package com.minovex.abtest.business;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.bridge.AbUserTagManager;
import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.business.result.AbResultManager;
import com.minovex.abtest.business.tag.AbTagManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbTagData;
import com.minovex.abtest.model.AbTestData;
import com.minovex.abtest.util.AbDebugUtil;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbDataManager {

    private Context mContext;
    /**
     * Set by init; the callbacks, getDyeingTag and dyeingAbTest dereference it, so they rely on
     * init having run.
     */
    AbInitParams mInitParams;
    /**
     * Volatile because result callbacks replace this reference while getters may read it from
     * other threads; each update swaps in a whole new object.
     */
    private volatile AbTestData mAbTestData;

    private static final class Holder {
        private static final AbDataManager instance = new AbDataManager();
    }

    public static AbDataManager get() {
        return Holder.instance;
    }

    private AbDataManager() {}

    private void setDyeingTag(String tag) {
        AbUtil.setEventProperty("abTestTag", tag);
    }

    private void setAllTag(String allTag) {
        AbUtil.setEventProperty("abTestAllTag", allTag);
    }

    private void setAbUserProperty(Context context) {
        AbUtil.setUserProperty("abTestGroupId", AbCenterUtil.getGroupId(context));
        AbUtil.setUserProperty("abTestCountry", AbCenterUtil.getCountry(context));
    }

    private void requestRemoteData() {
        // In force-local mode no remote callback fires, so onRemoteConfigResult is not reported.
        if (AbDebugUtil.isIsForceLocal()) {
            AbTestLog.log("forceLocal, 不拉取服务器配置");
        } else {
            RelyTaskManager.get().dealTask("task_key_sdk_request_remote_data", () -> {
                //发起远程拉取配置请求
                AbResultManager.get().requestRemoteConfig(new AbResultManager.AbParamsRemoteResultListener() {
                    @Override
                    public void onFailed() {
                        // Failure still reports onRemoteConfigResult, so callers get that signal
                        // on both outcomes, but no onUpdate.
                        mInitParams.getAbResultCallback().onRemoteConfigResult();
                    }

                    @Override
                    public void onResult(AbResult abResult, AbUserTagData abUserTagData) {
                        // Data is updated before onUpdate, so a callback reading the getters
                        // already sees the remote result.
                        dealResult(abResult, abUserTagData, AbTestManager.UpdateType.REMOTE_CONFIG);
                        mInitParams.getAbResultCallback().onUpdate(AbTestManager.UpdateType.REMOTE_CONFIG, abUserTagData.getOriginAllTagData());
                        mInitParams.getAbResultCallback().onRemoteConfigResult();
                    }
                });
            });
        }
    }

    private void updateResult(AbResult abResult) {
        // Each result becomes a fresh AbTestData seeded with the locally saved dyeing tag, so
        // earlier dyeing carries over into the new result.
        mAbTestData = AbTestData.create(abResult, AbUtil.getLocalDyeingTag(mContext));
        setPmFlowDomainTag(mAbTestData);
        AbUtil.saveDyeingTag(mContext, mAbTestData);
        //set firebase all tag
        setDyeingTag(mInitParams.isDyeing() ? mAbTestData.getDyeingTag() : mAbTestData.getSessionExpAllTag());
        setAllTag(mAbTestData.getSessionExpAllTag());
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("当前ABTestVersion: 6.4.0.1");
            AbTestLog.log("当前所有参数: " + AbCenterUtil.toJsonString(getAllExperiments()));
            AbTestLog.log("当前进行中的实验: " + AbCenterUtil.toJsonString(getAllPublishExperiments()));
            AbTestLog.log("当前流量域结果: " + abResult.getFlowDomainResultListString());
            AbTestLog.log("当前expAllTag: " + mAbTestData.getExpAllTag());
            AbTestLog.log("当前strategyAllTag: " + mAbTestData.getStrategyAllTag());
            AbTestLog.log("当前abTestAllTag: " + mAbTestData.getSessionExpAllTag());
            AbTestLog.log("当前abTestTag: " + (mInitParams.isDyeing() ? mAbTestData.getDyeingTag() : mAbTestData.getSessionExpAllTag()));
        }
    }

    /**
     * The shared update path; updateType is REMOTE_CONFIG, USER_TAG or GROUP_ID_CHANGE, and null
     * for the first result from init.
     */
    final void dealResult(AbResult abResult, AbUserTagData userTagData, AbTestManager.UpdateType updateType) {
        //ab数据更新
        updateResult(abResult);
        //发送数据埋点
        AbEventManager.sendResultEvent(mInitParams, mAbTestData, abResult, userTagData, updateType);
    }

    public void observeUserTag() {
        // Registered only from init's first-result callback, so user-tag updates follow the
        // initial data.
        AbResultManager.get().observeAbUserTagChange((result, userTagData) -> {
            AbTestManager.UpdateType updateType = AbTestManager.UpdateType.USER_TAG;
            dealResult(result, userTagData, updateType);
            mInitParams.getAbResultCallback().onUpdate(AbTestManager.UpdateType.USER_TAG, userTagData.getOriginAllTagData());
        });
    }

    public void init(AbInitParams abInitParams) {
        this.mInitParams = abInitParams;
        this.mContext = abInitParams.getContext();
        setAbUserProperty(mContext);
        // The remote request and observer start only inside this callback, so their updates cannot
        // land before the first result.
        AbResultManager.get().getAbParamsResult((abResult, userTagData) -> {
            //ab数据更新
            dealResult(abResult, userTagData, null);
            //回调给外部结果
            abInitParams.getAbResultCallback().onInit(userTagData.getOriginAllTagData());
            //发起远程拉取配置请求
            requestRemoteData();
            //监听用户属性变化
            observeUserTag();
        });
    }

    public void setAccountId(Context context, String accountId) {
        AbAccountIdManager.get().setAccountId(context, accountId, (abResult, userTagData) -> {
            // The group id may have just changed, so the user properties are republished before
            // the new result is handled.
            setAbUserProperty(context);
            AbTestManager.UpdateType updateType = AbTestManager.UpdateType.GROUP_ID_CHANGE;
            dealResult(abResult, userTagData, updateType);
            mInitParams.getAbResultCallback().onUpdate(updateType, userTagData.getOriginAllTagData());
        });
    }

    public AbTagData getTagData(String paramKey, AbResult.AbResultType abResultType) {
        if (mAbTestData == null) {
            return null;
        }
        return mAbTestData.getTagData(paramKey, abResultType);
    }

    /**
     * 染色，外部调用实验染色时只传染色的参数key
     */
    public void dyeingAbTest(String paramKey) {
        if (mAbTestData == null) {
            return;
        }
        if (!mInitParams.isDyeing()) {
            AbTestLog.log("dyeing fail, dyeing of initParams is false");
            return;
        }
        if (TextUtils.isEmpty(paramKey)) {
            AbTestLog.log("dyeing fail, key is empty");
            return;
        }
        // Tag data is cached when the key was read earlier; a key never read cannot be dyed.
        AbTagData abTagData = AbTagManager.get().getCacheDyeingTagData(paramKey);
        if (abTagData == null) {
            AbTestLog.log("dyeing fail, key: " + paramKey + " not getData before dyeing");
            return;
        }
        String tag = abTagData.getTag();
        // The following steps run only when AbTestData accepts this key and tag.
        if (mAbTestData.dyeing(paramKey, tag)) {

            //上次已经染色成功过，移除掉之前永久染色
            mAbTestData.removeLastDyeingTag(AbTagManager.get().getLastDyeingTag(paramKey));
            //缓存本次染色
            AbTagManager.get().cacheLastDyeingTag(paramKey, tag);
            AbResultManager.get().markKeepHittingDyeing(paramKey, tag, mAbTestData.getGroupStatus(paramKey));
            String dyeingTag = mAbTestData.getDyeingTag();
            if (AbTestLog.isShowLog()) {
                AbTestLog.log("dyeing success, key: " + paramKey + " , tag: " + tag);
                AbTestLog.log("染色后当前abTestTag: " + dyeingTag);
            }
            setDyeingTag(dyeingTag);
            AbEventManager.sendLocalDyeingEvent(abTagData, paramKey, mAbTestData.getVersionCode());
            // Saved through the same helper whose getLocalDyeingTag seeds each new AbTestData in
            // updateResult.
            AbUtil.saveDyeingTag(mContext, mAbTestData);
        }
    }

    /**
     * 获取持续染色的数据
     */
    public Map<String, List<String>> getAllDyeingTimes() {
        if (mAbTestData == null) {
            // Each call before the first result returns a new empty map rather than null.
            return new HashMap<>();
        }
        return mAbTestData.getAllDyeingTimes();
    }

    /**
     * 获取所有参数
     */
    public Map<String, Object> getAllExperiments() {
        if (mAbTestData == null) {
            return new HashMap<>();
        }
        return mAbTestData.getParamsDataMap();
    }

    /**
     * 获取所有进行中的参数
     */
    public Map<String, Object> getAllPublishExperiments() {
        if (mAbTestData == null) {
            return new HashMap<>();
        }
        return mAbTestData.getPublishParamsData();
    }

    public String getAllTag() {
        //初始化未调用
        if (mAbTestData == null) {
            // Empty string until the first result arrives.
            return "";
        }
        return mAbTestData.getSessionExpAllTag();
    }

    /**
     * get current tag
     * tag may be less than all tag when dyeing
     */
    public String getDyeingTag() {
        //初始化未调用
        if (mAbTestData == null) {
            return "";
        }
        // With dyeing on, the dyeing tag is returned, which may hold fewer entries than the
        // session all tag.
        if (mInitParams.isDyeing()) {
            return mAbTestData.getDyeingTag();
        } else {
            return mAbTestData.getSessionExpAllTag();
        }
    }

    public String getDyeingTime(String key) {
        if (mAbTestData == null) {
            return "";
        }
        return mAbTestData.getDyeingTime(key);
    }

    /**
     * 获取额外信息
     */
    public Map<String, Object> getExtraInfo(String key) {
        if (mAbTestData == null) {
            return new HashMap<>();
        }
        return mAbTestData.getExtraInfo(key);
    }

    /**
     * 获取所有额外信息
     */
    public Map<String, Map<String, Object>> getAllExtraInfos() {
        if (mAbTestData == null) {
            return new HashMap<>();
        }
        return mAbTestData.getAllExtraInfos();
    }

    /**
     * 获取流量域结果
     */
    public List<String> getFlowDomainResult() {
        if (mAbTestData == null) {
            return new ArrayList<>();
        }
        return mAbTestData.getFlowDomainResult();
    }

    /**
     * 获取某个实验的分组情况
     */
    public AbResult.AbGroupStatus getGroupStatus(String key) {
        if (mAbTestData == null) {
            return AbResult.AbGroupStatus.UNKNOWN;
        }
        return mAbTestData.getGroupStatus(key);
    }

    /**
     * 判断某个参数是否染色
     */
    public boolean isDyeing(String key) {
        if (mAbTestData == null) {
            return false;
        }
        return mAbTestData.isDyeing(key);
    }

    private void setPmFlowDomainTag(AbTestData abTestData) {
        // Flow-domain data is pushed to the user tag manager on every result update.
        AbUserTagManager.get().setPmFlowDomainTag(abTestData.getFlowDomainData());
    }
}
