package com.minovex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.minovex.common.utils.MmkvPrefs;
import com.minovex.data.db.SudokuAlarmDataBase;
import com.minovex.ui.view.SettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.res.StringIds;
import app.res.ViewIds;
import app.room.entity.Alarm;
import privacy.PrivacyManager;

/** Each job in its own class: the app is started once per test JVM (AppConfig keeps its state). */
@RunWith(RobolectricTestRunner.class)
public class DailyReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aDailyReminderFiresThroughTheReceiverAndStopsWhenTurnedOff() throws Exception {
        PrivacyManager.agreePrivacy(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SudokuAlarmDataBase.initialize(app);
        Alarm daily = new Alarm();
        daily.setAlarmContent("12");
        daily.setAlarmType(1);
        daily.setAlarmRepeatCount(-1);
        daily.setAlarmCreateTime(86_400_000L);
        daily.setAlarmReminder(System.currentTimeMillis() + 3_600_000L);
        Executors.newSingleThreadExecutor().submit(
                () -> SudokuAlarmDataBase.getInstance().alarmDao().insertAll(Collections.singletonList(daily))).get();
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);

        MmkvPrefs.putInt(app.getString(StringIds.key_notification), 0);
        SettingItem reminders = Robolectric.buildActivity(SettingActivity.class).setup().get().binding.puzzleHintItem;
        // Turned on: the new state is stored before the alarms are refreshed.
        reminders.findViewById(ViewIds.bgView).performClick();
        waitFor(() -> shadowOf(alarmManager).getScheduledAlarms().size() == 1);

        shadowOf(alarmManager).getScheduledAlarms().get(0).operation.send();
        waitFor(() -> shadowOf(notificationManager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("sudoku-daily-notification-channel-01", notification.getChannelId());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        reminders.findViewById(ViewIds.bgView).performClick();
        waitFor(() -> shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }

    /** The alarm work runs on the IO scheduler; this lets it and the main looper run until done. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}
