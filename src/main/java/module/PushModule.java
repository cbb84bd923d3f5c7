/*
 * Configures the push SDK once, after checking that an API key, a secret and a non-zero small icon
 * resource are present. It assembles two builders: a filter and icon config, and a push config
 * carrying the credentials, a message handler and a notification task. It falls back to default
 * implementations where the kit config supplies none, and starts the SDK through DebugConfig.init.
 * Messages from the push SDK are resent as analytics events, and the remaining static methods
 * delegate notification control to DebugConfig.
 */
package module;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import app.analytics.event.BaseEvent;
import app.callback.ProgressListener;
import app.init.ConfigManager;
import app.kit.KitInitParams;
import app.kit.KitListener;
import app.common.KitLogger;
import app.push.NotificationModel;
import app.push.NotificationTask;
import app.ui.DebugConfig;

import filtermodel.FilterInfo;

import filter.DefaultFilter;

public class PushModule {

    private static volatile boolean initialized = false;
    
    static void initIfNeeded(KitInitParams config) {
        // Missing parameters are logged at info level and skip initialization without touching the
        // flag.
        if (!checkParams(config)) {
            KitLogger.logInfo("PushModule", "init fault: please check module required or miss required params");
            return;
        }

        try {
            // 避免重复初始化
            if (initialized) {
                return;
            }
            
            initPush(config);
            initialized = true;
        } catch (Throwable e) {
            KitLogger.logError("PushModule", "init PushModule error", e);
        }
    }
    
    /**
     * 检查必要参数
     */
    private static boolean checkParams(KitInitParams config) {
        if (TextUtils.isEmpty(config.getPushApiKey())) {
            KitLogger.logDebug("PushModule", "checkModuleParams failed: pushApiKey is empty");
            return false;
        }
        if (TextUtils.isEmpty(config.getPushSecret())) {
            KitLogger.logDebug("PushModule", "checkModuleParams failed: pushSecret is empty");
            return false;
        }
        // A resource id of 0 means no icon was given, since Android never assigns 0 to a real
        // resource.
        if (config.getSmallIconResId() == 0) {
            KitLogger.logDebug("PushModule", "checkModuleParams failed: smallIconResId = 0");
            return false;
        }
        return true;
    }

    /**
     * 初始化推送
     */
    private static void initPush(KitInitParams config) {
        Application application = (Application) config.getContext().getApplicationContext();
        int smallIconResId = config.getSmallIconResId();
        String smallIconBgColor = config.getSmallIconBgColor();
        
        // When getAdConfig returns null, a DefaultFilter subclass whose filter always returns
        // false is used. The icon resource id and background colour are carried by setCode and
        // setLabel.
        ConfigManager.ConfigBuilder configBuilder = ConfigManager.ConfigBuilder.create(application)
                .setCallback(config.getAdConfig() != null ?
                        config.getAdConfig() : new DefaultFilter(application) {
                    @Override
                    public boolean filter(FilterInfo info) {
                        return false;
                    }
                })
                .setCode(smallIconResId)
                .setLabel(smallIconBgColor);

        // When getLogger returns null, the notification task falls back to one built from the icon
        // id and colour whose shouldNotify always returns true.
        DebugConfig.PushConfigBuilder pushConfigBuilder = DebugConfig.PushConfigBuilder.create(application)
                .setDebug(config.isDebug())
                .setProductionId(config.getProductionId())
                .setPushApiKey(config.getPushApiKey())
                .setPushSecret(config.getPushSecret())
                .setMessageHandler((eventName, bundle) -> {
                    // Each message becomes a BaseEvent named after eventName, with the bundle as
                    // its params, and is sent at once.
                    BaseEvent event = new BaseEvent.Builder(eventName).setParams(bundle).build();
                    event.send();
                })
                .setNotificationTask(config.getLogger() != null ?
                        config.getLogger() : new NotificationTask(smallIconResId, smallIconBgColor) {
                    @Override
                    public boolean shouldNotify(NotificationModel notificationModel) {
                       return true;
                    }
                });
        config.getExtraConfig();
        // 启动Intent固定传 null
        DebugConfig.init(pushConfigBuilder.setLaunchIntent(null).setConfigBuilder(configBuilder));

        // Success is reported as soon as DebugConfig.init returns, through the listener's onReset.
        onInitSuccess(config);
    }

    /**
     * 推送初始化成功时的回调
     */
    public static void onInitSuccess(KitInitParams config) {
        KitListener listener = config.getListener();
        KitLogger.logWarning("PushModule", "onPushInitSuccess");
        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * 设置是否开启推送
     * @param enabled true: 开启, false: 关闭
     */
    public static void setPushEnabled(boolean enabled) {
        DebugConfig.setPushEnabled(enabled);
    }
    
    /**
     * 清除推送消息
     * @param activity Activity
     * @param id 推送消息ID
     */
    public static void clearNotification(Activity activity, int id) {
        DebugConfig.clearNotification(activity, id);
    }
    
    /**
     * 显示推送
     * @param activity Activity
     * @param delayTime 延迟时间
     * @param res 资源名
     */
    public static void showNotification(Activity activity, int delayTime, String res) {
        DebugConfig.showNotification(activity, delayTime, res);
    }
    
    /**
     * 显示推送带回调
     * @param activity Activity
     * @param delayTime 延迟时间
     * @param res 资源名
     * @param callback 回调接口
     */
    public static void showNotificationWithCallback(Activity activity, int delayTime, String res, ProgressListener callback) {
        DebugConfig.showNotificationWithCallback(activity, delayTime, res, callback);
    }
}
