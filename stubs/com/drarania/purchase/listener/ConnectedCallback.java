package com.drarania.purchase.listener;

import com.drarania.purchase.PurchaseError;

/** Stand-in for the billing SDK's connection callback (the billing SDK is not served). */
public interface ConnectedCallback {
    void onSuccess();

    void onFail(PurchaseError purchaseError);
}
