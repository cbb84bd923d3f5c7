package com.minovex.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.battle.medal.AlarmDao;
import app.room.entity.Alarm;

/**
 * The reminder alarms database "Alarm.db", opened once by initialize and shared through
 * getInstance; SudokuAlarmDataBase_Impl holds its schema.
 */
@Database(entities = {Alarm.class}, version = 1)
public abstract class SudokuAlarmDataBase extends RoomDatabase {
    // volatile so getInstance, which takes no lock, sees the instance once it is built.
    private static volatile SudokuAlarmDataBase instance;

    // The application context keeps the static database from holding an Activity; calls after the
    // first change nothing.
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), SudokuAlarmDataBase.class, "Alarm.db").build();
        }
    }

    // Null until initialize has run.
    public static SudokuAlarmDataBase getInstance() {
        return instance;
    }

    public abstract AlarmDao alarmDao();
}
