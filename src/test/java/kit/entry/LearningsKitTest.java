/*
 * Robolectric test of the kit's start for a new user, before and after consent. A recording
 * listener turns each KitListener callback into a label in a concurrent set, and waitFor polls
 * that set while running main-looper work. The test first checks that consent is not agreed, that
 * "ads" has not arrived and that an event sent now is not added to EventReporter's list. After
 * agreePrivacy, an activity and initDefault, it waits for "ads". It then sends a game-start event
 * and a click event and checks their names and params in the reported list.
 */
package kit.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.drarania.analyze.EventReporter;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;
import com.minovex.abtest.AbTestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ads.util.AdError2;
import app.analytics.event.BaseEvent;
import app.analytics.event.BtnClickEvent;
import app.analytics.event.GameStartEvent;
import app.kit.KitInitParams;
import app.kit.KitListener;
import app.res.BuildInfo;
import app.res.DrawableRes2;
import module.AnalyzeModule;

/** The kit's start as UnikitManager configures it, for a new user who then gives consent. */
// A plain Application: this test starts what it tests itself, without the app's start-up.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class LearningsKitTest {
    /**
     * The listener writes this set while waitFor's loop reads it; a concurrent key set allows both
     * without locking, whatever thread a callback runs on.
     */
    private final Set<String> reported = ConcurrentHashMap.newKeySet();

    @Test
    public void modulesReportTheirInitAndAdsStartOnceConsentIsGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KitInitParams params = new KitInitParams.Builder(BuildInfo.getBuildId(), app)
                .setFirstOpenTime(System.currentTimeMillis())
                .setAnalyzeSecret("YOUR_ANALYZE_SECRET")
                .setAnalyzeKeyId("YOUR_ANALYZE_KEY_ID")
                .setPushApiKey("YOUR_PUSH_API_KEY")
                .setPushSecret("YOUR_PUSH_SECRET")
                .setSmallIconResId(DrawableRes2.ic_sudoku_notification)
                .setEntitledProductList(Arrays.asList("classic_sudoku_remove_ads"))
                .setListener(new RecordingListener())
                .build();

        LearningsKit.init(params, false);
        // Each label here must arrive before the test goes on. The listener maps onMessage to
        // "attribution failed", so that callback is the one awaited here.
        waitFor("analytics", "attribution failed", "user tags", "ab test", "grt", "push", "billing connected");
        assertFalse(LearningsKit.isPrivacyPolicyAgreed(app));
        assertFalse(reported.contains("ads"));
        // The count is taken before the send and compared after it. A dropped event must leave the
        // list exactly as long as before.
        int before = EventReporter.getReportedEvents().size();
        AnalyzeModule.sendEvent(new BtnClickEvent().setBtnName("dropped"));
        assertEquals(before, EventReporter.getReportedEvents().size());

        // Consent: the privacy modules start, and the consent check goes on once an activity
        // releases it.
        LearningsKit.agreePrivacy(app);
        Robolectric.buildActivity(Activity.class).setup();
        LearningsKit.initDefault();
        waitFor("ads");

        GameStartEvent start = new GameStartEvent();
        start.setType("normal_killer_start");
        start.setDifficult("easy");
        start.setQid("q-1");
        AnalyzeModule.sendEvent(start);
        AnalyzeModule.sendEvent(new BtnClickEvent().setBtnName("hint").setSource("game_scr"));
        // the ad SDK's background init may report its own events in between: find ours by their kind
        Bundle startParams = null, click = null;
        // start is found by identity. For clicks, the last BtnClickEvent in the list wins, and
        // "dropped" should not be among them.
        for (BaseEvent event : EventReporter.getReportedEvents()) {
            if (event == start) startParams = event.getParams();
            else if (event instanceof BtnClickEvent) click = event.getParams();
        }
        // The event name is read from the object itself, so it holds whether or not the event was
        // reported.
        assertEquals("game_start", start.getEventName());
        // If start was never reported, startParams stays null and this line throws
        // NullPointerException instead of failing the assertion.
        assertEquals("normal_killer_start", startParams.getString("type"));
        assertEquals("easy", startParams.getString("difficult"));
        assertEquals("q-1", startParams.getString("qid"));
        assertEquals("hint", click.getString("btn_name"));
        assertEquals("game_scr", click.getString("source"));
    }

    /** Waits for the kit's background init, letting main-looper callbacks run. */
    private void waitFor(String... names) throws InterruptedException {
        // The deadline is 60 seconds of wall-clock time. Each pass idles the main looper, so
        // callbacks posted there run, and then sleeps 20 ms.
        long end = System.currentTimeMillis() + 60_000;
        while (!reported.containsAll(Arrays.asList(names)) && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The message lists every label seen so far, so a timeout shows which ones did arrive.
        assertTrue("reported " + reported, reported.containsAll(Arrays.asList(names)));
    }

    /** KitListener's methods, by the role ModuleManager's modules give them. */
    private class RecordingListener implements KitListener {
        @Override public void onAppBackground() { reported.add("analytics"); }
        @Override public void onMessage(String message) { reported.add("attribution failed"); }
        @Override public void onTagsUpdated(Map<String, String> tags) { reported.add("attribution"); }
        @Override public void onInitFinished() { reported.add("user tags"); }
        @Override public void onEventTracked(Map<String, Object> abTestMap) { reported.add("ab test"); }
        @Override public void onAdClosed() { reported.add("ab remote"); }
        @Override public void onAbTestUpdate(AbTestManager.UpdateType type, Map<String, Object> map) { reported.add("ab update"); }
        @Override public void onInitStart() { reported.add("grt"); }
        @Override public void onReset() { reported.add("push"); }
        @Override public void onAppForeground() { reported.add("billing connected"); }
        @Override public void onPurchaseError(PurchaseError purchaseError) { reported.add("billing failed"); }
        @Override public void onPurchaseRestored(PurchaseData purchaseData) { reported.add("restored"); }
        @Override public void onAdLoaded() { reported.add("ads"); }
        @Override public void onPaidEvent(AdError2 adInfo) { reported.add("ads"); }
    }
}
