/*
 * Test helper that starts the ad manager against a config host where no server listens, sets up an
 * activity, and polls until init reports success. A test calls start before any AdModule call. It
 * calls stop afterwards: stop tears the activity down and clears the host override, so the next
 * test starts fresh. waitFor drives the Robolectric main looper while it polls, because SDK
 * callbacks posted there would otherwise never run. recorder turns listener callbacks into short
 * labels that a test compares in order.
 */
package com.minovex.adsdk.mediation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.BooleanSupplier;

import adlistener.AdListener2;
import ads.mixer.AdConfig2;
import ads.mixer.AdManager;
import ads.util.AdError2;
import app.adconfig.AdConfigDefaults;
import core.InitCallback2;

/**
 * Starts the ad SDK as AdModule starts it, the config server being down, and brings an activity to
 * the front; records a placement's ad events as the app hears them.
 */
public final class AdSdkStarter {
    private AdSdkStarter() {
    }

    public static ActivityController<Activity> start(Application app) throws InterruptedException {
        // No config server listens here.
        AdConfigDefaults.setConfigHost("http://127.0.0.1:1");
        // One-element array, so the anonymous callback can set a flag that the waitFor lambda
        // reads. onError leaves it false, so a failed init ends in waitFor's assertion once its
        // deadline passes.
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
        // The activity is set up before the wait, so it is already resumed while the main looper
        // is drained for init.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        waitFor(() -> started[0]);
        return activity;
    }

    public static void stop(ActivityController<Activity> activity) {
        activity.pause().stop().destroy();
        // The host override is set through a static call, so without this reset the next test
        // would still point at the dead port.
        AdConfigDefaults.setConfigHost(null);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 60 seconds. Each pass runs every task due on the main looper, then
        // sleeps 20 ms so other threads can post results. The closing assertTrue checks once more,
        // so a condition that turns true on the last pass still passes.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Labels follow the callback, not the label text: onAdComplete records rewarded, and
     * onAdReward records load failed. The placement argument is ignored, so one list can collect
     * events from any placement this listener is set on.
     */
    public static AdListener2 recorder(List<String> events) {
        return new AdListener2() {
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

            @Override
            public void onAdReward(String placement, AdError2 error) {
                events.add("load failed");
            }
        };
    }
}
