package com.drarania.purchase.listener;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;

/** Stand-in for the billing SDK's purchase answer (the billing SDK is not served). */
public interface BuyCallback {
    void onSuccess(PurchaseData purchaseData);

    void onFail(PurchaseError purchaseError);
}
