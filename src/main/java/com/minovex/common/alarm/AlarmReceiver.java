package com.minovex.common.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minovex.data.db.SudokuAlarmDataBase;

import app.res.ServiceLocator;
import app.room.entity.Alarm;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import notification.NotificationScheduler;

/**
 * Receives the alarms AlarmUtils arms and hands the alarm named by the "alarmId" extra to the
 * scheduler, which posts its notification if allowed and re-arms the alarms.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives -1, which is looked up like any other id.
        int alarmId = intent.getIntExtra("alarmId", -1);
        Context appContext = context.getApplicationContext();
        // goAsync keeps the broadcast alive after onReceive returns; doFinally calls finish on
        // success and on error alike.
        PendingResult result = goAsync();
        Completable.fromAction(() -> {
            // The receiver can start the app's process on its own, so the database is set up here
            // before it is read.
            SudokuAlarmDataBase.initialize(appContext);
            NotificationScheduler scheduler = ServiceLocator.getService(NotificationScheduler.class);
            // The morning alarm (-8) is never stored; it is built again as it was armed.
            Alarm alarm = alarmId == -8 ? NotificationScheduler.createMorningAlarm()
                    : SudokuAlarmDataBase.getInstance().alarmDao().findById(alarmId);
            // An id with no stored alarm posts nothing, but the alarms are still refreshed below.
            if (alarm != null) {
                scheduler.notifyIfAllowed(appContext, alarm);
            }
            // Moves the fired reminder to its next time and arms the alarms again.
            scheduler.refreshAlarms(appContext);
        }).subscribeOn(Schedulers.io()).doFinally(result::finish).subscribe(() -> { }, Throwable::printStackTrace);
    }
}
