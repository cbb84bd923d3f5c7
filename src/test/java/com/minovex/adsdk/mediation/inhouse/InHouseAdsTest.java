/*
 * One Robolectric test that writes an ad config where the SDK keeps its saved server config, marks
 * the in-house unit in the adapter's FILLS, starts the SDK and waits for the hint placement to be
 * ready. It then checks that exactly one loaded event reached the app and that inhouse_reward was
 * the only unit recorded in LOADS. The SAVED_CONFIG JSON is the whole input: it maps hint to one
 * plan holding a single in-house mediation unit, whose sub-id requests through the applovinmax
 * network.
 */
package com.minovex.adsdk.mediation.inhouse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.minovex.adsdk.inhouse.mediation.applovinmax.ApplovinMaxAdapter;
import com.minovex.adsdk.mediation.AdSdkStarter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import module.AdModule;

/**
 * A hint ad from the in-house mediation: the ad config saved from the server gives the hint one
 * in-house unit, whose ad the in-house SDK loads from its network (the test network found by
 * reflection), through InHouseAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class InHouseAdsTest {
    /**
     * placementName hint must match the placement the test waits on. The sub-id's adUnitId
     * inhouse_reward is the same string added to FILLS and expected in LOADS, so all three change
     * together.
     */
    private static final String SAVED_CONFIG = "{\"configSource\":{\"hint\":\"server\"},\"placementCalcResult\":{\"hint\":{\"planId\":\"hint_inhouse\","
            + "\"adStrategyId\":\"7\",\"domainId\":\"ad_domain\"}},"
            + "\"planList\":[{\"planId\":\"hint_inhouse\",\"placementName\":\"hint\",\"placementType\":\"reward\","
            + "\"optionMediationUnits\":[{\"mediation\":\"inhouse\",\"mediationId\":\"hint_inhouse_unit\","
            + "\"adType\":\"reward\",\"subIds\":[{\"adUnitId\":\"inhouse_reward\",\"requestNetwork\":\"applovinmax\","
            + "\"adType\":\"reward\",\"idType\":\"waterFall\",\"price\":1.0,\"bidFloor\":0}]}]}],"
            + "\"networkConfigMap\":{\"inhouse\":{\"appId\":\"test-app\"},\"applovinmax\":{\"appId\":\"test-app\"}},"
            + "\"timeoutConfig\":{\"reward\":{\"auction\":5,\"load\":5}}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private ActivityController<Activity> activity;

    @After
    public void tearDown() {
        AdSdkStarter.stop(activity);
    }

    @Test
    public void hintAdLoadsThroughTheInHouseSdk() throws Exception {
        // Written before start, so the config is on disk when the SDK initialises.
        File saved = new File(app.getFilesDir(), "learnings_ad_config/v7.1/ad_config.json");
        // The nested folders don't exist in a fresh files dir. The result of mkdirs is ignored, so
        // a folder that already exists does no harm.
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), SAVED_CONFIG.getBytes(StandardCharsets.UTF_8));
        // Added to the adapter's static FILLS before start, so it is present when the first load
        // runs.
        ApplovinMaxAdapter.FILLS.add("inhouse_reward");
        activity = AdSdkStarter.start(app);
        AdModule.setAdCallback("hint", AdSdkStarter.recorder(events));
        AdModule.closeAd("hint");

        AdSdkStarter.waitFor(() -> AdModule.isAdReady("hint", "normal_hint"));
        assertEquals(Collections.singletonList("loaded"), events);
        // Copied into an ArrayList, so equals compares two lists whatever collection type LOADS
        // is.
        assertEquals(Collections.singletonList("inhouse_reward"), new ArrayList<>(ApplovinMaxAdapter.LOADS));
    }
}
