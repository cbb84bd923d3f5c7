/*
 * Sets the SIM country to "ir" on the shadow telephony manager, starts the kit with a build id and
 * first-open time, and creates a plain activity. It then polls the main looper until a started
 * activity is recorded or 60 seconds of wall-clock time pass. It checks that the started activity
 * is SanctionsBlockActivity.
 */
package app.sanctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.drarania.unikit.compliance.SanctionsBlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.kit.KitInitParams;
import app.res.BuildInfo;
import kit.entry.LearningsKit;

/** The kit's start in a blocked country (the SIM says Iran). */
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class SanctionsCheckerTest {
    @Test
    public void aBlockedCountryOpensTheBlockScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's shadow makes the telephony manager report "ir" as the SIM country for the
        // kit's check.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("ir");
        LearningsKit.init(new KitInitParams.Builder(BuildInfo.getBuildId(), app)
                .setFirstOpenTime(System.currentTimeMillis()).build(), false);
        // The shadow records activities started from this activity, which the loop below reads.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Intent started = null;
        // The deadline uses the real clock, so the loop keeps polling until the block screen is
        // started or 60 seconds pass.
        long end = System.currentTimeMillis() + 60_000;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            // The 20 ms sleep lets real time pass between polls instead of spinning.
            Thread.sleep(20);
        }
        assertNotNull(started);
        // The started intent must name SanctionsBlockActivity as its component.
        assertEquals(SanctionsBlockActivity.class.getName(), started.getComponent().getClassName());
    }
}
