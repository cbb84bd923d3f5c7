/*
 * Runs Google Play in-app purchases: init builds a BillingClient with pending one-time purchases
 * and automatic reconnection, connects, and reports the first setup success or failure to a
 * ConnectedCallback. Each buy pushes a GoogleBuyParams onto a stack before launching the flow, and
 * onPurchasesUpdated resolves the top entry through filterPurchase and handlePurchase. When no
 * entry is waiting, it runs a silent query of both product types instead. Successful purchase
 * queries feed dealHistoryPurchase, which restores purchased items and consumes or acknowledges
 * them unless custom verification is on. The stack, the in-flight token sets and the init flags
 * are shared by all these callbacks.
 */
package com.drarania.purchase.google;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.drarania.purchase.ProductData;
import com.drarania.purchase.ProductDataManager;
import com.drarania.purchase.PurchaseCallbackManager;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseDispatcher;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.PurchaseInitParameter;
import com.drarania.purchase.PurchaseLogUtil;
import com.drarania.purchase.google.listener.GoogleAcknowledgePurchaseListener;
import com.drarania.purchase.google.listener.GoogleConsumePurchaseListener;
import com.drarania.purchase.google.listener.proxy.GoogleAcknowledgePurchaseListenerProxy;
import com.drarania.purchase.google.listener.proxy.GoogleBillingClientStateListenerProxy;
import com.drarania.purchase.google.listener.proxy.GoogleConsumePurchaseListenerProxy;
import com.drarania.purchase.google.listener.proxy.GoogleProductDataListenerProxy;
import com.drarania.purchase.google.listener.proxy.GooglePurchaseDataListenerProxy;
import com.drarania.purchase.google.listener.proxy.GooglePurchasesUpdatedListenerProxy;
import com.drarania.purchase.listener.ConnectedCallback;
import com.drarania.purchase.listener.FinishOrderListener;
import com.drarania.purchase.listener.ProductDataListener;
import com.drarania.purchase.listener.PurchaseDataListener;
import com.drarania.purchase.restore.PurchaseRestoreManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * Implements both billing listeners itself, but registers them through proxy wrappers that forward
 * to these methods.
 */
class GoogleClient implements BillingClientStateListener, PurchasesUpdatedListener {

    private static final String TAG = "Purchase_GoogleClient";


    /**
     * 谷歌内购客户端
     */
    private BillingClient mBillingClient;


    /**
     * 回调
     */
    private ConnectedCallback mConnectedCallback;


    /**
     * Set by init and read on every automatic acknowledge, consume and consumable-save path
     * through isCustomVerify, so init must run before any purchase callback arrives.
     */
    private PurchaseInitParameter mInitParameter;

    /**
     * 记录初始化
     */
    private volatile boolean isInitSuccess;
    /**
     * The two flags latch separately, so the callback hears success at most once and failure at
     * most once; a later successful setup can still report onSuccess after an earlier failure.
     */
    private volatile boolean isInitFail;

    /**
     * 谷歌最后一次初始化的结果状态，初始化默认为该值
     */
    private int mBillingConnectionCode = -1000;

    /**
     * 内部维护一份购买信息栈，从而与回调信息一一对应（栈顶对应）
     */
    private final Stack<GoogleBuyParams> mInnerBuyParamsStack = new Stack<>();


    /**
     * 确认消耗/消费的查重
     */
    private final Set<String> mAcknowledgeSet = new HashSet<>();
    /**
     * Holds tokens whose consume request is in flight; the token is added before the async call
     * and removed in both outcomes, like mAcknowledgeSet.
     */
    private final Set<String> mConsumeSet = new HashSet<>();

    /**
     * Must run before any other method, since it creates mBillingClient; the init flags are not
     * reset here.
     */
    void init(PurchaseInitParameter initParameter, ConnectedCallback connectedCallback) {
        this.mInitParameter = initParameter;
        this.mConnectedCallback = connectedCallback;

        // Pending one-time purchases let handlePurchase receive PENDING states, and auto
        // reconnection is why onBillingServiceDisconnected does not reconnect itself.
        mBillingClient = BillingClient.newBuilder(initParameter.getContext())
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .enableAutoServiceReconnection()
                .setListener(new GooglePurchasesUpdatedListenerProxy(this))
                .build();

        startConnection();
    }

    @Override
    public void onBillingServiceDisconnected() {
        //NOTE： 已开启自动重连，所以在短暂断线后，会自动重连，无需额外的调用初始化接口。
        PurchaseLogUtil.log(TAG, "onBillingServiceDisconnected");
        //此处不进行初始化
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Kept so notifyInitFail can map the setup code to a PurchaseError.
        mBillingConnectionCode = billingResult.getResponseCode();
        PurchaseLogUtil.log(TAG, "onBillingSetupFinished: " + mBillingConnectionCode);
        // OK reports success; any other code reports failure, each only the first time.
        if (mBillingConnectionCode == BillingClient.BillingResponseCode.OK) {
            notifyInitSuccess();
        } else {
            notifyInitFail();
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        PurchaseLogUtil.log(TAG, "onPurchasesUpdated:" + billingResult.getResponseCode() + ",list info:" +
                (list == null ? "null" : list.size()));

        // With no waiting buy entry, for example a purchase finished outside a flow launched here,
        // the result code and list are ignored and both INAPP and SUBS are queried so
        // dealHistoryPurchase can finish any purchased items.
        if (mInnerBuyParamsStack.isEmpty()) {
            //若对应回调栈为空，应当作为补漏单请求
            queryAllPurchasesSilence();
            return;
        }

        // A non-OK code, such as a user cancel, pops the top entry and fails it with that billing
        // code.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // Handle any other error codes.
            callbackFail(billingResult.getResponseCode());
            return;
        }

        if (list == null || list.isEmpty()) {
            // An OK result with no purchases fails the top entry with local code 100, mapped
            // through GooglePurchaseError like the billing codes.
            callbackFail(100);
            return;
        }

        //过滤掉pending表中已存在的订单，只处理第一个数据
        filterPurchase(GoogleDataHelper.generate(list.get(0)));
    }


    /**
     * Acknowledges a token once at a time; the listener may be null, as it is for the automatic
     * calls from innerAcknowledgePurchase.
     */
    public void acknowledgePurchase(final String purchaseToken, final FinishOrderListener finishOrderListener) {

        PurchaseLogUtil.log(TAG, "acknowledgePurchase token: " + purchaseToken);
        // A second call for a token still in flight returns without ever notifying its listener.
        if (mAcknowledgeSet.contains(purchaseToken)) {
            PurchaseLogUtil.log(TAG, "acknowledging , just return");
            return;
        }
        mAcknowledgeSet.add(purchaseToken);
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
                new GoogleAcknowledgePurchaseListenerProxy(new GoogleAcknowledgePurchaseListener() {
                    @Override
                    public void onFail(PurchaseError purchaseError) {
                        PurchaseLogUtil.log(TAG, "acknowledgePurchase onFail: " + purchaseError);
                        // Removing the token on failure lets a later call retry it.
                        mAcknowledgeSet.remove(purchaseToken);
                        if (finishOrderListener != null) {
                            finishOrderListener.onFail(purchaseError);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        PurchaseLogUtil.log(TAG, "acknowledgePurchase success");
                        mAcknowledgeSet.remove(purchaseToken);
                        if (finishOrderListener != null) {
                            finishOrderListener.onSuccess(purchaseToken);
                        }
                    }
                }));
    }


    /**
     * Same duplicate guard as acknowledgePurchase, but consuming the token instead.
     */
    public void consumeAsync(final String purchaseToken, final FinishOrderListener finishOrderListener) {


        PurchaseLogUtil.log(TAG, "consumeAsync token: " + purchaseToken);
        if (mConsumeSet.contains(purchaseToken)) {
            PurchaseLogUtil.log(TAG, "consuming , just return");
            return;
        }
        mConsumeSet.add(purchaseToken);
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();


        // On success the listener receives the token reported by the consume callback rather than
        // the requested one.
        mBillingClient.consumeAsync(consumeParams, new GoogleConsumePurchaseListenerProxy(new GoogleConsumePurchaseListener() {
            @Override
            public void onFail(PurchaseError purchaseError) {
                mConsumeSet.remove(purchaseToken);
                PurchaseLogUtil.log(TAG, "consumeAsync onFail: " + purchaseError);
                if (finishOrderListener != null) {
                    finishOrderListener.onFail(purchaseError);
                }
            }

            @Override
            public void onSuccess(String token) {

                PurchaseLogUtil.log(TAG, "consumeAsync success: " + purchaseToken);
                mConsumeSet.remove(purchaseToken);

                if (finishOrderListener != null) {
                    finishOrderListener.onSuccess(token);
                }
            }
        }));


    }

    /**
     * Builds the flow parameters and, for a subscription with an old product id, first looks up
     * the owned subscription to replace; otherwise launches straight away.
     */
    void buy(PurchaseDispatcher.BuyParams buyParams, ProductDetails productDetails, GoogleBuyParams.GoogleBuyCallback googleBuyCallback) {

        Activity activity = buyParams.getActivity();
        String oldProductId = buyParams.getOldProductId();
        List<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>();

        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails);

        // Subscriptions need an offer token; the first offer at index 0 is used, and none is set
        // when the list is null or empty.
        if (TextUtils.equals(productDetails.getProductType(), BillingClient.ProductType.SUBS)) {
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
            if (subscriptionOfferDetails != null && !subscriptionOfferDetails.isEmpty()) {
                builder.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
            }
        }
        list.add(builder.build());

        BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(list);

        if (!TextUtils.isEmpty(buyParams.getInnerOrderId())) {
            billingFlowParamsBuilder.setObfuscatedAccountId(buyParams.getInnerOrderId());
        }

        // Upgrade or downgrade path, taken only when the new product is a subscription and an old
        // product id is given.
        if (!TextUtils.isEmpty(oldProductId) && TextUtils.equals(productDetails.getProductType(), BillingClient.ProductType.SUBS)) {

            queryPurchases(BillingClient.ProductType.SUBS, new PurchaseDataListener() {
                @Override
                public void onSuccess(List<PurchaseData> list) {
                    for (PurchaseData purchaseData : list) {
                        // The first owned subscription whose product id matches supplies the old
                        // token; the replacement mode is WITHOUT_PRORATION.
                        if (TextUtils.equals(purchaseData.getProductId(), oldProductId)) {
                            //有旧数据
                            BillingFlowParams.SubscriptionUpdateParams.Builder subscriptionUpdateParamsBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
                            subscriptionUpdateParamsBuilder.setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITHOUT_PRORATION)
                                    .setOldPurchaseToken(purchaseData.getToken());
                            billingFlowParamsBuilder.setSubscriptionUpdateParams(subscriptionUpdateParamsBuilder.build());
                            break;
                        }
                    }

                    // Runs whether or not a match was found; with no match the flow is a plain new
                    // subscription. This query also runs dealHistoryPurchase on the owned
                    // subscriptions.
                    buy(activity, productDetails, billingFlowParamsBuilder, googleBuyCallback);
                }

                // A failed lookup still buys, without replacement parameters.
                @Override
                public void onFail(PurchaseError purchaseError) {
                    //查询失败，直接购买
                    buy(activity, productDetails, billingFlowParamsBuilder, googleBuyCallback);
                }
            });

        } else {
            //正常购买 消耗品或非消耗品&&初次购买订阅商品
            buy(activity, productDetails, billingFlowParamsBuilder, googleBuyCallback);
        }

    }

    /**
     * Answers from ProductDataManager when every requested id is cached, otherwise queries Play
     * for the whole list.
     */
    void queryProduct(String productType, List<String> productIdList, final ProductDataListener productDataListener) {

        PurchaseLogUtil.log(TAG, "queryProduct productType: " + productType + " productIdList: " + productIdList);

        final ArrayList<ProductData> memoryCache = new ArrayList<>();
        // Null or empty input succeeds at once with an empty list and no network call.
        if (productIdList == null || productIdList.isEmpty()) {
            PurchaseLogUtil.log(TAG, "queryProductDetails productIdList is empty, productType: " + productType);
            if (productDataListener != null) {
                productDataListener.onSuccess(memoryCache);
            }
            return;
        }

        //本地商品缓存
        for (Map.Entry<String, ProductData> p : ProductDataManager.get().getAllProductData().entrySet()) {
            for (String productId : productIdList) {
                if (TextUtils.equals(p.getKey(), productId)) {
                    memoryCache.add(p.getValue());
                }
            }
        }

        // All or nothing: for ids [a, b] with only a cached, sizes 1 and 2 differ, so both a and b
        // are fetched again.
        if (memoryCache.size() == productIdList.size()) {
            PurchaseLogUtil.log(TAG, "queryProductDetails use memory cache：" + productIdList);
            if (productDataListener != null) {
                productDataListener.onSuccess(memoryCache);
            }
            return;
        }

        List<QueryProductDetailsParams.Product> list = new ArrayList<>();
        for (String productId : productIdList) {
            list.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());
        }
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(list)
                        .build();

        //若没有在内存缓存里命中，则走网络请求
        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams,
                new GoogleProductDataListenerProxy(new ProductDataListener() {
                    @Override
                    public void onSuccess(List<ProductData> list) {
                        PurchaseLogUtil.log(TAG, "queryProductDetails " + productType + " onSuccess：\n" + list);
                        for (ProductData productData : list) {
                            ProductDataManager.get().updateProduct(productData.getProductId(), productData);
                        }
                        if (productDataListener != null) {
                            productDataListener.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFail(PurchaseError purchaseError) {
                        PurchaseLogUtil.log(TAG, "queryProductDetails onFail：" + purchaseError);
                        if (productDataListener != null) {
                            productDataListener.onFail(purchaseError);
                        }
                    }
                }));

    }

    /**
     * Each successful query reports to the listener first and then runs dealHistoryPurchase on the
     * same list, so even lookups made only to read data restore and finish purchases; failures
     * skip that processing.
     */
    void queryPurchases(String productType, final PurchaseDataListener purchaseDataListener) {

        PurchaseLogUtil.log(TAG, "queryPurchases productType: " + productType);

        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(),
                new GooglePurchaseDataListenerProxy(new PurchaseDataListener() {
                    @Override
                    public void onSuccess(List<PurchaseData> list) {
                        PurchaseLogUtil.log(TAG, productType + " queryPurchases onSuccess size: " + list.size());
                        PurchaseLogUtil.log(TAG, productType + " queryPurchases onSuccess：\n" + list);
                        if (purchaseDataListener != null) {
                            purchaseDataListener.onSuccess(list);
                        }
                        dealHistoryPurchase(list);
                    }

                    @Override
                    public void onFail(PurchaseError purchaseError) {
                        PurchaseLogUtil.log(TAG, productType + " queryPurchases onFail：" + purchaseError);
                        if (purchaseDataListener != null) {
                            purchaseDataListener.onFail(purchaseError);
                        }
                    }
                }));
    }

    /**
     * Null listeners mean results only go through dealHistoryPurchase.
     */
    public void queryAllPurchasesSilence() {
        queryPurchases(BillingClient.ProductType.INAPP, null);
        queryPurchases(BillingClient.ProductType.SUBS, null);
    }

    /**
     * Skips anything not PURCHASED, so pending items stay untouched until a later query sees them
     * purchased.
     */
    private void dealHistoryPurchase(List<PurchaseData> list) {

        for (PurchaseData purchaseData : list) {
            Purchase purchase = ((Purchase) purchaseData.getSourceData());
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }

            // Every purchased item is handed to PurchaseRestoreManager before being consumed or
            // acknowledged.
            PurchaseRestoreManager.get().restorePurchase(purchaseData);

            ProductData productData = ProductDataManager.get().getProductData(purchaseData.getProductId());
            // Product data missing from the cache counts as non-consumable, so such an item is
            // acknowledged if needed rather than consumed.
            if (productData != null && productData.getType() == ProductData.ProductType.CONSUMABLE) {
                innerConsumeAsync(purchaseData.getToken());
            } else if (!purchase.isAcknowledged()) {
                innerAcknowledgePurchase(purchaseData.getToken());
            }
        }

    }

    /**
     * Looks the purchase up in the restore store's "pending" records before resolving the waiting
     * buy entry.
     */
    private void filterPurchase(final PurchaseData purchaseData) {


        //过滤已购买的重复数据  pending
        PurchaseRestoreManager.get().queryPurchase("pending", purchaseData,
                restorePurchaseEntity -> {

                    PurchaseLogUtil.log(TAG, "filterPurchase:" + purchaseData.getToken() + ",restorePurchaseEntity:  " + restorePurchaseEntity);

                    // A purchase recorded earlier as pending is not resolved against the stack
                    // here; the top entry stays and a silent query handles the purchase through
                    // dealHistoryPurchase.
                    if (restorePurchaseEntity != null) {
                        //在pending表里找到了数据，说明后台可能进行消耗或确认了。
                        queryAllPurchasesSilence();
                        return;
                    }

                    // Checked again because the lookup answers through a callback and the stack
                    // may have changed meanwhile.
                    if (mInnerBuyParamsStack.isEmpty()) {
                        return;
                    }

                    // Product type comes from the top entry's product id, not the purchase's;
                    // missing product data fails the entry with local code 200.
                    String productId = mInnerBuyParamsStack.peek().getProductId();
                    ProductData productData = ProductDataManager.get().getProductData(productId);
                    if (productData == null) {
                        callbackFail(200);
                        return;
                    }

                    handlePurchase(productData, purchaseData);
                });
    }

    /**
     * Pops the top entry for PURCHASED and PENDING; other states fail it with local code 300.
     */
    private void handlePurchase(ProductData productData, PurchaseData purchaseData) {

        switch (((Purchase) purchaseData.getSourceData()).getPurchaseState()) {
            case Purchase.PurchaseState.PURCHASED:
                //购买成功
                mInnerBuyParamsStack.pop().callbackSuccess(purchaseData);
                PurchaseCallbackManager.get().onSuccess(purchaseData);
                // Consumables are consumed and, without custom verification, saved under
                // "consumable"; everything else, including first subscription purchases, is
                // acknowledged.
                if (productData.getType() == ProductData.ProductType.CONSUMABLE) {
                    //消耗品
                    innerConsumeAsync(purchaseData.getToken());
                    //存入消耗品
                    if (!mInitParameter.isCustomVerify()) {
                        PurchaseRestoreManager.get().savePurchase(purchaseData, "consumable");
                    }
                } else {
                    //非消耗品&&初次购买订阅商品
                    innerAcknowledgePurchase(purchaseData.getToken());
                }
                break;
            // The "pending" record saved here is what filterPurchase finds when the same purchase
            // later updates, routing it to the silent query.
            case Purchase.PurchaseState.PENDING:
                //pending状态
                mInnerBuyParamsStack.pop().callbackPending(purchaseData);
                PurchaseRestoreManager.get().savePurchase(purchaseData, "pending");
                break;
            case Purchase.PurchaseState.UNSPECIFIED_STATE:
            default:
                callbackFail(300);
        }
    }

    /**
     * Codes come either from Play Billing or the local 100, 200 and 300; with an empty stack the
     * failure is dropped.
     */
    private void callbackFail(int code) {
        PurchaseError purchaseError = GooglePurchaseError.get(code);
        if (!mInnerBuyParamsStack.isEmpty()) {
            //栈顶元素回调并删除
            mInnerBuyParamsStack.pop().callbackFail(purchaseError);
        }
    }


    /**
     * With custom verification on, no automatic acknowledge happens; only a direct call to
     * acknowledgePurchase finishes the order.
     */
    private void innerAcknowledgePurchase(String token) {
        if (mInitParameter.isCustomVerify()) {
            return;
        }
        acknowledgePurchase(token, null);
    }

    /**
     * Same rule as innerAcknowledgePurchase, for consuming.
     */
    private void innerConsumeAsync(String token) {
        if (mInitParameter.isCustomVerify()) {
            return;
        }
        consumeAsync(token, null);
    }

    /**
     * The setup result arrives in onBillingSetupFinished through the proxy.
     */
    private void startConnection() {
        //连接内购服务，未连接时接口调用会报错
        mBillingClient.startConnection(new GoogleBillingClientStateListenerProxy(this));
    }

    /**
     * Latches so a repeated failed setup does not call onFail again.
     */
    private void notifyInitFail() {
        if (!isInitFail) {
            isInitFail = true;
            if (mConnectedCallback != null) {
                PurchaseError purchaseError = GooglePurchaseError.get(mBillingConnectionCode);
                mConnectedCallback.onFail(purchaseError);
            }
        }
    }

    /**
     * Latches so a reconnection's repeated OK setup does not call onSuccess again.
     */
    private void notifyInitSuccess() {
        if (!isInitSuccess) {
            isInitSuccess = true;

            if (mConnectedCallback != null) {
                mConnectedCallback.onSuccess();
            }
        }
    }


    /**
     * The entry is pushed before launching so onPurchasesUpdated can find it; with stacked flows
     * the newest entry receives the next update.
     */
    private void buy(Activity activity, ProductDetails productDetails, BillingFlowParams.Builder billingFlowParamsBuilder, GoogleBuyParams.GoogleBuyCallback googleBuyCallback) {

        GoogleBuyParams googleBuyParams = new GoogleBuyParams(productDetails.getProductId(), googleBuyCallback);
        mInnerBuyParamsStack.push(googleBuyParams);

        BillingResult billingResult = mBillingClient.launchBillingFlow(activity, billingFlowParamsBuilder.build());
        PurchaseLogUtil.log(TAG, "send buy code:" + billingResult.getResponseCode() + "  " + billingResult.getDebugMessage());
        // A failed launch never produces an update, so the just-pushed entry is popped here with
        // the launch code.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // 调用失败走该逻辑
            callbackFail(billingResult.getResponseCode());
        }
    }
}
