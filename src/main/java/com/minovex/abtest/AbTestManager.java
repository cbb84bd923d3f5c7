/*
 * Gives the app one entry point to the AB test system by forwarding each call to a set of manager
 * singletons. init must run once before values are read; it validates the params and then
 * initializes the managers in a fixed order. Value reads look up the experiment map from
 * AbDataManager or the location map from LocSerAbResultManager. Only when a value exists do they
 * report the tag to AbTagManager or LocSerAbTagManager through dealTag. Dyeing, account,
 * server-tag and remote location calls are handed to AbThreadUtil.runOnUiThread, so their effects
 * may land after the call returns.
 */
package com.minovex.abtest;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.drarania.abcenter.model.v6.AbResult;
import com.drarania.abcenter.util.AbCenterUtil;
import com.drarania.abcenter.util.CheckUtil;
import com.minovex.abtest.business.AbAccountIdManager;
import com.minovex.abtest.business.AbDataManager;
import com.minovex.abtest.business.AbLifecycleManager;
import com.minovex.abtest.business.AbServerTagManager;
import com.minovex.abtest.business.DisObserveActivityManager;
import com.minovex.abtest.business.result.AbResultManager;
import com.minovex.abtest.business.tag.AbTagManager;
import com.minovex.abtest.locser.LocSerAbResultManager;
import com.minovex.abtest.locser.LocSerAbTagManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbDataUtil;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbThreadUtil;

import java.util.List;
import java.util.Map;

public class AbTestManager {
    private AbTestManager() {
    }

    /**
     * The nested Holder class is initialized by the JVM on the first getInstance call, so the
     * single instance is created lazily and only once.
     */
    public static AbTestManager getInstance() {
        return  AbTestManager.Holder.instance;
    }

    /**
     * Volatile so a flag written on one thread is seen by others; it only makes later init calls
     * return early.
     */
    private volatile boolean isInit;


    public interface AbResultCallback {
        void onInit(Map<String, Object> initMap);

        void onRemoteConfigResult();

        void onUpdate(UpdateType type, Map<String, Object> newResultMap);
    }

    /**
     * Passed through getRemoteLocSerAbResult; AbTestService uses onSuccess to chain a second fetch
     * and onFail to do nothing.
     */
    public interface LocSerAbResultCallback {
        void onSuccess();

        void onFail();
    }

    public enum UpdateType {
        /**
         * 用户标签变更
         */
        USER_TAG,
        /**
         * 远程配置结果
         */
        REMOTE_CONFIG,
        /**
         * groupId发生变更
         */
        GROUP_ID_CHANGE
    }

    /**
     * 添加不观察的页面
     *
     * @param classes 页面类
     */
    @SafeVarargs
    public final void addDisObserveActivity(Class<? extends Activity>... classes) {
        // The varargs array is forwarded unchanged and runs on the caller's thread, not the UI
        // thread.
        DisObserveActivityManager.get().addDisObserveActivity(classes);
    }

    /**
     * 染色位置AB
     *
     * @param abTestTag 实验点
     */
    public void dyeingLocSerTag(String abTestTag) {
        // Posted through AbThreadUtil like the other dyeing calls, so isDyeing called right after
        // may not yet reflect it.
        AbThreadUtil.runOnUiThread(() -> LocSerAbResultManager.get().dyeingTag(abTestTag));
    }

    /**
     * 服务端AB染色
     *
     * @param category 服务端tag
     */
    public void dyeingServerTag(String category) {
        AbThreadUtil.runOnUiThread(() -> AbServerTagManager.get().dyeingServerTag(category));
    }

    /**
     * 染色实验点
     *
     * @param abTestTag 实验点
     */
    public void dyeingTag(String abTestTag) {
        AbThreadUtil.runOnUiThread(() -> AbDataManager.get().dyeingAbTest(abTestTag));
    }

    /**
     * 获取实验点的值（实验点发生变化）
     *
     * @param tag 实验点
     * @return 实验点的值，任意类型，后续通过类型转换即可
     */
    public Object get(String tag) {
        // An empty map and a missing tag both yield null, so callers cannot tell them apart;
        // dealTag runs only on a hit, so misses are never reported.
        Map<String, Object> allExperiments = AbDataManager.get().getAllExperiments();
        if (CheckUtil.isMapNullOrEmpty(allExperiments)) {
            return null;
        }

        Object result = allExperiments.get(tag);
        if (result == null) {
            return null;
        }

        AbTagManager.get().dealTag(tag);
        return result;
    }

    public String getAbUserInfoJson(Context context) {
        return AbServerTagManager.get().getAbUserInfoJson(context);
    }

    public Map<String, List<String>> getAllDyeingTimes() {
        return AbDataManager.get().getAllDyeingTimes();
    }

    /**
     * 获取ab测试的整体结果
     *
     * @return 实验点及对应实验值的Map, key为实验点字符串，value为实验点对应的值
     */
    public Map<String, Object> getAllExperiments() {
        Map<String, Object> result = AbDataManager.get().getAllExperiments();
        // The whole map goes to the map overload of dealTag, and the same map object obtained from
        // AbDataManager is returned.
        AbTagManager.get().dealTag(result);
        return result;
    }

    public Map<String, Map<String, Object>> getAllExtraInfos() {
        return AbDataManager.get().getAllExtraInfos();
    }

    /**
     * 获取位置Ab测试的整体结果
     *
     * @return 实验点及对应实验值的Map, key为实验点字符串，value为实验点对应的值
     */
    public Map<String, Object> getAllLocSerParams() {
        Map<String, Object> result = LocSerAbResultManager.get().getAllParams();
        LocSerAbTagManager.get().dealTag(result);
        return result;
    }

    public Map<String, Object> getAllPublishExperiments() {
        Map<String, Object> results = AbDataManager.get().getAllPublishExperiments();
        AbTagManager.get().dealTag(results);
        return results;
    }

    /**
     * 获取所有ab测试实验组的tag
     */
    public String getAllTag() {
        return AbDataManager.get().getAllTag();
    }

    /**
     * 获取保存的国家码
     *
     * @param context 上下文
     * @return 国家码
     */
    public String getCountry(Context context) {
        return AbCenterUtil.getCountry(context);
    }

    /**
     * 获取被染色的实验点
     */
    public String getDyeingTag() {
        return AbDataManager.get().getDyeingTag();
    }

    public String getDyeingTime(String key) {
        return AbDataManager.get().getDyeingTime(key);
    }

    /**
     * 获取实验点额外参数
     *
     * @param key 实验点
     * @return extraMap
     */
    public Map<String, Object> getExtraInfo(String key) {
        return AbDataManager.get().getExtraInfo(key);
    }

    /**
     * 获取float类型实验点的值（实验点发生变化）
     *
     * @param tag 实验点
     * @return 实验点的值，不是数字时返回默认值
     */
    public float getFloat(String tag, float defaultValue) {
        // Any Number is accepted, so Integer 3 becomes 3.0f; a String such as "1.5" returns
        // defaultValue, even though dealTag has already run because a value existed.
        float result = defaultValue;
        Map<String, Object> allExperiments = AbDataManager.get().getAllExperiments();
        if (CheckUtil.isMapNullOrEmpty(allExperiments)) {
            return result;
        }
        Object object = allExperiments.get(tag);
        if (object == null) {
            return result;
        }
        AbTagManager.get().dealTag(tag);
        if (object instanceof Number) {
            result = ((Number) object).floatValue();
        }
        return result;
    }

    /**
     * 获取流量支持域名
     *
     * @return 流量支持域名list
     */
    public List<String> getFlowDomainResult() {
        return AbDataManager.get().getFlowDomainResult();
    }

    /**
     * 获取保存的分组ID
     *
     * @param context 上下文
     * @return 分组ID
     */
    public String getGroupId(Context context) {
        return AbCenterUtil.getGroupId(context);
    }

    /**
     * 根据groupId获取 分组状态
     */
    public AbResult.AbGroupStatus getGroupStatus(String groupId) {
        return AbDataManager.get().getGroupStatus(groupId);
    }

    /**
     * 获取int类型实验点的值（实验点发生变化）
     *
     * @param tag 实验点
     * @return 实验点的值，不是Integer时返回默认值
     */
    public int getInt(String tag, int defaultValue) {
        // Only Integer is accepted: a stored Long 5L or Double 2.0 returns defaultValue, while
        // dealTag still records the tag.
        int result = defaultValue;
        Map<String, Object> allExperiments = AbDataManager.get().getAllExperiments();
        if (CheckUtil.isMapNullOrEmpty(allExperiments)) {
            return result;
        }
        Object object = allExperiments.get(tag);
        if (object == null) {
            return result;
        }
        AbTagManager.get().dealTag(tag);
        if (object instanceof Integer) {
            result = (int) object;
        }
        return result;
    }

    /**
     * 获取位置AB实验值
     *
     * @param tag 实验点
     * @return 实验点的值，任意类型，后续通过类型转换即可
     */
    public Object getLocSerParam(String tag) {
        // Mirrors get, but reads location AB params and reports hits to LocSerAbTagManager instead
        // of AbTagManager.
        Map<String, Object> allLocParamMap = LocSerAbResultManager.get().getAllParams();
        if (CheckUtil.isMapNullOrEmpty(allLocParamMap)) {
            return null;
        }

        Object result = allLocParamMap.get(tag);
        if (result == null) {
            return null;
        }

        LocSerAbTagManager.get().dealTag(tag);
        return result;
    }

    public void getRemoteLocSerAbResult(LocSerAbResultCallback locSerAbResultCallback) {
        // The callback is handed to LocSerAbResultManager on the UI thread and fires from there.
        AbThreadUtil.runOnUiThread(() -> LocSerAbResultManager.get().getRemoteResult(locSerAbResultCallback));
    }

    public String getString(String tag) {
        Map<String, Object> allExperiments = AbDataManager.get().getAllExperiments();
        if (CheckUtil.isMapNullOrEmpty(allExperiments)) {
            return null;
        }

        Object result = allExperiments.get(tag);
        if (result == null) {
            return null;
        }

        AbTagManager.get().dealTag(tag);
        // String.valueOf turns Integer 5 into "5" and Boolean true into "true"; a missing tag
        // gives null, never the text "null".
        return String.valueOf(result);
    }

    /**
     * 全局初始化
     *
     * @param abInitParams 初始化配置
     */
    public void init(@NonNull AbInitParams abInitParams) {
        if (isInit) {
            return;
        }
        // Validation happens before any manager is touched; if it throws, isInit stays false and
        // init can be called again.
        abInitParams.checkNecessaryParams();
        AbTestLog.setShowLog(abInitParams.isShowLog());

        // The cast relies on the application context being the Application object; the lifecycle
        // manager is started first, before the data managers.
        AbLifecycleManager.get().init((Application) abInitParams.getContext().getApplicationContext());
        // The remaining managers receive the same params in this fixed order; isInit is set only
        // after all of them return, so an exception here leaves it false.
        LocSerAbResultManager.get().init(abInitParams);
        AbTagManager.get().init(abInitParams);
        AbResultManager.get().init(abInitParams);
        AbAccountIdManager.get().init(abInitParams);
        AbDataManager.get().init(abInitParams);
        AbServerTagManager.get().init(abInitParams);
        isInit = true;
    }

    /**
     * 判断当前实验点是否被染色
     *
     * @return true:当前实验点被染色，false:当前实验点未被染色
     */
    public boolean isDyeing(String tag) {
        // A synchronous read, so it does not see dyeingTag calls still queued on the UI thread.
        return AbDataManager.get().isDyeing(tag);
    }

    /**
     * 设置 account ID
     *
     * @param context   上下文对象
     * @param accountId accountId
     */
    public void setAccountId(Context context, String accountId) {
        // Context and accountId are captured by the posted task and applied when the UI thread
        // runs it.
        AbThreadUtil.runOnUiThread(() -> AbDataManager.get().setAccountId(context, accountId));
    }

    /**
     * 设置动态GroupId，以及对应国家码
     *
     * @param context 上下文对象
     * @param groupId groupId
     * @param country country
     */
    public void setGroupIdAndCountry(Context context, String groupId, String country) {
        // Unlike setAccountId, this runs synchronously on the caller's thread.
        AbDataUtil.setGroupIdAndCountry(context, groupId, country);
    }

    /**
     * 设置服务端AB tag
     *
     * @param tags   标识tag
     * @param values 值
     */
    public void setServerTag(List<String> tags, List<String> values) {
        // Both lists are captured by reference, so changes the caller makes before the posted task
        // runs are what gets applied.
        AbThreadUtil.runOnUiThread(() -> AbServerTagManager.get().setServerTag(tags, values));
    }

    private static final class Holder {
        private static final AbTestManager instance = new AbTestManager();
    }

}
