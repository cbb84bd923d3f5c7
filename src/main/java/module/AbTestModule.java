/*
 * Wraps the A/B test manager singleton. A one-time initializer builds the manager's parameters
 * from the kit config and wires its three result callbacks to the kit listener, and the other
 * static methods delegate directly to the same singleton. The getters do not check the initialized
 * flag, so they reach the manager whether or not initialization succeeded. Each callback logs
 * first and then forwards to the listener only when one was supplied.
 */
package module;

import android.content.Context;

import app.kit.KitInitParams;
import app.kit.KitListener;
import app.common.KitLogger;

import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.model.AbInitParams;

import java.util.List;
import java.util.Map;

public class AbTestModule {

    /**
     * Set only after initAbTest returns normally. A thrown failure leaves it false, so a later
     * initIfNeeded call tries again.
     */
    private static volatile boolean initialized = false;
    
    /**
     * Any Throwable, including an Error from a missing library class, is logged and swallowed, so
     * callers never see initialization failures.
     */
    static void initIfNeeded(KitInitParams config) {
        try {
            // 避免重复初始化
            if (initialized) {
                return;
            }
            
            initAbTest(config);
            initialized = true;
        } catch (Throwable e) {
            KitLogger.logError("AbTestModule", "init AbTestModule error", e);
        }
    }

    private static void initAbTest(KitInitParams config) {
        final Context context = config.getContext();
        // Captured once and read later by the callbacks. A null listener is allowed and only
        // suppresses forwarding.
        KitListener listener = config.getListener();
        // Dyeing is always switched on, and the default config file path is fixed here rather than
        // taken from the kit config.
        AbInitParams params = new AbInitParams()
                .setContext(context)
                .setProductionId(config.getProductionId())
                .setDebug(config.isDebug())
                .setShowLog(config.isShowLog())
                .setDyeing(true)
                .setUpdateByAccountId(config.isUpdateByAccountId())
                .setDefaultConfigFileName("config/abtest_config.json")
                .setFilterGroupKeyList(config.getFilterGroupKeyList())
                .setAbResultCallback(new AbTestManager.AbResultCallback() {
                    @Override
                    public void onInit(Map<String, Object> appPlacementJson) {
                        KitLogger.logWarning("AbTestModule", "onAbTestInit");
                        if (listener != null) {
                            // The placement map from the initial result is passed unchanged to the
                            // listener's onEventTracked.
                            listener.onEventTracked(appPlacementJson);
                        }
                    }

                    @Override
                    public void onRemoteConfigResult() {
                        KitLogger.logWarning("AbTestModule", "onAbTestRemoteConfigResult");
                        if (listener != null) {
                            // The remote config notification carries no data and reaches the
                            // listener as onAdClosed.
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onUpdate(AbTestManager.UpdateType updateType, Map<String, Object> appPlacementJson) {
                        KitLogger.logWarning("AbTestModule", "onAbTestResultUpdate: " + updateType);
                        if (listener != null) {
                            // Both the update type and the new placement map are passed on, so the
                            // listener can tell what kind of update produced the values.
                            listener.onAbTestUpdate(updateType, appPlacementJson);
                        }
                    }
                });
        // The callbacks run whenever the manager invokes them, which can be after this method has
        // returned.
        AbTestManager.getInstance().init(params);
    }
    
    /**
     * 添加位置染色标签
     * 
     * @param flag 标签标识
     */
    public static void addLocSerDyeingTag(String flag) {
        AbTestManager.getInstance().dyeingLocSerTag(flag);
    }
    
    /**
     * 添加染色标签
     * 
     * @param flag 标签
     */
    public static void addDyeingTag(String flag) {
        AbTestManager.getInstance().dyeingTag(flag);
    }
    
    /**
     * 获取AB值
     * 
     * @param key 实验key
     * @return 实验值
     */
    public static Object getAbValue(String key) {
        return AbTestManager.getInstance().get(key);
    }
    
    /**
     * 获取所有染色时间
     * 
     * @return key: tag, value: 染色时间列表
     */
    public static Map<String, List<String>> getAllDyeingTimes() {
        return AbTestManager.getInstance().getAllDyeingTimes();
    }
    
    /**
     * 获取所有实验
     * 
     * @return 实验结果
     */
    public static Map<String, Object> getAllExperiments() {
        return AbTestManager.getInstance().getAllExperiments();
    }
    
    /**
     * 获取国家
     * 
     * @param context 上下文
     * @return 国家
     */
    public static String getCountry(Context context) {
        return AbTestManager.getInstance().getCountry(context);
    }
    
    /**
     * 获取群组ID
     * 
     * @param context 上下文
     * @return 群组ID
     */
    public static String getGroupId(Context context) {
        return AbTestManager.getInstance().getGroupId(context);
    }
    
    /**
     * 获取位置染色参数
     * 
     * @param placementKey placement key
     * @return 参数值
     */
    public static Object getLocSerParam(String placementKey) {
        return AbTestManager.getInstance().getLocSerParam(placementKey);
    }
    
    /**
     * 获取远程位置染色结果
     * 
     * @param callback 异步回调
     */
    public static void getRemoteLocSerAbResult(AbTestManager.LocSerAbResultCallback callback) {
        AbTestManager.getInstance().getRemoteLocSerAbResult(callback);
    }
    
    /**
     * 设置群组ID和国家
     * 
     * @param context 上下文
     * @param groupId 群组ID
     * @param country 国家
     */
    public static void setGroupIdAndCountry(Context context, String groupId, String country) {
        AbTestManager.getInstance().setGroupIdAndCountry(context, groupId, country);
    }
}
