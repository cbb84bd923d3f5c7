package privacy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import analytics.AnalyzePrefs;

/** The kit's own consent flag, merged once per install at the kit's start. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {

    @Test
    public void onlyANewUserInAListedCountryWaitsForConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        newProcess();
        // A first run with no learnings id stays without agreed privacy.
        PrivacyManager.mergePrivacyResult(app, false);
        assertFalse(PrivacyManager.isPrivacyAgreed(app));

        // An install the analytics already knows (it has a learnings id) is a returning user.
        app.getSharedPreferences("learnings_unikit_sp_file", Context.MODE_PRIVATE).edit().clear().commit();
        AnalyzePrefs.putString(app, "key_learningsId", "known");
        newProcess();
        PrivacyManager.mergePrivacyResult(app, false);
        assertTrue(PrivacyManager.isPrivacyAgreed(app));
    }

    /** The first-session answer is kept for the process. */
    private static void newProcess() throws Exception {
        // The private field is read by name, so renaming it breaks this test.
        Field cached = PrivacyManager.class.getDeclaredField("cachedFirstSession");
        cached.setAccessible(true);
        // Null, not false, makes the next merge compute the first-session answer again.
        cached.set(null, null);
    }
}
