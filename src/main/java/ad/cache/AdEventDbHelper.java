/*
 * Opens the SQLite file and creates the single latest_events table that the event store reads and
 * writes. _id autoincrements, showId may not be null, and timestamp holds epoch milliseconds.
 */
package ad.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdEventDbHelper extends SQLiteOpenHelper {
    public static final String TABLE_LATEST_EVENTS = "latest_events";
    private static final String DB_NAME = "adsdk.db";
    private static final int DB_VERSION = 1;

    public AdEventDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createLatestTable = "CREATE TABLE " + TABLE_LATEST_EVENTS + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "ad_type TEXT, " +
                "content TEXT, " +
                "timestamp INTEGER, " +
                "showId TEXT NOT NULL, " +
                "clickInfo TEXT" +
                ");";
        db.execSQL(createLatestTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every stored event and recreates an empty table; nothing is
        // migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LATEST_EVENTS);
        onCreate(db);
    }
}
