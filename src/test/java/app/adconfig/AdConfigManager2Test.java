/*
 * Drives AdConfigManager2's foreground fetch against a local HttpServer whose reply the test
 * switches between a strategy body and a 503. Three fetches run in order. With no server answer
 * the packaged asset is used; with the body, the server's plan replaces it; with the server down
 * again, the copy saved from that body comes back. setUp starts the server, points the config host
 * at it, starts an activity and sends the enter-front event before the manager is asked, and
 * tearDown undoes those steps.
 */
package app.adconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import com.minovex.adsdk.common.AppContextHolder;
import com.minovex.adsdk.core.config.AdConfigContract;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import ads.mixer.AdConfig2;
import ads.task.EventDispatcher;

/**
 * The ad config as the app fetches it on entering the foreground: the server (a local one here),
 * then the copy saved from the server, then the packaged asset.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigManager2Test {
    /**
     * The only path the server answers; any other path, or a null answer, gets a 503 with no body.
     */
    private static final String PATH = "/adconfig/v7.1/production/test-app/strategies";
    /**
     * One hint plan with a single max unit, a network entry for max, and allowStorage true; status
     * code 0.
     */
    private static final String REMOTE = "{\"status\":{\"code\":0},\"data\":{"
            + "\"configSource\":{\"hint\":\"server\"},"
            + "\"placementCalcResult\":{\"hint\":{\"planId\":\"hint_remote\",\"adStrategyId\":\"7\",\"domainId\":\"ad_domain\"}},"
            + "\"planList\":[{\"planId\":\"hint_remote\",\"placementName\":\"hint\",\"placementType\":\"reward\","
            + "\"optionMediationUnits\":[{\"mediation\":\"max\",\"mediationId\":\"hint_remote_unit\",\"adType\":\"reward\"}]}],"
            + "\"networkConfigMap\":{\"max\":{\"appId\":\"sdk-key\"}},"
            + "\"controlConfig\":{\"allowStorage\":true}}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private ActivityController<Activity> activity;
    /**
     * Volatile because the test thread sets it and the server's handler thread reads it.
     */
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the config host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = PATH.equals(exchange.getRequestURI().getPath()) ? answer : null;
            if (body == null) {
                exchange.sendResponseHeaders(503, -1);
            } else {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // Both A/B headers go with every 200 reply; the flow domain matches the body's
                // domainId.
                exchange.getResponseHeaders().add("mo-ab-tag", "ad_tag_a");
                exchange.getResponseHeaders().add("mo-ab-flowdomain", "[[\"ad_domain\",\"a\"]]");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        AdConfigDefaults.setConfigHost("http://127.0.0.1:" + server.getAddress().getPort());
        AppContextHolder.getInstance().init(app);
        // The server is asked only while the app is in the foreground.
        activity = Robolectric.buildActivity(Activity.class).setup();
        // The production id has to match the "test-app" segment of PATH, and the asset file is
        // what the first fetch falls back to.
        AdConfigManager2.getInstance().initialize(new AdConfig2.AdConfigBuilder(app)
                .setProductionId("test-app")
                .setConfigFileName("config/ad_config.json")
                .build());
        EventDispatcher.getInstance().dispatch("task_key_app_enter_front");
    }

    @After
    public void tearDown() {
        activity.pause().stop().destroy();
        AdConfigDefaults.setConfigHost(null);
        server.stop(0);
    }

    /**
     * Turns the callback into a future and waits up to 20 seconds; onFailure makes get throw,
     * which fails the test.
     */
    private static AdConfigResult fetch() throws Exception {
        CompletableFuture<AdConfigResult> result = new CompletableFuture<>();
        AdConfigManager2.getInstance().fetchOnEnterFront(new AdConfigManager2.AdConfigCallback() {
            @Override
            public void onSuccess(AdConfigResult config) {
                result.complete(config);
            }

            @Override
            public void onFailure(Throwable throwable) {
                result.completeExceptionally(throwable);
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }

    private static Map<String, String> plans(AdConfigResult result) {
        // A TreeMap keeps placement names sorted, so toString is stable for the string
        // comparisons.
        Map<String, String> plans = new TreeMap<>();
        for (AdConfigResult.StrategyResult strategy : result.getStrategyResultList()) {
            plans.put(strategy.getPlacementName(), strategy.getPlanId());
        }
        return plans;
    }

    @Test
    public void assetFirstThenServerThenSavedCopy() throws Exception {
        // answer is still null, so the server returns 503 and the asset is used.
        AdConfigResult asset = fetch();
        assertEquals(AdConfigContract.InitSource.LOCAL.getValue(), asset.getInitSource());
        assertEquals("{hint=hint_max, interstitial=interstitial_max, mainPage=main_page_max}", plans(asset).toString());
        assertEquals(Collections.singleton("package"), new HashSet<>(asset.getConfigSourceMap().values()));

        answer = REMOTE;
        // Now the server answers 200, and its single hint plan replaces all three asset
        // placements.
        AdConfigResult remote = fetch();
        assertEquals(AdConfigContract.InitSource.REMOTE.getValue(), remote.getInitSource());
        assertEquals("{hint=hint_remote}", plans(remote).toString());
        assertEquals("server", remote.getConfigSourceMap().get("hint"));

        answer = null;
        // The server is down again; the LOCAL result comes from the copy saved at the last fetch,
        // marked local_cache, and still has its network config.
        AdConfigResult saved = fetch();
        assertEquals(AdConfigContract.InitSource.LOCAL.getValue(), saved.getInitSource());
        assertEquals("{hint=hint_remote}", plans(saved).toString());
        assertEquals("local_cache", saved.getConfigSourceMap().get("hint"));
        assertNotNull(saved.getNetworkConfigMap().get("max"));
    }
}
