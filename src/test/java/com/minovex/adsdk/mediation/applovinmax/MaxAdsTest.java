/*
 * Robolectric tests that drive AdModule placements end to end, with AdSdkStarter starting the SDK
 * before each test and stopping it after. Each test first installs a recording listener and waits
 * until the placement reports ready. Full-screen placements are then shown and the looper drained,
 * so the display, close and reload callbacks land in the list in order. The banner test instead
 * hands a container to AdModule and inspects the view added to it.
 */
package com.minovex.adsdk.mediation.applovinmax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.minovex.adsdk.mediation.AdSdkStarter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import module.AdModule;

/**
 * The packaged ad config's placements, served by the MAX adapter over the AppLovin stand-in, as the
 * app asks for them through AdModule: the hint's rewarded ad, the interstitial and the home banner.
 */
// A plain Application: this test starts what it tests itself, without the app's start-up.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class MaxAdsTest {
    /**
     * Copy-on-write, so callbacks can add from any thread while the test thread reads and compares
     * the list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private ActivityController<Activity> activity;

    @Before
    public void setUp() throws Exception {
        activity = AdSdkStarter.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AdSdkStarter.stop(activity);
    }

    private void load(String placement, String position) throws InterruptedException {
        AdModule.setAdCallback(placement, AdSdkStarter.recorder(events));
        // The listener is set before closeAd, so the loaded event of any load started from here
        // reaches the list. waitFor then drains the looper until isAdReady holds.
        AdModule.closeAd(placement);
        AdSdkStarter.waitFor(() -> AdModule.isAdReady(placement, position));
    }

    private void loadAndShow(String placement, String position) throws InterruptedException {
        load(placement, position);
        // The SDK version string is passed as the show call's third argument. One idle afterwards
        // runs the posted display, reward and close callbacks and the reload that follows.
        AdModule.showInterstitial(placement, position, AdModule.getSdkVersion());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The closed ad is loaded again at once.
     */
    @Test
    public void hintRewardedAdGrantsItsRewardAndReloads() throws Exception {
        loadAndShow("hint", "normal_hint");

        // Five events: the first load, the show's impression, reward and close, then a second
        // loaded from the reload after close.
        assertEquals(Arrays.asList("loaded", "displayed", "rewarded", "closed", "loaded"), events);
        assertTrue(AdModule.isAdReady("hint", "normal_hint"));
    }

    @Test
    public void interstitialShowsClosesAndReloads() throws Exception {
        loadAndShow("interstitial", "game_end");

        // Same flow as the rewarded test, but without a rewarded event between displayed and
        // closed.
        assertEquals(Arrays.asList("loaded", "displayed", "closed", "loaded"), events);
    }

    @Test
    public void homeBannerShowsItsView() throws Exception {
        FrameLayout container = new FrameLayout(activity.get());
        // The container becomes the content view, so the banner is placed under the activity's
        // window once showBanner adds it.
        activity.get().setContentView(container);
        load("mainPage", "mainPage");

        AdModule.showBanner("mainPage", container, "mainPage");

        // The banner is the container's first child, and its own first child is the text view
        // holding the ad's text.
        MaxAdView banner = (MaxAdView) container.getChildAt(0);
        assertEquals("Test ad", ((TextView) banner.getChildAt(0)).getText().toString());
        assertTrue(events.contains("displayed"));
    }
}
