/*
 * Runs the A/B engine's init against an HttpServer on a free loopback port, set as the engine's
 * remote host, and checks the values, groups and dye tags that result. Each start() resets the
 * engine's isInit flag, clears the recorded callbacks, calls init with the asset config and waits
 * for the remote-config callback. The server answers the config and server-splitting paths from
 * two volatile fields and replies 304 when a field is null, so a test sets a field before start().
 * calls and locSerRequests collect what the callbacks and the server saw, across the server, main
 * and test threads.
 */
package com.minovex.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbDebugUtil;
import com.minovex.abtest.util.AbUtil;
import com.minovex.abtest.util.IOUtil;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The A/B engine as the app starts it, against a local server standing for the A/B servers.
 */
// A plain Application: this test starts what it tests itself, without the app's start-up.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class AbTestManagerTest {
    /**
     * This path carries the production id "test-app", which start() passes to init. If the two
     * differ, config requests fall through to the 304 branch.
     */
    private static final String CONFIG_PATH = "/pm/abtest/v6/production/test-app/params";
    private static final String LOC_SER_PATH = "/pm/abtest/server/v5/perf/production/test-app/params";

    /**
     * Copy-on-write lists, because the callbacks and the server handler add to them from other
     * threads while the test thread reads them.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final List<String> locSerRequests = new CopyOnWriteArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * volatile because the test thread writes these answers and the server's handler thread reads
     * them.
     */
    private volatile String configAnswer;
    private volatile String locSerAnswer;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the remote
        // host URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Any other path gets a null answer and so a 304.
            String answer = CONFIG_PATH.equals(path) ? configAnswer : LOC_SER_PATH.equals(path) ? locSerAnswer : null;
            if (LOC_SER_PATH.equals(path)) {
                // The request body is recorded before answering, so its contents can be checked
                // even when the reply is 304.
                locSerRequests.add(read(exchange.getRequestBody()));
            }
            if (answer == null) {
                // A length of -1 sends the 304 with no response body.
                exchange.sendResponseHeaders(304, -1);
            } else {
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        AbDebugUtil.setRemoteHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** The engine is left uninitialised, as a new process finds it. */
    @After
    public void stopServer() throws Exception {
        // Clearing the host keeps the next test's engine from pointing at this stopped server
        // until its own startServer sets a new one.
        AbDebugUtil.setRemoteHost(null);
        server.stop(0);
        setInit(false);
    }

    private static void setInit(boolean init) throws Exception {
        Field isInit = AbTestManager.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        // isInit is private, so reflection sets it on the singleton that getInstance returns.
        isInit.set(AbTestManager.getInstance(), init);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The loop reads in 4 KB chunks until read returns -1 at the end of the body.
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    /** One app start: the engine is initialised anew and answers init and the config request. */
    private void start() throws Exception {
        // Resetting isInit lets every start() run init again on the same instance. Clearing calls
        // makes positions such as calls.get(0) refer to this start only.
        setInit(false);
        calls.clear();
        AbTestManager.getInstance().init(new AbInitParams().setContext(app).setProductionId("test-app").setDyeing(true)
                .setDefaultConfigFileName("config/abtest_config.json")
                .setAbResultCallback(new AbTestManager.AbResultCallback() {
                    @Override
                    public void onInit(Map<String, Object> initMap) {
                        // The callback records which thread it ran on, so a test can assert that
                        // onInit arrives on the main looper.
                        calls.add(Looper.myLooper() == Looper.getMainLooper() ? "init on main" : "init elsewhere");
                    }

                    @Override
                    public void onRemoteConfigResult() {
                        calls.add("remote");
                    }

                    @Override
                    public void onUpdate(AbTestManager.UpdateType type, Map<String, Object> newResultMap) {
                        // Records the UpdateType name, so tests can look for REMOTE_CONFIG after a
                        // newer config is taken.
                        calls.add(type.name());
                    }
                }));
        // start() returns only once onRemoteConfigResult has been recorded.
        await("remote");
    }

    private void await(String call) throws InterruptedException {
        // Polls up to 500 times with a 10 ms sleep, about 5 s plus idle time. Each round runs the
        // main looper's queued tasks, so callbacks posted there can arrive.
        for (int i = 0; i < 500 && !calls.contains(call); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure message lists every call recorded so far.
        assertTrue(calls + " lacks " + call, calls.contains(call));
    }

    /** The shipped config as version 2, with a third group (setting nothing) in every experiment. */
    private String configWithThirdGroupsAnswer() throws Exception {
        // The JSON is built from the asset config that start() also loads, so the experiment keys
        // and groups match.
        JSONObject v6 = new JSONObject(IOUtil.loadAbTestFromAssets(app, "config/abtest_config.json")).getJSONObject("v6");
        JSONArray exps = v6.getJSONArray("v6_exp");
        for (int i = 0; i < exps.length(); i++) {
            // Each experiment gets one more group carrying only a tag (third_0, third_1, and so
            // on), so every experiment's split widens by one group.
            exps.getJSONObject(i).getJSONArray("groups").put(new JSONObject().put("group_tag", "third_" + i));
        }
        // version_code 2, the same version that aNewerRemoteConfigReplacesTheValues uses to get a
        // REMOTE_CONFIG update.
        v6.put("version_code", 2);
        return new JSONObject().put("data", new JSONObject().put("v6", v6)).toString();
    }

    @Test
    public void initAnswersOnTheMainLooperWithTheAssetExperiments() throws Exception {
        start();

        // Because start() cleared calls first, the first entry is onInit's.
        assertEquals("init on main", calls.get(0));
        AbTestManager manager = AbTestManager.getInstance();
        assertTrue(String.valueOf(manager.get("interInterval_LT")).startsWith("0:60, "));
        assertEquals(true, manager.get("v6test_strtag_1"));
        // getAllTag returns a comma-separated string, with five tags for the asset experiments.
        assertEquals(5, manager.getAllTag().split(",").length);
        assertNull(manager.get("no_such_key"));
        assertNull(manager.getString("no_such_key"));
    }

    @Test
    public void aNewerRemoteConfigReplacesTheValues() throws Exception {
        // The remote config carries a single strategy, so only interInterval_LT has a value after
        // it is taken and DC_killer_recovery reads null.
        configAnswer = "{\"data\": {\"v6\": {\"version_code\": 2, \"v6_strategy\": [{\"strategy_tag\": \"s\","
                + " \"param_key\": \"interInterval_LT\", \"param_value\": \"0:30, 10:10\"}]}}}";
        start();

        // Passing calls.toString() as the message shows every callback if REMOTE_CONFIG is
        // missing.
        assertTrue(calls.toString(), calls.contains("REMOTE_CONFIG"));
        assertEquals("0:30, 10:10", AbTestManager.getInstance().get("interInterval_LT"));
        assertNull(AbTestManager.getInstance().get("DC_killer_recovery"));
    }

    @Test
    public void aUserKeepsItsGroupsAcrossStarts() throws Exception {
        AbTestManager manager = AbTestManager.getInstance();
        // "user-3" falls into group 0 of 3 where it was in group 1 of 2 (DC_killer_recovery),
        // and would go from group 0 to group 1 in keep_hitting_test.
        manager.setGroupIdAndCountry(app, "user-3", "US");
        // This first start uses the asset config, since configAnswer is still null.
        start();
        assertEquals("a", manager.get("keep_hitting_test"));
        assertEquals(1, manager.get("DC_killer_recovery"));
        // keep_hitting_test has just been read, so dyeing it records its group, group "a".
        manager.dyeingTag("keep_hitting_test");
        shadowOf(Looper.getMainLooper()).idle();

        configAnswer = configWithThirdGroupsAnswer();
        start();
        // REMOTE_CONFIG must follow the init entry, which shows that the third-group config was
        // taken.
        assertTrue(calls.indexOf("REMOTE_CONFIG") > 0);
        // A null answer makes the server reply 304, so the third start works from the config
        // stored by the second.
        configAnswer = null;
        start();

        // The dyed group of the retained experiment stays; the other experiment moved the user.
        assertEquals("a", manager.get("keep_hitting_test"));
        // DC_killer_recovery was never dyed, so user-3 is split again, now into group 0 of 3.
        assertEquals(0, manager.get("DC_killer_recovery"));
        assertEquals("user-3", manager.getGroupId(app));
    }

    @Test
    public void onlyAKeyReadBeforeIsDyed() throws Exception {
        AbTestManager manager = AbTestManager.getInstance();
        start();
        // interInterval_LT has not been read since this start, so this dye leaves the tag empty.
        manager.dyeingTag("interInterval_LT");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", manager.getDyeingTag());

        manager.get("interInterval_LT");
        manager.dyeingTag("interInterval_LT");
        shadowOf(Looper.getMainLooper()).idle();
        // After the read, the dye tag begins with the key followed by an underscore.
        assertTrue(manager.getDyeingTag().startsWith("interInterval_LT_"));
        assertTrue(manager.isDyeing("interInterval_LT"));
        assertFalse(manager.isDyeing("DC_killer_recovery"));
    }

    @Test
    public void serverSplittingParamsAreReadAndDyed() throws Exception {
        // Server-splitting answer at version 3: v6test_ser_a has value 2 with tag ser_a_2, which
        // is also the only entry in all_tag.
        locSerAnswer = "{\"data\": {\"version_code\": 3, \"all_tag\": [\"ser_a_2\"],"
                + " \"params\": [{\"key\": \"v6test_ser_a\", \"value\": 2, \"tag\": \"ser_a_2\"}]}}";
        start();
        AbTestManager manager = AbTestManager.getInstance();
        manager.getRemoteLocSerAbResult(new AbTestManager.LocSerAbResultCallback() {
            @Override
            public void onSuccess() {
                calls.add("loc ser");
                // The param is read before it is dyed, following the rule the previous test shows
                // for dyeingTag.
                manager.getLocSerParam("v6test_ser_a");
                manager.dyeingLocSerTag("v6test_ser_a");
            }

            @Override
            public void onFail() {
                calls.add("loc ser failed");
            }
        });
        await("loc ser");
        // Runs the main looper again so work posted by the dye is finished before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, manager.getLocSerParam("v6test_ser_a"));
        assertEquals("[ser_a_2]", String.valueOf(AbUtil.getLocSerDyeingTag(app)));
        // The first body sent to the server-splitting path must include a user_info field.
        assertTrue(locSerRequests.get(0).contains("\"user_info\""));
    }
}
