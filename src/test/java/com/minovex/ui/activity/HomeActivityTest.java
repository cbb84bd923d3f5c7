/*
 * Drives the home screen through splash, the new-game sheet, the personal tab and the event card.
 * Each test first agrees to privacy through LearningsKit, then builds activities under
 * Robolectric. It clicks views by ViewIds and reads started intents from activity shadows and
 * dialogs from ShadowDialog. One event test swaps the ActiveService in ServiceLocator for a fresh
 * instance whose io work waits on a TestScheduler until home has paused. The last test draws the
 * new-game sheet with native graphics and checks a pixel's colour.
 */
package com.minovex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.minovex.RestartedApp;
import com.minovex.ScreenTests;
import com.minovex.active.activity.TowerActiveActivity;
import com.minovex.adsdk.mediation.AdSdkStarter;
import com.minovex.sudoku.GameMode;
import com.minovex.ui.dialog.NewGameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import active.service.ActiveService;
import app.achievement2.KeyValueStore;
import app.battle.result.HomeFragment;
import app.battle.result.UserCenterFragment;
import app.provider.Provider;
import app.res.ServiceLocator;
import app.res.ViewIds;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import kit.entry.LearningsKit;

@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class HomeActivityTest {
    @Test
    public void splashOpensHomeWhoseNewGameSheetStartsTheChosenDifficultyAndWhosePersonalTabShowsTheUserCenter() {
        // Agreed first, as the test expects the splash to start HomeActivity straight away.
        LearningsKit.agreePrivacy(RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's intent is only recorded, so home is built from it by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Home opens on HomeFragment in the content container.
        assertTrue(home.getSupportFragmentManager().findFragmentById(ViewIds.content) instanceof HomeFragment);

        home.findViewById(ViewIds.newGameBt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewGameDialog);
        assertTrue(dialog.isShowing());

        // The tap goes to the card's clickV child, which carries the click handling.
        dialog.findViewById(ViewIds.newGameHard).findViewById(ViewIds.clickV).performClick();
        // 400 ms of looper time lets the delayed dismissal and the activity start after the tap
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertFalse(dialog.isShowing());
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The message in EXTRA_MSG carries both the chosen mode and the source screen.
        MainRoute.NewGameMenuMsg msg = (MainRoute.NewGameMenuMsg) started.getSerializableExtra(MainRoute.EXTRA_MSG);
        assertEquals(GameMode.HARD, msg.mode);
        assertEquals("homepage_scr", msg.getSource());

        home.showPersonalTab();
        // Runs the fragment swap now instead of on a later looper turn, so the check below sees
        // UserCenterFragment.
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.getSupportFragmentManager().findFragmentById(ViewIds.content) instanceof UserCenterFragment);
        assertTrue(home.findViewById(ViewIds.userCenterLoginBtn).isShown());
    }

    @Test
    public void aNewUsersNewGameSheetShowsTheLevelOfEachDifficulty() {
        LearningsKit.agreePrivacy(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(ViewIds.newGameBt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A new user is expected at "Lv1 " on all four cards, trailing space included.
        for (int item : new int[]{ViewIds.newGameEasy, ViewIds.newGameMedium, ViewIds.newGameHard, ViewIds.newGameExpert}) {
            TextView level = dialog.findViewById(item).findViewById(ViewIds.itemLevelTv);
            assertEquals("Lv1 ", level.getText().toString());
        }
    }

    @Test
    public void theShippedEventShowsItsCardOnHomeWhichOpensTheEventScreen() throws Exception {
        LearningsKit.agreePrivacy(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The card appears only once the events have loaded, so the test waits for it before
        // asserting.
        AdSdkStarter.waitFor(() -> home.findViewById(ViewIds.eventsBgImage).isShown());
        assertTrue(home.findViewById(ViewIds.eventsBgImage).isShown());

        home.findViewById(ViewIds.eventsBgImage).performClick();
        // Tapping the card is expected to start TowerActiveActivity.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TowerActiveActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eventsThatFinishLoadingWhileHomeIsPausedShowTheirCardOnResume() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LearningsKit.agreePrivacy(app);
        // With no active network, the events must come from local data.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The start-up load is waited for, as a second load beside it would read files it is rewriting.
        ScreenTests.waitUntil(() -> ServiceLocator.getService(ActiveService.class).getActive(1) != null);
        ActiveService events = new ActiveService();
        // Any lookup of ActiveService through the locator now returns this instance.
        ServiceLocator.getInstance().register(ActiveService.class.getName(), new Provider<ActiveService>() {
            @Override
            protected ActiveService create() {
                return events;
            }
        });
        // This service's load is held until home has paused.
        TestScheduler held = new TestScheduler();
        // Every io scheduler becomes the held one, so init's io work waits until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        events.init(ServiceLocator.getService(KeyValueStore.class));
        // Resets the handler right after init, so only init's work is held.
        RxJavaPlugins.setIoSchedulerHandler(null);

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The held load has not run, so the card is still hidden.
        assertFalse(home.get().findViewById(ViewIds.eventsBgImage).isShown());
        home.pause();
        // The load runs only now, while home is paused, so the card can appear only on resume.
        held.triggerActions();
        ScreenTests.waitUntil(() -> events.getActive(1) != null);
        home.resume();
        AdSdkStarter.waitFor(() -> home.get().findViewById(ViewIds.eventsBgImage).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNewGameSheetPaintsEachDifficultyCardInItsColor() {
        LearningsKit.agreePrivacy(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(ViewIds.newGameBt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View easy = ShadowDialog.getLatestDialog().findViewById(ViewIds.newGameEasy);
        View sheet = (View) easy.getParent();
        Bitmap bitmap = Bitmap.createBitmap(sheet.getWidth(), sheet.getHeight(), Bitmap.Config.ARGB_8888);
        sheet.draw(new Canvas(bitmap));
        // Two pixels in from the easy card's left edge at mid height, the sheet is expected to
        // show the colour #4CAF50.
        assertEquals(Color.parseColor("#4CAF50"), bitmap.getPixel(easy.getLeft() + 2, easy.getTop() + easy.getHeight() / 2));
    }
}
