/*
 * Stores ad events in a local SQLite table and reads them back as AdRecord lists grouped by ad
 * type, within a 36-hour window. saveEvent appends a row stamped with the current time.
 * markClicked marks the newest row of a type as clicked. queryLatest returns up to 50 recent rows
 * per type, and clearExpired deletes older rows. Each public method opens its own database handle
 * and closes it in finally, and swallows every failure, so callers never see an error and at worst
 * get an empty or partial result.
 */
package ad.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.minovex.adsdk.cache.AdRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SQLite storage of recent ad events
 */
public class AdEventDb {

    /**
     * Owns the schema; each call gets a database from it and closes that database before
     * returning.
     */
    private final AdEventDbHelper helper;

    public AdEventDb(Context context) {
        helper = new AdEventDbHelper(context);
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable ignored) {

            }
        }
    }

    private void closeDatabase(SQLiteDatabase database) {
        if (database != null) {
            try {
                database.close();
            } catch (Throwable ignored) {

            }
        }
    }

    //delete events older than 36 hours
    public void clearExpired() {
        SQLiteDatabase database = null;
        try {
            database = helper.getWritableDatabase();
            // 129600000 ms is 36 hours (36 × 3600 × 1000). Rows stamped before now minus that are
            // removed, which matches the window that queryLatest reads.
            database.delete(AdEventDbHelper.TABLE_LATEST_EVENTS, "timestamp < ?",
                    new String[]{String.valueOf(System.currentTimeMillis() - 129600000L)});
        } catch (Throwable ignored) {

        } finally {
            closeDatabase(database);
        }
    }

    //query latest events by ad type
    public Map<String, List<AdRecord>> queryLatest(String... adTypes) {
        Map<String, List<AdRecord>> map = new HashMap<>();
        SQLiteDatabase database = null;
        try {
            database = helper.getReadableDatabase();

            // Taken once, so every ad type is filtered against the same instant.
            final long now = System.currentTimeMillis();

            for (String adType : adTypes) {
                Cursor cursor = null;
                List<AdRecord> records = new ArrayList<>();

                try {
                    String[] columns = new String[]{"content", "clickInfo", "timestamp"};

                    // now is inlined as a number, and the condition keeps rows younger than 36
                    // hours. For example, a row saved 37 hours ago gives a difference of 133200000
                    // and is excluded.
                    String sql = "ad_type =? AND(" + now + " - timestamp < 129600000)";

                    String[] selectionArgs = {adType};

                    String limit = String.valueOf(50);

                    // Sorting newest first with a limit of 50 keeps the 50 most recent rows, which
                    // are reversed below.
                    cursor = database.query(AdEventDbHelper.TABLE_LATEST_EVENTS,
                            columns,
                            sql,
                            selectionArgs,
                            null,
                            null,
                            "timestamp DESC",
                            limit);

                    while (cursor.moveToNext()) {
                        String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                        String clickInfo = cursor.getString(cursor.getColumnIndexOrThrow("clickInfo"));

                        // Rows whose content does not parse into a record are skipped. A clickInfo
                        // of "true", in any letter case, marks the record clicked; any other value
                        // or null leaves it unclicked.
                        AdRecord adRecord = AdRecord.fromJson(content, AdRecord.AdState.SHOWN);
                        if (adRecord != null) {
                            adRecord.setClicked(Boolean.parseBoolean(clickInfo));
                            records.add(adRecord);
                        }
                    }
                } catch (Throwable ignored) {

                }
                // Reached even after a failure inside the loop body, so the type still gets an
                // entry holding whatever rows were read before the error.
                closeCursor(cursor);
                Collections.reverse(records);// oldest first
                // A type passed twice is queried twice, and the second result replaces the first
                // in the map.
                map.put(adType, records);
            }
        } catch (Throwable ignored) {

        } finally {
            closeDatabase(database);
        }
        return map;
    }

    //save ad event
    public void saveEvent(String adType, String content, String showId, String clickInfo) {
        SQLiteDatabase database = null;
        try {
            database = helper.getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("ad_type", adType);
            contentValues.put("content", content);
            // The stored time is in epoch milliseconds, the unit that both the expiry delete and
            // the query window compare against.
            contentValues.put("timestamp", System.currentTimeMillis());
            contentValues.put("showId", showId);
            contentValues.put("clickInfo", clickInfo);

            // The schema declares showId NOT NULL, so with a null showId no row is stored and the
            // failure goes unnoticed.
            database.insert(AdEventDbHelper.TABLE_LATEST_EVENTS, null, contentValues);
        } catch (Throwable ignored) {

        } finally {
            closeDatabase(database);
        }
    }


    //mark the latest event of the ad type as clicked
    public void markClicked(String adType) {
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = helper.getWritableDatabase();

            // Picks the single newest row of the type, whatever its age. With no such row, rowId
            // stays null and nothing is updated.
            String sql = "SELECT _id FROM latest_events WHERE ad_type = ? ORDER BY timestamp DESC LIMIT 1";
            cursor = database.rawQuery(sql, new String[]{adType});

            String rowId = null;
            if (cursor != null && cursor.moveToFirst()) {
                rowId = String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            }

            if (!TextUtils.isEmpty(rowId)) {
                ContentValues values = new ContentValues();
                // Stored as the text "true" so that queryLatest's Boolean.parseBoolean reads it
                // back as clicked.
                values.put("clickInfo", "true");

                database.update(AdEventDbHelper.TABLE_LATEST_EVENTS, values, "_id = ?", new String[]{rowId});
            }
        } catch (Throwable ignored) {

        } finally {
            closeCursor(cursor);
            closeDatabase(database);
        }
    }
}
