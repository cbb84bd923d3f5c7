/*
 * Loads the ad configuration on an I/O thread and hands the result to the caller's callback
 * through CosmosExecutor.executeSingle. initialize must run before any load, because every
 * processor is built from the stored sdkConfig and abCenterHelper. Startup and enter-foreground
 * loads walk a fallback chain of processors, while requestConfig asks only the remote processor.
 * Both paths read the user tag on the calling thread before switching to I/O. A session with an
 * avatar uses only the test processor in the chain, and makes requestConfig do nothing.
 */
package app.adconfig;

import adconfig.AssetConfigProcessor;
import adconfig.ConfigProcessor;
import adconfig.LocalConfigProcessor;
import adconfig.RemoteConfigProcessor;
import adconfig.TestConfigProcessor;
import ads.core.AdConfigRepository;
import ads.mixer.AdConfig2;
import ads.task.EventDispatcher;
import ads.util.CosmosExecutor;
import ads.util.CosmosLog;
import app.config.SessionInfo;
import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.bridge.AbUserTagManager;
import com.minovex.adsdk.core.config.AdConfigContract;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.remote.AdConfigLoader;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 广告配置管理器。
 * 负责拉取并派发广告配置。
 */
public class AdConfigManager2 {
    private final String tag = "ADSDK_AdConfigManager";
    private AbCenterHelper abCenterHelper;
    private AdConfig2 sdkConfig;
    /**
     * Written last in initialize, so a thread that reads it as true also sees sdkConfig and
     * abCenterHelper set.
     */
    private volatile boolean initialized;

    /**
     * For each load that runs, exactly one of these is called, and only when the callback passed
     * in is not null.
     */
    public interface AdConfigCallback {
        void onSuccess(AdConfigResult result);

        void onFailure(Throwable throwable);
    }

    public static AdConfigManager2 getInstance() {
        return AdConfigManagerHolder.getInstance();
    }

    private ConfigProcessor createDefaultSource() {
        return new AssetConfigProcessor(sdkConfig, abCenterHelper);
    }

    private ConfigProcessor createLocalSource() {
        return new LocalConfigProcessor(sdkConfig, abCenterHelper);
    }

    private ConfigProcessor createRemoteSource() {
        return new RemoteConfigProcessor(sdkConfig, abCenterHelper);
    }

    private ConfigProcessor createForceLocalSource() {
        return new TestConfigProcessor(sdkConfig, abCenterHelper);
    }


    private void fetchConfigWithFallback(AbUserTagData userTag, AdConfigCallback callback) {

        // The startup request uses a 3-second timeout, all config types and INIT timing, and
        // forces a refresh only while logging is enabled. No scene is set, so getScene yields the
        // empty string.
        AdConfigRequest request = new AdConfigRequest.AdConfigRequestBuilder()
                .setTimeoutMillis(3 * 1000)
                .setRequestId(UUID.randomUUID().toString())
                .setForceRefresh(CosmosLog.isLoggable())
                .setConfigType(AdConfigLoader.ConfigType.CONFIG_TYPE_ALL)
                .setSource(AdConfigContract.RequestTiming.INIT.getValue())
                .build();

        // 依次尝试各配置来源，第一个拿到结果的生效
        List<ConfigProcessor> sources = SessionInfo.getInstance().hasAvatar()
                ?
                Collections.singletonList(createForceLocalSource())
                : Arrays.<ConfigProcessor>asList(
                createRemoteSource().attach(request),
                createLocalSource(),
                createDefaultSource()
        );

        Throwable lastError = null;
        // The first non-null result wins. A null result moves on without touching lastError, so
        // the failure reports the last source that threw. For example, if remote throws and local
        // and asset both return null, the failure carries remote's error; if asset returns a
        // result, that earlier error is dropped.
        for (ConfigProcessor source : sources) {
            try {
                AdConfigResult result = source.loadConfig(userTag);
                if (result != null) {
                    notifySuccess(result, callback);
                    return;
                }
            } catch (Throwable throwable) {
                lastError = throwable;
                CosmosLog.logDebug(tag, source.getName() + ": " + throwable.getMessage());
            }
        }
        // Reached only when no source gave a result; if none threw, lastError is null and
        // notifyFailure substitutes a generic Throwable.
        notifyFailure(callback, lastError);
    }

    private void fetchConfigWithUserTag(AdConfigCallback callback) {
        // The tag is taken here, before the hand-off, so the I/O task works on that snapshot.
        AbUserTagData data = AbUserTagManager.get().generaAbUserTagData();
        CosmosExecutor.executeIo(() -> fetchConfigWithFallback(data, callback));
    }

    private void notifyFailure(AdConfigCallback callback, Throwable errorRef) {
        CosmosExecutor.executeSingle(() -> {
            Throwable err = errorRef != null ? errorRef : new Throwable("config get error");
            if (callback != null) {
                callback.onFailure(err);
            }
        });
    }

    private void notifySuccess(AdConfigResult result, AdConfigCallback callback) {
        CosmosExecutor.executeSingle(() -> {
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 监听回前台时，进行广告配置的拉取
     */
    public void fetchOnEnterFront(AdConfigCallback adConfigCallback) {
        // Registers under the key task_key_app_enter_front; when EventDispatcher runs the task, a
        // full fallback load starts with a fresh user tag.
        EventDispatcher.getInstance().addTask("task_key_app_enter_front", () -> {
            fetchConfigWithUserTag(adConfigCallback);
        });
    }


    public void initialize(AdConfig2 config) {
        this.sdkConfig = config;
        this.abCenterHelper = new AbCenterHelper(config.getContext(), AbCenterHelper.From.AD_SDK)
                .setShowLog(config.isShowLog());
        this.initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }


    public void requestConfig(AdConfigLoader.ConfigType type, AdConfigCallback callback, AdConfigContract.RequestTiming requestTiming) {

        // Avatar sessions keep their test config, so the call returns without invoking the
        // callback at all.
        if (SessionInfo.getInstance().hasAvatar()) {
            CosmosLog.logInfo(tag, "forceLocal not update adConfig");
            return;
        }

        AbUserTagData data = AbUserTagManager.get().generaAbUserTagData();

        CosmosExecutor.executeIo(() -> requestRemoteConfig(type, requestTiming, data, callback));
    }

    private void requestRemoteConfig(AdConfigLoader.ConfigType type,
                                     AdConfigContract.RequestTiming requestTiming,
                                     AbUserTagData userTag,
                                     AdConfigCallback callback) {
        // Uses a 30-second timeout, where the startup load uses 3, and takes its scene from the
        // repository's init source and its type and timing from the caller.
        AdConfigRequest request = new AdConfigRequest.AdConfigRequestBuilder()
                .setTimeoutMillis(30 * 1000)
                .setRequestId(UUID.randomUUID().toString())
                .setScene(AdConfigRepository.getInstance().getInitSource())
                .setForceRefresh(CosmosLog.isLoggable())
                .setConfigType(type)
                .setSource(requestTiming.getValue())
                .build();
        // Only the remote processor is tried here, with no local or asset fallback as on the
        // startup path.
        ConfigProcessor remoteSource = createRemoteSource().attach(request);

        Throwable errorRef = null;

        try {
            AdConfigResult result = remoteSource.loadConfig(userTag);
            if (result != null) {
                notifySuccess(result, callback);
                return;
            }
        } catch (Throwable throwable) {
            errorRef = throwable;
        }
        // Reached on a thrown error or a null result. A null result passes null, which
        // notifyFailure turns into a generic Throwable.
        notifyFailure(callback, errorRef);
    }


    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once.
     */
    private static class AdConfigManagerHolder {

        private static final AdConfigManager2 instance = new AdConfigManager2();

        static AdConfigManager2 getInstance() {
            return instance;
        }
    }


    private AdConfigManager2() {
    }
}
