/*
 * Adapts the Google Play Billing client, wrapped by GoogleClient, to the library's
 * IPurchaseProcessor interface. init connects the client, then loads in-app and subscription
 * product details, and only after both succeed reports success to the caller's connected callback
 * and silently refreshes purchases. A failure is reported once, and the product queries are then
 * retried on the main thread with growing delays. buy and finishOrder look products up in
 * ProductDataManager by id and fail early when the id is unknown. Each buy outcome sends an
 * analytics event through EventManager before the caller's callback runs, and purchases are
 * refreshed again whenever the app returns to the foreground.
 */
package com.drarania.purchase.google;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.drarania.purchase.IPurchaseProcessor;
import com.drarania.purchase.ProductData;
import com.drarania.purchase.ProductDataManager;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseDispatcher;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.PurchaseInitParameter;
import com.drarania.purchase.PurchaseLogUtil;
import com.drarania.purchase.event.EventManager;
import com.drarania.purchase.listener.ConnectedCallback;
import com.drarania.purchase.listener.FinishOrderListener;
import com.drarania.purchase.listener.ProductDataListener;
import com.drarania.purchase.listener.PurchaseDataListener;
import com.drarania.purchase.util.AppStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GooglePurchaseProcessor implements IPurchaseProcessor {
    private static final String TAG = "Purchase_GooglePurchaseProcessor";
    /**
     * One client instance serves every connection, query, buy, consume and acknowledge call made
     * by this processor.
     */
    private final GoogleClient mGoogleClient = new GoogleClient();
    /**
     * Pre-incremented on each failed product query to grow the retry delay; only
     * reQueryProductDetails touches it.
     */
    private int mQueryProductRetryAttempt;
    /**
     * Created lazily on the first retry and bound to the main looper, so retried queries start on
     * the main thread.
     */
    private Handler mQueryProductRetryHandler;
    /**
     * Volatile flag that lets the connected callback's onFail fire at most once over this
     * processor's lifetime, whether the failure came from connecting or from a product query.
     */
    private volatile boolean isInitFail;

    @Override
    public void init(PurchaseInitParameter purchaseInitParameter) {
        // The caller's connected callback is not told of success here; that happens only after
        // both product queries in innerQueryProduct succeed.
        mGoogleClient.init(purchaseInitParameter, new ConnectedCallback() {
            @Override
            public void onFail(PurchaseError purchaseError) {
                notifyInitFail(purchaseInitParameter, purchaseError);
            }

            @Override
            public void onSuccess() {
                innerQueryProduct(purchaseInitParameter);
            }
        });
        // Registered whatever the connection outcome; each init call adds one more listener.
        registerAppStatusListener();
    }

    @Override
    public void addProducts(
            final ProductData.ProductType productType,
            final List<String> productIdList,
            final ProductDataListener productDataListener) {
        PurchaseLogUtil.log(TAG, "addProducts productType: " + productType + " productIdList: " + productIdList);
        String type;
        // ENTITLED and CONSUMABLE both map to the Play INAPP type; every other product type is
        // queried as SUBS.
        switch (productType) {
            case ENTITLED:
            case CONSUMABLE:
                type = BillingClient.ProductType.INAPP;
                break;
            default:
                type = BillingClient.ProductType.SUBS;
                break;
        }

        mGoogleClient.queryProduct(type, productIdList, new ProductDataListener() {
            @Override
            public void onSuccess(List<ProductData> productDataList) {
                PurchaseLogUtil.log(TAG, "addProducts onSuccess: " + productDataList);
                if (productDataListener != null) {
                    productDataListener.onSuccess(productDataList);
                }
                // A successful add also triggers a silent purchase refresh, the same as after
                // init.
                innerQueryPurchases();
            }

            @Override
            public void onFail(PurchaseError purchaseError) {
                PurchaseLogUtil.log(TAG, "addProducts onFail: " + purchaseError);
                if (productDataListener != null) {
                    productDataListener.onFail(purchaseError);
                }
            }
        });
    }

    /**
     * Chains the two queries: SUBS runs only after INAPP succeeds, and a failure of either
     * restarts the whole chain through reQueryProductDetails. Null entitled or consumable lists
     * are skipped when building the combined in-app id list.
     */
    private void innerQueryProduct(final PurchaseInitParameter parameter) {
        PurchaseLogUtil.log(TAG, "innerQueryProduct start");
        final List<String> inappProductIdList = new ArrayList<>();
        if (parameter.getEntitledProductList() != null) {
            inappProductIdList.addAll(parameter.getEntitledProductList());
        }
        if (parameter.getConsumableProductList() != null) {
            inappProductIdList.addAll(parameter.getConsumableProductList());
        }
        mGoogleClient.queryProduct(BillingClient.ProductType.INAPP, inappProductIdList, new ProductDataListener() {
            @Override
            public void onSuccess(List<ProductData> productDataList) {
                mGoogleClient.queryProduct(BillingClient.ProductType.SUBS, parameter.getSubscriptionProductList(), new ProductDataListener() {
                    @Override
                    public void onSuccess(List<ProductData> productDataList) {
                        PurchaseLogUtil.log(TAG, "innerQueryProduct success: " + ProductDataManager.get().getAllProductData().size());
                        // This can run after onFail was already reported for an earlier attempt,
                        // because retries continue after notifyInitFail.
                        if (parameter.getConnectedCallback() != null) {
                            parameter.getConnectedCallback().onSuccess();
                        }

                        innerQueryPurchases();
                    }

                    @Override
                    public void onFail(PurchaseError purchaseError) {
                        PurchaseLogUtil.log(TAG, "innerQueryProduct failed, productType: " + BillingClient.ProductType.SUBS);
                        reQueryProductDetails(parameter, purchaseError);
                    }
                });
            }

            @Override
            public void onFail(PurchaseError purchaseError) {
                PurchaseLogUtil.log(TAG, "innerQueryProduct failed, productType: " + BillingClient.ProductType.INAPP);
                reQueryProductDetails(parameter, purchaseError);
            }
        });
    }

    @Override
    public void buy(PurchaseDispatcher.BuyParams buyParams) {
        GoogleEventBuilder eventBuilder = new GoogleEventBuilder();
        eventBuilder.setSkuId(buyParams.getProductId());
        eventBuilder.setExtraData(buyParams.getExtraData());
        ProductData productData = ProductDataManager.get().getProductData(buyParams.getProductId());
        // An unknown id fails before the billing client is used, but an event with status "failed"
        // is still sent.
        if (productData == null) {
            PurchaseError error = GooglePurchaseError.get(2);
            eventBuilder.setSuccess(false);
            eventBuilder.setStatus("failed");
            eventBuilder.setPurchaseError(error);
            EventManager.get().sendEvent(eventBuilder);
            if (buyParams.getBuyCallback() != null) {
                buyParams.getBuyCallback().onFail(error);
            }
            return;
        }
        // The cast assumes the cached product's source data is the ProductDetails object from the
        // query.
        ProductDetails productDetails = (ProductDetails) productData.getSourceData();

        eventBuilder.setType(productDetails.getProductType());
        eventBuilder.setDisplayCurrency(productData.getPriceCurrencyCode());
        // The price is sent in micros as text, so a 1.99 price gives "1990000".
        eventBuilder.setDisplayPrice(String.valueOf(productData.getPriceAmountMicros()));
        // A subscription whose details show a free trial reports a display price of "0" instead.
        if (TextUtils.equals(productDetails.getProductType(), BillingClient.ProductType.SUBS)
                && GoogleDataHelper.isFreeTrial(productDetails)) {
            eventBuilder.setDisplayPrice("0");
        }
        mGoogleClient.buy(buyParams, productDetails, new GoogleBuyParams.GoogleBuyCallback() {
            @Override
            public void onSuccess(PurchaseData purchaseData) {
                PurchaseLogUtil.log(TAG, "buy success：" + purchaseData);
                eventBuilder.setSuccess(true);
                eventBuilder.setStatus("success");
                eventBuilder.setPurchaseTime(purchaseData.getPurchaseTime());
                eventBuilder.setOrderId(purchaseData.getOrderId());
                eventBuilder.setToken(purchaseData.getToken());
                EventManager.get().sendEvent(eventBuilder);
                if (buyParams.getBuyCallback() != null) {
                    buyParams.getBuyCallback().onSuccess(purchaseData);
                }
            }

            @Override
            public void onPending(PurchaseData purchaseData) {
                PurchaseLogUtil.log(TAG, "buy onPending：" + purchaseData);
                // A pending purchase counts as success in the event, yet the caller's buy callback
                // receives onFail with GooglePurchaseError.get(400).
                eventBuilder.setSuccess(true);
                eventBuilder.setStatus("pending");
                eventBuilder.setPurchaseTime(purchaseData.getPurchaseTime());
                // A pending purchase may have no order id yet, so the event uses the literal
                // "pending" in that case.
                eventBuilder.setOrderId(TextUtils.isEmpty(purchaseData.getOrderId()) ? "pending" : purchaseData.getOrderId());
                eventBuilder.setToken(purchaseData.getToken());
                EventManager.get().sendEvent(eventBuilder);

                if (buyParams.getBuyCallback() != null) {
                    buyParams.getBuyCallback().onFail(GooglePurchaseError.get(400));
                }
            }

            @Override
            public void onFail(PurchaseError purchaseError) {
                PurchaseLogUtil.log(TAG, "buy onFail：" + purchaseError);
                eventBuilder.setSuccess(false);
                eventBuilder.setStatus("failed");
                eventBuilder.setPurchaseError(purchaseError);
                EventManager.get().sendEvent(eventBuilder);

                if (buyParams.getBuyCallback() != null) {
                    buyParams.getBuyCallback().onFail(purchaseError);
                }
            }
        });
    }

    @Override
    public void queryAllPurchases(final PurchaseDataListener purchaseDataListener) {
        // INAPP purchases are queried first and SUBS only after that succeeds; a failure at either
        // step goes to the listener's onFail, and an INAPP failure means SUBS is never queried.
        mGoogleClient.queryPurchases(BillingClient.ProductType.INAPP, new PurchaseDataListener() {
            @Override
            public void onSuccess(List<PurchaseData> purchaseList) {
                // Copied so SUBS results can be appended without touching the list handed to the
                // first callback.
                final List<PurchaseData> allNotConsumedInapp = new ArrayList<>(purchaseList);
                mGoogleClient.queryPurchases(BillingClient.ProductType.SUBS, new PurchaseDataListener() {
                    @Override
                    public void onSuccess(List<PurchaseData> purchaseList) {
                        allNotConsumedInapp.addAll(purchaseList);
                        List<PurchaseData> result = new ArrayList<>();
                        // Entries in any state other than PURCHASED, such as pending ones, are
                        // dropped, so an empty result can still mean purchases exist.
                        for (PurchaseData purchaseData : allNotConsumedInapp) {
                            Purchase purchase = (Purchase) purchaseData.getSourceData();
                            // 只返回购买成功状态
                            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                                continue;
                            }
                            result.add(purchaseData);
                        }
                        if (purchaseDataListener != null) {
                            purchaseDataListener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFail(PurchaseError purchaseError) {
                        if (purchaseDataListener != null) {
                            purchaseDataListener.onFail(purchaseError);
                        }
                    }
                });

            }

            @Override
            public void onFail(PurchaseError purchaseError) {
                if (purchaseDataListener != null) {
                    purchaseDataListener.onFail(purchaseError);
                }
            }
        });
    }


    private void innerQueryPurchases() {
        PurchaseLogUtil.log(TAG, "innerQueryPurchases start");
        // Nothing is returned to a caller here; the client handles the results itself.
        mGoogleClient.queryAllPurchasesSilence();
    }


    @Override
    public void finishOrder(String productId, String token, FinishOrderListener listener) {
        PurchaseLogUtil.log(TAG, "finishOrder, productId: " + productId);
        ProductData productData = ProductDataManager.get().getProductData(productId);
        if (productData == null) {
            PurchaseError error = GooglePurchaseError.get(2);
            if (listener != null) {
                listener.onFail(error);
            }
            return;
        }
        // Consumables are consumed; every other type, entitled or subscription, is acknowledged
        // instead.
        if (productData.getType() == ProductData.ProductType.CONSUMABLE) {
            mGoogleClient.consumeAsync(token, listener);
            return;
        }
        mGoogleClient.acknowledgePurchase(token, listener);
    }

    private void notifyInitFail(PurchaseInitParameter parameter, PurchaseError purchaseError) {
        // Checks and sets the flag so repeated connection or query failures reach the connected
        // callback only once.
        if (!isInitFail) {
            isInitFail = true;
            if (parameter.getConnectedCallback() != null) {
                parameter.getConnectedCallback().onFail(purchaseError);
            }
        }
    }

    private void reQueryProductDetails(final PurchaseInitParameter parameter, PurchaseError purchaseError) {
        PurchaseLogUtil.log(TAG, "reQueryProductDetails");
        // The failure is reported before the retry is scheduled, so the caller hears about the
        // first failure right away.
        notifyInitFail(parameter, purchaseError);
        // 指数退避重试
        // Exponential backoff retry
        long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(8, ++mQueryProductRetryAttempt)));
        if (mQueryProductRetryHandler == null) {
            mQueryProductRetryHandler = new Handler(Looper.getMainLooper());
        }
        // The retry reruns the whole INAPP-then-SUBS chain, not just the query that failed.
        mQueryProductRetryHandler.postDelayed(() -> innerQueryProduct(parameter), delay);
    }

    private void registerAppStatusListener() {
        AppStatus.getInstance().addAppStatusListener(new AppStatus.DefaultAppStatusListener() {
            @Override
            public void onBackToForeground() {
                PurchaseLogUtil.log(TAG, "onBackToForeground");
                // Coming back to the foreground triggers a silent purchase refresh.
                innerQueryPurchases();
            }

            @Override
            public void onBackground() {
                // Keeps the default listener behaviour; only logging is added here.
                super.onBackground();
                PurchaseLogUtil.log(TAG, "onBackground");
            }
        });
    }

}
