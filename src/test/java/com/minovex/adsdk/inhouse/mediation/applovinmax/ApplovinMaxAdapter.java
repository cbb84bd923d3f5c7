/*
 * Answers LiteAdSDK's adapter calls at once from static tables that a test fills beforehand. A bid
 * reports BIDS' value in USD, a load succeeds only for ids in FILLS, and every bid request, load
 * and lost bid is appended to a list for assertions. init reports success before returning. All
 * three run...OnMainThread methods return false, so the SDK is never asked to move init, bids or
 * loads onto the main thread.
 */
package com.minovex.adsdk.inhouse.mediation.applovinmax;

import android.app.Application;
import android.os.Bundle;

import com.minovex.adsdk.inhouse.AdOptions;
import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.ResponseBidResult;
import com.minovex.adsdk.inhouse.mediation.adapter.Adapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.listener.IBiddingListener;
import com.minovex.adsdk.inhouse.mediation.listener.IInitListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test network that LiteAdSDK finds by reflection for units whose requestNetwork is "applovinmax":
 * bids the values in BIDS (per impression), fills only the unit ids in FILLS, and records what it
 * was asked.
 */
public class ApplovinMaxAdapter extends Adapter {
    public static final Map<String, Double> BIDS = new HashMap<>();
    /**
     * Copy-on-write lists, so appends from SDK threads and reads from the test thread can overlap.
     */
    public static final List<String> FILLS = new CopyOnWriteArrayList<>();
    public static final List<String> BID_REQUESTS = new CopyOnWriteArrayList<>();
    public static final List<String> LOADS = new CopyOnWriteArrayList<>();
    public static final List<String> LOSSES = new CopyOnWriteArrayList<>();

    @Override
    public String getPlatform() {
        return "applovinmax";
    }

    @Override
    public String getPlatformVersion() {
        return "test";
    }

    @Override
    public boolean isValid(String adUnitId) {
        // A unit is ready only once it has been both loaded and listed in FILLS.
        return FILLS.contains(adUnitId) && LOADS.contains(adUnitId);
    }

    @Override
    public boolean runInitOnMainThread() {
        return false;
    }

    @Override
    public boolean runLoadOnMainThread() {
        return false;
    }

    @Override
    public boolean runBidOnMainThread() {
        return false;
    }

    @Override
    public void init(Application app, AdOptions adOptions, String appId, Map<String, Object> extra, IInitListener listener) {
        super.init(app, adOptions, appId, extra, listener);
        // Calls super.init first, then reports success synchronously, before init returns.
        listener.onSuccess();
    }

    @Override
    public void loadRewardBiddingRequest(RequestAd requestAd, IBiddingListener listener) {
        BID_REQUESTS.add(requestAd.getUnitId());
        Bundle bid = new Bundle();
        // BIDS.get returns null for an unlisted id, and unboxing that null throws, so every
        // bidding unit in a test's config needs a BIDS entry.
        bid.putDouble("ad_value", BIDS.get(requestAd.getUnitId()));
        bid.putString("currency", "USD");
        listener.onLoadBiddingSuccess(requestAd.getUnitId(), requestAd.getAdRequestId(), bid);
    }

    @Override
    public void loadRewardedVideoAd(RequestAd requestAd, IAdLoadListener listener) {
        load(requestAd.getUnitId(), requestAd.getAdRequestId(), listener);
    }

    @Override
    public void loadRewardBiddingAd(String adUnitId, IAdLoadListener listener) {
        // A won bid's load has no request id, so the empty string is passed on.
        load(adUnitId, "", listener);
    }

    private void load(String adUnitId, String requestId, IAdLoadListener listener) {
        LOADS.add(adUnitId);
        if (FILLS.contains(adUnitId)) {
            Bundle extras = new Bundle();
            // Waterfall units with no BIDS entry report revenue 0.
            extras.putDouble("ad_value", BIDS.containsKey(adUnitId) ? BIDS.get(adUnitId) : 0);
            extras.putString("currency", "USD");
            listener.onLoadSuccess(adUnitId, requestId, extras);
        } else {
            // Units missing from FILLS fail with NoFill, which lets the SDK move on to the next
            // unit in price order.
            listener.onLoadError(adUnitId, requestId, AdError.NoFill);
        }
    }

    @Override
    public void setBiddingResult(String adUnitId, boolean isWinBid, ResponseBidResult resp) {
        // Only lost bids are recorded, so a win leaves LOSSES unchanged.
        if (!isWinBid) {
            LOSSES.add(adUnitId);
        }
    }
}
