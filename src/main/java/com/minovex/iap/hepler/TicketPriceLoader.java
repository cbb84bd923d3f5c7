/*
 * Loads the prices of the three ticket packs into a TicketPrices snapshot posted to LiveData, buys
 * ticket packs through PurchaseManager2, and credits tickets to PropsManager. Unlike the
 * subscription loader, it fills the fields even when products are missing: text fields become null
 * and numeric amounts 0. A purchase hands the pack's ticket count to the caller's callback. The
 * static recordTicketPurchase credits the wallet, and PurchaseManager2 calls it for restored
 * purchases.
 */
package com.minovex.iap.hepler;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback3.ActionCallback;
import app.callback3.SingleParamCallback;

import com.drarania.purchase.ProductData;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.iap.TicketPurchaseType;
import com.minovex.sudoku.props.PropsType;

import app.res.ServiceLocator;

import module.PurchaseModule;

import pricing.TicketPrices;

import props.PropsManager;

public class TicketPriceLoader {
    private final MutableLiveData<TicketPrices> ticketLiveData = new MutableLiveData<>();
    private TicketPrices ticketInfo;

    public TicketPriceLoader() {
        loadTicketPrices();
    }

    private String currencyOf(String sku) {
        ProductData data = PurchaseModule.getProductData(sku);
        if (data != null) {
            return data.getPriceCurrencyCode();
        }
        return null;
    }

    /**
     * Micros are converted to currency units, e.g. 990000 gives 0.99; 0 is returned when the
     * product is unknown.
     */
    private double amountMicrosOf(String sku) {
        ProductData data = PurchaseModule.getProductData(sku);
        if (data != null) {
            return data.getPriceAmountMicros() / 1_000_000d;
        }
        return 0;
    }

    private String displayPriceOf(String sku) {
        ProductData data = PurchaseModule.getProductData(sku);
        if (data != null) {
            return data.getDisplayPrice();
        }
        return null;
    }

    private void loadTicketPrices() {
        ticketInfo = new TicketPrices();
        ticketInfo.setWeekPriceText(displayPriceOf("killer_sudoku_tickets_1"));
        ticketInfo.setMonthPriceText(displayPriceOf("killer_sudoku_tickets_2"));
        ticketInfo.setYearPriceText(displayPriceOf("killer_sudoku_tickets_3"));
        ticketInfo.setWeeklyPrice(amountMicrosOf("killer_sudoku_tickets_1"));
        ticketInfo.setMonthlyPrice(amountMicrosOf("killer_sudoku_tickets_2"));
        ticketInfo.setYearlyPrice(amountMicrosOf("killer_sudoku_tickets_3"));
        // The currency comes from the first ticket pack only.
        ticketInfo.setCurrency(currencyOf("killer_sudoku_tickets_1"));
        ticketLiveData.postValue(ticketInfo);
    }

    public static void recordTicketPurchase(TicketPurchaseType type) {
        // Uses the shared PropsManager from ServiceLocator. It reports both the amount added and
        // the resulting ticket total.
        PropsManager propsManager = ServiceLocator.getService(PropsManager.class);
        propsManager.addProps(PropsType.TICKET,type.getTicketNums());
        SudokuAnalyze.getInstance().sendScoreEvent("tickets", "purchase", type.getTicketNums(),propsManager.getCount(PropsType.TICKET));
    }

    /**
     * Buys with inApp true and from "ticket", so the success path skips the subscription dialog
     * and query. then receives the pack's ticket count; this method itself credits no tickets.
     */
    public void purchaseTicket(Activity activity, TicketPurchaseType type, SingleParamCallback<Integer> then, ActionCallback failure,String placement) {
        PurchaseManager2 purchaseManager = ServiceLocator.getService(PurchaseManager2.class);
        purchaseManager.buyWithCallbacks(activity,type.getSkuName(), "ticket",true,()->{
            if (then != null){
                then.accept(type.getTicketNums());
            }
        },()-> {
            if (failure != null){
                failure.run();
            }
        },placement);
    }

    public LiveData<TicketPrices> getTicketPrices() {
        return ticketLiveData;
    }
}
