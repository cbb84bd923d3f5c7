package module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.minovex.adsdk.core.config.AdConfigContract;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.core.AdConfigRepository;
import app.adconfig.AdConfigDefaults;
import app.kit.KitInitParams;
import app.kit.KitListener;
import privacy.UmpConsentManager;

/**
 * Ads start as the kit starts them: once the consent check allows ads, AdModule initialises the ad
 * SDK, which takes its config (the packaged one, the server being down) into AdMixer and tells the
 * kit listener. No placement was asked to load, so none has an ad.
 */
// A plain Application: the test starts the kit itself; the app's own start would set its own
// config and listener from a background thread at the same time.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class AdModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callbacks may come from other threads while the wait loop reads the list.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ActivityController<Activity> activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so parallel runs don't collide; the server
        // listens on loopback only.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every request gets 503 with length -1, meaning no body. The config fetch therefore
            // fails, and the SDK has to start from its packaged config, as the LOCAL assertion
            // below requires.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        // Points config fetches at this server so that no real network is reached.
        AdConfigDefaults.setConfigHost("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Null when the test failed before building the activity.
        if (activity != null) {
            activity.pause().stop().destroy();
        }
        // Cleared so a later test in the same JVM does not reach this server after it stops.
        AdConfigDefaults.setConfigHost(null);
        server.stop(0);
    }

    @Test
    public void consentStartsAdsAndTellsTheKit() throws Exception {
        KitListener listener = (KitListener) Proxy.newProxyInstance(KitListener.class.getClassLoader(),
                new Class<?>[]{KitListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        KitInitParams params = new KitInitParams.Builder("test-app", app)
                .setFirstOpenTime(System.currentTimeMillis())
                .setSwitchAdConfig(true)
                .setListener(listener)
                .build();
        UmpConsentManager.getInstance().init(app);
        ModuleManager.getInstance().setConfig(params);
        ModuleManager.getInstance().initPrivacyModules(app);
        // Before the consent check, ads must not start.
        assertFalse(calls.contains("onAdLoaded"));

        // The consent check runs; the consent tool answers that no consent is required.
        UmpConsentManager.getInstance().onCheckCmpTask(null);
        activity = Robolectric.buildActivity(Activity.class).setup();
        // The 60-second cap makes a stuck start fail the assertion instead of hanging the run.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!calls.contains("onAdLoaded") && System.currentTimeMillis() < deadline) {
            // Runs work posted to the main thread; the sleep gives background threads, such as the
            // config fetch, time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(calls.contains("onAdLoaded"));
        // No ad was shown, so no revenue event may have fired.
        assertFalse(calls.contains("onPaidEvent"));
        assertEquals(AdConfigContract.InitSource.LOCAL.getValue(), AdConfigRepository.getInstance().getInitSource());
        assertNotNull(AdConfigRepository.getInstance().getNetworkConfig("max"));
        // No placement was asked to load, so none may report an ad.
        assertFalse(AdModule.isAdReady("hint", "normal_hint"));
        assertFalse(AdModule.isAdReady("hint", "free_hints", AdModule.getSdkVersion()));
    }
}
