/*
 * Drives SDK initialization and later config updates. init posts work to the core thread. Once
 * AdConfigManager2 reports the config ready, the adapters are registered and instantiated, the
 * expiry monitor starts, status becomes INIT_SUCCESS, and the listener is called on the main
 * thread. status is static and so shared by every instance, while appId and the listener belong to
 * the instance and are reused when updateConfig retries init.
 */
package com.minovex.adsdk.inhouse.core;

import com.minovex.adsdk.inhouse.OnInitListener;
import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.core.cache.ExpiredMonitor;
import com.minovex.adsdk.inhouse.core.cache.PlatformExpiredPolicy;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;

import ads.config.AdConfigManager2;
import ads.mediation.AdapterManager;
import app.analytics.AdLogger;

/**
 * <pre>
 *     desc   : SDK管理类 包含初始化、基础配置等
 * </pre>
 *
 */
public class LiteAdImpl {

    private static volatile SDKStatus status = SDKStatus.NOT_INIT;
    private volatile OnInitListener initListener;
    private volatile String appId;

    private void configureAdapters() {
        AdapterManager.getInstance().addPlatforms(AdConfigManager2.getInstance().getPlatforms());
        AdapterManager.getInstance().instantiateAdapters();
    }

    private void initSdk(String appId, OnInitListener initListener) {
        AdLogger.error("LiteAdImpl", "init SDK start for appId : " + appId);
        this.initListener = initListener;
        // A repeated init after success only replaces the listener and reports success again.
        // appId keeps its earlier value, and the config is not reloaded.
        if (status == SDKStatus.INIT_SUCCESS) {
            //已经初始化完成了，执行 init success 回调就行了
            AdLogger.error("LiteAdImpl", "init SDK has init");
            TaskDispatcher.get().runTaskOnMainThread(this::notifyInitSuccess);
            return;
        }
        status = SDKStatus.INIT_ING;
        this.appId = appId;
        AdConfigManager2.getInstance().runWhenReady(new AdConfigManager2.ConfigCallback() {

            @Override
            public void onError(int i, String str) {
                status = SDKStatus.INIT_FAILED;
                AdLogger.error("LiteAdImpl", "init SDK failed code : " + i + ",message : " + str);
                TaskDispatcher.get().runTaskOnMainThread(() -> notifyInitFailed(str));
            }

            @Override
            public void onReady() {
                // The adapters are set up and the cache monitor started before status turns
                // INIT_SUCCESS. Code that reads status therefore sees success only after both
                // steps are done.
                LiteAdImpl.this.configureAdapters();
                LiteAdImpl.this.initAdCache();
                status = SDKStatus.INIT_SUCCESS;
                AdLogger.error("LiteAdImpl", "init SDK success");
                TaskDispatcher.get().runTaskOnMainThread(this::dispatchInitSuccess);
            }

            private void dispatchInitSuccess() {
                if (initListener != null) {
                    initListener.onInitSuccess();
                }
            }

            private void notifyInitFailed(String str) {
                if (initListener != null) {
                    initListener.onInitFailed(new SDKError(10003, str));
                }
            }
        });

    }

    /**
     * The isStarted guard stops a second successful init from restarting the monitor. Expiry is
     * checked every 300 seconds, which is five minutes, using the platform-based policy.
     */
    private void initAdCache() {
        if (ExpiredMonitor.getInstance().isStarted()) {
            return;
        }
        ExpiredMonitor.getInstance().setExpiredPolicyProvider(new PlatformExpiredPolicy());
        ExpiredMonitor.getInstance().setCheckIntervalSeconds(300L);
        ExpiredMonitor.getInstance().start();
    }

    private void initSdkAsync(String appId, OnInitListener initListener) {
        initSdk(appId, initListener);
    }

    private void notifyInitSuccess() {
        if (initListener != null) {
            initListener.onInitSuccess();
        }
    }

    private void updateConfigAsync(String configStr) {
        updateConfig(configStr);
    }

    /**
     * The new config is always stored first. Before any init, nothing else happens. While init is
     * running or after it failed, init is called again with the stored appId and listener. After
     * success, only the adapters are rebuilt from the new platform list.
     */
    private void updateConfig(String configStr) {

        AdLogger.debug("LiteAdImpl", "updateConfig start configStr : " + configStr);

        AdConfigManager2.getInstance().setupConfig(configStr);
        if (status == SDKStatus.NOT_INIT) {
            return;
        }
        if (status != SDKStatus.INIT_SUCCESS) {
            //可能是初始化失败了，尝试重新初始化
            AdLogger.debug("LiteAdImpl", "updateConfig call init again.");
            init(appId, initListener);
        } else {
            AdLogger.debug("LiteAdImpl", "updateConfig update all adapters");
            configureAdapters();
        }
    }

    /**
     * init sdk
     *
     * @param appId        appId
     * @param initListener init listener
     */
    public void init(final String appId, final OnInitListener initListener) {
        // 在 core 线程进行初始化
        TaskDispatcher.get().runTaskOnCoreThread(() -> initSdkAsync(appId, initListener));

    }

    /**
     * 设置配置文件
     *
     * @param configStr configStr
     */
    @Deprecated
    public void updateConfigOnCore(String configStr) {
        // Runs the update on the core thread, the same thread that init uses.
        TaskDispatcher.get().runTaskOnCoreThread(() -> updateConfigAsync(configStr));
    }
}
