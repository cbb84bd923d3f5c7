package com.drarania.purchase.listener;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;

import java.util.List;

/** Stand-in for the billing SDK's purchase query answer (the billing SDK is not served). */
public interface PurchaseDataListener {
    void onSuccess(List<PurchaseData> purchaseDataList);

    void onFail(PurchaseError purchaseError);
}
