package com.minovex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.minovex.RestartedApp;
import com.minovex.active.activity.TowerActiveActivity;
import com.minovex.adsdk.mediation.AdSdkStarter;
import com.minovex.sudoku.GameMode;
import com.minovex.ui.dialog.NewGameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.battle.result.HomeFragment;
import app.battle.result.UserCenterFragment;
import app.res.ViewIds;
import kit.entry.LearningsKit;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void splashOpensHomeWhoseNewGameSheetStartsTheChosenDifficultyAndWhosePersonalTabShowsTheUserCenter() {
        LearningsKit.agreePrivacy(RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(ViewIds.content) instanceof HomeFragment);

        home.findViewById(ViewIds.newGameBt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewGameDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(ViewIds.newGameHard).findViewById(ViewIds.clickV).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertFalse(dialog.isShowing());
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainRoute.NewGameMenuMsg msg = (MainRoute.NewGameMenuMsg) started.getSerializableExtra(MainRoute.EXTRA_MSG);
        assertEquals(GameMode.HARD, msg.mode);
        assertEquals("homepage_scr", msg.getSource());

        home.showPersonalTab();
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.getSupportFragmentManager().findFragmentById(ViewIds.content) instanceof UserCenterFragment);
        assertTrue(home.findViewById(ViewIds.userCenterLoginBtn).isShown());
    }

    @Test
    @Config(application = RestartedApp.class)
    public void theShippedEventShowsItsCardOnHomeWhichOpensTheEventScreen() throws Exception {
        LearningsKit.agreePrivacy(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AdSdkStarter.waitFor(() -> home.findViewById(ViewIds.eventsBgImage).isShown());
        assertTrue(home.findViewById(ViewIds.eventsBgImage).isShown());

        home.findViewById(ViewIds.eventsBgImage).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TowerActiveActivity.class.getName(), started.getComponent().getClassName());
    }
}
