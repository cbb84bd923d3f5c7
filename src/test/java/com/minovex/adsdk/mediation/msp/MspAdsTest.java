/*
 * One Robolectric test that builds the MSP adapter through AdapterRepository and runs it by hand
 * on the main looper: init, then an interstitial load, then the availability checks. Every
 * callback appends to one list, and the test compares the whole list after each step, so both
 * which events fire and their order are checked. Because the looper is drained by hand, the
 * asserts between idles separate what ran during a call from what was posted.
 */
package com.minovex.adsdk.mediation.msp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.almevia.msp.api.AdLoader;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.AppContextHolder;
import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Mediation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.AdapterRepository;
import ads.util.AdError2;
import core.AdRequest2;
import core.InitCallback2;

/**
 * The MSP mediation with no ad network: MSP starts, and an interstitial's auction has no bidder,
 * so its load ends in no fill on the main looper; the cached-ad lookup answers on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class MspAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Test
    public void initSucceedsAndInterstitialLoadEndsInNoFill() {
        AppContextHolder.getInstance().init(app);
        CosmosAdapter adapter = AdapterRepository.getInstance().createAdapter(Mediation.MSP);
        Map<String, Object> config = new HashMap<>();
        // appKey is the only network setting passed, and "17" goes through as init's second
        // argument unchanged.
        config.put("appKey", "test-key");
        adapter.init(app, "17", config, new InitCallback2() {
            @Override
            public void onSuccess() {
                events.add("init");
            }

            @Override
            public void onError(AdError2 error) {
                events.add("init failed: " + error.getErrorMessage());
            }
        });
        // Init's result is posted, so onSuccess is only in the list after this idle. An onError
        // would put its message into the list, and the following assert would show it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("init"), events);

        adapter.loadInterstitialAd(new AdRequest2("msp_interstitial", "request-1", AdType.INTERSTITIAL),
                new CosmosAdapter.LoadListener() {
                    @Override
                    public void onNetworkRequest(String mediationId, String requestId) {
                        events.add("request " + requestId);
                    }

                    @Override
                    public void onAdLoaded(String mediationId, String requestId, Bundle bundle, boolean isLossLoad) {
                        events.add("loaded");
                    }

                    @Override
                    public void onAdLoadFailed(String mediationId, String requestId, AdError2 error) {
                        events.add("failed " + requestId + ": " + error.getErrorMessage());
                    }

                    @Override
                    public void onAdExpired(String mediationId, String requestId, long aliveTime) {
                        events.add("expired");
                    }
                });
        // Right after the call only onNetworkRequest has fired, carrying the request id given in
        // AdRequest2, and the unit counts as loading until the next idle.
        assertEquals(List.of("init", "request request-1"), events);
        assertTrue(adapter.isLoading("msp_interstitial"));

        shadowOf(Looper.getMainLooper()).idle();
        // The failure message carries the auction's reason and is matched exactly, so any change
        // to that wording breaks this assert.
        assertEquals(List.of("init", "request request-1",
                "failed request-1: No winning bid from auction: No bids received"), events);
        // isAvailable is true here even after the failed load, and this test holds that behaviour
        // in place alongside the null from getAd.
        assertTrue(adapter.isAvailable("msp_interstitial"));
        // The cached-ad lookup waits for its own auction on the main thread without a deadlock.
        assertNull(new AdLoader().getAd("msp_interstitial"));
    }
}
