/*
 * Schedules and cancels broadcast alarms aimed at AlarmReceiver through AlarmManager.
 * createAlarmIntent builds the intent. setAlarm and cancelAlarm both wrap it with
 * getBroadcastPendingIntent and FLAG_UPDATE_CURRENT, so a cancel only hits an alarm set with the
 * same request code and an equal intent. Both pending-intent helpers add FLAG_IMMUTABLE on API 31
 * and above.
 */
package notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.AlarmManagerCompat;

import com.minovex.common.alarm.AlarmReceiver;
import com.minovex.common.utils.MmkvPrefs;

import app.crash.CrashReporter;
import app.res.ServiceLocator;
import app.res.StringIds;

public class AlarmUtils {

  /**
   * Reads as enabled when the stored value is 1, as AppInitializer reads the same key. With nothing
   * stored, the default of 1 makes this return true.
   */
  public static boolean isNotificationEnabled(Context context) {
    return MmkvPrefs.getInt(context.getString(StringIds.key_notification), 1) == 1;
  }

  /**
   * alarmId acts as the pending-intent request code. It must equal the requestCode given to
   * setAlarm, and the intent must match by Intent.filterEquals (action, class, categories, not
   * extras), or nothing is cancelled.
   */
  public static void cancelAlarm(Context context, int alarmId, Intent intent) {
    PendingIntent pendingIntent = getBroadcastPendingIntent(
        context,
        alarmId,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT
    );

    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    if (am == null) {
      return;
    }
    am.cancel(pendingIntent);
  }

  public static PendingIntent getActivityPendingIntent(
      Context context,
      int requestCode,
      Intent intent,
      int flags
  ) {
    // From API 31 a PendingIntent must declare its mutability or creation throws. Immutable also
    // means the sender cannot fill in extras when it fires.
    if (Build.VERSION.SDK_INT >= 31) {
      flags |= PendingIntent.FLAG_IMMUTABLE;
    }

    return PendingIntent.getActivity(context, requestCode, intent, flags);
  }

  public static PendingIntent getBroadcastPendingIntent(
      Context context,
      int requestCode,
      Intent intent,
      int flags
  ) {
    if (Build.VERSION.SDK_INT >= 31) {
      flags |= PendingIntent.FLAG_IMMUTABLE;
    }

    return PendingIntent.getBroadcast(context, requestCode, intent, flags);
  }

  public static Intent createAlarmIntent(Context context) {
    Intent intent = new Intent();
    // Action, explicit class and category are what filterEquals compares. Every intent from here
    // therefore resolves to the same pending intent for a given request code.
    intent.setAction("android.intent.action.sudoku");
    intent.setClass(context, AlarmReceiver.class);
    intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
    intent.addCategory(Intent.CATEGORY_DEFAULT);

    return intent;
  }

  public static void setAlarm(
      Context context,
      int requestCode,
      Intent intent,
      long triggerAtTime
  ) {
    PendingIntent pendingIntent = getBroadcastPendingIntent(
        context,
        requestCode,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT
    );

    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    if (am == null) {
      return;
    }
    try {
      // On API 31+ without exact-alarm access, setExactAndAllowWhileIdle throws SecurityException,
      // so an inexact while-idle alarm is used instead and may fire late.
      if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S &&
          !am.canScheduleExactAlarms()) {
        AlarmManagerCompat
            .setAndAllowWhileIdle(am, AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
      } else {
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
      }
    } catch (Exception e) {
      // Any scheduling failure leaves no alarm set. The crash reporter is optional and skipped
      // when not registered.
      CrashReporter crashReporter = ServiceLocator.getService(CrashReporter.class);
      if (crashReporter != null) {
        crashReporter.recordException(new Throwable("AlarmUtils setAlarm fail", e));
      }

      e.printStackTrace();
    }
  }
}
