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
 * scheduler, which posts its notification if allowed.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int alarmId = intent.getIntExtra("alarmId", -1);
        Context appContext = context.getApplicationContext();
        PendingResult result = goAsync();
        Completable.fromAction(() -> {
            SudokuAlarmDataBase.initialize(appContext);
            Alarm alarm = SudokuAlarmDataBase.getInstance().alarmDao().findById(alarmId);
            if (alarm != null) {
                ServiceLocator.getService(NotificationScheduler.class).notifyIfAllowed(appContext, alarm);
            }
        }).subscribeOn(Schedulers.io()).doFinally(result::finish).subscribe(() -> { }, Throwable::printStackTrace);
    }
}
