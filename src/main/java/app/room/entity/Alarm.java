/*
 * Room entity for one stored alarm in the alarm table, with time values held as long and a
 * nullable note. Beyond plain accessors, only toString has logic. It renders the reminder as a raw
 * number, or in debug builds as a formatted local time.
 */
package app.room.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.res.BuildInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

@Entity(tableName = "alarm")
public class Alarm {
    /**
     * An int key with autoGenerate is treated as unset at 0, so Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int alarmId;

    @ColumnInfo
    private long alarmTime;

    @ColumnInfo
    private long alarmReminder;

    @ColumnInfo
    private String alarmContent;

    @ColumnInfo
    private int alarmType;

    @ColumnInfo
    private int alarmRepeatCount;

    @ColumnInfo
    private long alarmCreateTime;

    @Nullable
    @ColumnInfo
    private String alarmNote;

    @ColumnInfo
    private int alarmFlag;

    @Nullable
    public String getAlarmNote() {
        return alarmNote;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public long getAlarmReminder() {
        return alarmReminder;
    }

    public int getAlarmRepeatCount() {
        return alarmRepeatCount;
    }

    public long getAlarmCreateTime() {
        return alarmCreateTime;
    }

    public int getAlarmFlag() {
        return alarmFlag;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmNote(@Nullable String alarmNote) {
        this.alarmNote = alarmNote;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmReminder(long alarmReminder) {
        this.alarmReminder = alarmReminder;
    }

    public void setAlarmRepeatCount(int alarmRepeatCount) {
        this.alarmRepeatCount = alarmRepeatCount;
    }

    public void setAlarmCreateTime(long alarmCreateTime) {
        this.alarmCreateTime = alarmCreateTime;
    }

    public void setAlarmFlag(int alarmFlag) {
        this.alarmFlag = alarmFlag;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    @NonNull
    @Override
    public String toString() {
        // Non-debug builds keep the raw value, e.g. a reminder of 1500 prints as "1500".
        String time = String.valueOf(alarmReminder);
        if ( BuildInfo.isDebug() ) {
            // A new formatter is built on each call. It uses the device's default locale and time
            // zone, so the same reminder can print differently on different devices.
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            // The reminder is read as milliseconds since the epoch, the unit java.util.Date
            // expects.
            Date date = new Date(alarmReminder);
            time = formatter.format(date);
        }
        return "{id:" + alarmId + " reminder:" + time
                + " repeatCount:" + alarmRepeatCount + " type:" + alarmType + " content:" + alarmNote + "}";
    }
}
