package com.minovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.ArrayMap;

import com.drarania.analyze.EventReporter;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.FontUtils;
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

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analytics.event.BaseEvent;
import app.dialog4.PrivacyPolicyDialog;
import app.provider.Provider;
import app.res.AppInitializer;
import app.res.ServiceLocator;
import app.room.entity.Alarm;
import app.sync2.ResourceTask;
import easy.killer.sudoku.puzzle.solver.free.R;
import ice.IceSudokuHelper;
import privacy.PrivacyManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromTheManifestAndEveryServiceResolvesToItsType() throws Exception {
        assertSame(App.getInstance(), RuntimeEnvironment.getApplication());
        assertNotNull(App.getComponent());
        Map<String, Provider<?>> services = services();
        assertTrue(services.size() > 20);
        for (Map.Entry<String, Provider<?>> entry : services.entrySet()) {
            Object service = ServiceLocator.getService(Class.forName(entry.getKey()));
            assertTrue(entry.getKey() + " gave " + service, Class.forName(entry.getKey()).isInstance(service));
        }
    }

    /**
     * A new user: the launcher starts the SDKs and the start-up tasks, asks for consent, and only
     * once it is given do analytics and the reminder alarms start; then it hands on to the home screen.
     */
    @Test
    public void firstStartAsksForConsentAndAgreeingStartsTheGatedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AppConfig.INSTANCE.isAgreedPrivacy(app));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(FontUtils.getMediumTypeface());
        // Every start-up task resolved its service (the two without a task are looked up on use).
        waitUntil(() -> {
            for (Map.Entry<String, Provider<?>> entry : services().entrySet()) {
                boolean hasTask = !entry.getKey().equals(ResourceTask.class.getName())
                        && !entry.getKey().equals(IceSudokuHelper.class.getName());
                if (hasTask && created(entry.getValue()) == null) return false;
            }
            return true;
        });

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        SudokuAnalyze.getInstance().sendEventNamed("before_consent");
        assertFalse(reported("before_consent"));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNull(Shadows.shadowOf(alarms).peekNextScheduledAlarm());

        dialog.findViewById(R.id.rightBtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PrivacyManager.isPrivacyAgreed(app));
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SudokuAnalyze.getInstance().sendEventNamed("after_consent");
        assertTrue(reported("after_consent"));
        // The daily reminders are stored, and each one still to come is armed.
        waitUntil(() -> {
            if (SudokuAlarmDataBase.getInstance() == null) return false;
            List<Alarm> stored = onWorker(() -> SudokuAlarmDataBase.getInstance().alarmDao().findRepeating());
            List<Alarm> due = onWorker(() -> SudokuAlarmDataBase.getInstance().alarmDao().findDue(System.currentTimeMillis()));
            return !stored.isEmpty() && Shadows.shadowOf(alarms).getScheduledAlarms().size() >= due.size();
        });

        // A returning user goes straight on to the home screen.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("from", "push")).setup().get();
        assertTrue(again.isFinishing());
        Intent home = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("push", home.getStringExtra("from"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Provider<?>> services() throws Exception {
        Field services = ServiceLocator.class.getDeclaredField("services");
        services.setAccessible(true);
        return new ArrayMap<>((ArrayMap<String, Provider<?>>) services.get(ServiceLocator.getInstance()));
    }

    private static Object created(Provider<?> provider) throws Exception {
        Field value = Provider.class.getDeclaredField("value");
        value.setAccessible(true);
        return value.get(provider);
    }

    private static boolean reported(String name) {
        for (BaseEvent event : EventReporter.getReportedEvents()) {
            if (name.equals(event.getEventName())) return true;
        }
        return false;
    }

    /** The alarm database is read off the main thread only. */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(call).get();
        } finally {
            worker.shutdown();
        }
    }

    private static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
