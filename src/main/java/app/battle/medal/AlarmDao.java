package app.battle.medal;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.room.entity.Alarm;

/**
 * Room access to the alarm table of SudokuAlarmDataBase.
 */
@Dao
public interface AlarmDao {
    /**
     * Returns the row id, which becomes the alarm id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Alarm alarm);

    /**
     * REPLACE: an alarm whose id already exists overwrites that row. The whole list is written in
     * one transaction, so one failing row rolls back all of them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Alarm> alarms);

    /**
     * Matches on alarmId only, so the other fields of the passed alarm do not matter.
     */
    @Delete
    void delete(Alarm alarm);

    /**
     * The alarm of one event (its id is the content) and type, or null.
     */
    @Query("select * from alarm where alarmContent = :content and alarmType = :type limit 1")
    Alarm findByEventAndType(String content, int type);

    /**
     * Alarms whose reminder is still to come after the given time, to be armed.
     */
    @Query("select * from alarm where alarmReminder > :time")
    List<Alarm> findDue(long time);

    /**
     * Alarms that repeat: a negative repeat count repeats without end, a positive one counts down.
     */
    @Query("select * from alarm where alarmRepeatCount != 0")
    List<Alarm> findRepeating();

    /**
     * The alarm an armed intent names by its alarmId extra, or null once it is gone.
     */
    @Query("select * from alarm where alarmId = :alarmId limit 1")
    Alarm findById(int alarmId);
}
