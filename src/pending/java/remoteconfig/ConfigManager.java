/*
 * Loads analytics event configs and hands them to a ConfigCallback. loadConfigs picks one path: a
 * built-in default list for one channel, a debug file when debug configs are on, or otherwise the
 * cached config file plus a remote fetch. The remote fetch is registered under taskKey, the key
 * that registerForegroundListener marks completed on the first foreground entry. It sends the
 * saved version, does nothing if the server returns that version, and otherwise stores the new
 * version, rewrites the cached file and parses it. File reads, parsing and the fetch run on
 * ConfigWorker's single thread, one after another.
 */
package remoteconfig;

import android.content.Context;
import android.text.TextUtils;

import app.store.AppContext;
import app.store.PendingCallbacks;
import app.store.StorageManager;

import debug.DebugManager;

import events.AnalyticsEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.AdCountConfig;
import model.AdImpressionConfig;
import model.DailyActiveConfig;
import model.EcpmConfig;
import model.FirstPurchaseConfig;
import app.revenue.IaaRevenueSamsungModel;
import model.IapRevenueConfig;
import app.revenue.LtvRepeatConfig;
import app.revenue.LtvThresholdConfig;
import app.revenue.PangleVboConfig;
import model.PurchaseRevenueConfig;
import model.RetentionConfig;
import app.revenue.RevenueConfig;
import app.revenue.ScaledRevenueConfig;
import model.SessionCountConfig;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.GrtConfig;

import util.BattleSeasonDao;
import util.FileUtils;
import util.Logger2;

import data.VboSender;

public class ConfigManager {

    private final String tag = "GRT_ConfigManager";
    /**
     * Shared by the pending callback in fetchRemoteConfig and the foreground listener that marks
     * it completed.
     */
    private final String taskKey = "task_key_app_enter_front";

    /**
     * Storage key for the version of the config last written to the cached config file.
     */
    private final String versionKey = "sp_key_config_version_v2";

    private ConfigManager() {
    }

    /**
     * JVM class initialization creates the instance once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final ConfigManager instance = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return ConfigManager.InstanceHolder.instance;
    }

    /**
     * Delivers the cached config on the worker thread; a missing or empty file returns without
     * calling the callback.
     */
    private void loadLocalConfig(GrtConfig config, ConfigCallback callback) {
        ConfigWorker.post(() -> {
            File file = getConfigFile(config.getContext());
            if (!file.exists()) {
                Logger2.log(tag, "get local config failed, file not exist");
                return;
            }

            String configJson = FileUtils.readFile(file);
            if (TextUtils.isEmpty(configJson)) {
                return;
            }

            List<AnalyticsEvent> result = parseConfigs(configJson);
            callback.onSuccess(result);
        });
    }

    private void fetchRemoteConfig(GrtConfig config, ConfigCallback callback) {
        // The registered task only posts the fetch to the worker, so the network call and file
        // write stay off the caller's thread.
        PendingCallbacks.getInstance().registerCallback(taskKey, () -> ConfigWorker.post(() -> {
            String productionId = config.getProductionId();
            String fileVersion = getSavedVersion();
            try {
                // With no cached file, the version is blanked so the request omits it and any
                // non-empty remote version differs, forcing the file to be written.
                if (!getConfigFile(config.getContext()).exists()) {
                    fileVersion = "";
                }

                RemoteConfigLoader configLoader = new RemoteConfigLoader(config);
                JSONObject configs = configLoader.fetchConfig(productionId, fileVersion);

                // A missing "version" key throws JSONException, and an empty one throws
                // IllegalArgumentException; toErrorInfo maps both to code "1".
                String remoteVersion = configs.getString("version");
                if (TextUtils.isEmpty(remoteVersion)) {
                    throw new IllegalArgumentException("version is null");
                }
                // Same version: no write and no callback, since loadLocalConfig already delivers
                // the cached file.
                if (TextUtils.equals(remoteVersion, fileVersion)) {
                    Logger2.log(tag, "config version not change, just return");
                    return;
                }
                saveConfigVersion(remoteVersion);
                String configJson = configs.toString();
                FileUtils.writeFile(getConfigFile(config.getContext()), configJson);
                List<AnalyticsEvent> result = parseConfigs(configJson);
                callback.onSuccess(result);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                ErrorInfo errorInfo = toErrorInfo(throwable);
                BattleSeasonDao.reportError(errorInfo.getCode(), errorInfo.getMessage());
            }
        }));
    }

    private void saveConfigVersion(String version) {
        StorageManager.getInstance().getDefaultStorage(AppContext.getInstance().getContext()).putString(versionKey, version);
    }

    /**
     * Each parser appends its events to result in the order listed. A throwable stops the
     * remaining parsers but keeps events already added, and JSON that does not parse yields an
     * empty list.
     */
    List<AnalyticsEvent> parseConfigs(String json) {
        List<AnalyticsEvent> result = new ArrayList<>();

        try {
            JSONObject payload = new JSONObject(json);
            PurchaseRevenueConfig.parse(result, payload);
            ScaledRevenueConfig.parse(result, payload);
            RevenueConfig.parse(result, payload);
            AdImpressionConfig.parse(result, payload);
            EcpmConfig.parse(result, payload);
            RetentionConfig.parse(result, payload);
            DailyActiveConfig.parse(result, payload);
            IapRevenueConfig.parse(result, payload);
            LtvRepeatConfig.parse(result, payload);
            SessionCountConfig.parse(result, payload);
            FirstPurchaseConfig.parse(result, payload);
            PangleVboConfig.parse(result, payload);
            LtvThresholdConfig.parse(result, payload);
            AdCountConfig.parse(result, payload);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // The raw JSON and each parsed event are logged only when logging is enabled.
        if (Logger2.isEnabled()) {
            Logger2.log(tag, json);
            for (AnalyticsEvent event : result) {
                Logger2.log(tag, event.getData().toString());
            }
        }
        return result;
    }

    List<AnalyticsEvent> defaultConfigs() {
        List<AnalyticsEvent> configs = new ArrayList<>();
        IaaRevenueSamsungModel.addSamsungRevenueModel(configs);
        return configs;
    }

    /**
     * On the default-list path the callback runs on the caller's thread. On the normal path it may
     * run twice on the worker, first with the cached file and then with a changed remote config.
     */
    public void loadConfigs(GrtConfig config, ConfigCallback callback) {
        if (config.isSamsungEnabled() && VboSender.isSamsungChannel()) {
            Logger2.log(tag, "is samsung channel, not request config");
            callback.onSuccess(defaultConfigs());
            return;
        }

        if (DebugManager.getInstance().isDebugConfigEnabled()) {
            ConfigWorker.post(() -> {
                // The file content is not checked; unreadable JSON gives an empty list through
                // parseConfigs.
                String debugConfigsJson = FileUtils.readFile(new File(DebugManager.getInstance().getDebugConfigPath()));
                List<AnalyticsEvent> result = parseConfigs(debugConfigsJson);
                callback.onSuccess(result);
            });
        } else {
            loadLocalConfig(config, callback);
            fetchRemoteConfig(config, callback);
        }
    }

    /**
     * Failure to report code: IOException, including every failure RemoteConfigLoader throws
     * itself, gives "0"; JSONException or IllegalArgumentException gives "1"; anything else gives
     * "2".
     */
    ErrorInfo toErrorInfo(Throwable throwable) {
        ErrorInfo errorInfo = new ErrorInfo();
        if (throwable instanceof IOException) {
            errorInfo.setCode("0");
        } else if (throwable instanceof JSONException || throwable instanceof IllegalArgumentException) {
            errorInfo.setCode("1");
        } else {
            errorInfo.setCode("2");
        }
        errorInfo.setMessage(throwable.getMessage());
        return errorInfo;
    }

    /**
     * The single cache file that loadLocalConfig reads, fetchRemoteConfig writes, and whose
     * presence decides whether the saved version is sent.
     */
    File getConfigFile(Context context) {
        return new File(context.getFilesDir() + "/demo_grt_config_v2.json");
    }

    public interface ConfigCallback {
        void onSuccess(List<AnalyticsEvent> configs);
    }

    /**
     * Returns an empty string when no version has been saved yet.
     */
    public String getSavedVersion() {
        return StorageManager.getInstance().getDefaultStorage(AppContext.getInstance().getContext()).getString(versionKey, "");
    }

    /**
     * One-shot: the listener removes itself after the first foreground entry, so taskKey is marked
     * completed only once per registration.
     */
    public void registerForegroundListener() {
        AppContext.getInstance().addLifecycleCallback(new AppContext.LifecycleCallback() {
            @Override
            public void onEnterForeground() {
                super.onEnterForeground();
                PendingCallbacks.getInstance().markCompleted(taskKey);
                AppContext.getInstance().removeLifecycleCallback(this);
            }
        });
    }

    /**
     * Filled by toErrorInfo; message is whatever getMessage returns and may be null.
     */
    public static class ErrorInfo {

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
