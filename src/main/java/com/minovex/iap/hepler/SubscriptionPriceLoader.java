/*
 * Reads the three subscription products from PurchaseModule once, in the constructor, and posts a
 * SubscriptionPrices snapshot to LiveData. If any product is missing, the posted object is left as
 * constructed and not enabled. Otherwise the display prices, numeric amounts as text and the
 * currency are filled in.
 */
package com.minovex.iap.hepler;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drarania.purchase.ProductData;

import module.PurchaseModule;

import pricing.SubscriptionPrices;

public class SubscriptionPriceLoader {
    private final MutableLiveData<SubscriptionPrices> priceLiveData = new MutableLiveData<>();
    private SubscriptionPrices subscriptionInfo;

    public SubscriptionPriceLoader(Context context) {

        // Runs at once during construction; observers receive the result through postValue on the
        // main thread.
        loadPrices();
    }

    /**
     * This helper and the two below return null for a SKU with no product data and text from
     * String.valueOf otherwise.
     */
    private String currencyOf(String sku) {
        ProductData data = PurchaseModule.getProductData(sku);
        if (data != null) {
            return String.valueOf(data.getPriceCurrencyCode());
        }
        return null;
    }

    private String amountMicrosOf(String sku) {
        ProductData data = PurchaseModule.getProductData(sku);
        if (data != null) {
            return String.valueOf(data.getPriceAmountMicros() / 1_000_000d);
        }
        return null;
    }

    private String displayPriceOf(String sku) {
        ProductData data = PurchaseModule.getProductData(sku);
        if (data != null) {
            return String.valueOf(data.getDisplayPrice());
        }
        return null;
    }

    private void loadPrices() {
        subscriptionInfo = new SubscriptionPrices();
        // All three must be present; one missing product leaves the whole snapshot disabled.
        if (PurchaseModule.getProductData("sub_7_days") == null || PurchaseModule.getProductData("sub_1_month") == null || PurchaseModule.getProductData("sub_1_year") == null) {
            priceLiveData.postValue(subscriptionInfo);
            return;
        }
        subscriptionInfo.setEnabled(true);
        subscriptionInfo.setSevenDaysPrice(displayPriceOf("sub_7_days"));
        subscriptionInfo.setMonthPrice(displayPriceOf("sub_1_month"));
        subscriptionInfo.setYearPrice(displayPriceOf("sub_1_year"));
        // Amounts are converted from micros to currency units as text, e.g. 4990000 becomes "4.99".
        subscriptionInfo.setWeeklyPrice(amountMicrosOf("sub_7_days"));
        subscriptionInfo.setMonthlyPrice(amountMicrosOf("sub_1_month"));
        subscriptionInfo.setYearlyPrice(amountMicrosOf("sub_1_year"));
        // The currency comes from the yearly product alone.
        subscriptionInfo.setCurrency(currencyOf("sub_1_year"));
        priceLiveData.postValue(subscriptionInfo);
    }

    public LiveData<SubscriptionPrices> getPriceLiveData() {
        return priceLiveData;
    }
}
