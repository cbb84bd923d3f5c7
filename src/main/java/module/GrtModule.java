/*
 * Initializes the GRT manager once from the kit config and then notifies the optional kit listener
 * through onInitStart. Listener registration and dialog display delegate directly to GrtManager.
 */
package module;

import android.app.Activity;

import app.kit.KitInitParams;
import app.kit.KitListener;
import app.common.KitLogger;

import grt.GrtConfig;
import grt.GrtManager;

import grt.GrtCallbacks;

public class GrtModule {
    /**
     * Set only after initGrt completes, so a throw from the builder or from GrtManager.init leaves
     * it false and allows a retry.
     */
    private static volatile boolean initialized = false;
    
    static void initIfNeeded(KitInitParams config) {
        try {
            // 避免重复初始化
            if (initialized) {
                return;
            }
            
            initGrt(config);
            initialized = true;
        } catch (Throwable e) {
            KitLogger.logError("GrtModule", "init GrtModule error", e);
        }
    }

    private static void initGrt(KitInitParams config) {
        GrtConfig grtConfig = new GrtConfig.GrtConfigBuilder(config.getContext())
                .setFirstOpenTime(config.getFirstOpenTime())
                .setProductionId(config.getProductionId())
                .setShowLog(config.isShowLog())
                .setDebug(config.isDebug())
                .setGrtChannelRule(config.isGRTChannelRule())
                .build();
        
        GrtManager.init(grtConfig);

        KitListener listener = config.getListener();
        KitLogger.logWarning("GrtModule", "onGrtInitSuccess");

        if (listener != null) {
            // Fires synchronously once GrtManager.init has returned, not from any manager
            // callback.
            listener.onInitStart();
        }
    }
    
    /**
     * 添加监听器
     * 
     * @param listener 监听器
     */
    public static void registerCallback(GrtCallbacks.GrtListener listener) {
        // Goes straight to GrtManager and does not look at this module's initialized flag.
        GrtManager.addListener(listener);
    }
    
    /**
     * 显示GRT对话框
     * 
     * @param activity Activity
     */
    public static void showDialog(Activity activity) {
        GrtManager.showDialog(activity);
    }
}
