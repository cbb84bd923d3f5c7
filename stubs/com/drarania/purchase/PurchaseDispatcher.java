package com.drarania.purchase;

import android.app.Activity;

import com.drarania.purchase.listener.BuyCallback;

/** Stand-in for the billing SDK's purchase request (the billing SDK is not served). */
public class PurchaseDispatcher {

    public static class BuyParams {
        private final String productId;
        private BuyCallback buyCallback;

        public BuyParams(Activity activity, String productId) {
            this.productId = productId;
        }

        public BuyParams setBuyCallback(BuyCallback buyCallback) {
            this.buyCallback = buyCallback;
            return this;
        }

        /** The subscription this one replaces. */
        public BuyParams setOldProductId(String oldProductId) {
            return this;
        }

        public String getProductId() {
            return productId;
        }

        public BuyCallback getBuyCallback() {
            return buyCallback;
        }
    }
}
