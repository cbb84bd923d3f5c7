/*
 * Starts the in-app purchase SDK from the kit config unless the config asks for late
 * initialization. Restore, connection success and connection failure events are routed to the
 * optional kit listener. Other static methods delegate to PurchaseManager for buying, product
 * lookup and purchase queries, and the public init lets the app supply its own parameters for a
 * deferred start.
 */
package module;

import android.content.Context;

import app.kit.KitInitParams;
import app.kit.KitListener;
import app.common.KitLogger;

import com.drarania.purchase.ProductData;
import com.drarania.purchase.PurchaseDispatcher;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.PurchaseInitParameter;
import com.drarania.purchase.PurchaseManager;
import com.drarania.purchase.listener.ConnectedCallback;
import com.drarania.purchase.listener.PurchaseDataListener;

public class PurchaseModule {
    /**
     * Also becomes true when late init is requested, because initPurchase then returns normally.
     * Later initIfNeeded calls will not start the SDK, so a deferred start has to go through init.
     */
    private static volatile boolean initialized = false;
    
    static void initIfNeeded(KitInitParams config) {
        try {
            // 避免重复初始化
            if (initialized) {
                return;
            }
            
            initPurchase(config);
            initialized = true;
        } catch (Throwable e) {
            KitLogger.logError("PurchaseModule", "init PurchaseModule error", e);
        }
    }

    private static void initPurchase(KitInitParams config) {
        // 延迟初始化
        if (config.isLateInitPurchase()) {
            KitLogger.logDebug("PurchaseModule", "init PurchaseModule delay");
            return;
        }

        KitListener listener = config.getListener();
        final Context context = config.getContext();
        PurchaseInitParameter purchaseConfig = new PurchaseInitParameter.Builder(context)
                .setSubscriptionProductList(config.getSubscriptionProductList())
                .setEntitledProductList(config.getEntitledProductList())
                .setConsumableProductList(config.getConsumableProductList())
                .setShowLog(config.isShowLog())
                .setDebug(config.isDebug())
                .setCustomVerify(config.isPurchaseCustomVerify())
                .setProductionId(config.getProductionId())
                .setPurchaseRestoredListener(data -> {
                    // Restored purchase data is logged and forwarded unchanged to the listener.
                    KitLogger.logWarning("PurchaseModule", "onPurchaseRestored: " + data);
                    if (listener != null) {
                        listener.onPurchaseRestored(data);
                    }
                })
                .setConnectedCallback(new ConnectedCallback() {
                    @Override
                    public void onSuccess() {
                        KitLogger.logWarning("PurchaseModule", "onPurchaseInitSuccess");

                        if (listener != null) {
                            // A successful billing connection is reported as the listener's
                            // onAppForeground.
                            listener.onAppForeground();
                        }
                    }

                    @Override
                    public void onFail(PurchaseError purchaseError) {
                        KitLogger.logWarning("PurchaseModule", "onPurchaseInitFail: " + purchaseError);

                        if (listener != null) {
                            // The failure object itself is passed to onPurchaseError.
                            listener.onPurchaseError(purchaseError);
                        }
                    }
                })
                .build();
        init(purchaseConfig);
    }

    /**
     * 初始化内购SDK
     *
     * @param parameter 初始化参数
     */
    public static void init(PurchaseInitParameter parameter) {
        // Neither reads nor sets the initialized flag, so a direct call bypasses the once-only
        // guard.
        PurchaseManager.init(parameter);
    }

    /**
     * 执行购买操作
     *
     * @param params 购买参数
     */
    public static void buy(PurchaseDispatcher.BuyParams params) {
        PurchaseManager.buy(params);
    }

    /**
     * 获取产品数据
     *
     * @param productId 产品ID
     * @return 产品数据
     */
    public static ProductData getProductData(String productId) {
        return PurchaseManager.getProductData(productId);
    }
    
    /**
     * 查询所有购买记录
     * @param listener 监听器
     */
    public static void queryAllPurchases(PurchaseDataListener listener) {
        PurchaseManager.queryAllPurchases(listener);
    }
}
