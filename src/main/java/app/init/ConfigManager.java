/*
 * Runs one-time application start-up. A ConfigBuilder carries the Application plus an optional
 * code, label and InitCallback, and init hands them to the preference store, push database, local
 * push manager and BattleSeasonDao in that order. The push refresh and reschedule are queued on
 * PushWorker rather than run inline.
 */
package app.init;

import android.app.Application;

import com.minovex.push.local.data.db.PushDatabase;

import config.BattleSeasonDao;
import config.InitCallback;

import localpush.LocalPushManager;

import prefs.PreferenceStore;

import push.worker.PushWorker;

// 应用初始化入口
public class ConfigManager {
    /**
     * The constructor is private, so outside code gets builders through create, and each setter
     * returns this for chaining.
     */
    public static class ConfigBuilder {
        private final Application context;
        /**
         * Boxed, so it stays null until setCode is called.
         */
        private Integer code;
        private String label;
        private InitCallback callback;

        /**
         * A package-level static accessor for the context, which has no public getter.
         */
        static Application getContext(ConfigBuilder builder) {
            return builder.context;
        }

        private ConfigBuilder(Application context) {
            this.context = context;
        }

        public static ConfigBuilder create(Application context) {
            return new ConfigBuilder(context);
        }

        public InitCallback getCallback() {
            return callback;
        }

        public Integer getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public ConfigBuilder setCallback(InitCallback callback) {
            this.callback = callback;
            return this;
        }

        public ConfigBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        public ConfigBuilder setLabel(String label) {
            this.label = label;
            return this;
        }
    }

    /**
     * Set only after every step and the PushWorker post have finished, so an exception during
     * start-up leaves it false and a later init call runs every step again.
     */
    public static boolean initialized;

    public static void init(ConfigBuilder builder) {
        // 防止多次初始化
        if (initialized) return;

        // 获取应用上下文对象
        Application context = ConfigBuilder.getContext(builder);
        // 初始化持久化参数对象
        PreferenceStore.getInstance().init(context);
        // 初始化推送类数据库
        PushDatabase.init(context);

        LocalPushManager.getInstance().init(context);

        BattleSeasonDao.getInstance().init(builder);

        // 交由 PushWorker 执行
        PushWorker.post(() -> {
            LocalPushManager.getInstance().refresh();
            LocalPushManager.getInstance().reschedule();
        });

        // 完成初始化标记
        initialized = true;
    }
}
