/*
 * Starts the ad SDK once from the kit config and exposes static pass-throughs to AdManager for
 * readiness checks, showing, closing and listener setup. Before starting, it reads a stored
 * privacy consent string and passes the derived agreement flag into the ad config. That flag only
 * reflects consent written to the store before init runs. Init success and failure from the SDK
 * callback are reported to the optional kit listener.
 */
package module;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import ads.mixer.AdConfig2;
import ads.mixer.AdManager;
import ads.util.AdError2;

import app.kit.KitInitParams;
import app.kit.KitListener;
import app.common.KitLogger;

import util.CollectionUtils;

import adlistener.AdListener2;
import common.ConsentStore;
import core.InitCallback2;

public class AdModule {

    /**
     * Becomes true as soon as initAd returns without throwing. The callback's onError never
     * touches this flag, so an error reported there still leaves the module marked as initialized.
     */
    private static volatile boolean initialized = false;
    
    static void initIfNeeded(KitInitParams config) {
        try {
            // 避免重复初始化
            if (initialized) {
                return;
            }
            
            initAd(config);
            initialized = true;
        } catch (Throwable e) {
            KitLogger.logError("AdModule", "init AdModule error", e);
        }
    }
    
    /**
     * 初始化广告
     */
    private static void initAd(KitInitParams config) {
        KitListener listener = config.getListener();
        final Context context = config.getContext();
        // The debug flag feeds both setDebug and setDebugEnabled. isUsPrivacyAgreed is evaluated
        // exactly once, while this builder chain is assembled.
        AdManager.init(
                new AdConfig2.AdConfigBuilder((Application) context.getApplicationContext())
                        .setProductionId(config.getProductionId())
                        .setConfigFileName("config/ad_config.json")
                        .setDebug(config.isDebug())
                        .setShowLog(config.isShowLog())
                        .setDebugEnabled(config.isDebug())
                        .setSwitchAdConfig(config.isSwitchAdConfig())
                        .setUsPrivacyAgreed(isUsPrivacyAgreed(context))
                        .setAdAlgorithmTimeOut(config.getAdAlgorithmTimeOut())
                        .build(),
                new InitCallback2() {
                    @Override
                    public void onSuccess() {
                        KitLogger.logWarning("AdModule", "onAdInitSuccess");
                        
                        if (listener != null) {
                            // A successful ad SDK start is reported through the listener's
                            // onAdLoaded.
                            listener.onAdLoaded();
                        }
                    }
                    
                    @Override
                    public void onError(AdError2 error) {
                        KitLogger.logWarning("AdModule", "onAdInitError: " + error);
                        
                        if (listener != null) {
                            // The init error object itself is handed to the listener's
                            // onPaidEvent.
                            listener.onPaidEvent(error);
                        }
                    }
                }
        );
    }
    
    /**
     * 判断美国隐私协议是否已同意
     * @param context 上下文
     * @return true 表示已同意，false 表示未同意
     */
    static boolean isUsPrivacyAgreed(Context context) {
        // Reads the stored consent header string, with the empty string as the default when the
        // key is absent.
        String gppString = ConsentStore.getInstance(context)
                .getString("IABGPP_HDR_GppString", "");
        // 判断是否同意：gppString 与默认值不一致即为已同意
        boolean agreed = !CollectionUtils.isEqual("DBABL~BVQVAAAAAg", gppString);
        // Agreement is the negation of the equality check against the fixed literal above, so a
        // stored value that the check does not match counts as agreed. Both the raw string and the
        // result are logged.
        KitLogger.logWarning("AdModule", "gppString: " + gppString);
        KitLogger.logWarning("AdModule", "isUSPrivacyAgreed: " + agreed);
        return agreed;
    }
    
    /**
     * 获取SDK版本号
     */
    public static String getSdkVersion() {
        return AdManager.getSdkVersion();
    }
    
    /**
     * 设置用户ID
     */
    public static void setUserId(String userId) {
        AdManager.setUserId(userId);
    }
    
    /**
     * 判断广告是否可以展示
     *
     * @param unitId    unit ID
     * @param sceneFlag scene标识
     * @param adType    广告类型
     * @return true 表示可以展示，false 表示不可以展示
     */
    public static boolean canShowAd(String unitId, String sceneFlag, String adType) {
        return AdManager.canShowAd(unitId, sceneFlag, adType);
    }
    
    /**
     * 判断广告是否准备好
     *
     * @param unitId unit id
     * @param adType 广告类型
     * @return true 表示广告已准备好，false 表示广告未准备好
     */
    public static boolean isAdReady(String unitId, String adType) {
        return AdManager.isAdReady(unitId, adType);
    }

    /**
     * Like isAdReady, but reports the check under the show id.
     */
    public static boolean isAdReady(String unitId, String adType, String showId) {
        return AdManager.isAdReady(unitId, adType, showId);
    }
    
    /**
     * 关闭广告
     *
     * @param adType 广告类型
     */
    public static void closeAd(String adType) {
        AdManager.closeAd(adType);
    }
    
    /**
     * 设置广告回调监听器
     *
     * @param context 上下文
     */
    public static void setAdListener(Context context, String adType) {
        AdManager.setAdListener(context, adType);
    }
    
    /**
     * 设置广告回调
     */
    public static void setAdCallback(String adType, AdListener2 adListener) {
        AdManager.setAdCallback(adType, adListener);
    }
    
    /**
     * 展示插屏广告
     *
     * @param unitId    unit id
     * @param sceneFlag scene标识
     * @param adType    广告类型
     */
    public static void showInterstitial(String unitId, String sceneFlag, String adType) {
        AdManager.showInterstitial(unitId, sceneFlag, adType);
    }
    
    /**
     * 展示Banner广告
     *
     * @param unitId    unit id
     * @param adLayout  banner容器
     * @param sceneFlag scene标识
     */
    public static void showBanner(String unitId, ViewGroup adLayout, String sceneFlag) {
        AdManager.showBanner(unitId, adLayout, sceneFlag);
    }
    
    /**
     * 释放资源
     */
    public static void release() {
        // Releases AdManager but does not reset the initialized flag, so initIfNeeded will not
        // start the SDK again afterwards.
        AdManager.release();
    }
}
