package app.calendar;

import com.minovex.data.bean.GameRecord;

import org.joda.time.DateTime;

import java.util.HashMap;
import java.util.Map;

/**
 * The daily challenge records of the calendar, one per day.
 */
public class CellBeanProvider {
    private final Map<String, GameRecord> records = new HashMap<>();

    /**
     * The key is the calendar day in the DateTime's own zone. Two times on the same day share one
     * key, and a later put replaces the record.
     */
    private static String dayKey(DateTime day) {
        return day.toString("yyyy-MM-dd");
    }

    public GameRecord getRecord(DateTime day) {
        return records.get(dayKey(day));
    }

    public GameRecord getCellBean(DateTime day) {
        return getRecord(day);
    }

    public void putRecord(DateTime day, GameRecord record) {
        records.put(dayKey(day), record);
    }

    /**
     * The number of days of the given day's month that have a record.
     */
    public int getRecordCount(DateTime month) {
        // The trailing dash limits the count to that month: three records in the month and one in
        // the next give 3.
        String prefix = month.toString("yyyy-MM-");
        int count = 0;
        for (String key : records.keySet()) {
            if (key.startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }
}
