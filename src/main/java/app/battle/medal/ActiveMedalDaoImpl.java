/*
 * Writes and reads ActiveMedal rows through Room. Inserts go through an INSERT OR REPLACE adapter
 * inside a transaction. The three reads share the __query helper, which maps columns by name into
 * fields. updateMedalIcon rewrites one column with a shared prepared statement: it acquires the
 * statement, binds it, runs it in a transaction and releases it. Each public method first asserts
 * that no suspending transaction is open on this thread.
 */
package app.battle.medal;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.room.entity.ActiveMedal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the active_medal table. ActiveMedal's fields carry other names than the table's
 * columns; each column is bound from and read into the field in the same position:
 * id=medalId, activeId=medalLevel, pageCount=medalProgress, page=medalCount, theme=medalName,
 * type=medalDesc, activeTitle=medalIconUrl, completedDate=medalTip, medalIcon=medalTag,
 * medalLevel=medalRank, medalFrame=medalType, medalFrameType=medalStar, bestRanking=medalTotal.
 */
public final class ActiveMedalDaoImpl implements ActiveMedalDao {
  /**
   * The database all statements run on; each write opens its own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT for one entity; a row whose key already exists is replaced rather
   * than rejected.
   */
  private final EntityInsertionAdapter<ActiveMedal> __insertionAdapterOfActiveMedal;

  /**
   * One compiled UPDATE reused across calls. acquire hands it out, and release must follow so the
   * next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMedalIcon;

  public ActiveMedalDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActiveMedal = new EntityInsertionAdapter<ActiveMedal>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns the key.
        return "INSERT OR REPLACE INTO `active_medal` (`id`,`activeId`,`pageCount`,`page`,`theme`,`type`,`activeTitle`,`completedDate`,`medalIcon`,`medalLevel`,`medalFrame`,`medalFrameType`,`bestRanking`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveMedal value) {
        // Positions 1 to 13 follow the column list of the INSERT. Numbers go through bindLong, and
        // strings go through bindString so that null becomes SQL NULL.
        stmt.bindLong(1, value.getMedalId());
        stmt.bindLong(2, value.getMedalLevel());
        stmt.bindLong(3, value.getMedalProgress());
        stmt.bindLong(4, value.getMedalCount());
        bindString(stmt, 5, value.getMedalName());
        bindString(stmt, 6, value.getMedalDesc());
        bindString(stmt, 7, value.getMedalIconUrl());
        bindString(stmt, 8, value.getMedalTip());
        bindString(stmt, 9, value.getMedalTag());
        stmt.bindLong(10, value.getMedalRank());
        bindString(stmt, 11, value.getMedalType());
        stmt.bindLong(12, value.getMedalStar());
        stmt.bindLong(13, value.getMedalTotal());
      }
    };
    this.__preparedStmtOfUpdateMedalIcon = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE  active_medal SET medalIcon = ?  where activeId = ? and page = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed: every column is bound with bindLong or bindString.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * A null goes through bindNull, so the column stores SQL NULL and the statement's bindString
   * never receives null.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public List<Long> insertMedals(List<ActiveMedal> medals) {
    // The whole list is inserted in one transaction. If any row throws, setTransactionSuccessful
    // is skipped, and endTransaction rolls back every row of the list. Row ids come back in list
    // order.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfActiveMedal.insertAndReturnIdsList(medals);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insertMedal(ActiveMedal medal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id. With medalId 0, nullif binds NULL and SQLite assigns the next key, say
      // 7, so 7 is returned as the new id.
      long _result = __insertionAdapterOfActiveMedal.insertAndReturnId(medal);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ActiveMedal> getMedalsByActiveId(int activeId) {
    // activeId holds the medalLevel field, so getMedalsByActiveId(3) returns the entities whose
    // getMedalLevel() is 3.
    final String _sql = "select * from active_medal where activeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, activeId);
    return __query(_statement);
  }

  @Override
  public List<ActiveMedal> getAllMedals() {
    final String _sql = "select * from active_medal";
    // Acquired with zero arguments, since nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __query(_statement);
  }

  @Override
  public List<ActiveMedal> getMedalsByActiveIdAndPage(int activeId, int page) {
    // activeId is medalLevel and page is medalCount, so (2, 5) matches entities with medalLevel 2
    // and medalCount 5.
    final String _sql = "select * from active_medal where activeId = ? and page = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, activeId);
    _statement.bindLong(2, page);
    return __query(_statement);
  }

  @Override
  public void updateMedalIcon(String medalIcon, int activeId, int page) {
    // Sets the medalIcon column, which is the medalTag field, on every row matching activeId and
    // page; that may be zero or several rows. A null medalIcon stores NULL.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMedalIcon.acquire();
    bindString(_stmt, 1, medalIcon);
    _stmt.bindLong(2, activeId);
    _stmt.bindLong(3, page);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally after endTransaction, so the shared statement is returned even
      // when the update throws.
      __preparedStmtOfUpdateMedalIcon.release(_stmt);
    }
  }

  private List<ActiveMedal> __query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once, by name, before the loop. getColumnIndexOrThrow throws if the
      // table lacks a column, rather than reading a wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeId");
      final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfActiveTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTitle");
      final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDate");
      final int _cursorIndexOfMedalIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "medalIcon");
      final int _cursorIndexOfMedalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "medalLevel");
      final int _cursorIndexOfMedalFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "medalFrame");
      final int _cursorIndexOfMedalFrameType = CursorUtil.getColumnIndexOrThrow(_cursor, "medalFrameType");
      final int _cursorIndexOfBestRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "bestRanking");
      // Sized to the row count; no rows gives an empty list, never null.
      final List<ActiveMedal> _result = new ArrayList<ActiveMedal>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActiveMedal _item = new ActiveMedal();
        _item.setMedalId(_cursor.getInt(_cursorIndexOfId));
        _item.setMedalLevel(_cursor.getInt(_cursorIndexOfActiveId));
        _item.setMedalProgress(_cursor.getInt(_cursorIndexOfPageCount));
        _item.setMedalCount(_cursor.getInt(_cursorIndexOfPage));
        // String columns check isNull first, so SQL NULL becomes a null field. Number columns are
        // read with getInt directly.
        _item.setMedalName(_cursor.isNull(_cursorIndexOfTheme) ? null : _cursor.getString(_cursorIndexOfTheme));
        _item.setMedalDesc(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
        _item.setMedalIconUrl(_cursor.isNull(_cursorIndexOfActiveTitle) ? null : _cursor.getString(_cursorIndexOfActiveTitle));
        _item.setMedalTip(_cursor.isNull(_cursorIndexOfCompletedDate) ? null : _cursor.getString(_cursorIndexOfCompletedDate));
        _item.setMedalTag(_cursor.isNull(_cursorIndexOfMedalIcon) ? null : _cursor.getString(_cursorIndexOfMedalIcon));
        _item.setMedalRank(_cursor.getInt(_cursorIndexOfMedalLevel));
        _item.setMedalType(_cursor.isNull(_cursorIndexOfMedalFrame) ? null : _cursor.getString(_cursorIndexOfMedalFrame));
        _item.setMedalStar(_cursor.getInt(_cursorIndexOfMedalFrameType));
        _item.setMedalTotal(_cursor.getInt(_cursorIndexOfBestRanking));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, on success or when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
