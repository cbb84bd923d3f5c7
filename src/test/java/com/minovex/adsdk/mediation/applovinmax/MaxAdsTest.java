package com.minovex.adsdk.mediation.applovinmax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import adlistener.AdListener2;
import ads.mixer.AdConfig2;
import ads.mixer.AdManager;
import ads.util.AdError2;
import app.adconfig.AdConfigDefaults;
import core.InitCallback2;
import module.AdModule;

/**
 * The packaged ad config's placements, served by the MAX adapter over the AppLovin stand-in, as the
 * app asks for them through AdModule: the hint's rewarded ad, the interstitial and the home banner.
 * The ad SDK is started as AdModule starts it (the config server being down, from the packaged
 * config), with an activity in front.
 */
@RunWith(RobolectricTestRunner.class)
public class MaxAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final AdListener2 listener = new AdListener2() {
        @Override
        public void onAdLoaded(String placement) {
            events.add("loaded");
        }

        @Override
        public void onAdImpression(String placement) {
            events.add("displayed");
        }

        @Override
        public void onAdComplete(String placement) {
            events.add("rewarded");
        }

        @Override
        public void onAdClosed(String placement) {
            events.add("closed");
        }
    };
    private ActivityController<Activity> activity;

    @Before
    public void setUp() throws Exception {
        // No config server listens here.
        AdConfigDefaults.setConfigHost("http://127.0.0.1:1");
        boolean[] started = new boolean[1];
        AdManager.init(new AdConfig2.AdConfigBuilder(app)
                .setProductionId("test-app")
                .setConfigFileName("config/ad_config.json")
                .build(), new InitCallback2() {
            @Override
            public void onSuccess() {
                started[0] = true;
            }

            @Override
            public void onError(AdError2 error) {
            }
        });
        activity = Robolectric.buildActivity(Activity.class).setup();
        waitFor(() -> started[0]);
    }

    @After
    public void tearDown() {
        activity.pause().stop().destroy();
        AdConfigDefaults.setConfigHost(null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void loadAndShow(String placement, String position) throws InterruptedException {
        AdModule.setAdCallback(placement, listener);
        AdModule.closeAd(placement);
        waitFor(() -> AdModule.isAdReady(placement, position));
        AdModule.showInterstitial(placement, position, AdModule.getSdkVersion());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The closed ad is loaded again at once.
     */
    @Test
    public void hintRewardedAdGrantsItsRewardAndReloads() throws Exception {
        loadAndShow("hint", "normal_hint");

        assertEquals(Arrays.asList("loaded", "displayed", "rewarded", "closed", "loaded"), events);
        assertTrue(AdModule.isAdReady("hint", "normal_hint"));
    }

    @Test
    public void interstitialShowsClosesAndReloads() throws Exception {
        loadAndShow("interstitial", "game_end");

        assertEquals(Arrays.asList("loaded", "displayed", "closed", "loaded"), events);
    }

    @Test
    public void homeBannerShowsItsView() throws Exception {
        FrameLayout container = new FrameLayout(activity.get());
        activity.get().setContentView(container);
        AdModule.setAdCallback("mainPage", listener);
        AdModule.closeAd("mainPage");
        waitFor(() -> AdModule.isAdReady("mainPage", "mainPage"));

        AdModule.showBanner("mainPage", container, "mainPage");

        MaxAdView banner = (MaxAdView) container.getChildAt(0);
        assertEquals("Test ad", ((TextView) banner.getChildAt(0)).getText().toString());
        assertTrue(events.contains("displayed"));
    }
}
