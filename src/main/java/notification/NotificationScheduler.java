/*
 * Schedules and shows the app's local reminder notifications. Alarm rows live in the Room alarm
 * database. refreshAlarms and scheduleNotification run on background schedulers: they advance or
 * create rows, then arm a system alarm for each one through scheduleAlarmNotification. When an
 * alarm fires, notifyIfAllowed checks permission, the pause flag, settings and channel state, then
 * dispatchNotification picks either an activity message or a template. postNotification enforces a
 * shared half-hour throttle through the push_last_show_time pref. The paused field is per
 * instance, so pause and resume only affect notifyIfAllowed on the same scheduler object.
 */
package notification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.minovex.AppConfig;
import com.minovex.abtest.AbTestService;
import com.minovex.common.alarm.NotificationType;
import com.minovex.common.event.SudokuAnalyze;
import com.minovex.common.utils.MmkvPrefs;
import com.minovex.common.utils.TimeUtils;
import com.minovex.common.utils.PermissionUtils;
import com.minovex.data.db.SudokuAlarmDataBase;
import com.minovex.ui.activity.SplashActivity;

import app.achievement2.KeyValueStore;
import app.battle.medal.AlarmDao;
import app.room.entity.Alarm;
import app.res.BuildInfo;
import app.res.DrawableRes2;
import app.res.ServiceLocator;
import app.res.StringIds;
import rx.CallbackObserver;
import rx.SingleThreadScheduler;
import module.AnalyzeModule;
import app.log.LogUtils;
import schedulers.IoSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NotificationScheduler {
    /**
     * Template and activity notifications share one channel; notifyIfAllowed matches this id and
     * NAME to detect a blocked channel.
     */
    private static final String CHANNEL_ID = "sudoku-daily-notification-channel-01";
    private static final String NAME = "Sudoku Daily Notification";
    /**
     * Each fixed id means a new notification of the same kind replaces the one already shown
     * instead of stacking.
     */
    private static final int NOTIFICATION_ID = 7800;
    private static final int NOTIFICATION_ID_ACTIVITY = 9800;
    /**
     * Type 1 marks the repeating daily alarms and type 2 marks per-event activity alarms;
     * dispatchNotification and the DAO lookups branch on these values.
     */
    private static final int ALARM_TYPE_EVERY_HOUR = 1;
    private static final int ALARM_TYPE_ACTIVITY = 2;
    private static final int FLAG_WILL = 0;

    private boolean paused = false;
    private NotificationManager notificationManager;

    private void recordSetTime(Context context, String alarmFlag) {
        // Stores whole epoch seconds as an int, under a key suffixed by the alarm content, for
        // example notification_set_12; isNotSetToday reads it back.
        MmkvPrefs.putInt(String.format(Locale.ROOT, "notification_set_%s", alarmFlag), (int) (System.currentTimeMillis() / 1000));
    }

    private void cancelAll(Context context) {
        // Swaps in the application context when one exists, so the manager cached in the field is
        // obtained from the application context.
        Context app = context.getApplicationContext();
        if (app != null) {
            context = app;
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
            notificationManager.cancel(NOTIFICATION_ID_ACTIVITY);
        }
    }

    private static Intent createLaunchIntent(Context context, final int id, String type, String from) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction("android.intent.action.sudoku");
        intent.putExtra("notificationId", id);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        AnalyzeModule.handleIntent(intent);
        return intent;
    }

    private void dispatchNotification(Context context, Alarm alarm) {
        // A null alarm is not type 2, so it falls through to the template path.
        if (alarm != null && alarm.getAlarmType() == ALARM_TYPE_ACTIVITY) {
            showActivityNotification(context, alarm);
            return;
        }
        NotificationTemplate notificationTemplate = NotificationRepository.pickNotification(context, alarm);
        LogUtils.logVerboseWithTag("SudokuNotificationService", notificationTemplate.getId());
        displayNotification(context, notificationTemplate, false);
    }

    /**
     * Builds an 08:00 daily alarm that is never stored. Its fixed id of -8 lets cancelArmedAlarms
     * cancel the same system alarm that processDueAlarms armed.
     */
    public static Alarm createMorningAlarm() {
        Alarm alarm = new Alarm();
        alarm.setAlarmId(-8);
        alarm.setAlarmTime(System.currentTimeMillis());
        alarm.setAlarmContent("8");
        alarm.setAlarmType(ALARM_TYPE_EVERY_HOUR);
        alarm.setAlarmRepeatCount(-1);
        // The create-time field holds the repeat interval of one day, which ensureDefaultAlarms
        // adds each time it advances a reminder.
        alarm.setAlarmCreateTime(DateUtils.DAY_IN_MILLIS);
        long l = TimeUtils.millisUntilHour(8);
        // The value from millisUntilHour is compared with the clock as a timestamp, so a result
        // already in the past is pushed one day later.
        if (l < System.currentTimeMillis()) {
            l += DateUtils.DAY_IN_MILLIS;
        }
        alarm.setAlarmReminder(l);
        alarm.setAlarmFlag(FLAG_WILL);
        return alarm;
    }

    public static boolean areNotificationsEnabled(Context context) {
        boolean hasPermission = false;
        // Below API 33 only the app-level notification switch counts. From API 33 only the
        // POST_NOTIFICATIONS runtime grant is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            hasPermission = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    private boolean isNotSetToday(Context context, String alarmFlag) {
        int lastTimeStamp = MmkvPrefs.getInt(String.format(Locale.ROOT, "notification_set_%s", alarmFlag), 0);
        int currTimeStamp = (int) (System.currentTimeMillis() / 1000);
        // Days are counted in UTC from the epoch. For example, 86399 and 86400 fall on days 0 and
        // 1, so a stamp one second before UTC midnight counts as a different day.
        return (lastTimeStamp / 86400) !=
                (currTimeStamp / 86400);
    }

    public static boolean isTimeLimited() {
        // Non-strict builds always throttle. Strict builds read a debug switch that defaults to
        // throttling.
        if (BuildInfo.isEnabledStrict()) {
            return ServiceLocator.getService(KeyValueStore.class).getBoolean("debug_is_notification_time_limit", true);
        } else {
            return true;
        }
    }

    /**
     * Returns true at most once per install: only for a new user on API 33 or later, when
     * notifications are off and the permission is not granted. The stored flag makes every later
     * call return false.
     */
    public static boolean shouldRequestPermission(Activity activity) {
        if (!PermissionUtils.isNotificationEnabled(activity)) {
            if (AppConfig.INSTANCE.isNewUser()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    return false;
                }
                if (areNotificationsEnabled(activity)) {
                    return false;
                }
                KeyValueStore keyValueStore = ServiceLocator.getService(KeyValueStore.class);
                if (!keyValueStore.getBoolean("is_request_notification_permission_app_start", false)) {
                    keyValueStore.putBoolean("is_request_notification_permission_app_start", true);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    private Integer scheduleAlarm(int id, long triggerAt, String message, Context context, Integer s) throws Exception {
        AlarmDao alarmDao = SudokuAlarmDataBase.getInstance().alarmDao();
        // Activity alarms are keyed by the event id stored as text together with type 2.
        Alarm alarm = alarmDao.findByEventAndType(id + "", ALARM_TYPE_ACTIVITY);
        // If a row already has this exact trigger time, nothing is written and nothing is
        // re-armed.
        if (alarm != null && alarm.getAlarmReminder() == triggerAt) {
            return 0;
        }
        // An existing alarm for this event is updated in place
        if (alarm == null) {
            alarm = new Alarm();
        }
        alarm.setAlarmFlag(FLAG_WILL);
        alarm.setAlarmReminder(triggerAt);
        alarm.setAlarmType(ALARM_TYPE_ACTIVITY);
        alarm.setAlarmContent(id + "");
        alarm.setAlarmNote(message);
        alarm.setAlarmTime(System.currentTimeMillis());
        // The id that insert returns is written back, so the system alarm is registered under the
        // row's database id.
        long insertedAlarmId = alarmDao.insert(alarm);
        alarm.setAlarmId((int) insertedAlarmId);
        scheduleAlarmNotification(context, alarm);

        return 0;
    }

    private Integer refreshDefaultAlarms(Context context, Integer integer) throws Exception {
        // Reminders are advanced or created before arming, so processDueAlarms sees the current
        // trigger times.
        ensureDefaultAlarms();
        processDueAlarms(context);
        return 0;
    }

    private void cleanupLegacyKeys(Context context) {
        // The once-only flag is set before the loop, so the removal runs a single time per
        // install, even if it stops partway.
        boolean evernRemoved = MmkvPrefs.getBoolean("is_ever_remove_notification_key", false);
        if (!evernRemoved) {
            MmkvPrefs.putBoolean("is_ever_remove_notification_key", true);
            for (String key : MmkvPrefs.getAllKeys()) {
                // This clears every per-alarm daily stamp written by recordSetTime, so each alarm
                // reports again the next time it is armed.
                if (key.startsWith("notification_set_")) {
                    MmkvPrefs.remove(key);
                }
            }
        }
    }

    private void scheduleAlarmNotification(Context context, Alarm alarm) {
        Intent alarmIntent = AlarmUtils.createAlarmIntent(context);
        alarmIntent.putExtra("alarmId", alarm.getAlarmId());
        // Cancelling under the same id and intent before setting replaces any pending alarm for
        // this id, so re-arming never leaves two alarms.
        AlarmUtils.cancelAlarm(context, alarm.getAlarmId(), alarmIntent);
        AlarmUtils.setAlarm(context, alarm.getAlarmId(), alarmIntent, alarm.getAlarmReminder());
        if (BuildInfo.isDebug()) {
            alarm.toString();
        }
        cleanupLegacyKeys(context);
        // Report at most once per day for each alarm
        if (AppConfig.INSTANCE.isAgreedPrivacy(context) && isNotSetToday(context, alarm.getAlarmContent())) {
            recordSetTime(context, alarm.getAlarmContent());
            SudokuAnalyze.getInstance().sendVoidEventX();
        }
    }

    private void processDueAlarms(Context context) {
        AlarmDao alarmDao = SudokuAlarmDataBase.getInstance().alarmDao();
        // Every row that findDue returns for the current time is armed again.
        List<Alarm> dueAlarms = alarmDao.findDue(System.currentTimeMillis());
        // The early return also skips the morning alarm, so it is armed only when at least one
        // stored alarm is returned.
        if (dueAlarms == null || dueAlarms.size() == 0) {
            return;
        }
        for (Alarm alarm : dueAlarms) {
            scheduleAlarmNotification(context, alarm);
        }
        if (AbTestService.isPushBetterOne(context)) {
            scheduleAlarmNotification(context, createMorningAlarm());
        }
    }

    private static void postNotification(Context context, String id, String title, String body, PendingIntent appIntent, int notificationId, boolean force) {
        long lastLaunchTime = MmkvPrefs.getLong("push_last_show_time", 0);
        long now = System.currentTimeMillis();
        // Unless forced, at most one notification per half hour
        if (now - lastLaunchTime < 1800000 && !force && isTimeLimited()) {
            LogUtils.logVerbose("Notification display failed because the notification has been displayed within half an hour");
            return;
        }
        // Forced (test) notifications do not update the stamp, so they never delay the next real
        // one.
        if (!force) {
            MmkvPrefs.putLong("push_last_show_time", System.currentTimeMillis());
        }
        int i = Build.VERSION.SDK_INT;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (i >= Build.VERSION_CODES.O) {
            // The channel is created on every post for API 26 and up; the Android docs say
            // creating an existing channel with the same values does nothing.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, NAME, NotificationManager.IMPORTANCE_HIGH));
        }
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), DrawableRes2.app_icon);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        builder.setTicker(title)
                .setContentTitle(title)
                .setLargeIcon(icon)
                .setSmallIcon(DrawableRes2.ic_sudoku_notification)
                .setContentIntent(appIntent)
                .setContentText(body)
                .setStyle(bigTextStyle)
                .setAutoCancel(true);
        // Cancelling first makes the new notification alert again, instead of silently updating
        // the one already shown under this id.
        notificationManager.cancel(notificationId);
        notificationManager.notify(notificationId, builder.build());
        SudokuAnalyze.getInstance().sendEventNamed(id);
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public static void displayNotification(Context context, NotificationTemplate notificationTemplate, boolean isTest) {
        // Request code 1 keeps this PendingIntent apart from the activity one (code 2), so
        // FLAG_UPDATE_CURRENT does not overwrite the other's extras.
        PendingIntent pendingIntent = AlarmUtils.getActivityPendingIntent(context, 1, createLaunchIntent(context, notificationTemplate.getId(), notificationTemplate.getType().getName(), "push"), PendingIntent.FLAG_UPDATE_CURRENT);
        String title = context.getString(notificationTemplate.getTitleRes());
        String content = context.getString(notificationTemplate.getContentRes());
        // isTest is passed as force, so test notifications skip the throttle.
        postNotification(context, notificationTemplate.getId() + "", title, content, pendingIntent, NOTIFICATION_ID, isTest);
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private static void showActivityNotification(Context context, Alarm alarm) {
        String alarmContent = alarm.getAlarmContent();
        int id;
        try {
            // The alarm content holds the event id written by scheduleAlarm. If it does not parse,
            // 9999 is used as the id.
            id = Integer.parseInt(alarmContent);
        } catch (Exception e) {
            e.printStackTrace();
            id = 9999;
        }
        PendingIntent pendingIntent = AlarmUtils.getActivityPendingIntent(context, 2, createLaunchIntent(context, id, NotificationType.ACTIVITY.getName(), "activity"), PendingIntent.FLAG_UPDATE_CURRENT);
        String content = alarm.getAlarmNote();
        String title = context.getString(StringIds.appName);
        postNotification(context, alarm.getAlarmContent(), title, content, pendingIntent, NOTIFICATION_ID_ACTIVITY, false);
    }

    private void ensureDefaultAlarms() {
        AlarmDao alarmDao = SudokuAlarmDataBase.getInstance().alarmDao();
        List<Alarm> alarmList = alarmDao.findRepeating();
        // On first run (no repeating rows) the noon and evening alarms are inserted and the method
        // returns. Their reminders are advanced on a later call.
        if (alarmList == null || alarmList.size() == 0) {
            ArrayList<Alarm> alarmsToInsert = new ArrayList<>();
            Alarm noon = new Alarm();
            noon.setAlarmTime(System.currentTimeMillis());
            noon.setAlarmContent("12");
            noon.setAlarmType(ALARM_TYPE_EVERY_HOUR);
            noon.setAlarmRepeatCount(-1);
            noon.setAlarmCreateTime(DateUtils.DAY_IN_MILLIS);
            noon.setAlarmReminder(TimeUtils.millisUntilHour(12));
            noon.setAlarmFlag(FLAG_WILL);
            alarmsToInsert.add(noon);
            Alarm evening = new Alarm();
            evening.setAlarmTime(System.currentTimeMillis());
            evening.setAlarmContent("18");
            evening.setAlarmType(ALARM_TYPE_EVERY_HOUR);
            evening.setAlarmRepeatCount(-1);
            evening.setAlarmCreateTime(DateUtils.DAY_IN_MILLIS);
            evening.setAlarmReminder(TimeUtils.millisUntilHour(18));
            evening.setAlarmFlag(FLAG_WILL);
            alarmsToInsert.add(evening);
            alarmDao.insertAll(alarmsToInsert);
            return;
        }

        // Move past reminders forward by their interval until they lie in the future
        ArrayList<Alarm> updateList = new ArrayList<>();
        for (Alarm alarm : alarmList) {
            long now = System.currentTimeMillis();
            boolean changed = false;
            // For example, a reminder set three days ago at 12:00 with a one-day interval is moved
            // forward a day at a time until it is after now. A repeat count of -1 stays unchanged,
            // and a positive count drops by one on each step.
            while (alarm.getAlarmReminder() <= now) {
                int repeatCount = alarm.getAlarmRepeatCount();
                if (repeatCount > 0) {
                    repeatCount -= 1;
                    alarm.setAlarmRepeatCount(repeatCount);
                }
                alarm.setAlarmReminder(alarm.getAlarmReminder() + alarm.getAlarmCreateTime());
                changed = true;
            }
            if (changed) {
                updateList.add(alarm);
            }
        }
        if (updateList.size() > 0) {
            // Only changed rows are written back; insertAll is given the existing rows carrying
            // their ids.
            alarmDao.insertAll(updateList);
        }
    }

    public void scheduleNotification(Context context, int id, String message, long triggerAt) {
        // The database work runs on the IO scheduler. The observer ignores the result, and the
        // trailing integer argument is never read.
        Observable.just(1).map(value -> scheduleAlarm(id, triggerAt, message, context, value)).
                subscribeOn(IoSchedulers.io()).subscribe(new CallbackObserver<Integer>(null) {
        });
    }

    public void refreshAlarms(Context context) {
        // One thread for both, so a re-arm asked for before reminders were turned off cannot
        // land after their cancel.
        if (!AlarmUtils.isNotificationEnabled(context)) {
            Observable.just(1).map(value -> cancelArmedAlarms(context)).
                    subscribeOn(SingleThreadScheduler.getScheduler()).subscribe(new CallbackObserver<Integer>(null) {
            });
            return;
        }
        Observable.just(1).map(value -> refreshDefaultAlarms(context, value)).
                subscribeOn(SingleThreadScheduler.getScheduler()).subscribe(new CallbackObserver<Integer>(null) {
        });
    }

    /**
     * Cancels what processDueAlarms arms: the stored alarms still to come and the morning alarm.
     */
    private Integer cancelArmedAlarms(Context context) {
        // The result is copied into a new list so the unstored morning alarm can be added to it.
        List<Alarm> armed = new ArrayList<>(SudokuAlarmDataBase.getInstance().alarmDao().findDue(System.currentTimeMillis()));
        armed.add(createMorningAlarm());
        for (Alarm alarm : armed) {
            Intent alarmIntent = AlarmUtils.createAlarmIntent(context);
            alarmIntent.putExtra("alarmId", alarm.getAlarmId());
            // Only the system alarms are cancelled; the stored rows stay, so a later refresh can
            // arm them again.
            AlarmUtils.cancelAlarm(context, alarm.getAlarmId(), alarmIntent);
        }
        return 0;
    }

    public void pauseNotifications(Context context) {
        // Stops notifyIfAllowed for this instance and removes both notifications currently shown.
        paused = true;
        cancelAll(context);
    }

    public void cancelAlarm(Context context, int id) {
        Observable.just(1).map(t -> {
            AlarmDao alarmDao = SudokuAlarmDataBase.getInstance().alarmDao();
            // Deletes the row and then cancels its system alarm under the same id and intent used
            // when it was armed.
            Alarm alarm = alarmDao.findByEventAndType(id + "", ALARM_TYPE_ACTIVITY);
            if (alarm == null) {
                return 0;
            }
            alarmDao.delete(alarm);
            Intent alarmIntent = AlarmUtils.createAlarmIntent(context);
            alarmIntent.putExtra("alarmId", alarm.getAlarmId());
            AlarmUtils.cancelAlarm(context, alarm.getAlarmId(), alarmIntent);
            return 0;
        }).subscribeOn(IoSchedulers.io()).
                subscribe(new CallbackObserver<Integer>(null) {
                });
    }

    public void resumeNotifications() {
        // Only clears the flag; alarms cancelled elsewhere are not re-armed here.
        paused = false;
    }

    public void notifyIfAllowed(Context context, Alarm alarm) {
        int i = Build.VERSION.SDK_INT;
        // 33 is API 33 (Tiramisu), where the runtime permission is required before anything is
        // posted.
        if (i >= 33) {
            if (!areNotificationsEnabled(context)) return;
        }
        // All three app-level gates must pass: not paused, reminders enabled in app settings, and
        // privacy accepted.
        if (!paused && AlarmUtils.isNotificationEnabled(context) && AppConfig.INSTANCE.isAgreedPrivacy(context)) {
            NotificationManagerCompat from = NotificationManagerCompat.from(context);
            if (!from.areNotificationsEnabled()) {
                return;
            }
            List<NotificationChannel> channels = from.getNotificationChannels();
            if (i >= Build.VERSION_CODES.O) {
                // Skip when the user has blocked this app's notification channel
                for (NotificationChannel channel : channels) {
                    // The match needs both the id and the display name; a channel set to
                    // IMPORTANCE_NONE means the user blocked it.
                    if (CHANNEL_ID.equals(channel.getId()) && NAME.contentEquals(channel.getName()) && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        return;
                    }
                }
                dispatchNotification(context, alarm);
            } else {
                dispatchNotification(context, alarm);
            }
        }
    }

}
