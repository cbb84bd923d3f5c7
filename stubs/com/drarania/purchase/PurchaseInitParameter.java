package com.drarania.purchase;

import android.content.Context;

import com.drarania.purchase.listener.ConnectedCallback;
import com.drarania.purchase.listener.PurchaseRestoredListener;

import java.util.List;

/**
 * Stand-in for the billing SDK's settings (the billing SDK is not served). The stand-in needs only
 * the connection callback; the product lists, log and verify flags and the production id would
 * go to the store, and the restore listener is never called because nothing is ever restored.
 */
public class PurchaseInitParameter {
    final ConnectedCallback connectedCallback;

    private PurchaseInitParameter(Builder builder) {
        this.connectedCallback = builder.connectedCallback;
    }

    public static class Builder {
        private ConnectedCallback connectedCallback;

        public Builder(Context context) {
        }

        public Builder setSubscriptionProductList(List<String> productIds) {
            return this;
        }

        public Builder setEntitledProductList(List<String> productIds) {
            return this;
        }

        public Builder setConsumableProductList(List<String> productIds) {
            return this;
        }

        public Builder setShowLog(boolean showLog) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setCustomVerify(boolean customVerify) {
            return this;
        }

        public Builder setProductionId(String productionId) {
            return this;
        }

        public Builder setPurchaseRestoredListener(PurchaseRestoredListener listener) {
            return this;
        }

        public Builder setConnectedCallback(ConnectedCallback connectedCallback) {
            this.connectedCallback = connectedCallback;
            return this;
        }

        public PurchaseInitParameter build() {
            return new PurchaseInitParameter(this);
        }
    }
}
