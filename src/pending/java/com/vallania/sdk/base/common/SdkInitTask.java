/*
 * Runs the SDK start-up sequence and reports success or failure to the caller's init callback
 * through safeCallbackOnMainThread. It registers flow components, opens the tracking database,
 * loads APIs that were called before init, and resets and updates the settings. It then sets up
 * the campaign store, marks the SDK initialized and passes the ad-type, ad-unit and start-up work
 * to TaskExecutor. The start-up task is built from the settings after update has run. Tracking
 * events record the start, the finish or the failure, and one final event is sent in every case.
 */
package com.vallania.sdk.base.common;

import android.content.Context;

import com.vallania.sdk.base.common.campaign.db.CampaignDatabase;
import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.executor.ExecutorUtils;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.metadata.MetadataConfig;
import com.vallania.sdk.base.common.metadata.MetadataHolder;
import com.vallania.sdk.base.common.setting.AdTypeSettingInitTask;
import com.vallania.sdk.base.common.setting.AdTypeSettings;
import com.vallania.sdk.base.common.setting.AdTypeSettings2;
import com.vallania.sdk.base.common.setting.AdUnitSettingInitTask;
import com.vallania.sdk.base.common.setting.AdUnitSettings;
import com.vallania.sdk.base.common.setting.AdUnitSettings2;
import com.vallania.sdk.base.common.setting.SettingManager;
import com.vallania.sdk.base.common.setting.SettingsManager;
import com.vallania.sdk.base.common.util.ContextUtils;
import com.vallania.sdk.base.manager.AdManagerHolder;
import com.vallania.sdk.flow.FlowManager;
import com.vallania.sdk.flow.api.ApiProviderManager;
import com.vallania.sdk.flow.config.AdFlowConfig;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.registry.FlowRegistry;
import com.vallania.sdk.track.AdTracker;
import com.vallania.sdk.track.EventTracker2;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.db.TrackDatabase;

public final class SdkInitTask implements Runnable {
    public final SdkConfig config;
    public final Context context;
    public final SDKInitCallback initCallback;

    public SdkInitTask(final Context context, final SdkConfig config, final SDKInitCallback initCallback) {
        this.context = context;
        this.config = config;
        this.initCallback = initCallback;
    }

    @Override
    public void run() {
        try {
            long startTime = System.currentTimeMillis();

            //注册flow
            FlowManager flowManager = FlowManager.getInstance();
            // Components are registered with the FlowManager singleton before the API config and
            // pending APIs are loaded below.
            new FlowRegistry(FlowComponents.getInstance().getComponents()).registerTo(flowManager);

            //加载api
            AdFlowConfig.getInstance();
            // 初始化 TrackDatabase 单例
            SdkContext sdkContext = SdkContextHolder.instance;
            // Any exception here is ignored, so init continues without the tracking database. An
            // invalid context leaves both SdkContext fields untouched.
            try {
                if (!ContextUtils.isInvalid(context)) {
                    sdkContext.context = context;
                    sdkContext.database = new TrackDatabase(context);
                    sdkContext.database.open();
                }
            } catch (Exception ignored) {
            }
            //初始化ApiProviderManager 加载调用前的api
            ApiProviderManager.getInstance().loadPendingApis();


            // If config is null, this line throws, and the catch then reports INIT_FAILED and
            // returns false to the callback.
            VallaniaLog.setLogLevel(config.logLevel);
            VallaniaLog.log(VallaniaLog.SdkLogEvent.INIT_STARTED);
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "SDK initialize has been called with ad unit: ");
            // This one SettingsManager is reset, then updated with "init", and finally read for
            // the start-up task config.
            final SettingsManager settingsManager = SettingManager.instance;
            // 重置配置
            settingsManager.reset();

            AdManagerHolder.instance.metadataConfig = MetadataConfig.current;

            //设置 app key
            MetadataHolder.instance.appInfo.appKey = config.appKey;

            CampaignStore campaignStore = CampaignStoreHolder.instance;
            // The campaign store gets a context and a CampaignDatabase only when the context is
            // valid. With an invalid context, init still goes on and can still report success.
            if (!ContextUtils.isInvalid(context)) {
                campaignStore.context = context;
                campaignStore.database = new CampaignDatabase(context);
            }

            // 标记 SDK 已初始化
            VallaNiaAds.initializedFlag().set(true);

            //设置 do not track 状态
            AdTracker.setDoNotTrack(VallaNiaAds.isDoNotTrackStatus());

            //上报初始化开始
            EventTracker2.getInstance().track(new TrackEvent(null, "INIT_STARTED")
                    .put("describe","SDK initialization started"));

            // 初始化setting
            settingsManager.update("init", true);

            // 初始化广告类型设置
            AdTypeSettings2 adTypeSettings2 = AdTypeSettings.instance;
            // The ad-type and ad-unit setting tasks are handed to TaskExecutor under names, and
            // this method does not wait for their results.
            TaskExecutor.execute(new AdTypeSettingInitTask(adTypeSettings2), "AdTypeSetting-init");
            // 初始化放置设置
            AdUnitSettings2 adUnitSettings2 = AdUnitSettings.instance;
            TaskExecutor.execute(new AdUnitSettingInitTask(adUnitSettings2), "AdUnitSetting-init");

            FileCache.d();

            //最后调用
            TaskExecutor.execute(ExecutorUtils.createStartupTask(settingsManager.settings.getConfig().startupTaskConfig), true);

            VallaniaLog.log(VallaniaLog.SdkLogEvent.INIT_FINISHED, "SDK FINISH");
            VallaniaLog.log(VallaniaLog.SdkLogEvent.DEVELOP, "init success");

            // Success is reported with true and a null error. The failure path below uses the same
            // call with false and ComponentError code 10101.
            VallaNiaAds.safeCallbackOnMainThread(initCallback, true, null);

            // Measured after the success callback is posted, so the duration covers every step
            // from flow registration onward.
            long duration = System.currentTimeMillis() - startTime;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "SDK init duration:" + duration);

            EventTracker2.getInstance().track(new TrackEvent(null, "INIT_FINISHED")
                    .put("describe","SDK initialized and ready")
                    .put("duration",duration));
        } catch (Exception ex) {
            // Any exception from the steps above ends up here. The failure event appends the
            // exception message directly to the prefix, with no separator between them.
            EventTracker2.getInstance().track(new TrackEvent(null, "INIT_FAILED")
                    .put("init_failed_reason","SDK initialized failed" + ex.getMessage()));
            VallaniaLog.log(VallaniaLog.SdkLogEvent.INIT_FAILED, "SDK initialization failed: " + ex.getMessage());
            VallaNiaAds.safeCallbackOnMainThread(initCallback, false, ComponentError.create(10101));
        }finally {
            // Runs whether init succeeded or threw, so the initializing flag is cleared in both
            // cases.
            VallaNiaAds.initializingFlag().set(false);
            // This event is sent on every path and falls back to an empty app key when config is
            // null.
            EventTracker2.getInstance().track(new TrackEvent(null, "m_init_sdk")
                    .put("app_key",config == null ? "" : config.appKey)
                    .put("sdk_version",MetadataHolder.instance.appInfo.getSdkVer()));
        }
    }
}
