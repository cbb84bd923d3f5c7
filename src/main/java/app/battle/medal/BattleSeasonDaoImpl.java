/*
 * Stores and reads battle season rows in the battle_season table through Room. Writes go through
 * one shared insertion adapter, which turns each BattleSeasonEntity into an INSERT OR REPLACE with
 * ten bound values. Each write runs in its own transaction, so a batch lands completely or not at
 * all. Reads build a RoomSQLiteQuery, run it with DBUtil.query, and copy each cursor row into a
 * new entity, keeping SQL NULL as null in every boxed field. Each read closes its cursor and
 * releases its query in a finally block, so repeated calls leak neither.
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

import com.minovex.data.db.entities.BattleSeasonEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All methods are synchronous: each returns only after its database work has finished on the
 * calling thread.
 */
public final class BattleSeasonDaoImpl implements BattleSeasonDao {
  /**
   * Database that owns the connection, the transactions and the query pool that every method below
   * uses.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by the single insert and the list insert, so the same
   * compiled INSERT statement is reused.
   */
  private final EntityInsertionAdapter<BattleSeasonEntity> __insertionAdapterOfBattleSeasonEntity;

  /**
   * Reusable statement that removes every row from battle_season when executed.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * No SQL runs here; the constructor only hands the query strings to the two statement holders
   * for later use.
   */
  public BattleSeasonDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBattleSeasonEntity = new EntityInsertionAdapter<BattleSeasonEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row whose key clashes with an existing row deletes that row
        // first, so inserting a season with an id already stored overwrites it instead of
        // throwing. The ten placeholders are filled by bind below in exactly this column order.
        return "INSERT OR REPLACE INTO `battle_season` (`id`,`level`,`lastLevel`,`star`,`lastStar`,`winCount`,`failCount`,`winContinuedCount`,`seasonStartTime`,`seasonEndTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BattleSeasonEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLevel());
        }
        if (value.getLastLevel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLastLevel());
        }
        if (value.getStar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getStar());
        }
        if (value.getLastStar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLastStar());
        }
        if (value.getWinCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getWinCount());
        }
        if (value.getFailCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFailCount());
        }
        if (value.getWinContinuedCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getWinContinuedCount());
        }
        if (value.getSeasonStartTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSeasonStartTime());
        }
        if (value.getSeasonEndTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSeasonEndTime());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from battle_season";
        return _query;
      }
    };
  }

  /**
   * No TypeConverter is needed because every column maps directly to a String, Integer or Long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes the whole list in one transaction: if, say, the third of five entities fails, the first
   * two are rolled back as well. Duplicate ids inside the list are inserted in order under OR
   * REPLACE, so the last one wins.
   */
  @Override
  public void insertSeasons(List<BattleSeasonEntity> battleSeasonEntities) {
    // Throws IllegalStateException when called from a coroutine context inherited from a
    // suspending Room transaction, which this blocking path cannot share.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBattleSeasonEntity.insert(battleSeasonEntities);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached and rolls back after
      // an exception. Putting it in finally means the transaction is closed on every path.
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as insertSeasons for one entity, and a key clash replaces
   * the stored row.
   */
  @Override
  public void insertSeason(BattleSeasonEntity season) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBattleSeasonEntity.insert(season);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every season with the newest seasonStartTime first, or an empty list (not null) when
   * the table is empty. SQLite sorts NULL as the smallest value, so seasons without a start time
   * come last in this descending order.
   */
  @Override
  public List<BattleSeasonEntity> getAllSeasons() {
    final String _sql = "Select * from battle_season order by seasonStartTime desc";
    // The second argument is the number of bind arguments, and this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the mapping does not
      // depend on the column order of select *. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLastLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLevel");
      final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
      final int _cursorIndexOfLastStar = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStar");
      final int _cursorIndexOfWinCount = CursorUtil.getColumnIndexOrThrow(_cursor, "winCount");
      final int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failCount");
      final int _cursorIndexOfWinContinuedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "winContinuedCount");
      final int _cursorIndexOfSeasonStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonStartTime");
      final int _cursorIndexOfSeasonEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonEndTime");
      // The list is pre-sized with the row count so it never has to grow while rows are added.
      final List<BattleSeasonEntity> _result = new ArrayList<BattleSeasonEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BattleSeasonEntity _item;
        _item = new BattleSeasonEntity();
        final String _tmpId;
        // isNull is checked before each getter because the primitive getters cannot return null.
        // Checking first keeps a NULL column as a null field instead of turning it into a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final Integer _tmpLastLevel;
        if (_cursor.isNull(_cursorIndexOfLastLevel)) {
          _tmpLastLevel = null;
        } else {
          _tmpLastLevel = _cursor.getInt(_cursorIndexOfLastLevel);
        }
        _item.setLastLevel(_tmpLastLevel);
        final Integer _tmpStar;
        if (_cursor.isNull(_cursorIndexOfStar)) {
          _tmpStar = null;
        } else {
          _tmpStar = _cursor.getInt(_cursorIndexOfStar);
        }
        _item.setStar(_tmpStar);
        final Integer _tmpLastStar;
        if (_cursor.isNull(_cursorIndexOfLastStar)) {
          _tmpLastStar = null;
        } else {
          _tmpLastStar = _cursor.getInt(_cursorIndexOfLastStar);
        }
        _item.setLastStar(_tmpLastStar);
        final Integer _tmpWinCount;
        if (_cursor.isNull(_cursorIndexOfWinCount)) {
          _tmpWinCount = null;
        } else {
          _tmpWinCount = _cursor.getInt(_cursorIndexOfWinCount);
        }
        _item.setWinCount(_tmpWinCount);
        final Integer _tmpFailCount;
        if (_cursor.isNull(_cursorIndexOfFailCount)) {
          _tmpFailCount = null;
        } else {
          _tmpFailCount = _cursor.getInt(_cursorIndexOfFailCount);
        }
        _item.setFailCount(_tmpFailCount);
        final Integer _tmpWinContinuedCount;
        if (_cursor.isNull(_cursorIndexOfWinContinuedCount)) {
          _tmpWinContinuedCount = null;
        } else {
          _tmpWinContinuedCount = _cursor.getInt(_cursorIndexOfWinContinuedCount);
        }
        _item.setWinContinuedCount(_tmpWinContinuedCount);
        final Long _tmpSeasonStartTime;
        if (_cursor.isNull(_cursorIndexOfSeasonStartTime)) {
          _tmpSeasonStartTime = null;
        } else {
          _tmpSeasonStartTime = _cursor.getLong(_cursorIndexOfSeasonStartTime);
        }
        _item.setSeasonStartTime(_tmpSeasonStartTime);
        final Long _tmpSeasonEndTime;
        if (_cursor.isNull(_cursorIndexOfSeasonEndTime)) {
          _tmpSeasonEndTime = null;
        } else {
          _tmpSeasonEndTime = _cursor.getLong(_cursorIndexOfSeasonEndTime);
        }
        _item.setSeasonEndTime(_tmpSeasonEndTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the season with the latest seasonStartTime among rows whose id differs from the
   * argument, or null if there is none. Example: with rows A (start 100) and B (start 200),
   * passing B returns A and passing A returns B. A null argument binds NULL, and id != NULL is
   * never true in SQL, so the result is then null.
   */
  @Override
  public BattleSeasonEntity getNextSeason(String season) {
    final String _sql = "Select * from battle_season where id != ? order by seasonStartTime desc limit 1";
    // One bind argument, filled at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (season == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, season);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLastLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLevel");
      final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
      final int _cursorIndexOfLastStar = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStar");
      final int _cursorIndexOfWinCount = CursorUtil.getColumnIndexOrThrow(_cursor, "winCount");
      final int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failCount");
      final int _cursorIndexOfWinContinuedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "winContinuedCount");
      final int _cursorIndexOfSeasonStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonStartTime");
      final int _cursorIndexOfSeasonEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonEndTime");
      final BattleSeasonEntity _result;
      // moveToFirst is false for an empty result, which leads to the null return. Because of limit
      // 1, there is at most one row to read anyway.
      if(_cursor.moveToFirst()) {
        _result = new BattleSeasonEntity();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _result.setLevel(_tmpLevel);
        final Integer _tmpLastLevel;
        if (_cursor.isNull(_cursorIndexOfLastLevel)) {
          _tmpLastLevel = null;
        } else {
          _tmpLastLevel = _cursor.getInt(_cursorIndexOfLastLevel);
        }
        _result.setLastLevel(_tmpLastLevel);
        final Integer _tmpStar;
        if (_cursor.isNull(_cursorIndexOfStar)) {
          _tmpStar = null;
        } else {
          _tmpStar = _cursor.getInt(_cursorIndexOfStar);
        }
        _result.setStar(_tmpStar);
        final Integer _tmpLastStar;
        if (_cursor.isNull(_cursorIndexOfLastStar)) {
          _tmpLastStar = null;
        } else {
          _tmpLastStar = _cursor.getInt(_cursorIndexOfLastStar);
        }
        _result.setLastStar(_tmpLastStar);
        final Integer _tmpWinCount;
        if (_cursor.isNull(_cursorIndexOfWinCount)) {
          _tmpWinCount = null;
        } else {
          _tmpWinCount = _cursor.getInt(_cursorIndexOfWinCount);
        }
        _result.setWinCount(_tmpWinCount);
        final Integer _tmpFailCount;
        if (_cursor.isNull(_cursorIndexOfFailCount)) {
          _tmpFailCount = null;
        } else {
          _tmpFailCount = _cursor.getInt(_cursorIndexOfFailCount);
        }
        _result.setFailCount(_tmpFailCount);
        final Integer _tmpWinContinuedCount;
        if (_cursor.isNull(_cursorIndexOfWinContinuedCount)) {
          _tmpWinContinuedCount = null;
        } else {
          _tmpWinContinuedCount = _cursor.getInt(_cursorIndexOfWinContinuedCount);
        }
        _result.setWinContinuedCount(_tmpWinContinuedCount);
        final Long _tmpSeasonStartTime;
        if (_cursor.isNull(_cursorIndexOfSeasonStartTime)) {
          _tmpSeasonStartTime = null;
        } else {
          _tmpSeasonStartTime = _cursor.getLong(_cursorIndexOfSeasonStartTime);
        }
        _result.setSeasonStartTime(_tmpSeasonStartTime);
        final Long _tmpSeasonEndTime;
        if (_cursor.isNull(_cursorIndexOfSeasonEndTime)) {
          _tmpSeasonEndTime = null;
        } else {
          _tmpSeasonEndTime = _cursor.getLong(_cursorIndexOfSeasonEndTime);
        }
        _result.setSeasonEndTime(_tmpSeasonEndTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a season by exact id and returns null when no row matches. That includes a null id,
   * because id = NULL never matches in SQL.
   */
  @Override
  public BattleSeasonEntity query(String id) {
    final String _sql = "Select * from battle_season where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLastLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLevel");
      final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
      final int _cursorIndexOfLastStar = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStar");
      final int _cursorIndexOfWinCount = CursorUtil.getColumnIndexOrThrow(_cursor, "winCount");
      final int _cursorIndexOfFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failCount");
      final int _cursorIndexOfWinContinuedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "winContinuedCount");
      final int _cursorIndexOfSeasonStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonStartTime");
      final int _cursorIndexOfSeasonEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonEndTime");
      final BattleSeasonEntity _result;
      // Only the first row is mapped, and any further rows with the same id would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new BattleSeasonEntity();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _result.setLevel(_tmpLevel);
        final Integer _tmpLastLevel;
        if (_cursor.isNull(_cursorIndexOfLastLevel)) {
          _tmpLastLevel = null;
        } else {
          _tmpLastLevel = _cursor.getInt(_cursorIndexOfLastLevel);
        }
        _result.setLastLevel(_tmpLastLevel);
        final Integer _tmpStar;
        if (_cursor.isNull(_cursorIndexOfStar)) {
          _tmpStar = null;
        } else {
          _tmpStar = _cursor.getInt(_cursorIndexOfStar);
        }
        _result.setStar(_tmpStar);
        final Integer _tmpLastStar;
        if (_cursor.isNull(_cursorIndexOfLastStar)) {
          _tmpLastStar = null;
        } else {
          _tmpLastStar = _cursor.getInt(_cursorIndexOfLastStar);
        }
        _result.setLastStar(_tmpLastStar);
        final Integer _tmpWinCount;
        if (_cursor.isNull(_cursorIndexOfWinCount)) {
          _tmpWinCount = null;
        } else {
          _tmpWinCount = _cursor.getInt(_cursorIndexOfWinCount);
        }
        _result.setWinCount(_tmpWinCount);
        final Integer _tmpFailCount;
        if (_cursor.isNull(_cursorIndexOfFailCount)) {
          _tmpFailCount = null;
        } else {
          _tmpFailCount = _cursor.getInt(_cursorIndexOfFailCount);
        }
        _result.setFailCount(_tmpFailCount);
        final Integer _tmpWinContinuedCount;
        if (_cursor.isNull(_cursorIndexOfWinContinuedCount)) {
          _tmpWinContinuedCount = null;
        } else {
          _tmpWinContinuedCount = _cursor.getInt(_cursorIndexOfWinContinuedCount);
        }
        _result.setWinContinuedCount(_tmpWinContinuedCount);
        final Long _tmpSeasonStartTime;
        if (_cursor.isNull(_cursorIndexOfSeasonStartTime)) {
          _tmpSeasonStartTime = null;
        } else {
          _tmpSeasonStartTime = _cursor.getLong(_cursorIndexOfSeasonStartTime);
        }
        _result.setSeasonStartTime(_tmpSeasonStartTime);
        final Long _tmpSeasonEndTime;
        if (_cursor.isNull(_cursorIndexOfSeasonEndTime)) {
          _tmpSeasonEndTime = null;
        } else {
          _tmpSeasonEndTime = _cursor.getLong(_cursorIndexOfSeasonEndTime);
        }
        _result.setSeasonEndTime(_tmpSeasonEndTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
