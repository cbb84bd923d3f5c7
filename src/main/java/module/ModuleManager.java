/*
 * Process-wide coordinator that holds the kit config and starts the feature modules. init starts
 * the modules that do not depend on privacy consent, in a fixed order. initPrivacyModules leaves
 * starting the ad module to the callback it hands to the consent check. setConfig must run first,
 * because both entry points return without doing anything while config is null.
 */
package module;

import android.content.Context;

import androidx.annotation.NonNull;

import app.kit.KitInitParams;
import app.common.KitLogger;

import privacy.UmpConsentManager;

public class ModuleManager {

    public static ModuleManager getInstance() {
        return ModuleManagerHolder.getInstance();
    }

    private KitInitParams config;
    /**
     * Set before any module starts, so init never runs the module initializers a second time, even
     * for a module whose own start failed.
     */
    private volatile boolean initialized;

    public void setConfig(@NonNull KitInitParams config) {
        this.config = config;
        KitLogger.logWarning("ModuleManager", "LearningsKit sdk version: 2.4.1.0-ibm-v2");
    }

    public void init() {
        if (config == null || initialized) {
            return;
        }
        initialized = true;
        KitLogger.logWarning("ModuleManager", "init AnalyzeModule、UserTagModule、AbTestModule、GrtModule、PushModule、PurchaseModule");
        // 当前模块不依赖隐私模块
        AnalyzeModule.initIfNeeded(config);

        UserTagModule.initIfNeeded(config);

        AbTestModule.initIfNeeded(config);
        GrtModule.initIfNeeded(config);
        PushModule.initIfNeeded(config);
        PurchaseModule.initIfNeeded(config);
    }

    // 初始化依赖隐私同意的模块
    public void initPrivacyModules(@NonNull Context context) {
        if (config == null) {
            return;
        }
        KitLogger.logWarning("ModuleManager", "init initModulesRelyPrivacy: AdModule");
        // initAdModule is passed as a callback, so AdModule starts only when checkCmp invokes it.
        // Repeated calls are absorbed by AdModule's own flag.
        UmpConsentManager.getInstance().checkCmp(this::initAdModule);

        AnalyzeModule.setup(context);
    }

    private void initAdModule() {
        AdModule.initIfNeeded(config);
    }

    private ModuleManager() {
    }

    private static final class ModuleManagerHolder {
        /**
         * The holder class delays creating the singleton until getInstance is first called, and
         * JVM class initialization ensures it is created once.
         */
        private static final ModuleManager INSTANCE = new ModuleManager();
        static ModuleManager getInstance() {
            return INSTANCE;
        }
    }
}
