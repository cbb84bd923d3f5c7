package com.drarania.purchase.listener;

import com.drarania.purchase.PurchaseData;

/** Stand-in for the billing SDK's restored-purchase listener (the billing SDK is not served). */
public interface PurchaseRestoredListener {
    void onPurchaseRestored(PurchaseData purchaseData);
}
