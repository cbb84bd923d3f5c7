package com.drarania.purchase;

import com.drarania.purchase.listener.PurchaseDataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's billing SDK (com.drarania.purchase over Google Play Billing; neither is
 * served, and no store is reachable here). It answers unpaid: it connects, knows no product, has
 * no purchases, fails every purchase and restores nothing. Only a test's own call to
 * {@link #setForTest} makes products and purchases known; a purchase then succeeds only for a
 * product the test has given a purchase of.
 */
public class PurchaseManager {
    private static final Map<String, ProductData> products = new HashMap<>();
    private static final List<PurchaseData> purchases = new ArrayList<>();

    public static void init(PurchaseInitParameter parameter) {
        if (parameter.connectedCallback != null) {
            parameter.connectedCallback.onSuccess();
        }
    }

    public static ProductData getProductData(String productId) {
        synchronized (products) {
            return products.get(productId);
        }
    }

    public static void queryAllPurchases(PurchaseDataListener listener) {
        List<PurchaseData> owned;
        synchronized (products) {
            owned = new ArrayList<>(purchases);
        }
        listener.onSuccess(owned);
    }

    public static void buy(PurchaseDispatcher.BuyParams params) {
        PurchaseData bought = null;
        synchronized (products) {
            for (PurchaseData purchase : purchases) {
                if (purchase.getProductData().getProductId().equals(params.getProductId())) {
                    bought = purchase;
                }
            }
        }
        if (params.getBuyCallback() == null) {
            return;
        }
        if (bought != null) {
            params.getBuyCallback().onSuccess(bought);
        } else {
            params.getBuyCallback().onFail(new PurchaseError(PurchaseError.BILLING_UNAVAILABLE, "no store on this device"));
        }
    }

    /** Tests only: the products the store knows and the purchases the user owns. */
    public static void setForTest(List<ProductData> knownProducts, List<PurchaseData> ownedPurchases) {
        synchronized (products) {
            products.clear();
            for (ProductData product : knownProducts) {
                products.put(product.getProductId(), product);
            }
            purchases.clear();
            purchases.addAll(ownedPurchases);
        }
    }
}
