/*
 * Robolectric tests of the settings screen, which flip each SettingItem by clicking its bgView and
 * then read the stored values back through ConfigStore, SoundUtil, VibrationUtils, AlarmUtils and
 * NumberSizeManager, and through a newly built settings screen. The theme panel, opened from the
 * parent of the toolbar's right icon, is used to pick the number size and the theme. The reminder
 * test seeds the alarm database on a worker thread, toggles reminders, and watches the shadow
 * AlarmManager and NotificationManager. Each screen is built with setup(), so clicks act on a
 * created and resumed activity.
 */
package com.minovex.ui.activity;

import static com.minovex.ScreenTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.minovex.RestartedApp;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.common.utils.SoundUtil;
import com.minovex.common.utils.VibrationUtils;
import com.minovex.data.db.SudokuAlarmDataBase;
import com.minovex.sudoku.view.FontSizeSelectView;
import com.minovex.ui.view.SettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.Executors;

import achievement.ConfigStore;
import app.achievement2.KeyValueStore;
import app.databinding.ActivitySettingBinding;
import app.res.AttributeIds;
import app.res.ServiceLocator;
import app.res.StringIds;
import app.res.ViewIds;
import app.room.entity.Alarm;
import app.settings.NumberSizeManager;
import app.settings.Themes2;
import app.theme.ThemeManager;
import easy.killer.sudoku.puzzle.solver.free.R;
import notification.AlarmUtils;
import privacy.PrivacyManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = RestartedApp.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachSettingIsStoredAndReadBackByTheGame() {
        // The fifteen items include the screen-timeout item, which is found by its R id rather
        // than through the binding. The ten keys are the preferences that ConfigStore must read
        // back as false after one click each.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        ActivitySettingBinding binding = controller.get().binding;
        SettingItem[] items = {binding.soundEffectItem, binding.vibrationItem, binding.showTimeItem,
                binding.mistakesLimitItem, binding.numberFirstItem, binding.highlightAreasItem,
                binding.highlightNumbersItem, binding.autoRemoveNotesItem, binding.autoCompleteItem,
                binding.puzzleInformationItem, binding.gameScoreItem, binding.lightModeItem,
                binding.remainingNumberItem, binding.puzzleHintItem,
                controller.get().findViewById(R.id.screenTimeOutItem)};
        int[] keys = {StringIds.key_show_time, StringIds.key_mistakes_limit, StringIds.key_highlight_areas,
                StringIds.key_highlight_identical_numbers, StringIds.key_auto_remove_notes,
                StringIds.key_auto_complete, StringIds.key_puzzle_information, StringIds.key_game_score_switch,
                StringIds.remaining_number, StringIds.key_screen_time_out};
        // Every switch but number first and light mode starts on.
        for (SettingItem item : items) {
            // One click per item inverts it, so the items that start on end off, and number first
            // and light mode end on.
            item.findViewById(ViewIds.bgView).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();

        ConfigStore gameSettings = new ConfigStore(app, ServiceLocator.getService(KeyValueStore.class));
        assertFalse(SoundUtil.isSoundEnabled());
        assertFalse(VibrationUtils.isVibrationEnabled());
        assertFalse(AlarmUtils.isNotificationEnabled(app));
        for (int key : keys) {
            // The default passed to readBoolPref is true, so a key never written would read true;
            // reading false proves the click stored false. The key's text is used as the assertion
            // message.
            assertFalse(app.getString(key), gameSettings.readBoolPref(app.getString(key), true).getValue());
        }
        // Here the defaults are false, so reading true proves the clicks stored true.
        assertTrue(gameSettings.observeBoolPrefRes(StringIds.key_number_first, false).getValue());
        assertTrue(gameSettings.readBoolPref(app.getString(StringIds.key_light_mode), false).getValue());

        // The number size is picked in the theme panel.
        ((View) binding.toolbar.getRightOneIcon().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FontSizeSelectView sizeView = ShadowDialog.getLatestDialog().findViewById(ViewIds.fontSizeSelectView);
        // The touch lands 32 dp in from the right edge of the size picker: at density 2 and a
        // width of 600 px, x is 536. A single ACTION_DOWN there is enough to store the big size.
        float density = app.getResources().getDisplayMetrics().density;
        float bigX = sizeView.getWidth() - 32 * density;
        long now = SystemClock.uptimeMillis();
        sizeView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bigX, sizeView.getHeight() / 2f, 0));
        assertEquals("number_size_big", ServiceLocator.getService(NumberSizeManager.class).getSavedNumberSize());

        // A new settings screen shows what was stored.
        ActivitySettingBinding reopened = Robolectric.buildActivity(SettingActivity.class).setup().get().binding;
        // A settings screen built afresh reads the stored state: sound effects off and light mode
        // on.
        assertFalse(((androidx.appcompat.widget.SwitchCompat) reopened.soundEffectItem.findViewById(ViewIds.settingToggle)).isChecked());
        assertTrue(((androidx.appcompat.widget.SwitchCompat) reopened.lightModeItem.findViewById(ViewIds.settingToggle)).isChecked());
    }

    @Test
    public void aPickedThemeReachesTheOpenScreen() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((View) activity.binding.toolbar.getRightOneIcon().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the black theme makes it the ThemeManager's current theme. The already-open
        // screen's root background is then a ColorDrawable holding the theme's bgColor00.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.blackThemeIconBg).performClick();

        assertSame(Themes2.blackTheme, ThemeManager.getInstance().getCurrentTheme());
        assertEquals(ThemeManager.getInstance().resolveColor(AttributeIds.bgColor00),
                ((ColorDrawable) activity.binding.getRoot().getBackground()).getColor());
    }

    @Test
    public void aDailyReminderFiresThroughTheReceiverAndStopsWhenTurnedOff() throws Exception {
        // The reminder path is opened up first: privacy is agreed, the notification permission is
        // granted and the alarm database is set up. The alarm is created one day after the epoch
        // and is due an hour from now.
        PrivacyManager.agreePrivacy(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SudokuAlarmDataBase.initialize(app);
        Alarm daily = new Alarm();
        daily.setAlarmContent("12");
        daily.setAlarmType(1);
        daily.setAlarmRepeatCount(-1);
        daily.setAlarmCreateTime(86_400_000L);
        daily.setAlarmReminder(System.currentTimeMillis() + 3_600_000L);
        // The insert runs on its own thread, and get() blocks until it is done, so the row exists
        // before the screen reads alarms.
        Executors.newSingleThreadExecutor().submit(
                () -> SudokuAlarmDataBase.getInstance().alarmDao().insertAll(Collections.singletonList(daily))).get();
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);

        // The notification key is set to 0 before the screen is built, so the reminders item opens
        // off and the click below turns it on.
        MmkvPrefs.putInt(app.getString(StringIds.key_notification), 0);
        SettingItem reminders = Robolectric.buildActivity(SettingActivity.class).setup().get().binding.puzzleHintItem;
        // Turned on: the new state is stored before the alarms are refreshed.
        reminders.findViewById(ViewIds.bgView).performClick();
        waitUntil(() -> shadowOf(alarmManager).getScheduledAlarms().size() == 1);

        // Sending the scheduled PendingIntent by hand stands in for the alarm firing. The receiver
        // must post one notification on the daily channel, and its content intent must open
        // SplashActivity.
        shadowOf(alarmManager).getScheduledAlarms().get(0).operation.send();
        waitUntil(() -> shadowOf(notificationManager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("sudoku-daily-notification-channel-01", notification.getChannelId());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A second click turns reminders off, and the scheduled alarm list must become empty.
        reminders.findViewById(ViewIds.bgView).performClick();
        waitUntil(() -> shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }
}
