/*
 * Tracks whether the user is VIP (ad-free) and runs store purchases through PurchaseModule. init
 * must run first: it keeps the context and KeyValueStore, sets vipLiveData from the MMKV flags,
 * and registers event-bus handlers that refresh purchases when billing is ready and apply restored
 * products. A purchase goes buyWithCallbacks → startPurchase → PurchaseModule.buy. Its callbacks
 * record the order in the static ownedPurchases list, send analytics, and append to a local
 * orders.json log on a background executor; for subscriptions they also query purchases again.
 * queryPurchases matches the store's purchase list against the MMKV flags and the date-based
 * expiry, then grants or clears VIP.
 */
package com.minovex.iap.hepler;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback3.ActionCallback;
import app.callback3.SingleParamCallback;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseDispatcher;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.listener.BuyCallback;
import com.drarania.purchase.listener.PurchaseDataListener;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.FileUtils;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.iap.TicketPurchaseType;
import com.minovex.common.utils.ExecutorUtils;

import app.res.BuildInfo;
import app.res.StringIds;

import app.dialog.SubscribeDialog;

import app.bootstrap.EventBus;

import module.PurchaseModule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.achievement2.KeyValueStore;

public class PurchaseManager2 {
    /**
     * init sets this directly with setValue, but the purchase and query paths use postValue. Those
     * later updates reach observers on the main thread afterwards, so hasVip can read the previous
     * value in between.
     */
    private final MutableLiveData<Boolean> vipLiveData = new MutableLiveData<>();
    private KeyValueStore store;
    private Context context;
    /**
     * Static, so every instance shares it. It stays null until addPurchase or a successful query
     * sets it. queryPurchases and buyWithCallbacks replace it with the store's list instead of
     * merging into it.
     */
    private static List<PurchaseData> ownedPurchases;

    /**
     * Always clears the subscription flag, but posts false only when the one-time remove-ads
     * product was not bought. A user who bought the one-time product keeps VIP after subscription
     * data disappears.
     */
    private void refreshRemoveAdsState() {
        int localRemoveAdsState = MmkvPrefs.getInt2("iap-remove-ads", 0);
        boolean boughtRemoveAds = localRemoveAdsState == 1;
        MmkvPrefs.putInt("subscribe_success", 0);
        if (!boughtRemoveAds) {
            vipLiveData.postValue(false);
        }
    }

    /**
     * oldPurchaseData, when given, supplies the product id of the subscription being replaced.
     * buyWithCallbacks finds it by querying the store first.
     */
    private void startPurchase(Activity activity, String sku, PurchaseData oldPurchaseData, String from, boolean inApp, ActionCallback then, ActionCallback failure, String placement) {
        PurchaseDispatcher.BuyParams buyParams = new PurchaseDispatcher.BuyParams(activity, sku).setBuyCallback(new BuyCallback() {
            @Override
            public void onSuccess(PurchaseData purchaseData) {
                // Recorded before the caller's then runs, so getOrderIds already includes this
                // order inside that callback.
                addPurchase(purchaseData);
                SudokuAnalyze.getInstance().sendPurchaseResult("success", sku, purchaseData.getOrderId(), inApp);
                if (then != null) {
                    then.run();
                }
                // Only the subscription branch stores a success time, shows the dialog and queries
                // again. That query is what sets the subscribe flag, through grantRemoveAds, for
                // SKUs in getSubscriptionSkus.
                if (inApp) {
                    SudokuAnalyze.getInstance().sendBuyItemEvent(sku);
                } else {
                    recordSubscribeTime(sku);
                    SudokuAnalyze.getInstance().sendSubscribeEvent(sku);
                    new SubscribeDialog(activity, "from_subscribe_success", null, activity, placement).show();
                    refreshPurchases();
                }
                // Result code 1 means success in the order log; onFail writes 0 for a cancel and 2
                // for any other failure.
                logOrderAsync(purchaseData.getOrderId(), sku, 1);
                // Micros are converted to currency units, e.g. 1990000 micros reports 1.99.
                SudokuAnalyze.getInstance().sendPayEvent(context, purchaseData.getProductData().getPriceAmountMicros() / 1_000_000d);
            }

            @Override
            public void onFail(PurchaseError purchaseError) {
                // Error code 1 counts as a user cancel and any other code as a failure; both paths
                // then run failure and show the same toast.
                if (1 == purchaseError.getCode()) { //user cancel
                    SudokuAnalyze.getInstance().sendPurchaseResult("cancel", sku, null, inApp);
                    logOrderAsync(null, sku, 0);
                } else { //purchase fail
                    SudokuAnalyze.getInstance().sendPurchaseResult("failure", sku, null, inApp);
                    logOrderAsync(null, sku, 2);
                }
                if (failure != null) {
                    failure.run();
                }
                Toast.makeText(activity, StringIds.purchase_fail, Toast.LENGTH_SHORT).show();
            }
        });
        if (oldPurchaseData != null) {
            buyParams.setOldProductId(oldPurchaseData.getProductData().getProductId());
        }
        PurchaseModule.buy(buyParams);
    }

    /**
     * Applies a restored purchase by product id. Each ticket SKU maps to its TicketPurchaseType
     * and is credited through TicketPriceLoader.recordTicketPurchase. The remove-ads SKU sets the
     * one-time flag. Subscription SKUs and unknown ids match no case and do nothing.
     */
    private void handleProductPurchase(PurchaseData purchaseData) {
        switch (purchaseData.getProductData().getProductId()) {
            case "killer_sudoku_tickets_1":
                TicketPriceLoader.recordTicketPurchase(TicketPurchaseType.TICKET_30);
                break;
            case "killer_sudoku_tickets_2":
                TicketPriceLoader.recordTicketPurchase(TicketPurchaseType.TICKET_100);
                break;
            case "killer_sudoku_tickets_3":
                TicketPriceLoader.recordTicketPurchase(TicketPurchaseType.TICKET_200);
                break;
            case "classic_sudoku_remove_ads":
                grantRemoveAds(context, false);
                break;
        }
    }

    private void recordSubscribeTime(String productId) {
        // The key is the product id plus a suffix, so each SKU keeps its own last success time,
        // e.g. sub_1_month-subscribeSuccessTime.
        store.putLong(productId + "-subscribeSuccessTime", System.currentTimeMillis());
    }

    private void logOrderAsync(String orderId, String productId, int result) {
        // The file read and write run on ExecutorUtils, so the callback that logs the order does
        // not wait for disk I/O.
        ExecutorUtils.execute(() -> writeOrderLog(orderId, productId, result));
    }

    public void setLocalVipInvalidDate(long endMillis) {
        // An absolute epoch-millis expiry. isVipByDate compares it with the current time, and
        // UserRightsHandler sets it from granted subscription days.
        store.putLong("local_vip_invalid_date", endMillis);
    }

    public void refreshPurchases() {
        queryPurchases(null);
    }


    /**
     * callback receives true when the store returned purchases. It receives false when the query
     * fails, or when nothing is owned and no date-based VIP is active.
     */
    public void queryPurchases(@Nullable SingleParamCallback<Boolean> callback) {
        PurchaseModule.queryAllPurchases(new PurchaseDataListener() {
            @Override
            public void onSuccess(List<PurchaseData> purchaseDataList) {
                // An empty result is handled by cases. An unexpired date-based VIP sets the
                // subscription flag. An existing VIP is cleared only once the stored counter
                // reaches 10: counts 0 through 9 only increase it, so the first ten empty results
                // keep VIP and the eleventh clears it.
                if (purchaseDataList.size() == 0) {
                    ownedPurchases = new ArrayList<>();
                    SudokuAnalyze.getInstance().sendEventWithData("dev_no_purchase_data", null);

                    if (isVipByDate()) {
                        PurchaseManager2.this.grantRemoveAds(context, true);
                    } else {
                        if (hasVip()) {
                            // 多次查询均无购买数据则认为用户已退款
                            int queryCount = MmkvPrefs.getInt2("query_subscribe_count", 0);
                            if (queryCount >= 10) {
                                refreshRemoveAdsState();
                                SudokuAnalyze.getInstance().sendEventWithData("dev_remove_vip_no_data", null);
                            }
                            MmkvPrefs.putInt("query_subscribe_count", queryCount + 1);
                        } else {
                            // With no current VIP there is nothing to protect, so the flags are
                            // cleared at once.
                            refreshRemoveAdsState();
                        }

                        if (callback != null) {
                            callback.accept(false);
                        }
                        return;
                    }

                } else {
                    ownedPurchases = purchaseDataList;
                    int removeAdsSubscriptionState = 0;
                    // A non-empty result resets the counter to 0, so the threshold above counts
                    // only consecutive empty queries.
                    MmkvPrefs.putInt("query_subscribe_count", removeAdsSubscriptionState);
                    List<String> subSkus = getSubscriptionSkus();

                    // refresh ad remove state
                    for (PurchaseData purchase : purchaseDataList) {
                        String productId = purchase.getProductData().getProductId();
                        // This loop only grants. A list with no VIP products does not clear flags
                        // that are already set.
                        if (productId.equals("classic_sudoku_remove_ads")) {
                            PurchaseManager2.this.grantRemoveAds(context, false);
                        } else if (subSkus.contains(productId)) {
                            PurchaseManager2.this.grantRemoveAds(context, true);
                        }
                    }
                    if (callback != null) {
                        callback.accept(true);
                    }


                }
            }

            @Override
            public void onFail(PurchaseError purchaseError) {
                if (callback != null) {
                    callback.accept(false);
                }
            }
        });
    }


    /**
     * Deduplicates by order id, so a repeated success callback or an order already loaded by a
     * query is not added twice. A null purchase or null order id is ignored, and null list entries
     * are skipped during the comparison.
     */
    public void addPurchase(PurchaseData purchaseData) {
        if (ownedPurchases == null) {
            ownedPurchases = new ArrayList<>();
        }
        if (purchaseData == null || purchaseData.getOrderId() == null) {
            return;
        }

        for (PurchaseData item : ownedPurchases) {
            if (item == null) {
                continue;
            }
            if (purchaseData.getOrderId().equals(item.getOrderId())) {
                return;
            }
        }
        ownedPurchases.add(purchaseData);
    }

    public void buy(@NonNull Activity activity, @NonNull String sku, @NonNull String from, String placement) {
        // inApp is always false here, so the success path takes the subscription branch, and there
        // are no caller callbacks.
        buyWithCallbacks(activity, sku, from, false, null, null, placement);
    }

    public void buyWithCallbacks(@NonNull Activity activity, @NonNull String sku,
                                 @NonNull String from, boolean inApp,
                                 @Nullable ActionCallback then, @Nullable ActionCallback failure, String placement) {
        // 购买订阅时，传入需要覆盖的已有订阅项
        if (getSubscriptionSkus().contains(sku)) {
            // The first subscription in the returned list is passed as the one to replace; if none
            // is found, the purchase starts without one. A failed query ends the flow with failure
            // and the toast, and no buy is started.
            PurchaseModule.queryAllPurchases(new PurchaseDataListener() {
                @Override
                public void onSuccess(List<PurchaseData> purchaseDataList) {
                    PurchaseData purchaseData1 = null;
                    if (purchaseDataList != null) {
                        // Refreshing the shared cache is a side effect of this lookup.
                        ownedPurchases = purchaseDataList;
                    }
                    for (PurchaseData item : purchaseDataList) {
                        if (getSubscriptionSkus().contains(item.getProductData().getProductId())) {
                            purchaseData1 = item;
                            break;
                        }
                    }
                    startPurchase(activity, sku, purchaseData1, from, inApp, then, failure, placement);
                }

                @Override
                public void onFail(PurchaseError purchaseError) {
                    if (failure != null) {
                        failure.run();
                    }
                    Toast.makeText(activity, StringIds.purchase_fail, Toast.LENGTH_SHORT).show();

                }
            });

        } else {
            startPurchase(activity, sku, null, from, inApp, then, failure, placement);
        }


    }

    public List<String> getOrderIds() {
        // A new list on each call, empty when ownedPurchases has never been set; null entries are
        // skipped.
        List<String> orderIds = new ArrayList<>();
        if (ownedPurchases != null) {
            for (PurchaseData purchaseData : ownedPurchases) {
                if (purchaseData == null) {
                    continue;
                }
                orderIds.add(purchaseData.getOrderId());
            }
        }
        return orderIds;
    }

    @NonNull
    public LiveData<Boolean> getVipState() {
        return vipLiveData;
    }

    /**
     * Must run before any method that reads store or context.
     */
    public void init(Context context, KeyValueStore store) {
        this.store = store;
        this.context = context;

        // The presence of the iap-bought-product key alone counts as a remove-ads purchase, and it
        // is recorded before the flags are read below.
        if (MmkvPrefs.contains("iap-bought-product")) {
            MmkvPrefs.putInt("iap-remove-ads", 1);
        }

        // In builds where logging is enabled, VIP is forced on whatever the stored flags say.
        if (BuildInfo.isLogEnabled()) {
            vipLiveData.setValue(true);
        } else {
            int localRemoveAdsState = MmkvPrefs.getInt2("iap-remove-ads", 0);
            boolean boughtRemoveAds = localRemoveAdsState == 1;
            int localSubscribeSuccessState = MmkvPrefs.getInt2("subscribe_success", 0);
            boolean subscribeSuccess = localSubscribeSuccessState == 1;
            // Either flag is enough: the one-time purchase or an earlier confirmed subscription.
            if (boughtRemoveAds || subscribeSuccess) {
                vipLiveData.setValue(true);
            } else {
                vipLiveData.setValue(false);
            }
        }
        // Billing readiness triggers a full refresh. Restore events carry a PurchaseData, which
        // onRestore applies.
        EventBus.getInstance().register("task_key_purchase_init_success", this::onInitSuccess);
        EventBus.getInstance().register("task_key_purchase_restore", this::onRestore);
    }

    public boolean isVipByDate() {
        // The default of 0 means no date-based VIP; the result is true only while the saved expiry
        // is strictly in the future.
        return store.getLong("local_vip_invalid_date", 0) > System.currentTimeMillis();
    }

    /**
     * True when the store has product data for all three subscriptions.
     */
    public boolean isSubscriptionAvailable() {
        for (String sku : getSubscriptionSkus()) {
            if (PurchaseModule.getProductData(sku) == null) {
                return false;
            }
        }
        return true;
    }

    public boolean isRemoveAdsBought() {
        int localRemoveAdsState = MmkvPrefs.getInt2("iap-remove-ads", 0);
        return localRemoveAdsState == 1;
    }

    public boolean hasVip() {
        // Checks run in order. In strict builds a nonzero debug_remove_ads_status overrides
        // everything: a negative value forces false and a positive value forces true, while 0
        // falls through. Next comes the one-time flag, then the current LiveData value, with unset
        // treated as false.
        if (BuildInfo.isEnabledStrict()) {
            int debugStatus = store.getInt("debug_remove_ads_status", 0);
            if (debugStatus < 0)
                return false;
            else if (debugStatus > 0)
                return true;
        }

        if (isRemoveAdsBought()) {
            return true;
        }

        return vipLiveData.getValue() != null && vipLiveData.getValue();
    }

    private void onInitSuccess(Object[] obj) {
        // The payload is ignored; the event only triggers a query.
        refreshPurchases();

    }

    private void onRestore(Object[] obj) {
        // Only a first element of type PurchaseData is applied. Null, empty or other payloads are
        // ignored, but the handler still registers again.
        if (obj != null && obj.length != 0) {
            Object o = obj[0];
            if (o instanceof PurchaseData) {
                PurchaseData purchaseData = (PurchaseData) o;
                handleProductPurchase((PurchaseData) purchaseData);
            }
        }
        // The bus drops a listener after one delivery, so it listens again for the next restore.
        EventBus.getInstance().register("task_key_purchase_restore", this::onRestore);
    }

    /**
     * 本地记录订单日志，可以了解订单状态。
     * 支付成功或支付取消或支付失败时都需要保存
     */
    private void writeOrderLog(String orderId, String productId, int result) {
        // The log lives at filesDir/crashLog/orders.json; if the file cannot be created, the entry
        // is dropped.
        File file = FileUtils.createDirOrFile(context.getFilesDir() + "/crashLog" + "/orders.json");
        if (file == null) {
            return;
        }
        JSONArray jsonArray = null;
        try {
            String saved = FileUtils.readFileToString(file);
            if (saved != null && saved.length() > 0) {
                jsonArray = new JSONArray(FileUtils.readFileToString(file));
            } else {
                jsonArray = new JSONArray();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Content that cannot be parsed leaves jsonArray null, so the new entry goes into a fresh
        // array that holds only it.
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }

        JSONObject data = new JSONObject();
        try {
            // orderId is null for cancelled and failed attempts.
            data.put("orderId", orderId);
            data.put("productId", productId);
            data.put("price", String.valueOf(PurchaseModule.getProductData(productId).getPriceAmountMicros()));
            data.put("currency", PurchaseModule.getProductData(productId).getPriceCurrencyCode());
            data.put("result", result);
            // A subscription is recognised from the SKU text containing sub, which the sub_ SKUs
            // of getSubscriptionSkus all do.
            data.put("isSubscription", productId.contains("sub"));
            DateTime now = new DateTime();
            data.put("timestamp", now);
            data.put("date", now.toString("yyyy-MM-dd HH:mm:ss"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jsonArray.put(data);
        // The array passed holds the earlier entries too, so each write carries the whole log.
        FileUtils.writeStringToFile(file, jsonArray, false);
    }

    /**
     * Each of these SKU helpers returns a new mutable list, so a caller can change its copy
     * without affecting others.
     */
    public static List<String> getTicketSkus() {
        List<String> list = new ArrayList<>();
        list.add("killer_sudoku_tickets_1");
        list.add("killer_sudoku_tickets_2");
        list.add("killer_sudoku_tickets_3");
        return list;
    }

    public static List<String> getRemoveAdsSkus() {
        List<String> list = new ArrayList<>();
        list.add("classic_sudoku_remove_ads");
        return list;
    }

    /**
     * Membership in this list decides whether buyWithCallbacks looks up an existing subscription
     * and whether queryPurchases sets the subscribe flag.
     */
    public static List<String> getSubscriptionSkus() {
        List<String> list = new ArrayList<>();
        list.add("sub_7_days");
        list.add("sub_1_month");
        list.add("sub_1_year");
        return list;
    }

    /**
     * Subscriptions and the one-time purchase set separate flags, so refreshRemoveAdsState can
     * clear the subscription flag while the one-time purchase keeps VIP.
     */
    private void grantRemoveAds(Context context, boolean isSubscribe) {

        if (isSubscribe) {
            MmkvPrefs.putInt("subscribe_success", 1);
        } else {
            MmkvPrefs.putInt("iap-remove-ads", 1);
        }

        vipLiveData.postValue(true);
    }

}
