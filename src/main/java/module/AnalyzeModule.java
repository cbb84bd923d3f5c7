/*
 * Configures the analytics SDK once from the kit config and routes its attribution callbacks into
 * the user-tag API, GrtManager and the kit listener. Outgoing events are gated on privacy consent.
 * setup, setUserProperty and handleIntent are thin static calls into the same SDK. Initialization
 * is skipped unless both the analyze key id and the secret are present.
 */
package module;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.analytics.event.BaseEvent;
import app.kit.KitInitParams;
import app.kit.KitListener;
import app.res.BuildInfo;
import app.common.KitLogger;

import com.drarania.analytics.common.LogLevel;

import revenue.AdRevenue;
import attribution.AnalyzeCallback;

import privacy.PrivacyManager;

import grt.GrtManager;

import usertag.UserTagApi;

import java.util.Map;

public class AnalyzeModule {

    private static volatile boolean initialized = false;
    
    /**
     * Called from ModuleManager.initPrivacyModules with the context it receives, separately from
     * initIfNeeded.
     */
    static void setup(Context context) {
        com.drarania.analyze.c_2.f(context);
    }
    
    static void initIfNeeded(KitInitParams config) {
        // Checked before the initialized flag, so a config missing its key id or secret returns
        // here without touching the flag.
        if (!checkParams(config)) {
            KitLogger.logWarning("AnalyzeModule", "init fault: please check module required or miss required params");
            return;
        }

        try {
            // 避免重复初始化
            if (initialized) {
                return;
            }
            
            initAnalyze(config);
            initialized = true;
        } catch (Throwable e) {
            KitLogger.logError("AnalyzeModule", "init AnalyzeModule error", e);
        }
    }
    
    /**
     * 检查必要参数
     */
    private static boolean checkParams(KitInitParams config) {
        // The key id is checked first, so when both values are empty only that failure is logged.
        if (TextUtils.isEmpty(config.getAnalyzeKeyId())) {
            KitLogger.logDebug("AnalyzeModule", "checkAnalyzeParams failed: analyzeKeyId is empty");
            return false;
        }
        if (TextUtils.isEmpty(config.getAnalyzeSecret())) {
            KitLogger.logDebug("AnalyzeModule", "checkAnalyzeParams failed: analyzeSecret is empty");
            return false;
        }
        return true;
    }

    /**
     * 初始化分析
     */
    private static void initAnalyze(KitInitParams config) {
        KitListener listener = config.getListener();
        final Context context = config.getContext();
        // The builder chain receives the log level (DEBUG when isShowLog is true, SILENCE
        // otherwise), the debug flag, production id, build channel, secret, key id, the dev key
        // and the callback object, and its result goes to the SDK start call.
        com.drarania.analyze.c_2.i(new com.drarania.analyze.d_2.a_2(context)
                        .j(config.isShowLog() ? LogLevel.DEBUG : LogLevel.SILENCE)
                        .h(config.isDebug())
                        .k(config.getProductionId())
                        .m(BuildInfo.channel())
                        .l(config.getAnalyzeSecret())
                        .i(config.getAnalyzeKeyId())
                        .f(config.getAnalyzeAfDevKey())
                        .g(new AnalyzeCallback() {
                            @Override
                            public void onAnalyzeAfCallbackFail(String msg) {
                                super.onAnalyzeAfCallbackFail(msg);



                                KitLogger.logWarning("AnalyzeModule", "onAnalyzeAfCallbackFail: " + msg);

                                if (listener != null) {
                                    listener.onMessage(msg);
                                }
                            }

                            @Override
                            public void onAnalyzeAfCallbackSuccess(Map<String, String> info) {
                                // On attribution success the same info map is stored as user tags,
                                // then handed to GrtManager, then passed to the listener's
                                // onTagsUpdated, in that order.
                                super.onAnalyzeAfCallbackSuccess(info);
                                // 设置UserTag数据
                                UserTagApi.setUserTags(info);
                                GrtManager.setAnalyzeData(info);

                                KitLogger.logWarning("AnalyzeModule", "onAnalyzeAfCallbackSuccess: " + info);

                                if (listener != null) {
                                    listener.onTagsUpdated(info);
                                }
                            }

                            @Override
                            public void onDeepLinkFound(@NonNull AdRevenue revenue) {
                                super.onDeepLinkFound(revenue);

                                KitLogger.logWarning("AnalyzeModule", "onDeepLinkFound: " + revenue);
                                // The revenue object from the deep-link callback goes to
                                // UserTagApi.reportRevenue, and the listener is not notified.
                                UserTagApi.reportRevenue(revenue);
                            }
                        })
                        .e()

        );


        // Reported right after the start call returns, without waiting for any SDK callback.
        onInitSuccess(config);
    }

    /**
     * Analyze 初始化成功时的回调
     */
    public static void onInitSuccess(KitInitParams config) {
        KitListener listener = config.getListener();
        KitLogger.logWarning("AnalyzeModule", "onAnalyzeInitSuccess");
        if (listener != null) {
            // Successful analytics start reaches the listener as onAppBackground.
            listener.onAppBackground();
        }
    }

    
    /**
     * 发送事件
     */
    public static void sendEvent(@NonNull BaseEvent event) {
        // Consent is checked on every send, using the globally held app context. Events sent
        // before agreement are discarded, not queued for later.
        if (PrivacyManager.isPrivacyAgreed(com.minovex.adsdk.common.AppContextHolder.getInstance().getContext())) {
            // 隐私政策已同意，直接发送事件
            com.drarania.analyze.c_2.n(event);
        } else {
            // 隐私政策未同意，丢弃事件
            KitLogger.logDebug("AnalyzeModule", "sendEvent before privacyPolicyAgreed, eventName=" + event.getEventName() + " will be dropped");
            return;
        }
    }

    public static void setUserProperty(@NonNull String key, String value) {
        com.drarania.analyze.c_2.z(key, value);
    }
    
    /**
     * 处理深链Intent
     */
    public static void handleIntent(Intent intent) {
        com.drarania.analyze.c_2.q(intent);
    }
}
