package com.minovex.ui.activity;

import static com.minovex.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.minovex.RestartedApp;
import com.minovex.common.utils.AdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.achievement2.KeyValueStore;
import app.adconfig.AdConfigDefaults;
import app.dialog4.PreAdDialog;
import app.res.ServiceLocator;
import app.res.ViewIds;
import module.AdModule;

/**
 * The game screen's ads, once the user agreed and the ads have loaded: the banner under the pad, the
 * hint button's ad badge, and the interstitial on the way to a win's result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class GameScreenAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Order matters: consent on the splash dialog comes before home, and the game starts only once
     * all three placements are ready.
     */
    private MainActivity startGameWithAdsLoaded() throws Exception {
        // No ad config server listens here; the packaged config serves.
        AdConfigDefaults.setConfigHost("http://127.0.0.1:1");
        // A new user agrees on the launcher's privacy dialog; home in front releases the consent
        // check, and the ads start and load.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.rightBtn).performClick();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // All three placements are awaited because each test relies on a different one.
        waitUntil(() -> AdUtil.initialized && AdModule.isAdReady(AdUtil.mainPagePlacement, "test")
                && AdModule.isAdReady(AdUtil.hintPlacement, "test") && AdModule.isAdReady(AdUtil.interstitialPlacement, "test"));
        return MainActivityTest.startEasyGame();
    }

    @Test
    public void theBannerShowsUnderThePad() throws Exception {
        MainActivity activity = startGameWithAdsLoaded();
        shadowOf(Looper.getMainLooper()).idle();
        MaxAdView banner = (MaxAdView) ((ViewGroup) activity.findViewById(ViewIds.adBanner)).getChildAt(0);
        assertEquals("Test ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void withNoHintsLeftTheHintButtonOffersItsAd() throws Exception {
        MainActivity activity = startGameWithAdsLoaded();
        // With no hints left, the button shows "+1" and the ad badge instead of a count.
        activity.viewModel.setHintCount(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+1", ((TextView) activity.findViewById(ViewIds.hintCountTv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.hintAdIcon).getVisibility());
    }

    @Test
    public void aWinsWayToTheResultShowsTheInterstitial() throws Exception {
        MainActivity activity = startGameWithAdsLoaded();
        MainActivityTest.winAtOnce(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PreAdDialog);
        // A stored ad_open_event_platform value is the sign this test takes that the interstitial
        // opened.
        assertNotNull(ServiceLocator.getService(KeyValueStore.class).getString("ad_open_event_platform", null));
    }
}
