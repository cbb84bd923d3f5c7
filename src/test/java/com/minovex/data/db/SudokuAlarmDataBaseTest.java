/*
 * One Robolectric test of AlarmDao queries. It inserts four alarms, then checks findDue,
 * findRepeating and findByEventAndType, an insert that updates an existing row, and delete. The
 * database is initialised on the test thread, but every DAO call runs on a single-thread executor.
 * get() waits for that task and rethrows its assertion errors, so they fail the test.
 */
package com.minovex.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import app.battle.medal.AlarmDao;
import app.room.entity.Alarm;

@RunWith(RobolectricTestRunner.class)
public class SudokuAlarmDataBaseTest {

    @Test
    public void findsDueAndRepeatingAlarms() throws Exception {
        SudokuAlarmDataBase.initialize(RuntimeEnvironment.getApplication());
        AlarmDao dao = SudokuAlarmDataBase.getInstance().alarmDao();
        // The app reaches the alarm database off the main thread only.
        Executors.newSingleThreadExecutor().submit(() -> {
            // Two reminders fall after now and two before: 12 (+500) and 42 (+100) come back from
            // findDue(now), while 18 (-500) and 43 (-100) do not.
            long now = 1_000_000L;
            Alarm noon = alarm("12", 1, -1, now + 500);
            Alarm evening = alarm("18", 1, -1, now - 500);
            dao.insertAll(Arrays.asList(noon, evening));
            Alarm event = alarm("42", 2, 0, now + 100);
            event.setAlarmNote("Tower opens");
            // insert returns the new row id as a long. It is cast to int and stored on event, so
            // it can be compared with the row read back.
            event.setAlarmId((int) dao.insert(event));
            dao.insert(alarm("43", 2, 0, now - 100));

            assertEquals(Arrays.asList("12", "42"), contents(dao.findDue(now)));
            // findRepeating returns the two type 1 alarms with repeat count -1, and neither of the
            // type 2 alarms with count 0.
            assertEquals(Arrays.asList("12", "18"), contents(dao.findRepeating()));
            Alarm found = dao.findByEventAndType("42", 2);
            assertEquals(event.getAlarmId(), found.getAlarmId());
            assertEquals("Tower opens", found.getAlarmNote());
            // The lookup needs both content and type: 42 exists only as type 2, so type 1 gives
            // null.
            assertNull(dao.findByEventAndType("42", 1));

            // Re-inserting a read alarm updates it in place; delete removes it.
            found.setAlarmReminder(now + 900);
            // Getting back the existing id shows no second row was added for 42.
            assertEquals(found.getAlarmId(), dao.insert(found));
            assertEquals(now + 900, dao.findByEventAndType("42", 2).getAlarmReminder());
            dao.delete(found);
            // With 42 deleted, only 12 is still due.
            assertEquals(Arrays.asList("12"), contents(dao.findDue(now)));
            return null;
        }).get();
    }

    private static Alarm alarm(String content, int type, int repeatCount, long reminder) {
        Alarm alarm = new Alarm();
        alarm.setAlarmContent(content);
        alarm.setAlarmType(type);
        alarm.setAlarmRepeatCount(repeatCount);
        alarm.setAlarmReminder(reminder);
        // Every alarm gets the same create time, so it plays no part in telling them apart.
        alarm.setAlarmCreateTime(86_400_000L);
        return alarm;
    }

    /**
     * Maps alarms to their content strings in the DAO's order, so the assertions check order as
     * well as membership.
     */
    private static List<String> contents(List<Alarm> alarms) {
        String[] out = new String[alarms.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = alarms.get(i).getAlarmContent();
        }
        return Arrays.asList(out);
    }
}
