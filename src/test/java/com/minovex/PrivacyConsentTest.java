package com.minovex;

import static com.minovex.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.drarania.analyze.EventReporter;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.AdUtil;
import com.minovex.data.db.SudokuAlarmDataBase;
import com.minovex.ui.activity.HomeActivity;
import com.minovex.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analytics.event.BaseEvent;
import app.dialog4.PrivacyPolicyDialog;
import app.res.ViewIds;
import app.room.entity.Alarm;
import privacy.PrivacyManager;

/**
 * A new user's first start asks for consent; only once it is given do analytics, the reminder
 * alarms and the ads start, and the launcher hands on to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    @Test
    public void firstStartAsksForConsentAndAgreeingStartsTheGatedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The test needs a fresh install: consent must not yet be stored when it starts.
        assertFalse(AppConfig.INSTANCE.isAgreedPrivacy(app));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        // An event sent while consent is pending must not reach the reporter.
        SudokuAnalyze.getInstance().sendEventNamed("before_consent");
        assertFalse(reported("before_consent"));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // No reminder alarm may be armed before consent.
        assertNull(Shadows.shadowOf(alarms).peekNextScheduledAlarm());

        // Tapping rightBtn agrees: the dialog closes, consent is stored and the splash hands on to
        // the home screen.
        dialog.findViewById(ViewIds.rightBtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PrivacyManager.isPrivacyAgreed(app));
        assertTrue(splash.isFinishing());
        Intent home = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        SudokuAnalyze.getInstance().sendEventNamed("after_consent");
        assertTrue(reported("after_consent"));
        // The daily reminders are stored, and each one still to come is armed.
        waitUntil(() -> {
            // The alarm database may not exist yet just after consent; until it does, the wait
            // goes on.
            if (SudokuAlarmDataBase.getInstance() == null) return false;
            List<Alarm> stored = onWorker(() -> SudokuAlarmDataBase.getInstance().alarmDao().findRepeating());
            List<Alarm> due = onWorker(() -> SudokuAlarmDataBase.getInstance().alarmDao().findDue(System.currentTimeMillis()));
            // At least as many scheduled alarms as due ones, since other alarms may be scheduled
            // too.
            return !stored.isEmpty() && Shadows.shadowOf(alarms).getScheduledAlarms().size() >= due.size();
        });
        // The home screen releases the consent check: the ads start, and the kit's ad-init key
        // reaches the SDK start's listener.
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        // The ad init flag is set later, so the main looper runs until it turns true.
        waitUntil(() -> AdUtil.initialized);

        // A returning user goes straight on to the home screen.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("from", "push")).setup().get();
        assertTrue(again.isFinishing());
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash's own extras are passed on to the home screen.
        assertEquals("push", next.getStringExtra("from"));
    }

    private static boolean reported(String name) {
        for (BaseEvent event : EventReporter.getReportedEvents()) {
            if (name.equals(event.getEventName())) return true;
        }
        return false;
    }

    /** The alarm database is read off the main thread only. */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        // A fresh single thread per call, shut down in finally so none outlives it; get() wraps
        // the callable's failure in an ExecutionException.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get();
        } finally {
            worker.shutdown();
        }
    }
}
