/*
 * Drives the in-house SDK with a plain Application. initWith sets options, passes updateConfig a
 * JSON holding one placement, calls init and waits for its callback. load creates a RewardedAd,
 * loads it and waits for one load result. Both waits use await, which runs the main looper every
 * 10 ms for up to 60 s, and results keeps each callback's string in order. The bidding test fills
 * ApplovinMaxAdapter's static tables before initWith, then checks the bids, losses and loads it
 * recorded.
 */
package com.minovex.adsdk.inhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.minovex.adsdk.inhouse.ads.LiteAd;
import com.minovex.adsdk.inhouse.ads.RewardedAd;
import com.minovex.adsdk.inhouse.ads.listener.OnAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.applovinmax.ApplovinMaxAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The in-house SDK as InHouseAdapter drives it: options, the config JSON built from the ad config
 * (AdapterRepository.buildSdkConfig), init, then a rewarded ad per mediation id, which bids the
 * bidding units, sorts them with the waterfall units by price and loads them in that order.
 */
// A plain Application: this test starts what it tests itself, without the app's start-up.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class LiteAdSDKTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new CopyOnWriteArrayList<>();

    /**
     * Builds one adInfo entry. subIds is a comma-joined list of unit() objects.
     */
    private static String placement(String mediationId, String subIds) {
        return "{\"mediationId\":\"" + mediationId + "\",\"placement\":\"hint\",\"placementType\":\"reward\","
                + "\"mediationAdType\":\"reward\",\"planId\":\"plan\",\"strategyId\":\"7\",\"sampleChoose\":true,"
                + "\"subIds\":[" + subIds + "]}";
    }

    /**
     * idType decides how a unit is used. waterFall units carry a fixed price, and bidding units
     * are bid first and are measured against bidFloor.
     */
    private static String unit(String id, String network, String idType, double price, double bidFloor) {
        return "{\"adUnitId\":\"" + id + "\",\"requestNetwork\":\"" + network + "\",\"adType\":\"reward\","
                + "\"idType\":\"" + idType + "\",\"price\":" + price + ",\"bidFloor\":" + bidFloor + "}";
    }

    private void initWith(String adInfo) {
        LiteAdSDK.setOptions(new AdOptions.Builder(app).build());
        // timeoutConfig sets 5 for both the reward auction and the load, and networkConfigMap
        // gives the appId for units of network "applovinmax".
        LiteAdSDK.updateConfig("{\"adInfo\":[" + adInfo + "],\"extra\":{\"sdkVersion\":\"7.1.1.1\"},"
                + "\"networkConfigMap\":{\"applovinmax\":{\"appId\":\"test-app\"}},"
                + "\"timeoutConfig\":{\"reward\":{\"auction\":5,\"load\":5}}}");
        LiteAdSDK.init("test-app", new OnInitListener() {
            @Override
            public void onInitSuccess() {
                results.add("init");
            }

            @Override
            public void onInitFailed(SDKError error) {
                results.add("init failed " + error.getCode());
            }
        });
        // await gives up silently after 60 s. An empty results then makes remove(0) throw, which
        // fails the test.
        await(() -> !results.isEmpty());
        // Removing the init entry leaves results empty, so load()'s wait sees only the load
        // outcome.
        assertEquals("init", results.remove(0));
    }

    private RewardedAd load(String mediationId) {
        RewardedAd ad = new RewardedAd(mediationId);
        ad.setAdLoadListener(new OnAdLoadListener() {
            @Override
            public void onAdLoaded(LiteAd liteAd) {
                // Records the unit id and the revenue value, for example "loaded bid_win 0.003".
                results.add("loaded " + liteAd.getAdUnitId() + " " + liteAd.getAdRevenue().getValue());
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMessage) {
                results.add("failed " + errorCode + " " + errorMessage);
            }
        });
        ad.loadAd("request-1");
        await(() -> !results.isEmpty());
        return ad;
    }

    private static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 60_000;
        // At the deadline the loop just stops, and the caller's assertions report the missing
        // result.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void withoutNetworkAdaptersALoadEndsInNoFill() {
        // Units whose networks have no adapter leave the waterfall empty, so the load fails with
        // code 0 and the message "waterfall is null".
        initWith(placement("hint_inhouse", unit("admob_unit", "admob", "waterFall", 2.0, 0)
                + "," + unit("pangle_unit", "pangle", "bidding", 0, 1.0)));

        RewardedAd ad = load("hint_inhouse");

        assertEquals(Collections.singletonList("failed 0 waterfall is null"), results);
        assertTrue(!ad.isReady());
    }

    @Test
    public void bidsAndWaterfallLoadByPrice() {
        // Bids are per impression, so 0.003 ranks as 3.0 against the units' prices and floors, as
        // traced in the comment below.
        ApplovinMaxAdapter.BIDS.put("bid_win", 0.003);
        ApplovinMaxAdapter.BIDS.put("bid_under_floor", 0.004);
        // Only bid_win fills. Every other unit that is loaded gets NoFill.
        ApplovinMaxAdapter.FILLS.add("bid_win");
        initWith(placement("hint_waterfall", unit("fixed_low", "applovinmax", "waterFall", 1.0, 0)
                + "," + unit("fixed_high", "applovinmax", "waterFall", 4.0, 0)
                + "," + unit("bid_win", "applovinmax", "bidding", 0, 2.0)
                + "," + unit("bid_under_floor", "applovinmax", "bidding", 0, 5.0)));

        RewardedAd ad = load("hint_waterfall");

        assertEquals(new HashSet<>(Arrays.asList("bid_win", "bid_under_floor")),
                new HashSet<>(ApplovinMaxAdapter.BID_REQUESTS));
        // 4.0 > 3.0 (the winning bid, 0.003 per impression) > 1.0; the 4.0 bid lost on its 5.0 floor
        assertEquals(Collections.singletonList("bid_under_floor"), ApplovinMaxAdapter.LOSSES);
        // fixed_high (4.0) loads first and gets no fill. bid_win (3.0) loads next and fills, so
        // fixed_low (1.0) is never loaded.
        assertEquals(Arrays.asList("fixed_high", "bid_win"), ApplovinMaxAdapter.LOADS);
        // Exactly one load result arrives, carrying the winning bid's value as revenue.
        assertEquals(Collections.singletonList("loaded bid_win 0.003"), results);
        assertTrue(ad.isReady());
    }
}
