/*
 * Backs AlarmDao with a RoomDatabase. The three write methods each run one prepared adapter inside
 * their own transaction. The four reads bind their arguments to a pooled RoomSQLiteQuery and hand
 * it to __query, which turns every cursor row into a new Alarm. Both adapters are built once in
 * the constructor and keep their SQL and parameter binding for reuse on every call. Each path
 * first asserts that no suspending transaction is open, and transactions, cursors and statements
 * are all closed in finally blocks, so a thrown exception leaves none of them open.
 */
package app.battle.medal;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.room.entity.Alarm;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the alarm table, in the form Room's compiler gives. Every method runs on the
 * calling thread.
 */
public final class AlarmDaoImpl implements AlarmDao {
  private final RoomDatabase __db;

  /**
   * Writes all nine columns. Because the SQL uses INSERT OR REPLACE, a row whose alarmId already
   * exists is removed and written anew instead of making the insert fail.
   */
  private final EntityInsertionAdapter<Alarm> __insertionAdapterOfAlarm;

  private final EntityDeletionOrUpdateAdapter<Alarm> __deletionAdapterOfAlarm;

  public AlarmDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarm = new EntityInsertionAdapter<Alarm>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an alarm id of 0 into NULL so SQLite assigns the key.
        return "INSERT OR REPLACE INTO `alarm` (`alarmId`,`alarmTime`,`alarmReminder`,`alarmContent`,`alarmType`,`alarmRepeatCount`,`alarmCreateTime`,`alarmNote`,`alarmFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alarm value) {
        // Parameter positions follow the column list in createQuery one to one, so adding or
        // reordering a column means renumbering every bind below.
        stmt.bindLong(1, value.getAlarmId());
        stmt.bindLong(2, value.getAlarmTime());
        stmt.bindLong(3, value.getAlarmReminder());
        // Content and note are the only text columns and may be null; a null is written as SQL
        // NULL rather than being passed to bindString.
        if (value.getAlarmContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlarmContent());
        }
        stmt.bindLong(5, value.getAlarmType());
        stmt.bindLong(6, value.getAlarmRepeatCount());
        stmt.bindLong(7, value.getAlarmCreateTime());
        if (value.getAlarmNote() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAlarmNote());
        }
        stmt.bindLong(9, value.getAlarmFlag());
      }
    };
    // Deletion matches on alarmId alone, so only that field of the passed Alarm matters; an id
    // with no row deletes nothing and raises no error.
    this.__deletionAdapterOfAlarm = new EntityDeletionOrUpdateAdapter<Alarm>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `alarm` WHERE `alarmId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alarm value) {
        stmt.bindLong(1, value.getAlarmId());
      }
    };
  }

  @Override
  public long insert(Alarm alarm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigns or replaces, which AlarmDao says becomes the alarm id.
      // An Alarm with id 0 gets a fresh key, say 12, and 12 is returned; an Alarm with id 7
      // rewrites row 7 and returns 7.
      long _result = __insertionAdapterOfAlarm.insertAndReturnId(alarm);
      // The transaction is marked successful only after the write returns; if the adapter throws,
      // endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Alarm> alarms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure on any element rolls back every row of
      // the call; an empty list writes nothing.
      __insertionAdapterOfAlarm.insert(alarms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Alarm alarm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAlarm.handle(alarm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Alarm findByEventAndType(String content, int type) {
    // A null content is bound as NULL, and in SQL alarmContent = NULL matches no row, so a null
    // content always yields null.
    final String _sql = "select * from alarm where alarmContent = ? and alarmType = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (content == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, content);
    }
    _statement.bindLong(2, type);
    final List<Alarm> _list = __query(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<Alarm> findDue(long time) {
    final String _sql = "select * from alarm where alarmReminder > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The comparison is strict. With time 1000, an alarm whose reminder is exactly 1000 is left
    // out, while one at 1001 is returned.
    _statement.bindLong(1, time);
    return __query(_statement);
  }

  @Override
  public List<Alarm> findRepeating() {
    final String _sql = "select * from alarm where alarmRepeatCount != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __query(_statement);
  }

  @Override
  public Alarm findById(int alarmId) {
    final String _sql = "select * from alarm where alarmId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, alarmId);
    final List<Alarm> _list = __query(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  /**
   * Shared by every read: it runs the bound statement, maps each row to an Alarm and returns an
   * empty list for zero rows, which the single-row finders turn into null.
   */
  private List<Alarm> __query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once before the loop; a column missing from the result throws
      // here instead of reading the wrong column.
      final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
      final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
      final int _cursorIndexOfAlarmReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmReminder");
      final int _cursorIndexOfAlarmContent = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmContent");
      final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmType");
      final int _cursorIndexOfAlarmRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmRepeatCount");
      final int _cursorIndexOfAlarmCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmCreateTime");
      final int _cursorIndexOfAlarmNote = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmNote");
      final int _cursorIndexOfAlarmFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmFlag");
      final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Alarm _item = new Alarm();
        _item.setAlarmId(_cursor.getInt(_cursorIndexOfAlarmId));
        _item.setAlarmTime(_cursor.getLong(_cursorIndexOfAlarmTime));
        _item.setAlarmReminder(_cursor.getLong(_cursorIndexOfAlarmReminder));
        _item.setAlarmContent(_cursor.isNull(_cursorIndexOfAlarmContent) ? null : _cursor.getString(_cursorIndexOfAlarmContent));
        _item.setAlarmType(_cursor.getInt(_cursorIndexOfAlarmType));
        _item.setAlarmRepeatCount(_cursor.getInt(_cursorIndexOfAlarmRepeatCount));
        _item.setAlarmCreateTime(_cursor.getLong(_cursorIndexOfAlarmCreateTime));
        _item.setAlarmNote(_cursor.isNull(_cursorIndexOfAlarmNote) ? null : _cursor.getString(_cursorIndexOfAlarmNote));
        _item.setAlarmFlag(_cursor.getInt(_cursorIndexOfAlarmFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the statement to Room's pool, so the statement must not be used after this method
      // returns.
      _statement.release();
    }
  }
}
